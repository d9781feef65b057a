/*
 * Turns a typed or scanned activation code into a sign-in request and waits for its outcome. Both
 * input paths end in loginWithCode. The input dialog's result arrives through a fragment-result
 * listener on the activity's fragment manager, and the QR scanner's arrives through
 * onActivityResult with REQUEST_SCAN_CODE. loginWithCode checks the code's form, starts the core
 * request, sets waitingForLogin and shows a waiting dialog. onPTAppEvent, heard only between
 * onStart and onStop, then clears the flag, removes that dialog and either closes the page or
 * shows the failure toast.
 */
package com.belrozo.videobox.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.login.ActivationCodeLoginInputDialog;
import com.belrozo.videobox.ptapp.PTUI;

import java.util.regex.Pattern;

import app.scanqr.ScanQRCodeFragment;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.DeviceIdProvider;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.PTUIListener;
import us.zoom.proguard.QrCodeResultHandler;
import us.zoom.proguard.SignServiceHelper;
import us.zoom.proguard.ToastUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.databinding.ZmFragmentLoginActivationCodeBinding;

/**
 * Sign in with an activation code (Settings, while signed out): the code is typed in
 * ActivationCodeLoginInputDialog or read from a QR code, then handed to the core with this device's
 * id. The outcome arrives as PT app event 0 (web login); 0 means signed in.
 * Shown full screen, or as a dialog on tablets (ActivationCodeLoginDialogFragment, argument SHOW_AS_DIALOG).
 */
public class ActivationCodeLoginFragment extends ZMDialogFragment implements PTUIListener {
    private static final String TAG = "ActivationCodeLoginFragment";
    public static final String ARG_SHOW_AS_DIALOG = "SHOW_AS_DIALOG";
    /**
     * Request code passed to the QR scanner and checked again in onActivityResult; results with
     * any other request code are ignored here.
     */
    static final int REQUEST_SCAN_CODE = 1011;
    /**
     * Tag under which the waiting dialog is added to the parent fragment manager, so onPTAppEvent
     * can find and dismiss it by name.
     */
    private static final String WAITING_TAG = "ActivationCodeLoginWaiting";
    /** Four groups of four letters or digits, e.g. ABCD-EFGH-IJKL-MNOP. */
    private static final Pattern CODE_PATTERN = Pattern.compile("^[A-Za-z0-9]{4}(-[A-Za-z0-9]{4}){3}$");

    @Nullable
    private ZmFragmentLoginActivationCodeBinding binding;
    /**
     * True from a started login request until the next event 0 reaches this page; an event 0
     * arriving while it is false is ignored.
     */
    private boolean waitingForLogin = false;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        ZmFragmentLoginActivationCodeBinding b = ZmFragmentLoginActivationCodeBinding.inflate(inflater, container, false);
        binding = b;
        b.topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
            @Override
            public void onBack() {
                dismiss();
            }
        });
        b.optionEnterCode.setOnClickListener(v -> onClickEnterCode());
        // The scanner answers through onActivityResult with REQUEST_SCAN_CODE.
        b.optionScanQRCode.setOnClickListener(v -> ScanQRCodeFragment.show(this, REQUEST_SCAN_CODE));
        return b.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        // The listener is tied to the view's lifecycle, so it is removed with the view; without an
        // activity no listener is set and typed codes are not received.
        if (activity != null) {
            // The input dialog is shown on the activity's fragment manager and sets its result there.
            activity.getSupportFragmentManager().setFragmentResultListener(
                    ActivationCodeLoginInputDialog.RESULT_REQUEST_KEY, getViewLifecycleOwner(),
                    (requestKey, result) -> loginWithCode(result.getString(ActivationCodeLoginInputDialog.BUNDLE_KEY)));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so an event that arrives while the page is stopped is not
        // delivered to onPTAppEvent.
        PTUI.getInstance().addPTUIListener(this);
    }

    @Override
    public void onStop() {
        PTUI.getInstance().removePTUIListener(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    private void onClickEnterCode() {
        // The input dialog needs a ZMActivity; under any other activity the tap does nothing.
        if (getActivity() instanceof ZMActivity) {
            ActivationCodeLoginInputDialog.show((ZMActivity) getActivity());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; a cancelled scan or one without data starts nothing.
        if (requestCode == REQUEST_SCAN_CODE && resultCode == -1 && data != null) {
            loginWithCode(data.getStringExtra(QrCodeResultHandler.EXTRA_RESULT_URL));
        }
    }

    /** Sends a well-formed code to the core; anything else is refused here. */
    void loginWithCode(@Nullable String code) {
        // Null becomes an empty string, which the pattern rejects, so a missing result shows the
        // failure toast. Example: " abcd-1234-efgh-5678 " trims to a match and is sent as
        // ABCD-1234-EFGH-5678, while ABCD1234EFGH5678 fails because it has no dashes.
        String trimmed = code == null ? "" : code.trim();
        if (!CODE_PATTERN.matcher(trimmed).matches()) {
            Logger2.warn(TAG, "not an activation code");
            // -1 is passed into the failure text for a code refused before it reaches the core; a
            // failure reported by the core passes its own result instead.
            ToastUtils.show(getString(AppResources.string.zm_activation_code_failed_via_mdm_903893, -1), 1);
            return;
        }
        LoginApp loginApp = SignServiceHelper.getInstance().findLoginApp();
        // Without a login app or a context the method returns silently: no toast and no waiting
        // dialog.
        if (loginApp == null || getContext() == null) {
            return;
        }
        // The pattern accepts either case, so the code is uppercased only here, just before
        // sending.
        boolean started = loginApp.loginWithActivationCode(trimmed.toUpperCase(),
                new DeviceIdProvider(getContext()).getDeviceId());
        // False means no request was started, so no event is awaited and waitingForLogin stays
        // false.
        if (!started) {
            ToastUtils.show(getString(AppResources.string.zm_activation_code_failed_via_mdm_903893, -1), 1);
            return;
        }
        // Set only after a request has started, so onPTAppEvent reacts only to the outcome of a
        // request sent from this page.
        waitingForLogin = true;
        WaitingDialog.newInstance(AppResources.string.zm_msg_connecting, true).show(getParentFragmentManager(), WAITING_TAG);
    }

    @Override
    public void onPTAppEvent(int eventType, long result) {
        if (eventType != 0 || !waitingForLogin) {
            return;
        }
        // Cleared first, so a repeated event 0 does nothing further.
        waitingForLogin = false;
        ZMDialogFragment.dismiss(getParentFragmentManager(), WAITING_TAG);
        if (result == 0) {
            dismiss();
        } else {
            // The core's result code is passed into the failure text.
            ToastUtils.show(getString(AppResources.string.zm_activation_code_failed_via_mdm_903893, result), 1);
        }
    }
}
