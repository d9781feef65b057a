/*
 * Edits the name, description and pronouns on a participant's name tag and submits them as a
 * session branding appearance. onCreateDialog builds the form and registers the fragment as text
 * watcher on each field. onResume wires the OK button, fills the fields from the user's current
 * tag, and keeps OK enabled only while the name is non-empty. OK or an editor action calls
 * saveAppearance, which dismisses the dialog and submits a config built from the user id and
 * template id in the arguments.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmSessionBrandingAppearanceConfig;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserNameTag;
import com.belrozo.videobox.confapp.meeting.plist.ZmPListMultiInstHelper;
import com.belrozo.videobox.confapp.qa.BundleBuilder;

import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ResultNotifier;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public abstract class ZmBaseChangePlistAppearanceDialog extends ZMDialogFragment
        implements TextWatcher, TextView.OnEditorActionListener {
    protected static final String KEY_TYPE = "type";
    /**
     * The user id argument picks the participant, and the template id argument becomes the
     * config's nametag id.
     */
    protected static final String KEY_USER_ID = "userId";
    protected static final String KEY_TEMPLATE_ID = "templateid";
    protected static final int INITIAL_MODE = 1;

    @Nullable
    private EditText nameEdit = null;
    @Nullable
    private EditText descEdit = null;
    @Nullable
    private EditText pronounsEdit = null;
    @Nullable
    private Button okButton = null;

    /**
     * A missing name field counts as valid, so this check blocks only when the field exists and is
     * empty.
     */
    private boolean isNameValid() {
        return nameEdit == null || !StringUtils.isEmpty(nameEdit.getText().toString());
    }

    /**
     * Reads all three fields before dismissing. If the user or the user's GUID is missing
     * afterwards, it only logs a warning, so nothing is submitted although the dialog is already
     * gone.
     */
    private void saveAppearance() {
        KeyboardUtils.hideSoftKeyboard(getActivity(), okButton);

        if (nameEdit == null || descEdit == null || pronounsEdit == null) {
            return;
        }

        String nameStr = BundleBuilder.getInputText(nameEdit);
        String descStr = BundleBuilder.getInputText(descEdit);
        // Pronouns are only trimmed, while name and description go through the shared input
        // helper.
        String pronounsStr = pronounsEdit.getText().toString().trim();

        dismissAllowingStateLoss();

        Bundle args = getArguments();
        if (args != null) {
            String templateId = args.getString(KEY_TEMPLATE_ID, "");
            // Missing arguments give user id 0 and an empty template id.
            long userId = args.getLong(KEY_USER_ID, 0);
            CmmUser user = ZmPListMultiInstHelper.getInstance().getSettingsByScene().getUserById(userId);
            if (user == null || StringUtils.isEmpty(user.getUserGUID())) {
                Logger2.warning("ChangePlistAppearanceDialog", "onClickBtnOK -> CmmUser or UserGUID is null ");
                return;
            }

            CmmSessionBrandingAppearanceConfig config = new CmmSessionBrandingAppearanceConfig();
            config.setUserGuid(user.getUserGUID());
            config.setValidFields(2);
            config.setNametagId(templateId);
            config.setName(nameStr);
            config.setDesc(descStr);
            config.setPronouns(pronounsStr);

            ZmPListMultiInstHelper.getInstance().getDefaultSettings().setSessionBrandingAppearance(config);
        }
    }

    private void updateOkButton() {
        if (okButton != null) {
            okButton.setEnabled(isNameValid());
        }
    }

    /**
     * Shows a waiting dialog tagged with its class name and, when hiding, finds it again by that
     * tag; with no fragment manager it does nothing.
     */
    private void showWaiting(boolean isShown) {
        FragmentManager manager = getFragmentManager();
        if (manager == null) {
            return;
        }
        if (isShown) {
            WaitingDialog.newInstance(R.string.zm_msg_waiting)
                    .show(getFragmentManager(), WaitingDialog.class.getName());
        } else {
            WaitingDialog dialog = (WaitingDialog) manager.findFragmentByTag(WaitingDialog.class.getName());
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    public static boolean canSave(ZmBaseChangePlistAppearanceDialog dlg) {
        return dlg.isNameValid();
    }

    public static void submitAppearance(ZmBaseChangePlistAppearanceDialog dlg) {
        dlg.saveAppearance();
    }

    /**
     * Hides the waiting dialog and dismisses before notifying through the activity's fragment
     * manager, and skips the notification once the fragment has no activity.
     */
    public void dismissWithResult(boolean isAddCcSuccess) {
        showWaiting(false);
        dismiss();
        if (getActivity() == null) {
            return;
        }
        ResultNotifier.notifyResult(getActivity().getSupportFragmentManager(), isAddCcSuccess);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any field change re-checks the name, including the setText calls made in onResume.
        updateOkButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }


    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.zm_change_plist_appearance, null, false);

        nameEdit = view.findViewById(R.id.editName);
        descEdit = view.findViewById(R.id.editDescription);
        pronounsEdit = view.findViewById(R.id.editPronouns);

        if (nameEdit != null) {
            nameEdit.addTextChangedListener(this);
        }
        if (descEdit != null) {
            descEdit.addTextChangedListener(this);
        }
        if (pronounsEdit != null) {
            pronounsEdit.addTextChangedListener(this);
        }

        final Dialog dlg = new ZmAlertDialog.AlertDialogBuilder(getActivity())
                .setView(view)
                .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();

        // Taps outside do not cancel, so the form closes only through its buttons or a save.
        dlg.setCanceledOnTouchOutside(false);
        return dlg;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() instanceof ZMActivity) {
            KeyboardUtils.hideSoftKeyboard((ZMActivity) getActivity());
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, @Nullable KeyEvent event) {
        // Action id 2 saves at once and consumes the event; other actions return false so default
        // handling goes on.
        if (actionId == 2) {
            saveAppearance();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The positive button only exists once the dialog has been created, so it is wired here;
        // the cast expects the ZmAlertDialog built in onCreateDialog.
        okButton = ((ZmAlertDialog) getDialog()).getButton(Dialog.BUTTON_POSITIVE);
        if (okButton != null) {
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click with an empty name is ignored and the dialog stays open.
                    if (!canSave(ZmBaseChangePlistAppearanceDialog.this)) {
                        return;
                    }
                    submitAppearance(ZmBaseChangePlistAppearanceDialog.this);
                }
            });
        }

        // This runs before the fields are filled, and the text watcher updates the button again
        // once setText runs.
        updateOkButton();

        // Fields are reloaded from the user's tag on every resume; if the user is missing, they
        // are left as they are.
        Bundle args = getArguments();
        if (args != null) {
            long userId = args.getLong(KEY_USER_ID, 0);

            CmmUser user = ZmPListMultiInstHelper.getInstance().getSettingsByScene().getUserById(userId);
            if (user == null) {
                Logger2.warning("ChangePlistAppearanceDialog", "onResume -> CmmUser is null ");
                return;
            }
            CmmUserNameTag commonTags = user.getUserNameTag();

            if (nameEdit != null) {
                // Empty tag values become an empty string.
                nameEdit.setText(StringUtils.isEmpty(commonTags.getName()) ? "" : commonTags.getName());
            }
            if (descEdit != null) {
                descEdit.setText(StringUtils.isEmpty(commonTags.getDesc()) ? "" : commonTags.getDesc());
            }
            if (pronounsEdit != null) {
                pronounsEdit.setText(
                        StringUtils.isEmpty(commonTags.getPronouns()) ? "" : commonTags.getPronouns());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
