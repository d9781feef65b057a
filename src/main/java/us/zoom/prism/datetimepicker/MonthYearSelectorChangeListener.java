/*
 * Hands a selected integer to ZMPrismMothYearSelectorView, as a month choice when kind is 0 and as
 * a year choice otherwise.
 */
package us.zoom.prism.datetimepicker;

import kotlin.jvm.functions.Function1;

public final class MonthYearSelectorChangeListener implements Function1 {
    public final ZMPrismMothYearSelectorView view;
    public final int kind;

    public MonthYearSelectorChangeListener(ZMPrismMothYearSelectorView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object param) {
        // A null or non-Integer argument fails here, before any handler runs.
        int value = (Integer) param;
        return kind == 0
                ? ZMPrismMothYearSelectorView.onMonthSelected(view, value)
                : ZMPrismMothYearSelectorView.onYearSelected(view, value);
    }
}
