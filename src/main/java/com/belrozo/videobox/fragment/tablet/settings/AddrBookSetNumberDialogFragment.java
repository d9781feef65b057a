/*
 * Wraps the set-number screen in a dialog and forwards its result through the fragment result
 * helper. onCreate registers the fragment under its result target id. show() builds arguments that
 * hold only the request key and code. onViewCreated pads the view, and for an AlertDialog moves
 * the view into it and re-sizes it on layout changes. setTabletFragmentResult then passes any
 * non-null result bundle on to sendResult.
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
import com.belrozo.videobox.fragment.AddrBookSetNumberFragment;

import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.DialogFactory;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class AddrBookSetNumberDialogFragment extends AddrBookSetNumberFragment {

    /**
     * The fixed tag is used both for the shouldShow check and for showNow.
     */
    public static final String TAG = "AddrBookSetNumberDialogFragment";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration runs after super.onCreate, so the base class is initialised before
        // getFragmentResultTargetId is read.
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    @Override
    public @NonNull Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogFactory.createDialog(requireContext(), 0.7F);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The padding is read from the application's resources and applied before the dialog
        // check, so it also applies when the fragment is not shown as a dialog.
        VideoBoxApplication videoBoxApplication = VideoBoxApplication.getNonNullInstance();
        int paddingBottom =
                videoBoxApplication.getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_small_size);
        view.setPadding(0, 0, 0, paddingBottom);

        Dialog dialog = getDialog();
        // The view is moved into the dialog only for an AlertDialog shown as a dialog.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(
                        View v,
                        int left,
                        int top,
                        int right,
                        int bottom,
                        int oldLeft,
                        int oldTop,
                        int oldRight,
                        int oldBottom
                ) {
                    // adjustDialogSize runs on every layout change of the view, not only the
                    // first.
                    adjustDialogSize(dialog);
                }
            });
        }

    }

    @Override
    public void setTabletFragmentResult(@Nullable Bundle result) {
        // A null result is dropped, so sendResult is never given null.
        if (result == null) {
            return;
        }

        FragmentResultHelper.sendResult(this, result);
    }

    public static void show(@Nullable FragmentManager fragmentManager, int requestCode, String requestKey) {
        // When shouldShow returns false, the call returns without creating a fragment.
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }

        AddrBookSetNumberDialogFragment fragment = new AddrBookSetNumberDialogFragment();

        Bundle args = new Bundle();
        // The arguments carry only the result target built from requestKey and requestCode.
        FragmentResultHelper.putResultTarget(args, requestKey, requestCode);
        fragment.setArguments(args);

        fragment.showNow(fragmentManager, TAG);
    }
}
