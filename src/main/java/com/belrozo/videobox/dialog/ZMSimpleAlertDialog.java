/*
 * Turns a dialog type and a numeric status into a localized error message and shows it in a dialog
 * fragment with a single OK button. showAlert checks the type and picks the message through one of
 * the three static lookups. It drops the request when the lookup yields an empty string. The
 * message travels to the fragment through its argument bundle under MESSAGE_KEY, and
 * onCreateDialog reads it back from there. The fragment tag is built from the type, and shouldShow
 * is consulted with that tag before the dialog is shown.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZMSimpleAlertDialog extends ZMDialogFragment {
    private static final String TAG = "ZMSimpleAlertDialog";

    /**
     * Keys of the argument bundle written by showAlert and read back in onCreateDialog.
     */
    public static final String MESSAGE_KEY = "message";
    /**
     * Type codes accepted by showAlert; any other value is logged and ignored.
     */
    public static final int TYPE_PAIR_ERROR = 1;
    public static final int TYPE_NET_ERROR = 2;
    public static final int TYPE_MOVE_MEETING_ERROR = 3;
    public static final String TYPE_KEY = "type";

    /**
     * Filled from the arguments on each onCreateDialog call.
     */
    @Nullable
    private String message;

    /**
     * Cancelable, so the back key closes it; outside taps are blocked separately in
     * onCreateDialog.
     */
    public ZMSimpleAlertDialog() {
        setCancelable(true);
    }

    @NonNull
    public static String getNetErrorMessage() {
        return VideoBoxApplication.getNonNullInstance().getString(AppResources.string.zm_join_error_message_net_error_179549);
    }

    @NonNull
    public static String getMoveMeetingErrorMessage(int status) {
        // Starts empty, so any status outside the listed cases returns "" and showAlert then skips
        // the dialog.
        String message = "";
        switch (status) {
            // For example, status 15 maps to the version message, while 10, 11, 12 and 100 share
            // one generic message.
            case 15:
                message = VideoBoxApplication.getNonNullInstance().getString(AppResources.string.zm_move_meeting_error_message_version_179549);
                break;
            case 10:
            case 11:
            case 12:
            case 100:
                message = VideoBoxApplication.getNonNullInstance().getString(AppResources.string.zm_move_meeting_error_message_error_179549);
                break;
        }
        return message;
    }

    @NonNull
    public static String getPairErrorMessage(int status) {
        String message;
        switch (status) {
            case 5:
                message = VideoBoxApplication.getNonNullInstance().getString(AppResources.string.zm_pair_error_message_admin_disable_179549);
                break;
            case 4:
                message = VideoBoxApplication.getNonNullInstance().getString(AppResources.string.zm_pair_error_message_not_support_version_179549);
                break;
            case 6:
                message = VideoBoxApplication.getNonNullInstance().getString(AppResources.string.zm_pair_error_message_not_support_home_device_179549);
                break;
            case 3:
                message = VideoBoxApplication.getNonNullInstance().getString(AppResources.string.zm_pair_error_message_not_same_account_604475);
                break;
            case 99:
                message = VideoBoxApplication.getNonNullInstance().getString(AppResources.string.zm_pair_error_message_net_error_179549);
                break;
            // Any status not listed, such as 0 or 7, falls back to the invalid sharing key
            // message.
            default:
                message = VideoBoxApplication.getNonNullInstance().getString(AppResources.string.zm_pair_error_message_invaild_sharing_key_179549);
                break;
        }
        return message;
    }

    public static void showAlert(@Nullable FragmentManager fragmentManager, int type, int status) {
        // Logged before the null check, so dropped requests still leave a trace.
        Logger2.log(TAG, "type=%d,status=%d", type, status);
        if (fragmentManager == null) {
            return;
        }
        // Rejects unknown types early, so the switch below only sees the three listed values.
        if (type != TYPE_PAIR_ERROR && type != TYPE_NET_ERROR && type != TYPE_MOVE_MEETING_ERROR) {
            Logger2.log(TAG, "type error");
            return;
        }

        String message;
        switch (type) {
            case TYPE_PAIR_ERROR:
                message = getPairErrorMessage(status);
                break;
            case TYPE_NET_ERROR:
                message = getNetErrorMessage();
                break;
            case TYPE_MOVE_MEETING_ERROR:
                message = getMoveMeetingErrorMessage(status);
                break;
            default:
                message = "";
                break;
        }

        // Empty happens for a move-meeting status outside 15, 10, 11, 12 and 100; no dialog is
        // shown then.
        if (StringUtils.isEmpty(message)) {
            Logger2.log(TAG, "message error");
            return;
        }

        // For example, type 2 gives the class name followed by "_type_2". The same tag is passed
        // to shouldShow and showNow, so dialogs of different types are tracked apart.
        String name = ZMSimpleAlertDialog.class.getName() + "_type_" + type;

        Bundle args = new Bundle();
        args.putInt(TYPE_KEY, type);
        args.putString(MESSAGE_KEY, message);

        ZMSimpleAlertDialog dialog = new ZMSimpleAlertDialog();
        // The dialog is only shown when shouldShow, given the tag and the args, returns true;
        // showNow commits the transaction at once.
        if (shouldShow(fragmentManager, name, args)) {
            dialog.setArguments(args);
            dialog.showNow(fragmentManager, name);
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        FragmentActivity activity = getActivity();
        // Without arguments or an attached activity there is nothing to render, so the base
        // class's empty dialog is returned.
        if (args == null || activity == null) {
            return createEmptyDialog();
        }

        message = args.getString(MESSAGE_KEY);
        if (StringUtils.isEmpty(message)) {
            Logger2.log(TAG, "message error");
            return createEmptyDialog();
        }

        ZmAlertDialog.AlertDialogBuilder builder = new ZmAlertDialog.AlertDialogBuilder(activity);
        // Inflated with no parent and not attached; the builder hosts the view.
        View view = LayoutInflater.from(getActivity())
                .inflate(AppResources.layout.zm_dailog_msg_txt_view, null, false);
        TextView txtMsg = view.findViewById(AppResources.id.txtMsg);
        txtMsg.setText(message);
        builder.setView(view);
        // The only button; it dismisses the fragment itself, which also removes it from the
        // fragment manager.
        builder.setNegativeButton(AppResources.string.zm_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });
        Dialog dialog = builder.create();
        // Outside taps are ignored, leaving the OK button and the back key as the ways out.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

}
