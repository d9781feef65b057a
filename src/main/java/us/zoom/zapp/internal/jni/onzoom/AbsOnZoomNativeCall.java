/*
 * Declares the callbacks that native events lobby code invokes on the Java side, as abstract
 * methods a concrete bridge implements, together with the JNI callback lifecycle interface. Nearly
 * every parameter is nullable, so implementations must cope with missing request ids, app ids,
 * paths and JSON. sinkScanHybridQRCode's request id is the only non-null parameter.
 */
package us.zoom.zapp.internal.jni.onzoom;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zapp.jni.common.IZappJNICallBackLifeCycle;

/** The native events lobby's calls into Java (files, lobby requests, hybrid header and QR scan). */
public abstract class AbsOnZoomNativeCall implements IZappJNICallBackLifeCycle {
    public abstract boolean sinkCheckFileStatus(@Nullable String filePath);

    /**
     * Must return a non-null path even when the file name is null.
     */
    @NonNull
    public abstract String sinkGetDownloadFilePath(@Nullable String fileName);

    public abstract boolean sinkOnCommonNotificationToLobby(@Nullable String data);

    public abstract void sinkOnGetAppContextDoneCall(@Nullable String reqId);

    public abstract void sinkOnJ2cCloseLobby(@Nullable String reqId, @Nullable String appId);

    public abstract void sinkOnJ2cLobbyPageLoad(@Nullable String reqId, @Nullable String appId);

    public abstract void sinkOnJ2cMinimizeLobby(@Nullable String reqId, @Nullable String appId);

    public abstract void sinkOnJ2cScreenShot(@Nullable String reqId, @Nullable String appId);

    public abstract void sinkOnJoinNewLobby(@Nullable String reqId, @Nullable String appId);

    public abstract boolean sinkOpenFile(@Nullable String filePath);

    public abstract void sinkScanHybridQRCode(@NonNull String reqId, @Nullable String eventJson);

    public abstract void sinkSetHybridHeader(@Nullable String eventJson);

    public abstract void sinkSwitchZELobbyMode(@Nullable String eventJson);
}
