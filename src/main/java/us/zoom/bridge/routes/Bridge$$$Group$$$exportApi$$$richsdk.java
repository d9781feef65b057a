/*
 * Route group exportApi: load adds eight provider entries under /exportApi/service/, each a
 * literal path used twice, once as the map key and once in the ZmRouterInfo, pointing at the
 * provider classes imported above.
 */
package us.zoom.bridge.routes;

import com.belrozo.videobox.provider.UIRouterV2Provider;
import com.belrozo.videobox.provider.args.GetUiRouterParamProvider;
import com.belrozo.videobox.provider.deeplink.UiNavigationServiceImpl;
import com.belrozo.videobox.provider.deeplink.UiPageTabStatusProvider;
import com.belrozo.videobox.provider.deeplink.UiRouterNavigationPermissionProviderCheck;
import com.belrozo.videobox.provider.deeplink.UiRouterServiceImpl;
import com.belrozo.videobox.provider.launcher.VideoBoxLauncherProvider;
import com.belrozo.videobox.provider.navigation.UiUriAssembleProvider;

import java.util.Map;

import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.proguard.IRouteGroup;

public class Bridge$$$Group$$$exportApi$$$richsdk implements IRouteGroup {
    @Override // us.zoom.proguard.IRouteGroup
    public void load(Map<String, ZmRouterInfo> map) {
        // Keys are plain strings, so renaming a provider class leaves its path, and every lookup
        // by that path, unchanged.
        map.put("/exportApi/service/uiPageDisplayStatus", ZmRouterInfo.build(ZmRouterType.PROVIDER, UiPageTabStatusProvider.class, "/exportApi/service/uiPageDisplayStatus", "exportApi", null));
        map.put("/exportApi/service/uiRouter", ZmRouterInfo.build(ZmRouterType.PROVIDER, UiRouterServiceImpl.class, "/exportApi/service/uiRouter", "exportApi", null));
        // The path segment uiRouterExecutor and the class UiNavigationServiceImpl differ in name;
        // the route is found by path, not by class name.
        map.put("/exportApi/service/uiRouterExecutor", ZmRouterInfo.build(ZmRouterType.PROVIDER, UiNavigationServiceImpl.class, "/exportApi/service/uiRouterExecutor", "exportApi", null));
        // If the key and the path inside build were edited apart, the map would hold this route
        // under a key its own info does not name.
        map.put("/exportApi/service/uiRouterNavigationPermissionCheck", ZmRouterInfo.build(ZmRouterType.PROVIDER, UiRouterNavigationPermissionProviderCheck.class, "/exportApi/service/uiRouterNavigationPermissionCheck", "exportApi", null));
        map.put("/exportApi/service/uiRouterParam", ZmRouterInfo.build(ZmRouterType.PROVIDER, GetUiRouterParamProvider.class, "/exportApi/service/uiRouterParam", "exportApi", null));
        map.put("/exportApi/service/uiUriAssemble", ZmRouterInfo.build(ZmRouterType.PROVIDER, UiUriAssembleProvider.class, "/exportApi/service/uiUriAssemble", "exportApi", null));
        map.put("/exportApi/service/zmLauncherService", ZmRouterInfo.build(ZmRouterType.PROVIDER, VideoBoxLauncherProvider.class, "/exportApi/service/zmLauncherService", "exportApi", null));
        map.put("/exportApi/service/zmUIRouter", ZmRouterInfo.build(ZmRouterType.PROVIDER, UIRouterV2Provider.class, "/exportApi/service/zmUIRouter", "exportApi", null));
    }
}
