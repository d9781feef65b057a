/*
 * Hosts the inherited work-location settings screen inside a dialog window instead of a full
 * screen. showDialog creates and shows it under a fixed tag when ZMDialogFragment.shouldShow
 * allows it. onCreateDialog supplies the window from DialogFactory, and onViewCreated then moves
 * the inflated view into that window and keeps the window's size in step with later layout
 * changes.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.SettingWorkLocationFragment;

import us.zoom.proguard.DialogFactory;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class WorkLocationDialogFragment extends SettingWorkLocationFragment {
    public static final String TAG = "WorkLocationDialogFragment";

    /**
     * Does nothing unless shouldShow approves the tag; showNow commits the transaction at once, so
     * the fragment is attached when this returns.
     */
    public static void showDialog(@Nullable FragmentManager fragmentManager) {
        if (ZMDialogFragment.shouldShow(fragmentManager, "WorkLocationDialogFragment", null)) {
            new WorkLocationDialogFragment().showNow(fragmentManager, "WorkLocationDialogFragment");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = DialogFactory.createDialog(requireContext(), 0.7f);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only bottom padding is added here, sized from the small padding dimension; left, top and
        // right stay zero.
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources().
                getDimensionPixelSize(AppResources.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        // If the window is not an AlertDialog, or the fragment is not being shown as a dialog, the
        // view stays where the parent placed it and no resizing is wired up.
        if (!(dialog instanceof AlertDialog) || !getShowsDialog()) {
            return;
        }
        ((AlertDialog) dialog).setView(view);
        // Each relayout of the content, for example after its height changes, calls the inherited
        // adjustDialogSize so the window follows the view.
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                adjustDialogSize(dialog);
            }
        });
    }
}
