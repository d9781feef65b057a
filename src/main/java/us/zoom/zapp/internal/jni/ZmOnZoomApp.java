/*
 * Module for feature flag 8 that forwards the events lobby page's requests to native code and
 * holds the lobby logic object the lobby page binds. initialize sets up the OnZoomNativeCall
 * bridge and registers the native SDK before marking the module initialized. unInitialize clears
 * the flag before unregistering, and each of the two returns early when the module is already in
 * its target state. Most public methods are thin wrappers over the private native ones, passing
 * nullable strings through StringUtils.safeString first, because those native parameters are
 * marked non-null. The bound logic is consulted when the lobby loads and when a QR scan result
 * arrives.
 */
package us.zoom.zapp.internal.jni;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ZappBaseModule;
import us.zoom.zapp.internal.jni.onzoom.OnZoomNativeCall;
import us.zoom.zapp.onzoom.OnZoomLogic;
import us.zoom.zapp.onzoom.model.OnZoomHybridQrRequest;
import us.zoom.zapp.onzoom.model.OnZoomLobbyRequest;

/**
 * The events lobby (OnZoom) app, feature flag 8: the lobby page's calls into the core (load, minimize, return,
 * tokens and headers, tracking, pushes and notifications for the lobby) and the lobby logic the lobby page binds.
 */
public class ZmOnZoomApp extends ZappBaseModule {
    private static final String TAG = "ZmOnZoomApp";

    /**
     * Set by bind and cleared by unbind; null means no lobby page is bound, and then loading and
     * scan results skip the logic.
     */
    @Nullable
    private OnZoomLogic logic;

    @Override
    @NonNull
    public String getTag() {
        return TAG;
    }

    @Override
    public int featureFlag() {
        return 8;
    }

    @Override
    public void initialize() {
        // A repeated initialize does nothing, so the native bridge and SDK registration happen
        // once until unInitialize.
        if (isInitialized()) {
            return;
        }
        OnZoomNativeCall.getInstance().initialize();
        // The registration result is only logged; the module is still marked initialized even when
        // it is false.
        boolean register = registerOnZoomSdkImpl();
        Logger2.debug(TAG, "register res = " + register);
        super.initialize();
    }

    @Override
    public void unInitialize() {
        if (!isInitialized()) {
            return;
        }
        // The flag is cleared before unregistering, the reverse of initialize, so isInitialized
        // already reports false while the native SDK is being unregistered.
        super.unInitialize();
        unregisterOnZoomSdkImpl();
    }

    public void bind(@NonNull OnZoomLogic logic) {
        this.logic = logic;
    }

    public void unbind() {
        this.logic = null;
    }

    @Nullable
    public OnZoomLogic getLogic() {
        return logic;
    }

    /** Loads the lobby into the lobby page; the bound lobby then has its UI loaded. */
    public void loadOnZoomLobbyUI(@NonNull String appId, @NonNull String targetUrl, long appFeatureOptions) {
        // The logic is marked active before the native load is requested; without a bound logic
        // the lobby still loads.
        if (logic != null) {
            logic.setActive(true);
        }
        loadOnZoomLobbyUIImpl(appId, targetUrl, appFeatureOptions);
    }

    public void releaseOnZoomUISink(boolean isRefresh) {
        releaseOnZoomUISinkImpl(isRefresh);
    }

    public void onMinimizeEvent(@NonNull String reqId) {
        onMinimizeEventImpl(reqId);
    }

    public void onReturnToLobby(@NonNull String reqId) {
        onReturnToLobbyImpl(reqId);
    }

    /** The in-person title bar asks the lobby page for the hybrid event's info. */
    public void onHybridInfoEvent(@NonNull String reqId) {
        onHybridInfoEventImpl(reqId);
    }

    /** The scan result answers the lobby page's open scan request; without one it is dropped. */
    public void onHybridScanQRCode(@Nullable String result) {
        // takeScanQrRequest is called once, and the chain stops at the first missing link: no
        // logic, no pending request, no lobby request or no request id. Example: a bound logic
        // with no pending scan gives request null, so reqId is null and the result is logged and
        // dropped.
        OnZoomHybridQrRequest request = logic == null ? null : logic.takeScanQrRequest();
        OnZoomLobbyRequest lobbyRequest = request == null ? null : request.getLobbyRequest();
        String reqId = lobbyRequest == null ? null : lobbyRequest.getReqId();
        if (StringUtils.isEmpty(reqId)) {
            Logger2.debug(TAG, "onHybridScanQRCode: no scan request");
            return;
        }
        // A null result is passed on as a safe string so that the scan answer still reaches the
        // native request.
        onHybridScanQRCodeImpl(reqId, StringUtils.safeString(result));
    }

    /** Paired (true) with a room system or not, with the room's detect response. */
    public void onPairingStatusChange(boolean paired, @Nullable byte[] detectedResponse) {
        // A null detect response becomes an empty byte array, so a change without a response still
        // reaches the native side.
        onPairingStatusChangeImpl(paired, detectedResponse == null ? new byte[0] : detectedResponse);
    }

    /** When (ms since the epoch) the lobby window token is due for refresh; 0 without one. */
    public long getLobbyRefreshTimeInMS() {
        return getLobbyRefreshTimeInMSImpl();
    }

    public void refreshLobbyWindowToken(boolean force) {
        refreshLobbyWindowTokenImpl(force);
    }

    public void resumeRefreshLobbyToken() {
        resumeRefreshLobbyTokenImpl();
    }

