package com.belrozo.videobox.fragment;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.tablet.home.ZmBaseMeetingInfoFragment;
import com.belrozo.videobox.fragment.tablet.schedule.ZmScheduleDialogFragment;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import us.zoom.videomeetings.AppResources;

/**
 * A meeting's details as a full page (phones; tablets show ZmMeetingInfoDialogFragment). It is added
 * under its class name, so the schedule page finds it to show the edited meeting.
 */
public class MeetingInfoFragment extends ZmBaseMeetingInfoFragment {

    /** The details page in {@code fm}, or null when none is shown there. */
    @Nullable
    public static MeetingInfoFragment findFragment(@Nullable FragmentManager fm) {
        if (fm == null) {
            return null;
        }
        Fragment fragment = fm.findFragmentByTag(MeetingInfoFragment.class.getName());
        return fragment instanceof MeetingInfoFragment ? (MeetingInfoFragment) fragment : null;
    }

    /** The phone page lays out the same views as the tablet dialog. */
    @LayoutRes
    @Override
    public int getLayoutResId() {
        return AppResources.layout.zm_meeting_info_tablet;
    }

    @Override
    public void onDeleteMeetingClick() {
        DeleteMeetingConfirmDialog.showDialog(getChildFragmentManager(), meetingItem);
    }

    /** The editor opens over this page in edit mode (the schedule form as a dialog). */
    @Override
    public void openMeetingEditor(@Nullable ScheduledMeetingItem item, boolean forPmiMeeting) {
        if (!isAdded() || item == null) {
            return;
        }
        ZmScheduleDialogFragment.showScheduleDialog(getParentFragmentManager(), item, true);
    }
}
