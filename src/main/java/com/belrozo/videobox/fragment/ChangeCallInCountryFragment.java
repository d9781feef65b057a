/*
 * Lists the account's dial-in countries so one can be picked, with search. onCreate loads the
 * country ids once from CalendarSupport for the current user, sorts them by formatted region name
 * and copies them into shownCountries, which is the only list the adapter reads. Search text from
 * SelectCountryCodeFragment.bindSearch rebuilds shownCountries from allCountries by
 * case-insensitive substring match. A row tap passes the id to onSelectCountry, which returns it
 * and closes the page.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.utils.ZmUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Locale;

import us.zoom.proguard.CalendarSupport;
import us.zoom.proguard.PTUserProfile2;
import us.zoom.proguard.SignServiceHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.listview.QuickSearchListView;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.databinding.ZmSelectCallinCountryBinding;
import us.zoom.videomeetings.databinding.ZmSelectCallinCountryItemBinding;

/**
 * The call-in country picker of the profile: the dial-in countries the signed-in user's account
 * offers, sorted by name; the search bar filters by name. A tap answers with the country's id as
 * "countryId": as the page's result and, in a dialog, through setTabletFragmentResult.
 */
public class ChangeCallInCountryFragment extends ZMDialogFragment {
    /**
     * Key for the picked id in both the result bundle and the intent extras.
     */
    public static final String RESULT_ARG_COUNTRY_ID = "countryId";

    /**
     * Sorted once in onCreate and not changed afterwards; it is the source for every filter.
     */
    @NonNull
    private final ArrayList<String> allCountries = new ArrayList<>();
    /**
     * The list the adapter shows; filter clears and refills it, keeping allCountries' sorted
     * order.
     */
    @NonNull
    private final ArrayList<String> shownCountries = new ArrayList<>();
    @NonNull
    private final CountryAdapter adapter = new CountryAdapter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PTUserProfile2 userProfile = SignServiceHelper.getInstance().getCurrentUserProfile();
        // Without a signed-in profile the list stays empty, and so does the page.
        if (userProfile != null) {
            allCountries.addAll(CalendarSupport.getDialInCountries(userProfile.getUserID()));
        }
        // Sorted by the display name, not the id, so the order matches the text on each row.
        allCountries.sort(Comparator.comparing(ZmUtils::formatRegion));
        shownCountries.addAll(allCountries);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ZmSelectCallinCountryBinding b = ZmSelectCallinCountryBinding.inflate(inflater, container, false);
        // The search bar starts hidden.
        b.searchTopBar.setVisibility(View.GONE);
        b.phoneNumberListView.setAdapter(adapter);
        b.phoneNumberListView.setOnItemClickListener((parent, view, position, id) -> {
            // The item is read from the list view, not from shownCountries, and only String items
            // are treated as countries.
            Object item = b.phoneNumberListView.getItemAtPosition(position);
            if (item instanceof String) {
                onSelectCountry((String) item);
            }
        });
        View closeButton = b.topBar.findViewById(AppResources.ViewIds.navigation);
        // If the top bar has no navigation view, the page gets no close handler.
        if (closeButton != null) {
            closeButton.setOnClickListener(v -> finishFragment(true));
        }
        SelectCountryCodeFragment.bindSearch(b.topBar, b.searchTopBar, this::filter);
        return b.getRoot();
    }

    private void filter(@NonNull String text) {
        // Example: " FRA " becomes "fra" and keeps every country whose name contains it; a blank
        // search keeps all of them.
        String key = text.trim().toLowerCase(Locale.getDefault());
        shownCountries.clear();
        for (String country : allCountries) {
            // Names are lowercased with the same locale as the key, so the match ignores case.
            if (key.isEmpty() || ZmUtils.formatRegion(country).toLowerCase(Locale.getDefault()).contains(key)) {
                shownCountries.add(country);
            }
        }
        // One notify after the rebuild redraws the whole list.
        adapter.notifyDataSetChanged();
    }

    private void onSelectCountry(@NonNull String countryId) {
        Bundle result = new Bundle();
        result.putString(RESULT_ARG_COUNTRY_ID, countryId);
        // Sent in both forms, so the caller gets the id as a tablet result and as an activity
        // result.
        setTabletFragmentResult(result);
        Intent data = new Intent();
        data.putExtras(result);
        finishFragment(Activity.RESULT_OK, data);
    }

    /** The rows: the country's name. */
    private class CountryAdapter extends QuickSearchListView.QuickSearchListDataAdapter {
        @Nullable
        @Override
        public String getItemSortKey(Object item) {
            // The sort key is the display name, the same value the list is sorted and filtered by;
            // non-String items have no key.
            return item instanceof String ? ZmUtils.formatRegion((String) item) : null;
        }

        @Override
        public int getCount() {
            return shownCountries.size();
        }

        @Override
        public Object getItem(int position) {
            return shownCountries.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids change whenever the filter changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is rebound rather than inflated again.
            ZmSelectCallinCountryItemBinding row = convertView == null
                    ? ZmSelectCallinCountryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                    : ZmSelectCallinCountryItemBinding.bind(convertView);
            row.txtCountryName.setText(ZmUtils.formatRegion(shownCountries.get(position)));
            return row.getRoot();
        }
    }
}
