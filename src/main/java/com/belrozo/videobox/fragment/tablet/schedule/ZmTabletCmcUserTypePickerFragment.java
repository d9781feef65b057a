/*
 * Shows the user-type picker as a tablet dialog and returns the chosen type through
 * FragmentResultHelper. showCmcUserTypePicker adds the fragment with the caller's arguments under
 * its class-name tag. finishWithUserType sends a copy of those arguments with the chosen int
 * added, then dismisses. The back key is routed to handleBackPress.
 */
package com.belrozo.videobox.fragment.tablet.schedule;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.schedule.ZmBaseCmcUserTypePickerFragment;

import us.zoom.proguard.DialogFactory;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZmTabletCmcUserTypePickerFragment extends ZmBaseCmcUserTypePickerFragment {
    /**
     * The class name is the tag for both the duplicate check and showNow.
     */
    public static final String getCmcUserTypeFragmentTag() {
        Class clazz = ZmTabletCmcUserTypePickerFragment.class;
        return clazz.getName();
    }

    /**
     * When shouldShow rejects the tag, no fragment is created.
     */
    public static void showCmcUserTypePicker(@Nullable FragmentManager fm, @NonNull Bundle args) {
        if (ZMDialogFragment.shouldShow(fm, getCmcUserTypeFragmentTag(), null)) {
            ZmTabletCmcUserTypePickerFragment fragment = new ZmTabletCmcUserTypePickerFragment();
            fragment.setArguments(args);
            fragment.showNow(fm, getCmcUserTypeFragmentTag());
        }

    }

    @Override
    public void finishWithUserType(int type) {
        // No result is sent without arguments or while detached. The result is a shallow copy of
        // the launch arguments plus RESULT_SELECT_CMC_USER_TYPE, so the receiver also gets back
        // every key it sent.
        Bundle args = this.getArguments();
        if (args != null && this.isAdded()) {
            Bundle result = new Bundle(args);
            result.putInt("RESULT_SELECT_CMC_USER_TYPE", type);
            FragmentResultHelper.sendResult(this, result);
            // Only a fragment shown as a dialog dismisses itself here.
            if (this.getShowsDialog()) {
                super.dismiss();
            }

        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = DialogFactory.createDialog(this.requireContext(), 0.7F);
        dialog.setCanceledOnTouchOutside(false);
        // The back key is consumed after handleBackPress, so default cancel handling does not
        // close the dialog. Any other key returns false.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dlg, int keyCode, KeyEvent event) {
                // 4 is the back key
                if (event.getKeyCode() == 4) {
                    ZmTabletCmcUserTypePickerFragment.this.handleBackPress();
                    return true;
                } else {
                    return false;
                }
            }
        });
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        Dialog dialog = this.getDialog();
        // The view is moved into the AlertDialog only in dialog mode, with bottom padding, and
        // adjustDialogSize runs after every layout change.
        if (dialog instanceof AlertDialog && this.getShowsDialog()) {
            v.setPadding(0, 0, 0, this.requireContext().getResources().getDimensionPixelSize(AppResources.dimen.zm_margin_large_size));
            AlertDialog dialog2 = (AlertDialog)dialog;
            dialog2.setView(v);
            v.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    ZmTabletCmcUserTypePickerFragment.this.adjustDialogSize(dialog2);
                }
            });
        }

    }

}
