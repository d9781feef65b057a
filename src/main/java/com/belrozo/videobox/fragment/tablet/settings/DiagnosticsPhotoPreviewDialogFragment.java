/*
 * Shows the diagnostics photo preview as a pop-up window on top of DiagnosticsPhotoPreviewFragment
 * and passes results back to whoever opened it. showPhotoPreviewDialog stores the file list and
 * the result target in the arguments. onCreate registers the instance with FragmentResultHelper
 * under getFragmentResultTargetId. setTabletFragmentResult forwards each non-null result bundle
 * through the same helper. onCreateDialog and onViewCreated place the inherited view in a
 * DialogFactory window and keep that window sized as the layout changes.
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
import com.belrozo.videobox.fragment.DiagnosticsPhotoPreviewFragment;

import java.util.ArrayList;

import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.DialogFactory;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

/**
 * Diagnostics Photo Preview Dialog Fragment to display the diagnostics photo preview page as a dialog
 */
public class DiagnosticsPhotoPreviewDialogFragment extends DiagnosticsPhotoPreviewFragment {

    public static final String TAG = "DiagnosticsPhotoPreviewDialogFragment";

    /**
     * Argument key for the list of file paths shown in the preview.
     */
    private static final String STATE_FILE_LIST = "State_File_List";

    public static void showPhotoPreviewDialog(@Nullable FragmentManager fragmentManager,
            int currentFeature, ArrayList<String> args, @Nullable String targetFragmentResultKey) {
        // When shouldShow refuses TAG for this manager, the method returns and nothing is created
        // or committed.
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }

        DiagnosticsPhotoPreviewDialogFragment diagnosticDialog = new DiagnosticsPhotoPreviewDialogFragment();
        Bundle arguments = new Bundle();
        // If the list is null the key is left out entirely rather than stored as null, so readers
        // of the arguments see no list at all.
        if (args != null) {
            arguments.putStringArrayList(STATE_FILE_LIST, args);
        }
        // Stores the caller's result key together with currentFeature in the same bundle, which
        // must happen before setArguments hands the bundle to the fragment.
        FragmentResultHelper.putResultTarget(arguments, targetFragmentResultKey, currentFeature);

        diagnosticDialog.setArguments(arguments);
        // showNow commits synchronously, so the fragment is attached by the time the method
        // returns.
        diagnosticDialog.showNow(fragmentManager, TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the superclass onCreate has completed.
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    @Override
    public @NonNull Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogFactory.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the bottom padding is set. setPadding overwrites the other three sides with zero.
        view.setPadding(0, 0, 0,
                VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        // Both checks must pass. An embedded fragment, or a window that is not an AlertDialog,
        // keeps its view untouched and gets no resize listener.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);

            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Fires on each change to the view's bounds for as long as the view lives,
                    // always with the dialog captured at view creation.
                    DiagnosticsPhotoPreviewDialogFragment.this.adjustDialogSize(dialog);
                }
            });
        }
    }

    @Override
    public void setTabletFragmentResult(@Nullable Bundle newBundle) {
        super.setTabletFragmentResult(newBundle);
        // The superclass always sees the bundle, even when it is null. Only a non-null bundle is
        // forwarded to the registered result target.
        if (newBundle == null) {
            return;
        }
        FragmentResultHelper.sendResult(this, newBundle);
    }
}
