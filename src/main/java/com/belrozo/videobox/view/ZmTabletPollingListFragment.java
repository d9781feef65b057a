/*
 * Tablet version of the poll list screen, shown as a dialog fragment under its class-name tag.
 * show checks shouldShow and then shows the fragment at once with no arguments, and dismissDialog
 * finds it by the same tag to close it. onCreateDialog builds the dialog through DialogUtils,
 * keeps the soft keyboard hidden and blocks closing on an outside touch. onViewCreated then puts
 * the inflated tablet layout into the dialog.
 */
package com.belrozo.videobox.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.DialogUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZmTabletPollingListFragment extends ZmBasePollingListFragment {
    /**
     * show and dismissDialog both depend on this tag, so they must use the same string.
     */
    private static final String CLASS_TAG = ZmTabletPollingListFragment.class.getName();

    @LayoutRes
    @Override
    public int getLayoutId() {
        // This is the tablet layout resource for the list, which this class hands back in place of
        // any other layout.
        return AppResources.layout.zm_polling_lists_tablet;
    }

    /**
     * The body is empty, so starting the polling list does nothing extra here.
     */
    @Override
    public void onStartPollingList() {

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = DialogUtils.createDialog(requireContext(), 0.7F);
        Window window = dialog.getWindow();
        if (window != null) {
            // The soft keyboard stays hidden when the window first appears, even if a field in the
            // list takes focus.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        dialog.setCanceledOnTouchOutside(false);
        // setDialogKeyListener is the base class's hook for key handling on this dialog.
        setDialogKeyListener(dialog);
        return dialog;
    }

    /**
     * A null manager is ignored, and nothing happens unless the fragment under the tag is this
     * class.
     */
    public static void dismissDialog(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }

        Fragment flag = fragmentManager.findFragmentByTag(CLASS_TAG);
        if (flag instanceof ZmTabletPollingListFragment) {
            ((ZmTabletPollingListFragment) flag).dismiss();
        }
    }

    public static void show(@NonNull FragmentManager fragmentManager) {
        if (!ZMDialogFragment.shouldShow(fragmentManager, CLASS_TAG, null)) {
            return;
        }

        ZmTabletPollingListFragment fragment = new ZmTabletPollingListFragment();
        // No arguments bundle is set, unlike the question and result dialogs, and showNow commits
        // at once.
        fragment.showNow(fragmentManager, CLASS_TAG);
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
