package us.zoom.module.api.zr;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.bridge.template.IZmService;
import us.zoom.proguard.ZRMgrListener;

/**
 * Pairing with a room system: the detection state, the pair-by-QR flow, and the native events of the
 * pairing (status, room info, whiteboard saving, personal link and password prompts) that the
 * screens of the main app show.
 */
public interface IZmZRService extends IZmService {

    /** Whether a room was detected nearby (Normal: none). */
    enum ZRDetectState {
        Normal,
        Detected
    }

    /**
     * Told when the detection state changes (onDetectZoomRoomStateChange), when the paired room goes, and when a
     * pairing is made or changes; the listener reads the new state from the service.
     */
    interface DetectZoomRoomListener extends ZRMgrListener {
        void onRoomUnpaired();

        void onPairingChanged();
    }

    @NonNull
    ZRDetectState getState();

    void addDetectZoomRoomListener(@NonNull DetectZoomRoomListener listener);

    void removeDetectZoomRoomListener(@NonNull DetectZoomRoomListener listener);

    boolean isPairedWithRoom();

    /** The detection response (share code and room jid) of the latest detection, serialized. */
    @Nullable
    byte[] getDetectedResponseWithLatestShareCodeAndRoomJidBytes();

    boolean isAppInBackground();

    boolean isPairRoomActivityReady();

    /** Starts the QR scanner for pairing; false when it cannot start. */
    boolean scanQRCode(@NonNull Activity activity, @NonNull Fragment fragment,
            @Nullable ActivityResultLauncher<Intent> launcher);

    void handleScanResult(@NonNull Fragment fragment, int resultCode, @Nullable Intent data);

    void finishActivityAfterPair();

    void dismissPairRoomActivityByPage(int pairPage);

    void onLogout();

    void onPairStatusChanged(int status);

    void onPairOptionChanged();

    void onPairForbidden(int forbiddenEntrance);

    void onUpdateRoomInfo(@Nullable byte[] roomInfo);

    void onOpenZoomAppsFailed(@Nullable String appId, @Nullable String appName, boolean inMeeting, int result);

    void onSaveWBConsent(@Nullable String name, @Nullable String cookie);

    void onSaveWBResult(@Nullable String startText, @Nullable String endText);

    void onScanQRCode();

    void onShowConfirmPersonalLinkUI(@Nullable String exParams);

    void onShowInputPersonalLinkUI();

    void onShowInputMeetingPasswordUI(boolean passwordFlag);

    void onShowLocalAssetsUI(boolean show, @Nullable String localAssetsPath, int pairPage);

    void onZMCNotSupportAICRecordMeeting();
}
