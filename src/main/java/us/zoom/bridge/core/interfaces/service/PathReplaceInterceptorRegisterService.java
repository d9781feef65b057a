package us.zoom.bridge.core.interfaces.service;

import androidx.annotation.NonNull;

import java.util.Map;

import us.zoom.proguard.IBaseService;
import us.zoom.proguard.PathReplaceInterceptor;

/**
 * A provider that maps page aliases onto route paths. When the router starts it calls every
 * registered provider with a map (alias to interceptor) that it fills.
 */
public interface PathReplaceInterceptorRegisterService extends IBaseService {
    void registerPathReplaceInterceptor(@NonNull Map<String, PathReplaceInterceptor> pathReplaceInterceptorMap);
}
