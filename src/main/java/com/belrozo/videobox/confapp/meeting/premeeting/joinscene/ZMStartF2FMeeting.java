/*
 * Starts an F2F meeting for one event ID and returns an int code. startConfrence first marks the
 * conference UI as preloaded and initializes the shared ZmQuickStartF2FMeetingCallback, because
 * the native handle it holds is passed into F2FMeetingHelper. It then tells that callback's
 * listeners whether the start call returned true. The flag argument is only logged.
 */
package com.belrozo.videobox.confapp.meeting.premeeting.joinscene;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belrozo.cmmlib.MemLogEx;
import com.belrozo.videobox.VideoBoxApplication;

import us.zoom.proguard.F2FMeetingHelper;
import us.zoom.proguard.Logger2;
import us.zoom.telemetry.jni.TelemetryHelper;

public class ZMStartF2FMeeting implements IStartConfrence {
    private static final String TAG = "ZMStartF2FMeeting";
    private final int mConfType;

    @Override
    public int startConfrence(Context context) {
        return startConfrence(context, 0);
    }

    public int startConfrence(Context context, int flag) {
        TelemetryHelper.getInstance().startLogTraceStep("start-conf", false);
        MemLogEx.memlog("2Fno814fdIm", 1006, 1, "startF2FConfrence:", flag);
        Logger2.info(TAG, "startConfrence mEventId==" + mEventId);
        // A null context returns 1 before the preloaded flag or the callback is touched.
        if (context == null) {
            return 1;
        }
        VideoBoxApplication.getNonNullSelfInstance().setConfUIPreloaded(true);
        final ZmQuickStartF2FMeetingCallback instance = ZmQuickStartF2FMeetingCallback.getInstance();
        // Must run before startF2FMeeting, which reads the handle that this call sets; if init
        // fails, the handle passed is 0.
        instance.init();
        boolean start = startF2FMeeting(this.mEventId);
        instance.NotifyStartF2FMeetingStart(start);
        // Returns 0 when the start call returns true and 11 when it returns false.
        return !start ? 11 : 0;
    }

    private String mEventId;

    public ZMStartF2FMeeting(final int confType, @NonNull final String eventId) {
        this.mConfType = confType;
        this.mEventId = eventId;
    }

    private boolean startF2FMeeting(@NonNull String eventId) {
        return F2FMeetingHelper.Companion.getInstance().startF2FMeeting(eventId,
                ZmQuickStartF2FMeetingCallback.getInstance().getNativeHandle());
    }
}
