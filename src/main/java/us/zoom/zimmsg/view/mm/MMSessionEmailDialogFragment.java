/*
 * Shows the session email page as a dialog on tablets, reusing the parent fragment's view and
 * logic. showDialog packs the session id and a result target for the request code into the
 * arguments. After the parent builds the view, onViewCreated adds bottom padding, places the view
 * inside the AlertDialog, and resizes the dialog on every layout change.
 */
package us.zoom.zimmsg.view.mm;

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

/** Tablet dialog form of the session email page. */
public class MMSessionEmailDialogFragment extends MMSessionEmailFragment {
    private static final String DIALOG_TAG = "MMSessionEmailDialogFragment";

    public static void showDialog(@Nullable FragmentManager fragmentManager, @Nullable String sessionId, int requestCode) {
        // A new dialog is created only when ZMDialogFragment.shouldShow allows it for this tag.
        // showNow adds it right away rather than in a later transaction.
        if (ZMDialogFragment.shouldShow(fragmentManager, DIALOG_TAG, null)) {
            MMSessionEmailDialogFragment dialog = new MMSessionEmailDialogFragment();
            Bundle args = new Bundle();
            args.putString(SESSION_ID_KEY, sessionId);
            FragmentResultHelper.putResultTarget(args, null, requestCode);
            dialog.setArguments(args);
            dialog.showNow(fragmentManager, DIALOG_TAG);
        }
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
            // The bottom padding comes from the application context's resources; without that
            // context neither the padding nor the dialog setup happens.
            view.setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_small_size));
            final Dialog dialog = this.getDialog();
            // Only a dialog-mode AlertDialog gets the view; its size follows the content.
            if (dialog instanceof AlertDialog && this.getShowsDialog()) {
                ((AlertDialog) dialog).setView(view);
                // adjustDialogSize runs after every layout pass, so the dialog tracks content that
                // grows or shrinks.
                view.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                        MMSessionEmailDialogFragment.this.adjustDialogSize(dialog));
            }
        }
    }
}
