/*
 * Confirmation dialog for ending a call with a named user. showEndCallConfirm stores the name and
 * user id in the arguments and shows the dialog unless shouldShow rejects the tag; onCreateDialog
 * reads them back for the title, the message and the confirm action. Confirming hangs up through
 * the default conference status, dismisses the dialog and finishes the host activity.
 */
package com.belrozo.videobox.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;

import us.zoom.proguard.ConfContext2;
import us.zoom.uicommon.dialog.ZmAlertDialog.AlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmEndCallConfirmDialog extends ZMDialogFragment {
    /**
     * These keys must match between showEndCallConfirm and onCreateDialog.
     */
    private static final String ARG_NAME_KEY = "Scream_name";
    private static final String ARG_USER_ID_KEY = "user_id";
    private static final String TAG = "ZmEndCallConfirmDialog";

    /**
     * Does nothing, not even dismissing, when there is no default conference status. The long id
     * is cast to int for hangUpZoomPhone, so only its low 32 bits are passed.
     */
    private void hangUpZoomPhoneCall(long userId) {
        IDefaultConfStatus confStatus = ConfContext2.getInstance().getDefaultConfStatus();
        if (confStatus != null) {
            confStatus.hangUpZoomPhone((int) userId);
            dismiss();
            Activity activity = getActivity();
            if (activity != null) {
                // Finishing the activity after the hang-up also closes the screen that opened the
                // dialog.
                activity.finish();
            }
        }
    }

    public static void showEndCallConfirm(@Nullable FragmentManager fragmentManager, String name, long userId) {
        // No dialog is created when shouldShow rejects the tag.
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, (Bundle) null)) {
            ZmEndCallConfirmDialog zmEndCallConfirmDialog = new ZmEndCallConfirmDialog();
            Bundle bundle = new Bundle();
            bundle.putString(ARG_NAME_KEY, name);
            bundle.putLong(ARG_USER_ID_KEY, userId);
            zmEndCallConfirmDialog.setArguments(bundle);
            zmEndCallConfirmDialog.showNow(fragmentManager, TAG);
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle bundle) {
        FragmentActivity activity = getActivity();
        Bundle arguments = getArguments();
        // Without a host activity or arguments an empty dialog is returned.
        if (activity == null || arguments == null) {
            return createEmptyDialog();
        }
        // A missing name defaults to an empty string and a missing id to 0.
        String name = arguments.getString(ARG_NAME_KEY, "");
        final long userId = arguments.getLong(ARG_USER_ID_KEY, 0);
        return new AlertDialogBuilder(activity).setTitle((CharSequence) getString(R.string.zm_dial_pad_end_call_with_560164, name)).setMessage((CharSequence) getString(R.string.zm_dial_pad_remind_560164, name)).setPositiveButton(R.string.zm_dial_pad_end_call_560164, (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // The id captured at build time is used, not a value read again at click time.
                ZmEndCallConfirmDialog.this.hangUpZoomPhoneCall(userId);
            }
        }).setNegativeButton(R.string.zm_btn_cancel, (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                ZmEndCallConfirmDialog.this.dismiss();
            }
        }).create();
    }
}
