/*
 * Route group premeeting: load adds one provider entry for ZmPreMeetingServiceImpl whose path
 * starts with /business, so a group name need not match the path's first segment.
 */
package us.zoom.bridge.routes;

import us.zoom.premeeting.ZmPreMeetingServiceImpl;

import java.util.Map;

import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.proguard.IRouteGroup;

public class Bridge$$$Group$$$premeeting$$$richsdk implements IRouteGroup {
    @Override // us.zoom.proguard.IRouteGroup
    public void load(Map<String, ZmRouterInfo> map) {
        map.put("/business/ZmPreMeetingServiceImpl", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmPreMeetingServiceImpl.class, "/business/ZmPreMeetingServiceImpl", "premeeting", null));
    }
}
