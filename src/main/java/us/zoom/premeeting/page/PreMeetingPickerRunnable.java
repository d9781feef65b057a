/*
 * Runnable that refreshes a captured view when run. Kinds 0 and 1 call the refresh of the page's
 * two attach-listener types. Any other kind casts the view to a date picker and refreshes it.
 */
package us.zoom.premeeting.page;

import android.view.View;

import us.zoom.prism.datetimepicker.ZMPrismDatePickerView;

/** Deferred view refresh, picked by {@code kind}. */
public final class PreMeetingPickerRunnable implements Runnable {
    public final int kind;
    public final View view;

    public PreMeetingPickerRunnable(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ZmPreMeetingPage.LayoutOnAttachListener.refresh(this.view);
                return;
            case 1:
                ZmPreMeetingPage.OneShotLayoutOnAttachListener.refresh(this.view);
                return;
            default:
                // Only this branch casts, so for kinds other than 0 and 1 the view must be a
                // ZMPrismDatePickerView.
                ZmPreMeetingPage.refreshDatePicker((ZMPrismDatePickerView) this.view);
                return;
        }
    }
}
