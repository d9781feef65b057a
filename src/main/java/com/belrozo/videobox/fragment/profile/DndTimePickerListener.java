/*
 * Receives the hour and minute chosen in a ReminderTimePickerDialog and forwards them, with the
 * picker, to CustomDNDTimeFragment. Index 0 routes to onDndFromTimeSet and any other value to
 * onDndToTimeSet, so one class serves both ends of the DND interval.
 */
package com.belrozo.videobox.fragment.profile;

import android.widget.TimePicker;

import us.zoom.proguard.ReminderTimePickerDialog;

public final class DndTimePickerListener implements ReminderTimePickerDialog.TimeSetListener {
    public final int index;
    public final CustomDNDTimeFragment fragment;

    public DndTimePickerListener(CustomDNDTimeFragment customDNDTimeFragment, int index) {
        this.index = index;
        this.fragment = customDNDTimeFragment;
    }

    @Override // us.zoom.proguard.ReminderTimePickerDialog.TimeSetListener
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        int index = this.index;
        CustomDNDTimeFragment customDNDTimeFragment = this.fragment;
        switch (index) {
            case 0:
                CustomDNDTimeFragment.onDndFromTimeSet(customDNDTimeFragment, timePicker, hourOfDay, minute);
                return;
            default:
                CustomDNDTimeFragment.onDndToTimeSet(customDNDTimeFragment, timePicker, hourOfDay, minute);
                return;
        }
    }
}
