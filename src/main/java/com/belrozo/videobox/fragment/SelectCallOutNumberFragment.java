package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import us.zoom.videomeetings.databinding.ZmFragmentSelectCallOutNumberBinding;

/**
 * The page where the user types a number to be called at: a calling code picked from the country
 * list and the number. Save answers with the country as "countryCode" and the number as
 * "phoneNumber" (the dialog form hands the same bundle on through setTabletFragmentResult).
 */
public class SelectCallOutNumberFragment extends ZMDialogFragment implements View.OnClickListener {
    public static final String RESULT_ARG_COUNTRY_CODE = "countryCode";
    public static final String RESULT_ARG_PHONE_NUMBER = "phoneNumber";
    private static final int REQUEST_COUNTRY_CODE = 1;

    @Nullable
    private ZmFragmentSelectCallOutNumberBinding binding;
    @Nullable
    private CountryCodeItem countryCode;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ZmFragmentSelectCallOutNumberBinding b = ZmFragmentSelectCallOutNumberBinding.inflate(inflater, container, false);
        binding = b;
        if (savedInstanceState != null && savedInstanceState.getSerializable(RESULT_ARG_COUNTRY_CODE) instanceof CountryCodeItem) {
            countryCode = (CountryCodeItem) savedInstanceState.getSerializable(RESULT_ARG_COUNTRY_CODE);
        }
        if (countryCode == null) {
            String iso = Locale.getDefault().getCountry();
            countryCode = new CountryCodeItem(CountryCodeHelper.getCountryCodeByIso(iso), iso, ZmUtils.formatRegion(iso));
        }
        b.btnBack.setOnClickListener(this);
        b.btnClose.setOnClickListener(this);
        b.btnSave.setOnClickListener(this);
        b.btnSelectCountryCode.setOnClickListener(this);
        b.edtNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSaveButton();
            }
        });
        updateCountryCode();
        updateSaveButton();
        return b.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(RESULT_ARG_COUNTRY_CODE, countryCode);
    }

    @Override
    public void onClick(View v) {
        ZmFragmentSelectCallOutNumberBinding b = binding;
        if (b == null) {
            return;
        }
        if (v == b.btnBack || v == b.btnClose) {
            finishFragment(true);
        } else if (v == b.btnSave) {
            onClickSave();
        } else if (v == b.btnSelectCountryCode) {
            IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
            if (mainService != null) {
                mainService.showSelectCountryCodeFragment(getFragmentManagerByType(1), this, getFragmentResultTargetId(), REQUEST_COUNTRY_CODE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COUNTRY_CODE && resultCode == Activity.RESULT_OK && data != null
                && data.getSerializableExtra(SelectCountryCodeFragment.RESULT_ARG_COUNTRY_CODE) instanceof CountryCodeItem) {
            countryCode = (CountryCodeItem) data.getSerializableExtra(SelectCountryCodeFragment.RESULT_ARG_COUNTRY_CODE);
            updateCountryCode();
        }
    }

    private void onClickSave() {
        ZmFragmentSelectCallOutNumberBinding b = binding;
        if (b == null) {
            return;
        }
        String number = b.edtNumber.getText().toString().trim();
        if (StringUtils.isEmpty(number)) {
            return;
        }
        Bundle result = new Bundle();
        result.putSerializable(RESULT_ARG_COUNTRY_CODE, countryCode);
        result.putString(RESULT_ARG_PHONE_NUMBER, number);
        setTabletFragmentResult(result);
        Intent data = new Intent();
        data.putExtras(result);
        finishFragment(Activity.RESULT_OK, data);
    }

    private void updateCountryCode() {
        ZmFragmentSelectCallOutNumberBinding b = binding;
        if (b == null || countryCode == null) {
            return;
        }
        b.txtCountryCode.setText(StringUtils.safeString(countryCode.countryName) + " (+" + StringUtils.safeString(countryCode.countryCode) + ")");
    }

    private void updateSaveButton() {
        ZmFragmentSelectCallOutNumberBinding b = binding;
        if (b == null) {
            return;
        }
        b.btnSave.setEnabled(!StringUtils.isEmpty(b.edtNumber.getText().toString().trim()));
    }
}
