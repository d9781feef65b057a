/*
 * Shows the base waiting room and join-before-host settings screen in a dialog and returns the
 * four chosen values as one fragment result. show() attaches the caller's arguments and shows the
 * fragment under its class-name tag. onViewCreated moves the view into the dialog and re-sizes it
 * on layout changes. onWaitingRoomResult copies the original arguments, adds all four values,
 * sends the result and then closes the dialog.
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

import com.belrozo.videobox.fragment.schedule.ZmBaseNewWRAndJBHFragment;

import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.DialogFactory;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZmTabletWRAndJBHSelectFragment extends ZmBaseNewWRAndJBHFragment {

    public static void show(@Nullable FragmentManager fragmentManager, @NonNull Bundle args) {
        // When shouldShow returns false for this tag, nothing is created or shown.
        if (!ZMDialogFragment.shouldShow(fragmentManager, getTagName(), null)) {
            return;
        }

        ZmTabletWRAndJBHSelectFragment fragment = new ZmTabletWRAndJBHSelectFragment();
        fragment.setArguments(args);
        // showNow attaches the fragment synchronously under the same tag that was checked.
        fragment.showNow(fragmentManager, getTagName());
    }

    @Override
    public void onWaitingRoomResult(
            int jbhTime,
            boolean waitingRoomState,
            int waitingRoomType,
            int extWaitingRoomType
    ) {
        Bundle args = getArguments();
        // Without arguments, or when no longer added, the values are dropped and the dialog is not
        // closed.
        if (args == null || !isAdded()) {
            return;
        }

        // All four values go into the same bundle as the caller's keys. Every call writes every
        // key, so a receiver can read each one without checking for it.
        Bundle result = new Bundle(args);
        result.putInt("njf_selected_jbh_time", jbhTime);
        result.putBoolean("njf_selected_wr_state", waitingRoomState);
        result.putInt("njf_selected_wr_type", waitingRoomType);
        result.putInt("njf_ext_wr_type", extWaitingRoomType);
        FragmentResultHelper.sendResult(this, result);

        // dismiss is called only when the fragment is shown as a dialog.
        if (getShowsDialog()) {
            super.dismiss();
        }
    }

    @NonNull
    public static final String getTagName() {
        // The tag is the fully qualified class name.
        return ZmTabletWRAndJBHSelectFragment.class.getName();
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
        // Layout changes apply only to an AlertDialog shown as a dialog.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            Context context = requireContext();
            // The bottom padding is the large margin dimension, in pixels, from the fragment
            // context.
            int paddingBottom = context.getResources().getDimensionPixelSize(AppResources.dimen.zm_margin_large_size);
            view.setPadding(0, 0, 0, paddingBottom);
            ((AlertDialog) dialog).setView(view);

            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // adjustDialogSize is re-run on every layout pass of the view.
                    adjustDialogSize(dialog);
                }
            });
        }
    }
}
