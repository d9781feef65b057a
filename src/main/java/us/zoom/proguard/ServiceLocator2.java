package us.zoom.proguard;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.bridge.core.BridgeRouter;

/**
 * The app's service locator: services come from the router's tables, module messages go to every
 * feature-module service.
 */
public final class ServiceLocator2 {

    private static final ServiceLocator2 INSTANCE = new ServiceLocator2();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ServiceLocator2() {
    }

    @NonNull
    public static ServiceLocator2 getInstance() {
        return INSTANCE;
    }

    @NonNull
    public static ServiceLocator2 instance() {
        return INSTANCE;
    }

    @NonNull
    public static ServiceLocator2 getProvider() {
        return INSTANCE;
    }

    @Nullable
    public <T> T getService(@NonNull Class<? extends T> clz) {
        return BridgeRouter.getService(clz);
    }

    @Nullable
    public <T> T service(@NonNull Class<? extends T> clz) {
        return BridgeRouter.getService(clz);
    }

    /** Delivers msg to the module services now, on the calling thread. */
    public void sendMessage(@NonNull MessageEvent<?> msg) {
        BridgeRouter.dispatchMessage(msg);
    }

    /** Delivers msg to the module services later, on the main thread. */
    public void post(@NonNull final MessageEvent<?> msg) {
        mainHandler.post(() -> BridgeRouter.dispatchMessage(msg));
    }
}
