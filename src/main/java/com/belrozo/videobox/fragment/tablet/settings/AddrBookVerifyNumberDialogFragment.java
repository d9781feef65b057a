/*
 * Wraps the verify-number screen in a dialog and forwards its result through the fragment result
 * helper. show() passes in the country code and phone number together with the result target.
 * onViewCreated pads the view, and for an AlertDialog moves the view into it and re-sizes it on
 * layout changes. setTabletFragmentResult passes any non-null result bundle on to sendResult.
 */
package com.belrozo.videobox.fragment.tablet.settings;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.AddrBookVerifyNumberFragment;

import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.DialogFactory;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class AddrBookVerifyNumberDialogFragment extends AddrBookVerifyNumberFragment {

    /**
     * The fixed tag is shared by the shouldShow check and showNow.
     */
    public static final String TAG = "AddrBookVerifyNumberDialogFragment";

    @Override
    public @NonNull Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogFactory.createDialog(requireContext(), 0.7F);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The padding is taken from the application's resources and set before the dialog check,
        // so it applies whether or not the fragment is shown as a dialog.
        VideoBoxApplication videoBoxApplication = VideoBoxApplication.getNonNullInstance();
        int paddingBottom =
                videoBoxApplication.getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_small_size);
        view.setPadding(0, 0, 0, paddingBottom);

        Dialog dialog = getDialog();
        // The view is moved into the dialog only for an AlertDialog shown as a dialog.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(
                        View v,
                        int left,
                        int top,
                        int right,
                        int bottom,
                        int oldLeft,
                        int oldTop,
                        int oldRight,
                        int oldBottom
                ) {
                    // adjustDialogSize is called after every layout pass so later size changes
                    // reach the dialog.
                    adjustDialogSize(dialog);
                }
            });
        }

    }

    @Override
    public void setTabletFragmentResult(@Nullable Bundle result) {
        // A null result is ignored and nothing is sent.
        if (result == null) {
            return;
        }

        FragmentResultHelper.sendResult(this, result);
    }

    public static void show(
            @Nullable FragmentManager fragmentManager,
            String iCountryCode,
            String myNormalPhoneNo,
            int requestCode,
            String requestKey
    ) {
        // When shouldShow returns false, no fragment is built and the number values are not used.
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }

        AddrBookVerifyNumberDialogFragment fragment = new AddrBookVerifyNumberDialogFragment();

        Bundle args = new Bundle();
        // The country code and phone number are stored under fixed keys. Either may be null, since
        // the parameters carry no non-null annotation.
        args.putString("countryCode", iCountryCode);
        args.putString("phoneNumber", myNormalPhoneNo);
        // The result target goes into the same bundle as the number values.
        FragmentResultHelper.putResultTarget(args, requestKey, requestCode);
        fragment.setArguments(args);

        fragment.showNow(fragmentManager, TAG);
    }
}
