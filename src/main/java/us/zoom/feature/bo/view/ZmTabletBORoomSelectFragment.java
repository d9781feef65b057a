/*
 * Shows the breakout-room selection fragment as a tablet dialog. It uses a single-instance entry
 * point and a dialog from DialogUtils with a gray background that ignores outside taps, and it
 * adds bottom padding to the fragment view before attaching it.
 */
package us.zoom.feature.bo.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.DialogUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZmTabletBORoomSelectFragment extends ZmBORoomSelectFragment {
    @NonNull
    public static final String getFragmentTag() {
        return ZmTabletBORoomSelectFragment.class.getName();
    }

    public static void showRoomSelect(@NonNull FragmentManager fragmentManager) {
        // The tag checked here is the same tag the new instance is shown under.
        if (ZMDialogFragment.shouldShow(fragmentManager, getFragmentTag(), null)) {
            new ZmTabletBORoomSelectFragment().showNow(fragmentManager, getFragmentTag());
        }
    }

    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = DialogUtils.createDialog(requireContext(), 0.7f);
        // Outside taps do not close this dialog.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // The window background is set only when the dialog has a window.
            window.setBackgroundDrawableResource(AppResources.color.zm_v1_gray_1800);
        }

        return dialog;
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        // Padding and setView apply only when the dialog is an AlertDialog and the fragment is
        // currently shown as a dialog. The dialog built above comes from DialogUtils, so this
        // branch depends on what that helper returns.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            view.setPadding(0, 0, 0, this.requireContext().getResources().getDimensionPixelSize(AppResources.dimen.zm_margin_large_size));
            ((AlertDialog) dialog).setView(view);
        }

    }
}
