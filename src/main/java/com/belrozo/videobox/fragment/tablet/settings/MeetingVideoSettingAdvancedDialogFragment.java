/*
 * Shows the advanced video settings as a dialog built by DialogFactory with the factor 0.7. The
 * static entry marks the arguments with SHOW_AS_DIALOG_KEY and adds the fragment under TAG.
 * onCreateDialog makes the dialog. onViewCreated pads the view, places it in the dialog and
 * re-sizes the dialog on every layout change, the same steps TabletDialogForm.attach takes.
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
import com.belrozo.videobox.fragment.MeetingVideoSettingAdvancedFragment;

import us.zoom.proguard.DialogFactory;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

/**
 * Advanced video settings shown as a tablet dialog (close button instead of back).
 */
public class MeetingVideoSettingAdvancedDialogFragment extends MeetingVideoSettingAdvancedFragment {
    public static final String TAG = "MeetingVideoSettingAdvancedDialogFragment";

    public MeetingVideoSettingAdvancedDialogFragment() {
    }

    public static void showVideoSettingAdvancedDialog(@Nullable FragmentManager fragmentManager) {
        // Nothing happens when shouldShow declines this tag. showNow adds the fragment immediately
        // rather than on a later commit.
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            MeetingVideoSettingAdvancedDialogFragment dialog = new MeetingVideoSettingAdvancedDialogFragment();
            Bundle arguments = new Bundle();
            // The flag sits in the arguments, so a recreated instance still sees that it runs as a
            // dialog.
            arguments.putBoolean(SHOW_AS_DIALOG_KEY, true);
            dialog.setArguments(arguments);
            dialog.showNow(fragmentManager, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogFactory.createDialog(requireContext(), 0.7F);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only the bottom edge gets zm_padding_small_size. Left, top and right are set to 0,
        // replacing any padding the layout gave them.
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_small_size));

        Dialog dialog = this.getDialog();
        // The view goes into the dialog only when that is an AlertDialog and the fragment shows as
        // a dialog. Otherwise the view stays plain fragment content and no resize listener is
        // added.
        if (dialog instanceof AlertDialog && this.getShowsDialog()) {
            ((AlertDialog)dialog).setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Each layout pass, for instance when the content grows, calls
                    // adjustDialogSize so the dialog follows the view's new size.
                    MeetingVideoSettingAdvancedDialogFragment.this.adjustDialogSize(dialog);
                }
            });
        }
    }
}
