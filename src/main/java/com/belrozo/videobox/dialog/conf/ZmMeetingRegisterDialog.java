/*
 * Registration dialog that collects a screen name and an email, then reports the result through
 * ConfMeetingUtil.sendRegisterInfo. showRegisterDialog creates the instance with the screen name
 * in its arguments. parseArguments fills the legal-notice panel and text, and isInputValid checks
 * both fields and shows or hides the email alert. onContinue dismisses the dialog and sends the
 * name and email with the last flag false, while onCancel sends no name or email with the flag
 * true. The input and alert views come from ZmBaseRegisterDialog and may be null, so each method
 * checks them before use.
 */
package com.belrozo.videobox.dialog.conf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.confapp.qa.BundleBuilder;

import us.zoom.proguard.ConfMeetingUtil;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ConfContext2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmMeetingRegisterDialog extends ZmBaseRegisterDialog {
    private static final String TAG = "ZmMeetingRegisterDialog";


    @Override
    @NonNull
    public String getLogTag() {
        return TAG;
    }

    @Override
    public boolean isInputValid() {
        // Without both inputs nothing can be checked, so the input counts as invalid.
        if (emailInput == null || screenNameInput == null) {
            return false;
        }
        String email = BundleBuilder.getInputText(emailInput);
        String screenName = BundleBuilder.getInputText(screenNameInput);
        boolean isEmailValid = StringUtils.isValidEmail(email);
        // The signed-in email match and the alert apply only when the alert view exists; otherwise
        // only the email format decides.
        if (emailAlertText != null) {
            IDefaultConfContext defaultConfContext = ConfContext2.getInstance().getDefaultConfContext();
            if (defaultConfContext != null) {
                String logonEmail = defaultConfContext.getMyEmail();
                // the email must match the signed-in email, unless there is none
                isEmailValid = isEmailValid && (StringUtils.isSameString(logonEmail, email, false) || StringUtils.isEmpty(logonEmail));
                // The alert stays hidden while the field is empty, so it appears only after
                // something is typed. Example: a signed-in email exists and the typed one is well
                // formed but different, so the result is invalid and the alert shows; with no
                // signed-in email, any well-formed email passes.
                if (!isEmailValid && !StringUtils.isEmpty(email)) {
                    emailAlertText.setVisibility(View.VISIBLE);
                } else {
                    emailAlertText.setVisibility(View.GONE);
                }
            }
        }
        // Valid only with a non-empty screen name and an email that passed the checks above.
        return (!StringUtils.isEmpty(screenName)) && isEmailValid;
    }

    private void initLegalNotice() {
        if (legalNoticeText == null) {
            return;
        }
        Logger2.debug(getLogTag(), "initLegalNotice");
        legalNoticeText.setText(R.string.zm_meeting_regrister_warning_msg_492297);
    }

    /**
     * Only sets up the legal-notice views; the bundle is not read here and the method always
     * returns false.
     */
    @Override
    public boolean parseArguments(@NonNull Bundle args) {
        if (legalNoticeQuestionPanel != null) {
            legalNoticeQuestionPanel.setQuestion(R.string.zm_msg_need_register_legal_question_267766);
            legalNoticeQuestionPanel.setOnClickListener(this);
        }
        if (legalNoticeText != null) {
            initLegalNotice();
        }
        return false;
    }

    @Override
    public void onContinue() {
        hideKeyboard();
        Logger2.debug(getLogTag(), "onClickBtnOK");
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (emailInput == null || screenNameInput == null) {
            return;
        }
        String email = BundleBuilder.getInputText(emailInput);
        String screenName = BundleBuilder.getInputText(screenNameInput);
        // Only emptiness is checked here. The screen name is tested first, so when both fields are
        // empty the focus lands on it.
        if (screenName.length() == 0) {
            screenNameInput.requestFocus();
            return;
        }
        if (email.length() == 0) {
            emailInput.requestFocus();
            return;
        }
        // The dialog is dismissed before the info is sent. Allowing state loss lets the dismissal
        // go through even after the activity has saved its state.
        dismissAllowingStateLoss();
        ConfMeetingUtil.sendRegisterInfo(screenName, email, false);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        hideKeyboard();
        Logger2.debug(getLogTag(), "onCancel");
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Nothing is sent without an activity; otherwise a cancel carries no name or email and the
        // last flag set to true.
        ConfMeetingUtil.sendRegisterInfo(null, null, true);
    }

    public static void showRegisterDialog(@NonNull ZMActivity activity, String screenName) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        ZmMeetingRegisterDialog zmMeetingRegisterDialog = new ZmMeetingRegisterDialog();
        // The screen name goes into the bundle under "screenName" before the show check, because
        // shouldShow receives this same bundle.
        Bundle bundle = androidx.core.os.BundleKt.bundleOf(kotlin.TuplesKt.to("screenName", screenName));
        // If shouldShow declines, the new instance is dropped without being shown.
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, bundle)) {
            return;
        }
        zmMeetingRegisterDialog.setArguments(bundle);
        zmMeetingRegisterDialog.show(fragmentManager, TAG);
    }

}
