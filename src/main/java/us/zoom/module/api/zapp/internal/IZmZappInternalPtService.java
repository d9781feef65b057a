package us.zoom.module.api.zapp.internal;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

import us.zoom.proguard.LobbyParamsHolder.LobbyParams;

/** The apps (zapp) module's service of the PT process: it also carries the phone app's and events' web pages. */
public interface IZmZappInternalPtService extends IZmZappInternalService {

    /** The events sign-in (verification) page. */
    @Nullable
    Fragment getZEAuthFragmentInstance();

    /** Sends an event of the phone app (a push-to-talk channel's status change) to its web page. */
    void sendEventToWeb(int eventType, @Nullable String channelId, int status, long timestamp, @Nullable String userName,
            @Nullable String userJid);

    /** Answers a JS request of the phone app's web page. */
    void sendResultToWeb(@Nullable String jsReqId, @Nullable String channelId, @Nullable String errMsg, int errCode);

    /** The phone app's JS request now waiting for an answer and its channel (null when none waits). */
    @Nullable
    Pair<String, String> getCurrentJsReqIdAndChannelId();

    /** The events lobby open now (null without one). */
    @Nullable
    LobbyParams getCurrentLobbyParams();

    /** The events lobbies kept minimized (null without a lobby). */
    @Nullable
    List<LobbyParams> getMinimizeLobbyParams();

    /** Whether the events lobby has a window of its own open. */
    boolean isZoomLobbyWindowOpened();

    /** Marks the open events lobby as finished. */
    void makeZEForceFinished();

    /** Opens an events page the core asks for in a web view (url, the page's action). */
    void onZECommonBizOpenInWebView(@NonNull String url, @NonNull String webViewAction);

    /** The core's answer to joining an events lobby (result "fail" or another). */
    void onNotifyJoinLobbyResult(long reqId, @Nullable String result, @Nullable String lobbyId);

    /** Hands the result (or error) of an events JS SDK call to the events app. */
    void jsSdkCallResultForZoomEvents(@Nullable String reqId, @Nullable String result, @Nullable String error);

    /** Hands the token the core fetched for a file to the events app. */
    void onGetZETokenWithFileIdDone(@Nullable String reqId, @Nullable String fileId, @Nullable String token);

    /** A common notification for the events lobby (JSON). */
    void notifyOnCommonNotificationToLobby(@Nullable String message);

    /** A QR code scanned for the hybrid (events) app. */
    void notifyOnHybridScanQrCode(@Nullable String result);

    /** The join state of an events session changed (state, its data). */
    void notifyOnZoomJoinStatusChange(@Nullable String status, @Nullable String data);

    /** The pairing state with a room changed. */
    void notifyParingStatusChange(@Nullable String status);

    /** A push notification of the events service (JSON with a "category"). */
    void notify_Zpns_OnZoomEventsNotication(@Nullable String message);

    /** A push asking for the offline events settings; false when no events app takes it. */
    boolean Notify_Zpns_OnPushGetOfflineZESettingData(@Nullable String data, long reqTime, long expireTime);

    /** A push setting the offline events settings; false when no events app takes it. */
    boolean Notify_Zpns_OnPushSetOfflineZESettingData(@Nullable String data, long reqTime);
}
