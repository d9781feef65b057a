/*
 * Adds three "zspaces" routes to the map passed to load. Two are main FRAGMENT routes, with V1
 * mapped to ZmWorkspaceFragment and V2 mapped to ZmSpacesFragment. The third is a PROVIDER for the
 * ZMWorkspacePathReplaceService class nested in ZmSpacesFragment.
 */
package us.zoom.bridge.routes;

import us.zoom.zapp.workspace.ZmWorkspaceFragment;
import us.zoom.zspaces.view.ZmSpacesFragment;

import java.util.Map;

import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.proguard.IRouteGroup;

public class Bridge$$$Group$$$zspaces$$$richsdk implements IRouteGroup {
    @Override // us.zoom.proguard.IRouteGroup
    public void load(Map<String, ZmRouterInfo> map) {
        map.put("/zspaces/fragment/zspacesMainV1", ZmRouterInfo.build(ZmRouterType.FRAGMENT, ZmWorkspaceFragment.class, "/zspaces/fragment/zspacesMainV1", "zspaces", null));
        map.put("/zspaces/fragment/zspacesMainV2", ZmRouterInfo.build(ZmRouterType.FRAGMENT, ZmSpacesFragment.class, "/zspaces/fragment/zspacesMainV2", "zspaces", null));
        // Only the V2 fragment has a nested service registered here; the V1 fragment gets none in
        // this group.
        map.put("/zspaces/service/pathReplaceForZspacesMain", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmSpacesFragment.ZMWorkspacePathReplaceService.class, "/zspaces/service/pathReplaceForZspacesMain", "zspaces", null));
    }
}
