package us.zoom.bridge.core.interfaces.service;

import androidx.annotation.NonNull;

import java.util.Map;

import us.zoom.proguard.IBaseService;
import us.zoom.proguard.PathReplaceInterceptor;

/**
 * A provider that redirects one route path to another (for example a fragment route to the
 * activity that hosts it); filled in like PathReplaceInterceptorRegisterService, applied after it.
 */
public interface RouterReplaceInterceptorRegisterService extends IBaseService {
    void registerRouterReplaceInterceptor(@NonNull Map<String, PathReplaceInterceptor> routerReplaceInterceptorMap);
}
