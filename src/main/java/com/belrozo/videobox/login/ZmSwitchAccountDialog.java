/*
 * Asks the user to confirm switching to another account and, on confirm, signs in with the account
 * data passed in. showSwitchAccountDialog packs the serialized switch-account proto and two names
 * into the arguments, and onCreateDialog picks one of three messages depending on which names are
 * present. The positive button parses the bytes and first lets the IPBXService run its check when
 * that service requires confirmation before logout. It then sets login mode 1 and logs in with the
 * proto's fields. Null or unparseable data dismisses the dialog instead.
 */
package com.belrozo.videobox.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ptapp.PTAppProtos;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.module.api.pbx.IPBXService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmSwitchAccountDialog extends ZMDialogFragment {

    private static final String TAG = "ZmSwitchAccountDialog";

    /**
     * Argument keys written by showSwitchAccountDialog and read back in onCreateDialog.
     */
    private static final String CURRENT_USERNAME_ARG = "ARGS_CURRENT_USERNAME";

    private static final String NEW_ACCOUNT_EMAIL_ARG = "ARGS_NEW_ACCOUNT_EMAIL";

    private static final String SWITCH_ACCOUNT_DATA_ARG = "ARGS_SWITCH_ACCOUNT_DATA";

    /**
     * @param newAccountEmail     新登录的账号
     * @param switchAccountData   {@link PTAppProtos.SwitchAccountInfoProto} 对象
     * @param currentUsernameArgs 旧登录的账号
     */
    public static void showSwitchAccountDialog(FragmentManager fm, @Nullable byte[] switchAccountData,
                                               String newAccountEmail, String currentUsernameArgs) {
        ZmSwitchAccountDialog switchAccountDialog = new ZmSwitchAccountDialog();
        Bundle bundle = new Bundle();
        // The byte array may be null; confirming then only dismisses the dialog.
        bundle.putByteArray(SWITCH_ACCOUNT_DATA_ARG, switchAccountData);
        bundle.putString(NEW_ACCOUNT_EMAIL_ARG, newAccountEmail);
        bundle.putString(CURRENT_USERNAME_ARG, currentUsernameArgs);
        switchAccountDialog.setArguments(bundle);
        switchAccountDialog.show(fm, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without arguments or a host activity, an empty dialog is returned in place of the alert.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return createEmptyDialog();
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        String newAccountEmail = bundle.getString(NEW_ACCOUNT_EMAIL_ARG);
        String currentUsername = bundle.getString(CURRENT_USERNAME_ARG);
        byte[] switchAccountData = bundle.getByteArray(SWITCH_ACCOUNT_DATA_ARG);
        StringBuilder builder = new StringBuilder();
        // Both names give the full message, and only the current name gives the email variant.
        // With no current name, the simple message is used even when the new email is present.
        if (StringUtils.isEmpty(newAccountEmail) || StringUtils.isEmpty(currentUsername)) {
            if (!StringUtils.isEmpty(currentUsername)) {
                builder.append(getResources().getString(R.string.zm_switch_account_msg_email_477462, currentUsername));
            } else {
                builder.append(getResources().getString(R.string.zm_switch_account_simple_msg_477462));
            }
        } else {
            builder.append(getResources().getString(R.string.zm_switch_account_msg_477462,
                    newAccountEmail, currentUsername));
        }
        ZmAlertDialog alertDialog = new ZmAlertDialog.AlertDialogBuilder(activity)
                .setCancelable(true)
                .setTitle(R.string.zm_switch_account_129757)
                .setMessage(builder.toString())
                .setNegativeButton(R.string.zm_btn_cancel, (dialog, which) -> onDialogClickIgnored(dialog, which))
                .setPositiveButton(R.string.zm_btn_continue,
                        (dialog, which) -> confirmSwitchAccountFor(this, switchAccountData, activity, dialog, which))
                .create();
        return alertDialog;
    }

    private static void onDialogIgnored(DialogInterface dialog, int which) {
        // ignore
    }

    /**
     * 进行弹框的确认切换
     *
     * @param switchAccountData {@link PTAppProtos.SwitchAccountInfoProto} 对象
     * @param activity          当前界面
     */
    private void confirmSwitchAccount(byte[] switchAccountData, Activity activity, DialogInterface dialog, int which) {
        // Both a null parse result and a parse exception end in dismiss without switching.
        if (switchAccountData != null) {
            try {
                PTAppProtos.SwitchAccountInfoProto switchAccountInfo =
                        PTAppProtos.SwitchAccountInfoProto.parseFrom(switchAccountData);
                if (switchAccountInfo == null) {
                    dismiss();
                    return;
                }
                IPBXService service = ServiceLocator2.getInstance().getService(IPBXService.class);
                // When confirmation is required, switching is left to the callback handed to
                // checkAutoOptOutCQBeforeLogout and happens only if that callback runs.
                if (service != null && service.needConfirmCQOptBeforeLogout()) {
                    service.checkAutoOptOutCQBeforeLogout(activity, () -> switchAccountFor(this, switchAccountInfo));
                    return;
                }
                switchAccount(switchAccountInfo);
            } catch (InvalidProtocolBufferException e) {
                Logger2.error(TAG, e, "ZmSwitchAccountDialog, parse content failed!");
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    /**
     * 执行账号的切换
     *
     * @param switchAccountInfo {@link PTAppProtos.SwitchAccountInfoProto} 对象
     */
    private void performSwitchAccount(PTAppProtos.SwitchAccountInfoProto switchAccountInfo) {
        switchAccount(switchAccountInfo);
    }

    /**
     * Does nothing if the sign service or its login app is missing; otherwise sets login mode 1
     * before passing every listed proto field to the login call.
     */
    private void switchAccount(@NonNull PTAppProtos.SwitchAccountInfoProto switchAccountInfo) {
        IZmSignService service = ServiceLocator2.getInstance().getService(IZmSignService.class);
        if (service != null) {
            LoginApp loginApp = service.getLoginApp();
            if (loginApp == null) {
                return;
            }
            loginApp.setLoginMode(1);
            loginApp.loginWithSwitchAccountInfo(
                    switchAccountInfo.getSnsType(),
                    switchAccountInfo.getSnsId(),
                    switchAccountInfo.getSnsToken(),
                    switchAccountInfo.getUserId(),
                    switchAccountInfo.getUserName(),
                    switchAccountInfo.getEmail(),
                    switchAccountInfo.getActionExtMap(),
                    switchAccountInfo.getExtMap()
            );
        }
    }

    /**
     * Static bridges used by the dialog button lambdas and the deferred callback, each taking the
     * instance explicitly.
     */
    public static void confirmSwitchAccountFor(ZmSwitchAccountDialog page, byte[] switchAccountData, FragmentActivity activity, DialogInterface dialog, int which
    ) {
        page.confirmSwitchAccount(switchAccountData, activity, dialog, which);
    }

    public static void switchAccountFor(ZmSwitchAccountDialog page, PTAppProtos.SwitchAccountInfoProto switchAccountInfo) {
        page.performSwitchAccount(switchAccountInfo);
    }

    public static void onDialogClickIgnored(DialogInterface dialog, int which) {
        onDialogIgnored(dialog, which);
    }
}
