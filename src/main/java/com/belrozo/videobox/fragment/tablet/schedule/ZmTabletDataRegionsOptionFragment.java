/*
 * Shows the data-region picker as a tablet dialog and sends the chosen item back on a copy of the
 * launch arguments. showDataRegionsOptionDialog creates the fragment with the caller's bundle as
 * its arguments. onCreateDialog builds a dialog that ignores outside taps and sends the back key
 * to handleBackPress. onViewCreated places the view in an AlertDialog and resizes it on layout
 * changes. onDataRegionsSelected adds the pick to the copied arguments, passes them to
 * FragmentResultHelper.a and closes the dialog.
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

import com.belrozo.videobox.confapp.meeting.DataRegionsParcelItem;
import com.belrozo.videobox.fragment.schedule.ZmBaseDataRegionsOptionFragment;

import us.zoom.proguard.DialogFactory;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZmTabletDataRegionsOptionFragment extends ZmBaseDataRegionsOptionFragment {
    
    /**
     * The tag is the class name, so every instance shares one tag. When
     * ZMDialogFragment.shouldShow returns false for that manager and tag, no fragment is created.
     * showNow commits the transaction at once rather than queueing it.
     */
    public static void showDataRegionsOptionDialog(@Nullable FragmentManager fragmentManager, 
                                                    @NonNull Bundle bundle) {
        if (!ZMDialogFragment.shouldShow(
                fragmentManager, getFragmentTag(), null)) {
            return;
        }
        ZmTabletDataRegionsOptionFragment zmTabletDataRegionsOptionFragment = new ZmTabletDataRegionsOptionFragment();
        zmTabletDataRegionsOptionFragment.setArguments(bundle);
        zmTabletDataRegionsOptionFragment.showNow(fragmentManager, getFragmentTag());
    }

    @Override
    public void onDataRegionsSelected(@NonNull DataRegionsParcelItem dataRegionsParcelItem) {
        // With no arguments, or once the fragment is detached, the selection is dropped and the
        // dialog stays open.
        Bundle resultArgs = getArguments();
        if (resultArgs == null || !isAdded()) {
            return;
        }
        // Builds a new Bundle from the arguments, so the caller's keys come back with the result
        // and the fragment's own arguments are not changed by the put below.
        Bundle result = new Bundle(resultArgs);
        result.putParcelable("RESULT_SELECT_DATA_REGIONS_ITEM", dataRegionsParcelItem);
        FragmentResultHelper.a(this, result);
        // Closes only in dialog mode; when the fragment is embedded in a layout, it stays in place
        // after reporting.
        if (getShowsDialog()) {
            super.dismiss();
        }
    }

    @NonNull
    public static final String getFragmentTag() {
        return ZmTabletDataRegionsOptionFragment.class.getName();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = DialogFactory.a(requireContext(), 0.7f);
        // A tap outside the dialog does not cancel it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Both the down and the up event of the back key return true, so the dialog's own
                // back handling never sees them. handleBackPress runs once per press, on the up
                // event. Other keys return false and keep their default handling.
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
        // The padding, view placement and resize hook apply only to an AlertDialog. With any other
        // dialog, or none, the base setup from super is left as it is.
        if (!(dialog instanceof AlertDialog)) return;

        if (getShowsDialog()) {
            // The large-margin dimension is added as bottom padding; left, top and right padding
            // are set to zero.
            view.setPadding(0, 0, 0, requireContext().getResources().getDimensionPixelSize(AppResources.dimen.zm_margin_large_size));

            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);

            // adjustDialogSize runs after every layout pass of the view, so the dialog size is
            // recomputed whenever the content is laid out again.
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left,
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
