/*
 * Collects a full name and an e-mail address and submits them through LoginApp.reportUUIDBlock.
 * The fragment is hosted as a whole screen by SimpleActivity. Both fields are trimmed and checked
 * before any call. The screen closes only when the report is accepted, and every failure shows the
 * same generic error toast.
 */
package com.belrozo.videobox.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.proguard.LoginApp;
import us.zoom.proguard.SignServiceHelper;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmLoginBlockFragmentBinding;

/**
 * Report form for a device whose sign-in is blocked (AuthUUIDBlockDialog's "Report"): the user
 * leaves a name and an e-mail address, which go to the server with the device's id.
 */
public class ZmLoginUUIDBlockFragment extends ZMDialogFragment implements View.OnClickListener {
    private static final String ARG_FROM_LOGIN = "from_login";

    private ZmLoginBlockFragmentBinding mBinding;

    /**
     * Opens this fragment by class name inside SimpleActivity with the flag in its arguments. The
     * trailing 0 is passed as it stands.
     */
    public static void showAsActivity(@Nullable ZMActivity activity, boolean fromLogin) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_FROM_LOGIN, fromLogin);
        SimpleActivity.show(activity, ZmLoginUUIDBlockFragment.class.getName(), args, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment framework attaches the
        // returned root.
        mBinding = ZmLoginBlockFragmentBinding.inflate(inflater, container, false);
        mBinding.txtTitle.setText(R.string.zm_btn_report_147675);
        mBinding.btnBack.setOnClickListener(this);
        mBinding.btnSubmit.setOnClickListener(this);
        return mBinding.getRoot();
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.btnBack) {
            finishFragment(true);
        } else if (v == mBinding.btnSubmit) {
            submit();
        }
    }

    private void submit() {
        String name = mBinding.edtFullName.getText().toString().trim();
        String email = mBinding.edtEmail.getText().toString().trim();
        if (StringUtils.isEmpty(name) || !android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            ToastUtils.showToast(R.string.zm_alert_unknown_error);
            return;
        }
        LoginApp loginApp = SignServiceHelper.getInstance().findLoginApp();
        // A missing LoginApp and a refused report end the same way: a toast, with the form and its
        // input left as they were.
        if (loginApp != null && loginApp.reportUUIDBlock(name, email)) {
            finishFragment(true);
        } else {
            ToastUtils.showToast(R.string.zm_alert_unknown_error);
        }
    }
}
