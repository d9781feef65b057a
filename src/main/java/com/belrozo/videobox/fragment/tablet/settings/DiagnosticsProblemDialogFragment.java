/*
 * Shows the diagnostics problem page as a pop-up window built on DiagnosticsProblemFragment and
 * sends its results back to the caller. showProblemDialog puts the selected feature, the reason
 * type and the result target into the arguments. onCreate registers the fragment with
 * FragmentResultHelper, and setTabletFragmentResult forwards non-null results through that helper.
 * onCreateDialog supplies a DialogFactory window, and onViewCreated moves the inherited view into
 * it and resizes it as the layout changes.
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
import com.belrozo.videobox.fragment.DiagnosticsProblemFragment;

import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.DialogFactory;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

/**
 * Diagnostics Problem Dialog Fragment to display the diagnostics problem page as a dialog
 */
public class DiagnosticsProblemDialogFragment extends DiagnosticsProblemFragment {

    public static final String TAG = "DiagnosticsProblemDialogFragment";

    /**
     * Argument key for the reason type passed in by the caller.
     */
    private static final String STATE_REASON_TYPE = "State_Reason_Type";
    /**
     * Argument key for the feature being reported. This value is separate from currentFeature,
     * which goes only into the result target.
     */
    private static final String STATE_FEATURE = "State_Feature";

    public static void showProblemDialog(@Nullable FragmentManager fragmentManager,
            int currentFeature, int feature, int reasonType, @Nullable String targetFragmentResultKey) {
        // When shouldShow rejects this manager and TAG, nothing is created.
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }

        DiagnosticsProblemDialogFragment diagnosticDialog = new DiagnosticsProblemDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(STATE_FEATURE, feature);
        bundle.putInt(STATE_REASON_TYPE, reasonType);
        // The two feature values end up in different places: feature is stored under
        // STATE_FEATURE, while currentFeature is paired with targetFragmentResultKey by
        // putResultTarget. For example, feature 3 with currentFeature 1 stores 3 under
        // STATE_FEATURE and passes 1 to the helper.
        FragmentResultHelper.putResultTarget(bundle, targetFragmentResultKey, currentFeature);

        diagnosticDialog.setArguments(bundle);
        // The fragment is committed synchronously under the same TAG that shouldShow checked.
        diagnosticDialog.showNow(fragmentManager, TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this instance with the id from getFragmentResultTargetId, after the superclass
        // has finished its own onCreate.
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    @Override
    public @NonNull Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogFactory.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The three sides other than the bottom are reset to zero by this call.
        view.setPadding(0, 0, 0,
                VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        // Both conditions fail when the fragment is embedded, because getDialog is then null. The
        // view then keeps its normal parent and no listener is attached.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);

            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // The listener is never removed, so each later change to the view's bounds
                    // calls adjustDialogSize on the dialog captured at view creation.
                    DiagnosticsProblemDialogFragment.this.adjustDialogSize(dialog);
                }
            });
        }
    }

    @Override
    public void setTabletFragmentResult(@Nullable Bundle newBundle) {
        super.setTabletFragmentResult(newBundle);
        // A null bundle still reaches the superclass but is not sent through FragmentResultHelper.
        if (newBundle == null) {
            return;
        }
        FragmentResultHelper.sendResult(this, newBundle);
    }
}
