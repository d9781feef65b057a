/*
 * Registers one route of the "zclips-viewer" group by adding it to the map that load receives: the
 * path /zclips-viewer/ZClipsViewerService maps to ZClipsViewerServiceImpl as a PROVIDER entry.
 */
package us.zoom.bridge.routes;

import us.zoom.zclips.viewer.data.ZClipsViewerServiceImpl;

import java.util.Map;

import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.proguard.IRouteGroup;

public class Bridge$$$Group$$$zclips_viewer$$$richsdk implements IRouteGroup {
    @Override // us.zoom.proguard.IRouteGroup
    public void load(Map<String, ZmRouterInfo> map) {
        map.put("/zclips-viewer/ZClipsViewerService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZClipsViewerServiceImpl.class, "/zclips-viewer/ZClipsViewerService", "zclips-viewer", null));
    }
}
