package com.belrozo.videobox.zr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ZmBaseModuleService;
import com.belrozo.videobox.dialog.ZMSimpleAlertDialog;
import com.belrozo.videobox.dialog.conf.PLinkErrorDialog;
import com.belrozo.videobox.dialog.conf.PLinkErrorDialog.Companion.PLinkError;

import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import app.scanqr.ScanQRCodeFragment;
import us.zoom.module.api.zr.IZmZRService;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ZmConfMgr;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zspaces.jni.ZMSpacesZRMgr;

/**
 * The app's side of pairing with a room system (route /zr/ZmZRService): the native room manager
 * (ZMSpacesZRMgr) hands its events here, and this service shows them on the pairing screens
 * (ZmPairRoomActivity for the room's local assets, ZmScanQRCodeActivity and the QR scanner).
 */
public class ZmZRService extends ZmBaseModuleService implements IZmZRService {
    private static final String TAG = "ZmZRService";

    /** Request code of the QR scanner when it reports through the fragment's onActivityResult. */
    private static final int REQUEST_SCAN_QR_CODE = 1030;
    /** The scanned text in the scanner's result (ScanQRCodeFragment). */
    private static final String ARG_RESULT_URL = "ARG_RESULT_URL";
    /** Pair status 0: no room paired (ZMSpacesZRMgr cancels the local-assets tasks on it). */
    private static final int PAIR_STATUS_UNPAIRED = 0;
    /** Pair statuses from this one up are failures (ZMSimpleAlertDialog.getPairErrorMessage). */
    private static final int PAIR_STATUS_FIRST_ERROR = 3;
    /** The pair-error status for "pairing turned off by the admin". */
    private static final int PAIR_ERROR_ADMIN_DISABLED = 5;

    /** The latest room info the native side sent (onUpdateRoomInfo); dropped on unpair and logout. */
    @Nullable
    private volatile byte[] mRoomInfo;

    /** The pages following the room detection and pairing (their detection changes come through ZmConfMgr). */
    private final CopyOnWriteArrayList<DetectZoomRoomListener> mDetectListeners = new CopyOnWriteArrayList<>();

    public ZmZRService() {
        super("MODULE_ZR");
    }

    @NonNull
    @Override
    public ZRDetectState getState() {
        return ZMSpacesZRMgr.getInstance().hasNearbyZR() ? ZRDetectState.Detected : ZRDetectState.Normal;
    }

    @Override
    public void addDetectZoomRoomListener(@NonNull DetectZoomRoomListener listener) {
        if (mDetectListeners.addIfAbsent(listener)) {
            ZmConfMgr.getInstance().addListener(listener);
        }
    }

    @Override
    public void removeDetectZoomRoomListener(@NonNull DetectZoomRoomListener listener) {
        mDetectListeners.remove(listener);
        ZmConfMgr.getInstance().removeListener(listener);
    }

    @Override
    public boolean isPairedWithRoom() {
        return ZMSpacesZRMgr.getInstance().isPaired();
    }

    @Nullable
    @Override
    public byte[] getDetectedResponseWithLatestShareCodeAndRoomJidBytes() {
        return mRoomInfo;
    }

    /** The app is in the background when none of its screens is in front. */
    @Override
    public boolean isAppInBackground() {
        return ZMActivity.getFrontActivity() == null;
    }

    /** The local-assets host can take a page unless it is closing after its page finished. */
    @Override
    public boolean isPairRoomActivityReady() {
        Activity activity = ZMActivity.getActivity(ZmPairRoomActivity.class.getName());
        return !(activity instanceof ZmPairRoomActivity) || !((ZmPairRoomActivity) activity).isDestroyingAfterFragment();
    }

    /**
     * Opens the QR scanner. With a launcher the result goes to the launcher's callback, without one
     * to the fragment's onActivityResult; both end in handleScanResult.
     */
    @Override
    public boolean scanQRCode(@NonNull Activity activity, @NonNull Fragment fragment,
            @Nullable ActivityResultLauncher<Intent> launcher) {
        if (activity.isFinishing() || !fragment.isAdded()) {
            return false;
        }
        Bundle args = new Bundle();
        args.putString("ARG_TITLE_TEXT", activity.getString(R.string.zm_qr_scan_code_289199));
        if (launcher == null) {
            SimpleActivity.show(fragment, ScanQRCodeFragment.class.getName(), args, REQUEST_SCAN_QR_CODE,
                    SimpleActivity.SHRINK_ENLAGE_ALPHA_ANIMA, false, 0);
            return true;
        }
        Intent intent = new Intent(activity, SimpleActivity.class);
        intent.putExtra(SimpleActivity.ARG_FRAGMENT_CLASS, ScanQRCodeFragment.class.getName());
        intent.putExtra(SimpleActivity.ARG_FRAGMENT_ARGUMENTS, args);
        intent.putExtra(SimpleActivity.ARG_ANIM_TYPE, SimpleActivity.SHRINK_ENLAGE_ALPHA_ANIMA);
        launcher.launch(intent);
        return true;
    }

