/*
 * Shows the call-room screen as a dialog. show() stores the hangout number and URL action under
 * the argument keys defined by ZmBaseJoinConfFragment and shows the fragment under a fixed tag,
 * but only when ZMDialogFragment.shouldShow allows it. onCreateDialog builds the window, and
 * onViewCreated places the fragment view inside an AlertDialog and resizes it after every layout
 * pass.
 */
package com.belrozo.videobox.fragment.tablet.home;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.DialogFactory;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmCallRoomDialogFragment extends ZmBaseCallRoomFragment {
    /**
     * Used both as the tag checked by shouldShow and as the tag passed to showNow.
     */
    private final static String TAG = "ZmCallRooDialogFragment";

    public static void show(
            @Nullable FragmentManager fragmentManager,
            @Nullable String hangoutNumber,
            @Nullable String urlAction) {
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }

        ZmCallRoomDialogFragment fragment = new ZmCallRoomDialogFragment();
        Bundle args = new Bundle();
        args.putString(ZmBaseJoinConfFragment.KEY_HANGOUT_NUMBER, hangoutNumber);
        args.putString(ZmBaseJoinConfFragment.KEY_URL_ACTION, urlAction);
        fragment.setArguments(args);
        // showNow commits synchronously, so the fragment has been added by the time show returns.
        fragment.showNow(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = DialogFactory.createDialog(requireContext(), 0.7F);
        // A tap outside does not close this dialog.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        // Padding and resizing apply only when the built dialog is an AlertDialog and the fragment
        // runs as a dialog.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            view.setPadding(0, 0, 0,
                    requireContext().getResources()
                            .getDimensionPixelSize(R.dimen.zm_margin_large_size));
            ((AlertDialog) dialog).setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(
                        View view,
                        int left,
                        int top,
                        int right,
                        int bottom,
                        int oldLeft,
                        int oldTop,
                        int oldRight,
                        int oldBottom) {
                    // Each layout change re-sizes the dialog through the inherited
                    // adjustDialogSize.
                    adjustDialogSize(dialog);
                }
            });
        }
    }
}
