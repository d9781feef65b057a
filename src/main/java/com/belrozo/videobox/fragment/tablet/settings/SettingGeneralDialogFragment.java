/*
 * Shows the general settings screen as a tablet dialog. show sets a show-as-dialog flag in the
 * arguments and adds the fragment. onCreateDialog builds the window through DialogFactory.
 * onViewCreated puts the view into the AlertDialog and resizes it on layout changes. No result
 * flows back to a caller.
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
import com.belrozo.videobox.fragment.SettingGeneralFragment;

import us.zoom.proguard.DialogFactory;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class SettingGeneralDialogFragment extends SettingGeneralFragment {
    public static final String TAG = "SettingGeneralDialogFragment";

    /**
     * Must stay public with no parameters so the framework can re-create the fragment from its
     * arguments.
     */
    public SettingGeneralDialogFragment() {
    }

    public static void show(@Nullable FragmentManager fragmentManager) {
        // No fragment is built when shouldShow declines. Otherwise showNow adds it at once under
        // TAG.
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            SettingGeneralDialogFragment dialog = new SettingGeneralDialogFragment();
            Bundle bundle = new Bundle();
            // The key is lower-case, unlike "SHOW_AS_DIALOG" in the accessibility dialog. The
            // reader must use this exact string.
            bundle.putBoolean("show_as_dialog", true);
            dialog.setArguments(bundle);
            dialog.showNow(fragmentManager, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Uses the 0.7 factor shared by the other DialogFactory-based dialogs in this package.
        return DialogFactory.createDialog(requireContext(), 0.7F);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only the bottom edge is padded, with a size read from the application's resources.
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_small_size));

        Dialog dialog = this.getDialog();
        // If the fragment is embedded, or the dialog is not an AlertDialog, only the padding
        // applies.
        if (dialog instanceof AlertDialog && this.getShowsDialog()) {
            ((AlertDialog)dialog).setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Runs on every change to the view's bounds, so the dialog resizes with its
                    // content.
                    SettingGeneralDialogFragment.this.adjustDialogSize(dialog);
                }
            });
        }

    }
}
