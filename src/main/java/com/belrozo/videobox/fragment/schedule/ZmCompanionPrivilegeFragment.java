/*
 * Concrete companion privilege picker. show stores the item list as a parcelable array list
 * argument and adds the fragment over the activity's content view under its class-name tag. The
 * chosen item is then passed to the host through onPrivilegeSelected, but only when the host is a
 * CompanionPrivilegeOptionActivity.
 */
package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.CompanionPrivilegeOptionActivity;
import com.belrozo.videobox.confapp.meeting.CompanionPrivilegeItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.uicommon.activity.ZMActivity;

public class ZmCompanionPrivilegeFragment extends ZmBaseCompanionPrivilegeFragment {

    public ZmCompanionPrivilegeFragment() {
    }

    /**
     * items must be an ArrayList at runtime, because it is cast to call putParcelableArrayList.
     */
    public static void show(@NonNull ZMActivity parentActivity, @NonNull List<CompanionPrivilegeItem> items) {
        Fragment fragment = new ZmCompanionPrivilegeFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("ARG_COMPANION_PRIVILEGE_LIST", (ArrayList)items);
        fragment.setArguments(args);
        FragmentManager fragmentMgr = parentActivity.getSupportFragmentManager();
        new FragmentTransactionRunner(fragmentMgr).run(helper -> commitFragment((ZmCompanionPrivilegeFragment) fragment, helper));
    }

    /**
     * Adds the fragment to android.R.id.content with reordering allowed. The class name is used as
     * the tag.
     */
    private static void commitFragment(ZmCompanionPrivilegeFragment zmCompanionPrivilegeFragment, FragmentTransactionHelper transactionHelper) {
        transactionHelper.setReorderingAllowed(true);
        transactionHelper.add(android.R.id.content, zmCompanionPrivilegeFragment, ZmCompanionPrivilegeFragment.class.getName());
    }

    @Override
    public void onPrivilegeSelected(@Nullable CompanionPrivilegeItem selectedItem) {
        FragmentActivity activity = getActivity();
        if (activity instanceof CompanionPrivilegeOptionActivity) {
            ((CompanionPrivilegeOptionActivity)activity).onOkDone(selectedItem);
        }
    }

    /**
     * Lets a caller that already has a transaction helper add the fragment in the same way show
     * does.
     */
    public static void attachFragment(ZmCompanionPrivilegeFragment zmCompanionPrivilegeFragment, FragmentTransactionHelper transactionHelper) {
        commitFragment(zmCompanionPrivilegeFragment, transactionHelper);
    }
}
