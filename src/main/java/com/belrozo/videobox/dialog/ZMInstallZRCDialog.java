/*
 * Shows an alert with a title, an OK button that opens a URL formatted from the domain given by
 * PTAppDelegation, and a Cancel button whose only effect is closing the alert. showDialog uses the
 * fully qualified class name as the tag, both for the shouldShow check and for showNow. Every
 * dismiss call on this fragment is routed to the inherited finishFragment.
 */
package com.belrozo.videobox.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ptapp.delegate.PTAppDelegation;

import us.zoom.proguard.AppSettingsOpener;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZMInstallZRCDialog extends ZMDialogFragment {

    public static void showDialog(@NonNull ZMActivity zmActivity) {
        FragmentManager fragmentManager = zmActivity.getSupportFragmentManager();
        if (ZMDialogFragment.shouldShow(fragmentManager, ZMInstallZRCDialog.class.getName(), null)) {
            new ZMInstallZRCDialog().showNow(fragmentManager, ZMInstallZRCDialog.class.getName());
        }
    }

    @Override
    public void dismiss() {
        finishFragment(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Activity activity = getActivity();
        // With no activity, the empty dialog from createEmptyDialog is returned, so the framework
        // still receives a non-null Dialog.
        if (activity == null) {
            return createEmptyDialog();
        }
        ZmAlertDialog messageDialog = new ZmAlertDialog.AlertDialogBuilder(activity)
            .setTitle(AppResources.string.zm_btn_room_controller_download_zrc_179549)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setPositiveButton(AppResources.string.zm_btn_ok, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The domain is read when OK is pressed, not when the alert is built; if
                    // StringUtils.isEmpty reports it empty, nothing is opened and the press only
                    // closes the alert.
                    String zoomDomain = PTAppDelegation.getInstance().getZoomDomain();
                    if (!StringUtils.isEmpty(zoomDomain)) {
                        // The domain fills the format argument of the URL string resource before
                        // AppSettingsOpener opens it.
                        AppSettingsOpener.openUrl(activity,
                                activity.getResources().getString(AppResources.string.zm_url_install_zrc, zoomDomain));
                    }
                }
            })
            .setNegativeButton(AppResources.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                // Left empty on purpose: the alert closes itself after any button press, so Cancel
                // only closes it.
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            })
            .create();
        messageDialog.setCanceledOnTouchOutside(false);
        messageDialog.show();
        return messageDialog;
    }
}
