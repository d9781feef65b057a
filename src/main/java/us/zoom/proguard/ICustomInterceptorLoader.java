package us.zoom.proguard;

import java.util.Map;

import us.zoom.bridge.template.ICustomInterceptor;
import us.zoom.model.ZmInterceptorInfo;

/** The named interceptors of one module, keyed by priority. */
public interface ICustomInterceptorLoader {
    void loadOnto(Map<Integer, MultiValue<ZmInterceptorInfo<? extends ICustomInterceptor>>> map);
}
