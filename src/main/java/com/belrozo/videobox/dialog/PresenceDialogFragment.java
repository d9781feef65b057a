/*
 * Presents the PresenceFragment screen inside a dialog window. showPresenceDialog adds the
 * fragment under TAG10 when shouldShow allows it. onCreateDialog takes the window from
 * DialogFactory with a 0.7 factor. onViewCreated pads the view at the bottom when a context is
 * available, sets the view as the AlertDialog's content and resizes the dialog after each layout
 * change.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.PresenceFragment;

import us.zoom.proguard.DialogFactory;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class PresenceDialogFragment extends PresenceFragment {
    public static final String TAG10 = "PresenceDialogFragment";

    public static void showPresenceDialog(@Nullable FragmentManager fragmentManager) {
        // A null manager is passed straight to shouldShow; showNow runs only when that call
        // returns true.
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG10, null)) {
            PresenceDialogFragment dialogFragment = new PresenceDialogFragment();
            dialogFragment.showNow(fragmentManager, TAG10);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return  DialogFactory.createDialog(
                requireContext(), 0.7F);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        Context context = getContext();
        // Padding needs resources, so it is skipped when the fragment has no context. The
        // zm_padding_small_size pixels replace the bottom padding, and the other three sides
        // become 0.
        if (context != null) {
            int pt = context.getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size);
            view.setPadding(0, 0, 0, pt);
        }
        // When the fragment is not shown as a dialog, or the window is not an AppCompat
        // AlertDialog, the view is left in place and no listener is added.
        if (!(dialog instanceof androidx.appcompat.app.AlertDialog) || !getShowsDialog()) {
            return;
        }
        ((androidx.appcompat.app.AlertDialog) dialog).setView(view);
        // adjustDialogSize runs on each layout change, so the window size follows the content.
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                       int oldRight, int oldBottom) {
                adjustDialogSize(dialog);
            }
        });
    }
}
