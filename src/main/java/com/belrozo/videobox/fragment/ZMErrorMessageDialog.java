/*
 * show puts the title and the message list into the arguments and shows the dialog under the given
 * tag. It does nothing when there is no manager or when shouldShow declines for that tag.
 * onCreateDialog reads the arguments back and sets the title only when it is non-empty. The
 * messages are joined with newlines, so ["a", "b"] becomes two lines and a null list becomes an
 * empty message.
 */
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

/** An error with a title and one or more messages (one a line) and an OK button. */
public class ZMErrorMessageDialog extends ZMDialogFragment {
    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGES = "messages";

    public static void show(@Nullable FragmentManager fm, @Nullable String title,
            @Nullable ArrayList<String> messages, @NonNull String tag) {
        if (fm == null || !ZMDialogFragment.shouldShow(fm, tag, null)) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putStringArrayList(ARG_MESSAGES, messages);
        ZMErrorMessageDialog dialog = new ZMErrorMessageDialog();
        dialog.setArguments(args);
        dialog.show(fm, tag);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireArguments throws if the dialog was created without going through show.
        Bundle args = requireArguments();
        ArrayList<String> messages = args.getStringArrayList(ARG_MESSAGES);
        ZmAlertDialog.AlertDialogBuilder builder = new ZmAlertDialog.AlertDialogBuilder(requireContext());
        String title = args.getString(ARG_TITLE);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(messages == null ? "" : TextUtils.join("\n", messages));
        builder.setPositiveButton(AppResources.string.zm_btn_ok, null);
        return builder.create();
    }
}
