/*
 * Base for pages where a phone number is typed after a country calling code. A subclass calls
 * bindNumberEntry once it has its views. That call takes the country from the saved state, else
 * keeps the one already held, else builds one from the device locale. It also opens the country
 * picker on a tap and keeps the action button enabled only while the trimmed number is non-empty.
 * The picker's answer comes back through onActivityResult and replaces the country and its label.
 * onSaveInstanceState stores the country for the next bindNumberEntry, and onDestroyView drops the
 * view references so the update helpers do nothing until the next bind.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.CountryCodeItem;
import com.belrozo.videobox.utils.ZmUtils;

import java.util.Locale;

import us.zoom.module.api.IMainService;
import us.zoom.proguard.CountryCodeHelper;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * A page where the user types a phone number after a calling code picked from the country list (the
 * device's country at first). The action button is on while a number is typed; the picked country is
 * kept across a state save.
 */
public abstract class PhoneNumberEntryFragment extends ZMDialogFragment {
    /**
     * Bundle key shared by onSaveInstanceState and bindNumberEntry; both must use the same key or
     * the picked country is lost on recreation.
     */
    private static final String STATE_COUNTRY_CODE = "countryCode";
    /**
     * Request code handed to the picker; onActivityResult ignores any result that carries another
     * code.
     */
    private static final int REQUEST_COUNTRY_CODE = 1;

    /**
     * Read by subclasses when they build their result; null only until the first bindNumberEntry.
     */
    @Nullable
    protected CountryCodeItem countryCode;
    @Nullable
    private EditText edtNumber;
    @Nullable
    private TextView txtCountryCode;
    @Nullable
    private View btnAction;

    /** Wires the number field, the country row and the action button of the page's view. */
    protected void bindNumberEntry(@Nullable Bundle savedInstanceState, @NonNull EditText number,
            @NonNull View btnSelectCountryCode, @NonNull TextView countryCodeText, @NonNull View action) {
        edtNumber = number;
        txtCountryCode = countryCodeText;
        btnAction = action;
        // The instanceof test makes a missing or wrongly typed entry fall through to the code
        // below instead of failing the cast. Without saved state, a country kept from an earlier
        // view of this fragment stays as it is.
        if (savedInstanceState != null && savedInstanceState.getSerializable(STATE_COUNTRY_CODE) instanceof CountryCodeItem) {
            countryCode = (CountryCodeItem) savedInstanceState.getSerializable(STATE_COUNTRY_CODE);
        }
        if (countryCode == null) {
            // The locale's region code, e.g. "DE", is used both for the calling-code lookup and as
            // the item's ISO field.
            String iso = Locale.getDefault().getCountry();
            countryCode = new CountryCodeItem(CountryCodeHelper.getCountryCodeByIso(iso), iso, ZmUtils.formatRegion(iso));
        }
        // If the main service is not registered, the tap does nothing.
        btnSelectCountryCode.setOnClickListener(v -> {
            IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
            if (mainService != null) {
                // This fragment and the request code are passed as the target, so the picked
                // country returns to onActivityResult below.
                mainService.showSelectCountryCodeFragment(getFragmentManagerByType(1), this, getFragmentResultTargetId(), REQUEST_COUNTRY_CODE);
            }
        });
        number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs after every edit, including paste and clear, so the button state always follows
            // the text.
            @Override
            public void afterTextChanged(Editable s) {
                updateActionButton();
            }
        });
        // Initial sync, so the label and the button are right before the first edit.
        updateCountryCode();
        updateActionButton();
    }

    /** The typed number, trimmed; empty before the view is bound. */
    @NonNull
    protected String getTypedNumber() {
        // Trimming makes a number of only spaces count as empty, which keeps the action button
        // disabled.
        return edtNumber == null ? "" : edtNumber.getText().toString().trim();
    }

    @Override
    public void onDestroyView() {
        // Dropping the view references stops the fragment from holding a destroyed view; the
        // update helpers then return without doing anything.
        edtNumber = null;
        txtCountryCode = null;
        btnAction = null;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved even when null, in which case the next bind falls back to the locale country.
        outState.putSerializable(STATE_COUNTRY_CODE, countryCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, a result for another request, or missing data all leave the current
        // country unchanged.
        if (requestCode == REQUEST_COUNTRY_CODE && resultCode == Activity.RESULT_OK && data != null
                && data.getSerializableExtra(SelectCountryCodeFragment.RESULT_ARG_COUNTRY_CODE) instanceof CountryCodeItem) {
            countryCode = (CountryCodeItem) data.getSerializableExtra(SelectCountryCodeFragment.RESULT_ARG_COUNTRY_CODE);
            updateCountryCode();
        }
    }

    private void updateCountryCode() {
        if (txtCountryCode != null && countryCode != null) {
            // For example, name "Germany" and code "49" give "Germany (+49)".
            txtCountryCode.setText(StringUtils.safeString(countryCode.countryName) + " (+" + StringUtils.safeString(countryCode.countryCode) + ")");
        }
    }

    private void updateActionButton() {
        if (btnAction != null) {
            // Enabled exactly when the trimmed text is non-empty: "" or "   " disable it, " 5"
            // enables it.
            btnAction.setEnabled(!getTypedNumber().isEmpty());
        }
    }
}
