/*
 * Shows the vanity URL editor as a tablet dialog, seeded with the current name.
 * showVanityURLModifyDialog stores the name under the parent's ARG_VANITY_URL_NAME key.
 * onCreateDialog builds the window through DialogFactory. onViewCreated pads the view, places it
 * in the AlertDialog and resizes the dialog when the layout changes. No result is returned through
 * this class.
 */
package com.belrozo.videobox.fragment.tablet.settings;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.VanityURLModifyFragment;

import us.zoom.proguard.DialogFactory;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class VanityURLModifyDialogFragment extends VanityURLModifyFragment {
    public static final String TAG = "VanityURLModifyDialogFragment";

    /**
     * Must stay public with no parameters so the framework can re-create the fragment from its
     * arguments.
     */
    public VanityURLModifyDialogFragment() {
    }

    public static void showVanityURLModifyDialog(@Nullable FragmentManager fragmentManager, String vanityURLName) {
        // Named differently from the show methods of the sibling dialogs. It is skipped when
        // shouldShow declines.
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            VanityURLModifyDialogFragment dialog = new VanityURLModifyDialogFragment();
            Bundle arguments = new Bundle();
            // Using the parent's constant keeps the key in step with whatever the parent reads. A
            // null name is stored as null.
            arguments.putString(VanityURLModifyFragment.ARG_VANITY_URL_NAME, vanityURLName);
            dialog.setArguments(arguments);
            dialog.showNow(fragmentManager, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogFactory.createDialog(requireContext(), 0.7F);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The padding size comes from the fragment's own context here. When there is no context,
        // the step is skipped and the view keeps its padding.
        if (this.getContext() != null) {
            view.setPadding(0, 0, 0, this.getContext().getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_small_size));
        }

        Dialog dialog = this.getDialog();
        // Embedded use, or a dialog that is not an AlertDialog, skips moving the view.
        if (dialog instanceof AlertDialog && this.getShowsDialog()) {
            ((AlertDialog)dialog).setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Runs on each change to the view's bounds, using the dialog read just before.
                    VanityURLModifyDialogFragment.this.adjustDialogSize(dialog);
                }
            });
        }

    }
}
