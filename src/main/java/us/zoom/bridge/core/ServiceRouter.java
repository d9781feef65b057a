/*
 * Static lookup that passes the service class straight to BridgeRouter.getService and returns
 * whatever it gives back, which may be null.
 */
package us.zoom.bridge.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Service lookup of the router ({@link BridgeRouter#getService(Class)}). */
public final class ServiceRouter {

    private ServiceRouter() {
    }

    @Nullable
    public static <T> T getService(@NonNull Class<? extends T> clz) {
        return BridgeRouter.getService(clz);
    }
}
