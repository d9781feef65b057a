package us.zoom.proguard;

import java.util.Map;

/** The route groups of one module, keyed by group name. */
public interface IRouteGroupModule {
    void loadInto(Map<String, MultiValue<IRouteGroup>> map);
}
