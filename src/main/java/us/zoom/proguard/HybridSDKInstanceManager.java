package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.hybridsdk.api.IZMHybridSDK;
import us.zoom.hybridsdk.internal.ZMHybridSDK;

/** Makes and ends the hybrid SDK instances handed out by HybridSDKFactory. */
public final class HybridSDKInstanceManager {
    private static final List<ZMHybridSDK> instances = new ArrayList<>();

    private HybridSDKInstanceManager() {
    }

    @NonNull
    public static synchronized IZMHybridSDK createInstance(int sdkType) {
        ZMHybridSDK sdk = new ZMHybridSDK(sdkType);
        instances.add(sdk);
        return sdk;
    }

    /** The instances made here and not yet destroyed (a copy). */
    @NonNull
    public static synchronized List<IZMHybridSDK> getInstances() {
        return new ArrayList<>(instances);
    }

    /** Cleans up an instance this manager made; anything else (or a second call) is ignored. */
    public static synchronized void destroyInstance(@Nullable IZMHybridSDK sdk) {
        if (sdk == null || !instances.remove(sdk)) {
            return;
        }
        ZMHybridSDK instance = (ZMHybridSDK) sdk;
        instance.cleanup();
        instance.unbindMessageService();
    }
}
