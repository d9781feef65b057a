/*
 * Shows the about-page URL loader as a tablet dialog, with the content chosen by an int mode
 * passed in the arguments. show stores the mode. onCreateDialog delegates to DialogFactory with a
 * 0.7 factor. onViewCreated pads the view, puts it into the AlertDialog and resizes the dialog as
 * the layout changes. Nothing is returned to the caller.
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
import com.belrozo.videobox.fragment.SettingAboutUrlLoaderFragment;

import us.zoom.proguard.DialogFactory;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class SettingAboutUrlLoaderDialogFragment extends SettingAboutUrlLoaderFragment {
    public static final String TAG = "SettingAboutUrlLoaderDialogFragment";

    /**
     * Must stay public with no parameters so the framework can re-create the fragment from its
     * arguments.
     */
    public SettingAboutUrlLoaderDialogFragment() {
    }

    public static void show(@Nullable FragmentManager fragmentManager, int mode) {
        // When shouldShow declines, no fragment is created. Otherwise showNow adds it right away
        // under TAG.
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            SettingAboutUrlLoaderDialogFragment fragment = new SettingAboutUrlLoaderDialogFragment();
            Bundle bundle = new Bundle();
            // The mode is stored unchecked under "mode", and that key must match wherever it is
            // read.
            bundle.putInt("mode", mode);
            fragment.setArguments(bundle);
            fragment.showNow(fragmentManager, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Uses the same 0.7 factor as every other DialogFactory-based dialog in this package.
        return DialogFactory.createDialog(requireContext(), 0.7F);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_small_size));

        Dialog dialog = this.getDialog();
        // The view is moved into the dialog only when it is an AlertDialog and the fragment is
        // shown as a dialog. Otherwise only the padding applies.
        if (dialog instanceof AlertDialog && this.getShowsDialog()) {
            ((AlertDialog)dialog).setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Resizes on each change to the view's bounds, so the dialog follows content
                    // that grows or shrinks.
                    SettingAboutUrlLoaderDialogFragment.this.adjustDialogSize(dialog);
                }
            });
        }

    }
}
