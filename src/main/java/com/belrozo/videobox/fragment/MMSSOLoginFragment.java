/*
 * Collects either a company domain or a work e-mail and passes it to the login app's SSO sign-in,
 * then stays open until the core reports the outcome. One boolean, mEmailMode, decides which input
 * block, hint and underline are visible. Both updateMode and showError read it, so it must be set
 * before they run. Back leaves e-mail mode first and only dismisses from domain mode. The fragment
 * listens to core app events between onCreateView and onDestroyView and dismisses itself on the
 * one event it checks for.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.module.api.IMainService;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.PTUIListener;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.SignServiceHelper;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.databinding.ZmMmLoginSsoBinding;

/**
 * Sign-in with the company's single sign-on: the user gives the company domain (e.g. "acme" for
 * acme.example.com) or, not knowing it, the work e-mail the server finds the domain for. The core
 * then opens the company's identity provider; the result is the web-login event.
 */
public class MMSSOLoginFragment extends ZMDialogFragment implements View.OnClickListener, PTUIListener {
    private static final String TAG = "MMSSOLoginFragment";
    private static final String ARG_FROM_DOMAINS = "from_domains";
    private static final String KEY_EMAIL_MODE = "email_mode";

    private ZmMmLoginSsoBinding mBinding;
    private boolean mEmailMode = false;
    @Nullable
    private IMainService mMainService;

    public static void show(@Nullable FragmentManager fm, boolean fromDomains) {
        if (!shouldShow(fm, TAG, null)) {
            return;
        }
        Bundle args = new Bundle();
        args.putBoolean(ARG_FROM_DOMAINS, fromDomains);
        MMSSOLoginFragment fragment = new MMSSOLoginFragment();
        fragment.setArguments(args);
        fragment.show(fm, TAG);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        mBinding = ZmMmLoginSsoBinding.inflate(inflater, container, false);
        // Restores the mode across recreation, so a user who switched to e-mail entry is not sent
        // back to the domain field; a fresh fragment starts in domain mode.
        mEmailMode = savedInstanceState != null && savedInstanceState.getBoolean(KEY_EMAIL_MODE, false);
        mBinding.btnBack.setOnClickListener(this);
        mBinding.btnContinue.setOnClickListener(this);
        mBinding.btnUnknowCompanyDomain.setOnClickListener(this);
        updateMode();
        // Registered here and removed in onDestroyView, so events arriving while no view exists
        // are not received.
        mMainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mMainService != null) {
            mMainService.addPTUIListener(this);
        }
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        if (mMainService != null) {
            mMainService.removePTUIListener(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_EMAIL_MODE, mEmailMode);
    }

    private void updateMode() {
        mBinding.layoutInputDomain.setVisibility(mEmailMode ? View.GONE : View.VISIBLE);
        mBinding.layoutInputEmail.setVisibility(mEmailMode ? View.VISIBLE : View.GONE);
        mBinding.btnUnknowCompanyDomain.setVisibility(mEmailMode ? View.GONE : View.VISIBLE);
        // Switching modes clears any error left from the other input.
        showError(false);
    }

    private void showError(boolean error) {
        View errorHint = mEmailMode ? mBinding.viewHintEmailError : mBinding.viewHintDomainError;
        View normalHint = mEmailMode ? mBinding.viewHintEmailNormal : mBinding.viewHintDomainNormal;
        errorHint.setVisibility(error ? View.VISIBLE : View.GONE);
        normalHint.setVisibility(error ? View.GONE : View.VISIBLE);
        (mEmailMode ? mBinding.viewLineEmailError : mBinding.viewLineDomainError).setVisibility(error ? View.VISIBLE : View.GONE);
        // The e-mail field has only its error line; the domain field swaps its normal line for it.
        if (!mEmailMode) {
            mBinding.viewLineDomainNormal.setVisibility(error ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.btnBack) {
            if (mEmailMode) {
                mEmailMode = false;
                updateMode();
            } else {
                dismiss();
            }
        } else if (v == mBinding.btnUnknowCompanyDomain) {
            mEmailMode = true;
            updateMode();
        } else if (v == mBinding.btnContinue) {
            onClickContinue();
        }
    }

    private void onClickContinue() {
        // The field read follows the current mode; surrounding spaces are dropped before checking
        // and sending.
        String input = (mEmailMode ? mBinding.edtEmail : mBinding.edtDomail).getText().toString().trim();
        // Domain mode accepts only letters, digits, dots and hyphens, so "acme" or "acme.eu"
        // passes while "acme corp" or an empty field fails; e-mail mode uses the platform's e-mail
        // pattern.
        boolean valid = mEmailMode ? Patterns.EMAIL_ADDRESS.matcher(input).matches()
                : !StringUtils.isEmpty(input) && input.matches("[A-Za-z0-9.-]+");
        if (!valid) {
            showError(true);
            return;
        }
        showError(false);
        LoginApp loginApp = SignServiceHelper.getInstance().findLoginApp();
        // A missing login app and a refused SSO start both show the same field error as invalid
        // input; a started sign-in leaves the page open for the event handled below.
        if (loginApp == null || !loginApp.loginWithSSO(input, mEmailMode)) {
            showError(true);
        }
    }

    @Override
    public void onPTAppEvent(int eventType, long result) {
        // Only event type 0 with result 0 closes the page. isAdded guards against an event after
        // the fragment left, and the state-loss variant lets it dismiss even after its state was
        // saved.
        if (eventType == 0 && result == 0 && isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onPTAppCustomEvent(int eventType, long result) {
    }

    @Override
    public void onDataNetworkStatusChanged(boolean connected) {
    }
}
