/*
 * Tablet version of the polling question screen, shown as a dialog fragment and found again by its
 * class-name tag. The static show method puts the question index into the arguments and shows the
 * fragment at once, and dismissDialog looks it up under the same tag to close it. onCreateDialog
 * builds the dialog through DialogUtils and turns off closing on an outside touch. onStart then
 * lets the window use the input method, and onViewCreated puts the fragment's view into the
 * dialog.
 */
package com.belrozo.videobox.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.DialogUtils;
import us.zoom.proguard.Logger2;
import us.zoom.uicommon.fragment.ZMDialogFragment;

public class ZmTabletPollingFragment extends ZmBasePollingFragment {

    /**
     * show adds the fragment under this tag and dismissDialog looks it up with it, so both must
     * use the same string.
     */
    private static final String CLASS_TAG = ZmTabletPollingFragment.class.getName();

    /**
     * Shows the question dialog for index.index, passed as ARG_POLLING_QUESTION_INDEX.
     * Does nothing when shouldShow rejects CLASS_TAG.
     */
    public static void show(@NonNull FragmentManager fragmentManager, @NonNull PollingIndex index) {
        if (!ZMDialogFragment.shouldShow(fragmentManager, CLASS_TAG, null)) {
            return;
        }

        ZmTabletPollingFragment fragment = new ZmTabletPollingFragment();
        Bundle data = new Bundle();
        data.putInt("ARG_POLLING_QUESTION_INDEX", index.index);
        fragment.setArguments(data);
        // showNow commits at once, so the fragment can be found under CLASS_TAG as soon as show
        // returns, and dismissDialog can see it straight away.
        fragment.showNow(fragmentManager, CLASS_TAG);
    }

    /**
     * A null manager is ignored, and the instanceof check makes this a no-op when nothing, or a
     * fragment of another type, sits under the tag.
     */
    public static void dismissDialog(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }

        Fragment flag = fragmentManager.findFragmentByTag(CLASS_TAG);
        if (flag instanceof ZmTabletPollingFragment) {
            ((ZmTabletPollingFragment) flag).dismiss();
        }
    }

    /**
     * The body is empty, so calls to refreshViews have no effect in this tablet dialog.
     */
    @Override
    public void refreshViews() {

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog comes from the DialogUtils helper with the factor 0.7F and not from a layout,
        // and the fragment's view is put into it later in onViewCreated.
        Dialog dialog = DialogUtils.createDialog(requireContext(), 0.7F);
        dialog.setCanceledOnTouchOutside(false);
        // attachKeyListener is the base class's hook for key events on this dialog.
        attachKeyListener(dialog);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog, and getWindow can be null
        // too, so both checks guard the flag change.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Logger2.log(CLASS_TAG, "onStart: 1111");
            Window window = dialog.getWindow();
            if (window != null) {
                // Let the dialog window interact with the input method.
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        // The view is set only on an AlertDialog, and only while the fragment shows as a dialog;
        // any other dialog type keeps its own content.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
        }
    }
}
