package us.zoom.proguard;

import android.app.DatePickerDialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The date picker of the search filter, reminder, note, scheduled SMS and log pages, with an optional date range. */
public class ZmDatePickerDialog extends DatePickerDialog {

    /** The picked date (the OnDateSetListener under the name some pages implement). */
    public interface DateSetListener extends DatePickerDialog.OnDateSetListener {
    }

    public ZmDatePickerDialog(@NonNull Context context, @Nullable OnDateSetListener listener, int year, int month,
            int dayOfMonth) {
        super(context, listener, year, month, dayOfMonth);
    }

    /** The earliest date that can be picked (ms since the epoch). */
    public void setMinDate(long minDate) {
        getDatePicker().setMinDate(minDate);
    }

    /** The latest date that can be picked (ms since the epoch). */
    public void setMaxDate(long maxDate) {
        getDatePicker().setMaxDate(maxDate);
    }

    /** Shows the picker limited to [minDate, maxDate]; a bound of 0 or less leaves that side open. */
    public void show(long maxDate, long minDate) {
        if (maxDate > 0) {
            setMaxDate(maxDate);
        }
        if (minDate > 0) {
            setMinDate(minDate);
        }
        show();
    }
}
