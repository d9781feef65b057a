package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.hybrid.protos.ZmHybridProtos;

/**
 * The hybrid bridge's requests to the host of a web view kept without a screen (ReuseUniteLogic): page data,
 * messages to the page, navigation, storage and page events.
 */
public interface HybridBridgeCallback {
    @NonNull
    ZmHybridProtos.HttpsHeaders getHttpsHeaders();

    @NonNull
    String getUrl();

    @NonNull
    String getHomeUrl();

    void setZmdfFolderMap(@NonNull String userId, @NonNull String unionId, @NonNull String storageId);

    void openStorage(@NonNull String source, @NonNull String box, @NonNull String storageId);

    void openFolder(@NonNull String userId, @NonNull String unionId, @NonNull String storageId, @NonNull String folderId,
            boolean showVideo, boolean isShare);

    /** Runs a script in the page. */
    void sendJsMessage(@NonNull String text);

    boolean registerEvents(@NonNull String[] events, @NonNull EventCallback callback);

    boolean unregisterEvents(@NonNull String[] events, @NonNull EventCallback callback);

    void notifyReady();

    void setHomePage(@NonNull String identify, @NonNull String homeUrl, boolean supportHomePage);

    void navigate(@NonNull ZmHybridProtos.NavigateParam param);

    void navigateWithDomains(@NonNull ZmHybridProtos.NavigateParamWithDomains param);

    void startTimeout(int requestId, long timeout, long extra);

    void setLocalPathInfo(@NonNull ZmHybridProtos.LocalPathInfo param);

    void finish();

    @NonNull
    ZmHybridProtos.PerformanceMetrics getPerformanceMetrics();

    void setStatusBarColor(int color);

    void setRefreshEnabled(boolean enabled);

    void refresh();
}
