package com.belrozo.videobox.confapp.meeting.report;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.MainboardGate;

/**
 * Reports participants to the account's administrators (abuse reports): the native core opens the
 * report for the given participants (by node id, or by jid for webinar attendees).
 */
public class ZmInMeetingReportMgr {
    private static final String TAG = "ZmInMeetingReportMgr";
    private static final ZmInMeetingReportMgr INSTANCE = new ZmInMeetingReportMgr();
    @NonNull
    private final ZmInMeetingReportDialogController dialogCtrl = new ZmInMeetingReportDialogController();

    @NonNull
    public static ZmInMeetingReportMgr getInstance() {
        return INSTANCE;
    }

    /** The controller of the dialog shown when a report is done. */
    @NonNull
    public ZmInMeetingReportDialogController getDialogCtrl() {
        return dialogCtrl;
    }

    /** Starts the report of {@code users}; false when the core could not start it. */
    public boolean startReport(@Nullable Activity activity, @Nullable ExpelAndReportUserInfo[] users) {
        if (users == null || users.length == 0 || !MainboardGate.isLoaded()) {
            return false;
        }
        long[] nodeIds = new long[users.length];
        String[] jids = new String[users.length];
        for (int i = 0; i < users.length; i++) {
            nodeIds[i] = users[i].type == ExpelAndReportUserInfo.TYPE_PARTICIPANT ? users[i].nodeId : 0;
            jids[i] = users[i].type == ExpelAndReportUserInfo.TYPE_ATTENDEE ? users[i].jid : null;
        }
        boolean ret = startReportImpl(nodeIds, jids);
        Logger2.info(TAG, "startReport " + users.length + ": " + ret);
        return ret;
    }

    /** Starts a report with no participant chosen (suspend and report): the core's report lets the user pick them. */
    public boolean startReport(@Nullable Activity activity) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        boolean ret = startReportImpl(new long[0], new String[0]);
        Logger2.info(TAG, "startReport: " + ret);
        return ret;
    }

    /**
     * Starts a report from the waiting room (or from waiting for the host when isJBH), before the user is in the
     * meeting; false when the core could not start it.
     */
    public boolean startReportFromWaitingRoom(@Nullable Activity activity, boolean isJBH) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        boolean ret = startReportFromWaitingRoomImpl(isJBH);
        Logger2.info(TAG, "startReportFromWaitingRoom isJBH=" + isJBH + ": " + ret);
        return ret;
    }

    private native boolean startReportImpl(long[] nodeIds, String[] jids);

    private native boolean startReportFromWaitingRoomImpl(boolean isJBH);
}
