/*
 * Base dialog that asks the user for a URL, pre-filled with the last URL kept in the shared
 * conference storage. Share reads the field, rejects input that is blank after trimming, stores
 * the raw text back as the last shared URL, and only then hands it to onUrlConfirmed. The Cancel
 * button, or cancelling the dialog, reports onDialogCancelled. The Share button stays disabled
 * while the field is empty. onResume sets its state once the buttons exist, and a text watcher
 * keeps it updated after each edit.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.dialog.ShareAlertDialog;

import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public abstract class ZmBaseSelectURLDialog extends ZMDialogFragment {
    /**
     * Set only in onCreateDialog; the click handler, the text watcher and onResume all check it
     * for null before use.
     */
    @Nullable
    private EditText urlInput;

    // ------------------------------------------------------------------------
    // abstract methods begin
    // ------------------------------------------------------------------------

    public abstract void onDialogCancelled();

    public abstract void onUrlConfirmed(@NonNull String url);

    // ------------------------------------------------------------------------
    // abstract methods end
    // ------------------------------------------------------------------------

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Runs when the dialog is cancelled rather than closed by a button, so the subclass is
        // still told the user backed out.
        super.onCancel(dialog);

        onDialogCancelled();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Get the layout inflater
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with no parent because the builder attaches it through setView.
        View urlView = inflater.inflate(R.layout.zm_inputurl, null, false);
        urlInput = (EditText) urlView.findViewById(R.id.inputurl);

        Dialog dialog = new ZmAlertDialog.AlertDialogBuilder(getActivity())
                .setTitle(R.string.zm_btn_share_url)
                .setView(urlView)
                .setPositiveButton(R.string.zm_btn_share,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(
                                    DialogInterface dialog, int which) {
                                // Starts as an empty string so the trim below never sees null when
                                // the field or its text is missing.
                                String url = "";
                                if (null != urlInput
                                        && null != urlInput.getText()) {
                                    url = urlInput.getText().toString();
                                }
                                FragmentActivity activity = (ZMActivity) getActivity();
                                // Whitespace-only input such as "   " trims to an empty string and
                                // is rejected like empty input.
                                if (StringUtils.isEmpty(
                                        url.trim())) {
                                    if (activity != null) {
                                        // Display a message if invalid URL
                                        ShareAlertDialog
                                                .showDialog(activity, activity.getSupportFragmentManager(),
                                                        R.string.zm_alert_invlid_url,
                                                        true);
                                    }
                                    // Returns before storing or confirming, so an invalid entry
                                    // never replaces the remembered URL and onUrlConfirmed is not
                                    // called.
                                    return;
                                }

                                // Stored before the callback and without trimming, so the next
                                // dialog pre-fills exactly what was typed.
                                ConfMultiInstStorageManagerForJava.getSharedStorage().setLastShareUrl(url);

                                onUrlConfirmed(url);
                            }
                        })
                .setNegativeButton(R.string.zm_btn_cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface dialog, int id) {
                                onDialogCancelled();
                            }
                        })
                .create();
        // Touching outside the dialog does not close it; only the buttons or a cancel end it.
        dialog.setCanceledOnTouchOutside(false);

        // pre-fill the url with last shared data
        if (urlInput != null) {
            // The pre-fill happens before the watcher is attached, so this setText does not run
            // afterTextChanged; onResume applies the button state for it instead.
            urlInput.setText(ConfMultiInstStorageManagerForJava.getSharedStorage().getLastShareUrl());
            urlInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The button is looked up on each edit because it belongs to the dialog shown
                    // on screen, not to the builder.
                    Dialog dlg = getDialog();
                    if (dlg instanceof ZmAlertDialog) {
                        ZmAlertDialog zmAlertDialog = (ZmAlertDialog)dlg;
                        View view = zmAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                        if (view != null) {
                            // Checks the untrimmed text, so a lone space enables Share, and the
                            // click handler then rejects it after trimming.
                            view.setEnabled(!StringUtils.isEmpty(s.toString()));
                        }
                    }
                }
            });

        }

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs after the dialog is shown, when getButton can return the real positive button.
        Dialog dlg = getDialog();
        if (dlg instanceof ZmAlertDialog) {
            ZmAlertDialog zmAlertDialog = (ZmAlertDialog)dlg;
            View view = zmAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (view != null) {
                // Disabled first, so a field with null text stays disabled; otherwise the state
                // follows whether the text is empty.
                view.setEnabled(false);
                if (urlInput != null) {
                    Editable text = urlInput.getText();
                    if (text != null) {
                        view.setEnabled(!StringUtils.isEmpty(text.toString()));
                    }
                }
            }
        }
    }

}
