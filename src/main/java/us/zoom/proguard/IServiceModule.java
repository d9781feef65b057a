package us.zoom.proguard;

import java.util.Map;

import us.zoom.model.ZmRouterInfo;

/** The service providers of one module, keyed by the full name of the interface they serve. */
public interface IServiceModule {
    /** Every provider: interface name, then path. */
    void fullLoad(Map<String, Map<String, ZmRouterInfo>> partRouterMap);

    /** One provider per interface name (the last listed wins). */
    void load(Map<String, ZmRouterInfo> routers);
}
