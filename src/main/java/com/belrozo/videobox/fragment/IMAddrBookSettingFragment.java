/*
 * Shows whether phone contact matching is on, judged only by whether the contacts helper reports a
 * non-empty verified number, and lets the user switch it. Every change is shown through updateUI,
 * which rereads the number from the helper. It runs after a successful unregister, and after the
 * set-number dialog returns RESULT_OK under REQUEST_SET_NUMBER. The view binding is the shared
 * state, and each handler returns early once the view is gone.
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

import com.belrozo.videobox.fragment.tablet.settings.AddrBookSetNumberDialogFragment;

import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.databinding.ZmAddrbookSettingBinding;
import us.zoom.zcontacts.ZmContactApp;
import us.zoom.zcontacts.ptapp.ABContactsHelper;

/**
 * The phone contact matching setting: with a verified number it shows the number and offers to turn
 * matching off; without one it offers to turn it on (the number page, then its code page). The core
 * keeps the number.
 */
public class IMAddrBookSettingFragment extends ZMDialogFragment implements View.OnClickListener {
    /**
     * Request code matched in onActivityResult to recognise the end of the set-number flow.
     */
    private static final int REQUEST_SET_NUMBER = 1;

    @Nullable
    private ZmAddrbookSettingBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ZmAddrbookSettingBinding b = ZmAddrbookSettingBinding.inflate(inflater, container, false);
        binding = b;
        b.btnBack.setOnClickListener(this);
        b.btnClose.setOnClickListener(this);
        b.btnDone.setOnClickListener(this);
        b.btnEnable.setOnClickListener(this);
        b.btnDisable.setOnClickListener(this);
        updateUI();
        return b.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        ZmAddrbookSettingBinding b = binding;
        if (b == null) {
            return;
        }
        // All three close buttons finish the page the same way.
        if (v == b.btnBack || v == b.btnClose || v == b.btnDone) {
            finishFragment(true);
        } else if (v == b.btnEnable) {
            // The number page reports back through onActivityResult with this request code.
            AddrBookSetNumberDialogFragment.show(getFragmentManagerByType(1), REQUEST_SET_NUMBER, getFragmentResultTargetId());
        } else if (v == b.btnDisable) {
            ABContactsHelper helper = ZmContactApp.getInstance().getContactsHelper();
            // Only a return value of 0 refreshes the page; a null helper or any other value leaves
            // it unchanged, with the disable button still shown.
            if (helper != null && helper.unregisterPhoneNumber() == 0) {
                updateUI();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK from the number flow leaves the page as it was.
        if (requestCode == REQUEST_SET_NUMBER && resultCode == Activity.RESULT_OK) {
            updateUI();
        }
    }

    private void updateUI() {
        ZmAddrbookSettingBinding b = binding;
        if (b == null) {
            return;
        }
        ABContactsHelper helper = ZmContactApp.getInstance().getContactsHelper();
        // With no helper the number counts as empty, so the page shows matching as off.
        String number = helper == null ? "" : helper.getVerifiedPhoneNumber();
        boolean enabled = !StringUtils.isEmpty(number);
        b.txtPhoneNumber.setText(number);
        // Exactly one of the enable and disable buttons is visible: an empty number hides the
        // number panel and the disable button and shows the enable button.
        b.panelPhoneNumber.setVisibility(enabled ? View.VISIBLE : View.GONE);
        b.btnDisable.setVisibility(enabled ? View.VISIBLE : View.GONE);
        b.btnEnable.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }
}
