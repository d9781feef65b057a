package us.zoom.proguard;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The one file choice a web page has open (an input type=file): the page's callback waits here while the
 * chooser's permissions are asked and until the picker's result comes back, or is answered with nothing when
 * the page's view goes (remove).
 */
public class FileChooserManager {
    private static final String TAG = "FileChooserManager";
    public static final int REQUEST_FILE_CHOOSER = 1003;
    public static final int REQUEST_CHOOSER_PERMISSIONS = 1004;
    private static final FileChooserManager INSTANCE = new FileChooserManager();

    @Nullable
    private ValueCallback<Uri[]> pending;
    /** The choice waiting for its permissions: the picker opens for it once they are granted. */
    @Nullable
    private WebChromeClient.FileChooserParams pendingParams;

    @NonNull
    public static FileChooserManager getInstance() {
        return INSTANCE;
    }

    /**
     * Asks for the permissions the chooser still needs, else opens the system picker for the page; false (the
     * page's default) when it cannot be opened.
     */
    public boolean handleFileChooser(@NonNull Fragment fragment, @NonNull ChooserHelper chooserHelper,
            @NonNull ValueCallback<Uri[]> callback, @NonNull WebChromeClient.FileChooserParams params) {
        if (!fragment.isAdded()) {
            return false;
        }
        remove();
        pending = callback;
        String[] missing = chooserHelper.getMissingPermissions(fragment.requireContext());
        if (missing.length > 0) {
            pendingParams = params;
            fragment.requestPermissions(missing, REQUEST_CHOOSER_PERMISSIONS);
            return true;
        }
        if (!openPicker(fragment, params)) {
            pending = null;
            return false;
        }
        return true;
    }

    private boolean openPicker(@NonNull Fragment fragment, @NonNull WebChromeClient.FileChooserParams params) {
        try {
            fragment.startActivityForResult(params.createIntent(), REQUEST_FILE_CHOOSER);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger2.warn(TAG, "no file picker");
            return false;
        }
    }

    /** The answer to the chooser's permissions: all granted opens the picker, else the page gets no files. */
    public void onRequestPermissionsResult(@NonNull Fragment fragment, int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        WebChromeClient.FileChooserParams params = pendingParams;
        if (requestCode != REQUEST_CHOOSER_PERMISSIONS || params == null || pending == null) {
            return;
        }
        pendingParams = null;
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (!granted || !fragment.isAdded()) {
            fileChooserCallback(null);
            return;
        }
        if (!openPicker(fragment, params)) {
            fileChooserCallback(null);
        }
    }

    /** Answers the waiting page with the chosen files (null: none chosen). */
    public void fileChooserCallback(@Nullable Uri[] uris) {
        ValueCallback<Uri[]> callback = pending;
        pending = null;
        pendingParams = null;
        if (callback != null) {
            callback.onReceiveValue(uris);
        }
    }

    public void onActivityResult(@NonNull Activity activity, int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == REQUEST_FILE_CHOOSER && pending != null) {
            fileChooserCallback(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        }
    }

    /** The page's view goes: a waiting page gets no files (a page waits for one answer only). */
    public void remove() {
        fileChooserCallback(null);
    }
}
