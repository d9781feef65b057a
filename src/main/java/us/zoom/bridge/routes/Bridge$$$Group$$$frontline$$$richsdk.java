/*
 * Route group frontline: load registers as providers the nested ZmShiftsPathReplaceService of
 * ZmFrontLineShiftsFragment and ZmTodayPathReplaceService of ZmFrontLineTodayFragment, under
 * pathReplaceForShifts and pathReplaceForToday; neither fragment class gets its own entry here.
 */
package us.zoom.bridge.routes;

import us.zoom.frontline.fragment.shifts.ZmFrontLineShiftsFragment;
import us.zoom.frontline.fragment.today.ZmFrontLineTodayFragment;

import java.util.Map;

import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.proguard.IRouteGroup;

public class Bridge$$$Group$$$frontline$$$richsdk implements IRouteGroup {
    @Override // us.zoom.proguard.IRouteGroup
    public void load(Map<String, ZmRouterInfo> map) {
        // Each put is independent of the other, so the two entries can be reordered without
        // effect.
        map.put("/frontline/service/pathReplaceForShifts", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmFrontLineShiftsFragment.ZmShiftsPathReplaceService.class, "/frontline/service/pathReplaceForShifts", "frontline", null));
        map.put("/frontline/service/pathReplaceForToday", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmFrontLineTodayFragment.ZmTodayPathReplaceService.class, "/frontline/service/pathReplaceForToday", "frontline", null));
    }
}
