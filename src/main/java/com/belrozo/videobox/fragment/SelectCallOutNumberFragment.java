/*
 * Call-out number page built on PhoneNumberEntryFragment. onCreateView inflates the layout and
 * hands its number field, country row and Save button to bindNumberEntry, which keeps Save enabled
 * only while a number is typed. Back and Close leave without an answer. Save puts the country and
 * the trimmed number into one bundle, passes it to setTabletFragmentResult, and also returns it as
 * the extras of a RESULT_OK intent.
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

import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.databinding.ZmFragmentSelectCallOutNumberBinding;

/**
 * The page where the user types a number to be called at: a calling code picked from the country
 * list and the number. Save answers with the country as "countryCode" and the number as
 * "phoneNumber" (the dialog form hands the same bundle on through setTabletFragmentResult).
 */
public class SelectCallOutNumberFragment extends PhoneNumberEntryFragment implements View.OnClickListener {
    public static final String RESULT_ARG_COUNTRY_CODE = "countryCode";
    public static final String RESULT_ARG_PHONE_NUMBER = "phoneNumber";

    @Nullable
    private ZmFragmentSelectCallOutNumberBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ZmFragmentSelectCallOutNumberBinding b = ZmFragmentSelectCallOutNumberBinding.inflate(inflater, container, false);
        // Kept so that onClick can tell which button was tapped; cleared in onDestroyView.
        binding = b;
        b.btnBack.setOnClickListener(this);
        b.btnClose.setOnClickListener(this);
        // The listener is set here; bindNumberEntry only changes whether the button is enabled.
        b.btnSave.setOnClickListener(this);
        bindNumberEntry(savedInstanceState, b.edtNumber, b.btnSelectCountryCode, b.txtCountryCode, b.btnSave);
        return b.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Cleared before super, so a click arriving after the view is gone returns early in
        // onClick.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        ZmFragmentSelectCallOutNumberBinding b = binding;
        if (b == null) {
            return;
        }
        if (v == b.btnBack || v == b.btnClose) {
            // Finishes without a result.
            finishFragment(true);
        } else if (v == b.btnSave) {
            onClickSave();
        }
    }

    private void onClickSave() {
        ZmFragmentSelectCallOutNumberBinding b = binding;
        if (b == null) {
            return;
        }
        // The text is read and trimmed again instead of relying on the button state; e.g. "  555 "
        // is saved as "555", and blank text saves nothing.
        String number = b.edtNumber.getText().toString().trim();
        if (StringUtils.isEmpty(number)) {
            return;
        }
        Bundle result = new Bundle();
        result.putSerializable(RESULT_ARG_COUNTRY_CODE, countryCode);
        result.putString(RESULT_ARG_PHONE_NUMBER, number);
        // The same bundle goes to both result paths, so receivers read the same two keys either
        // way.
        setTabletFragmentResult(result);
        Intent data = new Intent();
        data.putExtras(result);
        finishFragment(Activity.RESULT_OK, data);
    }
}
