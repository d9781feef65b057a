/*
 * Shows an alert telling the user that contacts permission is missing. One button opens this app's
 * page in the system settings and the other just closes the alert. Callers use the static show
 * method, and the fragment builds its dialog later, when the framework calls onCreateDialog.
 */
package us.zoom.zimmsg.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.ActivityLauncher;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ContactsPermissionFailedDialog extends ZMDialogFragment {

    /**
     * Passes an empty arguments bundle because the dialog needs no input. The fragment is tagged
     * with the class name so it can be found in the fragment manager later.
     */
    public static void showPermissionFailedDialog(@NonNull FragmentManager fragmentManager) {
        Bundle args = new Bundle();
        final ContactsPermissionFailedDialog instance = new ContactsPermissionFailedDialog();
        instance.setArguments(args);
        instance.show(fragmentManager, ContactsPermissionFailedDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final FragmentActivity activity = getActivity();
        // Without a host activity there is no context for the builder and no package name for the
        // settings link, so a blank dialog is returned to keep the non-null contract.
        if (activity == null) {
            return createEmptyDialog();
        }

        Dialog dialog = new ZmAlertDialog.AlertDialogBuilder(activity)
                .setMessage(AppResources.string.zm_lbl_open_contacts_permission_33300)
                .setPositiveButton(AppResources.string.zm_btn_open_settings_33300, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The "package:" URI with this app's package name makes the settings
                        // action open the details page of this app rather than a general list. The
                        // activity is captured from the enclosing method.
                        Uri packageURI = Uri.parse("package:" + activity.getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        ActivityLauncher.startActivity(activity, intent);
                    }
                })
                .setNegativeButton(AppResources.string.zm_btn_cancel, null)
                .create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
