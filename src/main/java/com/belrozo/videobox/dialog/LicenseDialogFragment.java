/*
 * Shows the license content of LicenseFragment inside a dialog built by DialogFactory rather than
 * as a plain fragment. showDialog shows it under TAG when shouldShow allows. onViewCreated then
 * attaches the view to the dialog and resizes the dialog whenever the view's layout changes.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.LicenseFragment;

import us.zoom.proguard.DialogFactory;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class LicenseDialogFragment extends LicenseFragment {
    public static final String TAG = "LicenseDialogFragment";

    public static void showDialog(@Nullable FragmentManager fragmentManager){
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            new LicenseDialogFragment().showNow(fragmentManager, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogFactory.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getContext() != null) {
            // the view doesn't have horizontal padding here.
            int horizontalPadding = getContext().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size);
            // Only the bottom edge gets the small padding size; left, top and right are set to 0.
            view.setPadding(0, 0 ,0, horizontalPadding);
        }

        Dialog dialog = getDialog();
        // This applies only when the fragment shows as a dialog and that dialog is an AlertDialog;
        // otherwise the view stays as the fragment laid it out.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog)dialog).setView(view);

            // Each layout pass calls adjustDialogSize, so the dialog follows the content's size as
            // it changes.
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                           int oldRight, int oldBottom) {
                    adjustDialogSize(dialog);
                }
            });
        }
    }
}
