package com.belrozo.videobox.confapp.meeting.report;

import androidx.annotation.NonNull;

/**
 * Which result dialog a finished participant report shows: the native core keeps the outcome of the
 * last report (whether reported participants were also removed).
 */
public class ZmInMeetingReportDialogController {

    /** The kinds of report result; removeNone: the report removed nobody from the meeting. */
    public enum DialogType {
        removeNone
    }

    /** The core's outcome of the last report as a dialog type (removeNone for an outcome it does not name). */
    @NonNull
    public DialogType parseDialogType() {
        int type = getDialogTypeImpl();
        DialogType[] types = DialogType.values();
        return type >= 0 && type < types.length ? types[type] : DialogType.removeNone;
    }

    private native int getDialogTypeImpl();
}
