/*
 * Opens the time-zone picker as a SimpleActivity page and returns the chosen zone id as its
 * result. showTimeZonePicker adds the current zone to the arguments, and onTimeZoneSelected wraps
 * the pick in an Intent for finishWithResult.
 */
package com.belrozo.videobox.fragment.schedule;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

public class ZmTimeZonePickerFragment extends ZmBaseTimeZonePickerFragment {
    private static final String TAG = "ZmTimeZonePickerFragment";

    /**
     * A null fragment is a no-op. A supplied bundle is written to in place, so the caller's own
     * Bundle gains the schedule_select_timezone_if key; a null bundle is replaced with a fresh
     * one.
     */
    public static void showTimeZonePicker(@Nullable Fragment fragment, @Nullable Bundle bundle, int requestCode, @Nullable String selectedTimeZoneId) {
        if (fragment == null) {
            return;
        }

        if (bundle == null) {
            bundle = new Bundle();
        }

        bundle.putString("schedule_select_timezone_if", selectedTimeZoneId);
        SimpleActivity.show(fragment, ZmTimeZonePickerFragment.class.getName(), bundle, requestCode);
    }

    /**
     * The zone id is returned under time_zone_selected_name.
     */
    @Override
    public void onTimeZoneSelected(@NonNull String timeZoneId) {
        Intent intent = new Intent();
        intent.putExtra("time_zone_selected_name", timeZoneId);
        finishWithResult(intent);
    }
}
