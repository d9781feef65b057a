/*
 * The message is resolved from its resource id at show time and stored in the fragment arguments.
 * onCreateDialog rebuilds the one-button alert from those arguments, so the text survives
 * recreation of the fragment. Every instance is added under the same tag.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

/** An alert about sharing (a share that cannot start, a bad link): its message and an OK button. */
public class ShareAlertDialog extends ZMDialogFragment {
    private static final String TAG = "ShareAlertDialog";
    private static final String ARG_MESSAGE = "message";

    /** Shows messageRes on fm; cancelable lets back close it. */
    public static void showDialog(@Nullable FragmentActivity activity, @Nullable FragmentManager fm,
            @StringRes int messageRes, boolean cancelable) {
        // A missing activity or manager shows nothing; the activity is needed to resolve the
        // string.
        if (activity == null || fm == null) {
            return;
        }
        Bundle args = new Bundle();
        // The resolved text is stored rather than the resource id.
        args.putString(ARG_MESSAGE, activity.getString(messageRes));
        ShareAlertDialog dialog = new ShareAlertDialog();
        dialog.setArguments(args);
        dialog.setCancelable(cancelable);
        dialog.show(fm, TAG);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        FragmentActivity activity = getActivity();
        String message = args == null ? null : args.getString(ARG_MESSAGE);
        // With no activity, or a missing or empty message, the base class's empty dialog is
        // returned instead of an alert with no text.
        if (activity == null || StringUtils.isEmpty(message)) {
            return createEmptyDialog();
        }
        ZmAlertDialog.AlertDialogBuilder builder = new ZmAlertDialog.AlertDialogBuilder(activity);
        builder.setMessage(message);
        builder.setPositiveButton(AppResources.string.zm_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismisses the fragment itself, which removes it from its manager.
                dismiss();
            }
        });
        return builder.create();
    }
}
