/*
 * Informational alert whose single message is chosen by a string tag, and that same tag is also
 * the fragment tag. showRemoteAdminDialog stores the tag in the arguments and shows the dialog
 * under it. onCreateDialog reads the tag back, and getHintResource maps it to a message. The
 * static dismiss closes the dialog with a given tag.
 */
package com.belrozo.videobox.dialog.conf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmRemoteAdminDialog extends ZMDialogFragment {
    /**
     * These four values are the tags getHintResource recognizes.
     */
    public static final String TYPE_ADMIN = "admin";
    public static final String TYPE_ASSISTANT = "assistant";
    public static final String TYPE_ADMIN_ITEM = "adminitem";
    public static final String TYPE_ASSISTANT_ITEM = "assistantitem";
    private static final String ARG_TAG = "tag";

    public static void showRemoteAdminDialog(@Nullable FragmentManager fragmentManager, String tag) {
        if (fragmentManager == null) {
            return;
        }
        // The type string also serves as the fragment tag, so shouldShow is checked against that
        // same tag.
        if (ZMDialogFragment.shouldShow(fragmentManager, tag, null)) {
            ZmRemoteAdminDialog dlg = new ZmRemoteAdminDialog();
            Bundle args = new Bundle();
            args.putString(ARG_TAG, tag);
            dlg.setArguments(args);
            dlg.show(fragmentManager, tag);
        }
    }

    /**
     * Returns false when there is no manager; otherwise it returns the result of
     * ZMDialogFragment.dismiss for the tag.
     */
    public static boolean dismiss(@Nullable FragmentManager fragmentManager, String tag) {
        if (fragmentManager == null) {
            return false;
        }
        return ZMDialogFragment.dismiss(fragmentManager, tag);
    }

    /**
     * Any unrecognized tag, including null or the empty string, falls back to the admin join
     * message. TextUtils.equals accepts null on either side.
     */
    public static int getHintResource(String tag) {
        if (TextUtils.equals(tag, TYPE_ADMIN)) {
            return R.string.zm_msg_meeting_remote_admin_join_113385;
        }
        if (TextUtils.equals(tag, TYPE_ASSISTANT)) {
            return R.string.zm_assistant_admin_join_255811;
        }

        if (TextUtils.equals(tag, TYPE_ADMIN_ITEM)) {
            return R.string.zm_remote_admin_item_hint_304234;
        }
        if (TextUtils.equals(tag, TYPE_ASSISTANT_ITEM)) {
            return R.string.zm_remote_assistant_item_hint_304234;
        }
        return R.string.zm_msg_meeting_remote_admin_join_113385;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        Bundle arguments = getArguments();
        // Without arguments the empty tag selects the fallback message.
        String tag = "";
        if (arguments != null) {
            tag = arguments.getString(ARG_TAG);
        }
        // Cancelable, with a single OK button whose click handler is empty.
        return new ZmAlertDialog.AlertDialogBuilder(activity)
                .setCancelable(true)
                .setMessage(getHintResource(tag))
                .setNegativeButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create();
    }
}
