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
 * message list dialog
 */
public abstract class MeetingChatMessageListDialogFragment extends MeetingChatMessageListFragment {

    /**
     * Called immediately after onCreateView(LayoutInflater, ViewGroup, Bundle)
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     * @param view The View returned by {@link #onCreateView(LayoutInflater,
     *        ViewGroup, Bundle)}.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     */
    @Override
    public void onViewCreated(
            @NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // add bottom padding
        Context ctx =  ZmBaseApplication.getAppContext();
        // Without an app context, the padding and the dialog wiring are both skipped.
        if (ctx == null) return;
        view.setPadding(0, 0, 0, ctx.getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
        Dialog dlg = getDialog();
        // Only when shown as an AlertDialog: the view is placed in the dialog, and every layout
        // change resizes the dialog to follow its content.
        if (dlg instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dlg).setView(view);
            view.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                    adjustDialogSize(dlg));
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogUtils.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void dismiss() {
        // Dismissal goes through finishFragment instead of the plain dialog dismiss.
        finishFragment(true);
    }
}
