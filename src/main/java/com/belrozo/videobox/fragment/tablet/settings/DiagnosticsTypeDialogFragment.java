/*
 * Shows DiagnosticsProductTypeFragment in a pop-up window opened without arguments. showTypeDialog
 * commits a fresh instance under TAG. onCreateDialog gets the window from DialogFactory, and
 * onViewCreated moves the inherited view into it and resizes it whenever the layout changes.
 * Unlike the related dialog classes, this one does not register with FragmentResultHelper or
 * forward results.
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
import com.belrozo.videobox.fragment.DiagnosticsProductTypeFragment;

import us.zoom.proguard.DialogFactory;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

/**
 * The dialog fragment displays the {@link DiagnosticsProductTypeFragment}
 */
public class DiagnosticsTypeDialogFragment extends DiagnosticsProductTypeFragment {

    public static final String TAG = "DiagnosticsTypeDialogFragment";

    public static void showTypeDialog(@Nullable FragmentManager fragmentManager) {
        // When shouldShow rejects this manager for TAG, nothing is created.
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        // The instance gets no arguments bundle, so any argument the superclass reads will be
        // missing. showNow commits synchronously under the same TAG that was checked.
        new DiagnosticsTypeDialogFragment().showNow(fragmentManager, TAG);
    }

    @Override
    public @NonNull Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogFactory.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Replaces the padding on every side: left, top and right become zero and the bottom gets
        // the small padding dimension.
        view.setPadding(0, 0, 0,
                VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        // An embedded fragment has a null getDialog and fails this test, as does any
        // non-AlertDialog window, so its view stays where it is.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);

            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Resizes the dialog captured at view creation on every later change to the
                    // view's bounds. The listener is never removed.
                    DiagnosticsTypeDialogFragment.this.adjustDialogSize(dialog);
                }
            });
        }
    }
}
