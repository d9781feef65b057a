/*
 * Gives native code one shared object for its callbacks. Every sink call is passed unchanged to an
 * OnZoomNativeCallImpl, and this class holds that one instance for its whole life. A
 * ViewModelProvider bound here reaches the implementation and stays there until it is unbound.
 * initialize starts the native side through nativeInit. There is no check on call order, so sinks
 * that fire before a provider is bound go to an implementation that has no provider.
 */
package us.zoom.zapp.internal.jni.onzoom;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.proguard.Logger2;

public class OnZoomNativeCall extends AbsOnZoomNativeCall {

    private static final String TAG = "OnZoomNativeCall";
    @NonNull
    private final AbsOnZoomNativeCall mBase;

    @Nullable
    private static OnZoomNativeCall instance = null;

    /**
     * Synchronized so that when several threads make the first call at once, only one instance is
     * created; later calls return the cached one.
     */
    @NonNull
    public static synchronized OnZoomNativeCall getInstance() {
        if (instance == null) {
            instance = new OnZoomNativeCall();
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain this class, and the single implementation
     * is created here.
     */
    private OnZoomNativeCall() {
        mBase = new OnZoomNativeCallImpl();
    }

    @Override
    public void bindViewModelProvider(@NonNull ViewModelProvider vmp) {
        mBase.bindViewModelProvider(vmp);
    }

    @Override
    public void unbindViewModelProvider() {
        mBase.unbindViewModelProvider();
    }

    /**
     * Has no guard against repeat calls, so each call logs and runs nativeInit again.
     */
    public void initialize() {
        Logger2.debug(TAG, "initialize");
        nativeInit();
    }

    /**
     * Declared native, so its body comes from a JNI library; calling it before that library is
     * loaded throws UnsatisfiedLinkError.
     */
    private native void nativeInit();


    /**
     * This and the sink overrides below pass arguments and results straight to mBase, so their
     * null handling and return values are exactly those of the implementation.
     */
    @Override
    public boolean sinkCheckFileStatus(@Nullable String filePath) {
        return mBase.sinkCheckFileStatus(filePath);
    }

    @Override
    @NonNull
    public String sinkGetDownloadFilePath(@Nullable String fileName) {
        return mBase.sinkGetDownloadFilePath(fileName);
    }

    @Override
    public boolean sinkOnCommonNotificationToLobby(@Nullable String data) {
        return mBase.sinkOnCommonNotificationToLobby(data);
    }

    @Override
    public void sinkOnGetAppContextDoneCall(@Nullable String reqId) {
        mBase.sinkOnGetAppContextDoneCall(reqId);
    }

    @Override
    public void sinkOnJ2cCloseLobby(@Nullable String reqId, @Nullable String appId) {
        mBase.sinkOnJ2cCloseLobby(reqId, appId);
    }

    @Override
    public void sinkOnJ2cLobbyPageLoad(@Nullable String reqId, @Nullable String appId) {
        mBase.sinkOnJ2cLobbyPageLoad(reqId, appId);
    }

    @Override
    public void sinkOnJ2cMinimizeLobby(@Nullable String reqId, @Nullable String appId) {
        mBase.sinkOnJ2cMinimizeLobby(reqId, appId);
    }

    @Override
    public void sinkOnJ2cScreenShot(@Nullable String reqId, @Nullable String appId) {
        mBase.sinkOnJ2cScreenShot(reqId, appId);
    }

    @Override
    public void sinkOnJoinNewLobby(@Nullable String reqId, @Nullable String appId) {
        mBase.sinkOnJoinNewLobby(reqId, appId);
    }

    @Override
    public boolean sinkOpenFile(@Nullable String filePath) {
        return mBase.sinkOpenFile(filePath);
    }

    @Override
    public void sinkScanHybridQRCode(@NonNull String reqId, @Nullable String eventJson) {
        mBase.sinkScanHybridQRCode(reqId, eventJson);
    }

    @Override
    public void sinkSetHybridHeader(@Nullable String eventJson) {
        mBase.sinkSetHybridHeader(eventJson);
    }

    @Override
    public void sinkSwitchZELobbyMode(@Nullable String eventJson) {
        mBase.sinkSwitchZELobbyMode(eventJson);
    }
}
