/*
 * Shows the base tracking field option screen in a dialog and returns the chosen field as a
 * fragment result. show() attaches the caller's arguments and shows the fragment under its
 * class-name tag. onViewCreated puts the view in the dialog and re-sizes the dialog on layout
 * changes. onBackSelected copies the arguments, adds the field, sends the result and then closes
 * the dialog.
 */
package com.belrozo.videobox.fragment.tablet.schedule;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.schedule.ZmBaseTrackingFieldOptionFragment;

import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.DialogFactory;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZmTabletTrackingFieldOptionFragment extends ZmBaseTrackingFieldOptionFragment {

    @NonNull
    public static final String getTagName() {
        // The class name works as the tag for both the shouldShow check and showNow.
        return ZmTabletTrackingFieldOptionFragment.class.getName();
    }

    public static void show(@Nullable FragmentManager fragmentManager, @NonNull Bundle args) {
        // When shouldShow returns false, the call returns without building a fragment.
        if (!ZMDialogFragment.shouldShow(fragmentManager, getTagName(), null)) {
            return;
        }

        ZmTabletTrackingFieldOptionFragment fragment = new ZmTabletTrackingFieldOptionFragment();
        fragment.setArguments(args);
        fragment.showNow(fragmentManager, getTagName());
    }

    @Override
    public @NonNull Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = DialogFactory.createDialog(requireContext(), 0.7F);
        // Taps outside the window do not close it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        // The padding and view swap happen only for an AlertDialog shown as a dialog.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            Context context = requireContext();
            view.setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(AppResources.dimen.zm_margin_large_size));
            ((AlertDialog) dialog).setView(view);

            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // adjustDialogSize runs after each layout pass so later size changes of the
                    // view reach the dialog.
                    adjustDialogSize(dialog);
                }
            });
        }
    }

    @Override
    public void onBackSelected(@Nullable String selectTrackingField) {
        Bundle args = getArguments();
        // Without arguments, or once detached, nothing is sent and the dialog stays.
        if (args == null || !isAdded()) {
            return;
        }

        // The result keeps every caller key. A null selectTrackingField is stored as null, so
        // receivers must allow for a missing field.
        Bundle result = new Bundle(args);
        result.putString("RESULT_SELECT_TRACK_FIELD_ITEM", selectTrackingField);
        FragmentResultHelper.sendResult(this, result);

        // The fragment is dismissed only when it runs as a dialog.
        if (getShowsDialog()) {
            super.dismiss();
        }
    }

}
