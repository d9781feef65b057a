/*
 * Shows the address book settings page from IMAddrBookSettingFragment as a pop-up window.
 * showIMAddrBookSettingDialog stores only the result target in the arguments and commits the
 * fragment under TAG. onCreate registers the instance with FragmentResultHelper, onCreateDialog
 * supplies a DialogFactory window, and onViewCreated moves the inherited view into that window and
 * resizes it as the layout changes. This class does not override setTabletFragmentResult, so it
 * forwards nothing through the helper.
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
import com.belrozo.videobox.fragment.IMAddrBookSettingFragment;

import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.DialogFactory;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class IMAddrBookSettingDialogFragment extends IMAddrBookSettingFragment {

    public static final String TAG = "IMAddrBookSettingDialogFragment";

    public static void showIMAddrBookSettingDialog(@Nullable FragmentManager fragmentManager,
            int currentFeature, @Nullable String targetFragmentResultKey) {
        // When shouldShow rejects this manager for TAG, the method returns with nothing created.
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }

        IMAddrBookSettingDialogFragment imAddrBookSettingDialogFragment = new IMAddrBookSettingDialogFragment();
        Bundle bundle = new Bundle();
        // The arguments contain only the target written by putResultTarget, which pairs the
        // caller's result key with currentFeature.
        FragmentResultHelper.putResultTarget(bundle, targetFragmentResultKey, currentFeature);

        imAddrBookSettingDialogFragment.setArguments(bundle);
        // showNow commits synchronously, so the fragment is in the manager before the method
        // returns.
        imAddrBookSettingDialogFragment.showNow(fragmentManager, TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the id from getFragmentResultTargetId, and runs only after the superclass onCreate
        // has completed.
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    @Override
    public @NonNull Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogFactory.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Left, top and right padding become zero, and the bottom gets the small padding
        // dimension.
        view.setPadding(0, 0, 0,
                VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        // An embedded fragment has no dialog, so getDialog is null and this test fails. A window
        // that is not an AlertDialog fails it too, and in both cases the view stays where it is.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);

            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // The listener is never removed, so each later change to the view's bounds
                    // resizes the dialog captured here.
                    IMAddrBookSettingDialogFragment.this.adjustDialogSize(dialog);
                }
            });
        }
    }
}
