package us.zoom.proguard;

import android.app.TimePickerDialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The time picker of the reminder, status and schedule pages: hour and minute, 12- or 24-hour. */
public class ReminderTimePickerDialog extends TimePickerDialog {

    /** The picked time (the OnTimeSetListener under the name some pages implement). */
    public interface TimeSetListener extends TimePickerDialog.OnTimeSetListener {
    }

    public ReminderTimePickerDialog(@NonNull Context context, @Nullable OnTimeSetListener listener, int hourOfDay,
            int minute, boolean is24HourView) {
        super(context, listener, hourOfDay, minute, is24HourView);
    }
}
