/*
 * Opens the classification-level picker in a floating dialog with no group attached, and sends the
 * picked level back to a named receiver. showClassificationLevel fills the arguments with the UI
 * mode, an empty group id, the operate flag and the current selection. It then shows the dialog
 * synchronously under a fixed tag. The inherited view is placed in the dialog window and resized
 * on layout changes, and any non-null result is forwarded through FragmentResultHelper.
 */
package us.zoom.zimmsg.chats.tablet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.DialogUtils;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.chats.chatinfo.MMClassificationLevelFragment;

public class MMClassificationLevelDialogFragment extends MMClassificationLevelFragment {
    /**
     * The same string serves as the shouldShow key and as the fragment manager tag.
     */
    private static final String TAG = "MMClassificationLevelDialogFragment";

    public static void showClassificationLevel(@Nullable FragmentManager fragmentManager, @Nullable String receiverClassName, int uiMode, @Nullable String selectedClassificationID, int requestCode) {
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            MMClassificationLevelDialogFragment dialog = new MMClassificationLevelDialogFragment();
            Bundle args = new Bundle();
            args.putInt("classification_level_ui_mode", uiMode);
            // The group id is always the empty string and the operate flag is always true. Only
            // the mode, the selection and the result target vary per call.
            args.putString("classification_level_group_id", "");
            args.putBoolean("classification_level_group_is_operate", true);
            // selectedClassificationID may be null; the key is then stored with a null value.
            args.putString("selected_classification_level_id", selectedClassificationID);
            // receiverClassName and requestCode go into args before setArguments, so the later
            // sendResult call can find them in the fragment's arguments.
            FragmentResultHelper.putResultTarget(args, receiverClassName, requestCode);
            dialog.setArguments(args);
            dialog.showNow(fragmentManager, TAG);
        }

    }

    @Override
    public void dismiss() {
        // Closing always goes through finishFragment(true).
        this.finishFragment(true);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogUtils.createDialog(this.requireContext(), 0.7F);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = ZmBaseApplication.getAppContext();
        if (context != null) {
            // Padding is added at the bottom only. If the application context is null, the window
            // setup is skipped as well.
            view.setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_small_size));
            final Dialog dialog = this.getDialog();
            if (dialog instanceof AlertDialog && this.getShowsDialog()) {
                ((AlertDialog)dialog).setView(view);
                view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // This runs after each layout change, so the dialog window follows the
                        // picker's content size.
                        MMClassificationLevelDialogFragment.this.adjustDialogSize(dialog);
                    }
                });
            }

        }
    }

    @Override
    public void setTabletFragmentResult(@Nullable Bundle data) {
        // Null results are ignored; a non-null bundle is sent to the target stored in
        // showClassificationLevel.
        if (data == null)
            return;

        FragmentResultHelper.sendResult(this, data);
    }
}
