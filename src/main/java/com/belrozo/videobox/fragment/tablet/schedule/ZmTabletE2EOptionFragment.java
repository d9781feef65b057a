/*
 * Shows the end-to-end encryption choice as a tablet dialog and reports the chosen boolean through
 * a copy of its launch arguments. showE2EOptionDialog attaches a new instance with the caller's
 * bundle as its arguments. onCreateDialog blocks outside taps and sends the back key to
 * handleBackPress. onViewCreated moves the view into the AlertDialog and resizes it on layout.
 * onE2ESelected writes the choice, passes the bundle to FragmentResultHelper.a and dismisses in
 * dialog mode.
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

import com.belrozo.videobox.fragment.schedule.ZmBaseE2EOptionFragment;

import us.zoom.proguard.DialogFactory;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZmTabletE2EOptionFragment extends ZmBaseE2EOptionFragment {

    @NonNull
    public static final String getFragmentTag() {
        // The class name serves as the tag for both the shouldShow check and showNow, so a second
        // request finds the same tag.
        return ZmTabletE2EOptionFragment.class.getName();
    }

    public static void showE2EOptionDialog(@Nullable FragmentManager fragmentManager, 
                                              @NonNull Bundle bundle) {
        // When shouldShow returns false, nothing is created or attached; otherwise showNow adds
        // the fragment before this method returns.
        if (!ZMDialogFragment.shouldShow(
                fragmentManager, getFragmentTag(), null)) {
            return;
        }
        ZmTabletE2EOptionFragment fragment = new ZmTabletE2EOptionFragment();
        fragment.setArguments(bundle);
        fragment.showNow(fragmentManager, getFragmentTag());
    }

    @Override
    public void onE2ESelected(boolean selectedType) {
        // A missing argument bundle or a detached fragment drops the choice silently, leaving the
        // dialog open.
        Bundle resultArgs = getArguments();
        if (resultArgs == null || !isAdded()) {
            return;
        }
        // The copy keeps every key the caller launched with, and the boolean is stored under
        // ARG_SELECT_E2E_RESULT_TYPE. The original arguments are left untouched.
        Bundle result = new Bundle(resultArgs);
        result.putBoolean("ARG_SELECT_E2E_RESULT_TYPE", selectedType);
        FragmentResultHelper.a(this, result);
        // When the fragment is embedded rather than shown as a dialog, it is not dismissed here.
        if (getShowsDialog()) {
            this.dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = DialogFactory.a(requireContext(), 0.7f);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for both back-key events consumes the press. The action runs only
                // on the up event, so one press calls handleBackPress once, not twice.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        handleBackPress();
                    }
                    return true;
                }
                return false;
            }
        });
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        // Everything below needs an AlertDialog, because setView is called on it.
        if (!(dialog instanceof AlertDialog)) return;
        if (getShowsDialog()) {
            // Only bottom padding is added, taken from the large-margin dimension.
            view.setPadding(0, 0, 0, requireContext().getResources().getDimensionPixelSize(AppResources.dimen.zm_margin_large_size));

            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);

            // Each layout pass calls adjustDialogSize, so the dialog is sized again whenever its
            // content is laid out again.
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v,
                                           int left,
                                           int top,
                                           int right,
                                           int bottom,
                                           int oldLeft,
                                           int oldTop,
                                           int oldRight,
                                           int oldBottom) {
                    adjustDialogSize(dialog);
                }
            });
        }


    }
}
