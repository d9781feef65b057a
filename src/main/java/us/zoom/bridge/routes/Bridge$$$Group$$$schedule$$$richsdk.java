/*
 * Route group schedule: load adds one provider entry for ZmScheduleServiceImpl at
 * /business/ZmScheduleServiceImpl, a /business prefix the premeeting group also uses.
 */
package us.zoom.bridge.routes;

import us.zoom.schedule.ZmScheduleServiceImpl;

import java.util.Map;

import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.proguard.IRouteGroup;

public class Bridge$$$Group$$$schedule$$$richsdk implements IRouteGroup {
    @Override // us.zoom.proguard.IRouteGroup
    public void load(Map<String, ZmRouterInfo> map) {
        map.put("/business/ZmScheduleServiceImpl", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmScheduleServiceImpl.class, "/business/ZmScheduleServiceImpl", "schedule", null));
    }
}