    /** Hands a scanned code to the room manager, which pairs with the room it names. */
    @Override
    public void handleScanResult(@NonNull Fragment fragment, int resultCode, @Nullable Intent data) {
        String code = data == null ? null : data.getStringExtra(ARG_RESULT_URL);
        Logger2.info(TAG, "handleScanResult resultCode=" + resultCode + ", hasCode=" + !StringUtils.isEmpty(code));
        if (resultCode != Activity.RESULT_OK || StringUtils.isEmpty(code)) {
            return;
        }
        if (!ZMSpacesZRMgr.getInstance().scanQRCode(false, code, UUID.randomUUID().toString())) {
            Logger2.warn(TAG, "handleScanResult: the room manager did not take the code");
        }
    }

    /** Closes the pairing screens once the pairing flow is done. */
    @Override
    public void finishActivityAfterPair() {
        finishActivity(ZmScanQRCodeActivity.class);
        finishActivity(ZmPairRoomActivity.class);
    }

    @Override
    public void dismissPairRoomActivityByPage(int pairPage) {
        ZmPairRoomActivity.dismissLocalAssets(pairPage);
    }

    /** A signed-out user keeps no room: the pairing ends with the account. */
    @Override
    public void onLogout() {
        mRoomInfo = null;
        ZMSpacesZRMgr zrMgr = ZMSpacesZRMgr.getInstance();
        if (zrMgr.isPaired()) {
            zrMgr.unpair();
        }
    }

    @Override
    public void onPairStatusChanged(int status) {
        Logger2.info(TAG, "onPairStatusChanged status=" + status);
        if (status == PAIR_STATUS_UNPAIRED) {
            mRoomInfo = null;
        } else if (status >= PAIR_STATUS_FIRST_ERROR) {
            showPairError(status);
        }
        for (DetectZoomRoomListener listener : mDetectListeners) {
            if (status == PAIR_STATUS_UNPAIRED) {
                listener.onRoomUnpaired();
            } else if (status < PAIR_STATUS_FIRST_ERROR) {
                listener.onPairingChanged();
            }
        }
    }

    @Override
    public void onPairOptionChanged() {
        Logger2.info(TAG, "onPairOptionChanged allowInPT=" + ZMSpacesZRMgr.getInstance().isAllowPairInPT());
    }

    @Override
    public void onPairForbidden(int forbiddenEntrance) {
        Logger2.info(TAG, "onPairForbidden entrance=" + forbiddenEntrance);
        finishActivity(ZmScanQRCodeActivity.class);
        showPairError(PAIR_ERROR_ADMIN_DISABLED);
    }

    @Override
    public void onUpdateRoomInfo(@Nullable byte[] roomInfo) {
        mRoomInfo = roomInfo;
    }

    @Override
    public void onOpenZoomAppsFailed(@Nullable String appId, @Nullable String appName, boolean inMeeting, int result) {
        Logger2.warn(TAG, "onOpenZoomAppsFailed appId=" + appId + ", result=" + result);
    }

    @Override
    public void onSaveWBConsent(@Nullable String name, @Nullable String cookie) {
        Logger2.info(TAG, "onSaveWBConsent room=" + name);
    }

    /** The room saved (or failed to save) a whiteboard: the texts come resolved from the room manager. */
    @Override
    public void onSaveWBResult(@Nullable String startText, @Nullable String endText) {
        String text = (startText == null ? "" : startText) + (endText == null ? "" : endText);
        if (!StringUtils.isEmpty(text)) {
            ToastUtils.showToast(text);
        }
    }

    /** The room asked for a QR code: the scanner opens over the screen in front. */
    @Override
    public void onScanQRCode() {
        ZmScanQRCodeActivity.scanQRCode(ZMActivity.getFrontActivity());
    }

    /** The room asks to confirm the personal link it is about to join (exParams: that link). */
    @Override
    public void onShowConfirmPersonalLinkUI(@Nullable String exParams) {
        showPersonalLinkPrompt(PLinkError.NEED_CONFIRM_PLINK, exParams == null ? "" : exParams);
    }

    /** The room asks for a personal link (or meeting ID) to join. */
    @Override
    public void onShowInputPersonalLinkUI() {
        showPersonalLinkPrompt(PLinkError.NEED_INPUT_PLINK, "");
    }

    @Override
    public void onShowInputMeetingPasswordUI(boolean passwordFlag) {
        Logger2.info(TAG, "onShowInputMeetingPasswordUI passwordFlag=" + passwordFlag);
    }

    /** Shows or hides the room's local assets page over the screen in front. */
    @Override
    public void onShowLocalAssetsUI(boolean show, @Nullable String localAssetsPath, int pairPage) {
        ZmPairRoomActivity.showLocalAssets(ZMActivity.getFrontActivity(), show, localAssetsPath, pairPage);
    }

    @Override
    public void onZMCNotSupportAICRecordMeeting() {
        Logger2.info(TAG, "onZMCNotSupportAICRecordMeeting");
    }

    private static void showPersonalLinkPrompt(@NonNull PLinkError error, @NonNull String link) {
        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) {
            Logger2.warn(TAG, "no screen for the personal-link prompt " + error);
            return;
        }
        PLinkErrorDialog.Companion.show(activity, error.ordinal(), true, link);
    }

    private static void showPairError(int status) {
        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity != null) {
            ZMSimpleAlertDialog.showAlert(activity.getSupportFragmentManager(), ZMSimpleAlertDialog.TYPE_PAIR_ERROR, status);
        }
    }

    private static void finishActivity(@NonNull Class<? extends ZMActivity> activityClass) {
        Activity activity = ZMActivity.getActivity(activityClass.getName());
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
