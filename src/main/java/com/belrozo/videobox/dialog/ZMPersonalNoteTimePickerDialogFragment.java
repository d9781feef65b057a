/*
 * Shows the inherited personal-note time picker in a dialog window and returns its result to a
 * caller identified by a request key and code. showDialog packs the time type, begin and end times
 * and duration into the arguments together with that result target. onCreateDialog and
 * onViewCreated place the picker's view in a DialogFactory window that resizes with layout
 * changes, and setTabletFragmentResult forwards each non-null result through FragmentResultHelper.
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

import us.zoom.proguard.DialogFactory;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.fragment.ZMPersonalNoteTimePickerFragment;

public class ZMPersonalNoteTimePickerDialogFragment extends ZMPersonalNoteTimePickerFragment {
    public static final String TAG11 = "ZMPersonalNoteTimePickerDialogFragment";

    public static void showDialog(@Nullable FragmentManager fragmentManager,
            int requestCode,
            String requestKey,
            int timeType,
            long beginTimeMs,
            long endTimeMs,
            int durationMs) {
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG11, null)) {
            ZMPersonalNoteTimePickerDialogFragment fragment = new ZMPersonalNoteTimePickerDialogFragment();
            Bundle bundle = new Bundle();
            // Stores the request key and code in the arguments, so FragmentResultHelper.sendResult
            // can later route the result back to the requester.
            FragmentResultHelper.putResultTarget(bundle, requestKey, requestCode);
            bundle.putInt("TIME_TYPE", timeType);
            // Begin and end times are stored as longs, while the duration goes in as an int under
            // DURATION.
            bundle.putLong("BEGIN_TIME", beginTimeMs);
            bundle.putLong("END_TIME", endTimeMs);
            bundle.putInt("DURATION", durationMs);
            fragment.setArguments(bundle);
            fragment.showNow(fragmentManager, TAG11);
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
        // Pads only the bottom edge, by the small padding dimension from application resources.
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources().
                getDimensionPixelSize(AppResources.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        // The view is moved into the window and resizing is wired up only when the window is an
        // AlertDialog and the fragment is shown as a dialog.
        if (!(dialog instanceof AlertDialog) || !getShowsDialog()) {
            return;
        }
        ((AlertDialog) dialog).setView(view);
        // Each relayout calls the inherited adjustDialogSize, so the window keeps matching the
        // picker's current size.
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                adjustDialogSize(dialog);
            }
        });
    }

    @Override
    public void setTabletFragmentResult(@Nullable Bundle args) {
        super.setTabletFragmentResult(args);
        if (args == null) {
            return;
        }
        FragmentResultHelper.sendResult(this, args);
    }
}
