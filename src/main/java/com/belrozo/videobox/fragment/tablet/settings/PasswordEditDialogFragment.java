/*
 * Shows the password change page as a dialog. showPasswordEditDialog adds a new instance under TAG
 * with no arguments, and onCreateDialog builds it with DialogFactory at the same 0.7 factor that
 * TabletDialogForm uses.
 */
package com.belrozo.videobox.fragment.tablet.settings;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.PasswordEditFragment;

import us.zoom.proguard.DialogFactory;
import us.zoom.uicommon.fragment.ZMDialogFragment;

/** The password change as a dialog on tablets. */
public class PasswordEditDialogFragment extends PasswordEditFragment {
    private static final String TAG = "PasswordEditDialogFragment";

    public static void showPasswordEditDialog(@Nullable FragmentManager fm) {
        // A null manager is turned away here before shouldShow is even asked, so nothing is shown
        // for it.
        if (fm != null && ZMDialogFragment.shouldShow(fm, TAG, null)) {
            new PasswordEditDialogFragment().showNow(fm, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogFactory.createDialog(requireContext(), 0.7f);
    }
}
