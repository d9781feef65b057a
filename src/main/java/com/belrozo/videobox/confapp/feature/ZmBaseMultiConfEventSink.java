package com.belrozo.videobox.confapp.feature;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfStatusListener;
import us.zoom.proguard.Logger2;

/**
 * Base of the conference app's sinks that follow the commands of every conference instance (main meeting, breakout
 * rooms, ...). observe() hooks the sink into the meeting SDK's conference status events when the SDK main module
 * starts, ahead of the screens that register later; a sink that is an IZmMultiConfEventCallback gets each command
 * with the type of its instance.
 */
public abstract class ZmBaseMultiConfEventSink {
    private static final String TAG = "ZmBaseMultiConfEventSink";

    @NonNull
    private final JoinOrLeaveStateInfo mJoinOrLeaveStateInfo = new JoinOrLeaveStateInfo();

    @NonNull
    private final ConfStatusListener mConfStatusListener = new ConfStatusListener() {
        @Override
        public void OnConfStatusChanged(@NonNull ConfInstInfo confInstInfo, int cmd, long ret) {
            if (ZmBaseMultiConfEventSink.this instanceof IZmMultiConfEventCallback) {
                ((IZmMultiConfEventCallback) ZmBaseMultiConfEventSink.this)
                        .onConfCmdStatusBeforeNotifyUI(confInstInfo.getConfInstType(), cmd);
            }
        }
    };

    public void observe() {
        ZmMeetingSDKMgr.INSTANCE.getMeetingServices().confStatusEvents().observe(mConfStatusListener);
    }

    public void unobserve() {
        ZmMeetingSDKMgr.INSTANCE.getMeetingServices().confStatusEvents().unobserve(mConfStatusListener);
    }

    @NonNull
    protected JoinOrLeaveStateInfo getJoinOrLeaveStateInfo() {
        return mJoinOrLeaveStateInfo;
    }

    /** How the conference screen follows the conference coming back: it is rebuilt over the reloaded conference. */
    public static class JoinOrLeaveStateInfo {
        @NonNull
        private final Handler mMainHandler = new Handler(Looper.getMainLooper());

        /**
         * Recreates the conference screen on the main thread once the current callback has returned; elapsedTime is
         * how long the reload took (ms).
         */
        public void delayRecreateActivity(@NonNull Activity activity, long elapsedTime) {
            Logger2.info(TAG, "delayRecreateActivity, reload took " + elapsedTime + " ms");
            mMainHandler.post(() -> {
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.recreate();
                }
            });
        }
    }
}
