package us.zoom.bridge.core.interfaces.service;

import androidx.annotation.NonNull;

import us.zoom.bridge.core.Fiche;
import us.zoom.proguard.IBaseService;
import us.zoom.proguard.InterceptorCallback;

/** Runs the interceptors that apply to a navigation, then reports through callback. */
public interface InterceptorService extends IBaseService {
    void doInterceptions(@NonNull Fiche fiche, @NonNull InterceptorCallback callback);
}
