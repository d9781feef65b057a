/*
 * Runs a webinar sign-in dialog in one of two modes: it asks for a screen name only, or for a
 * screen name plus an email. The chosen result goes to ConfMeetingUtil. Each static entry point
 * stores the mode as a boolean argument, and parseArguments copies it into needInputScreenName.
 * That one flag then decides which views are hidden, which legal text and question are shown, how
 * input is checked, and which submit or cancel call onContinue and onCancel make. The input and
 * text views are inherited fields, and each is null-checked before use.
 */
package com.belrozo.videobox.dialog.conf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.confapp.qa.BundleBuilder;

import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfMeetingUtil;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.TextLinkUtil;
import us.zoom.proguard.UrlOpener;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmWebinarRegisterDialog extends ZmBaseRegisterDialog {
    private static final String TAG = "ZmWebinarRegisterDialog";
    /**
     * Argument key for the mode flag. Bundle.getBoolean returns false when the key is absent, so a
     * missing argument means the name-plus-email mode.
     */
    private static final String KEY_NEED_INPUT_SCREEN_NAME = "need_input_screenName";

    /**
     * False means name-plus-email registration and true means screen name only. It is written only
     * by parseArguments, and every other method reads it.
     */
    private boolean needInputScreenName = false;
    
    /**
     * Opens the name-plus-email mode. It passes the given name under the "screenName" key and sets
     * the mode flag to false.
     */
    public static void showWithScreenName(@NonNull ZMActivity zMActivity, String screenName) {
        FragmentManager fragmentManager = zMActivity.getSupportFragmentManager();
        ZmWebinarRegisterDialog dialog = new ZmWebinarRegisterDialog();
        Bundle args = new Bundle();
        args.putString("screenName", screenName);
        args.putBoolean(KEY_NEED_INPUT_SCREEN_NAME, false);
        // The same tag and arguments go to shouldShow. When it returns false, the new instance is
        // dropped without being shown.
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, args)) {
            return;
        }
        dialog.setArguments(args);
        dialog.show(fragmentManager, TAG);
    }

    /**
     * Opens the screen-name-only mode. No screen name argument is stored in this mode.
     */
    public static void showNeedInputScreenName(@NonNull ZMActivity zMActivity) {
        FragmentManager fragmentManager = zMActivity.getSupportFragmentManager();
        ZmWebinarRegisterDialog dialog = new ZmWebinarRegisterDialog();
        Bundle args = new Bundle();
        args.putBoolean(KEY_NEED_INPUT_SCREEN_NAME, true);
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, args)) {
            return;
        }
        dialog.setArguments(args);
        dialog.show(fragmentManager, TAG);
    }

    /**
     * Builds the legal notice as clickable HTML. When there is no default conference context, all
     * three links stay empty strings, so the format string still gets three arguments in the same
     * order.
     */
    private void initLegalNotice() {
        if (this.legalNoticeText == null) {
            return;
        }
        Logger2.debug(getLogTag(), "initLegalNotice");
        IDefaultConfContext confContext = ConfContext2.getInstance().getDefaultConfContext();
        String accountOwnerLink = "";
        String termsLink = "";
        String privacyLink = "";
        if (confContext != null) {
            accountOwnerLink = confContext
                    .getRegisterAccountOwnerLink();
            termsLink = confContext.getRegisterTermsLink();
            privacyLink = confContext
                    .getRegisterPrivacyPolicyLink();
        }

        String notice;
        // The two modes use different notice strings. Both take the account-owner, terms and
        // privacy links, in that order.
        if (this.needInputScreenName) {
            notice = getString(R.string.zm_msg_need_input_screen_name_legal_notice_694917, accountOwnerLink, termsLink, privacyLink);
        } else {
            notice = getString(R.string.zm_msg_need_register_legal_notice_2_267766, accountOwnerLink, termsLink, privacyLink);
        }
        // LinkMovementMethod is what lets taps on the links inside the TextView reach the click
        // listener.
        this.legalNoticeText.setMovementMethod(LinkMovementMethod.getInstance());
        this.legalNoticeText.setText(TextLinkUtil.fromHtml(getContext(), notice, new TextLinkUtil.OnLinkClickListener() {
            @Override
            public void onLinkClick(View view, String str, String str2) {
                Dialog dialog = ZmWebinarRegisterDialog.this.getDialog();
                if (dialog != null) {
                    KeyboardUtils.hideSoftKeyboard(ZmWebinarRegisterDialog.this.getActivity(), dialog.getCurrentFocus());
                }
                UrlOpener.openUrl(ZmWebinarRegisterDialog.this, str, str2);
            }
        }, R.color.zm_v2_txt_action, true));
    }

    @NonNull
    @Override
    public String getLogTag() {
        return TAG;
    }

    /**
     * Returns true only when both input views exist, the name is non-empty, and either the dialog
     * is in name-only mode or isValidEmail accepts the email. For example, in name-only mode, a
     * name of "Ann" with an empty email gives true. In registration mode, the same name with an
     * email that isValidEmail rejects gives false.
     */
    @Override
    public boolean isInputValid() {
        if (this.emailInput != null && this.screenNameInput != null) {
            String emailAddress = BundleBuilder.getInputText(this.emailInput);
            String screenName = BundleBuilder.getInputText(this.screenNameInput);

            boolean nameInValid = StringUtils.isEmpty(screenName);
            // Despite its name, true here means the email is acceptable. In name-only mode the
            // email is never checked.
            boolean emailInvalid = this.needInputScreenName || StringUtils.isValidEmail(emailAddress);

            return !nameInValid && emailInvalid;
        }
        return false;
    }

    /**
     * Submits the input and closes the dialog, or keeps it open and moves focus to the empty
     * field. Nothing happens when there is no activity or no name input. Only emptiness is checked
     * here, not the email format.
     */
    @Override
    public void onContinue() {
        hideKeyboard();
        Logger2.debug(getLogTag(), "onClickBtnOK");
        if (getActivity() != null && this.screenNameInput != null) {
            String screenName = BundleBuilder.getInputText(this.screenNameInput);
            if (screenName.length() == 0) {
                this.screenNameInput.requestFocus();
                return;
            }
            // Name-only mode submits just the name. The false argument marks this as a real
            // submission, not a cancel.
            if (this.needInputScreenName) {
                ConfMeetingUtil.submitScreenName(screenName, false);
            } else {
                // Without an email view, the method returns early and the dialog stays open with
                // nothing sent.
                if (this.emailInput == null) {
                    return;
                }
                String email = BundleBuilder.getInputText(this.emailInput);
                if (email.length() == 0) {
                    this.emailInput.requestFocus();
                    return;
                }
                ConfMeetingUtil.sendRegisterInfo(screenName, email, false);
            }
            // dismissAllowingStateLoss lets the dialog close even after the activity has saved its
            // state, where a plain dismiss could fail.
            dismissAllowingStateLoss();
        }
    }

    /**
     * Applies the mode to the inherited views and always returns true.
     */
    @Override
    public boolean parseArguments(@NonNull Bundle arguments) {
        this.needInputScreenName = arguments.getBoolean(KEY_NEED_INPUT_SCREEN_NAME);
        if (this.needInputScreenName) {
            if (this.emailInput != null) {
                // 8 is View.GONE. It removes the email field and its alert from the layout in
                // name-only mode.
                this.emailInput.setVisibility(8);
            }
            if (this.emailAlertText != null) {
                this.emailAlertText.setVisibility(8);
            }
            if (this.titleText != null) {
                this.titleText.setText(R.string.zm_title_need_input_screen_name_694917);
            }
            if (this.legalNoticeTitle != null) {
                this.legalNoticeTitle.setText(R.string.zm_msg_need_input_screen_name_694917);
            }
            if (this.legalNoticeQuestionPanel != null) {
                this.legalNoticeQuestionPanel.setQuestion(R.string.zm_msg_need_input_screen_name_694917);
            }
        } else {
            if (this.legalNoticeQuestionPanel != null) {
                this.legalNoticeQuestionPanel.setQuestion(R.string.zm_msg_need_register_legal_question_267766);
            }
        }
        // The question panel gets this dialog as its click listener in both modes.
        if (this.legalNoticeQuestionPanel != null) {
            this.legalNoticeQuestionPanel.setOnClickListener(this);
        }
        // initLegalNotice reads needInputScreenName, so it must run after the flag is set above.
        if (this.legalNoticeText != null) {
            initLegalNotice();
        }
        return true;
    }

    /**
     * Reports a cancel that matches the mode: null values with the cancel flag set to true. The
     * report is skipped when the activity is already gone.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        hideKeyboard();
        Logger2.debug(getLogTag(), "onCancel");
        if (getActivity() == null) {
            return;
        }
        if (this.needInputScreenName) {
            ConfMeetingUtil.submitScreenName(null, true);
        } else {
            ConfMeetingUtil.sendRegisterInfo(null, null, true);
        }
    }
}
