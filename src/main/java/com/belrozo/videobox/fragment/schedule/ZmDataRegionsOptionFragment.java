/*
 * Concrete data regions picker. show stores the current regions item and a user id as arguments,
 * then adds the fragment over the activity's content view inside a transaction run by
 * FragmentTransactionRunner.execute. The selected item is handed to the host through
 * onDataRegionsSelected, but only when that host is a DataRegionsOptionActivity.
 */
package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.DataRegionsOptionActivity;
import com.belrozo.videobox.confapp.meeting.DataRegionsParcelItem;

import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.uicommon.activity.ZMActivity;

public class ZmDataRegionsOptionFragment extends ZmBaseDataRegionsOptionFragment {

    private static final String logTag = "ZmDataRegionsOptionFragment";

    public ZmDataRegionsOptionFragment() {
    }

    /**
     * The fragment is tagged with its class name, so a later findFragmentByTag lookup with that
     * name finds it.
     */
    public static void show(@NonNull ZMActivity parentActivity, @NonNull DataRegionsParcelItem dataRegionsParcelItem, @Nullable String mSelectedUserId) {
        Fragment fragment = new ZmDataRegionsOptionFragment();
        Bundle args = new Bundle();
        args.putParcelable("ARG_SELECT_DATA_REGIONS_ITEM", dataRegionsParcelItem);
        args.putString("ARG_USER_ID", mSelectedUserId);
        fragment.setArguments(args);
        FragmentManager fragmentMgr = parentActivity.getSupportFragmentManager();
        new FragmentTransactionRunner(fragmentMgr).execute(transaction -> commitFragment((ZmDataRegionsOptionFragment) fragment, transaction));
    }

    /**
     * Adds the fragment to android.R.id.content, so it covers the activity content. Reordering is
     * allowed so the FragmentManager may optimise the transaction.
     */
    private static void commitFragment(ZmDataRegionsOptionFragment zmDataRegionsOptionFragment, FragmentTransactionHelper transactionHelper) {
        transactionHelper.setReorderingAllowed(true);
        transactionHelper.add(android.R.id.content, zmDataRegionsOptionFragment, ZmDataRegionsOptionFragment.class.getName());
    }

    @Override
    public void onDataRegionsSelected(@NonNull DataRegionsParcelItem selectedDataRegionsParcelItem) {
        FragmentActivity activity = getActivity();
        if (activity instanceof DataRegionsOptionActivity) {
            ((DataRegionsOptionActivity)activity).onOkDone(selectedDataRegionsParcelItem);
        }
    }

    /**
     * Public route for callers that build their own transaction, sharing the same add logic as
     * show.
     */
    public static void attachFragment(ZmDataRegionsOptionFragment zmDataRegionsOptionFragment, FragmentTransactionHelper transactionHelper) {
        commitFragment(zmDataRegionsOptionFragment, transactionHelper);
    }
}
