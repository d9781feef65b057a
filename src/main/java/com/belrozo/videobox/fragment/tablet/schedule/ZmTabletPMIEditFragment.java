/*
 * Hosts personal meeting ID editing in a tablet dialog and opens each sub-option picker as a child
 * of this fragment. Each show method first hides the soft keyboard. It then calls CalendarSupport
 * with getFragmentResultTargetId and the child fragment manager from getResultFragmentManager.
 * onCreate passes the same target id to FragmentResultHelper.a before any picker can be shown.
 * Finishing the edit or returning a meeting item hides the keyboard and dismisses the dialog.
 * onViewCreated strips side margins from the settings panel and places the view in an AlertDialog
 * that resizes on layout.
 */
package com.belrozo.videobox.fragment.tablet.schedule;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.meeting.ApproveOrBlockRegionsOptionParcelItem;
import com.belrozo.videobox.confapp.meeting.AudioOptionParcelItem;
import com.belrozo.videobox.confapp.meeting.CompanionPrivilegeItem;
import com.belrozo.videobox.confapp.meeting.DataRegionsParcelItem;
import com.belrozo.videobox.fragment.schedule.ZmBasePMIEditFragment;
import com.belrozo.videobox.ptapp.TrackingFieldInfo;
import com.belrozo.videobox.ptapp.dataitem.LoginMeetingAuthItem;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.proguard.CalendarSupport;
import us.zoom.proguard.DialogFactory;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.videomeetings.AppResources;

public class ZmTabletPMIEditFragment extends ZmBasePMIEditFragment {

    @NonNull
    public static final String getFragmentTag() {
        return ZmTabletPMIEditFragment.class.getName();
    }

    /**
     * Sub-pickers are attached to this fragment's child manager while it is added. Before attach
     * or after detach it returns null, and that null goes straight into the CalendarSupport call.
     */
    @Nullable
    private FragmentManager getResultFragmentManager() {
        if (isAdded()) {
            return getChildFragmentManager();
        }
        return null;
    }

    /**
     * Hides the keyboard against the current view before dismissing, so the keyboard does not stay
     * on screen after the dialog goes.
     */
    @Override
    public void finishEdit(boolean isSkipSaving) {
        KeyboardUtils.hideSoftKeyboard(getActivity(), getView());
        this.dismiss();
    }

    @Override
    public void onViewAttached(@NonNull View root) {
        // Gives the root a white background.
        root.setBackgroundResource(AppResources.color.zm_white);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, with the same target id that every CalendarSupport call below
        // receives.
        FragmentResultHelper.a(this, getFragmentResultTargetId());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Unlike the option pickers, this dialog sets no key listener and keeps its touch-outside
        // behavior.
        Dialog dialog = DialogFactory.a(requireContext(), 0.7f);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        if (!(dialog instanceof AlertDialog)) return;
        if (getShowsDialog()) {
            // The settings panel's start and end margins are set to zero in dialog mode, but only
            // when it exists and its layout params support margins.
            View settingView = view.findViewById(AppResources.ids.panelInfo);
            if (settingView != null){
                ViewGroup.LayoutParams layoutParams = settingView.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) layoutParams;
                    mlp.setMarginStart(0);
                    mlp.setMarginEnd(0);
                    // setLayoutParams is called again so the changed margins take effect in the
                    // next layout.
                    settingView.setLayoutParams(mlp);
                }
            }

            // No bottom padding is added here, unlike the smaller option dialogs.
            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);

            // adjustDialogSize is called on every layout pass of the view.
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v,
                                           int left,
                                           int top,
                                           int right,
                                           int bottom,
                                           int oldLeft,
                                           int oldTop,
                                           int oldRight,
                                           int oldBottom) {
                    adjustDialogSize(dialog);
                }
            });
        }

    }

    @Override
    public void showTrackingFieldOptions(@NonNull TrackingFieldInfo trackingFieldInfo) {
        hideSoftKeyboard();
        // The tracking-field picker, like every picker below, is launched with this fragment's
        // target id and child manager, so it is tied to this editor.
        CalendarSupport.showTrackingField(getFragmentResultTargetId(), getResultFragmentManager(), trackingFieldInfo);
    }

    @Override
    public void showCompanionPrivilegeOptions(@NonNull List<CompanionPrivilegeItem> companionPrivilegeItems) {
        hideSoftKeyboard();
        CalendarSupport.showCompanionPrivileges(getFragmentResultTargetId(), getResultFragmentManager(), companionPrivilegeItems);
    }

    @Override
    public void returnMeetingItem(ScheduledMeetingItem meetingItem) {
        KeyboardUtils.hideSoftKeyboard(getActivity(), getView());
        this.dismiss();
    }

    @Override
    public void showDataRegionsOptions(@NonNull DataRegionsParcelItem item, @Nullable String id) {
        hideSoftKeyboard();
        CalendarSupport.showDataRegions(
                getFragmentResultTargetId(),
                getResultFragmentManager(),
                item,
                id);
    }

    @Override
    public void showSelectContacts(@NonNull SelectContactsParamter parameter) {
        hideSoftKeyboard();
        CalendarSupport.showSelectContacts(getFragmentResultTargetId(), getResultFragmentManager(), parameter);
    }

    @Override
    public void showApproveOrBlockRegionsOptions(@NonNull ApproveOrBlockRegionsOptionParcelItem approveOrBlockRegionsOptionParcelItem, @Nullable String source) {
        hideSoftKeyboard();
        CalendarSupport.showApproveOrBlockRegions(
                getFragmentResultTargetId(), 
                getResultFragmentManager(),
                approveOrBlockRegionsOptionParcelItem, 
                source
        );
    }

    @Override
    public void showNewWRAndJBHSelect(@NonNull Bundle bundle) {
        hideSoftKeyboard();
        // Writes support_jbh_time as false into the caller's bundle itself, not a copy, before it
        // is forwarded.
        bundle.putBoolean("support_jbh_time", false);
        CalendarSupport.showJbhTimeOptions(getFragmentResultTargetId(), getResultFragmentManager(), bundle);
    }

    @Override
    public void showAudioOptions(@NonNull AudioOptionParcelItem audioOption, @Nullable String callerIdentifier) {
        hideSoftKeyboard();
        CalendarSupport.showAudioOption(getFragmentResultTargetId(), getResultFragmentManager(), audioOption, callerIdentifier);
    }

    @Override
    public void showE2EOptions(boolean newValue, @Nullable String callerIdentifier) {
        hideSoftKeyboard();
        // The E2E choice is opened through the generic boolean-option entry with the new value and
        // caller identifier.
        CalendarSupport.showBooleanOption(getFragmentResultTargetId(), getResultFragmentManager(), newValue, callerIdentifier);
    }

    @Override
    public void showChooseUserType(@Nullable String newAuthName, @Nullable String authenticationOption,
                                    @Nullable ArrayList<LoginMeetingAuthItem> authItemList, @Nullable String defaultMsg,
                                    boolean isExchange) {
        hideSoftKeyboard();
        // The final argument passed to showMeetingAuth is the literal true.
        CalendarSupport.showMeetingAuth(getFragmentResultTargetId(), getResultFragmentManager(), newAuthName,
                authenticationOption, authItemList, defaultMsg, true);
    }

    /**
     * Does nothing when there is no activity or the fragment is not added. This prevents a
     * keyboard call against a detached view.
     */
    private void hideSoftKeyboard() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (isAdded()) {
            KeyboardUtils.hideSoftKeyboard(activity, getView());
        }
    }
}
