package us.zoom.bridge.template;

import androidx.annotation.NonNull;

import us.zoom.bridge.core.Fiche;
import us.zoom.proguard.InterceptorCallback;

/** Runs before every page navigation; it must call callback.onContinued to let the navigation go on. */
public interface IZmInterceptor {
    void proceed(@NonNull Fiche fiche, @NonNull InterceptorCallback callback);
}
