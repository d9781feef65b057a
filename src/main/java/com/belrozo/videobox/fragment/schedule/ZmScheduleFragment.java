/*
 * Drives the schedule-meeting and edit-meeting screen and opens its option pickers. showSchedule
 * and showEditMeeting create the fragment and add it over the activity's content view, tagged with
 * the class name; the edit path also puts isEditMeeting and the serialized meeting item into the
 * arguments. The base class calls the show… overrides to start pickers, with this fragment as the
 * caller and a request code per picker. When editing ends, returnMeetingItem either hands the item
 * to an open MeetingInfoFragment and dismisses the dialog, or returns it as the activity result
 * and finishes the activity.
 */
package com.belrozo.videobox.fragment.schedule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.ApproveOrBlockRegionsOptionActivity;
import com.belrozo.videobox.AudioOptionActivity;
import com.belrozo.videobox.CmcUserTypeActivity;
import com.belrozo.videobox.CompanionPrivilegeOptionActivity;
import com.belrozo.videobox.DataRegionsOptionActivity;
import com.belrozo.videobox.E2EOptionActivity;
import com.belrozo.videobox.TemplateOptionActivity;
import com.belrozo.videobox.TrackFieldOptionActivity;
import com.belrozo.videobox.confapp.meeting.ApproveOrBlockRegionsOptionParcelItem;
import com.belrozo.videobox.confapp.meeting.AudioOptionParcelItem;
import com.belrozo.videobox.confapp.meeting.CompanionPrivilegeItem;
import com.belrozo.videobox.confapp.meeting.DataRegionsParcelItem;
import com.belrozo.videobox.fragment.MeetingInfoFragment;
import com.belrozo.videobox.fragment.tablet.home.ZmBaseMeetingInfoFragment;
import com.belrozo.videobox.ptapp.TemplateItem;
import com.belrozo.videobox.ptapp.TrackingFieldInfo;
import com.belrozo.videobox.ptapp.dataitem.LoginMeetingAuthItem;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.contacts.MMSelectContactsActivity;

public class ZmScheduleFragment extends ZmBaseScheduleFragment {
    /**
     * DialogFragment.setStyle has to run before the dialog is created, so it is called as soon as
     * the fragment is constructed.
     */
    public ZmScheduleFragment() {
        this.setStyle(1, AppResources.style.ZMDialog_HideSoftKeyboard);
    }

    /**
     * anchor is dereferenced directly, so callers must pass a non-null activity. The empty
     * arguments carry no isEditMeeting flag or meetingItem, unlike showEditMeeting.
     */
    public static void showSchedule(ZMActivity anchor) {
        ZmScheduleFragment fragment = new ZmScheduleFragment();
        fragment.setArguments(new Bundle());
        new FragmentTransactionRunner(anchor.getSupportFragmentManager())
                .execute(transaction -> attachScheduleFragment(fragment, transaction));
    }

    /**
     * Both commit helpers add the fragment under the same class-name tag, so the schedule and edit
     * screens cannot be told apart by tag.
     */
    private static void commitEditFragment(@NonNull ZmScheduleFragment fragment, @NonNull FragmentTransactionHelper fragmentTransactionHelper) {
        fragmentTransactionHelper.setReorderingAllowed(true);
        fragmentTransactionHelper.add(android.R.id.content, fragment, ZmScheduleFragment.class.getName());
    }

    private static void commitFragment(@NonNull ZmScheduleFragment fragment, @NonNull FragmentTransactionHelper fragmentTransactionHelper) {
        fragmentTransactionHelper.setReorderingAllowed(true);
        fragmentTransactionHelper.add(android.R.id.content, fragment, ZmScheduleFragment.class.getName());
    }

    /**
     * anchor must be non-null. The item is stored with putSerializable under "meetingItem", the
     * same key returnMeetingItem uses for its result extra.
     */
    public static void showEditMeeting(ZMActivity anchor, ScheduledMeetingItem meetingItem) {
        ZmScheduleFragment fragment = new ZmScheduleFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isEditMeeting", true);
        bundle.putSerializable("meetingItem", meetingItem);
        fragment.setArguments(bundle);
        new FragmentTransactionRunner(anchor.getSupportFragmentManager())
                .execute(transaction -> attachEditFragment(fragment, transaction));
    }

    public static void attachEditFragment(@NonNull ZmScheduleFragment fragment, @NonNull FragmentTransactionHelper fragmentTransactionHelper) {
        commitEditFragment(fragment, fragmentTransactionHelper);
    }

    public static void attachScheduleFragment(@NonNull ZmScheduleFragment fragment, @NonNull FragmentTransactionHelper fragmentTransactionHelper) {
        commitFragment(fragment, fragmentTransactionHelper);
    }

