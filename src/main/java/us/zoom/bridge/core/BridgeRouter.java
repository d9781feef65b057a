/*
 * Keeps process-wide tables of routes, route groups, service providers, cached provider instances
 * and prioritised interceptors, all guarded by one lock. init loads each module's generated tables
 * by reflection and passes them to the register overloads. Services are then found by interface
 * name and routes by path, with one instance created and cached per provider class. navigate
 * rewrites the path through PathReplaceRegistry, looks up the route and, by route type, returns a
 * provider, builds a fragment, or runs the interceptors and starts an activity on the main thread,
 * reporting each outcome to the callback. dispatchMessage sends a message to each registered
 * service whose interface extends IZmService.
 */
package us.zoom.bridge.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import us.zoom.bridge.core.interfaces.NavigationCallback;
import us.zoom.bridge.core.interfaces.service.IActivityNavigateService;
import us.zoom.bridge.core.interfaces.service.IServiceFactory;
import us.zoom.bridge.core.interfaces.service.InterceptorService;
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService;
import us.zoom.bridge.core.interfaces.service.RouterReplaceInterceptorRegisterService;
import us.zoom.bridge.template.ICustomInterceptor;
import us.zoom.bridge.template.IZmInterceptor;
import us.zoom.bridge.template.IZmService;
import us.zoom.model.ServiceFactory2;
import us.zoom.model.ZmInterceptorInfo;
import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.proguard.ICustomInterceptorLoader;
import us.zoom.proguard.IInterceptorLoader;
import us.zoom.proguard.IRouteGroup;
import us.zoom.proguard.IRouteGroupModule;
import us.zoom.proguard.IServiceModule;
import us.zoom.proguard.InterceptorCallback;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MessageEvent;
import us.zoom.proguard.MultiValue;
import us.zoom.proguard.PathReplaceInterceptor;
import us.zoom.proguard.RouterProviderFactory;

/**
 * The router. When the app starts it calls {@link #init(Context)}, which registers the generated
 * route tables of every module (us.zoom.bridge.routes.Bridge$$$ServiceModule$$$&lt;module&gt;,
 * ...$$$GroupModule$$$, ...$$$Interceptor$$$, ...$$$CustomInterceptor$$$). After that a page or a
 * provider is reached by its path ({@link #build(String)}) and a service by its interface
 * ({@link #getService(Class)}).
 */
public final class BridgeRouter {

    private static final String TAG = "BridgeRouter";

    /** Package of the generated route tables. */
    public static final String ROUTES_PACKAGE = "us.zoom.bridge.routes";
    /** Modules whose route tables are registered at start. */
    private static final String[] MODULES = {"richsdk"};
    /** Extra holding the path a navigation was asked for when a path replace changed it. */
    public static final String KEY_ORIGINAL_PATH = "originalPath";

    /**
     * Guards every static map and sContext. Instance creation also runs while it is held, so a
     * provider constructor that calls back into the router re-enters the same monitor, which Java
     * monitors allow.
     */
    private static final Object LOCK = new Object();
    /**
     * Volatile because isInitialized and the check in navigate read it without taking LOCK.
     */
    private static volatile boolean sInitialized;
    /**
     * Cleared each time a service table is registered, so the next loadReplacers call collects
     * again and includes the new providers.
     */
    private static volatile boolean sReplacersLoaded;
    @Nullable
    private static Context sContext;

    /** path -> route, for pages and providers. */
    private static final Map<String, ZmRouterInfo> sRoutes = new HashMap<>();
    /** group name -> its route groups. */
    private static final Map<String, MultiValue<IRouteGroup>> sGroups = new LinkedHashMap<>();
    /** interface name -> its provider (the last one a table lists). */
    private static final Map<String, ZmRouterInfo> sServices = new HashMap<>();
    /** interface name -> path -> provider, every provider. */
    private static final Map<String, Map<String, ZmRouterInfo>> sAllServices = new LinkedHashMap<>();
    /** provider class -> its single instance. */
    private static final Map<Class<?>, Object> sInstances = new HashMap<>();
    /**
     * Keyed by priority; a TreeMap iterates keys in ascending order, which gives the order
     * interceptorsFor returns.
     */
    private static final TreeMap<Integer, MultiValue<? extends IZmInterceptor>> sInterceptors = new TreeMap<>();
    private static final TreeMap<Integer, MultiValue<ZmInterceptorInfo<? extends ICustomInterceptor>>> sCustomInterceptors =
            new TreeMap<>();

