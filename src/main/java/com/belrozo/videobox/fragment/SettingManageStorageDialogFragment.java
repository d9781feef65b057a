/*
 * Shows the manage-storage settings screen inside a dialog, reusing all of the parent fragment's
 * view setup. showStorageDialog first asks ZMDialogFragment.shouldShow about the TAG, then
 * attaches a new instance under that same TAG. onCreate registers the fragment for fragment
 * results, and onCreateDialog builds the dialog window through DialogFactory. onViewCreated runs
 * the parent's setup first, then puts the view into the AlertDialog and resizes the dialog after
 * every layout change.
 */
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;

import us.zoom.proguard.DialogFactory;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class SettingManageStorageDialogFragment extends SettingManageStorageFragment {

    public static final String TAG = "SettingManageStorageDialogFragment";

    public static void showStorageDialog(@Nullable FragmentManager fragmentManager) {
        // The same TAG is used for this check and for showNow, so both refer to one fragment
        // identity.
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        // showNow commits synchronously, so the fragment is already attached when this method
        // returns.
        new SettingManageStorageDialogFragment().showNow(fragmentManager, TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogFactory.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bottom padding is read from application resources, not from the fragment's own
        // context.
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources()
                .getDimensionPixelSize(AppResources.dimen.zm_padding_small_size));

        Dialog dialog = getDialog();
        // The view is placed into the dialog only when an AlertDialog exists and the fragment is
        // showing as a dialog; when embedded, the view is left as it is.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);

            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // This re-runs on every layout pass, so size text changes made by the parent's
                    // observers also reach the dialog size.
                    adjustDialogSize(dialog);
                }
            });
        }
    }
}
