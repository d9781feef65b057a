/*
 * Wraps the auto-connect audio screen in a dialog that takes part in the fragment result flow.
 * onCreate registers the fragment under its result target id. show() builds arguments that hold
 * only the request key and code. onViewCreated pads the view, and for an AlertDialog moves the
 * view into it and re-sizes it on layout changes.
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
import com.belrozo.videobox.fragment.AutoConnectAudioFragment;

import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.DialogFactory;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class AutoConnectAudioDialogFragment extends AutoConnectAudioFragment {

    /**
     * The fixed tag is used for both the shouldShow check and showNow.
     */
    public static final String TAG = "AutoConnectAudioDialogFragment";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration follows super.onCreate, so the base class state is set before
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

        // The padding comes from the application's resources and is applied before the dialog
        // check, so it also applies when the fragment is not shown as a dialog.
        VideoBoxApplication videoBoxApplication = VideoBoxApplication.getNonNullInstance();
        int paddingBottom =
                videoBoxApplication.getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_small_size);
        view.setPadding(0, 0, 0, paddingBottom);

        Dialog dialog = getDialog();
        // The view is swapped into the dialog only for an AlertDialog shown as a dialog.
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
                    // adjustDialogSize is re-run on each layout change of the view.
                    adjustDialogSize(dialog);
                }
            });
        }

    }

    public static void show(@Nullable FragmentManager fragmentManager, int requestCode, String requestKey) {
        // When shouldShow returns false, nothing is created or shown.
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }

        AutoConnectAudioDialogFragment fragment = new AutoConnectAudioDialogFragment();

        Bundle args = new Bundle();
        // The arguments contain only the result target built from requestKey and requestCode.
        FragmentResultHelper.putResultTarget(args, requestKey, requestCode);
        fragment.setArguments(args);

        fragment.showNow(fragmentManager, TAG);
    }
}
