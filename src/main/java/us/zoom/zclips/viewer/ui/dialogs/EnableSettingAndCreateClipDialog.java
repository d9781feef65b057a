/*
 * Asks the user to enable a setting and create a clip. Confirm looks up IMainService through
 * ServiceLocator2, calls checkStartRecordingClips with the host activity and true, then dismisses.
 * Cancel only dismisses. show builds the fragment and shows it synchronously under a fixed tag,
 * but only when ZMDialogFragment.shouldShow allows it for that tag.
 */
package us.zoom.zclips.viewer.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.module.api.IMainService;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class EnableSettingAndCreateClipDialog extends ZMDialogFragment {
    private static final String TAG = "EnableSettingAndCreateClipDialog";

    public static void show(@Nullable FragmentManager fragmentManager) {
        // The tag checked here is the tag passed to showNow, so both strings must stay equal.
        if (ZMDialogFragment.shouldShow(fragmentManager, "EnableSettingAndCreateClipDialog", null)) {
            EnableSettingAndCreateClipDialog dialog = new EnableSettingAndCreateClipDialog();
            // DialogFragment applies its own cancelable flag to the dialog it shows, so back press
            // and outside taps do not dismiss it despite the builder's setCancelable(true).
            dialog.setCancelable(false);
            dialog.showNow(fragmentManager, "EnableSettingAndCreateClipDialog");
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = this.getActivity();

        // The alert builder needs an activity, so an empty dialog is returned when none is
        // attached.
        if (activity == null) {
            return createEmptyDialog();
        }

        int titleText = R.string.zm_clips_enable_setting_and_create_clip_dialog_title_586745;
        int messageText = R.string.zm_clips_enable_setting_and_create_clip_dialog_message_586745;
        int confirmButton = R.string.zm_clips_enable_setting_and_create_clip_dialog_confirm_button_586745;
        int cancelButton = R.string.zm_btn_cancel;

        Dialog dialog = new ZmAlertDialog.AlertDialogBuilder(activity)
                .setCancelable(true)
                .setTitle(titleText)
                .setMessage(messageText)
                .setPositiveButton(confirmButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // If no IMainService is registered, the button only dismisses and nothing
                        // is started.
                        IMainService iMainService = ServiceLocator2.getInstance().getService(IMainService.class);
                        if (iMainService != null) {
                            // Uses the activity captured when the dialog was built, not a fresh
                            // lookup at click time.
                            iMainService.checkStartRecordingClips(activity, true);
                        }
                        EnableSettingAndCreateClipDialog.this.dismiss();
                    }
                })
                .setNegativeButton(cancelButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EnableSettingAndCreateClipDialog.this.dismiss();
                    }
                })
                .create();
        return dialog;
    }
}
