/*
 * onCreateDialog inflates the binding and puts it in an alert with Cancel and OK; OK calls rename.
 * The field is prefilled from "userName" only on first creation, with the cursor placed at the
 * end. rename trims the text and ignores an empty result. It then calls the native meeting options
 * with the current conference instance: by JID for type 2, and by user id for any other type,
 * including a missing one read as 0.
 */
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmChangeScreenNameBinding;

/**
 * Rename dialog for a meeting participant. Arguments: "type" 1 renames the user "userId", type 2 the
 * attendee "userJid"; "userName" is the name shown first.
 */
public abstract class ZmBaseChangeScreenNameDialog extends ZMDialogFragment {
    private static final String TAG = "ZmBaseChangeScreenNameDialog";

    @Nullable
    private ZmChangeScreenNameBinding binding;

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        binding = ZmChangeScreenNameBinding.inflate(LayoutInflater.from(requireActivity()));
        Bundle args = getArguments();
        if (savedInstanceState == null && args != null) {
            // safeString's result both fills the field and gives the cursor position, so the
            // selection matches the text's length.
            String userName = StringUtils.safeString(args.getString("userName"));
            binding.edtScreenName.setText(userName);
            binding.edtScreenName.setSelection(userName.length());
        }
        return new ZmAlertDialog.AlertDialogBuilder(requireActivity())
                .setTitle(R.string.zm_btn_rename)
                .setView(binding.getRoot())
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rename();
                    }
                })
                .create();
    }

    private void rename() {
        Bundle args = getArguments();
        if (binding == null || args == null) {
            return;
        }
        String newName = binding.edtScreenName.getText().toString().trim();
        if (StringUtils.isEmpty(newName)) {
            return;
        }
        ZmMeetingSDKMgr sdkMgr = ZmMeetingSDKMgr.INSTANCE;
        ConfInstInfo confInstInfo = sdkMgr.getConfig().getConfContext().getCurrentConfInstInfo();
        boolean done;
        if (args.getInt("type") == 2) {
            done = sdkMgr.getNativeBridge().getConfMeetingOptions()
                    .changeAttendeeNamebyJID(confInstInfo, args.getString("userJid"), newName);
        } else {
            done = sdkMgr.getNativeBridge().getConfMeetingOptions()
                    .changeUserNameByID(confInstInfo, newName, args.getLong("userId"));
        }
        // Only the type and the outcome are logged, not the names, and a false outcome is not
        // shown to the user.
        Logger2.info(TAG, "rename: type=" + args.getInt("type") + " done=" + done);
    }
}
