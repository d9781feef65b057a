/*
 * Shows a group's description screen in a floating dialog. showSessionDescription stores the group
 * jid and the request code in the arguments and shows the dialog at once. onCreateDialog supplies
 * the window, and onViewCreated moves the inherited view into it and resizes it after every layout
 * change. No receiver is recorded through FragmentResultHelper; only the raw request code goes
 * into the arguments.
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
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.mm.MMSessionDescriptionFragment;

public class MMSessionDescriptionDialogFragment extends MMSessionDescriptionFragment {

    public static void showSessionDescription(@Nullable FragmentManager fragmentManager, @NonNull String groupJid, int requestCode) {
        String DIALOG_TAG = "MMSessionDescriptionFragment";
        if (ZMDialogFragment.shouldShow(fragmentManager, DIALOG_TAG, null)) {
            MMSessionDescriptionDialogFragment fragment = new MMSessionDescriptionDialogFragment();
            Bundle args = new Bundle();
            // groupJid is declared non-null and is stored without further checks.
            args.putString("groupJid", groupJid);
            // The request code is written directly under "fragment_result_request_code" rather
            // than through FragmentResultHelper.putResultTarget.
            args.putInt("fragment_result_request_code", requestCode);
            fragment.setArguments(args);
            // showNow commits immediately, so the dialog is attached when this method returns.
            fragment.showNow(fragmentManager, DIALOG_TAG);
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
            // Only the bottom is padded. If the application context is null, the window setup
            // below is skipped too.
            view.setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_small_size));
            final Dialog dialog = this.getDialog();
            // The view is moved into the window only when this instance shows as a dialog and that
            // window is an AlertDialog.
            if (dialog instanceof AlertDialog && this.getShowsDialog()) {
                ((AlertDialog)dialog).setView(view);
                view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // Each layout change of the description view triggers a resize of the
                        // window.
                        MMSessionDescriptionDialogFragment.this.adjustDialogSize(dialog);
                    }
                });
            }

        }
    }
}
