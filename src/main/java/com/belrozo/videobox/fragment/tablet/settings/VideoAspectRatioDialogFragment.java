/*
 * Shows the video aspect ratio choice as a tablet dialog. show stores only a request code in the
 * arguments, with no source tag and no FragmentResultHelper call in this class. onCreateDialog
 * builds the window through DialogFactory. onViewCreated pads the view, moves it into the
 * AlertDialog and resizes the dialog whenever its layout changes.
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
import com.belrozo.videobox.fragment.VideoAspectRatioFragment;

import us.zoom.proguard.DialogFactory;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class VideoAspectRatioDialogFragment extends VideoAspectRatioFragment {
    public static final String TAG = "VideoAspectRatioDialogFragment";

    /**
     * Must stay public with no parameters so the framework can re-create the fragment from its
     * arguments.
     */
    public VideoAspectRatioDialogFragment() {
    }

    public static void show(@Nullable FragmentManager fragmentManager, int requestCode) {
        // Nothing happens when shouldShow declines. Otherwise showNow adds the fragment
        // immediately under TAG.
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            VideoAspectRatioDialogFragment dialog = new VideoAspectRatioDialogFragment();
            Bundle arguments = new Bundle();
            // The request code is stored under a plain string key instead of through
            // putResultTarget. The reader must use this exact key.
            arguments.putInt("fragment_result_request_code", requestCode);
            dialog.setArguments(arguments);
            dialog.showNow(fragmentManager, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Passes the same 0.7 factor as the other DialogFactory-based dialogs in this package.
        return DialogFactory.createDialog(requireContext(), 0.7F);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only the bottom edge is padded, with a size from the application's resources.
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_small_size));

        Dialog dialog = this.getDialog();
        // An embedded fragment, or a dialog that is not an AlertDialog, keeps only the padding.
        if (dialog instanceof AlertDialog && this.getShowsDialog()) {
            ((AlertDialog)dialog).setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Runs whenever the view's bounds change, so the dialog keeps fitting its
                    // content.
                    VideoAspectRatioDialogFragment.this.adjustDialogSize(dialog);
                }
            });
        }

    }
}
