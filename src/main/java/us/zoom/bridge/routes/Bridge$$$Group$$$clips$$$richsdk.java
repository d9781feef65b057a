/*
 * Route group clips: load adds one provider entry pointing
 * /clips/service/pathReplaceForclipsViewer at the nested ZClipsViewerEntry class of
 * ZClipsViewerEntryFragment; the fragment class itself gets no entry here.
 */
package us.zoom.bridge.routes;

import us.zoom.zclips.viewer.entrance.ZClipsViewerEntryFragment;

import java.util.Map;

import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.proguard.IRouteGroup;

public class Bridge$$$Group$$$clips$$$richsdk implements IRouteGroup {
    @Override // us.zoom.proguard.IRouteGroup
    public void load(Map<String, ZmRouterInfo> map) {
        map.put("/clips/service/pathReplaceForclipsViewer", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZClipsViewerEntryFragment.ZClipsViewerEntry.class, "/clips/service/pathReplaceForclipsViewer", "clips", null));
    }
}
