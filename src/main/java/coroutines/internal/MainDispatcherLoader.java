/*
 * Chooses the main coroutine dispatcher once, when the class loads. It constructs a fixed list of
 * three factories, keeps the one with the highest load priority and asks it for a dispatcher,
 * passing it the whole list. If construction fails, the chosen factory throws, or no dispatcher
 * results, class initialization fails.
 */
package coroutines.internal;

import coroutines.core.CoroutineContext2;

import dispatchers.FallbackDispatcherFactory;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.test.internal.TestMainDispatcherFactory;

import util.ListUtils;

public abstract class MainDispatcherLoader {
    public static final CoroutineContext2 mainDispatcher;

    static {
        int mode = ServiceLoaderSettings.mode;
        Object obj = null;
        String property = null;
        try {
            property = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException unused) {
        }
        if (property != null) {
            Boolean.parseBoolean(property);
        }
        Iterator it;
        try {
            it = Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory(), new FallbackDispatcherFactory(), new TestMainDispatcherFactory()}).iterator();
        } catch (Throwable th) {
            // A construction failure in any listed factory is rethrown as
            // ServiceConfigurationError.
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        List factories = ListUtils.collect(ListUtils.fromIterator(it));
        // Pick the factory with the highest load priority.
        Iterator factoryIterator = ((Iterable) factories).iterator();
        if (factoryIterator.hasNext()) {
            obj = factoryIterator.next();
            if (factoryIterator.hasNext()) {
                int loadPriority = ((MainDispatcherFactory) obj).getLoadPriority();
                do {
                    Object next = factoryIterator.next();
                    int loadPriority2 = ((MainDispatcherFactory) next).getLoadPriority();
                    // The strict comparison keeps the earlier factory on ties: with priorities 0,
                    // 2, 2 the second factory wins, and the third never replaces it.
                    if (loadPriority < loadPriority2) {
                        obj = next;
                        loadPriority = loadPriority2;
                    }
                } while (factoryIterator.hasNext());
            }
        }
        MainDispatcherFactory mainDispatcherFactory = (MainDispatcherFactory) obj;
        found: {
            if (mainDispatcherFactory != null) {
                CoroutineContext2 createDispatcher;
                try {
                    // The chosen factory receives every loaded factory, not only itself.
                    createDispatcher = mainDispatcherFactory.createDispatcher(factories);
                } catch (Throwable th) {
                    mainDispatcherFactory.getFactoryName();
                    // The original exception propagates unchanged, so mainDispatcher is never
                    // assigned and the class fails to initialize.
                    throw th;
                }
                if (createDispatcher != null) {
                    mainDispatcher = createDispatcher;
                    break found;
                }
            }
            // Reached when the list yields no factory or the chosen factory returns null.
            throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
    }
}
