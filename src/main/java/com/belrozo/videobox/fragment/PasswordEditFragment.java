/*
 * Checks the three password fields locally and, if they pass, asks the login app to change the
 * password. On success it shows a toast and closes; on failure it shows an inline message. The
 * binding lives from onCreateView to onDestroyView, and each handler checks it before touching
 * views. close picks between dismissing and finishing the host activity, depending on how the page
 * is shown.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.SignServiceHelper;
import us.zoom.proguard.ToastUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.databinding.ZmPasswordEditBinding;

/**
 * Change the account's password (Manage account): the current password, the new one twice. The new
 * password must be typed the same both times; the change itself is the core's.
 */
public class PasswordEditFragment extends ZMDialogFragment {
    @Nullable
    private ZmPasswordEditBinding binding;

    public static void show(@NonNull Fragment fragment) {
        SimpleActivity.show(fragment, PasswordEditFragment.class.getName(), new Bundle(), 0);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        ZmPasswordEditBinding b = ZmPasswordEditBinding.inflate(inflater, container, false);
        binding = b;
        b.topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
            @Override
            public void onBack() {
                close();
            }
        });
        b.btnSave.setOnClickListener(v -> onClickSave());
        // The message line stays hidden until the first failed check.
        b.txtMessage.setVisibility(View.GONE);
        return b.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    private void onClickSave() {
        ZmPasswordEditBinding b = binding;
        if (b == null) {
            return;
        }
        String oldPwd = b.edtOldPwd.getText().toString();
        String newPwd = b.edtNewPwd.getText().toString();
        String confirmPwd = b.edtConfirmPwd.getText().toString();
        // Only the old and new fields must be non-empty; an empty confirmation then fails the
        // match check below.
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd)) {
            showMessage(AppResources.string.zm_signin_enter_password_916786);
            return;
        }
        if (!newPwd.equals(confirmPwd)) {
            showMessage(AppResources.string.zm_msg_password_not_match);
            return;
        }
        LoginApp loginApp = SignServiceHelper.getInstance().findLoginApp();
        // Both a missing login app and a refused change show the incorrect-password message, since
        // the boolean result gives no finer reason.
        if (loginApp == null || !loginApp.changePassword(oldPwd, newPwd)) {
            showMessage(AppResources.string.zm_signin_incorrect_password_916786);
            return;
        }
        ToastUtils.show(getString(AppResources.string.zm_msg_password_changed), 1);
        close();
    }

    private void showMessage(int messageRes) {
        if (binding != null) {
            binding.txtMessage.setText(messageRes);
            binding.txtMessage.setVisibility(View.VISIBLE);
        }
    }

    private void close() {
        // As a dialog, only the dialog goes; as a full page in SimpleActivity, the whole activity
        // finishes. With no activity left, nothing happens.
        if (getShowsDialog()) {
            dismiss();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
