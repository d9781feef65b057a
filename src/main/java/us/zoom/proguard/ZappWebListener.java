package us.zoom.proguard;

import android.graphics.Bitmap;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The apps page's web page events its UI follows. */
public interface ZappWebListener {
    default void onPageStart(@NonNull WebView webView, @NonNull String url, @Nullable Bitmap favicon) {
    }
}
