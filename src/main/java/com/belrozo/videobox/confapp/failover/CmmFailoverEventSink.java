/*
 * Singleton that reacts to two conference commands, 323 and 324, and acts only for conference
 * instance type 1. Command 323 records the reload start time and releases conference, video,
 * render, camera and Zapp UI state. Command 324 notifies the session holder and checks the front
 * activity. If the front activity is the conference activity, it asks for that activity to be
 * recreated, passing the time elapsed since mReloadStartTime. Any other activity is finished, and
 * the check runs again every 100 ms through the main-thread handler.
 */
package com.belrozo.videobox.confapp.failover;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.a;

import com.belrozo.videobox.confapp.feature.IZmMultiConfEventCallback;
import com.belrozo.videobox.confapp.feature.ZmBaseMultiConfEventSink;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.ui.ZmConfActivity;

import us.zoom.common.render.units.RenderUnitsManager;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.module.api.zapp.IZmZappConfService;
import us.zoom.proguard.CameraPolicy;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.AppContextProvider.SessionHolder;
import us.zoom.proguard.VideoStateManager;
import us.zoom.uicommon.activity.ZMActivity;

public class CmmFailoverEventSink extends ZmBaseMultiConfEventSink implements IZmMultiConfEventCallback {
    private static final long DELAY_CHECK_TIME = 100;
    private static final String TAG = "CmmFailoverEventSink";
    private static CmmFailoverEventSink instance;

    @NonNull
    private Runnable mDelayCheckRunnable = new Runnable() {
        @Override
        public void run() {
            CmmFailoverEventSink.this.checkRecreateConfActivity();
        }
    };

    @NonNull
    private final Handler mMainThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by processCommonBeforeReload and read by checkRecreateConfActivity; it is reset to 0
     * once a recreate has been requested.
     */
    private long mReloadStartTime = 0;

    private CmmFailoverEventSink() {
    }

    private void checkRecreateConfActivity() {
        ZMActivity frontActivity = ZMActivity.getFrontActivity();
        if (frontActivity == null) {
            // With no front activity the check ends here and no retry is scheduled.
            Logger2.log(TAG, "checkRecreateConfActivity return, no activity");
        } else if (frontActivity instanceof ZmConfActivity) {
            long elapsedTime = System.currentTimeMillis() - this.mReloadStartTime;
            // Clamped because the wall clock can be set backwards. Example: a start of 1000 and a
            // current time of 1250 give 250.
            if (elapsedTime < 0) {
                elapsedTime = 0;
            }
            Logger2.log(TAG, "checkRecreateConfActivity called, ready to recreate");
            getJoinOrLeaveStateInfo().delayRecreateActivity(frontActivity, elapsedTime);
            this.mReloadStartTime = 0L;
        } else {
            if (!frontActivity.isFinishing() && !ZMActivity.isActivityDestroyed(frontActivity)) {
                frontActivity.finish();
            }
            // Clears every pending post on this handler first, so only one delayed check is queued
            // at a time.
            this.mMainThreadHandler.removeCallbacksAndMessages(null);
            this.mMainThreadHandler.postDelayed(this.mDelayCheckRunnable, 100L);
            Logger2.log(TAG, "checkRecreateConfActivity return, activity is not ConfActivity, delay check");
        }
    }

    @NonNull
    public static synchronized CmmFailoverEventSink getInstance() {
        CmmFailoverEventSink cmmFailoverEventSink;
        synchronized (CmmFailoverEventSink.class) {
            if (instance == null) {
                instance = new CmmFailoverEventSink();
            }
            cmmFailoverEventSink = instance;
        }
        return cmmFailoverEventSink;
    }

    private void processCommonAfterReload(int confInstType) {
        Logger2.log(TAG, a.f(confInstType, "processCommonAfterReload called, confInstType="));
        // Types other than 1 return without notifying the session holder or checking activities.
        if (confInstType == 1) {
            SessionHolder.INSTANCE.onAfterReload();
        } else {
            return;
        }
        checkRecreateConfActivity();
    }

    private void processCommonBeforeReload(int confInstType) {
        Logger2.log(TAG, a.f(confInstType, "processCommonBeforeReload called, confInstType="));
        if (confInstType != 1) {
            return;
        }
        // The time is recorded before the releases below, so the elapsed time later passed on also
        // covers them.
        this.mReloadStartTime = System.currentTimeMillis();
        ConfContext2.getInstance().releaseConfResource();
        ConfMultiInstStorageManagerForJava.getSharedStorage().setMyVideoStarted(false);
        VideoStateManager.getInstance().reset();
        RenderUnitsManager.getInstance().release();
        CameraPolicy.INSTANCE.update(false, false);
        IZmZappConfService service = ServiceLocator2.getInstance().getService(IZmZappConfService.class);
        // When no Zapp service is registered, the Zapp UI steps are skipped and the rest still
        // runs.
        if (service != null) {
            service.unBindZappUIFromZapp();
            service.resetZAppConfUI();
        }
        ZmMeetingSDKMgr zmMeetingSDKMgr = ZmMeetingSDKMgr.INSTANCE;
        zmMeetingSDKMgr.getNativeBridge().getConfMeetingOptions().dispatchIdleMessage(com.google.android.gms.internal.mlkit_common.a.s(zmMeetingSDKMgr));
        SessionHolder.INSTANCE.onBeforeReload();
    }

    @Override
    public void finalize() throws Throwable {
        Logger2.log(TAG, "finalize: ");
        super.finalize();
    }

    public boolean onConfCmdStatusBeforeNotifyUI(int confInstType, int cmd) {
        // Returns true for both commands whatever confInstType is, even though the handlers do
        // nothing for types other than 1; every other command returns false.
        if (cmd == 323) {
            processCommonBeforeReload(confInstType);
            return true;
        } else if (cmd != 324) {
            return false;
        } else {
            processCommonAfterReload(confInstType);
            return true;
        }
    }
}
