package us.zoom.proguard;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The one file choice a web page has open (an input type=file): the page's callback waits here until the
 * picker's result comes back, or is answered with nothing when the page's view goes (remove).
 */
public class FileChooserManager {
    private static final String TAG = "FileChooserManager";
    public static final int REQUEST_FILE_CHOOSER = 1001;
    private static final FileChooserManager INSTANCE = new FileChooserManager();

    @Nullable
    private ValueCallback<Uri[]> pending;

    @NonNull
    public static FileChooserManager getInstance() {
        return INSTANCE;
    }

    /** Opens the system picker for the page; false (the page's default) when it cannot be opened. */
    public boolean handleFileChooser(@NonNull Fragment fragment, @NonNull ValueCallback<Uri[]> callback,
            @NonNull WebChromeClient.FileChooserParams params) {
        if (!fragment.isAdded()) {
            return false;
        }
        remove();
        pending = callback;
        try {
            fragment.startActivityForResult(params.createIntent(), REQUEST_FILE_CHOOSER);
        } catch (ActivityNotFoundException e) {
            Logger2.warn(TAG, "no file picker");
            pending = null;
            return false;
        }
        return true;
    }

    /** Answers the waiting page with the chosen files (null: none chosen). */
    public void fileChooserCallback(@Nullable Uri[] uris) {
        ValueCallback<Uri[]> callback = pending;
        pending = null;
        if (callback != null) {
            callback.onReceiveValue(uris);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == REQUEST_FILE_CHOOSER && pending != null) {
            fileChooserCallback(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        }
    }

    /** The page's view goes: a waiting page gets no files (a page waits for one answer only). */
    public void remove() {
        fileChooserCallback(null);
    }
}
