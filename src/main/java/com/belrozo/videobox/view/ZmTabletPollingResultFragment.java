/*
 * Tablet version of the poll result screen, shown as a dialog fragment under its class-name tag.
 * show stops if a fragment already sits under the tag or shouldShow says no. Otherwise it stores
 * the IS_FINISH_ACTIVITY flag in the arguments and shows the fragment at once. onCreateDialog
 * builds the dialog through DialogUtils and blocks closing on an outside touch. onStart makes the
 * result list wrap its height, and onViewCreated puts the view into the dialog.
 */
package com.belrozo.videobox.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.DialogUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZmTabletPollingResultFragment extends ZmBasePollingResultFragment {

    /**
     * show, dismissDialog and the duplicate check in show all look up the fragment by this tag.
     */
    private static final String CLASS_TAG = ZmTabletPollingResultFragment.class.getName();

    public static void show(@NonNull FragmentManager fragmentManager, boolean isFinishActivity) {
        // Unlike the other tablet polling dialogs, a second call returns here if any fragment is
        // already under the tag, before shouldShow is asked.
        Fragment flag = fragmentManager.findFragmentByTag(CLASS_TAG);
        if (flag != null) {
            return;
        }

        if (!ZMDialogFragment.shouldShow(fragmentManager, CLASS_TAG, null)) {
            return;
        }

        ZmTabletPollingResultFragment fragment = new ZmTabletPollingResultFragment();
        Bundle bundle = new Bundle();
        // The flag is stored only in the arguments, and this class never reads it back itself.
        bundle.putBoolean("IS_FINISH_ACTIVITY", isFinishActivity);
        fragment.setArguments(bundle);
        fragment.showNow(fragmentManager, CLASS_TAG);
    }

    public static void dismissDialog(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }

        Fragment flag = fragmentManager.findFragmentByTag(CLASS_TAG);
        if (flag instanceof ZmTabletPollingResultFragment) {
            ((ZmTabletPollingResultFragment) flag).dismiss();
        }
    }

    @Override
    public int getLayoutResId() {
        // This is the result layout resource, which this class hands back as its layout.
        return AppResources.layout.zm_polling_result_fragment;
    }

    /**
     * The body is empty, so layout refresh requests change nothing here.
     */
    @Override
    public void refreshViewsLayout() {

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = DialogUtils.createDialog(requireContext(), 0.7F);
        dialog.setCanceledOnTouchOutside(false);
        // setBackKeyListener is the base class's hook, attached before the dialog is returned.
        setBackKeyListener(dialog);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The method returns early when the base class's pollRecyclerView field is null, so its
        // layout params are never read from a missing view.
        if (pollRecyclerView == null) {
            return;
        }

        // Let the list height wrap its content within its constraints.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) pollRecyclerView.getLayoutParams();
        // The cast assumes the list's parent is a ConstraintLayout, and setLayoutParams applies
        // the changed params again so the next layout pass uses them.
        layoutParams.matchConstraintDefaultHeight = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_WRAP;
        pollRecyclerView.setLayoutParams(layoutParams);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        // The view is put into the dialog only when it is an AlertDialog shown as a dialog.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
        }
    }
}
