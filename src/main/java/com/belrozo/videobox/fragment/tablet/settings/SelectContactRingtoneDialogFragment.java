/*
 * Shows the contact ringtone picker as a tablet dialog and returns the chosen ringtone together
 * with the buddy IDs it was opened for. show writes the IDs and the caller's result target into a
 * single bundle, which becomes the fragment's arguments. When a result arrives,
 * setTabletFragmentResult copies all of those arguments into it, sends it through
 * FragmentResultHelper and dismisses the dialog. The receiver therefore gets both the choice and
 * the data the request started with.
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
import com.belrozo.videobox.fragment.settings.ringtone.SelectContactRingtoneFragment;

import java.util.ArrayList;

import us.zoom.proguard.DialogFactory;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class SelectContactRingtoneDialogFragment extends SelectContactRingtoneFragment {
    public static final String TAG = "SelectContactRingtoneDialogFragment";

    /**
     * Must stay public with no parameters so the framework can re-create the fragment from its
     * arguments.
     */
    public SelectContactRingtoneDialogFragment() {}

    public static void show(@Nullable FragmentManager fragmentManager, int requestCode, String srcTag, ArrayList<String> selectedBuddyIDs, @Nullable Bundle bundle) {
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            // A bundle passed in is used as is, not copied, so the caller's object also gains the
            // IDs and the result-target entries. Passing null gives a new empty bundle.
            if (bundle == null) {
                bundle = new Bundle();
            }

            // The key must match exactly wherever it is read back, including in the receiver of
            // the merged result.
            bundle.putStringArrayList("original_buddy_jids", selectedBuddyIDs);
            SelectContactRingtoneDialogFragment fragment = new SelectContactRingtoneDialogFragment();
            FragmentResultHelper.putResultTarget(bundle, srcTag, requestCode);
            fragment.setArguments(bundle);
            fragment.showNow(fragmentManager, TAG);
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
        // An embedded fragment, or a dialog that is not an AlertDialog, keeps only the bottom
        // padding.
        if (dialog instanceof AlertDialog && this.getShowsDialog()) {
            ((AlertDialog)dialog).setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Runs on every change to the view's bounds, so the dialog size follows the
                    // content.
                    SelectContactRingtoneDialogFragment.this.adjustDialogSize(dialog);
                }
            });
        }

    }

    @Override
    public void setTabletFragmentResult(@Nullable Bundle bundle) {
        // A null result does nothing, and the dialog stays open. The parent's
        // setTabletFragmentResult is not called here.
        if (bundle != null) {
            Bundle originalArgument = this.getArguments();
            if (originalArgument != null) {
                // putAll overwrites matching keys in the result. For example, a result that
                // already holds original_buddy_jids ends up with the list given to show.
                bundle.putAll(originalArgument);
            }

            FragmentResultHelper.sendResult(this, bundle);
            // Dismissal comes after sendResult, so the result has been handed to
            // FragmentResultHelper before the dialog closes.
            this.dismiss();
        }
    }
}
