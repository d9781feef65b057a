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

    /**
     * A null or empty permission shows nothing. A registered checker gets the first chance. The
     * dialog is built only when there is no checker or handlePermissionDenied returns false.
     */
    public static void showDialog(FragmentManager fragmentManager, @Nullable String str) {
        if (!StringUtils.isEmpty(str)) {
            PermissionChecker checker = PermissionRegistry.instance.getChecker();
            if (checker == null || !checker.handlePermissionDenied(str)) {
                DialogParameters dialogParameters = new DialogParameters(str);
                if (ZMDialogFragment.shouldShow(fragmentManager, TAG, dialogParameters)) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("dialog_fragment_parameters", dialogParameters);
                    PermissionUnableAccessDialog permissionUnableAccessDialog = new PermissionUnableAccessDialog();
                    permissionUnableAccessDialog.setArguments(bundle);
                    // showNow commits synchronously, so the fragment is already in the manager
                    // when this method returns.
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
        // Both a missing bundle and a missing parameter object fall back to an empty dialog.
        DialogParameters dialogParameters = bundleExtra.getParcelable("dialog_fragment_parameters");
        String string = "";
        if (dialogParameters == null) {
            return createEmptyDialog();
        }
        String permission = dialogParameters.permission;
        // Title and message both start empty, and each recognised permission below replaces them.
        String string2 = string;
        if ("android.permission.CAMERA".equals(permission)) {
            string = getString(AppResources.string.zm_title_unable_access_camera);
            string2 = getString(AppResources.string.zm_msg_unable_access_camera);
        } else if ("android.permission.RECORD_AUDIO".equals(permission)) {
            string = getString(AppResources.string.zm_title_unable_access_mic);
            string2 = getString(AppResources.string.zm_msg_unable_access_mic);
        } else if ("android.permission.READ_EXTERNAL_STORAGE".equals(permission)) {
            string = getString(AppResources.string.zm_title_unable_access_storage);
            string2 = getString(AppResources.string.zm_msg_unable_access_storage);
        } else if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permission)) {
            string = getString(AppResources.string.zm_title_unable_access_storage);
            string2 = getString(AppResources.string.zm_msg_unable_access_storage);
        } else if ("android.permission.READ_PHONE_STATE".equals(permission)) {
            string = getString(AppResources.string.zm_title_unable_access_phone_311356);
            string2 = getString(AppResources.string.zm_msg_unable_access_phone_311356);
        } else if ("android.permission.POST_NOTIFICATIONS".equals(permission)) {
            string = getString(AppResources.string.zm_title_unable_access_notifications_437508);
            string2 = getString(AppResources.string.zm_msg_unable_access_notifications_437508);
        } else if ("android.permission.BLUETOOTH_CONNECT".equals(permission)) {
            string = getString(AppResources.string.zm_title_unable_access_notifications_516165);
            string2 = getString(AppResources.string.zm_msg_unable_access_notifications_516165);
        } else if ("android.permission.READ_CONTACTS".equals(permission)) {
            string = getString(AppResources.string.zm_title_unable_access_contact_477324);
            string2 = getString(AppResources.string.zm_msg_unable_access_contact_477324);
        } else if ("android.permission.WRITE_CONTACTS".equals(permission)) {
            string = getString(AppResources.string.zm_title_unable_access_contact_477324);
            string2 = getString(AppResources.string.zm_msg_unable_access_contact_477324);
        } else {
            dismiss();
        }
        return new ZMPrismAlertDialogBuilder(getActivity())
                .setCancelable(true)
                .setTitle(string)
                .setMessage(string2)
                .setPositiveButton(AppResources.string.zm_btn_ok, null)
                .create();
    }
}