    public void stopRefreshLobbyToken() {
        stopRefreshLobbyTokenImpl();
    }

    public void clearRequestLobbyParam() {
        clearRequestLobbyParamImpl();
    }

    public void invalidateOnZoomEventXAuthToken(@NonNull String authId) {
        invalidateOnZoomEventXAuthTokenImpl(authId);
    }

    @NonNull
    public String getLobbyWindowToken() {
        // The native getters are marked nullable; each of these four wrappers runs the result
        // through safeString to keep its @NonNull contract.
        return StringUtils.safeString(getLobbyWindowTokenImpl());
    }

    @NonNull
    public String getDefaultClientCap() {
        return StringUtils.safeString(getDefaultClientCapImpl());
    }

    @NonNull
    public String getZMCID() {
        return StringUtils.safeString(getZMCIDImpl());
    }

    @NonNull
    public String getZMDID() {
        return StringUtils.safeString(getZMDIDImpl());
    }

    public boolean isLobbyUserIdSameAsLoginUserId() {
        return isLobbyUserIdSameAsLoginUserIdImpl();
    }

    public void provideOnZoomEventTracking(int eventId, int status, @Nullable String trackingId) {
        // Only trackingId is normalized; eventId and status pass through unchanged.
        provideOnZoomEventTrackingImpl(eventId, status, StringUtils.safeString(trackingId));
    }

    /**
     * Both push handlers normalize only the data string and return the native boolean as is.
     */
    public boolean Notify_Zpns_OnPushGetOfflineZESettingData(@Nullable String data, long reqTime, long expireTime) {
        return notifyOnPushGetOfflineZESettingDataImpl(StringUtils.safeString(data), reqTime, expireTime);
    }

    public boolean Notify_Zpns_OnPushSetOfflineZESettingData(@Nullable String data, long reqTime) {
        return notifyOnPushSetOfflineZESettingDataImpl(StringUtils.safeString(data), reqTime);
    }

    public void jsSdkCallResultForZoomEvents(@Nullable String reqId, @Nullable String result, @Nullable String error) {
        jsSdkCallResultForZoomEventsImpl(StringUtils.safeString(reqId), StringUtils.safeString(result),
                StringUtils.safeString(error));
    }

    /**
     * Unlike its neighbors, json is passed as it is, so callers must not pass null.
     */
    public void notifyOnCommonNotificationToLobby(@NonNull String json) {
        notifyOnCommonNotificationToLobbyImpl(json);
    }

    public void notifyOnZoomJoinStatusChange(@Nullable String status, @Nullable String data) {
        notifyOnZoomJoinStatusChangeImpl(StringUtils.safeString(status), StringUtils.safeString(data));
    }

    public void notifyParingStatusChange(@Nullable String data) {
        notifyParingStatusChangeImpl(StringUtils.safeString(data));
    }

    public void onGetZETokenWithFileIdDone(@Nullable String reqId, @Nullable String fileId, @Nullable String token) {
        onGetZETokenWithFileIdDoneImpl(StringUtils.safeString(reqId), StringUtils.safeString(fileId),
                StringUtils.safeString(token));
    }

    /**
     * These private native methods are reached only through the public methods of this class.
     */
    private native boolean registerOnZoomSdkImpl();

    private native boolean unregisterOnZoomSdkImpl();

    private native void loadOnZoomLobbyUIImpl(@NonNull String appId, @NonNull String targetUrl, long appFeatureOptions);

    private native void releaseOnZoomUISinkImpl(boolean isRefresh);

    private native void onMinimizeEventImpl(@NonNull String reqId);

    private native void onReturnToLobbyImpl(@NonNull String reqId);

    private native void onHybridInfoEventImpl(@NonNull String reqId);

    private native void onHybridScanQRCodeImpl(@NonNull String reqId, @NonNull String result);

    private native void onPairingStatusChangeImpl(boolean paired, @NonNull byte[] detectedResponse);

    private native long getLobbyRefreshTimeInMSImpl();

    private native void refreshLobbyWindowTokenImpl(boolean force);

    private native void resumeRefreshLobbyTokenImpl();

    private native void stopRefreshLobbyTokenImpl();

    private native void clearRequestLobbyParamImpl();

    private native void invalidateOnZoomEventXAuthTokenImpl(@NonNull String authId);

    @Nullable
    private native String getLobbyWindowTokenImpl();

    @Nullable
    private native String getDefaultClientCapImpl();

    @Nullable
    private native String getZMCIDImpl();

    @Nullable
    private native String getZMDIDImpl();

    private native boolean isLobbyUserIdSameAsLoginUserIdImpl();

    private native void provideOnZoomEventTrackingImpl(int eventId, int status, @NonNull String trackingId);

    private native boolean notifyOnPushGetOfflineZESettingDataImpl(@NonNull String data, long reqTime, long expireTime);

    private native boolean notifyOnPushSetOfflineZESettingDataImpl(@NonNull String data, long reqTime);

    private native void jsSdkCallResultForZoomEventsImpl(@NonNull String reqId, @NonNull String result,
            @NonNull String error);

    private native void notifyOnCommonNotificationToLobbyImpl(@NonNull String json);

    private native void notifyOnZoomJoinStatusChangeImpl(@NonNull String status, @NonNull String data);

    private native void notifyParingStatusChangeImpl(@NonNull String data);

    private native void onGetZETokenWithFileIdDoneImpl(@NonNull String reqId, @NonNull String fileId,
            @NonNull String token);
}
