/*
 * Wraps the call-in country screen in a dialog and forwards its result through the fragment result
 * helper. show() builds arguments that hold only the request key and code. onViewCreated pads the
 * view, and for an AlertDialog moves the view into it and re-sizes it on layout changes.
 * setTabletFragmentResult first lets the base class handle the bundle, then passes any non-null
 * bundle on to sendResult.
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
import com.belrozo.videobox.fragment.ChangeCallInCountryFragment;

import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.DialogFactory;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ChangeCallInCountryDialogFragment extends ChangeCallInCountryFragment {

    /**
     * The fixed tag is shared by the shouldShow check and showNow.
     */
    public static final String TAG = "ChangeCallInCountryDialogFragment";

    @Override
    public @NonNull Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogFactory.createDialog(requireContext(), 0.7F);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The padding comes from the application's resources and is set before the dialog check,
        // so it applies in both display modes.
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
                    // adjustDialogSize runs after every layout pass, not only once.
                    adjustDialogSize(dialog);
                }
            });
        }

    }

    @Override
    public void setTabletFragmentResult(@Nullable Bundle result) {
        // The base class sees every call, including a null result, before the null check below.
        super.setTabletFragmentResult(result);
        // A null result is not forwarded to sendResult.
        if (result == null) {
            return;
        }

        FragmentResultHelper.sendResult(this, result);
    }

    public static void show(@Nullable FragmentManager fragmentManager, int requestCode, String requestKey) {
        // When shouldShow returns false, the call returns without creating a fragment.
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }

        ChangeCallInCountryDialogFragment fragment = new ChangeCallInCountryDialogFragment();

        Bundle args = new Bundle();
        // The arguments hold only the result target built from requestKey and requestCode.
        FragmentResultHelper.putResultTarget(args, requestKey, requestCode);
        fragment.setArguments(args);

        fragment.showNow(fragmentManager, TAG);
    }
}
