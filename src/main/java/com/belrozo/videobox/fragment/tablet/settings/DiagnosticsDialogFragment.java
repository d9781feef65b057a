/*
 * Shows the diagnostics page in a pop-up window by reusing the content of DiagnosticsFragment. The
 * static show method builds the argument bundle and commits the fragment under TAG. onCreate
 * registers the instance with FragmentResultHelper, and onCreateDialog gets the window from
 * DialogFactory. onViewCreated then moves the inherited view into that window and resizes the
 * window whenever the view's layout changes.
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
import com.belrozo.videobox.fragment.DiagnosticsFragment;

import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.DialogFactory;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

/**
 * Diagnostics Dialog Fragment to display the diagnostics page as a dialog
 */
public class DiagnosticsDialogFragment extends DiagnosticsFragment {

    public static final String TAG = "DiagnosticsDialogFragment";

    /**
     * When ZMDialogFragment.shouldShow rejects this manager for TAG, the method returns before
     * creating anything. The same TAG is later passed to showNow, so the check and the added
     * fragment use one key.
     */
    public static void showDiagnosticsDialog(@Nullable FragmentManager fragmentManager, int currentFeature) {
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }

        DiagnosticsDialogFragment diagnosticDialog = new DiagnosticsDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("feature", currentFeature);
        // From this entry point "type" is always -1, and "feature" always holds the caller's
        // current feature.
        bundle.putInt("type", -1);

        diagnosticDialog.setArguments(bundle);
        // showNow commits the transaction at once rather than posting it, so the fragment is
        // already in the manager when this method returns.
        diagnosticDialog.showNow(fragmentManager, TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens after super.onCreate has finished. It uses the id returned by
        // getFragmentResultTargetId.
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    @Override
    public @NonNull Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogFactory.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setPadding replaces all four sides, so any left, top or right padding from the layout
        // becomes zero and only the bottom gets the small padding dimension.
        view.setPadding(0, 0, 0,
                VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is embedded rather than shown as a dialog. The
        // instanceof test rejects that null and any non-AlertDialog window, and in those cases the
        // view is left where the base class placed it.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);

            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // The dialog captured here is the one that existed at view creation. The
                    // listener is never removed, so every later change to the view's bounds
                    // resizes that same window.
                    DiagnosticsDialogFragment.this.adjustDialogSize(dialog);
                }
            });
        }
    }
}