    /**
     * Used when a route names no factory of its own, and always used for fragments.
     */
    private static final ServiceFactory2 DEFAULT_FACTORY = new RouterProviderFactory();

    private BridgeRouter() {
    }

    // ---------------------------------------------------------------- start

    /** Registers the route tables of every module; later calls do nothing. */
    public static void init(@NonNull Context context) {
        synchronized (LOCK) {
            // The first context seen is kept even when init already ran. The application context
            // is preferred so that no activity is held by the static field.
            if (sContext == null) {
                Context app = context.getApplicationContext();
                sContext = app != null ? app : context;
            }
            if (sInitialized) {
                return;
            }
            for (String module : MODULES) {
                loadModule(module);
            }
            // Set even when some tables were missing, because newTable only logs and returns null
            // in that case.
            sInitialized = true;
            Logger2.info(TAG, "init: %d routes, %d services, %d interceptors, %d custom interceptors", sRoutes.size(),
                    sServices.size(), sInterceptors.size(), sCustomInterceptors.size());
        }
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    private static void loadModule(@NonNull String module) {
        // Tables load in this order: services, groups, interceptors, custom interceptors. A table
        // that is missing or of an unexpected type is skipped by the instanceof checks.
        Object serviceModule = newTable("Bridge$$$ServiceModule$$$" + module);
        if (serviceModule instanceof IServiceModule) {
            register((IServiceModule) serviceModule);
        }
        Object groupModule = newTable("Bridge$$$GroupModule$$$" + module);
        if (groupModule instanceof IRouteGroupModule) {
            register((IRouteGroupModule) groupModule);
        }
        Object interceptors = newTable("Bridge$$$Interceptor$$$" + module);
        if (interceptors instanceof IInterceptorLoader) {
            register((IInterceptorLoader) interceptors);
        }
        Object customInterceptors = newTable("Bridge$$$CustomInterceptor$$$" + module);
        if (customInterceptors instanceof ICustomInterceptorLoader) {
            register((ICustomInterceptorLoader) customInterceptors);
        }
    }

    @Nullable
    private static Object newTable(@NonNull String simpleName) {
        String name = ROUTES_PACKAGE + "." + simpleName;
        try {
            // Each generated table needs a no-argument constructor.
            return Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            // A missing class is expected and only warns. Other reflective or linkage failures log
            // an error. Both paths return null.
            Logger2.warn(TAG, "route table %s is not in this build", name);
        } catch (ReflectiveOperationException | LinkageError e) {
            Logger2.error(TAG, e, "cannot load route table %s", name);
        }
        return null;
    }

    /** Adds the providers of one service table. */
    public static void register(@NonNull IServiceModule module) {
        synchronized (LOCK) {
            module.fullLoad(sAllServices);
            module.load(sServices);
            // Forces the path replacers to be collected again, because this table may add replacer
            // providers.
            sReplacersLoaded = false;
            // Copies every known provider path into sRoutes, not just this table's, so providers
            // can also be reached by path through findRoute, getService(String) and navigate.
            for (Map<String, ZmRouterInfo> byPath : sAllServices.values()) {
                sRoutes.putAll(byPath);
            }
        }
    }

    /** Adds the route groups of one group table and the routes they hold. */
    public static void register(@NonNull IRouteGroupModule module) {
        synchronized (LOCK) {
            // The table loads into a fresh map, so only its own groups are walked and earlier
            // groups do not load again.
            Map<String, MultiValue<IRouteGroup>> groups = new LinkedHashMap<>();
            module.loadInto(groups);
            for (Map.Entry<String, MultiValue<IRouteGroup>> entry : groups.entrySet()) {
                MultiValue<IRouteGroup> known = sGroups.get(entry.getKey());
                for (IRouteGroup group : entry.getValue()) {
                    group.load(sRoutes);
                    // The first group under a name creates the entry; later groups are appended,
                    // so several modules can share a group name.
                    if (known == null) {
                        known = new MultiValue<>(group);
                        sGroups.put(entry.getKey(), known);
                    } else {
                        known.add(group);
                    }
                }
            }
        }
    }

    public static void register(@NonNull IInterceptorLoader loader) {
        synchronized (LOCK) {
            loader.loadOnto(sInterceptors);
        }
    }

    public static void register(@NonNull ICustomInterceptorLoader loader) {
        synchronized (LOCK) {
            loader.loadOnto(sCustomInterceptors);
        }
    }

    /**
     * Asks every path-replace provider for its interceptors (once, on the first navigation or the first alias lookup
     * of PathReplaceRegistry; again after a service table brought more providers).
     */
    static void loadReplacers() {
        synchronized (LOCK) {
            // The flag is set before any provider is created. A replacer provider whose
            // construction reaches PathReplaceRegistry.replace therefore returns here instead of
            // recursing.
            if (sReplacersLoaded) {
                return;
            }
            sReplacersLoaded = true;
            // Aliases are gathered locally first. If two providers put the same alias, the later
            // one in table order wins, because the map keeps the last value put.
            Map<String, PathReplaceInterceptor> paths = new LinkedHashMap<>();
            for (PathReplaceInterceptorRegisterService service : getServices(PathReplaceInterceptorRegisterService.class)) {
                service.registerPathReplaceInterceptor(paths);
            }
            for (Map.Entry<String, PathReplaceInterceptor> e : paths.entrySet()) {
                // The registry is called while LOCK is held. PathReplaceRegistry.replace calls
                // loadReplacers before taking its own monitor, so LOCK is always taken first.
                PathReplaceRegistry.register(e.getKey(), e.getValue());
            }
            Map<String, PathReplaceInterceptor> routers = new LinkedHashMap<>();
            for (RouterReplaceInterceptorRegisterService service : getServices(RouterReplaceInterceptorRegisterService.class)) {
                service.registerRouterReplaceInterceptor(routers);
            }
            for (Map.Entry<String, PathReplaceInterceptor> e : routers.entrySet()) {
                PathReplaceRegistry.registerRouterReplace(e.getKey(), e.getValue());
            }
        }
    }

    @Nullable
    static Context getContext() {
        return sContext;
    }

    // ---------------------------------------------------------------- lookups

    /** The route registered for path, or null. */
    @Nullable
    public static ZmRouterInfo findRoute(@Nullable String path) {
        if (path == null) {
            return null;
        }
        synchronized (LOCK) {
            return sRoutes.get(path);
        }
    }

    /** The provider of the service interface clz (one instance per provider class), or null. */
    @Nullable
    public static <T> T getService(@NonNull Class<? extends T> clz) {
        ZmRouterInfo info;
        synchronized (LOCK) {
            // Only the lookup runs under the lock. instanceOf takes the lock again for the
            // create-and-cache step.
            info = sServices.get(clz.getName());
        }
        if (info == null) {
            Logger2.warn(TAG, "no provider for %s", clz.getName());
            return null;
        }
        Object instance = instanceOf(info);
        // isInstance is false for null, so a provider that failed to be created and a provider of
        // the wrong type both return null here.
        if (!clz.isInstance(instance)) {
            Logger2.error(TAG, "provider %s of %s is missing or of another type", info.getDestination(), clz.getName());
            return null;
        }
        @SuppressWarnings("unchecked")
        T service = (T) instance;
        return service;
    }

    /** Every provider of the service interface clz, in table order. */
    @NonNull
    public static <T> List<T> getServices(@NonNull Class<T> clz) {
        // Route infos are copied under the lock and instances are created afterwards. Providers
        // that are missing or of another type are skipped, so the list can be empty but is never
        // null.
        List<ZmRouterInfo> infos = new ArrayList<>();
        synchronized (LOCK) {
            Map<String, ZmRouterInfo> byPath = sAllServices.get(clz.getName());
            if (byPath != null) {
                infos.addAll(byPath.values());
            }
        }
        List<T> services = new ArrayList<>();
        for (ZmRouterInfo info : infos) {
            Object instance = instanceOf(info);
            if (clz.isInstance(instance)) {
                services.add(clz.cast(instance));
            }
        }
        return services;
    }

    /** The provider registered under path, or null. */
    @Nullable
    public static Object getService(@NonNull String path) {
        ZmRouterInfo info = findRoute(path);
        // Only PROVIDER routes give an instance; an activity or fragment path returns null.
        return info != null && info.getType() == ZmRouterType.PROVIDER ? instanceOf(info) : null;
    }

    @Nullable
    private static Object instanceOf(@NonNull ZmRouterInfo info) {
        // The cache is keyed by destination class, so two routes to the same class share one
        // instance.
        Class<?> destination = info.getDestination();
        if (destination == null) {
            return null;
        }
        // Creating under LOCK stops two threads building the same provider. A null result is not
        // cached, so creation is tried again on the next call.
        synchronized (LOCK) {
            Object instance = sInstances.get(destination);
            if (instance == null) {
                instance = createInstance(info);
                if (instance != null) {
                    sInstances.put(destination, instance);
                }
            }
            return instance;
        }
    }

    @Nullable
    private static Object createInstance(@NonNull ZmRouterInfo info) {
        // Factory order: the route's own factory, then a registered IServiceFactory provider, then
        // the route's ServiceFactory2 or the default one.
        if (info.getServiceFactory() != null) {
            return info.getServiceFactory().create();
        }
        // Reads sServices without locking here, because this method is only reached from
        // instanceOf, which holds LOCK.
        ZmRouterInfo factoryInfo = sServices.get(IServiceFactory.class.getName());
        // These checks skip the factory provider itself. For example, when creating the
        // IServiceFactory provider, factoryInfo equals info, so it falls through to
        // ServiceFactory2 instead of asking itself to create itself.
        if (factoryInfo != null && factoryInfo != info && factoryInfo.getDestination() != info.getDestination()) {
            Object factory = instanceOf(factoryInfo);
            if (factory instanceof IServiceFactory) {
                // Whatever the factory returns, null included, is the result; ServiceFactory2 is
                // not tried afterwards.
                return ((IServiceFactory) factory).create(info);
            }
        }
        ServiceFactory2 factory2 = info.getServiceFactory2() != null ? info.getServiceFactory2() : DEFAULT_FACTORY;
        return factory2.create(info.getDestination());
    }

    // ---------------------------------------------------------------- navigation

    @NonNull
    public static Fiche build(@NonNull String path) {
        return new Fiche(path);
    }

    @Nullable
    static Object navigate(@Nullable Context context, @NonNull final Fiche fiche, final int requestCode,
            @Nullable final NavigationCallback callback) {
        // A passed context wins over the stored one. With neither, init is skipped and lookups use
        // whatever tables are already registered.
        final Context ctx = context != null ? context : sContext;
        if (!sInitialized && ctx != null) {
            init(ctx);
        }
        loadReplacers();
        String asked = fiche.getPath();
        String path = PathReplaceRegistry.replace(asked);
        // Example: "/a" is an alias replaced by "/b". The extras get originalPath="/a", the
        // fiche's path becomes "/b", and the lookup uses "/b".
        if (!path.equals(asked)) {
            fiche.getExtra().putString(KEY_ORIGINAL_PATH, asked);
            fiche.setPath(path);
        }
        ZmRouterInfo info = findRoute(path);
        if (info == null) {
            fiche.setErrTag(new RouteException("no route for path " + path));
            Logger2.warn(TAG, "navigate: no route for %s", path);
            if (callback != null) {
                callback.onLost(fiche);
            }
            return null;
        }
        // The route is stored before onFound, so the callback can already read it from the fiche.
        fiche.setRouterInfo(info);
        if (callback != null) {
            callback.onFound(fiche);
        }
        // A null type is treated as UNKNOWN and ends in the default branch as lost.
        ZmRouterType type = info.getType() == null ? ZmRouterType.UNKNOWN : info.getType();
        switch (type) {
            case PROVIDER: {
                // onArrival fires even if the provider instance is null.
                Object provider = instanceOf(info);
                if (callback != null) {
                    callback.onArrival(fiche);
                }
                return provider;
            }
            case FRAGMENT: {
                // If the fragment cannot be created, createFragment sets errTag, but neither
                // onArrival nor onLost is called.
                Object fragment = createFragment(info, fiche);
                if (fragment != null && callback != null) {
                    callback.onArrival(fiche);
                }
                return fragment;
            }
            case ACTIVITY: {
                if (ctx == null) {
                    fiche.setErrTag(new RouteException("no context to start " + path));
                    if (callback != null) {
                        callback.onLost(fiche);
                    }
                    return null;
                }
                // The green channel starts the activity at once and skips every interceptor.
                if (fiche.isGreenChannel()) {
                    startActivity(ctx, fiche, requestCode, callback);
                    return null;
                }
                // The chain may continue later on another thread; navigate returns null either
                // way. The activity starts from the fiche handed to onContinued, which an
                // interceptor may have changed.
                interceptorService().doInterceptions(fiche, new InterceptorCallback() {
                    @Override
                    public void onContinued(@NonNull Fiche f) {
                        startActivity(ctx, f, requestCode, callback);
                    }

                    @Override
                    public void onInterrupt(@NonNull Throwable reason) {
                        // The reason is recorded on the original fiche, not on one an interceptor
                        // may have passed along.
                        fiche.setErrTag(reason);
                        Logger2.info(TAG, "navigate: %s interrupted: %s", fiche.getPath(), reason.getMessage());
                        if (callback != null) {
                            callback.onIntercept(fiche, reason);
                        }
                    }
                });
                return null;
            }
            default:
                fiche.setErrTag(new RouteException("route " + path + " has type " + type));
                if (callback != null) {
                    callback.onLost(fiche);
                }
                return null;
        }
    }

    @NonNull
    private static InterceptorService interceptorService() {
        InterceptorService service = null;
        // The containsKey check avoids getService's warning when no provider is registered. The
        // fallback is a new InterceptorServiceImpl on each navigation.
        if (sServices.containsKey(InterceptorService.class.getName())) {
            service = getService(InterceptorService.class);
        }
        return service != null ? service : new InterceptorServiceImpl();
    }

    @Nullable
    private static Object createFragment(@NonNull ZmRouterInfo info, @NonNull Fiche fiche) {
        Class<?> destination = info.getDestination();
        // Fragments are not cached; each navigation builds a new one through the default factory.
        Object instance = destination == null ? null : DEFAULT_FACTORY.create(destination);
        if (instance instanceof Fragment) {
            ((Fragment) instance).setArguments(fiche.getExtra());
            return instance;
        }
        fiche.setErrTag(new RouteException("cannot create fragment " + destination));
        return null;
    }

    private static void startActivity(@NonNull final Context context, @NonNull final Fiche fiche, final int requestCode,
            @Nullable final NavigationCallback callback) {
        ZmRouterInfo info = fiche.getRouterInfo();
        // Returns without any callback when the fiche has no route or destination.
        if (info == null || info.getDestination() == null) {
            return;
        }
        final Intent intent = new Intent(context, info.getDestination());
        // Extras are copied into the intent now, before the start is posted.
        intent.putExtras(fiche.getExtra());
        // setFlags replaces the intent's flags; zero leaves them as they are.
        if (fiche.getFlags() != 0) {
            intent.setFlags(fiche.getFlags());
        }
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Runnable start = () -> {
            // An IActivityNavigateService provider, if registered, performs the whole start,
            // request code included.
            IActivityNavigateService navigator = sServices.containsKey(IActivityNavigateService.class.getName())
                    ? getService(IActivityNavigateService.class) : null;
            if (navigator != null) {
                navigator.startActivity(context, intent, requestCode, fiche);
            } else if (requestCode >= 0 && context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
            // The transition applies only when both animations were set, since both default to -1,
            // and only for an Activity context.
            if (context instanceof Activity && fiche.getEnterAnim() >= 0 && fiche.getExitAnim() >= 0) {
                ((Activity) context).overridePendingTransition(fiche.getEnterAnim(), fiche.getExitAnim());
            }
            if (callback != null) {
                callback.onArrival(fiche);
            }
        };
        // Runs inline on the main thread; otherwise it is posted, and onArrival then fires later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            new Handler(Looper.getMainLooper()).post(start);
        }
    }

    // ---------------------------------------------------------------- interceptors

    /**
     * The interceptors for a navigation in ascending priority: every global one, plus the named
     * ones the navigation asked for. On equal priority a global one comes first.
     */
    @NonNull
    static List<IZmInterceptor> interceptorsFor(@NonNull Fiche fiche) {
        // Merges global and named interceptors by priority. Globals are added first under each
        // key, which is why they precede named ones of equal priority.
        TreeMap<Integer, List<IZmInterceptor>> ordered = new TreeMap<>();
        synchronized (LOCK) {
            for (Map.Entry<Integer, MultiValue<? extends IZmInterceptor>> e : sInterceptors.entrySet()) {
                List<IZmInterceptor> list = ordered.computeIfAbsent(e.getKey(), k -> new ArrayList<>());
                for (IZmInterceptor interceptor : e.getValue()) {
                    list.add(interceptor);
                }
            }
            for (Map.Entry<Integer, MultiValue<ZmInterceptorInfo<? extends ICustomInterceptor>>> e
                    : sCustomInterceptors.entrySet()) {
                for (ZmInterceptorInfo<? extends ICustomInterceptor> info : e.getValue()) {
                    // A named interceptor is included only when the fiche asked for its name and
                    // the entry holds an instance.
                    if (info.getInterceptor() != null && fiche.getCustomInterceptors().contains(info.getName())) {
                        ordered.computeIfAbsent(e.getKey(), k -> new ArrayList<>()).add(info.getInterceptor());
                    }
                }
            }
        }
        List<IZmInterceptor> result = new ArrayList<>();
        for (List<IZmInterceptor> list : ordered.values()) {
            result.addAll(list);
        }
        return result;
    }

    // ---------------------------------------------------------------- module messages

    /** Hands msg to every feature-module service (IZmService) the tables register. */
    public static void dispatchMessage(@NonNull MessageEvent<?> msg) {
        List<ZmRouterInfo> infos = new ArrayList<>();
        synchronized (LOCK) {
            // Walks sServices, so only the last provider of each interface receives the message.
            for (Map.Entry<String, ZmRouterInfo> e : sServices.entrySet()) {
                if (isZmService(e.getKey())) {
                    infos.add(e.getValue());
                }
            }
        }
        for (ZmRouterInfo info : infos) {
            // Instances are created outside the collecting lock, and each message is delivered on
            // the caller's thread.
            Object service = instanceOf(info);
            if (service instanceof IZmService) {
                ((IZmService) service).onMessageReceived(msg);
            }
        }
    }

    private static boolean isZmService(@NonNull String interfaceName) {
        try {
            // Passing false loads the interface without running its static initialisers. A name
            // that cannot be loaded counts as not an IZmService.
            return IZmService.class.isAssignableFrom(Class.forName(interfaceName, false, BridgeRouter.class.getClassLoader()));
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }

    /** Forgets every table and instance (tests start from a clean router). */
    @VisibleForTesting
    public static void reset() {
        synchronized (LOCK) {
            sRoutes.clear();
            sGroups.clear();
            sServices.clear();
            sAllServices.clear();
            sInstances.clear();
            sInterceptors.clear();
            sCustomInterceptors.clear();
            sInitialized = false;
            sReplacersLoaded = false;
            sContext = null;
            // The path-replace registry is cleared too, so a later init starts with no aliases.
            PathReplaceRegistry.clear();
        }
    }

    @NonNull
    static Map<String, ZmRouterInfo> routesSnapshot() {
        synchronized (LOCK) {
            // Returns a copy, so callers see a fixed snapshot and cannot change sRoutes.
            return Collections.unmodifiableMap(new HashMap<>(sRoutes));
        }
    }
}
