/*
 * Shows the details of one scheduled meeting in a tablet dialog. showMeetingInfo puts the item in
 * the arguments and shows the dialog, unless the meeting is face-to-face or shouldShow rejects the
 * class-name tag; findMeetingInfoDialog looks up the dialog by that same tag. While started, it
 * hides the meetings icon through every AicPlusNormalViewModel and shows it again on stop. After
 * the view is created, a main-thread post dismisses the dialog if the device is no longer in
 * tablet mode. Delete and edit open a confirm dialog and the schedule dialog.
 */
package com.belrozo.videobox.fragment.tablet.home;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.tablet.schedule.ZmScheduleDialogFragment;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import us.zoom.aicplus.pt.data.TabletTabGroup;
import us.zoom.aicplus.pt.viewmodel.AicPlusNormalViewModel;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.DialogFactory;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.TabVisibilityEvent;
import us.zoom.proguard.ViewModelHelper;
import us.zoom.proguard.ZmEventTracker;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZmMeetingInfoDialogFragment extends ZmBaseMeetingInfoFragment {

    public static void showMeetingInfo(@NonNull final FragmentManager fm, @NonNull ScheduledMeetingItem datas, boolean editing) {
        // Face-to-face meetings only log and return, so no dialog is shown for them.
        if (datas.isEnableFace2FaceMeeting()) {
            Logger2.log("MeetingInfoActivity", ",f2f not show native details");
            return;
        }

        if (!ZMDialogFragment.shouldShow(fm, getFragmentTag(), null)) {
            return;
        }

        final ZmMeetingInfoDialogFragment dialogFragment = new ZmMeetingInfoDialogFragment();
        final Bundle arguments = new Bundle();
        arguments.putSerializable("meetingItem", datas);
        // autoAddInvitee is always stored as false; show() commits the transaction asynchronously,
        // unlike showNow.
        arguments.putBoolean("autoAddInvitee", false);
        dialogFragment.setArguments(arguments);
        dialogFragment.show(fm, getFragmentTag());
    }

    @Nullable
    public static ZmMeetingInfoDialogFragment findMeetingInfoDialog(FragmentManager fm) {
        // Returns null for a null manager or when the tag belongs to a fragment of another type.
        if (fm == null) {
            return null;
        }
        Fragment existFragment = fm.findFragmentByTag(getFragmentTag());
        if (existFragment instanceof ZmMeetingInfoDialogFragment) {
            return (ZmMeetingInfoDialogFragment) existFragment;
        }
        return null;
    }

    @LayoutRes
    @Override
    public int getLayoutResId() {
        return AppResources.layout.zm_meeting_info_tablet;
    }

    @Override
    public void onDeleteMeetingClick() {
        // The confirm dialog goes on the child manager, so it belongs to this dialog; the delete
        // is tracked as soon as the confirm dialog opens.
        DeleteMeetingConfirmDialog.showDialog(getChildFragmentManager(), meetingItem);
        ZmEventTracker.trackDeleteMeeting();
    }

    @Override
    public void openMeetingEditor(@Nullable ScheduledMeetingItem items, boolean autoAddInvitee) {
        if (!isAdded()) {
            return;
        }
        // The editor opens on the parent manager, beside this dialog, with the flag set to true.
        ZmScheduleDialogFragment.showScheduleDialog(getParentFragmentManager(), items, true);
    }

    private void dismissIfNotTablet() {
        // Dismisses only while a context is present and tablet mode is off.
        if (getContext() != null && !ZmDeviceUtils.inTabletMode()) {
            Logger2.log("ZmBaseMeetingInfoFragment", "onViewCreated: !inTabletMode, finish fragment");
            dismiss();
        }
    }

    public static void checkTabletMode(ZmMeetingInfoDialogFragment fragment) {
        fragment.dismissIfNotTablet();
    }

    @NonNull
    public static final String getFragmentTag() {
        // The class name is the single tag shared by show, shouldShow and findMeetingInfoDialog.
        return ZmMeetingInfoDialogFragment.class.getName();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        // Unlike the other dialogs in this package, this one does not change the
        // canceled-on-touch-outside setting.
        Dialog dialog = DialogFactory.createDialog(context, 0.7f);

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Start sends a hide event for MEETINGS to each view model and onStop sends a show event,
        // so the icon is hidden only while this dialog is started.
        for (AicPlusNormalViewModel vm : ViewModelHelper.getInstance().getViewModels(AicPlusNormalViewModel.class)) {
            vm.mutualExclusionIconShow(new TabVisibilityEvent(TabletTabGroup.MEETINGS, false));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        for (AicPlusNormalViewModel vm : ViewModelHelper.getInstance().getViewModels(AicPlusNormalViewModel.class)) {
            vm.mutualExclusionIconShow(new TabVisibilityEvent(TabletTabGroup.MEETINGS, true));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            View panelInfo = view.findViewById(AppResources.ViewIds.panelInfo);
            if (panelInfo != null) {
                ViewGroup.LayoutParams layoutParams = panelInfo.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    // In dialog form the info panel's start and end margins are zeroed, so it
                    // spans the dialog width.
                    marginLayoutParams.setMarginStart(0);
                    marginLayoutParams.setMarginEnd(0);
                    panelInfo.setLayoutParams(marginLayoutParams);
                }
            }

            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    adjustDialogSize(dialog);
                }
            });
        }
        // Consuming every touch keeps taps on the content from falling through to views behind it.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });

        // Reusing the handler removes any check still pending, so a recreated view queues only
        // one.
        if (this.handler == null) {
            this.handler = new Handler(Looper.getMainLooper());
        } else {
            this.handler.removeCallbacksAndMessages(null);
        }
        // Posted rather than run directly, so the tablet check runs after the current main-thread
        // work finishes.
        this.handler.post(() -> checkTabletMode(this));
    }
}
