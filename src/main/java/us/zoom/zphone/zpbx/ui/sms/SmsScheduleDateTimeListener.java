/*
 * Gathers the date, time and time-zone picker callbacks used for scheduling a message into one
 * object. Each callback is forwarded, with the stored fragment, to the matching static handler on
 * SmsScheduledMsgDateTimePickerFragment.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.widget.DatePicker;
import android.widget.TimePicker;

import us.zoom.proguard.ReminderTimePickerDialog;
import us.zoom.proguard.TimeZonePickerDialog;
import us.zoom.proguard.ZmDatePickerDialog;

public final class SmsScheduleDateTimeListener implements ZmDatePickerDialog.DateSetListener,
        ReminderTimePickerDialog.TimeSetListener, TimeZonePickerDialog.TimeZoneSetListener {
    /**
     * Receives every picked value, because it is passed as the first argument of each handler.
     */
    public final SmsScheduledMsgDateTimePickerFragment fragment;

    public SmsScheduleDateTimeListener(SmsScheduledMsgDateTimePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        SmsScheduledMsgDateTimePickerFragment.onTimePicked(
                this.fragment, timePicker, hourOfDay, minute);
    }

    @Override
    public void onTimeZoneSet(String timezoneId) {
        SmsScheduledMsgDateTimePickerFragment.onTimezonePicked(this.fragment, timezoneId);
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // The month is forwarded exactly as the picker reports it, with no offset applied here.
        SmsScheduledMsgDateTimePickerFragment.onDatePicked(
                this.fragment, datePicker, year, month, dayOfMonth);
    }
}
