/*
 * A transient activity that starts the pair-room QR code scan flow. It closes when the scan
 * fragment finishes, when a defined orientation arrives in a configuration change, or when the
 * room detect state becomes Detected. scanQRCode() launches it and flags whether a meeting is in
 * progress, and onCreate() and onNewIntent() pass that flag to PairRoomLauncher.scanQRCode. The
 * state listener is added in onCreate() after the mainboard check and removed in onDestroy().
 */
package com.belrozo.videobox.zr;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;

import us.zoom.module.api.zr.IZmZRService;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.EventTaskManager;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.PairRoomLauncher;
import us.zoom.proguard.ZRCFragmentListener;
import us.zoom.proguard.ZRMgrListener;
import us.zoom.proguard.ZmConfMgr;
import us.zoom.uicommon.activity.ZMActivity;

public class ZmScanQRCodeActivity extends ZMActivity implements ZRCFragmentListener {

    private static final String TAG = "ZmScanQRCodeActivity";

    private static final String ARG_SCAN_QR_IN_MEETING = "scan_qr_in_meeting";

    private void handleIntent(Intent intent) {
        // A missing extra reads as false, so scanQRCode only has to put the flag when a meeting is
        // in progress.
        final boolean isInMeeting = intent.getBooleanExtra(ARG_SCAN_QR_IN_MEETING, false);
        Logger2.info(TAG, "handleIntent isInMeeting=" + isInMeeting);
        PairRoomLauncher.scanQRCode(this, isInMeeting);
    }

    public static void scanQRCode(@Nullable final ZMActivity activity) {
        // A null caller is ignored. Unlike showLocalAssets, the result of the start is not
        // checked.
        if (activity == null) {
            return;
        }
        Logger2.info(TAG, "scanQRCode activity=" + activity.getClass().getSimpleName());

        final Intent intent = new Intent(activity, ZmScanQRCodeActivity.class);
        if (ZmConfMgr.getInstance().isInMeeting()) {
            intent.putExtra(ARG_SCAN_QR_IN_MEETING, true);
        }
        ActivityLauncher.startActivity(activity, intent);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any defined orientation ends the scan activity.
        if (newConfig.orientation != Configuration.ORIENTATION_UNDEFINED) {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        // Finishes at once while the mainboard is missing or not initialized. A null intent
        // returns before the listener is added.
        if (mainboard == null || !mainboard.isInitialized()) {
            finish();
            return;
        }
        final Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // Skipped on recreation so a restored activity does not start a second scan; onNewIntent
        // still starts one for each new intent.
        if (savedInstanceState == null) {
            handleIntent(intent);
        }
        ZmConfMgr.getInstance().addListener(mZRMgrListener);
    }

    @Override
    public void onDestroy() {
        ZmConfMgr.getInstance().removeListener(mZRMgrListener);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger2.info(TAG, "onNewIntent");
        handleIntent(intent);
    }

    @Override
    public void onZRCFragmentFinished() {
        Logger2.info(TAG, "onZRCFragmentFinished");
        finish();
    }


    /**
     * Mirrors the pair-room listener with the opposite test: here the Detected state finishes the
     * activity. The check is posted through the EventTaskManager and acts only on a
     * ZmScanQRCodeActivity target.
     */
    private final ZRMgrListener mZRMgrListener = new ZRMgrListener() {
        @Override
        public void onDetectZoomRoomStateChange() {
            Logger2.info(TAG, "onDetectZoomRoomStateChange listened by " +
                    "ZmScanQRCodeActivity");
            final EventTaskManager eventTaskManager = getEventTaskManager();
            if (eventTaskManager == null) {
                return;
            }
            final String taskName = "ZmScanQRCodeActivity_onDetectZoomRoomStateChange";
            eventTaskManager.post(taskName, new EventTask() {

                @Override
                public void run(@NonNull EventTarget target) {
                    if (target instanceof ZmScanQRCodeActivity) {
                        Logger2.info(TAG, "onDetectZoomRoomStateChange Impl, state=" + ZmConfMgr.getInstance()
                                .getZRDetectState());
                        if (ZmConfMgr.getInstance().getZRDetectState() == IZmZRService.ZRDetectState.Detected) {
                            finish();
                        }
                    }
                }

            });
        }

    };
}
