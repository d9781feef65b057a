package us.zoom.proguard;

import androidx.annotation.NonNull;

/** A unite page container kept for the next host of the same unite name (ReuseUniteSafeWebViewManager). */
public class CachedUniteWebView {
    @NonNull
    private final JsFilter controller;

    public CachedUniteWebView(@NonNull JsFilter controller) {
        this.controller = controller;
    }

    @NonNull
    public JsFilter getController() {
        return controller;
    }

    /** Releases the container's native sink (its web view is disposed by the caller). */
    public void release() {
        controller.release();
    }
}
