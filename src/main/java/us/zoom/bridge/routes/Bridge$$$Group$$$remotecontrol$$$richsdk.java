/*
 * Route group remotecontrol: load adds one provider entry for RemoteControlHostImpl at
 * /meeting/remotecontrol; the path sits under /meeting while the group stays remotecontrol.
 */
package us.zoom.bridge.routes;

import com.belrozo.videobox.conference.service.RemoteControlHostImpl;

import java.util.Map;

import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.proguard.IRouteGroup;

public class Bridge$$$Group$$$remotecontrol$$$richsdk implements IRouteGroup {
    @Override // us.zoom.proguard.IRouteGroup
    public void load(Map<String, ZmRouterInfo> map) {
        map.put("/meeting/remotecontrol", ZmRouterInfo.build(ZmRouterType.PROVIDER, RemoteControlHostImpl.class, "/meeting/remotecontrol", "remotecontrol", null));
    }
}
