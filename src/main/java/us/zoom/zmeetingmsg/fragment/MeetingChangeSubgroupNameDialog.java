/*
 * Shows an alert dialog with one text field for renaming a subchat group, and passes the new name
 * to SubChatMgr. showChangeDialog stores the group id, a type of 1 and the current name in the
 * fragment arguments. onCreateDialog inflates the field, and onResume wires the OK button and
 * shows the current name as a hint. Both the OK button and the keyboard Go action lead to
 * submitNewName. That method closes the dialog first, then forwards the name only when arguments
 * exist and the name is not empty.
 */
package us.zoom.zmeetingmsg.fragment;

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
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.subchat.SubChatMgr;
import com.belrozo.videobox.confapp.qa.BundleBuilder;

import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

/**
 * Dialog for editing the name of chat group.
 */
public class MeetingChangeSubgroupNameDialog extends ZMDialogFragment implements TextWatcher, TextView.OnEditorActionListener {

    private static final String TAG = "MeetingChangeSubgroupNameDialog";
    
    /**
     * Set in onCreateDialog and null before then; isNameValid treats a null field as valid.
     */
    @Nullable
    private EditText editText;
    /**
     * These keys match the literal strings that showChangeDialog, submitNewName and onResume use
     * on the argument bundle.
     */
    protected static final String GROUP_ID_KEY = "groupID";
    protected static final String TYPE_KEY = "type";
    protected static final int TYPE_GROUP = 1;
    protected static final String GROUP_NAME_KEY = "groupName";
    public static final int TYPE_CODE_8 = 8;
    public static final int TYPE_CODE_9 = 9;
    /**
     * The dialog's positive button, fetched in onResume once the dialog exists; submitNewName also
     * passes it to hideSoftKeyboard.
     */
    @Nullable
    private Button okButton;
    /**
     * Current group name read from the arguments in onResume, or an empty string when absent. It
     * is used only as the field's hint.
     */
    @NonNull
    private String groupName;

    public MeetingChangeSubgroupNameDialog() {
        this.editText = null;
        this.okButton = null;
        this.groupName = "";
        this.setCancelable(true);
    }

    private void onNameChanged() {
    }

    /**
     * When the field exists, a name is valid only if its text is not empty, so an empty field
     * makes the OK button do nothing.
     */
    private boolean isNameValid() {
        return this.editText == null || !StringUtils.isEmpty(this.editText.getText().toString());
    }

    private void submitNewName() {
        KeyboardUtils.hideSoftKeyboard(this.getActivity(), this.okButton);
        String newName = null;
        if (this.editText != null) {
            newName = BundleBuilder.getInputText(this.editText);
        }

        // The dialog is dismissed before the checks below, so an empty name or missing arguments
        // still close it without renaming.
        this.dismissAllowingStateLoss();
        Bundle arguments = this.getArguments();
        if (arguments == null || StringUtils.isEmpty(newName)) {
            return;
        }

        String groupID = null;
        // Only type 1, the value showChangeDialog sets, fills groupID; any other type passes null
        // to modifySubChatGroupName.
        if (arguments.getInt("type") == 1) {
            groupID = arguments.getString("groupID", "");
        }

        SubChatMgr.getInstance().modifySubChatGroupName(groupID, newName);
        this.dismiss();
    }

    public static void showChangeDialog(@Nullable FragmentManager manager, @NonNull String groupId, @Nullable String groupName) {
        if (manager == null) {
            return;
        }

        MeetingChangeSubgroupNameDialog dialog = new MeetingChangeSubgroupNameDialog();
        // Passes the type value 1, the group id and the keys "groupID" and "type" to
        // BundleBuilder; submitNewName reads those keys back to find the group.
        Bundle bundle = BundleBuilder.createBundle(1, "groupID", groupId, "type");
        bundle.putString("groupName", groupName);
        dialog.setArguments(bundle);
        dialog.show((manager), "MeetingChangeSubgroupNameDialog");
    }

    @Override
    public void afterTextChanged(Editable editable) {
        onNameChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(this.getActivity()).inflate(AppResources.layout.meeting_change_subgroup_name, null, false);
        this.editText = (EditText)view.findViewById(AppResources.ViewIds.edtChatTopic);
        // The fragment itself receives text changes and editor actions from the field.
        this.editText.addTextChangedListener(this);
        this.editText.setOnEditorActionListener(this);
        // Both button listeners here are empty; the real OK handling is installed on the button in
        // onResume.
        return (new ZmAlertDialog.AlertDialogBuilder(this.getActivity())).setView(view).setNegativeButton(AppResources.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
            }
        }).setPositiveButton(AppResources.string.zm_btn_ok, new DialogInterface.OnClickListener () {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
            }
        }).create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        FragmentActivity activity = this.getActivity();
        if (activity instanceof ZMActivity) {
            // The keyboard is hidden only when the host activity is a ZMActivity.
            KeyboardUtils.hideSoftKeyboard((ZMActivity)activity);
        }

    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, @Nullable KeyEvent event) {
        // Action id 2 is EditorInfo.IME_ACTION_GO, and other actions return false so they are not
        // consumed. Unlike the OK button, this path skips isNameValid, but submitNewName still
        // ignores an empty name.
        if (actionId != 2) {
            return false;
        } else {
            this.submitNewName();
            return true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // -1 is the value of DialogInterface.BUTTON_POSITIVE. The click listener set on it checks
        // the name and then submits it.
        this.okButton = ((ZmAlertDialog)this.getDialog()).getButton(-1);
        if (this.okButton != null) {
            this.okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!validateName(MeetingChangeSubgroupNameDialog.this)) {
                        return;
                    }
                    submitName(MeetingChangeSubgroupNameDialog.this);
                }
            });
        }

        this.onNameChanged();
        Bundle arguments = this.getArguments();
        if(arguments!=null){
            arguments.getInt("type");
            // The current name becomes the hint only, so the user types the whole new name into an
            // empty field.
            this.groupName = arguments.getString("groupName", "");
            if (editText != null) {
                editText.setHint(groupName);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Delegates to the private isNameValid of the given dialog; the OK button listener calls it
     * before submitName.
     */
    public static boolean validateName(MeetingChangeSubgroupNameDialog dialog) {
        return dialog.isNameValid();
    }

    public static void submitName(MeetingChangeSubgroupNameDialog dialog) {
        dialog.submitNewName();
    }
}
