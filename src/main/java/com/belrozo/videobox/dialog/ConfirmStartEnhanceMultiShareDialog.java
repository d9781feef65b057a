/*
 * Runs a two-stage confirmation for enhanced multi-share inside one dialog. The first stage asks
 * Yes, No or Cancel. Yes and No record the answer through setConfirmed, and refreshButtons then
 * rewrites the same dialog: a message matching the answer, Start and Cancel buttons, and the
 * neutral button hidden. Start passes the negated answer to ZmHostToolsUtils.setProctoringCmd and
 * dismisses. Auto-dismiss is off, so the first-stage clicks leave the dialog open for the second
 * stage.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.dialog.conf.ZmHostToolsUtils;

import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.ConfMeetingUtil;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ConfirmStartEnhanceMultiShareDialog extends ZMDialogFragment {
    private static final String TAG = ConfirmStartEnhanceMultiShareDialog.class.getName();

    @NonNull
    protected ConfLiveDataRegistry shareHelper = new ConfLiveDataRegistry();

    /**
     * Set only by setConfirmed; refreshButtons does nothing while this is false, so the
     * first-stage layout stays until Yes or No is pressed.
     */
    private boolean responded = false;

    /**
     * The user's answer; read by refreshButtons for the message and by onStartClicked for the
     * command.
     */
    private boolean allowed = false;

    /**
     * Dismisses only when the fragment under TAG really is this class; any other fragment under
     * that tag is left alone.
     */
    public static void dismissDialog(@NonNull FragmentManager fm) {
        Fragment fragment = fm.findFragmentByTag(TAG);
        if (fragment instanceof ConfirmStartEnhanceMultiShareDialog) {
            ((ConfirmStartEnhanceMultiShareDialog) fragment).dismiss();
        }
    }

    private void onNoClicked(DialogInterface dialog, int whichButton) {
        setConfirmed(false);
    }

    private void onDismissClicked(DialogInterface dialog, int whichButton) {
        dismiss();
    }

    /**
     * Both fields must be set before refreshButtons, because it reads them to choose the message.
     */
    private void setConfirmed(boolean allowed) {
        this.responded = true;
        this.allowed = allowed;
        refreshButtons();
    }

    private void applyAndDismiss(boolean isAllow) {
        // The flag is inverted: with allowed true, setProctoringCmd receives false, and the
        // reverse.
        ZmHostToolsUtils.setProctoringCmd(!isAllow);
        dismiss();
    }

    private void onStartClicked(View v) {
        applyAndDismiss(allowed);
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

    /**
     * Returns early with no activity, no dialog, or before any answer, so it is a no-op on the
     * first stage.
     */
    private void refreshButtons() {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        ZmAlertDialog alertDialog = (ZmAlertDialog) getDialog();
        if (alertDialog == null || !responded) {
            return;
        }

        alertDialog.setMessage(context.getString(allowed ?
                R.string.zm_enhanced_multi_share_alert_msg_allow_552876 :
                R.string.zm_enhanced_multi_share_alert_msg_disallow_552876));

        // Replaces the click listener directly on the button view, so the next press goes to
        // onStartClicked rather than to the builder's onYesClicked.
        Button btnRestart = ((ZmAlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        if (btnRestart != null) {
            btnRestart.setText(context.getString(R.string.zm_btn_start));
            btnRestart.setOnClickListener(v -> onStartClicked(v));
        }
        // Cancel likewise gets a view listener that calls onCancelClicked, which dismisses.
        Button btnCancel = ((ZmAlertDialog) getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE);
        if (btnCancel != null) {
            btnCancel.setText(context.getString(R.string.zm_btn_cancel));
            btnCancel.setOnClickListener(v -> onCancelClicked(v));
        }
        View btnIgnore = ((ZmAlertDialog) getDialog()).getButton(DialogInterface.BUTTON_NEUTRAL);
        if (btnIgnore != null) {
            // Hiding the No button leaves only Start and Cancel in the second stage.
            btnIgnore.setVisibility(View.GONE);
        }

        alertDialog.refreshLayout();
    }

    private void onYesClicked(DialogInterface dialog, int whichButton) {
        setConfirmed(true);
    }

    public static void showDialog(@Nullable FragmentManager fm) {
        if (ConfMeetingUtil.isInMeeting()) {
            if (ZMDialogFragment.shouldShow(fm, TAG, null)) {
                new ConfirmStartEnhanceMultiShareDialog().showNow(fm, TAG);
            }
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }

        // setAutoDismiss(false) keeps the dialog open after Yes or No so it can switch stages;
        // Cancel therefore closes it explicitly through onDismissClicked.
        return new ZmAlertDialog.Builder(activity)
                .setCancelable(false)
                .setAutoDismiss(false)
                .setMessage(R.string.zm_enhanced_multi_share_alert_msg_552876)
                .setPositiveButton(R.string.zm_btn_yes,
                        (d, w) -> onYesClicked(d, w))
                .setNeutralButton(R.string.zm_btn_no,
                        (d, w) -> onNoClicked(d, w))
                .setNegativeButton(R.string.zm_btn_cancel,
                        (d, w) -> onDismissClicked(d, w))
                .create();
    }
}
