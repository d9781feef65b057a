package us.zoom.proguard;

import java.util.Map;

import us.zoom.bridge.template.IZmInterceptor;

/** The global interceptors of one module, keyed by priority. */
public interface IInterceptorLoader {
    void loadOnto(Map<Integer, MultiValue<? extends IZmInterceptor>> map);
}
