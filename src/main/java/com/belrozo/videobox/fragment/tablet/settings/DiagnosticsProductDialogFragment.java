/*
 * Shows the product type chooser from DiagnosticsProductTypeFragment as a pop-up window that
 * returns its choice to the caller. showProductDialog stores the feature and the result target in
 * the arguments. onCreate registers the fragment with FragmentResultHelper, and
 * setTabletFragmentResult forwards each non-null result through it. The window comes from
 * DialogFactory, and onViewCreated moves the inherited view into it and keeps it sized to the
 * content.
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
import com.belrozo.videobox.fragment.DiagnosticsProductTypeFragment;

import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.DialogFactory;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

/**
 * Diagnostics Product Dialog Fragment to display the {@link DiagnosticsProductTypeFragment} as a dialog
 */
public class DiagnosticsProductDialogFragment extends DiagnosticsProductTypeFragment {

    public static final String TAG = "DiagnosticsProductDialogFragment";

    /**
     * Argument key for the feature the product choice applies to.
     */
    private static final String STATE_FEATURE = "State_Feature";

    public static void showProductDialog(@Nullable FragmentManager fragmentManager,
            int currentFeature, int feature, @Nullable String targetFragmentResultKey) {
        // When shouldShow rejects TAG for this manager, the method returns without building or
        // committing a fragment.
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }

        DiagnosticsProductDialogFragment diagnosticDialog = new DiagnosticsProductDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(STATE_FEATURE, feature);
        // Records the caller's result key with currentFeature. The feature stored above is a
        // separate value and may differ from currentFeature.
        FragmentResultHelper.putResultTarget(bundle, targetFragmentResultKey, currentFeature);

        diagnosticDialog.setArguments(bundle);
        // showNow commits at once, so the fragment is already in the manager afterwards.
        diagnosticDialog.showNow(fragmentManager, TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id comes from getFragmentResultTargetId, and registration follows the completed
        // superclass onCreate.
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    @Override
    public @NonNull Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogFactory.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setPadding covers all four sides, so only the bottom keeps any padding, and it is the
        // small padding dimension.
        view.setPadding(0, 0, 0,
                VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        // getDialog is null for an embedded fragment. In that case, and for any window that is not
        // an AlertDialog, the view is not moved and no resize listener is attached.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);

            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Runs on each change to the view's bounds with the dialog captured at view
                    // creation, because the listener is never removed.
                    DiagnosticsProductDialogFragment.this.adjustDialogSize(dialog);
                }
            });
        }
    }

    @Override
    public void setTabletFragmentResult(@Nullable Bundle newBundle) {
        super.setTabletFragmentResult(newBundle);
        // The superclass always runs first, but only a non-null bundle is forwarded to the
        // registered result target.
        if (newBundle == null) {
            return;
        }
        FragmentResultHelper.sendResult(this, newBundle);
    }
}
