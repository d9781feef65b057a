/*
 * Fills the route map passed to load with four "zimmsg" group routes: one FRAGMENT route to
 * IMThreadsFragment and three PROVIDER routes. Each key repeats the path given to
 * ZmRouterInfo.build, so a lookup by path finds the entry that carries that same path.
 */
package us.zoom.bridge.routes;

import us.zoom.zimmsg.chats.IMThreadsFragment;
import us.zoom.zimmsg.navigation2.provider.IMChatNavRouteProvider;
import us.zoom.zimmsg.provider.fragmentnav.IMCommentsFragmentNavProvider;
import us.zoom.zimmsg.teamchat.router.ImTeamChatRouterReplaceProvider;

import java.util.Map;

import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.proguard.IRouteGroup;

public class Bridge$$$Group$$$zimmsg$$$richsdk implements IRouteGroup {
    @Override // us.zoom.proguard.IRouteGroup
    public void load(Map<String, ZmRouterInfo> map) {
        // This is the only FRAGMENT entry in this group. The same fragment's nested
        // IMThreadsPathReplaceService is registered under the zmsg group, not here.
        map.put("/zimmsg/fragment/imThreads", ZmRouterInfo.build(ZmRouterType.FRAGMENT, IMThreadsFragment.class, "/zimmsg/fragment/imThreads", "zimmsg", null));
        map.put("/zimmsg/service/imFragmentNavRouteService", ZmRouterInfo.build(ZmRouterType.PROVIDER, IMCommentsFragmentNavProvider.class, "/zimmsg/service/imFragmentNavRouteService", "zimmsg", null));
        map.put("/zimmsg/service/imNavRouteInitialize", ZmRouterInfo.build(ZmRouterType.PROVIDER, IMChatNavRouteProvider.class, "/zimmsg/service/imNavRouteInitialize", "zimmsg", null));
        map.put("/zimmsg/service/imTeamChatRouterReplace", ZmRouterInfo.build(ZmRouterType.PROVIDER, ImTeamChatRouterReplaceProvider.class, "/zimmsg/service/imTeamChatRouterReplace", "zimmsg", null));
    }
}
