/*
 * Verifies a phone number with the code the core sent to it and reports the registered number
 * back. onCreateView reads the calling code and the number from the arguments and shows them as
 * "+<code> <number>". A text watcher keeps Next enabled only while the trimmed code is non-empty.
 * Next calls registerPhoneNumber and, on 0, returns both values under the argument keys, both as a
 * tablet result and as an OK intent. Resend repeats verifyPhoneNumber for the same number.
 */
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

import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.databinding.ZmAddrbookVerifyNumberBinding;
import us.zoom.zcontacts.ZmContactApp;
import us.zoom.zcontacts.ptapp.ABContactsHelper;

/**
 * The code page of phone contact matching, for the number in the arguments ("countryCode",
 * "phoneNumber"): Next registers the number with the typed code and answers OK (the dialog form
 * hands it on through setTabletFragmentResult); Resend asks the core for a new code.
 */
public class AddrBookVerifyNumberFragment extends ZMDialogFragment implements View.OnClickListener {
    private static final String ARG_COUNTRY_CODE = "countryCode";
    private static final String ARG_PHONE_NUMBER = "phoneNumber";

    @Nullable
    private ZmAddrbookVerifyNumberBinding binding;
    @Nullable
    private String countryCode;
    @Nullable
    private String phoneNumber;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ZmAddrbookVerifyNumberBinding b = ZmAddrbookVerifyNumberBinding.inflate(inflater, container, false);
        binding = b;
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments both fields stay null and are passed to the helper as null.
            countryCode = args.getString(ARG_COUNTRY_CODE);
            phoneNumber = args.getString(ARG_PHONE_NUMBER);
        }
        // Example: countryCode 1 and phoneNumber 5550100 show as "+1 5550100".
        b.txtNumber.setText("+" + StringUtils.safeString(countryCode) + " " + StringUtils.safeString(phoneNumber));
        b.btnBack.setOnClickListener(this);
        b.btnClose.setOnClickListener(this);
        b.btnNext.setOnClickListener(this);
        b.btnResend.setOnClickListener(this);
        b.edtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the button follows the field.
                updateNextButton();
            }
        });
        // Also called once here because the watcher fires only on changes; an empty field starts
        // with Next disabled.
        updateNextButton();
        return b.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        ZmAddrbookVerifyNumberBinding b = binding;
        if (b == null) {
            return;
        }
        ABContactsHelper helper = ZmContactApp.getInstance().getContactsHelper();
        // Back and close act the same here.
        if (v == b.btnBack || v == b.btnClose) {
            finishFragment(true);
        } else if (v == b.btnResend) {
            if (helper != null) {
                // The return value of the resend is not checked, and nothing is shown either way.
                helper.verifyPhoneNumber(countryCode, phoneNumber);
            }
        } else if (v == b.btnNext) {
            // Trimmed before sending, in the same way updateNextButton checks it.
            String code = b.edtCode.getText().toString().trim();
            // A non-zero result leaves the page open with no message, so the user can try again.
            if (helper != null && helper.registerPhoneNumber(countryCode, phoneNumber, code) == 0) {
                // The keys reuse the argument names, so the caller reads countryCode and
                // phoneNumber.
                Bundle result = new Bundle();
                result.putString(ARG_COUNTRY_CODE, countryCode);
                result.putString(ARG_PHONE_NUMBER, phoneNumber);
                setTabletFragmentResult(result);
                Intent data = new Intent();
                data.putExtras(result);
                finishFragment(Activity.RESULT_OK, data);
            }
        }
    }

    private void updateNextButton() {
        ZmAddrbookVerifyNumberBinding b = binding;
        if (b == null) {
            return;
        }
        b.btnNext.setEnabled(!StringUtils.isEmpty(b.edtCode.getText().toString().trim()));
    }
}
