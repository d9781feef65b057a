/*
 * Shows the base time zone picker inside a dialog and returns the picked zone name as a fragment
 * result. show() attaches the caller's arguments and shows the fragment under its class-name tag.
 * onViewCreated places the view in the dialog and re-sizes the dialog whenever the view lays out
 * again. onTimeZoneSelected copies the original arguments, adds the zone name, sends the result
 * and then closes the dialog.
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

import com.belrozo.videobox.fragment.schedule.ZmBaseTimeZonePickerFragment;

import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.DialogFactory;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZmTabletTimeZonePickerFragment extends ZmBaseTimeZonePickerFragment {

    /**
     * The tag is the fully qualified class name. It serves both as the shouldShow key and as the
     * transaction tag.
     */
    @NonNull
    public static final String getTagName() {
        return ZmTabletTimeZonePickerFragment.class.getName();
    }

    public static void show(@NonNull FragmentManager fragmentManager, @NonNull Bundle args) {
        // When shouldShow returns false, nothing is created or shown.
        if (!ZMDialogFragment.shouldShow(fragmentManager, getTagName(), null)) {
            return;
        }

        ZmTabletTimeZonePickerFragment fragment = new ZmTabletTimeZonePickerFragment();
        fragment.setArguments(args);
        fragment.showNow(fragmentManager, getTagName());
    }

    @Override
    public @NonNull Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = DialogFactory.createDialog(requireContext(), 0.7F);
        // Taps outside the window do not close it, so the dialog ends through a selection.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        // The view is moved into the dialog only for an AlertDialog shown as a dialog. The bottom
        // padding comes from the fragment context's resources.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            Context context = requireContext();
            view.setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(AppResources.dimen.zm_margin_large_size));
            ((AlertDialog) dialog).setView(view);

            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // adjustDialogSize is re-run on each layout change rather than once.
                    adjustDialogSize(dialog);
                }
            });
        }
    }

    @Override
    public void onTimeZoneSelected(@NonNull String selectTimeZone) {
        Bundle args = getArguments();
        // Without arguments, or after detaching, the selection is dropped and the dialog is not
        // dismissed.
        if (args == null || !isAdded()) {
            return;
        }

        // The copy returns the caller's own keys together with the zone name.
        Bundle result = new Bundle(args);
        result.putString("time_zone_selected_name", selectTimeZone);
        FragmentResultHelper.sendResult(this, result);

        // The fragment is dismissed only when it is shown as a dialog.
        if (getShowsDialog()) {
            super.dismiss();
        }
    }
}
