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
import com.belrozo.videobox.fragment.tablet.settings.AddrBookVerifyNumberDialogFragment;
import com.belrozo.videobox.utils.ZmUtils;

import java.util.Locale;

import us.zoom.module.api.IMainService;
import us.zoom.proguard.CountryCodeHelper;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.databinding.ZmAddrbookSetNumberBinding;
import us.zoom.zcontacts.ZmContactApp;
import us.zoom.zcontacts.ptapp.ABContactsHelper;

/**
 * The number page of phone contact matching: a calling code from the country list and the user's
 * number. Next asks the core to send a code to the number and opens the code page; once that page
 * registered the number this page answers OK (the dialog form hands it on through
 * setTabletFragmentResult).
 */
public class AddrBookSetNumberFragment extends ZMDialogFragment implements View.OnClickListener {
    private static final String STATE_COUNTRY_CODE = "countryCode";
    private static final int REQUEST_COUNTRY_CODE = 1;
    private static final int REQUEST_VERIFY = 2;

    @Nullable
    private ZmAddrbookSetNumberBinding binding;
    @Nullable
    private CountryCodeItem countryCode;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ZmAddrbookSetNumberBinding b = ZmAddrbookSetNumberBinding.inflate(inflater, container, false);
        binding = b;
        if (savedInstanceState != null && savedInstanceState.getSerializable(STATE_COUNTRY_CODE) instanceof CountryCodeItem) {
            countryCode = (CountryCodeItem) savedInstanceState.getSerializable(STATE_COUNTRY_CODE);
        }
        if (countryCode == null) {
            String iso = Locale.getDefault().getCountry();
            countryCode = new CountryCodeItem(CountryCodeHelper.getCountryCodeByIso(iso), iso, ZmUtils.formatRegion(iso));
        }
        b.btnBack.setOnClickListener(this);
        b.btnNext.setOnClickListener(this);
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
                updateNextButton();
            }
        });
        updateCountryCode();
        updateNextButton();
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
        outState.putSerializable(STATE_COUNTRY_CODE, countryCode);
    }

    @Override
    public void onClick(View v) {
        ZmAddrbookSetNumberBinding b = binding;
        if (b == null) {
            return;
        }
        if (v == b.btnBack) {
            finishFragment(true);
        } else if (v == b.btnNext) {
            onClickNext();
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
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_COUNTRY_CODE && data != null
                && data.getSerializableExtra(SelectCountryCodeFragment.RESULT_ARG_COUNTRY_CODE) instanceof CountryCodeItem) {
            countryCode = (CountryCodeItem) data.getSerializableExtra(SelectCountryCodeFragment.RESULT_ARG_COUNTRY_CODE);
            updateCountryCode();
        } else if (requestCode == REQUEST_VERIFY) {
            Bundle result = new Bundle();
            setTabletFragmentResult(result);
            finishFragment(Activity.RESULT_OK, new Intent());
        }
    }

    private void onClickNext() {
        ZmAddrbookSetNumberBinding b = binding;
        ABContactsHelper helper = ZmContactApp.getInstance().getContactsHelper();
        if (b == null || countryCode == null || helper == null) {
            return;
        }
        String number = b.edtNumber.getText().toString().trim();
        if (helper.verifyPhoneNumber(countryCode.countryCode, number) == 0) {
            AddrBookVerifyNumberDialogFragment.show(getFragmentManagerByType(1), countryCode.countryCode, number,
                    REQUEST_VERIFY, getFragmentResultTargetId());
        }
    }

    private void updateCountryCode() {
        ZmAddrbookSetNumberBinding b = binding;
        if (b == null || countryCode == null) {
            return;
        }
        b.txtCountryCode.setText(StringUtils.safeString(countryCode.countryName) + " (+" + StringUtils.safeString(countryCode.countryCode) + ")");
    }

    private void updateNextButton() {
        ZmAddrbookSetNumberBinding b = binding;
        if (b == null) {
            return;
        }
        b.btnNext.setEnabled(!StringUtils.isEmpty(b.edtNumber.getText().toString().trim()));
    }
}
