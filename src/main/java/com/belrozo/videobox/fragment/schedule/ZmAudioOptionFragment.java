/*
 * Shows the audio option editor as a full-screen fragment and hands the chosen item back to its
 * host activity. show() stores the item and user id as arguments, then runs a transaction that
 * replaces the activity's content with this fragment on the back stack. The base class drives the
 * editing; this subclass supplies the result delivery and the country picker launch.
 */
package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.AudioOptionActivity;
import com.belrozo.videobox.confapp.meeting.AudioOptionParcelItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.uicommon.activity.ZMActivity;

public class ZmAudioOptionFragment extends ZmBaseAudioOptionFragment {

    private static final String TAG = "ZmAudioOptionFragment";

    public static void show(ZMActivity activity, AudioOptionParcelItem item, @Nullable String userId) {
        ZmAudioOptionFragment audioOptionFragment = new ZmAudioOptionFragment();
        Bundle bundle = new Bundle();
        // The item and user id are stored under these exact keys; whatever reads the arguments
        // must use the same strings.
        bundle.putParcelable("ARG_SELECT_AUDIO_OPTION_ITEM", item);
        bundle.putString("arg_user_id", userId);
        audioOptionFragment.setArguments(bundle);
        new FragmentTransactionRunner(activity.getSupportFragmentManager())
                .execute(transaction -> attachFragment(audioOptionFragment, transaction));

    }


    private static void attachFragment(ZmAudioOptionFragment audioOptionFragment,
                                       FragmentTransactionHelper transactionHelper) {
        // Back-stack replace of the whole content view, tagged with the class name, so Back
        // returns to the screen underneath.
        transactionHelper.setAddToBackStack(true);
        transactionHelper.replace(android.R.id.content, audioOptionFragment,
                ZmAudioOptionFragment.class.getName());
    }

    @Override
    public void finishWithItem(@Nullable AudioOptionParcelItem item) {
        FragmentActivity activity = getActivity();
        // Only a host of this activity type receives the item; other hosts, or a detached
        // fragment, get nothing.
        if (activity instanceof AudioOptionActivity) {
            ((AudioOptionActivity) activity).onOkDone(item);
        }
    }

    @Override
    public void selectCountries(@Nullable ArrayList<ZmBaseSelectDialInCountryFragment.CountryItem> countryItems, @Nullable List<String> mSelectedCountries) {
        // Opens the dial-in country picker with request code 1, passing the candidate countries
        // and the current selection.
        ZmSelectDialInCountryFragment.showDialInCountries(this, 1, countryItems, mSelectedCountries);
    }


    /**
     * Reuses the same back-stack replace for callers that build their own transaction.
     */
    public static void addFragment(ZmAudioOptionFragment audioOptionFragment, FragmentTransactionHelper transactionHelper) {
        attachFragment(audioOptionFragment, transactionHelper);
    }

}
