/*
 * Shows an alert after a conference fails to start, with its message and buttons chosen by an
 * integer error code kept in the fragment arguments. show builds the arguments and attaches the
 * dialog, then onCreateDialog reads the code back and builds the alert. Code 8 offers an Update
 * button, which reaches updateZoomClient through callUpdateClient; any other code gets only an OK
 * button.
 */
package us.zoom.zmsg.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.a;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.ServiceHub;
import us.zoom.proguard.ChannelConvertHelper;
import us.zoom.proguard.ErrorReporter;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class StartHangoutFailedDialog extends ZMDialogFragment {
    private static final String TAG = "StartHangoutFailedDialog";

    /**
     * Cancelable, so the user can dismiss the alert without pressing a button.
     */
    public StartHangoutFailedDialog() {
        setCancelable(true);
    }

    /**
     * str is the fragment tag. The Bundle from a.b becomes the arguments, from which
     * onCreateDialog later reads the "errorCode" key.
     */
    public static void show(FragmentManager fragmentManager, String str, int i) {
        Bundle b = a.b(i, "errorCode");
        StartHangoutFailedDialog startHangoutFailedDialog = new StartHangoutFailedDialog();
        startHangoutFailedDialog.setArguments(b);
        startHangoutFailedDialog.show(fragmentManager, str);
    }

    @NonNull
    private String getErrorMessage(@NonNull Resources resources, int i) {
        // Any code other than 8 is formatted into the unknown-error text, so code 5 or the
        // fallback -1 appears in the message; code 8 uses a fixed message with no number.
        return i != 8 ? resources.getString(AppResources.string.zm_msg_conffail_unknownerror_confirm, new Object[]{Integer.valueOf(i)}) : resources.getString(AppResources.string.zm_msg_conffail_needupdate_confirm);
    }

    private void updateZoomClient() {
        // With no host activity this does nothing, and even with a ZMActivity host the update runs
        // only when the helper reports canUpdate.
        if (getActivity() != null) {
            // A host that is not a ZMActivity is reported as a ClassCastException instead of being
            // cast, and no update happens.
            if (!(getActivity() instanceof ZMActivity)) {
                ErrorReporter.report(new ClassCastException("StartHangoutFailedDialog-> updateClient: " + getActivity()));
                return;
            }
            ZMActivity zMActivity = (ZMActivity) getActivity();
            ChannelConvertHelper helper = ServiceHub.getInstance().getChannelConvertHelper();
            if (zMActivity != null && helper.canUpdate()) {
                helper.updateClient(zMActivity);
            }
        }
    }

    public static void callUpdateClient(StartHangoutFailedDialog startHangoutFailedDialog) {
        startHangoutFailedDialog.updateZoomClient();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle bundle) {
        Bundle arguments = getArguments();
        // -1 is used when no arguments were set, which leads to the unknown-error message and the
        // OK button.
        int i = -1;
        if (arguments != null) {
            i = arguments.getInt("errorCode");
        }
        String errorMessage = getErrorMessage(getResources(), i);
        ZmAlertDialog.AlertDialogBuilder builder = new ZmAlertDialog.AlertDialogBuilder(requireActivity()).setTitle(AppResources.string.zm_alert_start_conf_failed).setMessage((CharSequence) errorMessage);
        // The buttons follow the same code test as getErrorMessage, so the message and the buttons
        // always match.
        if (i != 8) {
            builder.setNegativeButton(AppResources.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });
        } else {
            builder.setPositiveButton(AppResources.string.zm_btn_update, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Starts the update through the static helper, passing the enclosing fragment.
                    StartHangoutFailedDialog.callUpdateClient(StartHangoutFailedDialog.this);
                }
            }).setNegativeButton(AppResources.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });
        }
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
