/*
 * Forwards a selected integer from a time picker to ZMPrismTimePickerView, choosing the AM/PM,
 * minute or hour handler by kind and returning that handler's result.
 */
package us.zoom.prism.datetimepicker;

import kotlin.jvm.functions.Function1;

public final class TimePickerChangeListener implements Function1 {
    public final ZMPrismTimePickerView view;
    public final int kind;

    public TimePickerChangeListener(ZMPrismTimePickerView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object param) {
        int value = (Integer) param;
        switch (kind) {
            case 0:
                return ZMPrismTimePickerView.onAmPmSelected(view, value);
            case 1:
                return ZMPrismTimePickerView.onMinuteSelected(view, value);
            // Every kind other than 0 or 1 is treated as an hour selection.
            default:
                return ZMPrismTimePickerView.onHourSelected(view, value);
        }
    }
}
