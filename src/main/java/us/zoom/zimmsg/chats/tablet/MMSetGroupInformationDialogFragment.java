/*
 * Shows the group-information editor from MMSetGroupInformationFragment as a dialog. A static
 * launcher stores the session id and request code in a plain Bundle and shows the fragment under a
 * fixed tag once shouldShow allows it. onCreateDialog supplies the window from DialogUtils, and
 * onViewCreated pads the inherited view and sets it as the AlertDialog's content. A layout
 * listener then re-runs adjustDialogSize whenever the view's bounds change.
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
import us.zoom.zimmsg.view.mm.MMSetGroupInformationFragment;

public class MMSetGroupInformationDialogFragment extends MMSetGroupInformationFragment {
    public static void showSetGroupInformationDialog(@Nullable FragmentManager fragmentManager, @NonNull String sessionId, int requestCode) {
        if (ZMDialogFragment.shouldShow(fragmentManager, "MMSetGroupInformationFragment", null)) {
            MMSetGroupInformationDialogFragment fragment = new MMSetGroupInformationDialogFragment();
            // The session id goes under groupJid and the request code under
            // fragment_result_request_code; no other arguments are set.
            Bundle args = new Bundle();
            args.putString("groupJid", sessionId);
            args.putInt("fragment_result_request_code", requestCode);
            fragment.setArguments(args);
            // showNow commits at once and reuses the tag checked above.
            fragment.showNow(fragmentManager, "MMSetGroupInformationFragment");
        }
    }

    @Override
    public void dismiss() {
        // Dismissal is sent through finishFragment(true).
        this.finishFragment(true);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The 0.7F factor is handed to DialogUtils unchanged.
        return DialogUtils.createDialog(this.requireContext(), 0.7F);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        Context ctx = ZmBaseApplication.getAppContext();
        if (ctx != null) {
            // Left, top and right padding become 0; the bottom padding is the small padding
            // dimension in pixels.
            v.setPadding(0, 0, 0, ctx.getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_small_size));
            final Dialog dialog = this.getDialog();
            // The view is attached only when the dialog is an AlertDialog and the fragment is
            // shown as a dialog.
            if (dialog instanceof AlertDialog && this.getShowsDialog()) {
                ((AlertDialog)dialog).setView(v);
                // Each bounds change of the view calls adjustDialogSize with the dialog captured
                // above.
                v.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        MMSetGroupInformationDialogFragment.this.adjustDialogSize(dialog);
                    }
                });
            }
        }

    }
}
