/*
 * Presents the PMIModifyIDFragment screen inside a dialog window. showPMIModifyIdDialog adds the
 * fragment under TAG when the base-class gate allows it. onCreateDialog takes the window from
 * DialogFactory with a 0.7 factor. onViewCreated pads the fragment's view at the bottom, installs
 * the view as the AlertDialog's content and calls adjustDialogSize on every later layout change.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.PMIModifyIDFragment;

import us.zoom.proguard.DialogFactory;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class PMIModifyIDDialogFragment extends PMIModifyIDFragment {
    public static final String TAG = "PMIModifyIDDialogFragment";

    public static void showPMIModifyIdDialog(@Nullable FragmentManager fragmentManager) {
        // fragmentManager may be null; it is passed to shouldShow, and showNow is reached only
        // when that call returns true.
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            PMIModifyIDDialogFragment dialogFragment = new PMIModifyIDDialogFragment();
            dialogFragment.showNow(fragmentManager, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireContext throws IllegalStateException if the fragment is not attached when the
        // dialog is created.
        return  DialogFactory.createDialog(
                requireContext(), 0.7F);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        VideoBoxApplication videoBoxApplication = VideoBoxApplication.getNonNullInstance();
        // setPadding replaces all four sides: left, top and right become 0 and the bottom becomes
        // zm_padding_small_size pixels, whatever padding the layout declared.
        int pt = videoBoxApplication.getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size);
        view.setPadding(0, 0, 0, pt);
        Dialog dialog = getDialog();
        // If the fragment is embedded rather than shown as a dialog, or the window is not an
        // AppCompat AlertDialog, the view stays where the fragment placed it and no resize hook is
        // added.
        if (!(dialog instanceof androidx.appcompat.app.AlertDialog) || !getShowsDialog()) {
            return;
        }

        ((androidx.appcompat.app.AlertDialog) dialog).setView(view);
        // Every layout pass that changes bounds calls adjustDialogSize, so the dialog is
        // re-measured whenever the content grows or shrinks.
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                       int oldRight, int oldBottom) {
                adjustDialogSize(dialog);
            }
        });
    }
}
