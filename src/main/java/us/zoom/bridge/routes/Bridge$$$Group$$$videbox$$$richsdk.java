/*
 * Route group videbox: load adds one provider entry for SimpleActivityProvider at
 * /videbox/service/SimpleActivityService, spelled videbox in both the path and the group.
 */
package us.zoom.bridge.routes;

import com.belrozo.videobox.provider.deeplink.SimpleActivityProvider;

import java.util.Map;

import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.proguard.IRouteGroup;

public class Bridge$$$Group$$$videbox$$$richsdk implements IRouteGroup {
    @Override // us.zoom.proguard.IRouteGroup
    public void load(Map<String, ZmRouterInfo> map) {
        map.put("/videbox/service/SimpleActivityService", ZmRouterInfo.build(ZmRouterType.PROVIDER, SimpleActivityProvider.class, "/videbox/service/SimpleActivityService", "videbox", null));
    }
}
