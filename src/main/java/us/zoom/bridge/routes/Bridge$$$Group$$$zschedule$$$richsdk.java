/*
 * Registers two PROVIDER routes of the "zschedule" group into the map given to load. Each points
 * at a path replace service class nested in a meeting fragment, one in IMMeetingFragment and one
 * in IMMyMeetingsFragment. No route is added here for either fragment itself.
 */
package us.zoom.bridge.routes;

import com.belrozo.videobox.fragment.IMMeetingFragment;
import com.belrozo.videobox.fragment.IMMyMeetingsFragment;

import java.util.Map;

import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.proguard.IRouteGroup;

public class Bridge$$$Group$$$zschedule$$$richsdk implements IRouteGroup {
    @Override // us.zoom.proguard.IRouteGroup
    public void load(Map<String, ZmRouterInfo> map) {
        map.put("/zschedule/service/pathReplaceForIMMeeting", ZmRouterInfo.build(ZmRouterType.PROVIDER, IMMeetingFragment.IMMeetingPathReplaceService.class, "/zschedule/service/pathReplaceForIMMeeting", "zschedule", null));
        map.put("/zschedule/service/pathReplaceForIMMyMeeting", ZmRouterInfo.build(ZmRouterType.PROVIDER, IMMyMeetingsFragment.IMMyMeetingPathReplaceService.class, "/zschedule/service/pathReplaceForIMMyMeeting", "zschedule", null));
    }
}
