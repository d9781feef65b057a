/*
 * Route group zapp: load adds five entries, four providers and one fragment for
 * ZappLauncherFragment, including the nested path-replace service classes of ZappFragment and
 * ZappLauncherFragment.
 */
package us.zoom.bridge.routes;

import us.zoom.zapp.ZmPTZappServiceImpl;
import us.zoom.zapp.ZmZappConfServiceImpl;
import us.zoom.zapp.fragment.ZappFragment;
import us.zoom.zapp.fragment.ZappLauncherFragment;

import java.util.Map;

import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.proguard.IRouteGroup;

public class Bridge$$$Group$$$zapp$$$richsdk implements IRouteGroup {
    @Override // us.zoom.proguard.IRouteGroup
    public void load(Map<String, ZmRouterInfo> map) {
        // /zapp/PTZappService and /zapp/ZappService go to two different provider classes within
        // the same group.
        map.put("/zapp/PTZappService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmPTZappServiceImpl.class, "/zapp/PTZappService", "zapp", null));
        map.put("/zapp/ZappService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmZappConfServiceImpl.class, "/zapp/ZappService", "zapp", null));
        map.put("/zapp/service/pathReplaceForConfZapp", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZappFragment.ZappPathReplaceService.class, "/zapp/service/pathReplaceForConfZapp", "zapp", null));
        // Key and stored path both come from ZappLauncherFragment.ROUTE, so changing that constant
        // moves the route with no edit here.
        map.put(ZappLauncherFragment.ROUTE, ZmRouterInfo.build(ZmRouterType.FRAGMENT, ZappLauncherFragment.class, ZappLauncherFragment.ROUTE, "zapp", null));
        map.put("/zapp/service/pathReplaceForZapp", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZappLauncherFragment.ZAppLauncherPathReplaceService.class, "/zapp/service/pathReplaceForZapp", "zapp", null));
    }
}
