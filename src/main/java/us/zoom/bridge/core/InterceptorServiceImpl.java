/*
 * Runs the interceptors from BridgeRouter.interceptorsFor by recursion: each interceptor's
 * onContinued calls next with the following index. After the last one, the outer callback's
 * onContinued fires.
 */
package us.zoom.bridge.core;

import androidx.annotation.NonNull;

import java.util.List;

import us.zoom.annotation.ZmRoute;
import us.zoom.bridge.core.interfaces.service.InterceptorService;
import us.zoom.bridge.template.IZmInterceptor;
import us.zoom.proguard.InterceptorCallback;
import us.zoom.proguard.Logger2;

/**
 * Runs a navigation's interceptors one after the other, on the calling thread: each one passes
 * the navigation on with onContinued, stops it with onInterrupt, or keeps it by calling neither.
 */
@ZmRoute(path = "/bridgeCore/service/interceptorServiceImpl", group = "bridgeCore", name = "InterceptorService")
public class InterceptorServiceImpl implements InterceptorService {

    private static final String TAG = "InterceptorServiceImpl";

    @Override
    public void doInterceptions(@NonNull Fiche fiche, @NonNull InterceptorCallback callback) {
        List<IZmInterceptor> interceptors = BridgeRouter.interceptorsFor(fiche);
        next(interceptors, 0, fiche, callback);
    }

    private void next(@NonNull final List<IZmInterceptor> interceptors, final int index, @NonNull Fiche fiche,
            @NonNull final InterceptorCallback callback) {
        if (index >= interceptors.size()) {
            callback.onContinued(fiche);
            return;
        }
        IZmInterceptor interceptor = interceptors.get(index);
        // An array so the inner callback can record whether this interceptor passed the navigation
        // on before any exception.
        final boolean[] passedOn = {false};
        try {
            interceptor.proceed(fiche, new InterceptorCallback() {
                @Override
                public void onContinued(@NonNull Fiche f) {
                    passedOn[0] = true;
                    next(interceptors, index + 1, f, callback);
                }

                @Override
                public void onInterrupt(@NonNull Throwable reason) {
                    callback.onInterrupt(reason);
                }
            });
        } catch (RuntimeException e) {
            // An exception after onContinued came from further down the chain, which has already
            // run, so it is rethrown rather than reported as a second outcome. An exception before
            // that interrupts the navigation.
            if (passedOn[0]) {
                throw e;
            }
            Logger2.error(TAG, e, "interceptor %s failed", interceptor.getClass().getName());
            callback.onInterrupt(e);
        }
    }
}
