/*
 * Shows the tracking-field options over an activity's content view and reports the selection back
 * to its TrackFieldOptionActivity host. showTrackingFieldOption stores the TrackingFieldInfo as a
 * parcelable argument and adds the fragment under its class-name tag via a
 * FragmentTransactionRunner. onBackSelected later passes the chosen key chain to the host's
 * onOkDone.
 */
package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.TrackFieldOptionActivity;
import com.belrozo.videobox.ptapp.TrackingFieldInfo;

import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.uicommon.activity.ZMActivity;

public class ZmTrackingFieldOptionFragment extends ZmBaseTrackingFieldOptionFragment {
    private static final String TAG = "ZmTrackingFieldOptionFragment";

    /**
     * The tag is the class name, so findFragmentByTag can look this fragment up with it.
     */
    private static void commitFragment(@NonNull ZmTrackingFieldOptionFragment fragment, @NonNull FragmentTransactionHelper fragmentTransactionHelper) {
        fragmentTransactionHelper.setReorderingAllowed(true);
        fragmentTransactionHelper.add(android.R.id.content, fragment, ZmTrackingFieldOptionFragment.class.getName());
    }

    public static void attachFragment(@NonNull ZmTrackingFieldOptionFragment fragment, @NonNull FragmentTransactionHelper fragmentTransactionHelper) {
        commitFragment(fragment, fragmentTransactionHelper);
    }

    /**
     * anchor is marked non-null and is not checked. item carries no annotation and is stored as
     * given under ARG_SELECT_TRACK_FIELD_ITEM.
     */
    public static void showTrackingFieldOption(@NonNull ZMActivity anchor, TrackingFieldInfo item) {
        Fragment fragment = new ZmTrackingFieldOptionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ARG_SELECT_TRACK_FIELD_ITEM", item);
        fragment.setArguments(bundle);
        new FragmentTransactionRunner(anchor.getSupportFragmentManager())
                .execute(transaction -> attachFragment((ZmTrackingFieldOptionFragment) fragment, transaction));
    }

    /**
     * Only a TrackFieldOptionActivity host gets the keyChain, which may be null. Under any other
     * activity, or with none attached, the call is ignored.
     */
    @Override
    public void onBackSelected(@Nullable String keyChain) {
        FragmentActivity activity = getActivity();
        if (activity instanceof TrackFieldOptionActivity) {
            ((TrackFieldOptionActivity)activity).onOkDone(keyChain);
        }
    }
}
