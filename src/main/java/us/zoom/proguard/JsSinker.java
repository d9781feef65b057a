package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.hybrid.safeweb.data.ZmJsRequest;

/**
 * A page's own answerer of its messages (set on its JsClient): a message the page's logic did not take goes here
 * instead of the native core.
 */
public interface JsSinker {
    @NonNull
    JsResponse sinkRequest(@NonNull ZmJsRequest request);
}
