/*
 * Adds four "zoomdocs" routes to the map that load receives. ConfZoomDocsServiceImpl and
 * PtZoomDocsServiceImpl are PROVIDER entries, ZoomDocsPtFragment is a FRAGMENT entry at
 * /zoomdocs/fragment/main, and the service class nested in that fragment is a PROVIDER entry.
 */
package us.zoom.bridge.routes;

import us.zoom.docs.ConfZoomDocsServiceImpl;
import us.zoom.docs.PtZoomDocsServiceImpl;
import us.zoom.docs.ui.pt.ZoomDocsPtFragment;

import java.util.Map;

import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.proguard.IRouteGroup;

public class Bridge$$$Group$$$zoomdocs$$$richsdk implements IRouteGroup {
    @Override // us.zoom.proguard.IRouteGroup
    public void load(Map<String, ZmRouterInfo> map) {
        map.put("/zoomdocs/ConfZoomDocsService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ConfZoomDocsServiceImpl.class, "/zoomdocs/ConfZoomDocsService", "zoomdocs", null));
        map.put("/zoomdocs/PtZoomDocsService", ZmRouterInfo.build(ZmRouterType.PROVIDER, PtZoomDocsServiceImpl.class, "/zoomdocs/PtZoomDocsService", "zoomdocs", null));
        map.put("/zoomdocs/fragment/main", ZmRouterInfo.build(ZmRouterType.FRAGMENT, ZoomDocsPtFragment.class, "/zoomdocs/fragment/main", "zoomdocs", null));
        // The fragment and its nested ZoomDocsPathReplaceService are separate entries with
        // different types, so either one can be resolved without the other.
        map.put("/zoomdocs/service/pathReplaceForDocsMain", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZoomDocsPtFragment.ZoomDocsPathReplaceService.class, "/zoomdocs/service/pathReplaceForDocsMain", "zoomdocs", null));
    }
}
