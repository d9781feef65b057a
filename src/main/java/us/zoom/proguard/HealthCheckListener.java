package us.zoom.proguard;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.docs.bridge.tocpp.IPtZoomDocs;
import us.zoom.hybrid.protos.ZmHybridProtos;

/**
 * Java side of one unified web view's native sink (created by UniteHolder when a controller is set up,
 * released when it is destroyed). Page messages, loads, visibility, touches, keyboard geometry and the
 * health checks go to the native core; it answers the preload script, zmdf paths, file ids and error
 * code texts.
 */
public class HealthCheckListener {
    /** errorCode of a zmdf path the native core did not translate. */
    public static final int ZMDF_NOT_TRANSLATED = 1;

    @NonNull
    private final String webViewId;
    private long nativeHandle;

    public HealthCheckListener(@NonNull String webViewId) {
        this.webViewId = webViewId;
    }

    @NonNull
    public String getWebViewId() {
        return webViewId;
    }

    /** Creates the native peer with the serialized UnifyWebViewInitPara. */
    public void init(@NonNull byte[] initPara) {
        nativeHandle = nativeInit(webViewId, initPara);
    }

    public void release() {
        if (nativeHandle != 0) {
            nativeRelease(nativeHandle);
            nativeHandle = 0;
        }
    }

    /** A page message that no app callback handled. */
    public void handleWebMessage(@NonNull String message, @NonNull String url) {
        nativeOnWebMessage(nativeHandle, message, url);
    }

    public void onLoadUrl(@NonNull String url) {
        nativeOnLoadUrl(nativeHandle, url);
    }

    public void onWebViewVisibilityChanged(boolean visible) {
        nativeOnVisibilityChanged(nativeHandle, visible);
    }

    public void onRecvWebInteractiveEvent(@NonNull MotionEvent event) {
        nativeOnInteractiveEvent(nativeHandle, event.getActionMasked());
    }

    /** Serialized UnifyWebViewKeyboardRect of the keyboard now shown (empty rect: hidden). */
    public void onKeyboardRectChanged(@NonNull byte[] keyboardRect) {
        nativeOnKeyboardRectChanged(nativeHandle, keyboardRect);
    }

    /** True when the native core handled the event itself. */
    public boolean onUnifyWebViewEvent(int event, @Nullable String data) {
        return nativeOnUnifyWebViewEvent(nativeHandle, event, data);
    }

    @Nullable
    public String onGetPreloadJavascript() {
        return nativeGetPreloadJavascript(nativeHandle);
    }

    @NonNull
    public ZmdfPath onTranslateZmdfPath(@NonNull String zmdfUrl) {
        String path = nativeTranslateZmdfPath(nativeHandle, zmdfUrl);
        if (path == null || path.isEmpty()) {
            return new ZmdfPath(ZMDF_NOT_TRANSLATED, "");
        }
        return new ZmdfPath(0, path);
    }

    @Nullable
    public String onGetHttpsFetchInterruptPath() {
        return nativeGetHttpsFetchInterruptPath(nativeHandle);
    }

    /**
     * Registers a local file (type 1) for this web view's page with the docs core of the main process
     * (PtZoomDocsBridge.registerFilePathId); the id the page knows it by, null when refused or without that bridge.
     */
    @Nullable
    public String onRegisterFilePathId(int type, @Nullable String filePath) {
        IPtZoomDocs docs = ZoomDocsManager.getPtZoomDocs();
        return filePath == null || docs == null ? null : docs.registerFilePathId(webViewId, filePath);
    }

    /** The file (path or content uri) a picked file id stands for; "" when unknown. */
    @NonNull
    public String onGetFilePickerFilePath(@Nullable String pathId) {
        String path = pathId == null ? null : nativeGetFilePickerFilePath(nativeHandle, pathId);
        return path == null ? "" : path;
    }

    public void onPageShowBlankDetected(@NonNull String requestId, int reason, @Nullable String url) {
        nativeOnPageShowBlankDetected(nativeHandle, requestId, reason, url);
    }

    public void onCheckPageShowBlank(@NonNull String requestId, @NonNull Bitmap bitmap, @Nullable String url) {
        nativeOnCheckPageShowBlank(nativeHandle, requestId, bitmap, url);
    }

