/*
 * Action sheet whose row budget comes from ConfTextUtil instead of the display height, and which
 * can queue a dismiss or a content refresh on the retained task manager. Each queued task runs
 * against an EventTarget and reports an unexpected target type instead of acting on it.
 */
package com.belrozo.videobox.conference.ui.record;

import androidx.annotation.NonNull;

import us.zoom.proguard.ConfTextUtil;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTask;
import us.zoom.uicommon.activity.ZMActivity;

public abstract class ZmBaseRecordClientActionSheet extends ZmBaseRecordActionSheet {
    @Override
    public int getAvailableHeight(@NonNull ZMActivity zMActivity) {
        return ConfTextUtil.getSheetHeight(zMActivity);
    }

    /**
     * Throws through getNonNullTaskManager when no retained fragment is held or registered for
     * this class.
     */
    public void sinkDismissSheet() {
        getNonNullTaskManager().pushLater("sinkDismissActionSheet", new EventTask("sinkDismissActionSheet") {
            @Override
            public void run(@NonNull EventTarget eventTarget) {
                if (eventTarget instanceof ZmBaseRecordActionSheet) {
                    ((ZmBaseRecordActionSheet) eventTarget).dismiss();
                } else {
                    ErrorReporter.reportUnexpected("sinkDismissActionSheet");
                }
            }
        });
    }

    /**
     * Queues in the same way as sinkDismissSheet; the task calls refreshContent, which may itself
     * dismiss a sheet that has been emptied.
     */
    public void sinkUpdateSheet() {
        getNonNullTaskManager().pushLater("sinkUpdateActionSheet", new EventTask("sinkUpdateActionSheet") {
            @Override
            public void run(@NonNull EventTarget eventTarget) {
                if (eventTarget instanceof ZmBaseRecordActionSheet) {
                    ((ZmBaseRecordActionSheet) eventTarget).refreshContent();
                } else {
                    ErrorReporter.reportUnexpected("sinkUpdateActionSheet");
                }
            }
        });
    }
}
