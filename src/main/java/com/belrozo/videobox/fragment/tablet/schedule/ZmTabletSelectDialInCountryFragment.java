/*
 * Shows the dial-in country picker as a tablet dialog and returns the added and removed countries
 * on a copy of its launch arguments. showDialInCountryDialog attaches a new instance with the
 * caller's bundle; this helper uses show, so the fragment is added when the queued transaction
 * runs. Cancel clicks go through the static handleCancelRequest to cancelSelection, and the
 * btnCancel2 click also calls onKeyboardClosed. The dialog ignores outside taps, and an
 * AlertDialog gets the view, padding and a resize on every layout pass.
 */
package com.belrozo.videobox.fragment.tablet.schedule;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.schedule.ZmBaseSelectDialInCountryFragment;

import java.util.ArrayList;

import us.zoom.proguard.DialogFactory;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZmTabletSelectDialInCountryFragment extends ZmBaseSelectDialInCountryFragment {
    
    public static void showDialInCountryDialog(@Nullable FragmentManager fragmentManager, 
                                               @NonNull Bundle bundle) {
        // No instance is made when shouldShow returns false for the class-name tag.
        if (!ZMDialogFragment.shouldShow(
                fragmentManager, getFragmentTag(), null)) {
            return;
        }
        ZmTabletSelectDialInCountryFragment zmTabletSelectDialInCountryFragment = new ZmTabletSelectDialInCountryFragment();
        zmTabletSelectDialInCountryFragment.setArguments(bundle);
        // show queues the transaction instead of committing it at once, so the fragment is not yet
        // attached when this method returns.
        zmTabletSelectDialInCountryFragment.show(fragmentManager, getFragmentTag());
    }

    @Override
    public void returnDialInCountries(@Nullable ArrayList<String> addDialInCountries, 
            @Nullable ArrayList<String> minusDialInCountries) {

        Bundle args = getArguments();
        // Missing arguments or a detached fragment end the call with nothing reported and the
        // dialog left open.
        if (args == null) {
            return;
        }

        if (!isAdded()) {
            return;
        }

        // Both lists go into a copy of the arguments under separate keys. Either may be null and
        // is stored as null.
        Bundle resultObj = new Bundle(args);
        resultObj.putStringArrayList("RESULT_ARG_ADD_DIALIN_COUNTRIES", addDialInCountries);
        resultObj.putStringArrayList("RESULT_ARG_MINUS_DIALIN_COUNTRIES", minusDialInCountries);
        FragmentResultHelper.a(
                this,
                resultObj);
        // Dismisses after reporting, with no dialog-mode check.
        dismiss();
    }

    @Override
    public int getLayoutResId() {
        // Supplies the tablet layout for the base class to inflate.
        return AppResources.layout.zm_new_select_dialin_country;
    }

    @NonNull
    public static final String getFragmentTag() {
        return ZmTabletSelectDialInCountryFragment.class.getName();
    }

    @Override
    public void setupCancelClickListener() {
        // With no cancel view there is nothing to attach, so cancel then works only through other
        // paths.
        if (cancelView == null) {
            return;
        }
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes through the static helper, which calls cancelSelection on this instance.
                handleCancelRequest(ZmTabletSelectDialInCountryFragment.this);
            }
        });
    }

    public static void handleCancelRequest(ZmTabletSelectDialInCountryFragment zmAbsSelectDialInCountryFragment) {
        zmAbsSelectDialInCountryFragment.cancelSelection();
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for every click. btnCancel2 additionally calls
        // onKeyboardClosed.
        super.onClick(v);
        if (v.getId() == AppResources.ids.btnCancel2) {
            onKeyboardClosed();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = DialogFactory.a(requireContext(), 0.7f);
        // Taps outside do not cancel the dialog; no key listener is set.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        if (!(dialog instanceof AlertDialog)) return;
        if (getShowsDialog()) {
            // Bottom padding uses the large-margin dimension, applied only for an AlertDialog in
            // dialog mode.
            view.setPadding(0, 0, 0, requireContext().getResources().getDimensionPixelSize(AppResources.dimen.zm_margin_large_size));

            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);

            // Each layout pass calls adjustDialogSize so the dialog keeps pace with its content.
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