    /**
     * With no activity attached, this returns before hiding the keyboard. In dialog mode, the item
     * is pushed straight to a MeetingInfoFragment found in the same fragment manager, if there is
     * one, and only this dialog is dismissed, leaving the activity open. Otherwise the item goes
     * back with -1 (RESULT_OK) and the host activity finishes.
     */
    @Override
    public void returnMeetingItem(ScheduledMeetingItem meetingItem) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        KeyboardUtils.hideSoftKeyboard(activity, getView());
        if (this.getShowsDialog()) {
            ZmBaseMeetingInfoFragment instance = MeetingInfoFragment.findFragment(activity.getSupportFragmentManager());
            if (instance != null) {
                instance.updateMeetingItem(meetingItem);
            }
            super.dismiss();
        } else {
            Intent intent = new Intent();
            intent.putExtra("meetingItem", meetingItem);
            activity.setResult(-1, intent);
            activity.finish();
        }
    }

    /**
     * The bundle argument is null, so the picker builds its own; the chosen zone is requested
     * under code 2000.
     */
    @Override
    public void showTimeZonePicker(@Nullable String selectedTimeZoneId) {
        ZmTimeZonePickerFragment.showTimeZonePicker(this, null, 2000, selectedTimeZoneId);
    }

    @Override
    public void showSelectContacts(@NonNull SelectContactsParamter parameter) {
        MMSelectContactsActivity.show(this, parameter, 2004, null);
    }

    /**
     * Opens the same contact picker as showSelectContacts, but accepts a null parameter and uses
     * request code 2014 instead of 2004, so the two selections return under different codes.
     */
    @Override
    public void showSelectContacts2(@Nullable SelectContactsParamter parameter) {
        MMSelectContactsActivity.show(this, parameter, 2014, null);
    }

    /**
     * A null context returns silently. A context that is not a ZMActivity is reported to
     * ErrorReporter as a ClassCastException instead of being cast, so nothing is thrown here.
     */
    @Override
    public void showJbhTimeSelect(@NonNull Bundle bundle) {
        Context context = this.getContext();
        if (context == null) {
            return;
        }
        if (context instanceof ZMActivity) {
            ZmJbhTimeSelectFragment.show((ZMActivity)context, bundle, 2006);
        } else {
            ErrorReporter.report(new ClassCastException("ZmBaseScheduleFragment-> goSelectJBHTime: " + context));
        }
    }

    /**
     * Skipped quietly unless the host activity is a ZMActivity. The bundle passed in is changed in
     * place: support_jbh_time is set from isJbhTimeSupported(), and the class name goes along with
     * request code 2013.
     */
    @Override
    public void showNewWRAndJBHSelect(@NonNull Bundle bundle) {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof ZMActivity)) {
            return;
        }
        bundle.putBoolean("support_jbh_time", isJbhTimeSupported());
        ZmNewWRAndJBHSelectFragment.show((ZMActivity)activity, bundle, 2013, ZmScheduleFragment.class.getName());
    }

    @Override
    public void showCmcUserType(boolean goNewType, int chooseType, @Nullable String ownerId) {
        Logger2.log("ZmBaseScheduleFragment", " isRepeatedMeeting ==" + goNewType);
        CmcUserTypeActivity.show(this, goNewType, 2016, chooseType, ownerId);
    }

    @Override
    public void showTrackingFieldOptions(@NonNull TrackingFieldInfo trackingFieldInfo) {
        TrackFieldOptionActivity.show(this, 2010, trackingFieldInfo);
    }

    @Override
    public void showDataRegionsOptions(@NonNull DataRegionsParcelItem dataRegionsParcelItem, @Nullable String ownerId) {
        DataRegionsOptionActivity.show(this, 2008, dataRegionsParcelItem, ownerId);
    }

    @Override
    public void showApproveOrBlockRegionsOptions(@NonNull ApproveOrBlockRegionsOptionParcelItem parcelItem, @Nullable String ownerId) {
        ApproveOrBlockRegionsOptionActivity.show(this, 2011, parcelItem, ownerId);
    }

    @Override
    public void showAudioOptions(@NonNull AudioOptionParcelItem audioOptionParcelItem, @Nullable String ownerId) {
        AudioOptionActivity.show(this, 2005, audioOptionParcelItem, ownerId);
    }

    @Override
    public void showTemplateOptions(@Nullable TemplateItem selectTemplate, @Nullable String ownerId) {
        TemplateOptionActivity.show(this, 2012, selectTemplate, ownerId);
    }

    @Override
    public void showE2EOptions(boolean isE2EEnable, @Nullable String ownerId) {
        E2EOptionActivity.show(this, 2009, isE2EEnable, ownerId);
    }

    @Override
    public void showCompanionPrivilegeOptions(@NonNull List<CompanionPrivilegeItem> itemList) {
        CompanionPrivilegeOptionActivity.show(this, 2015, itemList);
    }

    @Override
    public void showChooseUserType(@Nullable String meetingAuthId, @Nullable String deletedMethodAuthId, @Nullable ArrayList<LoginMeetingAuthItem> authItemList, @Nullable String ownerId, boolean showEditLock) {
        ZmScheduleChooseUserTypeFragment.showChooseUserType(this, 2001, meetingAuthId, deletedMethodAuthId, authItemList, ownerId, showEditLock);
    }
}
