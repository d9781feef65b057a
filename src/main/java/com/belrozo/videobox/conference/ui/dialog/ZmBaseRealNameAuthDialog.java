package com.belrozo.videobox.conference.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfMeetingOptions;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmDialogLoginRealnameBinding;

/**
 * Real-name verification before joining a meeting that requires it: the user enters a phone
 * number, asks for an SMS code (the send button counts down before a resend), enters the code and
 * confirms; the core checks it and reports the meeting's verify result, which closes the dialog.
 * The number's country code is the one of the device's region.
 */
public abstract class ZmBaseRealNameAuthDialog extends ZMDialogFragment implements View.OnClickListener {
    @Nullable
    private ZmDialogLoginRealnameBinding binding;

    public ZmBaseRealNameAuthDialog() {
        setCancelable(false);
    }

    /** The tag the dialog is shown under. */
    @NonNull
    public abstract String getDialogTag();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ZmDialogLoginRealnameBinding.inflate(inflater, container, false);
        binding.txtTopic.setText(R.string.zm_signin_have_trouble_add_phone_tip_916786);
        binding.edtNumber.setHint(R.string.zm_signin_enter_phone_number_916786);
        binding.edtCode.setHint(R.string.zm_pbx_call_out_phone_verify_code_hint_553196);
        binding.btnBind.setText(R.string.zm_btn_ok);
        binding.btnSkip.setText(R.string.zm_btn_cancel);
        binding.btnBind.setOnClickListener(this);
        binding.btnSkip.setOnClickListener(this);
        binding.zmVerifyCodeView.setmVerifyCodeCallBack(this::requestSmsCode);
        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
        if (binding == null) {
            return;
        }
        if (view == binding.btnBind) {
            String number = binding.edtNumber.getText().toString();
            String code = binding.edtCode.getText().toString();
            if (StringUtils.isEmpty(number) || StringUtils.isEmpty(code)) {
                ToastUtils.show(StringUtils.isEmpty(number)
                        ? getString(R.string.zm_signin_enter_phone_number_916786)
                        : getString(R.string.zm_signin_enter_code_tip_916786, number));
                return;
            }
            options().onUserConfirmRealNameAuth(confInstInfo(), getCountryCode(), number, code);
        } else if (view == binding.btnSkip) {
            dismiss();
        }
    }

    private boolean requestSmsCode() {
        String number = binding == null ? "" : binding.edtNumber.getText().toString();
        if (StringUtils.isEmpty(number)) {
            ToastUtils.showShort(R.string.zm_signin_enter_phone_number_916786);
            return false;
        }
        return options().requestRealNameAuthSMS(confInstInfo(), getCountryCode(), number);
    }

    /** The core answered the SMS request: 0 sent; anything else failed, and a new request may be made. */
    public void onAuthSmsResult(int result) {
        if (result == 0) {
            ToastUtils.show(getString(R.string.zm_signin_verification_code_has_been_sent_916786,
                    binding == null ? "" : binding.edtNumber.getText().toString()));
            return;
        }
        ToastUtils.showShort(R.string.zm_signin_verify_failed_tip_916786);
        if (binding != null) {
            binding.zmVerifyCodeView.setSendCodeEnabled(true);
        }
    }

    /** The core verified the user for the meeting (its number and passcode follow): the dialog is done. */
    public void onVerifyResult(long meetingNumber, @Nullable String password) {
        if (isAdded()) {
            dismiss();
        }
    }

    @NonNull
    private static String getCountryCode() {
        return String.valueOf(PhoneNumberUtil.getInstance().getCountryCodeForRegion(Locale.getDefault().getCountry()));
    }

    @NonNull
    private static ConfMeetingOptions options() {
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions();
    }

    @NonNull
    private static ConfInstInfo confInstInfo() {
        return ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo();
    }
}
