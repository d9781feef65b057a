/*
 * Route group share: load adds one provider entry for ShareSourceHostImpl at
 * /meeting/ShareSourceHost, one of several /meeting paths spread across different groups.
 */
package us.zoom.bridge.routes;

import com.belrozo.videobox.conference.service.ShareSourceHostImpl;

import java.util.Map;

import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.proguard.IRouteGroup;

public class Bridge$$$Group$$$share$$$richsdk implements IRouteGroup {
    @Override // us.zoom.proguard.IRouteGroup
    public void load(Map<String, ZmRouterInfo> map) {
        map.put("/meeting/ShareSourceHost", ZmRouterInfo.build(ZmRouterType.PROVIDER, ShareSourceHostImpl.class, "/meeting/ShareSourceHost", "share", null));
    }
}
