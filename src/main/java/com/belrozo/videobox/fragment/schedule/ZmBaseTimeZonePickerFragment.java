package com.belrozo.videobox.fragment.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.listview.TimeZoneListView;
import us.zoom.videomeetings.AppResources;

/**
 * The scheduler's time-zone page of both forms (phone ZmTimeZonePickerFragment in a SimpleActivity, tablet
 * ZmTabletTimeZonePickerFragment as a dialog): the list of time zones with the form's zone
 * ("schedule_select_timezone_if") checked; a tap hands the zone's id to onTimeZoneSelected.
 */
public abstract class ZmBaseTimeZonePickerFragment extends ZMDialogFragment implements TimeZoneListView.OnTimeZoneSelectedListener {

    @Override
    public abstract void onTimeZoneSelected(@NonNull String timeZoneId);

    /** Closes the page, the activity's result being data. */
    public void finishWithResult(@Nullable Intent data) {
        finishFragment(Activity.RESULT_OK, data);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.layout.zm_time_zone_picker_dialog, container, false);
        TimeZoneListView listView = view.findViewById(AppResources.ViewIds.time_zone_listview);
        Bundle args = getArguments();
        if (args != null) {
            listView.setSelectedTimeZoneId(args.getString("schedule_select_timezone_if"));
        }
        listView.setOnTimeZoneSelectedListener(this);
        return view;
    }
}
