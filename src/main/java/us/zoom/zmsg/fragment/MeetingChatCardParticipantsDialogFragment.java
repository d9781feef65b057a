/*
 * Abstract dialog form of the meeting-chat participants card, created through DialogUtils with the
 * factor 0.7. Once the view exists, it adds a small bottom padding, places the view inside the
 * AlertDialog when the fragment is shown as a dialog, and readjusts the dialog size on every
 * layout change of that view. dismiss goes through finishFragment(true) instead of closing the
 * dialog directly.
 */
package us.zoom.zmsg.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;


import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.DialogUtils;
import us.zoom.videomeetings.R;

/**
 * participant card fragment
 */
public abstract class MeetingChatCardParticipantsDialogFragment extends MeetingChatCardParticipantsFragment {
    private void resizeDialogView(@NonNull Dialog dialog, @NonNull View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The layout bounds are ignored; the size is recomputed from the dialog alone through
        // adjustDialogSize.
        adjustDialogSize(dialog);
    }

    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireContext throws if the fragment is not attached when the dialog is built.
        return DialogUtils.createDialog(requireContext(), 0.7F);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context ctx = ZmBaseApplication.getAppContext();
        // Without an application context, no padding, view or resize listener is set.
        if (ctx != null) {
            view.setPadding(0, 0, 0, ctx.getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
            Dialog dialog = this.getDialog();
            // Only an AlertDialog used in dialog mode gets the view and the resize listener; when
            // getShowsDialog is false the view is left as a plain view.
            if (dialog instanceof AlertDialog && this.getShowsDialog()) {
                ((AlertDialog)dialog).setView(view);
                AlertDialog alertDialog = (AlertDialog) dialog;
                view.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                        resizeDialogFor(this, alertDialog, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
            }
        }

    }

    /**
     * Static bridge the layout listener uses to reach the private resize.
     */
    public static void resizeDialogFor(MeetingChatCardParticipantsDialogFragment instance, AlertDialog dialog, View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        instance.resizeDialogView(dialog, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }

}
