/*
 * Collects a phone number and starts its verification for contact matching.
 * PhoneNumberEntryFragment's bindNumberEntry wires the number field, the country-code picker and
 * the Next button, and keeps the chosen countryCode. Next sends the calling code and the number to
 * ABContactsHelper.verifyPhoneNumber. When that returns 0, it opens
 * AddrBookVerifyNumberDialogFragment with REQUEST_VERIFY. That page's OK result comes back through
 * onActivityResult, which closes this page with OK.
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

import com.belrozo.videobox.fragment.tablet.settings.AddrBookVerifyNumberDialogFragment;

import us.zoom.videomeetings.databinding.ZmAddrbookSetNumberBinding;
import us.zoom.zcontacts.ZmContactApp;
import us.zoom.zcontacts.ptapp.ABContactsHelper;

/**
 * The number page of phone contact matching: a calling code from the country list and the user's
 * number. Next asks the core to send a code to the number and opens the code page; once that page
 * registered the number this page answers OK (the dialog form hands it on through
 * setTabletFragmentResult).
 */
public class AddrBookSetNumberFragment extends PhoneNumberEntryFragment implements View.OnClickListener {
    /**
     * Request code handed to the code page and matched in onActivityResult.
     */
    private static final int REQUEST_VERIFY = 2;

    @Nullable
    private ZmAddrbookSetNumberBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ZmAddrbookSetNumberBinding b = ZmAddrbookSetNumberBinding.inflate(inflater, container, false);
        binding = b;
        b.btnBack.setOnClickListener(this);
        b.btnNext.setOnClickListener(this);
        bindNumberEntry(savedInstanceState, b.edtNumber, b.btnSelectCountryCode, b.txtCountryCode, b.btnNext);
        return b.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        ZmAddrbookSetNumberBinding b = binding;
        if (b == null) {
            return;
        }
        // Views are compared by identity, so only this binding's two buttons act.
        if (v == b.btnBack) {
            finishFragment(true);
        } else if (v == b.btnNext) {
            onClickNext();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_VERIFY) {
            Bundle result = new Bundle();
            // The bundle is empty: the caller learns only that a number was registered, not which
            // number.
            setTabletFragmentResult(result);
            finishFragment(Activity.RESULT_OK, new Intent());
        }
    }

    private void onClickNext() {
        ZmAddrbookSetNumberBinding b = binding;
        ABContactsHelper helper = ZmContactApp.getInstance().getContactsHelper();
        // Without a chosen country code, a binding or a contacts helper, Next does nothing.
        if (b == null || countryCode == null || helper == null) {
            return;
        }
        String number = b.edtNumber.getText().toString().trim();
        // Only a return of 0 opens the code page; any other value leaves the user on this page
        // with no message.
        if (helper.verifyPhoneNumber(countryCode.countryCode, number) == 0) {
            AddrBookVerifyNumberDialogFragment.show(getFragmentManagerByType(1), countryCode.countryCode, number,
                    REQUEST_VERIFY, getFragmentResultTargetId());
        }
    }
}
