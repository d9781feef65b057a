/*
 * Shows a single alert built from an IDPSSOActionParam protobuf that show() stores as raw bytes in
 * the arguments. onCreateDialog parses it and chooses title, message and buttons from the action
 * type and relay state. Missing arguments or bytes, a parse failure, missing user info or a
 * missing activity all produce createEmptyDialog(). In the action-3 branch Continue passes the
 * token and verify code to PTUI and Cancel cancels SSO login; in the action-4 branch Continue
 * joins by URL. Every other outcome is an informational dialog with OK only.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.meeting.premeeting.joinscene.ZMJoinByUrl;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.PTUI;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.uicommon.dialog.ZmAlertDialog.AlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class SSOLoginOrJoinDialogFragment extends ZMDialogFragment {
    public final static String TAG = "SSOLoginOrJoinDialogFragment";

    private static final String ARG_KEY = "ARG";

    /**
     * Cancelable by default; onCreateDialog turns this off for the action-3 branch.
     */
    public SSOLoginOrJoinDialogFragment() {
        setCancelable(true);
    }

    /**
     * Passes the encrypted token and verify code to PTUI's PKCE token handler; dialog and which
     * are unused and only match the listener shape.
     */
    private static void confirmSsoLogin(PTAppProtos.IDPSSOActionParam param, DialogInterface dialog, int which) {
        PTUI.getInstance().onPKCESSOLoginTokenReturnImpl(param.getEncryptToken(), param.getVerifyCode());
    }

    /**
     * Cancels the SSO login on the located service's login object; nothing happens when the
     * service is absent.
     */
    private static void cancelLoginApp(DialogInterface dialog, int which) {
        IZmSignService iZmSignService = (IZmSignService)ServiceLocator2.getInstance().getService(IZmSignService.class);
        if (iZmSignService != null) {
            LoginApp loginApp = iZmSignService.getLoginApp();
            loginApp.cancelSsoLogin();
        }
    }

    /**
     * Starts a join from the param's URL; returns without action when the fragment has no context.
     */
    private void joinMeeting(PTAppProtos.IDPSSOActionParam param, DialogInterface dialog, int which) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        new ZMJoinByUrl(param.getJoinMeetingURL(), null, true).startConfrence(context);
    }

    /**
     * The bytes are stored as given and parsed only in onCreateDialog; shouldShow prevents a
     * duplicate under the class-name tag.
     */
    public static void show(FragmentManager fragmentManager, byte[] bs) {
        if (!ZMDialogFragment.shouldShow(fragmentManager, SSOLoginOrJoinDialogFragment.class.getName(), null)) {
            return;
        }

        Bundle args  = new Bundle();
        args.putByteArray(ARG_KEY, bs);
        SSOLoginOrJoinDialogFragment fragment = new SSOLoginOrJoinDialogFragment();
        fragment.setArguments(args);

        fragment.showNow(fragmentManager, SSOLoginOrJoinDialogFragment.class.getName());
    }

    public void dismiss() {
        // Dismissal goes through finishFragment(false) instead of the base dismiss.
        finishFragment(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args == null) {
            return createEmptyDialog();
        }
        byte[] message = args.getByteArray(ARG_KEY);
        if (message == null) {
            return createEmptyDialog();
        }
        PTAppProtos.IDPSSOActionParam param = null;
        try {
            // A parse failure is swallowed, leaving param null and leading to the empty dialog
            // below.
            param = PTAppProtos.IDPSSOActionParam.parseFrom(message);
        } catch (InvalidProtocolBufferException ignored) {
        }
        if (param == null) {
            return createEmptyDialog();
        }
        // the button listeners below need an effectively final reference
        final PTAppProtos.IDPSSOActionParam actionParam = param;
        PTAppProtos.IDPSSOUserInfo userInfo = param.getUserInfo();
        if (userInfo == null) {
            return createEmptyDialog();
        }
        Activity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }

        // Defaults used when a branch sets neither title nor message; for example action 2 with
        // relay state 1 reaches the final dialog with this title and an empty message.
        int titleId = AppResources.string.zm_alert_start_conf_failed;
        String msg = "";

        int sign = param.getActionType();
        int sourceType = param.getRelayState();
        // Action 0 shows the error code in the message; relay state 1 or 2 picks the title, any
        // other keeps the default. OK is the only button.
        if (sign == 0) {
            if (sourceType == 1) {
                titleId = AppResources.string.zm_idp_sso_dialog_sign_error_title_401051;
            } else if (sourceType == 2) {
                titleId = AppResources.string.zm_idp_sso_dialog_sign_join_error_title_401051;
            }
            Logger2.info(TAG, "case a: IDP failed");
            String string = activity.getString(AppResources.string.zm_idp_sso_dialog_sign_error_msg_401051, param.getErrorCode());
            return new AlertDialogBuilder(activity)
                    .setTitle(titleId)
                    .setMessage(string)
                    .setPositiveButton(AppResources.string.zm_btn_ok, null).create();
        } else if (sign == 3) {
            // Action 3 returns a two-button dialog; relay states other than 1 or 2 leave the
            // default title and an empty message.
            if (sourceType == 1) {
                titleId = AppResources.string.zm_idp_sso_dialog_sign_title_401051;
                msg = activity.getString(AppResources.string.zm_idp_sso_dialog_sign_msg_401051,
                        StringUtils.safeString(userInfo.getDisplayName()), StringUtils.safeString(userInfo.getEmail()));
                Logger2.info(TAG, "case b: IDP login");
            } else if (sourceType == 2) {
                titleId = AppResources.string.zm_idp_sso_dialog_sign_join_title_401051;
                msg = activity.getString(AppResources.string.zm_idp_sso_dialog_sign_join_msg_401051, StringUtils.safeString(userInfo.getMeetingNo()), StringUtils.safeString(userInfo.getDisplayName()), StringUtils.safeString(userInfo.getEmail()));
                Logger2.info(TAG, "case c: IDP login and join");
            }

            AlertDialogBuilder builder = new AlertDialogBuilder(activity)
                    .setTitle(titleId)
                    .setMessage(msg)
                    .setPositiveButton(AppResources.string.zm_btn_continue, (dialog, whichButton) -> SSOLoginOrJoinDialogFragment.confirmSsoLogin(actionParam, dialog, whichButton))
                    .setNegativeButton(AppResources.string.zm_btn_cancel, (dialog, whichButton) -> SSOLoginOrJoinDialogFragment.cancelLoginApp(dialog, whichButton));
            // Turned off so back or outside taps cannot close the dialog; the user must choose
            // Continue or Cancel.
            setCancelable(false);
            return builder.create();
        } else if (sign == 1) {
            // Action 1 uses the same message for both relay states and falls through to the final
            // OK dialog.
            if (sourceType == 1) {
                titleId = AppResources.string.zm_idp_sso_dialog_sign_new_error_title_401051;
                msg = activity.getString(AppResources.string.zm_idp_sso_dialog_sign_new_error_msg_401051);
                Logger2.info(TAG, "case f: Unable to sign with a new account");
            } else if (sourceType == 2) {
                titleId = AppResources.string.zm_idp_sso_dialog_sign_join_new_error_title_401051;
                msg = activity.getString(AppResources.string.zm_idp_sso_dialog_sign_new_error_msg_401051);
                Logger2.info(TAG, "case g: Unable to join meeting with a new account");
            }
        } else if (sign == 5) {
            // Action 5 picks the title by relay state but sets the message whatever the relay
            // state is.
            if (sourceType == 1) {
                titleId = AppResources.string.zm_idp_sso_dialog_sign_new_error_title_401051;
                Logger2.info(TAG, "case h: Unable to sign with a new account");
            } else if (sourceType == 2) {
                titleId = AppResources.string.zm_idp_sso_dialog_sign_join_new_error_title_401051;
                Logger2.info(TAG, "case i: Unable to join meeting with a new account");
            }
            msg = activity.getString(AppResources.string.zm_idp_sso_dialog_sign_join_new_error_msg_401051);
        } else if (sign == 2) {
            // Action 2 sets a title and message only for relay state 2.
            if (sourceType == 2) {
                titleId = AppResources.string.zm_idp_sso_dialog_sign_join_error_title_401051;
                msg = activity.getString(AppResources.string.zm_idp_sso_dialog_in_meeting_msg_401051);
                Logger2.info(TAG, "case d: Unable to login and join");
            }
        } else if (sign == 4) {
            // Action 4 ignores relay state; its Cancel button has no listener, so it only closes
            // the dialog.
            Logger2.info(TAG, "case e: join meeting");
            titleId = AppResources.string.zm_idp_sso_dialog_join_title_401051;
            msg = activity.getString(AppResources.string.zm_idp_sso_dialog_join_msg_401051,
                    StringUtils.safeString(userInfo.getMeetingNo()), StringUtils.safeString(userInfo.getDisplayName()), StringUtils.safeString(userInfo.getEmail()));

            AlertDialogBuilder builder = new AlertDialogBuilder(activity)
                    .setTitle(titleId)
                    .setMessage(msg)
                    .setPositiveButton(AppResources.string.zm_btn_continue, (dialog, whichButton) -> SSOLoginOrJoinDialogFragment.this.joinMeeting(actionParam, dialog, whichButton))
                    .setNegativeButton(AppResources.string.zm_btn_cancel, null);

            return builder.create();
        }

        // Final OK-only dialog for actions 1, 5 and 2 and for any action value no branch matches.
        return new AlertDialogBuilder(activity)
                .setTitle(titleId)
                .setMessage(msg)
                .setPositiveButton(AppResources.string.zm_btn_ok, null).create();
    }
}