    @Nullable
    public String onGetErrorCodeMessage(int errorCode) {
        return nativeGetErrorCodeMessage(nativeHandle, errorCode);
    }

    public void removeCall(@NonNull String requestId) {
        nativeRemoveCall(nativeHandle, requestId);
    }

    public void setZmdfFolderMap(@NonNull String domain, @NonNull String rootFolder, @NonNull String constraintFileTypes) {
        nativeSetZmdfFolderMap(nativeHandle, domain, rootFolder, constraintFileTypes);
    }

    public void onThemeChanged(@NonNull String theme) {
        nativeOnThemeChanged(nativeHandle, theme);
    }

    public void setInMeetingState(int inMeetingState) {
        nativeSetInMeetingState(nativeHandle, inMeetingState);
    }

    public void onStartHeartbeatMonitoring(int heartbeatInterval, int timeout, int maxRetryTimes) {
        nativeStartHeartbeatMonitoring(nativeHandle, heartbeatInterval, timeout, maxRetryTimes);
    }

    public void onStopHeartbeatMonitoring() {
        nativeStopHeartbeatMonitoring(nativeHandle);
    }

    /** The page asks for a new window: the id of the web view the native core opened for it, null when refused. */
    @Nullable
    public String onWindowOpenRequested(@NonNull ZmHybridProtos.OpenUrlWithNewWindowParam param) {
        String id = nativeOnWindowOpenRequested(nativeHandle, param.toByteArray());
        return id == null || id.isEmpty() ? null : id;
    }

    /** One captured frame of the shared page. */
    public void onCaptureOneFrameImage(@NonNull Bitmap bitmap) {
        nativeOnCaptureOneFrameImage(nativeHandle, bitmap);
    }

    /** The host shows the error page of the given error type. */
    public void onErrorPageShown(int errorType) {
        nativeOnErrorPageShown(nativeHandle, errorType);
    }

    /** A zmdf url translated to a local file: errorCode 0 and its path, or an error code. */
    public static class ZmdfPath {
        private final int errorCode;
        @NonNull
        private final String outPath;

        public ZmdfPath(int errorCode, @NonNull String outPath) {
            this.errorCode = errorCode;
            this.outPath = outPath;
        }

        public int getErrorCode() {
            return errorCode;
        }

        @NonNull
        public String getOutPath() {
            return outPath;
        }
    }

    private native long nativeInit(String webViewId, byte[] initPara);
    private native void nativeRelease(long handle);
    private native void nativeOnWebMessage(long handle, String message, String url);
    private native void nativeOnLoadUrl(long handle, String url);
    private native void nativeOnVisibilityChanged(long handle, boolean visible);
    private native void nativeOnInteractiveEvent(long handle, int action);
    private native void nativeOnKeyboardRectChanged(long handle, byte[] keyboardRect);
    private native boolean nativeOnUnifyWebViewEvent(long handle, int event, String data);
    private native String nativeGetPreloadJavascript(long handle);
    private native String nativeTranslateZmdfPath(long handle, String zmdfUrl);
    private native String nativeGetHttpsFetchInterruptPath(long handle);
    private native String nativeGetFilePickerFilePath(long handle, String pathId);
    private native void nativeOnPageShowBlankDetected(long handle, String requestId, int reason, String url);
    private native void nativeOnCheckPageShowBlank(long handle, String requestId, Bitmap bitmap, String url);
    private native String nativeGetErrorCodeMessage(long handle, int errorCode);
    private native void nativeRemoveCall(long handle, String requestId);
    private native void nativeSetZmdfFolderMap(long handle, String domain, String rootFolder, String constraintFileTypes);
    private native void nativeOnThemeChanged(long handle, String theme);
    private native void nativeSetInMeetingState(long handle, int inMeetingState);
    private native void nativeStartHeartbeatMonitoring(long handle, int heartbeatInterval, int timeout, int maxRetryTimes);
    private native void nativeStopHeartbeatMonitoring(long handle);
    private native String nativeOnWindowOpenRequested(long handle, byte[] param);
    private native void nativeOnCaptureOneFrameImage(long handle, Bitmap bitmap);
    private native void nativeOnErrorPageShown(long handle, int errorType);
}
