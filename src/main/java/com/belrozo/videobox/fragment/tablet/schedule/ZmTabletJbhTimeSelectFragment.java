/*
 * Shows the join-before-host time picker as a tablet dialog and returns the picked minutes value
 * and a flag on a copy of its launch arguments. showJbhTimeSelectDialog attaches a new instance
 * keyed by the class name. onCreateDialog ignores outside taps and sends the back key to
 * onBackPressed. onViewCreated places the view in an AlertDialog and resizes it on layout changes.
 * onJbhTimeSelected fills the result, passes it to FragmentResultHelper.a and dismisses in dialog
 * mode.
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

import com.belrozo.videobox.fragment.schedule.ZmBaseJbhTimeSelectFragment;

import us.zoom.proguard.DialogFactory;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZmTabletJbhTimeSelectFragment extends ZmBaseJbhTimeSelectFragment {
    @NonNull
    public static final String getFragmentTag() {
        return ZmTabletJbhTimeSelectFragment.class.getName();
    }

    public static void showJbhTimeSelectDialog(@Nullable FragmentManager fragmentManager, 
                                                  @NonNull Bundle bundle) {
        // If shouldShow returns false for this tag, the request is ignored and no new fragment is
        // made.
        if (!ZMDialogFragment.shouldShow(fragmentManager, getFragmentTag(), null)) {
            return;
        }
        ZmTabletJbhTimeSelectFragment zmTabletJbhTimeSelectFragment = new ZmTabletJbhTimeSelectFragment();
        zmTabletJbhTimeSelectFragment.setArguments(bundle);
        // showNow commits right away, so the fragment is attached when this call returns.
        zmTabletJbhTimeSelectFragment.showNow(fragmentManager, getFragmentTag());
    }

    @Override
    public void onJbhTimeSelected(int iSelectedTime, boolean isSameWithDefaultJbhTime) {
        // The result is built only when arguments exist and the fragment is still added; otherwise
        // the pick is discarded.
        Bundle resultArgs = getArguments();
        if (resultArgs == null || !isAdded()) {
            return;
        }
        // The copied bundle carries the caller's launch keys back. It gets the time under
        // selected_jbh_time and the flag isSameWithDefaultJbhTime under selected_jbh_status.
        Bundle result = new Bundle(resultArgs);
        result.putInt("selected_jbh_time", iSelectedTime);
        result.putBoolean("selected_jbh_status", isSameWithDefaultJbhTime);
        FragmentResultHelper.a(this, result);
        // In dialog mode the dialog closes after reporting; when embedded, the fragment stays.
        if (getShowsDialog()) {
            super.dismiss();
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
                // Back-key events are consumed on both down and up so the dialog does not cancel
                // itself. onBackPressed runs on the up event only, which gives one call per press.
                // Other keys are not consumed.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        onBackPressed();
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
        // Without an AlertDialog the method stops after super, leaving the base view setup
        // unchanged.
        if (!(dialog instanceof AlertDialog)) return;
        if (getShowsDialog()) {
            // Bottom padding uses the large-margin dimension; the other three sides are set to
            // zero.
            view.setPadding(0, 0, 0, requireContext().getResources().getDimensionPixelSize(AppResources.dimen.zm_margin_large_size));

            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);

            // The listener calls adjustDialogSize after every layout of the view, keeping the
            // dialog matched to its content.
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
