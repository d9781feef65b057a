/*
 * Adds to the base reaction sheet a height taken from ConfTextUtil and two methods that post named
 * tasks to the retained EventTaskManager. When a task runs, it updates or dismisses its target if
 * that target is a ZmBaseReactionSheet. Otherwise it reports the task name to ErrorReporter.
 */
package com.belrozo.videobox.conference.ui.reaction;

import androidx.annotation.NonNull;

import us.zoom.proguard.ConfTextUtil;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTask;
import us.zoom.uicommon.activity.ZMActivity;

public abstract class ZmBaseClientReactionSheet extends ZmBaseReactionSheet {


    @Override
    public int getSheetHeight(@NonNull ZMActivity activity) {
        return ConfTextUtil.getSheetHeight(activity);
    }

    public void bindUpdateSink() {
        // requireTaskManager throws NullPointerException when no RetainFragment is held or
        // registered under this class's tag. The task name doubles as its error label.
        requireTaskManager().postTask("sinkUpdateActionSheet", new EventTask(
                "sinkUpdateActionSheet") {
            @Override
            public void run(@NonNull EventTarget target) {
                if (target instanceof ZmBaseReactionSheet) {
                    ((ZmBaseReactionSheet) target).updateSheet();
                } else {
                    ErrorReporter.reportNull("sinkUpdateActionSheet");
                }
            }
        });
    }

    public void bindDismissSink() {
        requireTaskManager().postTask("sinkDismissActionSheet",
                new EventTask("sinkDismissActionSheet") {
                    @Override
                    public void run(@NonNull EventTarget target) {
                        // The target is whatever EventTarget the task manager runs the task
                        // against, not necessarily this sheet instance.
                        if (target instanceof ZmBaseReactionSheet) {
                            ((ZmBaseReactionSheet) target).dismiss();
                        } else {
                            ErrorReporter.reportNull("sinkDismissActionSheet");
                        }
                    }
                });
    }

}
