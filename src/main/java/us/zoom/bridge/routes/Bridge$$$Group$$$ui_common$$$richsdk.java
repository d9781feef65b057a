/*
 * Fills a route map for the ui_common group with five entries, each keyed by its path and built by
 * ZmRouterInfo.build from a router type, the class to open or provide, the same path, the group
 * name and a null last argument.
 */
package us.zoom.bridge.routes;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.provider.deeplink.SimpleActivityCategaryProvider;

import app.scanqr.ScanQRCodeFragment;

import java.util.Map;

import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.proguard.IRouteGroup;
import us.zoom.zmsg.provider.SimpleActivityNavProvider;

public class Bridge$$$Group$$$ui_common$$$richsdk implements IRouteGroup {
    @Override // us.zoom.proguard.IRouteGroup
    public void load(Map<String, ZmRouterInfo> map) {
        // Each key repeats the path given to build, so the key and the path stored in the info
        // agree; put overwrites any route already at that path.
        map.put("/ui_common/activity/simpleActivity", ZmRouterInfo.build(ZmRouterType.ACTIVITY, SimpleActivity.class, "/ui_common/activity/simpleActivity", "ui_common", null));
        map.put("/ui_common/fragment/scanQRCode", ZmRouterInfo.build(ZmRouterType.FRAGMENT, ScanQRCodeFragment.class, "/ui_common/fragment/scanQRCode", "ui_common", null));
        map.put("/ui_common/service/routerReplaceForSimpleActivity", ZmRouterInfo.build(ZmRouterType.PROVIDER, SimpleActivity.SimpleActivityRouterReplaceService.class, "/ui_common/service/routerReplaceForSimpleActivity", "ui_common", null));
        map.put("/ui_common/service/simpleActivityNavigation", ZmRouterInfo.build(ZmRouterType.PROVIDER, SimpleActivityNavProvider.class, "/ui_common/service/simpleActivityNavigation", "ui_common", null));
        map.put("/ui_common/service/simpleActivtiyCategory", ZmRouterInfo.build(ZmRouterType.PROVIDER, SimpleActivityCategaryProvider.class, "/ui_common/service/simpleActivtiyCategory", "ui_common", null));
    }
}
