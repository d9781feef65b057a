package us.zoom.proguard;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.gr.GRMgr;

import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.videomeetings.R;

/**
 * The webinar's backstage (green room) rule for panelists: on confirmation the core lets panelists enter the backstage
 * freely (enable) or no longer.
 */
public final class GRPanelistHelper {
    private GRPanelistHelper() {
    }

    public static void showSelectPanelistDialog(@Nullable Activity activity, boolean enable) {
        if (activity == null) {
            return;
        }
        new ZmAlertDialog.AlertDialogBuilder(activity)
                .setMessage(R.string.zm_gr_plist_bottom_select_panelist_267913)
                .setCancelable(true)
                .setNegativeButton(R.string.zm_btn_cancel, (dialog, which) -> { })
                .setPositiveButton(R.string.zm_btn_ok,
                        (dialog, which) -> GRMgr.getInstance().setPanelistCanEnterGRFreely(enable))
                .create()
                .show();
    }
}
