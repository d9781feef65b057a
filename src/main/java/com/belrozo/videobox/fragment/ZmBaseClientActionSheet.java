/*
 * Gives action sheets a container height taken from the meeting service, and lets callers dismiss
 * or refresh a sheet by posting a named task to the event task manager instead of acting directly.
 * Each queued task acts only if the target it is later run against is a ZmBaseActionSheet, and
 * otherwise reports its own name to ErrorReporter.
 */
package com.belrozo.videobox.fragment;

import androidx.annotation.NonNull;

import us.zoom.module.api.meeting.IZmMeetingService;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZmBaseActionSheet;

/**
 * Action sheet that can be dismissed or updated through queued event tasks.
 */
public abstract class ZmBaseClientActionSheet extends ZmBaseActionSheet {
  @Override
  public int getContainerHeight(@NonNull ZMActivity activity) {
    IZmMeetingService service = ServiceLocator2.getInstance().getService(IZmMeetingService.class);
    // With no meeting service registered, the height falls back to 0.
    if (service == null) {
      return 0;
    }
    return service.getContainerHeight(activity);
  }

  public void sinkDismissActionSheet() {
    // The same string is used as the post key and the task name, and it is the text reported on a
    // target mismatch.
    getNonNullEventTaskManagerOrThrowException().post("sinkDismissActionSheet", new EventTask("sinkDismissActionSheet") {
      @Override
      public void run(@androidx.annotation.NonNull EventTarget target) {
        // A target of another type is not dismissed and nothing is thrown; the mismatch is only
        // reported.
        if (target instanceof ZmBaseActionSheet) {
          ((ZmBaseActionSheet) target).dismiss();
        } else {
          ErrorReporter.report("sinkDismissActionSheet");
        }
      }
    });
  }

  public void sinkUpdateActionSheet() {
    getNonNullEventTaskManagerOrThrowException().post("sinkUpdateActionSheet", new EventTask("sinkUpdateActionSheet") {
      @Override
      public void run(@androidx.annotation.NonNull EventTarget target) {
        // Refresh goes through updateIfExists, so the sheet is updated in place rather than
        // rebuilt.
        if (target instanceof ZmBaseActionSheet) {
          ((ZmBaseActionSheet) target).updateIfExists();
        } else {
          ErrorReporter.report("sinkUpdateActionSheet");
        }
      }
    });
  }
}
