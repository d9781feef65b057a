package us.zoom.zspaces.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import us.zoom.bridge.core.BridgeRouter;
import us.zoom.bridge.core.PathReplaceRegistry;
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService;
import us.zoom.bridge.routes.Bridge$$$Group$$$zspaces$$$richsdk;
import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.proguard.IRouteGroupModule;
import us.zoom.proguard.IServiceModule;
import us.zoom.proguard.MultiValue;
import us.zoom.zapp.workspace.ZmWorkspaceFragment;

/**
 * zspaces route group: the main navigation's workspaces page is replaced by the V2 page (V1 only when
 * the main service turns it on, and there is none here), and both pages are found in the zspaces table.
 */
@RunWith(RobolectricTestRunner.class)
public class ZmSpacesRouteTest {

    @Test
    public void workspacesPageOpensTheSpacesPageOfTheTable() {
        BridgeRouter.reset();
        BridgeRouter.register((IRouteGroupModule) map -> map.put("zspaces", new MultiValue<>(new Bridge$$$Group$$$zspaces$$$richsdk())));
        BridgeRouter.register(new IServiceModule() {
            @Override
            public void fullLoad(Map<String, Map<String, ZmRouterInfo>> partRouterMap) {
                Map<String, ZmRouterInfo> byPath = new HashMap<>();
                byPath.put("/zspaces/service/pathReplaceForZspacesMain", ZmRouterInfo.build(ZmRouterType.PROVIDER,
                        ZmSpacesFragment.ZMWorkspacePathReplaceService.class,
                        "/zspaces/service/pathReplaceForZspacesMain", "zspaces", null));
                partRouterMap.put(PathReplaceInterceptorRegisterService.class.getName(), byPath);
            }

            @Override
            public void load(Map<String, ZmRouterInfo> routers) {
            }
        });

        String path = PathReplaceRegistry.replace(ExportablePageEnum.WORKSPACES.getUiVal());
        assertEquals("/zspaces/fragment/zspacesMainV2", path);
        assertEquals(ZmSpacesFragment.class, BridgeRouter.findRoute(path).getDestination());
        assertEquals(ZmWorkspaceFragment.class, BridgeRouter.findRoute("/zspaces/fragment/zspacesMainV1").getDestination());
        // a path that only starts with the page's value is left alone
        String other = ExportablePageEnum.WORKSPACES.getUiVal() + "/x";
        assertEquals(other, PathReplaceRegistry.replace(other));
    }
}
