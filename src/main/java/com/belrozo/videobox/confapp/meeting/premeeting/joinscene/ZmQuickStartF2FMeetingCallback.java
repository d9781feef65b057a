/*
 * Singleton bridge between a native object, identified by a long handle, and Java listeners that
 * follow an F2F meeting start. The handle comes from nativeInit, either on construction or in a
 * later init call, and ZMStartF2FMeeting passes it to the native start call.
 * NotifyStartF2FMeetingStart passes the immediate outcome to listeners.
 * NotifyStartF2FMeetingResult passes the final outcome and then either opens the conference screen
 * or clears the preloaded flag and shows the error.
 */
package com.belrozo.videobox.confapp.meeting.premeeting.joinscene;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMStartConfrenceConfIntentWrapper;

import us.zoom.proguard.CalendarFeatureUtil;
import us.zoom.proguard.DelayedRunner;
import us.zoom.proguard.EventListener2;
import us.zoom.proguard.ListenerList;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.ZmPersonalMeetingHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;

public class ZmQuickStartF2FMeetingCallback {
    private static final String TAG = "ZmQuickStartF2FMeetingCallback";
    @Nullable
    private static ZmQuickStartF2FMeetingCallback sIntance;
    @NonNull
    private final ListenerList mStartVoiceRecorderMeetingStateListeners = new ListenerList();
    /**
     * Zero means not initialized: init keeps retrying until nativeInit returns a nonzero handle,
     * and finalize releases only a nonzero one.
     */
    private long mNativeHandle = 0;

    private ZmQuickStartF2FMeetingCallback() {
        this.init();
    }

    public static ZmQuickStartF2FMeetingCallback getInstance() {
        // Created on first call, and the constructor already tries init, so a fresh instance may
        // already hold a handle.
        if (sIntance == null) {
            sIntance = new ZmQuickStartF2FMeetingCallback();
        }
        return sIntance;
    }

    private boolean initialized() {
        return this.mNativeHandle != 0;
    }

    private native long nativeInit();

    private native void nativeUninit(long handle);

    public void NotifyStartF2FMeetingResult(int n, String handle, String errorMsg) {
        // Logs the call parameters and whether an F2F meeting exists.
        Logger2.debug(TAG, com.google.android.gms.internal.mlkit_common.a.p(TAG,
                androidx.appcompat.widget.a.o(errorMsg, "]",
                        new StringBuilder("NotifyStartF2FMeetingResult() called with: result = [").append(n)
                                .append("], info = [").append(handle).append("], errorMsg = [")),
                "NotifyStartF2FMeetingResult: hasF2FMeeting: ", new Object[0])
                .append(ZmPersonalMeetingHelper.isInPersonalMeeting()).toString());
        // Each listener is told success as n == 0, before the navigation or toast below.
        for (EventListener2 eventListener2 : mStartVoiceRecorderMeetingStateListeners.getAll()) {
            ((IStartVoiceRecorderMeetingStateListener) eventListener2).onStartVoiceRecorderMeetingStateEnd(n == 0);
        }
        if (n == 0) {
            // Deferred through DelayedRunner with zero delay instead of running inline; if no
            // activity is in front when it runs, no conference screen opens.
            DelayedRunner.postDelayed(0, new Runnable() {
                @Override
                public void run() {
                    ZMActivity frontActivity = ZMActivity.getFrontActivity();
                    if (frontActivity != null) {
                        CalendarFeatureUtil.startConfActivity(frontActivity, new ZMStartConfrenceConfIntentWrapper());
                    }
                }
            });
            return;
        }
        // Undoes the preloaded flag that ZMStartF2FMeeting set to true before starting.
        VideoBoxApplication.getNonNullSelfInstance().setConfUIPreloaded(false);
        // The error toast is shown only while some activity is in front.
        if (ZMActivity.getFrontActivity() != null) {
            ToastUtils.show(errorMsg, 1, AppResources.drawable.zm_ic_warning);
        }
    }

    public void NotifyStartF2FMeetingStart(boolean b) {
        for (EventListener2 eventListener2 : mStartVoiceRecorderMeetingStateListeners.getAll()) {
            ((IStartVoiceRecorderMeetingStateListener) eventListener2).onStartVoiceRecorderMeetingStateStart(b);
        }
    }

    public void addStartVoiceRecorderMeetingStateListener(@NonNull IStartVoiceRecorderMeetingStateListener onStartVoiceRecorderMeetingStateListener) {
        // The loop matches by identity (==), so registering the same object again removes the
        // earlier entry before the add below.
        for (final EventListener2 eventListener2 : this.mStartVoiceRecorderMeetingStateListeners.getAll()) {
            if (eventListener2 == onStartVoiceRecorderMeetingStateListener) {
                this.removeStartVoiceRecorderMeetingStateListener((IStartVoiceRecorderMeetingStateListener) eventListener2);
            }
        }
        this.mStartVoiceRecorderMeetingStateListeners.add(onStartVoiceRecorderMeetingStateListener);
    }

    @Override
    public void finalize() throws Throwable {
        // Frees the native object only when one was created.
        if (this.mNativeHandle != 0L) {
            this.nativeUninit(this.mNativeHandle);
        }
        super.finalize();
    }

    public long getNativeHandle() {
        return this.mNativeHandle;
    }

    public void init() {
        if (this.initialized()) {
            return;
        }
        // A failed nativeInit is logged and leaves the handle at 0, so the next init call tries
        // again.
        try {
            this.mNativeHandle = this.nativeInit();
        } catch (Throwable t) {
            Logger2.error(TAG, t, "init ZmQuickStartF2FMeetingCallback failed");
        }
    }

    public void removeStartVoiceRecorderMeetingStateListener(@NonNull IStartVoiceRecorderMeetingStateListener onStartVoiceRecorderMeetingStateListener) {
        mStartVoiceRecorderMeetingStateListeners.remove(onStartVoiceRecorderMeetingStateListener);
    }

    /**
     * Start receives the immediate result of the start call; End receives the final result, true
     * when the result code was 0.
     */
    public interface IStartVoiceRecorderMeetingStateListener extends EventListener2 {
        void onStartVoiceRecorderMeetingStateEnd(boolean b);

        void onStartVoiceRecorderMeetingStateStart(boolean b);
    }
}
