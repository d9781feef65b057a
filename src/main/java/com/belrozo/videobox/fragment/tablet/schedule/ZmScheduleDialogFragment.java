/*
 * Hosts the meeting-scheduling screen as a dialog fragment and opens each option picker the screen
 * needs. showScheduleDialog stores the edit flag and the meeting item in the arguments and shows
 * the fragment under its class-name tag. onCreate registers the fragment with FragmentResultHelper
 * under getFragmentResultTargetId. Each picker launcher passes that same id, with the child
 * fragment manager, to a CalendarSupport helper. When the host activity is not an IMActivity,
 * cancelling, returning or saving a meeting also sets the activity result and finishes the
 * activity, with the item under the "meetingItem" extra.
 */
package com.belrozo.videobox.fragment.tablet.schedule;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.confapp.meeting.ApproveOrBlockRegionsOptionParcelItem;
import com.belrozo.videobox.confapp.meeting.AudioOptionParcelItem;
import com.belrozo.videobox.confapp.meeting.CompanionPrivilegeItem;
import com.belrozo.videobox.confapp.meeting.DataRegionsParcelItem;
import com.belrozo.videobox.fragment.schedule.ZmBaseScheduleFragment;
import com.belrozo.videobox.fragment.tablet.chats.MMSelectContactsDialogFragment;
import com.belrozo.videobox.fragment.tablet.home.ZmBaseMeetingInfoFragment;
import com.belrozo.videobox.fragment.tablet.home.ZmMeetingInfoDialogFragment;
import com.belrozo.videobox.ptapp.TemplateItem;
import com.belrozo.videobox.ptapp.TrackingFieldInfo;
import com.belrozo.videobox.ptapp.dataitem.LoginMeetingAuthItem;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.CalendarSupport;
import us.zoom.proguard.DialogFactory;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZmScheduleDialogFragment extends ZmBaseScheduleFragment {
    /**
     * Nothing is shown unless shouldShow accepts this fragment's tag. The same class-name tag is
     * then given to showNow, which adds the dialog synchronously, so it is already in fm when this
     * method returns. The meeting item may be null and is stored as a Serializable under
     * "meetingItem", the same key used when results go back to the activity.
     */
    public static void showScheduleDialog(@Nullable FragmentManager fm, @Nullable ScheduledMeetingItem scheduledMeetingItem, boolean isEditMeeting) {
        if (ZMDialogFragment.shouldShow(fm, getFragmentTag(), null)) {
            ZmScheduleDialogFragment fragment = new ZmScheduleDialogFragment();
            Bundle args = new Bundle();
            args.putBoolean("isEditMeeting", isEditMeeting);
            args.putSerializable("meetingItem", scheduledMeetingItem);
            fragment.setArguments(args);
            fragment.showNow(fm, getFragmentTag());
        }
    }

    /**
     * Returns null instead of calling getChildFragmentManager while detached, because that call
     * throws IllegalStateException when the fragment has no host. The launchers pass this possibly
     * null manager straight to CalendarSupport.
     */
    @Nullable
    private FragmentManager getSafeChildFragmentManager() {
        return this.isAdded() ? this.getChildFragmentManager() : null;
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        Dialog dialog = this.getDialog();
        // The created view is moved into the dialog only when the framework dialog is an
        // AlertDialog and the fragment is showing as a dialog. In embedded use the view stays as
        // the base class laid it out.
        if (dialog instanceof AlertDialog && this.getShowsDialog()) {
            // Left, top and right padding are reset to zero, and zm_margin_large_size is applied
            // at the bottom only, so the content keeps a gap above the dialog's lower edge.
            v.setPadding(0, 0, 0, this.requireContext().getResources().getDimensionPixelSize(AppResources.dimen.zm_margin_large_size));
            AlertDialog dialog2 = (AlertDialog)dialog;
            dialog2.setView(v);
            // The listener fires after every layout pass of the view, so adjustDialogSize is
            // applied again whenever the schedule content changes size.
            v.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    ZmScheduleDialogFragment.this.adjustDialogSize(dialog2);
                }
            });
        }

    }



    /**
     * The fully qualified class name is the only tag used, both for the duplicate check and for
     * showNow.
     */
    public static final String getFragmentTag() {
        Class clazz = ZmScheduleDialogFragment.class;
        return clazz.getName();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog is built on a context themed with ZMTheme_SubWindow, while the picker dialogs
        // in this package use the plain fragment context.
        Context context = new ContextThemeWrapper(this.requireContext(), AppResources.style.ZMTheme_SubWindow);
        Dialog dialog = DialogFactory.createDialog(context, 0.7F);
        // Taps outside the dialog do not close it, so the screen is left only through its own
        // actions or through cancel handling.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        Activity activity = this.getActivity();
        // An IMActivity host keeps running. Any other host is finished with RESULT_CANCELED, which
        // is the 0 passed below.
        if (activity != null && !(activity instanceof IMActivity)) {
            activity.setResult(0);
            activity.finish();
        }

    }

    /**
     * The launchers that follow share one pattern: hide the soft keyboard, then hand the child
     * fragment manager and this fragment's result target id to a CalendarSupport helper. Whatever
     * the picker sends back is therefore addressed to the id registered in onCreate.
     */
    @Override
    public void showTrackingFieldOptions(@NonNull TrackingFieldInfo field) {
        this.hideKeyboard();
        FragmentManager fm = this.getSafeChildFragmentManager();
        String resultTargetId = this.getFragmentResultTargetId();
        CalendarSupport.showTrackingField(resultTargetId, fm, field);
    }

    @Override
    public void showSelectContacts( @NonNull SelectContactsParamter params) {
        this.hideKeyboard();
        FragmentManager fm = this.getSafeChildFragmentManager();
        String resultTargetId = this.getFragmentResultTargetId();
        CalendarSupport.showSelectContacts(resultTargetId, fm, params);
    }

    @Override
    public void showAudioOptions(@NonNull AudioOptionParcelItem option, @Nullable String statusKey) {
        this.hideKeyboard();
        FragmentManager fm = this.getSafeChildFragmentManager();
        String resultTargetId = this.getFragmentResultTargetId();
        CalendarSupport.showAudioOption(resultTargetId, fm, option, statusKey);
    }

    @Override
    public void showDataRegionsOptions(@NonNull DataRegionsParcelItem regions, @Nullable String statusKey) {
        this.hideKeyboard();
        FragmentManager fm = this.getSafeChildFragmentManager();
        String resultTargetId = this.getFragmentResultTargetId();
        CalendarSupport.showDataRegions(resultTargetId, fm, regions, statusKey);
    }

    @Override
    public void showApproveOrBlockRegionsOptions( @NonNull ApproveOrBlockRegionsOptionParcelItem item, @Nullable String statusKey) {
        this.hideKeyboard();
        FragmentManager fm = this.getSafeChildFragmentManager();
        String resultTargetId = this.getFragmentResultTargetId();
        CalendarSupport.showApproveOrBlockRegions(resultTargetId, fm, item, statusKey);
    }

    /**
     * Opens the status picker with the active flag, the status and the key. This launcher does not
     * hide the keyboard first.
     */
    @Override
    public void showCmcUserType(boolean active, int status, @Nullable String statusKey) {
        FragmentManager fm = this.getSafeChildFragmentManager();
        String resultTargetId = this.getFragmentResultTargetId();
        CalendarSupport.showStatusOptions(resultTargetId, fm, active, status, statusKey);
    }

    /**
     * The time zone picker is opened through the generic string-option helper and receives only
     * the status key.
     */
    @Override
    public void showTimeZonePicker(@Nullable String statusKey) {
        this.hideKeyboard();
        FragmentManager fm = this.getSafeChildFragmentManager();
        String resultTargetId = this.getFragmentResultTargetId();
        CalendarSupport.showStringOption(resultTargetId, fm, statusKey);
    }

    /**
     * The caller's Bundle is passed unchanged to the bundle-option helper.
     */
    @Override
    public void showJbhTimeSelect( @NonNull Bundle args) {
        this.hideKeyboard();
        FragmentManager fm = this.getSafeChildFragmentManager();
        String resultTargetId = this.getFragmentResultTargetId();
        CalendarSupport.showBundleOptions(resultTargetId, fm, args);
    }

    @Override
    public void showE2EOptions(boolean boolResult, @Nullable String statusKey) {
        this.hideKeyboard();
        FragmentManager fm = this.getSafeChildFragmentManager();
        String resultTargetId = this.getFragmentResultTargetId();
        CalendarSupport.showBooleanOption(resultTargetId, fm, boolResult, statusKey);
    }

    @Override
    public void showChooseUserType(@Nullable String requestKey, @Nullable String hostId, @Nullable ArrayList<LoginMeetingAuthItem> items, @Nullable String statusKey, boolean active) {
        this.hideKeyboard();
        FragmentManager fm = this.getSafeChildFragmentManager();
        String resultTargetId = this.getFragmentResultTargetId();
        CalendarSupport.showMeetingAuth(resultTargetId, fm, requestKey, hostId, items, statusKey, active);
    }

    @Override
    public void showCompanionPrivilegeOptions( @NonNull List<CompanionPrivilegeItem> privileges) {
        this.hideKeyboard();
        FragmentManager fm = this.getSafeChildFragmentManager();
        String resultTargetId = this.getFragmentResultTargetId();
        CalendarSupport.showCompanionPrivileges(resultTargetId, fm,  privileges);
    }

    @Override
    public void showTemplateOptions(@Nullable TemplateItem templateItem, @Nullable String statusKey) {
        this.hideKeyboard();
        FragmentManager fm = this.getSafeChildFragmentManager();
        String resultTargetId = this.getFragmentResultTargetId();
        CalendarSupport.showTemplate(resultTargetId, fm, templateItem, statusKey);
    }

    @Override
    public void showNewWRAndJBHSelect( @NonNull Bundle args) {
        this.hideKeyboard();
        // The support_jbh_time flag is written into the caller's own Bundle, so the caller sees
        // this key afterwards and the picker receives isJbhTimeSupported along with the caller's
        // values.
        args.putBoolean("support_jbh_time", this.isJbhTimeSupported());
        FragmentManager fm = this.getSafeChildFragmentManager();
        String resultTargetId = this.getFragmentResultTargetId();
        CalendarSupport.showJbhTimeOptions(resultTargetId, fm, args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Picker results are addressed to this id, so registration has to happen here in onCreate,
        // before any launcher can run.
        FragmentResultHelper.register(this, this.getFragmentResultTargetId());
    }

    /**
     * Hides the soft keyboard only while an activity is attached and the fragment is added, so the
     * launchers can call it at any point in the lifecycle without a null activity.
     */
    private void hideKeyboard() {
        FragmentActivity activity = this.getActivity();
        if (activity != null && this.isAdded()) {
            KeyboardUtils.hideSoftKeyboard(activity, this.getView());
        }

    }

    /**
     * With no activity attached, nothing happens. When the fragment is shown as a dialog, an open
     * meeting info dialog in the parent manager receives the item, and then this dialog is
     * dismissed. A host other than IMActivity also gets RESULT_OK (-1) with the item under
     * "meetingItem" and is finished, so in dialog mode both steps can run.
     */
    @Override
    public void returnMeetingItem( ScheduledMeetingItem meetingItem) {
        Activity activity = this.getActivity();
        if (activity != null) {
            KeyboardUtils.hideSoftKeyboard(activity, this.getView());
            if (this.getShowsDialog()) {
                ZmBaseMeetingInfoFragment meetingInfoFragment = ZmMeetingInfoDialogFragment.findMeetingInfoDialog(this.getParentFragmentManager());
                if (meetingInfoFragment != null) {
                    meetingInfoFragment.updateMeetingItem(meetingItem);
                }

                this.dismiss();
            }

            if (!(activity instanceof IMActivity)) {
                Intent data = new Intent();
                data.putExtra("meetingItem", meetingItem);
                activity.setResult(-1, data);
                activity.finish();
            }
        }

    }



    /**
     * The base save handling runs first. Then, outside an IMActivity, the saved item is returned
     * as RESULT_OK under "meetingItem" and the host is finished.
     */
    @Override
    public void onMeetingItemSaved( ScheduledMeetingItem meetingItem) {
        super.onMeetingItemSaved(meetingItem);
        Activity activity = this.getActivity();
        if (activity != null && !(activity instanceof IMActivity)) {
            Intent data = new Intent();
            data.putExtra("meetingItem", meetingItem);
            activity.setResult(-1, data);
            activity.finish();
        }

    }

    @Override
    public void showSelectContacts2(@Nullable SelectContactsParamter params) {
        // Only tablet mode does anything; on other devices the call has no effect.
        if (ZmDeviceUtils.inTabletMode(ZmBaseApplication.getAppContext())) {
            FragmentManager fm = this.getFragmentManagerByType(2);
            // When getFragmentManagerByType returns null, no dialog is shown.
            if (fm != null) {
                Bundle args = new Bundle();
                String resultTargetId = this.getFragmentResultTargetId();
                // 2014 identifies the select-contacts result
                FragmentResultHelper.putResultTarget(args, resultTargetId, 2014);
                // The parameters may be null and are stored under the key "paramters", spelled
                // exactly so; whatever reads them must use the same spelling.
                args.putSerializable("paramters", params);
                MMSelectContactsDialogFragment.showWithArguments(fm, args);
            }
        }

    }

}
