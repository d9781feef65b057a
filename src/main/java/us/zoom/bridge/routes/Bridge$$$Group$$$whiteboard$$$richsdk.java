/*
 * Route group whiteboard: load adds one provider entry for MeetingWebWbServiceImpl; lookups must
 * use the path exactly as written here, /whiteboard/MeeintWebWbService.
 */
package us.zoom.bridge.routes;

import com.belrozo.videobox.webwb.module.MeetingWebWbServiceImpl;

import java.util.Map;

import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.proguard.IRouteGroup;

public class Bridge$$$Group$$$whiteboard$$$richsdk implements IRouteGroup {
    @Override // us.zoom.proguard.IRouteGroup
    public void load(Map<String, ZmRouterInfo> map) {
        map.put("/whiteboard/MeeintWebWbService", ZmRouterInfo.build(ZmRouterType.PROVIDER, MeetingWebWbServiceImpl.class, "/whiteboard/MeeintWebWbService", "whiteboard", null));
    }
}
