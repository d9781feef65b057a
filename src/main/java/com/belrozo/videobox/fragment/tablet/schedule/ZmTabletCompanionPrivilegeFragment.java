/*
 * Shows the companion privilege picker as a tablet dialog and returns the selected item through
 * FragmentResultHelper. showCompanionPrivilegeDialog adds the fragment under its class-name tag
 * with the caller's arguments. onPrivilegeSelected sends a copy of those arguments with the item
 * added, then dismisses. The back key goes to handleBackPress instead of cancelling the dialog.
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

import com.belrozo.videobox.confapp.meeting.CompanionPrivilegeItem;
import com.belrozo.videobox.fragment.schedule.ZmBaseCompanionPrivilegeFragment;

import us.zoom.proguard.DialogFactory;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZmTabletCompanionPrivilegeFragment extends ZmBaseCompanionPrivilegeFragment {
    /**
     * A fragment is created and shown only when shouldShow accepts the class-name tag.
     */
    public static void showCompanionPrivilegeDialog(@Nullable FragmentManager fm, @NonNull Bundle args) {
        if (ZMDialogFragment.shouldShow(fm, getCompanionPrivilegeFragmentTag(), null)) {
            ZmTabletCompanionPrivilegeFragment fragment = new ZmTabletCompanionPrivilegeFragment();
            fragment.setArguments(args);
            fragment.showNow(fm, getCompanionPrivilegeFragmentTag());
        }

    }

    @Override
    public void onPrivilegeSelected(@Nullable CompanionPrivilegeItem privilegeItem) {
        // The method stops silently when there are no arguments or the fragment is detached. The
        // shallow copy carries every launch key back together with
        // RESULT_SELECT_COMPANION_PRIVILEGE_ITEM, whose value may be null.
        Bundle args = this.getArguments();
        if (args != null && this.isAdded()) {
            Bundle result = new Bundle(args);
            result.putParcelable("RESULT_SELECT_COMPANION_PRIVILEGE_ITEM", privilegeItem);
            FragmentResultHelper.sendResult(this, result);
            // Dismissal is limited to dialog mode; an embedded instance stays after sending.
            if (this.getShowsDialog()) {
                super.dismiss();
            }

        }
    }

    /**
     * Returns the fully qualified class name, so each picker class has its own tag.
     */
    public static final String getCompanionPrivilegeFragmentTag() {
        Class clazz = ZmTabletCompanionPrivilegeFragment.class;
        return clazz.getName();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = DialogFactory.createDialog(this.requireContext(), 0.7F);
        dialog.setCanceledOnTouchOutside(false);
        // Consuming the back key after handleBackPress keeps the dialog from its default cancel.
        // All other keys fall through.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dlg, int keyCode, KeyEvent event) {
                // 4 is the back key
                if (event.getKeyCode() == 4) {
                    ZmTabletCompanionPrivilegeFragment.this.handleBackPress();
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
        // Only when shown as an AlertDialog does the view become its content with bottom padding.
        // From then on, every layout change resizes the dialog through adjustDialogSize.
        if (dialog instanceof AlertDialog && this.getShowsDialog()) {
            v.setPadding(0, 0, 0, this.requireContext().getResources().getDimensionPixelSize(AppResources.dimen.zm_margin_large_size));
            AlertDialog dialog2 = (AlertDialog)dialog;
            dialog2.setView(v);
            v.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    ZmTabletCompanionPrivilegeFragment.this.adjustDialogSize(dialog2);
                }
            });
        }

    }

}
