package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Receives the page events a host registered for (HybridBridgeCallback.registerEvents). */
public interface EventCallback {
    void onEvent(@NonNull String event, @Nullable String data);
}
