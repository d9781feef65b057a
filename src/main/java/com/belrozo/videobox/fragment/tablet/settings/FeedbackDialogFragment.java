/*
 * Shows the feedback page from ZmBaseFeedbackFragment as a pop-up window. showFeedbackDialog
 * commits a new instance, without arguments, under TAG. onCreateDialog supplies a DialogFactory
 * window, and onViewCreated moves the inherited view into it and keeps it sized to the content. No
 * results are registered or forwarded here.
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

import us.zoom.proguard.DialogFactory;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class FeedbackDialogFragment extends ZmBaseFeedbackFragment {

    public static final String TAG = "FeedbackDialogFragment";

    public static void showFeedbackDialog(@Nullable FragmentManager fragmentManager) {
        // When shouldShow rejects TAG for this manager, nothing is created.
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        FeedbackDialogFragment feedbackDialogFragment = new FeedbackDialogFragment();
        // The fragment gets no arguments and is committed synchronously.
        feedbackDialogFragment.showNow(fragmentManager, TAG);
    }

    @Override
    public @NonNull Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogFactory.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setPadding sets all four sides, so only the bottom keeps padding: the small padding
        // dimension from the application's resources.
        view.setPadding(0, 0, 0,
                VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        // Both checks fail for an embedded fragment because getDialog is then null. The view keeps
        // its normal parent and no listener is added.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);

            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // The dialog captured at view creation is resized on each later change to the
                    // view's bounds, because the listener stays attached.
                    FeedbackDialogFragment.this.adjustDialogSize(dialog);
                }
            });
        }
    }
}
