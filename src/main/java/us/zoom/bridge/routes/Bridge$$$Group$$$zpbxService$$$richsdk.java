/*
 * Adds the two PROVIDER routes of the "zpbxService" group to the map given to load:
 * PbxVMBusinessProvider at /zpbxService/service/pbxVMBusiness and VoicemailManagerProvider at
 * /zpbxService/service/vmEvent.
 */
package us.zoom.bridge.routes;

import us.zoom.zphone.zpbx.voicemail.external.chat.provider.PbxVMBusinessProvider;
import us.zoom.zphone.zpbx.voicemail.external.chat.provider.VoicemailManagerProvider;

import java.util.Map;

import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.proguard.IRouteGroup;

public class Bridge$$$Group$$$zpbxService$$$richsdk implements IRouteGroup {
    @Override // us.zoom.proguard.IRouteGroup
    public void load(Map<String, ZmRouterInfo> map) {
        map.put("/zpbxService/service/pbxVMBusiness", ZmRouterInfo.build(ZmRouterType.PROVIDER, PbxVMBusinessProvider.class, "/zpbxService/service/pbxVMBusiness", "zpbxService", null));
        // The key names an event while the class names a manager provider. The class is stored
        // only under this path string, so that is how callers find it.
        map.put("/zpbxService/service/vmEvent", ZmRouterInfo.build(ZmRouterType.PROVIDER, VoicemailManagerProvider.class, "/zpbxService/service/vmEvent", "zpbxService", null));
    }
}
