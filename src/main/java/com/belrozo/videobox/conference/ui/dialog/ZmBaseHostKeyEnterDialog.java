/*
 * Shows a dialog with a text field for a host key. The claim action is enabled only when the key
 * is 6 to 10 characters long and parses as a long. Subclasses implement onClaimHostKey, which runs
 * from the claim button or the IME Go action once validation passes. onResume takes the positive
 * button and replaces its click handling, and the text watcher keeps its enabled state in sync
 * with the input.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.qa.BundleBuilder;

import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public abstract class ZmBaseHostKeyEnterDialog extends ZMDialogFragment implements
        TextView.OnEditorActionListener, TextWatcher {
    /**
     * Argument key exposed to subclasses; nothing in this class reads it.
     */
    @NonNull
    protected static String ARG_HOST_NAME = "arg_host_name";

    /**
     * Protected so subclasses can read the entered key in onClaimHostKey.
     */
    protected EditText hostKeyInput;
    /**
     * Stays null until onResume fetches it from the dialog; updateClaimButton does nothing before
     * then.
     */
    @Nullable
    private Button claimButton = null;

    public abstract void onClaimHostKey();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View contentView = inflater.inflate(R.layout.zm_enter_hostkey, null, false);

        hostKeyInput =  (EditText)contentView.findViewById(R.id.txtHostKey);
        if (hostKeyInput != null) {
            hostKeyInput.setImeOptions(EditorInfo.IME_ACTION_GO);
            hostKeyInput.setOnEditorActionListener(this);
            hostKeyInput.addTextChangedListener(this);
            hostKeyInput.requestFocus();
        }

        return new ZmAlertDialog.AlertDialogBuilder(getActivity())
        .setCancelable(true)
        .setTitleRes(R.string.zm_title_enter_hostkey)
         .setView(contentView)
        .setPositiveButton(R.string.zm_btn_claim, new DialogInterface.OnClickListener() {
            // Left empty because onResume installs the real click handling on this button.
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        })
        .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        })
        .create();

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, @Nullable KeyEvent event) {
        // Go with an invalid key still returns true, consuming the action so nothing else happens.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            if (!validateHostKey()) {
                return true;
            }
            onClaimHostKey();
            return true;
        }
        return false;
    }

    /**
     * "123456" passes. "12345" is too short, and "12345a" fails to parse. "-12345" passes, since
     * it has six characters and parses as a long. Ten digits always fit in a long, so parsing
     * fails only on non-numeric text.
     */
    private boolean validateHostKey() {
        if (hostKeyInput == null) {
            return false;
        }
        String hostKey = BundleBuilder.getInputText(hostKeyInput);
        if (StringUtils.isEmpty(hostKey)
                || hostKey.length() < 6 || hostKey.length() > 10) {
            return false;
        }
        try {
            Long.parseLong(hostKey);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;

    }

    private void updateClaimButton(){
        if (claimButton == null) {
            return;
        }
        if (validateHostKey()) {
            claimButton.setEnabled(true);
        } else {
            claimButton.setEnabled(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast relies on onCreateDialog having returned a ZmAlertDialog.
        ZmAlertDialog dlg = (ZmAlertDialog)getDialog();
        claimButton = dlg.getButton(DialogInterface.BUTTON_POSITIVE);
        if (claimButton != null) {
            // The replacement listener checks the key first, so a click with an invalid key
            // returns without calling onClaimHostKey.
            claimButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!validateHostKey()) {
                        return;
                    }
                    onClaimHostKey();
                }
            });
        }
        // Sets the initial enabled state for any text already in the field, for example after a
        // resume.
        updateClaimButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateClaimButton();
    }
}
