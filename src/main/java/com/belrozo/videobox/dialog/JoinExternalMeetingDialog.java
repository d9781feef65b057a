/*
 * Asks the user whether to join a meeting described by a CustomizeInfo, showing its title and
 * description. showDialog puts the info into the arguments as a Serializable under
 * EXTRA_CONFIRM_INFO, and onCreateDialog reads it back. Both buttons report the user's choice to
 * the meeting options for the current conference instance.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CustomizeInfo;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class JoinExternalMeetingDialog extends ZMDialogFragment {
    public static final String EXTRA_CONFIRM_INFO = "joinMeetingConfirmInfo";

    public JoinExternalMeetingDialog() {
        // Not cancelable, so the only ways out are the two buttons.
        setCancelable(false);
    }

    public static void showDialog(@NonNull FragmentManager fragmentManager, @Nullable CustomizeInfo info) {
        // A null or empty info shows nothing; onCreateDialog repeats the same test on the restored
        // arguments.
        if (info == null || info.isEmpty()) {
            return;
        }

        JoinExternalMeetingDialog dialog = new JoinExternalMeetingDialog();
        String className = JoinExternalMeetingDialog.class.getName();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_CONFIRM_INFO, info);

        // The class name serves as the tag, and the args bundle is passed to shouldShow before it
        // is attached to the fragment.
        if (!shouldShow(fragmentManager, className, args)) {
            return;
        }

        dialog.setArguments(args);
        dialog.showNow(fragmentManager, className);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        Bundle arguments = getArguments();
        if (activity == null || arguments == null) {
            return createEmptyDialog();
        }

        CustomizeInfo info = (CustomizeInfo) arguments.getSerializable(EXTRA_CONFIRM_INFO);
        if (info == null || info.isEmpty()) {
            return createEmptyDialog();
        }

        return new ZmAlertDialog.AlertDialogBuilder(activity)
                .setTitle(info.getTitle())
                .setMessage(info.getDescription())
                .setPositiveButton(R.string.zm_btn_join, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Join passes false and Do not join passes true to
                        // onUserConfirmUnreliableVanityURL; this flag is the only difference
                        // between the two handlers.
                        ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions()
                                .onUserConfirmUnreliableVanityURL(ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo(), false);
                    }
                })
                .setNegativeButton(R.string.zm_btn_do_not_join_167974, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions().onUserConfirmUnreliableVanityURL(ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo(), true);

                    }
                })
                .create();
    }
}
