/*
 * Shows the audio option editor as a tablet dialog and sends the chosen option back through
 * FragmentResultHelper. The caller's arguments arrive through showAudioOptionDialog, and
 * finishWithItem returns a copy of them with the item added before dismissing. selectCountries
 * opens the dial-in country picker beside this dialog, addressed to this fragment's result target
 * id, while the back key is routed to handleBackPress.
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

import com.belrozo.videobox.confapp.meeting.AudioOptionParcelItem;
import com.belrozo.videobox.fragment.schedule.ZmBaseAudioOptionFragment;
import com.belrozo.videobox.fragment.schedule.ZmBaseSelectDialInCountryFragment;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.CalendarSupport;
import us.zoom.proguard.DialogFactory;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZmTabletAudioOptionFragment extends ZmBaseAudioOptionFragment {
    public static void showAudioOptionDialog(@Nullable FragmentManager fm, @NonNull Bundle args) {
        if (ZMDialogFragment.shouldShow(fm, getAudioOptionFragmentTag(), null)) {
            ZmTabletAudioOptionFragment fragment = new ZmTabletAudioOptionFragment();
            fragment.setArguments(args);
            fragment.showNow(fm, getAudioOptionFragmentTag());
        }

    }

    @Override
    public void finishWithItem(@Nullable AudioOptionParcelItem item) {
        // Without arguments, or while detached, no result is sent. The launch arguments are copied
        // shallowly, so the receiver gets all original keys plus RESULT_SELECT_AUDIO_OPTION_ITEM,
        // which may hold null.
        Bundle args = this.getArguments();
        if (args != null && this.isAdded()) {
            Bundle result = new Bundle(args);
            result.putParcelable("RESULT_SELECT_AUDIO_OPTION_ITEM", item);
            FragmentResultHelper.sendResult(this, result);
            // Dismissal happens only in dialog mode, after the result has been sent.
            if (this.getShowsDialog()) {
                super.dismiss();
            }

        }
    }

    @Override
    public void selectCountries(@Nullable ArrayList<ZmBaseSelectDialInCountryFragment.CountryItem> items, @Nullable List<String> selectedCountryCodes) {
        if (this.isAdded()) {
            Bundle args = new Bundle();
            // The returned Bundle is the one filled and passed on. It carries this fragment's
            // result target id, so the country picker's result is routed back here.
            Bundle arg = CalendarSupport.fillResultArgs(args, this.getFragmentResultTargetId(), 1, true);
            ArrayList countries = new ArrayList();
            // Each country is copied in order into a new list; a null input leaves the list empty.
            if (items != null) {
                for(int i = 0; i < items.size(); ++i) {
                    ZmBaseSelectDialInCountryFragment.CountryItem item = items.get(i);
                    countries.add(item);
                }
            }

            arg.putParcelableArrayList("ARG_DIALIN_COUNTRIES", countries);
            ArrayList<String> selectedCountries = new ArrayList<>();
            // Selected codes are copied only when present, so null or empty input becomes an
            // empty, non-null list.
            if (selectedCountryCodes != null && !selectedCountryCodes.isEmpty()) {
                selectedCountries.addAll(selectedCountryCodes);
            }

            arg.putStringArrayList("ARG_DIALIN_SELECT_COUNTRIES", selectedCountries);
            // The picker goes on the parent manager, alongside this dialog.
            ZmTabletSelectDialInCountryFragment.showDialInCountryDialog(this.getParentFragmentManager(), arg);
        }

    }

    public static final String getAudioOptionFragmentTag() {
        Class clazz = ZmTabletAudioOptionFragment.class;
        return clazz.getName();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = DialogFactory.createDialog(this.requireContext(), 0.7F);
        dialog.setCanceledOnTouchOutside(false);
        // The back key is consumed after handleBackPress runs, so the dialog never takes its
        // default cancel path. Other keys are left to normal handling.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dlg, int keyCode, KeyEvent event) {
                // 4 is the back key
                if (event.getKeyCode() == 4) {
                    ZmTabletAudioOptionFragment.this.handleBackPress();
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
        // In dialog mode the view becomes the AlertDialog's content with bottom padding, and every
        // later layout change calls adjustDialogSize again.
        if (dialog instanceof AlertDialog && this.getShowsDialog()) {
            v.setPadding(0, 0, 0, this.requireContext().getResources().getDimensionPixelSize(AppResources.dimen.zm_margin_large_size));
            AlertDialog dialog2 = (AlertDialog)dialog;
            dialog2.setView(v);
            v.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    ZmTabletAudioOptionFragment.this.adjustDialogSize(dialog2);
                }
            });
        }

    }
}
