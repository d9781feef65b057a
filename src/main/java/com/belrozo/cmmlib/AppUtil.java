package com.belrozo.cmmlib;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;

import us.zoom.proguard.AppContextHolder;
import us.zoom.proguard.Logger2;

/** The app's data, cache and temporary-share folders. */
public final class AppUtil {

    private static final String TAG = "AppUtil";
    private static final String SHARE_TMP_DIR = "share_tmp";

    private AppUtil() {
    }

    @Nullable
    private static Context context() {
        return AppContextHolder.getContext();
    }

    @NonNull
    private static String ensureDir(@Nullable File dir) {
        if (dir == null) {
            return "";
        }
        if (!dir.exists() && !dir.mkdirs()) {
            Logger2.warn(TAG, "cannot create %s", dir.getAbsolutePath());
        }
        return dir.getAbsolutePath();
    }

    /** The app's cache folder; "" without a context. */
    @NonNull
    public static String getCachePath() {
        Context context = context();
        return context == null ? "" : ensureDir(context.getCacheDir());
    }

    /**
     * The app's data folder ("data" under the files folder).
     *
     * @param create create the folder when missing
     * @param endWithSeparator end the path with '/'
     */
    @NonNull
    public static String getDataPath(boolean create, boolean endWithSeparator) {
        Context context = context();
        if (context == null) {
            return "";
        }
        File dir = new File(context.getFilesDir(), "data");
        String path = create ? ensureDir(dir) : dir.getAbsolutePath();
        return endWithSeparator && !path.isEmpty() && !path.endsWith(File.separator) ? path + File.separator : path;
    }

    /** Folder for copies of content the user shares; emptied by delShareTmp. */
    @NonNull
    public static String getShareTmpPath() {
        Context context = context();
        return context == null ? "" : ensureDir(new File(context.getCacheDir(), SHARE_TMP_DIR));
    }

    /** Deletes one file of the share temporary folder; paths outside it are left alone. */
    public static void delShareTmp(@Nullable String path) {
        String root = getShareTmpPath();
        if (path == null || root.isEmpty()) {
            return;
        }
        File file = new File(path);
        try {
            if (file.getCanonicalPath().startsWith(new File(root).getCanonicalPath() + File.separator) && !file.delete()) {
                Logger2.warn(TAG, "cannot delete %s", path);
            }
        } catch (IOException e) {
            Logger2.warn(TAG, e, "delShareTmp failed");
        }
    }

    /** Creates an empty file named prefix + unique part + "." + ext in dir and returns its path; null on failure. */
    @Nullable
    public static String createTempFile(@NonNull String prefix, @Nullable String dir, @NonNull String ext) {
        if (dir == null || dir.isEmpty()) {
            return null;
        }
        File folder = new File(dir);
        ensureDir(folder);
        try {
            return File.createTempFile(prefix, "." + ext, folder).getAbsolutePath();
        } catch (IOException e) {
            Logger2.error(TAG, e, "createTempFile failed");
            return null;
        }
    }
}
