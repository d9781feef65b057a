/*
 * Dispatches a click on a date picker control to a static ZMPrismDatePickerView handler chosen by
 * kind, passing the picker, the stored Context and the clicked view.
 */
package us.zoom.prism.datetimepicker;

import android.content.Context;
import android.view.View;

public final class DatePickerClickListener implements View.OnClickListener {
    public final ZMPrismDatePickerView view;
    public final Context context;
    public final int kind;

    public DatePickerClickListener(ZMPrismDatePickerView view, Context context, int kind) {
        this.view = view;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ZMPrismDatePickerView.onPreviousButtonClick(view, context, v);
                break;
            case 1:
                ZMPrismDatePickerView.onNextButtonClick(view, context, v);
                break;
            // Any kind other than 0 or 1 reaches the header handler, not only kind 2.
            default:
                ZMPrismDatePickerView.onHeaderClick(view, context, v);
                break;
        }
    }
}
