/*
 * Opens MMAddBuddySearchFragment as a tablet dialog, passing only a request code for results. In
 * onViewCreated it places the base view inside the dialog with bottom padding and resizing driven
 * by layout changes.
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

import us.zoom.proguard.DialogFactory;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.contacts.MMAddBuddySearchFragment;

public class MMAddBuddySearchDialogFragment extends MMAddBuddySearchFragment {

    public static void show(@Nullable FragmentManager fragmentManager, final int requestCode) {
        if (shouldShow(fragmentManager, "MMAddBuddySearchFragment", null)) {
            // Typed as the base class, since only the base API is used to configure and show it.
            MMAddBuddySearchFragment fragment = new MMAddBuddySearchDialogFragment();
            Bundle args = new Bundle();
            // No request key or FragmentResultHelper target is stored, only the raw code under
            // "fragment_result_request_code".
            args.putInt("fragment_result_request_code", requestCode);
            fragment.setArguments(args);
            fragment.showNow(fragmentManager, "MMAddBuddySearchFragment");
        }
    }

    /**
     * Like show(), but starts from the caller's bundle. The request code is written into that same
     * object, so the caller's bundle changes and any earlier value under that key is overwritten.
     */
    public static void showWithBundle(@Nullable FragmentManager fragmentManager, final int requestCode, @NonNull Bundle args) {
        // Uses the same tag as show(), so both methods check and add under one name.
        if (shouldShow(fragmentManager, "MMAddBuddySearchFragment", null)) {
            MMAddBuddySearchFragment fragment = new MMAddBuddySearchDialogFragment();
            args.putInt("fragment_result_request_code", requestCode);
            fragment.setArguments(args);
            fragment.showNow(fragmentManager, "MMAddBuddySearchFragment");
        }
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
        // Only the bottom gets padding. The other sides are forced to 0.
        view.setPadding(0, 0, 0, paddingBottom);

        Dialog dialog = getDialog();
        // The view is set as the AlertDialog content only when it is actually shown as a dialog.
        // Each layout change then calls adjustDialogSize.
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

}
