/*
 * Tells the user that the app cannot reach a feature because a runtime permission was denied.
 * showDialog first lets a registered PermissionChecker handle the denial and shows nothing if the
 * checker does. Otherwise it wraps the permission in DialogParameters, asks the base class whether
 * a dialog with that tag and those parameters should be shown, and adds the fragment with showNow.
 * onCreateDialog reads the parameters back and maps the permission name to a pair of title and
 * message strings.
 */
package us.zoom.uicommon.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder;
import us.zoom.proguard.PermissionChecker;
import us.zoom.proguard.PermissionRegistry;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class PermissionUnableAccessDialog extends ZMDialogFragment {
    private static final String TAG = "PermissionUnableAccessDialog";

    public static void showDialog(FragmentManager fragmentManager, @Nullable String permission) {
        // A null or empty permission name shows nothing.
        if (!StringUtils.isEmpty(permission)) {
            PermissionChecker checker = PermissionRegistry.instance.getChecker();
            // With no checker registered, the denial counts as unhandled and the dialog is shown.
            // A checker that returns true suppresses the dialog.
            if (checker == null || !checker.handlePermissionDenied(permission)) {
                DialogParameters dialogParameters = new DialogParameters(permission);
                if (ZMDialogFragment.shouldShow(fragmentManager, TAG, dialogParameters)) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("dialog_fragment_parameters", dialogParameters);
                    PermissionUnableAccessDialog permissionUnableAccessDialog = new PermissionUnableAccessDialog();
                    permissionUnableAccessDialog.setArguments(bundle);
                    // showNow commits the fragment transaction immediately instead of queueing it.
                    permissionUnableAccessDialog.showNow(fragmentManager, TAG);
                }
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundleExtra;
        if ((bundleExtra = getArguments()) == null) {
            return createEmptyDialog();
        }
        DialogParameters dialogParameters = bundleExtra.getParcelable("dialog_fragment_parameters");
        // title starts empty and message copies it, so both stay empty unless one of the branches
        // below matches.
        String title = "";
        if (dialogParameters == null) {
            return createEmptyDialog();
        }
        String permission = dialogParameters.permission;
        String message = title;
        // Permissions are matched by their full Android names; for example,
        // "android.permission.CAMERA" selects the camera strings.
        if ("android.permission.CAMERA".equals(permission)) {
            title = getString(AppResources.string.zm_title_unable_access_camera);
            message = getString(AppResources.string.zm_msg_unable_access_camera);
        } else if ("android.permission.RECORD_AUDIO".equals(permission)) {
            title = getString(AppResources.string.zm_title_unable_access_mic);
            message = getString(AppResources.string.zm_msg_unable_access_mic);
        } else if ("android.permission.READ_EXTERNAL_STORAGE".equals(permission)) {
            title = getString(AppResources.string.zm_title_unable_access_storage);
            message = getString(AppResources.string.zm_msg_unable_access_storage);
        } else if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permission)) {
            title = getString(AppResources.string.zm_title_unable_access_storage);
            message = getString(AppResources.string.zm_msg_unable_access_storage);
        } else if ("android.permission.READ_PHONE_STATE".equals(permission)) {
            title = getString(AppResources.string.zm_title_unable_access_phone_311356);
            message = getString(AppResources.string.zm_msg_unable_access_phone_311356);
        } else if ("android.permission.POST_NOTIFICATIONS".equals(permission)) {
            title = getString(AppResources.string.zm_title_unable_access_notifications_437508);
            message = getString(AppResources.string.zm_msg_unable_access_notifications_437508);
        } else if ("android.permission.BLUETOOTH_CONNECT".equals(permission)) {
            title = getString(AppResources.string.zm_title_unable_access_notifications_516165);
            message = getString(AppResources.string.zm_msg_unable_access_notifications_516165);
        } else if ("android.permission.READ_CONTACTS".equals(permission)) {
            title = getString(AppResources.string.zm_title_unable_access_contact_477324);
            message = getString(AppResources.string.zm_msg_unable_access_contact_477324);
        } else if ("android.permission.WRITE_CONTACTS".equals(permission)) {
            title = getString(AppResources.string.zm_title_unable_access_contact_477324);
            message = getString(AppResources.string.zm_msg_unable_access_contact_477324);
        } else {
            dismiss();
        }
        // The OK button gets a null listener, so no code in this class runs when it is pressed.
        return new ZMPrismAlertDialogBuilder(getActivity())
                .setCancelable(true)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(AppResources.string.zm_btn_ok, null)
                .create();
    }
}
