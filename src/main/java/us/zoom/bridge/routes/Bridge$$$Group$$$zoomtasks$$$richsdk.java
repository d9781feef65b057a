/*
 * Registers five "zoomtasks" routes into the map passed to load. They are the ZmPTTasksServiceImpl
 * provider, two main FRAGMENT routes for tasks and WFM, and one provider for the service class
 * nested in each fragment. Every key repeats the path given to ZmRouterInfo.build.
 */
package us.zoom.bridge.routes;

import us.zoom.wfm.ui.ZmWFMFragment;
import us.zoom.zoomtasks.ZmPTTasksServiceImpl;
import us.zoom.zoomtasks.ui.ZmTasksFragment;

import java.util.Map;

import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.proguard.IRouteGroup;

public class Bridge$$$Group$$$zoomtasks$$$richsdk implements IRouteGroup {
    @Override // us.zoom.proguard.IRouteGroup
    public void load(Map<String, ZmRouterInfo> map) {
        map.put("/zoomtasks/PTTasksService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmPTTasksServiceImpl.class, "/zoomtasks/PTTasksService", "zoomtasks", null));
        map.put("/zoomtasks/fragment/zoomTasksMain", ZmRouterInfo.build(ZmRouterType.FRAGMENT, ZmTasksFragment.class, "/zoomtasks/fragment/zoomTasksMain", "zoomtasks", null));
        // ZmWFMFragment comes from the wfm package but is registered under the zoomtasks group,
        // with the group name "zoomtasks" passed to build.
        map.put("/zoomtasks/fragment/zoomWfmMain", ZmRouterInfo.build(ZmRouterType.FRAGMENT, ZmWFMFragment.class, "/zoomtasks/fragment/zoomWfmMain", "zoomtasks", null));
        map.put("/zoomtasks/service/pathReplaceForZoomTasks", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmTasksFragment.ZoomTasksService.class, "/zoomtasks/service/pathReplaceForZoomTasks", "zoomtasks", null));
        map.put("/zoomtasks/service/pathReplaceForZoomWfm", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmWFMFragment.ZoomWFMTasksService.class, "/zoomtasks/service/pathReplaceForZoomWfm", "zoomtasks", null));
    }
}
