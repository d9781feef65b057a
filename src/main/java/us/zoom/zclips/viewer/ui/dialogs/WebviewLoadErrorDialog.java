/*
 * Offers a refresh after the clips viewer's web page fails to load. Refresh asks the
 * ZClipsViewerServiceImpl singleton to reload its WebView with a null argument and then dismisses;
 * Cancel only dismisses. show creates the fragment and shows it synchronously under a fixed tag,
 * but only when ZMDialogFragment.shouldShow allows it.
 */
package us.zoom.zclips.viewer.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zclips.viewer.data.ZClipsViewerServiceImpl;

public class WebviewLoadErrorDialog extends ZMDialogFragment {
    private static final String TAG = "WebviewLoadErrorDialog";

    public static void show(@Nullable FragmentManager fragmentManager) {
        // The tag checked here is the tag passed to showNow, so both strings must stay equal.
        if (ZMDialogFragment.shouldShow(fragmentManager, "WebviewLoadErrorDialog", null)) {
            WebviewLoadErrorDialog dialog = new WebviewLoadErrorDialog();
            // The fragment's flag wins over the builder's setCancelable(true), so only the two
            // buttons close the dialog.
            dialog.setCancelable(false);
            dialog.showNow(fragmentManager, "WebviewLoadErrorDialog");
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = this.getActivity();
        // The alert builder needs an activity, so an empty dialog is returned when none is
        // attached.
        if (activity == null) {
            return this.createEmptyDialog();
        } else {
            int titleText = R.string.zm_clips_error_screen_wording_body_560245;
            int messageText = R.string.zm_mm_folder_unknow_failed_409627;
            int refreshButton = R.string.zm_btn_refresh;
            int cancelButton = R.string.zm_btn_cancel;
            Dialog dialog = new ZmAlertDialog.AlertDialogBuilder(activity).setCancelable(true)
                    .setTitle(titleText).setMessage(messageText)
                    .setPositiveButton(refreshButton, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The reload is requested before the dialog is dismissed, and it does
                            // not wait for the page to load.
                            ZClipsViewerServiceImpl.Companion.getInstance().reloadWebView((String) null);
                            WebviewLoadErrorDialog.this.dismiss();
                        }
                    }).setNegativeButton(cancelButton, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            WebviewLoadErrorDialog.this.dismiss();
                        }
                    }).create();
            return dialog;
        }
    }
}
