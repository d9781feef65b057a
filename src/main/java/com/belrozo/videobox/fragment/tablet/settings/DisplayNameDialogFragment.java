/*
 * Shows the display name editor from DisplayNameFragment as a pop-up window and passes its result
 * to the caller. showDisplayNameDialog puts only the result target into the arguments.
 * onCreateDialog supplies a DialogFactory window, and onViewCreated moves the inherited view into
 * it and resizes it as the layout changes. setTabletFragmentResult forwards non-null result
 * bundles through FragmentResultHelper. This class has no onCreate override that registers it with
 * the helper.
 */
package com.belrozo.videobox.fragment.tablet.settings;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.DisplayNameFragment;

import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.DialogFactory;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class DisplayNameDialogFragment extends DisplayNameFragment {

    public static final String TAG = "DisplayNameDialogFragment";

    public static void showDisplayNameDialog(@Nullable FragmentManager fragmentManager,
            int currentFeature, @Nullable String targetFragmentResultKey) {
        // When shouldShow rejects TAG for this manager, the method returns before any fragment is
        // created.
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }

        DisplayNameDialogFragment displayNameDialogFragment = new DisplayNameDialogFragment();
        Bundle bundle = new Bundle();
        // The bundle holds nothing except the target written by putResultTarget, which pairs
        // targetFragmentResultKey with currentFeature.
        FragmentResultHelper.putResultTarget(bundle, targetFragmentResultKey, currentFeature);

        displayNameDialogFragment.setArguments(bundle);
        // Commits synchronously, so the fragment is attached when the method returns.
        displayNameDialogFragment.showNow(fragmentManager, TAG);
    }

    @Override
    public @NonNull Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogFactory.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The padding is read from the fragment's own context and applied only when that context
        // exists. With no context the view keeps its existing padding on every side.
        if (getContext() != null) {
            // When it runs, this call also zeroes the left, top and right padding.
            view.setPadding(0, 0, 0, getContext().getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_small_size));
        }

        Dialog dialog = getDialog();
        // Fails for an embedded fragment, whose getDialog is null, and for any window that is not
        // an AlertDialog. The view is then left untouched.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);

            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Called on each change to the view's bounds for the life of the view, using
                    // the dialog captured at view creation.
                    DisplayNameDialogFragment.this.adjustDialogSize(dialog);
                }
            });
        }
    }

    @Override
    public void setTabletFragmentResult(@Nullable Bundle newBundle) {
        super.setTabletFragmentResult(newBundle);
        // The superclass receives every bundle, including null, but only a non-null bundle is
        // passed to FragmentResultHelper.sendResult.
        if (newBundle == null) {
            return;
        }
        FragmentResultHelper.sendResult(this, newBundle);
    }
}
