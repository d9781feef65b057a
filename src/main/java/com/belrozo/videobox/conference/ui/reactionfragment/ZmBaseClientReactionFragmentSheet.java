/*
 * Bottom sheet base that uses ConfTextUtil's theme and adds two helpers. Each helper queues a
 * named task on the retained event task manager: one task dismisses its target when the manager
 * runs it, the other refreshes it. Both helpers go through getNonNullEventTaskManager, so they
 * throw a NullPointerException when no retain fragment can be found.
 */
package com.belrozo.videobox.conference.ui.reactionfragment;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.ui.reaction.ZmBaseReactionSheet;

import us.zoom.proguard.ConfTextUtil;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTask;
import us.zoom.uicommon.activity.ZMActivity;

public abstract class ZmBaseClientReactionFragmentSheet extends ZmBaseReactionFragmentSheet {
    @Override
    public int getThemeStyle(@NonNull ZMActivity activity) {
        return ConfTextUtil.getThemeStyle(activity);
    }

    public void registerDismissSink() {
        getNonNullEventTaskManager().pushTask("sinkDismissActionSheet", new EventTask("sinkDismissActionSheet") {
            @Override
            public void run(@NonNull EventTarget target) {
                // The target must be a ZmBaseReactionSheet. Any other EventTarget is only reported
                // by task name and left untouched, and the update task below uses the same check.
                if (target instanceof ZmBaseReactionSheet) {
                    ((ZmBaseReactionSheet)target).dismiss();
                } else {
                    ErrorReporter.reportWrongType("sinkDismissActionSheet");
                }
            }
        });
    }

    public void registerUpdateSink() {
        getNonNullEventTaskManager().pushTask("sinkUpdateActionSheet", new EventTask("sinkUpdateActionSheet") {
            @Override
            public void run(@NonNull EventTarget target) {
                if (target instanceof ZmBaseReactionSheet) {
                    ((ZmBaseReactionSheet)target).updateSheet();
                } else {
                    ErrorReporter.reportWrongType("sinkUpdateActionSheet");
                }
            }
        });
    }
}
