package us.zoom.zphone.zpbx.ui.sms;

import android.widget.DatePicker;
import android.widget.TimePicker;

import us.zoom.proguard.ReminderTimePickerDialog;
import us.zoom.proguard.TimeZonePickerDialog;
import us.zoom.proguard.ZmDatePickerDialog;

/**
 * A single object receives date, time and time-zone picks for one fragment. Picker arguments are
 * forwarded unchanged and in the same order.
 */
public final class SmsScheduleDateTimeListener implements ZmDatePickerDialog.DateSetListener,
        ReminderTimePickerDialog.TimeSetListener, TimeZonePickerDialog.TimeZoneSetListener {
    public final SmsScheduledMsgDateTimePickerFragment fragment;

    public SmsScheduleDateTimeListener(SmsScheduledMsgDateTimePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int i, int i2) {
        SmsScheduledMsgDateTimePickerFragment.onTimePicked(
                this.fragment, timePicker, i, i2);
    }

    @Override
    public void onTimeZoneSet(String str) {
        SmsScheduledMsgDateTimePickerFragment.onTimezonePicked(this.fragment, str);
    }

    @Override
    public void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        SmsScheduledMsgDateTimePickerFragment.onDatePicked(
                this.fragment, datePicker, i, i2, i3);
    }
}
