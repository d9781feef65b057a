package us.zoom.proguard;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The apps page's UI answers for its web page: the page's file picker and the chosen files. */
public interface ZappUiListener {
    void handleFileChooser(@NonNull ValueCallback<Uri[]> uploadMsgs, @NonNull WebChromeClient.FileChooserParams fileChooserParams);

    void fileChooserCallback(@Nullable Uri[] uris);
}
