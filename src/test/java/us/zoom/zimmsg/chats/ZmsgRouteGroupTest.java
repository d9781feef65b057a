/*
 * Loads the zmsg route group's table into a map and registers a module whose fullLoad files the
 * two path-replace entries under the name of PathReplaceInterceptorRegisterService. It then checks
 * through PathReplaceRegistry that ChatNavigator.PATH_THREADS becomes IMThreadsFragment.ROUTE.
 */
package us.zoom.zimmsg.chats;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import us.zoom.bridge.core.BridgeRouter;
import us.zoom.bridge.core.PathReplaceRegistry;
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService;
import us.zoom.bridge.routes.Bridge$$$Group$$$zmsg$$$richsdk;
import us.zoom.model.ZmRouterInfo;
import us.zoom.proguard.ChatNavigator;
import us.zoom.proguard.IServiceModule;

/**
 * zmsg route group: its two path-replace services, served by type, send the threads and comments aliases to the
 * team chat's pages and leave other paths alone.
 */
@RunWith(RobolectricTestRunner.class)
public class ZmsgRouteGroupTest {

    @Test
    public void threadsAliasLeadsToTheTeamChatThreadsPage() {
        // Resets the router before registering, so modules left by earlier tests cannot decide
        // which replacement wins.
        BridgeRouter.reset();
        Map<String, ZmRouterInfo> group = new HashMap<>();
        new Bridge$$$Group$$$zmsg$$$richsdk().load(group);
        BridgeRouter.register(new IServiceModule() {
            @Override
            public void fullLoad(Map<String, Map<String, ZmRouterInfo>> partRouterMap) {
                Map<String, ZmRouterInfo> byPath = new HashMap<>();
                for (String path : new String[] {"/zmsg/service/pathReplaceForThreadsInIm",
                        "/zmsg/service/pathReplaceForCommentsInIm"}) {
                    // Copies each entry by its path. A path missing from the group table would put
                    // null here.
                    byPath.put(path, group.get(path));
                }
                partRouterMap.put(PathReplaceInterceptorRegisterService.class.getName(), byPath);
            }

            @Override
            public void load(Map<String, ZmRouterInfo> routers) {
            }
        });

        assertEquals(IMThreadsFragment.ROUTE, PathReplaceRegistry.replace(ChatNavigator.PATH_THREADS));
        // Only the exact path is replaced. PATH_THREADS followed by "/x" comes back unchanged.
        assertEquals(ChatNavigator.PATH_THREADS + "/x", PathReplaceRegistry.replace(ChatNavigator.PATH_THREADS + "/x"));
    }
}
