/*
 * Shows the emoji reaction skin tone picker from EmojiReactionSkinToneFragment as a pop-up window.
 * showSkinToneDialog passes the caller's request code in the arguments and commits the fragment
 * under TAG. onCreateDialog gets the window from DialogFactory, and onViewCreated moves the
 * inherited view into it and resizes it whenever the layout changes. This class does not use
 * FragmentResultHelper.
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
import com.belrozo.videobox.fragment.EmojiReactionSkinToneFragment;

import us.zoom.proguard.DialogFactory;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class EmojiReactionSkinToneDialogFragment extends EmojiReactionSkinToneFragment {

    public static final String TAG = "EmojiReactionSkinToneDialogFragment";

    public static void showSkinToneDialog(@Nullable FragmentManager fragmentManager, int requestCode) {
        // When ZMDialogFragment.shouldShow refuses this manager for TAG, the method returns before
        // anything is built.
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }

        EmojiReactionSkinToneDialogFragment emojiReactionSkinToneDialogFragment = new EmojiReactionSkinToneDialogFragment();
        Bundle bundle = new Bundle();
        // The request code is stored under the literal key "fragment_result_request_code" and not
        // through FragmentResultHelper.putResultTarget, as the related dialogs do.
        bundle.putInt("fragment_result_request_code", requestCode);
        emojiReactionSkinToneDialogFragment.setArguments(bundle);
        // showNow commits immediately, under the same TAG that shouldShow checked.
        emojiReactionSkinToneDialogFragment.showNow(fragmentManager, TAG);
    }

    @Override
    public @NonNull Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogFactory.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the bottom gets padding, taken from the application's resources; setPadding sets
        // the other three sides to zero.
        view.setPadding(0, 0, 0,
                VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        // getDialog returns null for an embedded fragment, so an embedded view, or one in a window
        // that is not an AlertDialog, is neither moved nor given a resize listener.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);

            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Runs on every change to the view's bounds with the dialog captured at view
                    // creation. Nothing ever removes the listener.
                    EmojiReactionSkinToneDialogFragment.this.adjustDialogSize(dialog);
                }
            });
        }
    }
}
