/*
 * Shows a non-cancelable notice when the main service reports that chat or meeting features are
 * enabled. Each instance registers as a PTUIListener in its constructor and unregisters in
 * onDismiss, which also finishes the host activity. So any dismissal ends the screen, whether it
 * comes from the OK button or from an app event of type 1. OK marks each enabled feature as
 * notified. Decline clears stored credentials, starts a logout through LogoutHandler and sets the
 * static dlpDeclined flag.
 */
package com.belrozo.videobox.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ptapp.LogoutHandler;

import us.zoom.module.api.IMainService;
import us.zoom.proguard.CredentialStore;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.ModuleServiceProvider;
import us.zoom.proguard.PTUIListener;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class LogoutDlpDialog extends ZMDialogFragment implements PTUIListener {

    private static final String TAG = "LogoutDlpDialog";

    @Nullable
    private IMainService mainService;

    /**
     * Static, so it is shared by every instance. Only the decline button sets it, and nothing here
     * resets it.
     */
    public static boolean dlpDeclined = false;

    /**
     * Registration happens on every construction, including when the framework re-creates the
     * fragment. onDismiss is the only place that removes the listener again.
     */
    public LogoutDlpDialog() {
        this.setCancelable(false);
        mainService = ModuleServiceProvider.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.addPTUIListener(this);
        }
    }

    public static void showDialog(@NonNull Context context) {
        FragmentManager fm = null;
        if (context instanceof ZMActivity) {
            fm = ((ZMActivity) context).getSupportFragmentManager();
        }
        if (fm == null) {
            return;
        }
        LogoutDlpDialog dialog = new LogoutDlpDialog();
        dialog.show(fm, LogoutDlpDialog.class.getName());
    }

    /**
     * Runs for every dismissal path, so the host activity is always finished when one is still
     * attached, not only after decline.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mainService != null) {
            mainService.removePTUIListener(this);
        }
        final Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getActivity() == null) {
            return createEmptyDialog();
        }

        // Both flags are read once, when the dialog is built, and the button lambdas capture them.
        // OK therefore marks only the features that were enabled when the message was chosen.
        final boolean notifyChat = mainService != null && mainService.isDlpAppChatEnabled();
        final boolean notifyMeet = mainService != null && mainService.isDlpAppMeetEnabled();

        // Chat wins over meeting when only one flag is set; for example chat=true, meet=false
        // gives the chat message. If neither is set the message stays empty.
        String meg = "";
        if (notifyChat && notifyMeet) {
            meg = getString(R.string.zm_mm_lbl_dlp_enable_dialog_both_message_435687);
        } else if (notifyChat){
            meg = getString(R.string.zm_mm_lbl_dlp_enable_dialog_chat_message_357063);
        } else if (notifyMeet) {
            meg = getString(R.string.zm_mm_lbl_dlp_enable_dialog_meeting_message_435687);
        }

        return new ZmAlertDialog.AlertDialogBuilder(getActivity())
                .setTitle(R.string.zm_mm_lbl_dlp_enable_dialog_title_357063)
                .setMessage(meg)
                .setPositiveButton(R.string.zm_btn_ok, (dialog, which) -> {
                    if (notifyChat) {
                        if (mainService != null) {
                            mainService.setDlpAppChatNewEnableNotified();
                        }
                    }

                    if (notifyMeet) {
                        if (mainService != null) {
                            mainService.setDlpAppMeetNewEnableNotified();
                        }
                    }
                    // Dismissing here triggers onDismiss, which unregisters the listener and
                    // finishes the activity.
                    dismiss();
                })
                .setNegativeButton(R.string.zm_mm_lbl_dlp_enable_dialog_decline_216991, (dialog, which) -> {
                    // Decline does not dismiss the dialog itself. dlpDeclined is set even if
                    // signOut returned early without starting a logout.
                    this.signOut();
                    dlpDeclined = true;
                })
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create();
    }

    private void signOut() {
        if (getActivity() == null) {
            return;
        }
        // A host that is not a ZMActivity cannot be passed to LogoutHandler, so the mismatch is
        // reported and no logout starts.
        if (!(getActivity() instanceof ZMActivity)) {
            ErrorReporter.report(new ClassCastException("LogoutDlpDialog-> signOut: " + getActivity()));
            return;
        }

        ZMActivity zmActivity = (ZMActivity) getActivity();

        CredentialStore credentialStore = CredentialStore.getInstance();
        // When there is no shared instance, a fresh store is created locally so the reset below
        // still runs on something.
        if (credentialStore == null) {
            credentialStore = new CredentialStore();
        }
        // Credentials are overwritten with empty values before the logout starts.
        credentialStore.setCredentials("", "");

        LogoutHandler logoutHandler = LogoutHandler.getInstance();
        logoutHandler.startLogout(zmActivity, null, 0);
    }

    @Override
    public void onDataNetworkStatusChanged(boolean connected) {

    }

    @Override
    public void onPTAppEvent(int evtType, long p1) {
        // Only event type 1 is handled. The dismiss goes through onDismiss, so the host activity
        // also finishes.
        if (evtType == 1) {
            dismiss();
        }
    }

    @Override
    public void onPTAppCustomEvent(int customEvent, long p1) {

    }
}
