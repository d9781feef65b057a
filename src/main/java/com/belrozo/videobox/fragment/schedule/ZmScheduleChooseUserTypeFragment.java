/*
 * Lets the user pick a meeting authentication option on a separate SimpleActivity page and reports
 * the choice back to the fragment that opened it. showChooseUserType packs the current choice, the
 * auth list, the owner id and the edit-lock flag into arguments. returnAuthItem sets the activity
 * result and closes the page, and showDomainList opens a nested domain-list page from here.
 */
package com.belrozo.videobox.fragment.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.dataitem.LoginMeetingAuthItem;

import java.util.ArrayList;

public class ZmScheduleChooseUserTypeFragment extends ZmBaseScheduleChooseUserTypeFragment {
    private static final String TAG = "ZmScheduleChooseUserTypeFragment";

    /**
     * A null caller makes this a no-op. The showEditLock flag is stored under arg_use_pmi, not
     * under a key of its own name.
     */
    public static void showChooseUserType(@Nullable Fragment fragment, int requestCode, String meetingAuthId, String deletedMethodAuthId, ArrayList<LoginMeetingAuthItem> authItemList, @Nullable String ownerId, boolean showEditLock) {
        if (fragment == null) {
            return;
        }

        Bundle args = new Bundle();
        args.putString("extra_meeting_auth_id", meetingAuthId);
        args.putString("extra_deleted_method_auth_id", deletedMethodAuthId);
        args.putParcelableArrayList("extra_meeting_auth_list", authItemList);
        args.putString("arg_user_id", ownerId);
        args.putBoolean("arg_use_pmi", showEditLock);
        SimpleActivity.show(fragment, ZmScheduleChooseUserTypeFragment.class.getName(), args, requestCode, false);
    }

    /**
     * The result is set before finishFragment, so it is already on the activity when the page
     * closes. A null authItem is still returned with -1 (RESULT_OK) and a null extra.
     */
    @Override
    public void returnAuthItem(@Nullable LoginMeetingAuthItem authItem) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        } else {
            Intent intent = new Intent();
            intent.putExtra("extra_meeting_auth_item", authItem);
            activity.setResult(-1, intent);
            finishFragment(true);
        }
    }

    @Override
    public void showDomainList(@Nullable String info, boolean userId, @Nullable String curUserId) {
        ZmScheduleDomainListFragment.showDomainList(this, 2007, info, userId, curUserId);
    }
}
