/*
 * Shows the virtual background settings as a tablet dialog. show records a request code in the
 * arguments under a plain string key rather than through FragmentResultHelper. onCreateDialog
 * obtains the window from DialogFactory. onViewCreated pads the view, installs it in the
 * AlertDialog and resizes the dialog on each layout change. This class sends no result itself.
 */
package com.belrozo.videobox.fragment.tablet.settings;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.VirtualBackgroundLifecycleFragment;

import us.zoom.proguard.DialogFactory;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class VirtualBackgroundLifecycleDialogFragment extends VirtualBackgroundLifecycleFragment {
    public static final String TAG = "VirtualBackgroundLifecycleDialogFragment";

    /**
     * Must stay public with no parameters so the framework can re-create the fragment from its
     * arguments.
     */
    public VirtualBackgroundLifecycleDialogFragment() {
    }

    public static void show(@Nullable FragmentManager fragmentManager, int requestCode) {
        // When shouldShow declines, no fragment is created. Otherwise showNow adds it at once.
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            VirtualBackgroundLifecycleDialogFragment dialog = new VirtualBackgroundLifecycleDialogFragment();
            Bundle arguments = new Bundle();
            // The key matches the one used by the video aspect ratio dialog, and it must match its
            // reader exactly. No source tag is stored alongside it.
            arguments.putInt("fragment_result_request_code", requestCode);
            dialog.setArguments(arguments);
            dialog.showNow(fragmentManager, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Uses the 0.7 factor shared by the other DialogFactory-based dialogs here.
        return DialogFactory.createDialog(requireContext(), 0.7F);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Pads only the bottom edge, with a size read from the application's resources.
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_small_size));

        Dialog dialog = this.getDialog();
        // Embedded use, or a dialog that is not an AlertDialog, keeps only the padding.
        if (dialog instanceof AlertDialog && this.getShowsDialog()) {
            ((AlertDialog)dialog).setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Called on each change to the view's bounds, so the dialog resizes as its
                    // content changes.
                    VirtualBackgroundLifecycleDialogFragment.this.adjustDialogSize(dialog);
                }
            });
        }

    }
}
