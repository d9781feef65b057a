package us.zoom.proguard;

import android.view.View;
import android.webkit.WebChromeClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Shows what a page plays full screen (a video) over the screen, and takes it away again. */
public interface CustomViewHandler {
    void onShowCustomView(@NonNull View customView, @NonNull WebChromeClient.CustomViewCallback callback);

    void onHideCustomView();

    /** The view shown while the page's video loads; null for the web view's own. */
    @Nullable
    View getProgressView();
}
