/*
 * Lazily builds one shared FlutterLoader, together with the JNI factory and the worker pool it was
 * created with, and returns the same holder on later calls. The pool is a cached thread pool whose
 * threads get their names from FlutterThreadFactory.
 */
package app.flutter;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.embedding.engine.deferredcomponents.PlayStoreDeferredComponentManager;
import io.flutter.embedding.engine.loader.FlutterLoader;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FlutterLoaderHolder {
    public static FlutterLoaderHolder instance;
    /**
     * Becomes true at the start of the first getInstance call, before the instance check, so it
     * stays true even if building the loader then throws.
     */
    public static boolean initialized = false;
    public FlutterLoader loader;
    public FlutterJNI.Factory jniFactory = null;
    /**
     * Left null by getInstance.
     */
    public PlayStoreDeferredComponentManager deferredComponentManager = null;
    public ExecutorService executor = null;

    public FlutterLoaderHolder() {
    }

    public static FlutterLoaderHolder getInstance() {
        initialized = true;
        // Only the first call creates the factory, pool and loader. Later calls skip this block
        // and return the cached holder, so all callers share one loader and one pool.
        if (instance == null) {
            FlutterJNI.Factory factory = new FlutterJNI.Factory();
            ExecutorService fixedThreadPool = Executors.newCachedThreadPool(new FlutterThreadFactory());
            FlutterLoader flutterLoader = new FlutterLoader(factory.provideFlutterJNI(), fixedThreadPool);
            FlutterLoaderHolder flutterLoaderHolder = new FlutterLoaderHolder();
            flutterLoaderHolder.loader = flutterLoader;
            flutterLoaderHolder.deferredComponentManager = null;
            flutterLoaderHolder.jniFactory = factory;
            flutterLoaderHolder.executor = fixedThreadPool;
            instance = flutterLoaderHolder;
        }
        return instance;
    }
}
