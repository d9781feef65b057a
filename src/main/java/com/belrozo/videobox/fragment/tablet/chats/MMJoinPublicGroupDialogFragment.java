/*
 * Presents MMJoinPublicGroupFragment as a tablet dialog. show() stores the result target, and
 * closing goes through finishFragment. The base view is placed in the dialog with bottom padding
 * and resizing. Results reach the caller through FragmentResultHelper.
 */
package com.belrozo.videobox.fragment.tablet.chats;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;

import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.DialogFactory;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.mm.MMJoinPublicGroupFragment;

public class MMJoinPublicGroupDialogFragment extends MMJoinPublicGroupFragment {

    private static final String TAG = "MMJoinPublicGroupDialogFragment";

    public static void show(@Nullable FragmentManager fragmentManager, @Nullable String requestKey, final int requestCode) {
        // The tag is this class's own simple name, used both for the shouldShow check and for
        // adding the fragment.
        if (shouldShow(fragmentManager, "MMJoinPublicGroupDialogFragment", null)) {
            MMJoinPublicGroupDialogFragment fragment = new MMJoinPublicGroupDialogFragment();
            Bundle args = new Bundle();
            FragmentResultHelper.putResultTarget(args, requestKey, requestCode);
            fragment.setArguments(args);
            fragment.showNow(fragmentManager, "MMJoinPublicGroupDialogFragment");
        }
    }

    @Override
    public void dismiss() {
        // Closing goes through finishFragment(true) rather than the plain dialog dismissal.
        finishFragment(true);
    }

    @Override
    public @NonNull Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogFactory.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        VideoBoxApplication videoBoxApplication = VideoBoxApplication.getNonNullInstance();
        final Resources resources = videoBoxApplication.getResources();
        final int paddingBottom = resources.getDimensionPixelSize(AppResources.dimen.zm_padding_small_size);
        // Only the bottom gets padding. Left, top and right are forced to 0.
        view.setPadding(0, 0, 0, paddingBottom);

        Dialog dialog = getDialog();
        // The view is embedded only when the dialog is an AlertDialog and the fragment shows as a
        // dialog. adjustDialogSize then runs after every layout pass.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    adjustDialogSize(dialog);
                }
            });
        }
    }

    @Override
    public void setTabletFragmentResult(@Nullable Bundle bundle) {
        // A null result is ignored. Any other bundle goes to the key and code stored by show().
        if (bundle == null) {
            return;
        }
        FragmentResultHelper.sendResult(this, bundle);
    }

}
