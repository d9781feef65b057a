/*
 * Concrete CMC user type picker. show packs the chosen type, the repeated-meeting flag and a user
 * id into arguments, then adds the fragment over the activity's content view in a fragment
 * transaction. finishWithUserType forwards the picked type to the host activity only when that
 * host is a CmcUserTypeActivity; with any other host the result is dropped.
 */
package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.CmcUserTypeActivity;

import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.uicommon.activity.ZMActivity;

public class ZmCmcUserTypePickerFragment extends ZmBaseCmcUserTypePickerFragment {

    private static final String logTag = "ZmCmcUserTypePickerFragment";

    public ZmCmcUserTypePickerFragment() {
    }

    /**
     * The transaction is run by FragmentTransactionRunner, and the fragment is tagged with its
     * class name so findFragmentByTag can locate it later.
     */
    public static void show(ZMActivity parentActivity, boolean isRepeatedMeeting, int cmcUsertype, @Nullable String mSelectedUserId) {
        Fragment fragment = new ZmCmcUserTypePickerFragment();
        Bundle args = new Bundle();
        args.putInt("ARG_SELECT_CMC_USER_TYPE", cmcUsertype);
        args.putBoolean("ARG_IS_REPEATED_MEETING", isRepeatedMeeting);
        Logger2.info(logTag, " isRepeatedMeeting ==" + isRepeatedMeeting);
        args.putString("arg_user_id", mSelectedUserId);
        fragment.setArguments(args);
        FragmentManager fragmentMgr = parentActivity.getSupportFragmentManager();
        new FragmentTransactionRunner(fragmentMgr).run(helper -> commitFragment((ZmCmcUserTypePickerFragment) fragment, helper));
    }

    /**
     * Adds the fragment to android.R.id.content, so it is layered over the whole activity content.
     * Reordering is allowed so the FragmentManager may optimise the transaction's operations.
     */
    private static void commitFragment(ZmCmcUserTypePickerFragment zmCmcUserTypePickerFragment, FragmentTransactionHelper transactionHelper) {
        transactionHelper.setReorderingAllowed(true);
        transactionHelper.add(android.R.id.content, zmCmcUserTypePickerFragment, ZmCmcUserTypePickerFragment.class.getName());
    }

    /**
     * Lets a caller that already holds a transaction helper add the fragment in the same way show
     * does.
     */
    public static void attachFragment(ZmCmcUserTypePickerFragment zmCmcUserTypePickerFragment, FragmentTransactionHelper transactionHelper) {
        commitFragment(zmCmcUserTypePickerFragment, transactionHelper);
    }

    @Override
    public void finishWithUserType(int userType) {
        Logger2.info(logTag, androidx.appcompat.widget.a.f(userType, ",onKeyBackPress ==" + "mAudioOptionParcelItem"));
        FragmentActivity activity = getActivity();
        if (activity instanceof CmcUserTypeActivity) {
            ((CmcUserTypeActivity)activity).onOkDone(userType);
        }
    }
}
