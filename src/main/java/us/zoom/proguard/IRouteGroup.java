package us.zoom.proguard;

import java.util.Map;

import us.zoom.model.ZmRouterInfo;

/** The routes of one group, keyed by path. */
public interface IRouteGroup {
    void load(Map<String, ZmRouterInfo> map);
}
