/*
 * Route group clinicalnote: load adds one provider entry for ZmClinicalNoteServiceImpl at
 * /clinicalnotes/ZClinicalNoteService; the path shares its prefix with group clinicalnotes, but
 * this entry's group is clinicalnote.
 */
package us.zoom.bridge.routes;

import us.zoom.clinical.notes.ZmClinicalNoteServiceImpl;

import java.util.Map;

import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.proguard.IRouteGroup;

public class Bridge$$$Group$$$clinicalnote$$$richsdk implements IRouteGroup {
    @Override // us.zoom.proguard.IRouteGroup
    public void load(Map<String, ZmRouterInfo> map) {
        map.put("/clinicalnotes/ZClinicalNoteService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmClinicalNoteServiceImpl.class, "/clinicalnotes/ZClinicalNoteService", "clinicalnote", null));
    }
}
