/*
 * Shows the accessibility settings as a tablet dialog. show marks the arguments with a
 * show-as-dialog flag. onCreateDialog builds the window through DialogFactory. onViewCreated then
 * places the view in the AlertDialog and resizes the dialog on every layout change. No result is
 * sent back to a caller.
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
import com.belrozo.videobox.fragment.SettingAccessibilityFragment;

import us.zoom.proguard.DialogFactory;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class SettingAccessibilityDialogFragment extends SettingAccessibilityFragment {
    public static final String TAG = "SettingAccessibilityDialogFragment";

    /**
     * Must stay public with no parameters so the framework can re-create the fragment from its
     * arguments.
     */
    public SettingAccessibilityDialogFragment() {
    }

    public static void show(@Nullable FragmentManager fragmentManager) {
        // Skipped entirely when shouldShow declines the manager and tag. Otherwise showNow adds
        // the fragment immediately.
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            SettingAccessibilityDialogFragment fragment = new SettingAccessibilityDialogFragment();
            Bundle bundle = new Bundle();
            // The key is upper-case, unlike "show_as_dialog" in the general settings dialog. Each
            // must match its reader exactly.
            bundle.putBoolean("SHOW_AS_DIALOG", true);
            fragment.setArguments(bundle);
            fragment.showNow(fragmentManager, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Passes the same 0.7 factor used by the other DialogFactory-based dialogs here.
        return DialogFactory.createDialog(requireContext(), 0.7F);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Pads only the bottom edge, with a size taken from the application's resources.
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_small_size));

        Dialog dialog = this.getDialog();
        // Embedded use, or a dialog that is not an AlertDialog, keeps only the padding.
        if (dialog instanceof AlertDialog && this.getShowsDialog()) {
            ((AlertDialog)dialog).setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Runs whenever the view's bounds change, so the dialog size keeps tracking
                    // the content.
                    SettingAccessibilityDialogFragment.this.adjustDialogSize(dialog);
                }
            });
        }

    }
}
