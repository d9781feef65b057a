/*
 * Shows a dialog that asks for a screen name, a meeting passcode or both, as the NamePassCode in
 * the arguments (or, failing those, the saved state) requires. onCreateDialog hides the panels
 * that are not needed, picks the instruction text and wires both fields to this fragment as text
 * watcher and editor-action listener. onResume takes over the OK button so it submits only on
 * valid input, and each edit re-enables or disables it. Submitting either forwards the passcode to
 * ZMSpacesZRMgr in join-from-room-only mode, or dismisses and passes the values to the subclass
 * through onCredentialsEntered. Cancelling reports a refusal to the room manager, or else sends
 * empty input and leaves the conference.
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
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.qa.BundleBuilder;

import us.zoom.proguard.ConfActivityHost;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfIntegrationHelper;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.NamePassCode;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zspaces.jni.ZMSpacesZRMgr;

public abstract class ZmBaseNamePasswordDialog extends ZMDialogFragment
    implements TextWatcher, TextView.OnEditorActionListener {
    /**
     * These three keys are used both for the fragment arguments and for the saved instance state,
     * so one parser in onCreateDialog reads either source.
     */
    protected static final String KEY_NAME_PASS_CODE = "ZmNamePassCode";
    protected static final String KEY_IS_IN_JOIN_FROM_ROOM_ONLY = "is_in_join_from_room_only";
    protected static final String KEY_IS_WRONG_AND_RETRY = "is_wrong_and_retry";
    public static final String LOG_TAG = "ZmBaseNamePasswordDialog";
    @Nullable
    private EditText screenNameInput = null;
    @Nullable
    private EditText passwordInput = null;
    @Nullable
    private Button confirmButton = null;
    /**
     * Holds which fields are required; it stays a fresh default object when neither source carries
     * a NamePassCode.
     */
    @NonNull
    private NamePassCode nameAndPasscode = new NamePassCode();

    /**
     * Both flags come from the same Bundle as the NamePassCode in onCreateDialog and default to
     * false when the key is absent.
     */
    private Boolean inJoinFromRoomOnly = Boolean.FALSE;
    private Boolean wrongAndRetry = Boolean.FALSE;

    public ZmBaseNamePasswordDialog() {
        setCancelable(true);
    }

    /**
     * Returns false when either field view is missing; otherwise a field counts only when its
     * NamePassCode flag requires it. For example, with only needPassword set and the password
     * empty, this returns false even if the name is also empty.
     */
    private boolean hasValidInput() {
        if (passwordInput != null && screenNameInput != null) {
            if (nameAndPasscode.needScreenName() && StringUtils.isEmpty(screenNameInput.getText().toString())) {
                return false;
            }

            if (nameAndPasscode.needPassword() && StringUtils.isEmpty(passwordInput.getText().toString())) {
                return false;
            }

            return true;
        }
        return false;
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateConfirmButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Both the OK button (after hasValidInput) and the keyboard Go action land here, so the
     * emptiness checks below are repeated for the keyboard path.
     */
    private void submit() {
        KeyboardUtils.hideSoftKeyboard(getActivity(), confirmButton);
        String passcode = null;
        String screenName = null;
        if (passwordInput != null) {
            passcode = passwordInput.getText().toString();
        }
        
        // In room-only mode the passcode is forwarded as typed, even when empty or null, and the
        // name checks are skipped.
        if (inJoinFromRoomOnly) {
            ZMSpacesZRMgr.getInstance().enterMeetingPassword(true, passcode);
            dismissAllowingStateLoss();
            return;
        }
        
        if (screenNameInput != null) {
            screenName = BundleBuilder.getInputText(screenNameInput);
        }

        // An empty required passcode moves focus to that field and leaves the dialog open; it is
        // checked before the name, so the password field wins when both are empty.
        if (nameAndPasscode.needPassword() && passcode != null && passcode.length() == 0) {
            passwordInput.requestFocus();
            return;
        }

        if (nameAndPasscode.needScreenName() && screenName != null && screenName.length() == 0) {
            screenNameInput.requestFocus();
            return;
        }

        // The dialog is dismissed before the subclass callback, so the callback runs with the
        // dialog already on its way out.
        dismissAllowingStateLoss();
        onCredentialsEntered(passcode, screenName);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        KeyboardUtils.hideSoftKeyboard(getActivity(), confirmButton);
        if (inJoinFromRoomOnly) {
            // A false flag with an empty passcode tells the room manager the entry was declined.
            ZMSpacesZRMgr.getInstance().enterMeetingPassword(false, "");
            dismissAllowingStateLoss();
            return;
        }
        FragmentActivity activity = getActivity();
        // The empty name and passcode are sent before leaving. Nothing happens when the host
        // activity is not a ConfActivityHost.
        if (activity instanceof ConfActivityHost) {
            ConfContext2.getInstance().getCurrentConfInst().onUserInputPassword("", "", true);
            ConfIntegrationHelper.leaveConference((ConfActivityHost) activity);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments take precedence; the saved state is consulted only when the fragment has no
        // arguments at all.
        Bundle params = getArguments();
        if (params == null) {
            params = savedInstanceState;
        }
        if (params != null) {
            NamePassCode nameAndPasscode = (NamePassCode) params.getParcelable(KEY_NAME_PASS_CODE);
            // A Bundle without a NamePassCode leaves the default object in place.
            if (nameAndPasscode != null) {
                this.nameAndPasscode = nameAndPasscode;
            }
        }

        View contentView = LayoutInflater.from(getActivity())
                .inflate(R.layout.zm_name_password, null, false);

        screenNameInput = (EditText) contentView.findViewById(R.id.edtScreenName);
        passwordInput = (EditText) contentView.findViewById(R.id.edtPassword);
        TextView txtInstructions = (TextView) contentView.findViewById(R.id.txtInstructions);

        View panelScreenName = contentView.findViewById(R.id.panelScreenName);
        View panelPassword = contentView.findViewById(R.id.panelPassword);

        // The screen-name field is pre-filled from NamePassCode only when that panel is shown.
        if (!nameAndPasscode.needScreenName()) {
            panelScreenName.setVisibility(View.GONE);
        } else {
            if (screenNameInput != null) {
                screenNameInput.setText(nameAndPasscode.getScreenName());
            }
        }
        if (!nameAndPasscode.needPassword()) {
            panelPassword.setVisibility(View.GONE);
        }

        if (params != null) {
            wrongAndRetry = params.getBoolean(KEY_IS_WRONG_AND_RETRY, false);
            inJoinFromRoomOnly = params.getBoolean(KEY_IS_IN_JOIN_FROM_ROOM_ONLY, false);
        }

        // Instruction priority: a wrong-password state first, then both fields, then name only,
        // then passcode only; when nothing is required, the text keeps its layout default.
        if (nameAndPasscode.isWrongPassword() || wrongAndRetry) {
            txtInstructions.setText(R.string.zm_lbl_incorrect_meeting_passcode_171920);
        } else if (nameAndPasscode.needScreenName() && nameAndPasscode.needPassword()) {
            txtInstructions.setText(R.string.zm_lbl_name_passcode_instructions_171920);
        } else if (nameAndPasscode.needScreenName()) {
            txtInstructions.setText( R.string.zm_lbl_name_instructions);
        } else if (nameAndPasscode.needPassword()) {
            txtInstructions.setText(R.string.zm_lbl_passcode_instructions_171920);
        }

        if (nameAndPasscode.needScreenName() && screenNameInput != null) {
            screenNameInput.setImeOptions(EditorInfo.IME_ACTION_GO);
            screenNameInput.setOnEditorActionListener(this);
        }
        // The password field gets the Go action only when no name is needed or a name is already
        // pre-filled. For example, with both required and an empty pre-filled name, only the name
        // field submits on Go.
        if (nameAndPasscode.needPassword() && (!nameAndPasscode.needScreenName() || !StringUtils.isEmpty(nameAndPasscode.getScreenName()))) {
            if(passwordInput != null) {
                passwordInput.setImeOptions(EditorInfo.IME_ACTION_GO);
                passwordInput.setOnEditorActionListener(this);
            }
        }
        if(screenNameInput != null) {
            screenNameInput.addTextChangedListener(this);
        }
        if(passwordInput != null) {
            passwordInput.addTextChangedListener(this);
        }

        // Cancel calls dialog.cancel(), which routes to onCancel above.
        return new ZmAlertDialog.AlertDialogBuilder(getActivity()).setView(contentView)
                .setCancelable(false)
                .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Replaced in onResume so the dialog stays open on invalid input
                    }
                }).create();
    }

    @Override
    public void onDestroy() {
        Logger2.info(LOG_TAG, "onDestroy");
        if (inJoinFromRoomOnly) {
            ZMSpacesZRMgr.getInstance().destroyUI(6, "");
        }

        super.onDestroy();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, @Nullable KeyEvent event) {
        // Other editor actions return false, so the system handles them normally.
        if (actionId != EditorInfo.IME_ACTION_GO) {
            return false;
        }
        submit();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.info(LOG_TAG, "onResume");
        Dialog dialog = getDialog();
        // The cast relies on onCreateDialog having built a ZmAlertDialog. The button is looked up
        // on each resume and given a fresh listener that checks hasValidInput before submit.
        Button btnOK = ((ZmAlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        confirmButton = btnOK;
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!hasValidInput()) {
                        return;
                    }
                    submit();
                }
            });
        }

        // Sets the initial enabled state, since no text change has fired yet.
        updateConfirmButton();

        if (inJoinFromRoomOnly) {
            ZMSpacesZRMgr.getInstance().showUI(6, "");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_NAME_PASS_CODE, nameAndPasscode);
        outState.putBoolean(KEY_IS_IN_JOIN_FROM_ROOM_ONLY, inJoinFromRoomOnly);
        outState.putBoolean(KEY_IS_WRONG_AND_RETRY, wrongAndRetry);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Called after dismissal; either value is null when its field view was not found.
     */
    public abstract void onCredentialsEntered(@Nullable String password, @Nullable String screenName);

    private void updateConfirmButton() {
        if (confirmButton == null) {
            return;
        }

        // OK is disabled when a required field is empty. For example, with needScreenName set and
        // an empty name, it is disabled. When passwordInput is null, the whole condition is false
        // and OK stays enabled.
        if (passwordInput != null &&
                ((nameAndPasscode.needScreenName() && screenNameInput != null && StringUtils.isEmpty(screenNameInput.getText().toString()))
                        || (nameAndPasscode.needPassword() && StringUtils.isEmpty(passwordInput.getText().toString())))) {
            confirmButton.setEnabled(false);
        } else {
            confirmButton.setEnabled(true);
        }
    }
}
