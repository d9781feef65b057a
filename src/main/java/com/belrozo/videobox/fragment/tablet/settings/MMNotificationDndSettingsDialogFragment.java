/*
 * Shows the notification do-not-disturb settings page from MMNotificationDndSettingsFragment as a
 * pop-up window. showMMNotificationDndSettingsDialog commits a new instance, without arguments,
 * under TAG. onCreateDialog gets the window from DialogFactory, and onViewCreated moves the
 * inherited view into it and resizes it on each layout change. Nothing here registers with
 * FragmentResultHelper or forwards results.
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
import com.belrozo.videobox.fragment.MMNotificationDndSettingsFragment;

import us.zoom.proguard.DialogFactory;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class MMNotificationDndSettingsDialogFragment extends MMNotificationDndSettingsFragment {

    public static final String TAG = "MMNotificationDndSettingsDialogFragment";

    public static void showMMNotificationDndSettingsDialog(@Nullable FragmentManager fragmentManager) {
        // When ZMDialogFragment.shouldShow refuses TAG for this manager, the method returns before
        // creating a fragment.
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        MMNotificationDndSettingsDialogFragment mmNotificationDndSettingsDialogFragment = new MMNotificationDndSettingsDialogFragment();
        // No arguments are set, and the commit is synchronous under the same TAG that was checked.
        mmNotificationDndSettingsDialogFragment.showNow(fragmentManager, TAG);
    }

    @Override
    public @NonNull Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogFactory.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setPadding resets the left, top and right padding to zero and gives the bottom the small
        // padding dimension from the application's resources.
        view.setPadding(0, 0, 0,
                VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        // For an embedded fragment getDialog is null, so this test fails and the view is neither
        // moved nor given a listener. A window that is not an AlertDialog is handled the same way.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);

            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Each later change to the view's bounds calls adjustDialogSize on the dialog
                    // captured at view creation, for as long as the view lives.
                    MMNotificationDndSettingsDialogFragment.this.adjustDialogSize(dialog);
                }
            });
        }
    }
}
