/*
 * Concrete E2E option picker. show stores the current E2E flag and a user id as arguments, then
 * adds the fragment over the activity content through attachFragment, which delegates to
 * commitFragment. onE2ESelected reports the chosen flag to the host, but only when the host is an
 * E2EOptionActivity.
 */
package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.E2EOptionActivity;

import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.uicommon.activity.ZMActivity;

public class ZmE2EOptionFragment extends ZmBaseE2EOptionFragment {
    private static final String logTag = "ZmE2EOptionFragment";

    public ZmE2EOptionFragment() {
    }

    public static void show(@NonNull ZMActivity parentActivity, boolean enableE2E, @Nullable String mSelectedUserId) {
        Fragment fragment = new ZmE2EOptionFragment();
        Bundle args = new Bundle();
        args.putBoolean("ARG_SELECT_E2E_TYPE", enableE2E);
        args.putString("ARG_USER_ID", mSelectedUserId);
        fragment.setArguments(args);
        FragmentManager fragmentMgr = parentActivity.getSupportFragmentManager();
        // show goes through the public attachFragment rather than calling commitFragment directly,
        // so both paths share one add step.
        new FragmentTransactionRunner(fragmentMgr).execute(transaction -> attachFragment((ZmE2EOptionFragment) fragment, transaction));
    }

    /**
     * Adds to android.R.id.content with reordering allowed, and tags the fragment with its class
     * name.
     */
    private static void commitFragment(ZmE2EOptionFragment zmE2EOptionFragment, FragmentTransactionHelper transactionHelper) {
        transactionHelper.setReorderingAllowed(true);
        transactionHelper.add(android.R.id.content, zmE2EOptionFragment, ZmE2EOptionFragment.class.getName());
    }

    public static void attachFragment(ZmE2EOptionFragment zmE2EOptionFragment, FragmentTransactionHelper transactionHelper) {
        commitFragment(zmE2EOptionFragment, transactionHelper);
    }

    @Override
    public void onE2ESelected(boolean enableE2E) {
        FragmentActivity activity = getActivity();
        if (activity instanceof E2EOptionActivity) {
            ((E2EOptionActivity)activity).onOkDone(enableE2E);
        }
    }

}
