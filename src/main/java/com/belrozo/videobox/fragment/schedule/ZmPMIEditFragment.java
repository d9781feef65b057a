/*
 * Hosts the personal meeting ID editing screen and sends its option pickers to the matching
 * activity or fragment. show builds the fragment with empty arguments and adds it over the
 * activity's content view through a FragmentTransactionRunner. It is tagged with the class name,
 * so findFragment can look it up later. The base class calls the show… overrides to open pickers,
 * with this fragment passed as the caller, and calls returnMeetingItem or finishEdit to close.
 * Both exits hide the soft keyboard and then finish the host activity, but only returnMeetingItem
 * hands back the edited item.
 */
package com.belrozo.videobox.fragment.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.ApproveOrBlockRegionsOptionActivity;
import com.belrozo.videobox.AudioOptionActivity;
import com.belrozo.videobox.CompanionPrivilegeOptionActivity;
import com.belrozo.videobox.DataRegionsOptionActivity;
import com.belrozo.videobox.E2EOptionActivity;
import com.belrozo.videobox.TrackFieldOptionActivity;
import com.belrozo.videobox.confapp.meeting.ApproveOrBlockRegionsOptionParcelItem;
import com.belrozo.videobox.confapp.meeting.AudioOptionParcelItem;
import com.belrozo.videobox.confapp.meeting.CompanionPrivilegeItem;
import com.belrozo.videobox.confapp.meeting.DataRegionsParcelItem;
import com.belrozo.videobox.ptapp.TrackingFieldInfo;
import com.belrozo.videobox.ptapp.dataitem.LoginMeetingAuthItem;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.contacts.MMSelectContactsActivity;

public class ZmPMIEditFragment extends ZmBasePMIEditFragment {
    private static final String TAG = "ZmPMIEditFragment";

    /**
     * The tag is the class name, which is the same key findFragment searches for with
     * findFragmentByTag.
     */
    private static void commitFragment(@NonNull ZmPMIEditFragment fragment, @NonNull FragmentTransactionHelper fragmentTransactionHelper) {
        fragmentTransactionHelper.setReorderingAllowed(true);
        fragmentTransactionHelper.add(android.R.id.content, fragment, ZmPMIEditFragment.class.getName());
    }

    /**
     * Public entry point for the transaction callback. It only forwards to commitFragment, so
     * changes to how the fragment is placed belong there.
     */
    public static void attachFragment(@NonNull ZmPMIEditFragment fragment, @NonNull FragmentTransactionHelper fragmentTransactionHelper) {
        commitFragment(fragment, fragmentTransactionHelper);
    }

    /**
     * A null anchor makes this a no-op. Arguments are set to an empty Bundle rather than left
     * unset, so getArguments() returns a Bundle instead of null.
     */
    public static void show(@Nullable ZMActivity anchor) {
        if (anchor == null) {
            return;
        }
        Fragment zmPMIEditFragment = new ZmPMIEditFragment();
        zmPMIEditFragment.setArguments(new Bundle());
        // The lambda casts the Fragment-typed local back to ZmPMIEditFragment because
        // attachFragment takes the concrete type.
        new FragmentTransactionRunner(anchor.getSupportFragmentManager())
                .execute(transaction -> attachFragment((ZmPMIEditFragment) zmPMIEditFragment, transaction));
    }

    @Override
    public void onViewAttached(@NonNull View view) {
    }

    /**
     * Returns null for a null anchor and also when the fragment under the tag is missing or of
     * another type, so callers need only one null check.
     */
    @Nullable
    public static ZmPMIEditFragment findFragment(@Nullable ZMActivity anchor) {
        if (anchor == null) {
            return null;
        }

        Fragment fragment = anchor.getSupportFragmentManager().findFragmentByTag(ZmPMIEditFragment.class.getName());
        return fragment instanceof ZmPMIEditFragment ? (ZmPMIEditFragment)fragment : null;
    }

    /**
     * The keyboard is hidden first, while getView() can still supply the view. The item goes back
     * under the extra "meetingItem" with result code -1 (Activity.RESULT_OK). With no activity
     * attached, nothing happens beyond the keyboard call.
     */
    @Override
    public void returnMeetingItem(ScheduledMeetingItem meetingItem) {
        KeyboardUtils.hideSoftKeyboard(getActivity(), getView());
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent();
            intent.putExtra("meetingItem", meetingItem);
            activity.setResult(-1, intent);
            activity.finish();
        }
    }

    /**
     * Finishes without setting a result. When animated is false, overridePendingTransition(0, 0)
     * is called right after finish() so that the transition finish() starts is replaced by none.
     */
    @Override
    public void finishEdit(boolean animated) {
        KeyboardUtils.hideSoftKeyboard(getActivity(), getView());
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
            if (!animated) {
                activity.overridePendingTransition(0, 0);
            }
        }
    }

    /**
     * Each picker below is started with this fragment as the caller. The request codes are the
     * same ones ZmScheduleFragment uses for the same pickers, for example 2004 for contact
     * selection.
     */
    @Override
    public void showSelectContacts(@NonNull SelectContactsParamter parameter) {
        MMSelectContactsActivity.show(this, parameter, 2004, null);
    }

    /**
     * Returns quietly unless the host is a ZMActivity, because the picker's show method takes one.
     * The caller's bundle is changed in place: support_jbh_time is forced to false here, whereas
     * ZmScheduleFragment sets it from isJbhTimeSupported().
     */
    @Override
    public void showNewWRAndJBHSelect(@NonNull Bundle bundle) {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof ZMActivity)) {
            return;
        }
        bundle.putBoolean("support_jbh_time", false);
        ZmNewWRAndJBHSelectFragment.show((ZMActivity)activity, bundle, 2013, ZmPMIEditFragment.class.getName());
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
    public void showE2EOptions(boolean isE2EEnable, @Nullable String ownerId) {
        E2EOptionActivity.show(this, 2009, isE2EEnable, ownerId);
    }

    @Override
    public void showCompanionPrivilegeOptions(@NonNull List<CompanionPrivilegeItem> itemList) {
        CompanionPrivilegeOptionActivity.show(this, 2015, itemList);
    }

    @Override
    public void showChooseUserType(@Nullable String meetingAuthId, @Nullable String deletedMethodAuthId, @Nullable ArrayList<LoginMeetingAuthItem> authItemList, @Nullable String ownerId, boolean showEditLock) {
        ZmScheduleChooseUserTypeFragment.showChooseUserType(this, 2001, meetingAuthId, deletedMethodAuthId, authItemList, ownerId, true);
    }
}
