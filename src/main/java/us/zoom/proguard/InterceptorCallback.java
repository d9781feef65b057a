package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.bridge.core.Fiche;

/**
 * Handed to each interceptor: onContinued lets the navigation go on, onInterrupt stops it with a
 * reason. An interceptor that calls neither stops the navigation silently.
 */
public interface InterceptorCallback {
    void onContinued(@NonNull Fiche fiche);

    void onInterrupt(@NonNull Throwable reason);
}
