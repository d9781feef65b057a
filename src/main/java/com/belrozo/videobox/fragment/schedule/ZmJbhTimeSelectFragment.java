/*
 * Opens the JBH time picker in a separate SimpleActivity instead of a fragment transaction. The
 * target is the schedule fragment found by its class-name tag, and a request code is passed with
 * it. onJbhTimeSelected returns the chosen time and enable flag as result extras.
 */
package com.belrozo.videobox.fragment.schedule;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.uicommon.activity.ZMActivity;

public class ZmJbhTimeSelectFragment extends ZmBaseJbhTimeSelectFragment {

    private static final String logTag = "ZmJbhTimeSelectFragment";

    public ZmJbhTimeSelectFragment() {
    }

    public static void show(@NonNull ZMActivity parentActivity, @Nullable Bundle args, int requestCode) {
        // A missing bundle is replaced by an empty one, so SimpleActivity.show always receives
        // arguments.
        if (args == null) {
            args = new Bundle();
        }

        FragmentManager fm = parentActivity.getSupportFragmentManager();
        if (fm != null) {
            Fragment target = fm.findFragmentByTag(ZmScheduleFragment.class.getName());
            SimpleActivity.show(target, ZmJbhTimeSelectFragment.class.getName(), args, requestCode);

        }
    }

    @Override
    public void onJbhTimeSelected(int time, boolean enable) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("selected_jbh_time", time);
        resultIntent.putExtra("selected_jbh_status", enable);
        // -1 is Activity.RESULT_OK. The keys "selected_jbh_time" and "selected_jbh_status" are the
        // names the receiver must read.
        finishFragment(-1, resultIntent);
    }

}
