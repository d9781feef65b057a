/*
 * Shows a group's advanced-permissions screen in a floating dialog and keeps everything else from
 * AdvancedPermissionsFragment. showForGroup builds the arguments and shows the dialog at once.
 * onCreateDialog supplies the window, and onViewCreated moves the inherited content view into that
 * window and resizes it after every layout pass. Closing goes through finishFragment rather than
 * the default dismiss path.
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
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.mm.AdvancedPermissionsFragment;

public class AdvancedPermissionsDialogFragment extends AdvancedPermissionsFragment {

    public static void showForGroup(@Nullable FragmentManager fragmentManager, @Nullable String sessionId) {

        // A null or empty session id shows nothing, so the dialog is never created without a group
        // id in its arguments.
        if (StringUtils.isEmpty(sessionId)) {
            return;
        }

        // The tag is the parent fragment's TAG. The shouldShow check and the fragment manager
        // entry therefore use the same name as the full-screen form.
        String DIALOG_TAG = AdvancedPermissionsFragment.TAG;
        if (ZMDialogFragment.shouldShow(fragmentManager, DIALOG_TAG, null)) {
            AdvancedPermissionsDialogFragment dialog = new AdvancedPermissionsDialogFragment();
            Bundle args = new Bundle();
            args.putString("group_id", sessionId);
            dialog.setArguments(args);
            // showNow commits the transaction immediately, so the dialog is attached by the time
            // showForGroup returns.
            dialog.showNow(fragmentManager, DIALOG_TAG);
        }

    }

    @Override
    public void dismiss() {
        // Every dismissal is routed through finishFragment(true) instead of DialogFragment's own
        // dismiss.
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
            // Only the bottom edge gets padding. If the application context is null, the padding,
            // setView and resize listener are all skipped.
            view.setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_small_size));
            final Dialog dialog = this.getDialog();
            // If the fragment is not showing as a dialog, or the window is not an AlertDialog, the
            // view stays where the framework put it and no listener is added.
            if (dialog instanceof AlertDialog && this.getShowsDialog()) {
                ((AlertDialog)dialog).setView(view);
                view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // This runs after each layout change of the content, so the window size
                        // follows the content as it grows or shrinks.
                        AdvancedPermissionsDialogFragment.this.adjustDialogSize(dialog);
                    }
                });
            }

        }
    }
}
