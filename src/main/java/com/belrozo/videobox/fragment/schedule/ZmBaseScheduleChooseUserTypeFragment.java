/*
 * Reads the account's sign-in methods from the arguments or saved state into mAuthItems, drops any
 * null entry and the deleted method, and remembers the checked one in mSelected. The list is built
 * in code and rebuilt from mAuthItems on every tap. Under the checked method its domain text opens
 * the domain page through showDomainList. That page's answer (request 2007) is written into the
 * checked item itself. Back hands mSelected, which may be null, to returnAuthItem. State is read
 * in onCreate before the view exists, so refreshList always works from the filtered list.
 */
package com.belrozo.videobox.fragment.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.dataitem.LoginMeetingAuthItem;

import java.util.ArrayList;

import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

/**
 * The scheduler's "only authenticated users can join" page of both forms (phone ZmScheduleChooseUserTypeFragment,
 * tablet ZmTabletScheduleChooseUserTypeFragment): the account's auth methods (extra_meeting_auth_list), the meeting's
 * one checked (extra_meeting_auth_id; a method the account deleted, extra_deleted_method_auth_id, is not offered);
 * the checked method's sign-in domains open the domain page (showDomainList, answer 2007) unless arg_use_pmi locks
 * them. Back hands the checked method to returnAuthItem. The page is built in code: the resources hold no layout.
 */
public abstract class ZmBaseScheduleChooseUserTypeFragment extends ZMDialogFragment {
    /**
     * Matched in onActivityResult against the domain page's answer. The schedule form's own
     * request codes skip this value.
     */
    public static final int REQUEST_DOMAINS = 2007;

    @NonNull
    private final ArrayList<LoginMeetingAuthItem> mAuthItems = new ArrayList<>();
    @Nullable
    private LoginMeetingAuthItem mSelected;
    private boolean mDomainEditLock;
    @Nullable
    private String mUserId;
    @Nullable
    private LinearLayout mList;

    /** The page closed with this method checked (null: none). */
    public abstract void returnAuthItem(@Nullable LoginMeetingAuthItem authItem);

    /** Opens the domain page for the checked method's domains. */
    public abstract void showDomainList(@Nullable String domains, boolean domainEditLock, @Nullable String userId);

    public void onBackPressed() {
        returnAuthItem(mSelected);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tablet domain page answers through FragmentResultHelper.
        FragmentResultHelper.register(this, getFragmentResultTargetId());
        // Saved state wins over the arguments. It stores the filtered list and the checked id
        // under the argument keys, so one read path serves both.
        Bundle args = savedInstanceState != null ? savedInstanceState : getArguments();
        if (args == null) {
            return;
        }
        String selectedId = args.getString("extra_meeting_auth_id");
        String deletedId = args.getString("extra_deleted_method_auth_id");
        ArrayList<LoginMeetingAuthItem> items = args.getParcelableArrayList("extra_meeting_auth_list");
        if (items != null) {
            for (LoginMeetingAuthItem item : items) {
                // Null items and the deleted method are dropped. A null or empty deleted id drops
                // nothing. Example: ids a, b and c with deleted id b leave a and c.
                if (item == null || (!StringUtils.isEmpty(deletedId) && deletedId.equals(item.getAuthId()))) {
                    continue;
                }
                mAuthItems.add(item);
                // Only the first item with the checked id is taken, so a duplicate id does not
                // move the check. TextUtils.equals also matches a null id against a null
                // selectedId.
                if (mSelected == null && TextUtils.equals(selectedId, item.getAuthId())) {
                    mSelected = item;
                }
            }
        }
        mDomainEditLock = args.getBoolean("arg_use_pmi");
        mUserId = args.getString("arg_user_id");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the id is saved, not the object. On restore, onCreate finds the item again in the
        // saved list. No deleted id is saved, so a restored list loses nothing more.
        outState.putString("extra_meeting_auth_id", mSelected == null ? null : mSelected.getAuthId());
        outState.putParcelableArrayList("extra_meeting_auth_list", mAuthItems);
        outState.putBoolean("arg_use_pmi", mDomainEditLock);
        outState.putString("arg_user_id", mUserId);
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
        int pad = list.getResources().getDimensionPixelSize(AppResources.dimen.zm_margin_large_size);
        for (LoginMeetingAuthItem item : mAuthItems) {
            // The check compares by identity. mSelected is always one of mAuthItems' own objects,
            // set in onCreate or by a tap.
            ScheduleOptionPage.addChoice(list, item.getAuthName(), item == mSelected, v -> {
                mSelected = item;
                refreshList();
            });
            // Domain text appears only under the checked method and only when it has domains. The
            // tap passes mDomainEditLock and the owner id on to showDomainList.
            if (item == mSelected && !StringUtils.isEmpty(item.getAuthDomain())) {
                TextView domains = new TextView(list.getContext());
                domains.setText(item.getAuthDomain());
                domains.setPadding(pad * 2, 0, pad, pad);
                domains.setOnClickListener(v -> showDomainList(item.getAuthDomain(), mDomainEditLock, mUserId));
                list.addView(domains);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The new domains are written into the checked item object, which is also an element of
        // mAuthItems. Both the saved list and the item handed back on Back carry them.
        if (requestCode == REQUEST_DOMAINS && resultCode == Activity.RESULT_OK && data != null && mSelected != null) {
            mSelected.setAuthDomain(data.getStringExtra("extra_specified_domains"));
            refreshList();
        }
    }
}
