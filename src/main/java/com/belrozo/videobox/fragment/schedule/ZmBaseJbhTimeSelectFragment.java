package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.common.user.PTUserSetting;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

/**
 * The scheduler's join-before-host time page of both forms (phone ZmJbhTimeSelectFragment, tablet
 * ZmTabletJbhTimeSelectFragment), for accounts whose waiting room option is locked: how many minutes before the
 * start participants may join (5, 10, 15; 0 = any time). The form's time comes in selected_jbh_time (out of range:
 * the account's default for the owner arg_user_id). Back hands the time to onJbhTimeSelected, with whether it is the
 * account's default. The page is built in code: the resources hold no layout for it.
 */
public abstract class ZmBaseJbhTimeSelectFragment extends ZMDialogFragment {
    private static final int[] TIMES = {ZmBaseNewWRAndJBHFragment.TIME_5_MIN, ZmBaseNewWRAndJBHFragment.TIME_10_MIN,
            ZmBaseNewWRAndJBHFragment.TIME_15_MIN, ZmBaseNewWRAndJBHFragment.TIME_UNLIMITED};

    private int mJbhTime;
    private int mDefaultJbhTime;
    @Nullable
    private LinearLayout mList;

    /** The page closed with this time; isDefault: it is the account's default time. */
    public abstract void onJbhTimeSelected(int time, boolean isDefault);

    public void onBackPressed() {
        onJbhTimeSelected(mJbhTime, mJbhTime == mDefaultJbhTime);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        String userId = args == null ? null : args.getString("arg_user_id");
        mDefaultJbhTime = new PTUserSetting().getAutoAdmitJbhTime(userId);
        mJbhTime = args == null ? -10 : args.getInt("selected_jbh_time", -10);
        if (savedInstanceState != null) {
            mJbhTime = savedInstanceState.getInt("selected_jbh_time", mJbhTime);
        }
        if (mJbhTime < ZmBaseNewWRAndJBHFragment.TIME_UNLIMITED || mJbhTime > ZmBaseNewWRAndJBHFragment.TIME_15_MIN) {
            mJbhTime = mDefaultJbhTime;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selected_jbh_time", mJbhTime);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout page = ScheduleOptionPage.create(inflater.getContext(), v -> onBackPressed());
        mList = ScheduleOptionPage.addList(page);
        refreshList();
        return page;
    }

    private void refreshList() {
        LinearLayout list = mList;
        if (list == null) {
            return;
        }
        list.removeAllViews();
        for (int time : TIMES) {
            String label = time == ZmBaseNewWRAndJBHFragment.TIME_UNLIMITED
                    ? getString(AppResources.string.zm_lbl_filters_when_anytime_212356)
                    : getString(AppResources.string.zm_waiting_room_time_394387, String.valueOf(time));
            ScheduleOptionPage.addChoice(list, label, time == mJbhTime, v -> {
                mJbhTime = time;
                refreshList();
            });
        }
    }
}
