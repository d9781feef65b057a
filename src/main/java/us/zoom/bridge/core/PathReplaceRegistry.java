package us.zoom.bridge.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

import us.zoom.proguard.PathReplaceInterceptor;

/**
 * Page aliases and their replacements. A path asked for is first matched against the path
 * replacers (alias to route), then against the router replacers (route to route).
 */
public final class PathReplaceRegistry {

    private static final Map<String, PathReplaceInterceptor> sPathReplacers = new LinkedHashMap<>();
    private static final Map<String, PathReplaceInterceptor> sRouterReplacers = new LinkedHashMap<>();

    private PathReplaceRegistry() {
    }

    public static synchronized void register(@NonNull String alias, @NonNull PathReplaceInterceptor interceptor) {
        sPathReplacers.put(alias, interceptor);
    }

    public static synchronized void unregister(@NonNull String alias) {
        sPathReplacers.remove(alias);
    }

    static synchronized void registerRouterReplace(@NonNull String path, @NonNull PathReplaceInterceptor interceptor) {
        sRouterReplacers.put(path, interceptor);
    }

    /** The route to use for path; path itself when no replacer watches it. */
    @NonNull
    public static String replace(@NonNull String path) {
        BridgeRouter.loadReplacers();
        synchronized (PathReplaceRegistry.class) {
            String replaced = apply(sPathReplacers, path);
            return apply(sRouterReplacers, replaced);
        }
    }

    @NonNull
    private static String apply(@NonNull Map<String, PathReplaceInterceptor> replacers, @NonNull String path) {
        PathReplaceInterceptor interceptor = replacers.get(path);
        return interceptor != null && interceptor.watch(path) ? interceptor.replace(path) : path;
    }

    @Nullable
    static synchronized PathReplaceInterceptor get(@NonNull String alias) {
        return sPathReplacers.get(alias);
    }

    static synchronized void clear() {
        sPathReplacers.clear();
        sRouterReplacers.clear();
    }
}
