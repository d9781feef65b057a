/*
 * Shows the call-out number picker inherited from SelectCallOutNumberFragment as a tablet dialog
 * and sends the chosen number back to the fragment that opened it. show stores the caller's tag
 * and request code in the arguments through FragmentResultHelper. onCreate registers the fragment
 * to send results, and setTabletFragmentResult forwards each non-null result bundle. onViewCreated
 * moves the inflated view into the AlertDialog and resizes the dialog when the view's layout
 * changes.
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
import com.belrozo.videobox.fragment.SelectCallOutNumberFragment;

import us.zoom.proguard.DialogFactory;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class SelectCallOutNumberDialogFragment extends SelectCallOutNumberFragment {
    public static final String TAG = "SelectCallOutNumberDialogFragment";

    /**
     * Must stay public with no parameters so the framework can re-create the fragment from its
     * saved arguments.
     */
    public SelectCallOutNumberDialogFragment() {}

    /**
     * Does nothing when shouldShow declines the manager and tag, so this path never opens a second
     * copy under TAG. showNow then adds the fragment at once rather than on a later pass.
     */
    public static void show(@Nullable FragmentManager fragmentManager, int requestCode, String srcTag) {
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            SelectCallOutNumberDialogFragment fragment = new SelectCallOutNumberDialogFragment();
            Bundle args = new Bundle();
            FragmentResultHelper.putResultTarget(args, srcTag, requestCode);
            fragment.setArguments(args);
            fragment.showNow(fragmentManager, TAG);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers under the id from getFragmentResultTargetId, after super.onCreate, so
        // registration is in place before setTabletFragmentResult can send anything.
        FragmentResultHelper.register(this, this.getFragmentResultTargetId());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogFactory.createDialog(requireContext(), 0.7F);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only the bottom edge is padded, with a size read from the application's resources rather
        // than the fragment's context.
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_small_size));

        Dialog dialog = this.getDialog();
        // If the fragment is embedded instead of shown as a dialog, or the dialog is not an
        // AlertDialog, only the padding above applies.
        if (dialog instanceof AlertDialog && this.getShowsDialog()) {
            ((AlertDialog)dialog).setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Fires whenever the view's bounds change, so the dialog size follows the
                    // content. The captured dialog is the one read before the listener was added.
                    SelectCallOutNumberDialogFragment.this.adjustDialogSize(dialog);
                }
            });
        }

    }

    @Override
    public void setTabletFragmentResult(@Nullable Bundle bundle) {
        // The parent handles the bundle first, including null. Only non-null bundles are
        // forwarded, and this method does not dismiss the dialog.
        super.setTabletFragmentResult(bundle);
        if (bundle != null) {
            FragmentResultHelper.sendResult(this, bundle);
        }
    }
}
