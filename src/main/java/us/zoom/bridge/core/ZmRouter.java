package us.zoom.bridge.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Same router as {@link BridgeRouter}, under the name some callers use. */
public final class ZmRouter {

    private ZmRouter() {
    }

    @NonNull
    public static Fiche build(@NonNull String path) {
        return BridgeRouter.build(path);
    }

    @Nullable
    public static <T> T getService(@NonNull Class<? extends T> clz) {
        return BridgeRouter.getService(clz);
    }
}
