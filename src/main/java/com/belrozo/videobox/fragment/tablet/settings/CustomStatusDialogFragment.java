/*
 * Wraps the custom status screen in a dialog. onCreate registers the fragment under its result
 * target id. show() displays the fragment under a fixed tag without setting any arguments.
 * onViewCreated pads the view, and for an AlertDialog moves the view into it and re-sizes it on
 * layout changes.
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
import com.belrozo.videobox.fragment.CustomStatusFragment;

import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.DialogFactory;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class CustomStatusDialogFragment extends CustomStatusFragment {

    /**
     * The fixed tag is used both to check with shouldShow and to show the fragment.
     */
    public static final String TAG = "CustomStatusDialogFragment";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration follows super.onCreate, so the base class is set up before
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

        // The padding comes from the application's resources and is set before the dialog check,
        // so it applies whether or not the fragment is a dialog.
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
                    // adjustDialogSize is re-run on every layout change of the view.
                    adjustDialogSize(dialog);
                }
            });
        }

    }

    public static void show(@Nullable FragmentManager fragmentManager) {
        // When shouldShow returns false, nothing is created or shown.
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }

        // setArguments is not called here, so this instance starts with no arguments and no result
        // target in them.
        CustomStatusDialogFragment fragment = new CustomStatusDialogFragment();
        fragment.showNow(fragmentManager, TAG);
    }
}
