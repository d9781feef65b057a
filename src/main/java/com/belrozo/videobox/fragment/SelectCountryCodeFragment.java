package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.CountryCodeItem;
import com.belrozo.videobox.utils.ZmUtils;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.prism.topbar.ZMPrismSearchTopBar;
import us.zoom.proguard.CountryCodeHelper;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.databinding.ZmItemCountryWithCodeBinding;
import us.zoom.videomeetings.databinding.ZmSelectCountryCodeBinding;

/**
 * The country (calling code) picker of the phone-number pages (phone page; the tablet form is
 * SelectCountryCodeDialogFragment). It lists the countries in "supportCountryCodes", or every region
 * of the number plan when none are given, sorted by name; the search bar filters by name or code.
 * A tap answers with the country as "countryCode" (a CountryCodeItem): as the page's result and,
 * in a dialog, through setTabletFragmentResult.
 */
public class SelectCountryCodeFragment extends ZMDialogFragment {
    public static final String RESULT_ARG_COUNTRY_CODE = "countryCode";
    public static final String ARG_SUPPORT_COUNTRY_CODES = "supportCountryCodes";

    /** The top bar's navigation button (null until the view is made). */
    @Nullable
    protected View closeButton;
    @NonNull
    private final ArrayList<CountryCodeItem> allCountries = new ArrayList<>();
    @NonNull
    private final ArrayList<CountryCodeItem> shownCountries = new ArrayList<>();
    @NonNull
    private final CountryAdapter adapter = new CountryAdapter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        Serializable supported = args == null ? null : args.getSerializable(ARG_SUPPORT_COUNTRY_CODES);
        if (supported instanceof List) {
            for (Object item : (List<?>) supported) {
                if (item instanceof CountryCodeItem) {
                    allCountries.add((CountryCodeItem) item);
                }
            }
        } else {
            for (String iso : PhoneNumberUtil.getInstance().getSupportedRegions()) {
                allCountries.add(new CountryCodeItem(CountryCodeHelper.getCountryCodeByIso(iso), iso, ZmUtils.formatRegion(iso)));
            }
        }
        allCountries.sort(Comparator.comparing(item -> StringUtils.safeString(item.countryName)));
        shownCountries.addAll(allCountries);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ZmSelectCountryCodeBinding b = ZmSelectCountryCodeBinding.inflate(inflater, container, false);
        closeButton = b.topBar.findViewById(AppResources.ViewIds.navigation);
        b.searchTopBar.setVisibility(View.GONE);
        b.countryCodeListView.setAdapter(adapter);
        b.countryCodeListView.setOnItemClickListener((parent, view, position, id) -> onSelectCountry(shownCountries.get(position)));
        bindSearch(b.topBar, b.searchTopBar, this::filter);
        setupClickListener();
        return b.getRoot();
    }

    @Override
    public void onDestroyView() {
        closeButton = null;
        super.onDestroyView();
    }

    /** The top bar's navigation button closes the picker. */
    public void setupClickListener() {
        if (closeButton != null) {
            closeButton.setOnClickListener(v -> onCloseClick());
        }
    }

    /** Leaves the picker without an answer. */
    public void onCloseClick() {
        finishFragment(true);
    }

    /**
     * The pickers' search: the top bar's search button swaps it for the search bar; the text typed goes to onQuery; the search
     * bar's back clears the text and brings the top bar back.
     */
    static void bindSearch(@NonNull ZMPrismDefaultTopBar topBar, @NonNull ZMPrismSearchTopBar searchTopBar,
                           @NonNull Consumer<String> onQuery) {
        searchTopBar.getEdtSearch().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onQuery.accept(s == null ? "" : s.toString());
            }
        });
        searchTopBar.setActionListener(new ZMPrismSearchTopBar.ActionListener() {
            @Override
            public void onBack() {
                searchTopBar.getEdtSearch().setText(null);
                searchTopBar.setVisibility(View.GONE);
                topBar.setVisibility(View.VISIBLE);
            }
        });
        topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
            @Override
            public void onSearchClick() {
                topBar.setVisibility(View.GONE);
                searchTopBar.setVisibility(View.VISIBLE);
                searchTopBar.getEdtSearch().requestFocus();
            }
        });
    }

    /** Keeps the countries whose name contains the text or whose calling code starts with it (a leading "+" aside). */
    private void filter(@NonNull String text) {
        String key = text.trim().toLowerCase(Locale.getDefault());
        String codeKey = key.startsWith("+") ? key.substring(1) : key;
        shownCountries.clear();
        for (CountryCodeItem item : allCountries) {
            if (key.isEmpty() || StringUtils.safeString(item.countryName).toLowerCase(Locale.getDefault()).contains(key)
                    || (!codeKey.isEmpty() && StringUtils.safeString(item.countryCode).startsWith(codeKey))) {
                shownCountries.add(item);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void onSelectCountry(@NonNull CountryCodeItem item) {
        Bundle result = new Bundle();
        result.putSerializable(RESULT_ARG_COUNTRY_CODE, item);
        setTabletFragmentResult(result);
        Intent data = new Intent();
        data.putExtras(result);
        finishFragment(Activity.RESULT_OK, data);
    }

    /** The rows: the calling code ("+49") and the country's name. */
    private class CountryAdapter extends BaseAdapter {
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ZmItemCountryWithCodeBinding row = convertView != null ? ZmItemCountryWithCodeBinding.bind(convertView)
                    : ZmItemCountryWithCodeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            CountryCodeItem item = shownCountries.get(position);
            row.txtCountryCode.setText("+" + StringUtils.safeString(item.countryCode));
            row.txtLabel.setText(item.countryName);
            return row.getRoot();
        }
    }
}
