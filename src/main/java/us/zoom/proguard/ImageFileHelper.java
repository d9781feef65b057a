package us.zoom.proguard;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.io.File;

/**
 * The image a page picked (a content Uri), copied into the app's cache so the page can read it by
 * path; one image at a time, the copy is deleted when the selection is cleared or replaced.
 */
public class ImageFileHelper {
    private static final String TAG = "ImageFileHelper";
    private static final String DIR_NAME = "picked_images";

    /** The picked image on the device: its path and its display name. */
    public interface FileSelectionCallback {
        void onResult(@NonNull String path, @NonNull String fileName);
    }

    @NonNull
    private final Fragment fragment;
    @Nullable
    private String selectedPath;

    public ImageFileHelper(@NonNull Fragment fragment) {
        this.fragment = fragment;
    }

    /** Copies the image at uri into the cache and hands its path on; nothing is called when it cannot be read. */
    public void resolveUri(@NonNull Uri uri, @NonNull FileSelectionCallback callback) {
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        String dir = new File(context.getCacheDir(), DIR_NAME).getAbsolutePath();
        String path = FileUtils.copyUriToDir(context, uri, dir);
        if (path == null) {
            Logger2.error(TAG, "resolveUri: cannot read %s", uri);
            return;
        }
        if (selectedPath != null && !selectedPath.equals(path)) {
            FileUtils.deleteFile(selectedPath);
        }
        selectedPath = path;
        callback.onResult(path, new File(path).getName());
    }

    /** Deletes the copy of the picked image. */
    public void clearSelection() {
        if (selectedPath != null) {
            FileUtils.deleteFile(selectedPath);
            selectedPath = null;
        }
    }
}
