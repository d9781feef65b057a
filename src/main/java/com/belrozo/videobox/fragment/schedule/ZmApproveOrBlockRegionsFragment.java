/*
 * Shows the approve-or-block-regions editor as a full-screen fragment and reports the edited item
 * back to its host activity. show() packs the item and user id into the arguments and runs a
 * transaction that swaps this fragment into the activity's content area on the back stack. The
 * base class reads those arguments, edits the item, and calls finishWithItem when done. When the
 * user edits countries, the base calls selectCountries, which opens the dial-in country picker.
 */
package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.ApproveOrBlockRegionsOptionActivity;
import com.belrozo.videobox.confapp.meeting.ApproveOrBlockRegionsOptionParcelItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.uicommon.activity.ZMActivity;

public class ZmApproveOrBlockRegionsFragment extends ZmBaseApproveOrBlockRegionsFragment {
    private static final String TAG = "ZmApproveOrBlockRegionsFragment";

    public static void show(@NonNull ZMActivity activity, @NonNull ApproveOrBlockRegionsOptionParcelItem item, @Nullable String userId) {
        ZmApproveOrBlockRegionsFragment fragment = new ZmApproveOrBlockRegionsFragment();
        Bundle args = new Bundle();
        // These keys are the ones the base class's onCreateView reads when no saved state exists,
        // so renaming either key breaks argument loading.
        args.putParcelable("ARG_REGIONS_ITEM", item);
        args.putString("ARG_USER_ID", userId);
        fragment.setArguments(args);

        new FragmentTransactionRunner(activity.getSupportFragmentManager())
                .execute(transaction -> attachFragment(fragment, transaction));
    }

    private static void attachFragment(ZmApproveOrBlockRegionsFragment zmApproveOrBlockRegionsFragment, FragmentTransactionHelper transactionHelper) {
        // Adding to the back stack lets Back restore the previous content; the replace targets the
        // whole content view and tags the fragment with its class name.
        transactionHelper.setAddToBackStack(true);
        transactionHelper.replace(android.R.id.content, zmApproveOrBlockRegionsFragment, ZmApproveOrBlockRegionsFragment.class.getName());
    }

    @Override
    public void finishWithItem(@Nullable ApproveOrBlockRegionsOptionParcelItem item) {
        FragmentActivity activity = getActivity();
        // The result is delivered only when the host is that activity type; with any other host,
        // or when the fragment is detached, the item is dropped.
        if (activity instanceof ApproveOrBlockRegionsOptionActivity) {
            ((ApproveOrBlockRegionsOptionActivity) activity).onOkDone(item);
        }
    }

    @Override
    public void selectCountries(ArrayList<ZmBaseSelectDialInCountryFragment.CountryItem> countryItems, List<String> selectedCountries) {
        // REQUEST_ADD_COUNTRIES is the code the base's onActivityResult checks before merging the
        // picker's added and removed countries.
        ZmSelectDialInCountryFragment.showDialInCountries(this, REQUEST_ADD_COUNTRIES, countryItems, selectedCountries);
    }

    /**
     * Lets a caller that already holds a transaction attach the fragment with the same back-stack
     * replace used by show().
     */
    public static void addFragment(ZmApproveOrBlockRegionsFragment zmApproveOrBlockRegionsFragment, FragmentTransactionHelper transactionHelper) {
        attachFragment(zmApproveOrBlockRegionsFragment, transactionHelper);
    }
}
