/*
 * Shows the host-meeting options in a dialog and starts or schedules a meeting from there.
 * showIfAllowed creates and shows the fragment synchronously when ZMDialogFragment.shouldShow
 * allows its tag. startMeeting reads the audio and video checkboxes held by the base class and
 * joins. onScheduleSuccess posts an EventTask through the hosting ZMActivity that opens calendar
 * details or the meeting info dialog. onCreateDialog and onViewCreated place the content in an
 * AlertDialog that resizes on each layout change.
 */
package com.belrozo.videobox.fragment.tablet.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import us.zoom.proguard.CalendarFeatureUtil;
import us.zoom.proguard.CalendarSupport;
import us.zoom.proguard.DialogFactory;
import us.zoom.proguard.DialogUtils;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.Logger2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZmHostMeetingDialogFragment_v2 extends ZmBaseHostMeetingFragment_v2 {
    private static final String TAG = "ZmHostMeetingDialogFragment_v2";

    /**
     * The same TAG is used for the shouldShow check and for showNow, so both work with the same
     * fragment key.
     */
    public static void showIfAllowed(@Nullable final FragmentManager fm) {
        if (!ZMDialogFragment.shouldShow(fm, TAG, null)) {
            return;
        }

        ZmHostMeetingDialogFragment_v2 dialog = new ZmHostMeetingDialogFragment_v2();
        dialog.showNow(fm, TAG);
    }

    @Override
    public void startMeeting() {
        // Both checkboxes come from the base class; if either is missing, nothing starts.
        if (audioOffCheckBox == null || videoOffCheckBox == null) {
            return;
        }

        Activity activity = DisplayUtils.findActivity(audioOffCheckBox);
        if (activity != null) {
            boolean turnOffAudio = audioOffCheckBox.isChecked();
            // Video stays on when CalendarSupport.isForceVideoOn(null) is true, even with the box
            // checked; example: box checked and force on gives turnOffVideo=false.
            boolean turnOffVideo = videoOffCheckBox.isChecked() && !CalendarSupport.isForceVideoOn(null);
            boolean needZmWaitingDialog = CalendarFeatureUtil.shouldShowWaiting();
            if (needZmWaitingDialog) {
                // The waiting dialog is put up on the parent fragment manager before the join
                // call, under the tag join_meeting_waiting_dialog.
                DialogUtils.showWaitingDialog(getParentFragmentManager(), AppResources.string.zm_msg_waiting, "join_meeting_waiting_dialog");
            }
            CalendarFeatureUtil.joinMeeting(activity, turnOffAudio, turnOffVideo, 1);
        }
    }

    @Override
    public void onScheduleSuccess(final ScheduledMeetingItem item) {
        // Returns early without an activity or an item; an activity that is not a ZMActivity is
        // reported through ErrorReporter instead of being cast.
        if (getActivity() == null) {
            return;
        }
        if (item == null) {
            return;
        }
        if (!(getActivity() instanceof ZMActivity)) {
            ErrorReporter.report(new ClassCastException("ZmHostMeetingDialogFragment_v2-> onScheduleSuccess: " + getActivity()));
            return;
        }

        ((ZMActivity) getActivity()).getNonNullEventTaskManagerOrThrowException().postTask(new EventTask("onScheduleSuccess") {
            @Override
            public void run(@NonNull EventTarget target) {
                // The fragment manager is looked up when the task runs, not when it is posted; if
                // there is no manager of type 2, nothing opens.
                FragmentManager fm = ZmHostMeetingDialogFragment_v2.this.getFragmentManagerByType(2);
                if (fm != null) {
                    if (CalendarSupport.shouldGoEventDetails()) {
                        Logger2.log(TAG, ",goEventDetails YES");
                        CalendarFeatureUtil.openEventDetails(ZmHostMeetingDialogFragment_v2.this.getContext(), item);
                    } else {
                        ZmMeetingInfoDialogFragment.showMeetingInfo(fm, item, true);
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        // Built by DialogFactory with 0.7f; touches outside the dialog do not cancel it.
        Dialog dialog = DialogFactory.createDialog(context, 0.7f);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The bottom padding is set before the dialog checks, so it applies even when the fragment
        // is not shown as a dialog.
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_small_size));
        final Dialog dialog = getDialog();
        // The content moves into the dialog only when the dialog is an AlertDialog and the
        // fragment is showing as a dialog.
        if (!(dialog instanceof AlertDialog)) {
            return;
        }

        if (!getShowsDialog()) {
            return;
        }

        AlertDialog alertDialog = (AlertDialog) dialog;
        alertDialog.setView(view);
        // Each layout pass calls adjustDialogSize, so the dialog size keeps up with content
        // changes.
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                adjustDialogSize(dialog);
            }
        });
    }
}
