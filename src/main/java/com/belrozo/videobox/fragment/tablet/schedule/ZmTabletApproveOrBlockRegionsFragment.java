/*
 * Shows the approve-or-block regions editor as a tablet dialog and reports the chosen item back
 * through FragmentResultHelper. showRegionsDialog adds the fragment under its class-name tag with
 * the caller's arguments. finishWithItem returns a copy of those arguments plus the item, then
 * dismisses. selectCountries opens the dial-in country picker as a sibling dialog addressed to
 * this fragment's result target id, and the back key calls save() instead of closing the dialog.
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

import com.belrozo.videobox.confapp.meeting.ApproveOrBlockRegionsOptionParcelItem;
import com.belrozo.videobox.fragment.schedule.ZmBaseApproveOrBlockRegionsFragment;
import com.belrozo.videobox.fragment.schedule.ZmBaseSelectDialInCountryFragment;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.CalendarSupport;
import us.zoom.proguard.DialogFactory;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZmTabletApproveOrBlockRegionsFragment extends ZmBaseApproveOrBlockRegionsFragment {
    public static void showRegionsDialog(@Nullable FragmentManager fm, @NonNull Bundle args) {
        if (ZMDialogFragment.shouldShow(fm, getRegionsFragmentTag(), null)) {
            ZmTabletApproveOrBlockRegionsFragment fragment = new ZmTabletApproveOrBlockRegionsFragment();
            fragment.setArguments(args);
            fragment.showNow(fm, getRegionsFragmentTag());
        }

    }

    @Override
    public void finishWithItem(@Nullable ApproveOrBlockRegionsOptionParcelItem item) {
        // Nothing is sent if there are no arguments or the fragment is detached. The result is a
        // shallow copy of the launch arguments, so every key the launcher put in travels back next
        // to RESULT_SELECT_REGIONS_ITEM, and the item itself may be null.
        Bundle args = this.getArguments();
        if (args != null && this.isAdded()) {
            Bundle result = new Bundle(args);
            result.putParcelable("RESULT_SELECT_REGIONS_ITEM", item);
            FragmentResultHelper.sendResult(this, result);
            // The fragment dismisses itself only when shown as a dialog; in embedded use it stays
            // after sending.
            if (this.getShowsDialog()) {
                super.dismiss();
            }

        }
    }

    @Override
    public void selectCountries( ArrayList<ZmBaseSelectDialInCountryFragment.CountryItem> items, List<String> selectedCountryCodes) {
        if (this.isAdded()) {
            Bundle args = new Bundle();
            // The Bundle returned by the helper, not args, is the one filled below and handed to
            // the picker. It is built with this fragment's result target id, so the picker's
            // answer is addressed here.
            Bundle arg = CalendarSupport.fillResultArgs(args, this.getFragmentResultTargetId(), 1, true);
            ArrayList countries = new ArrayList();
            // A null list gives an empty country list; otherwise each item is copied into a new
            // list in its original order.
            if (items != null) {
                for(int i = 0; i < items.size(); ++i) {
                    ZmBaseSelectDialInCountryFragment.CountryItem country = items.get(i);
                    countries.add(country);
                }
            }

            arg.putParcelableArrayList("ARG_DIALIN_COUNTRIES", countries);
            ArrayList<String> selectedCountries = new ArrayList<>();
            // Null and empty selected codes both give an empty list, so the picker always receives
            // a non-null list.
            if (selectedCountryCodes != null && !selectedCountryCodes.isEmpty()) {
                selectedCountries.addAll(selectedCountryCodes);
            }

            arg.putStringArrayList("ARG_DIALIN_SELECT_COUNTRIES", selectedCountries);
            // Because it is shown on the parent manager, the picker sits beside this dialog rather
            // than inside it.
            ZmTabletSelectDialInCountryFragment.showDialInCountryDialog(this.getParentFragmentManager(), arg);
        }

    }

    public static final String getRegionsFragmentTag() {
        Class clazz = ZmTabletApproveOrBlockRegionsFragment.class;
        return clazz.getName();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = DialogFactory.createDialog(this.requireContext(), 0.7F);
        dialog.setCanceledOnTouchOutside(false);
        // Returning true for the back key consumes it, so the default handling does not cancel the
        // dialog and save() decides what happens. All other keys pass through.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dlg, int keyCode, KeyEvent event) {
                // 4 is the back key
                if (event.getKeyCode() == 4) {
                    ZmTabletApproveOrBlockRegionsFragment.this.save();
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
        // Only in dialog mode is the view moved into the AlertDialog, with padding at the bottom
        // only. adjustDialogSize then runs after every layout change, so the dialog follows the
        // size of its content.
        if (dialog instanceof AlertDialog && this.getShowsDialog()) {
            v.setPadding(0, 0, 0, this.requireContext().getResources().getDimensionPixelSize(AppResources.dimen.zm_margin_large_size));
            AlertDialog dialog2 = (AlertDialog)dialog;
            dialog2.setView(v);
            v.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    ZmTabletApproveOrBlockRegionsFragment.this.adjustDialogSize(dialog2);
                }
            });
        }

    }

}
