package us.zoom.proguard;

import androidx.annotation.NonNull;

/** A download the core ran for the app (ZmPTCommonApp.downloadFileByUrl) finished: 0 is success, else the error. */
public abstract class DownloadListener {
    public abstract void OnDownloadCompleted(@NonNull String requestId, @NonNull String localFilePath, int result);
}
