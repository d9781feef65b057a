/*
 * Shows the dial-in country list on a SimpleActivity page and returns which countries were added
 * and which were removed. showDialInCountries puts the full country list and the current selection
 * into arguments. returnDialInCountries sets the two change lists as the activity result before
 * closing the page.
 */
package com.belrozo.videobox.fragment.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import java.util.ArrayList;
import java.util.List;

public class ZmSelectDialInCountryFragment extends ZmBaseSelectDialInCountryFragment {
    private static final String TAG = "ZmSelectDialInCountryFragment";

    @Override
    public void onCountrySelectionCleared() {

    }

    /**
     * The selection is copied into a new ArrayList, so the stored argument is always a non-null
     * list: a null or empty selectedCountries stores []. Copying also lets any List be stored with
     * putStringArrayList, which takes an ArrayList.
     */
    public static void showDialInCountries(@Nullable Fragment fragment, int requestCode, ArrayList<CountryItem> countryList, @Nullable List<String> selectedCountries) {
        if (fragment == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("ARG_DIALIN_COUNTRIES", countryList);
        ArrayList<String> selectList = new ArrayList<>();
        if (selectedCountries != null && !selectedCountries.isEmpty()) {
            selectList.addAll(selectedCountries);
        }

        bundle.putStringArrayList("ARG_DIALIN_SELECT_COUNTRIES", selectList);
        SimpleActivity.show(fragment, ZmSelectDialInCountryFragment.class.getName(), bundle, requestCode, true, 1);
    }

    /**
     * Both lists may be null and are stored as given. Additions and removals travel in separate
     * extras rather than as one merged selection.
     */
    @Override
    public void returnDialInCountries(@Nullable ArrayList<String> addList, @Nullable ArrayList<String> unSelectedList) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("RESULT_ARG_ADD_DIALIN_COUNTRIES", addList);
        intent.putExtra("RESULT_ARG_MINUS_DIALIN_COUNTRIES", unSelectedList);
        activity.setResult(-1, intent);
        // The result is set before the page closes (its SimpleActivity finishes with it).
        finishFragment(true);
    }
}
