/*
 * Shows group creation in a floating dialog and passes the result back to a named receiver.
 * showCreateGroup delegates with an empty Bundle. showCreateGroupWithArgs takes arguments built by
 * the caller, adds the result target and shows the dialog synchronously. The inherited view is
 * moved into the dialog window and resized on each layout change, and setTabletFragmentResult
 * forwards non-null results.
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
import us.zoom.zimmsg.view.mm.MMCreateGroupFragment;

public class MMCreateGroupDialogFragment extends MMCreateGroupFragment {

    public static void showCreateGroup(
            @Nullable FragmentManager fragmentManager,
            @Nullable String resultClass,
            int requestCode) {
        // A fresh Bundle is passed, so the result target is the only thing in the arguments.
        showCreateGroupWithArgs(fragmentManager, resultClass, requestCode, new Bundle());
    }

    public static void showCreateGroupWithArgs(
            @Nullable FragmentManager fragmentManager,
            @Nullable String resultClass,
            int requestCode,
            @Nullable Bundle arguments) {
        // A null arguments bundle shows nothing. Callers that have no extra arguments go through
        // showCreateGroup instead.
        if (arguments == null)
            return;
        String DIALOG_TAG = "MMCreateGroupFragment";
        // The method returns early when shouldShow declines, so no fragment is built in that case.
        if (!ZMDialogFragment.shouldShow(fragmentManager, DIALOG_TAG, null))
            return;

        MMCreateGroupDialogFragment dialog = new MMCreateGroupDialogFragment();
        // The result target is written into the caller's own Bundle, which then becomes the
        // fragment's arguments. That Bundle now belongs to this dialog and should not be reused
        // for another one.
        FragmentResultHelper.putResultTarget(arguments, resultClass, requestCode);
        dialog.setArguments(arguments);
        dialog.showNow(fragmentManager, DIALOG_TAG);
    }

    @Override
    public void dismiss() {
        // Dismissal is routed through finishFragment(true) rather than DialogFragment's default.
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
            // Only the bottom edge is padded. A null application context skips the padding,
            // setView and the listener.
            view.setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_small_size));
            final Dialog dialog = this.getDialog();
            if (dialog instanceof AlertDialog && this.getShowsDialog()) {
                ((AlertDialog)dialog).setView(view);
                view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // This fires on every layout change, so the window resizes as the
                        // create-group content changes.
                        MMCreateGroupDialogFragment.this.adjustDialogSize(dialog);
                    }
                });
            }

        }
    }

    @Override
    public void setTabletFragmentResult(@Nullable Bundle data) {
        // A null bundle is dropped; otherwise the result goes to the target stored in
        // showCreateGroupWithArgs.
        if (data == null)
            return;

        FragmentResultHelper.sendResult(this, data);
    }
}
