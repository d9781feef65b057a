/*
 * Presents the country code list as a tablet dialog and forwards the chosen code to the fragment
 * that asked for it. show packs the result target, the list of supported codes and a SIP flag into
 * the arguments. setupClickListener ties the close button to onCloseClick. setTabletFragmentResult
 * sends each non-null result through FragmentResultHelper but leaves the dialog open.
 * onViewCreated places the view in the AlertDialog and resizes it when its layout changes.
 */
package com.belrozo.videobox.fragment.tablet.settings;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.CountryCodeItem;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.SelectCountryCodeFragment;

import java.util.ArrayList;

import us.zoom.proguard.DialogFactory;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class SelectCountryCodeDialogFragment extends SelectCountryCodeFragment {
    public static final String TAG = "SelectCountryCodeDialogFragment";

    /**
     * Must stay public with no parameters so the framework can re-create the fragment from its
     * arguments.
     */
    public SelectCountryCodeDialogFragment() {
    }

    public static void show(@Nullable FragmentManager fragmentManager, @NonNull String srcTag, int requestCode,
                            ArrayList<CountryCodeItem> supportCountryCodes, boolean supportSip) {
        // Nothing happens when shouldShow declines. srcTag is declared non-null here because it
        // becomes part of the result target.
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            SelectCountryCodeDialogFragment fragment = new SelectCountryCodeDialogFragment();
            Bundle args = new Bundle();

            FragmentResultHelper.putResultTarget(args, srcTag, requestCode);
            // The list is stored as a Serializable, so its items travel with it whenever the
            // arguments are saved. A null list stores null under the key.
            args.putSerializable("supportCountryCodes", supportCountryCodes);
            // Both key strings must match exactly, case included, wherever they are read.
            args.putBoolean("supportSip", supportSip);
            fragment.setArguments(args);
            fragment.showNow(fragmentManager, TAG);
        }
    }

    /**
     * Replaces the parent's listener setup. Only the close button is wired, and only when the view
     * provided one, so a layout without it leaves this method doing nothing.
     */
    @Override
    public void setupClickListener() {
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelectCountryCodeDialogFragment.this.onCloseClick();
                }
            });
        }

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogFactory.createDialog(requireContext(), 0.7F);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_small_size));

        Dialog dialog = this.getDialog();
        // Embedded use, or a dialog that is not an AlertDialog, skips moving the view and leaves
        // only the padding.
        if (dialog instanceof AlertDialog && this.getShowsDialog()) {
            ((AlertDialog)dialog).setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Called on every change to the view's bounds, using the dialog captured
                    // above.
                    SelectCountryCodeDialogFragment.this.adjustDialogSize(dialog);
                }
            });
        }

    }

    @Override
    public void setTabletFragmentResult(@Nullable Bundle bundle) {
        // Null results are dropped. The parent's version is not called, and the dialog is not
        // dismissed here.
        if (bundle != null) {
            FragmentResultHelper.sendResult(this, bundle);
        }
    }
}
