/*
 * Shows the session more-options screen from MMSessionMoreOptionsFragment as a dialog. The static
 * launcher packs the session id, a boolean and a request code into arguments and shows the
 * fragment under a fixed tag. onCreateDialog gets the window from DialogUtils, and onViewCreated
 * hands the inherited content view to that window. Closing goes through finishFragment(true), and
 * later layout changes re-run the inherited adjustDialogSize.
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
import androidx.core.os.BundleKt;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.DialogUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.mm.MMSessionMoreOptionsFragment;

public class MMSessionMoreOptionsDialogFragment extends MMSessionMoreOptionsFragment {
    public static void showMoreOptionsDialog(@Nullable FragmentManager fragmentManager, @NonNull String sessionId, boolean isCustomGroup, int requestCode) {
        // The same tag string is passed to shouldShow and to showNow; changing one without the
        // other would make the check look for a different fragment than the one added.
        if (ZMDialogFragment.shouldShow(fragmentManager, "MMSessionMoreOptionsFragment", null)) {
            MMSessionMoreOptionsDialogFragment fragment = new MMSessionMoreOptionsDialogFragment();
            // isCustomGroup is stored as a boolean under the key resetInviteLink, and the session
            // id is stored under groupJid.
            Bundle args = BundleKt.bundleOf(kotlin.TuplesKt.to("groupJid", sessionId), kotlin.TuplesKt.to("resetInviteLink", isCustomGroup));
            args.putInt("fragment_result_request_code", requestCode);
            fragment.setArguments(args);
            // showNow commits synchronously, so the fragment is already attached when this method
            // returns.
            fragment.showNow(fragmentManager, "MMSessionMoreOptionsFragment");
        }
    }

    @Override
    public void dismiss() {
        // Dismissal is routed through finishFragment(true) instead of the default dialog
        // dismissal.
        this.finishFragment(true);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The 0.7F factor is passed to DialogUtils unchanged.
        return DialogUtils.createDialog(this.requireContext(), 0.7F);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        Context ctx = ZmBaseApplication.getAppContext();
        if (ctx != null) {
            // Only the bottom padding comes from the small padding dimension; left, top and right
            // are set to 0, replacing any padding the layout gave them.
            v.setPadding(0, 0, 0, ctx.getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_small_size));
            final Dialog dialog = this.getDialog();
            if (dialog instanceof AlertDialog && this.getShowsDialog()) {
                ((AlertDialog)dialog).setView(v);
                // Every layout pass that changes the view's bounds calls adjustDialogSize again
                // with the captured dialog.
                v.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        MMSessionMoreOptionsDialogFragment.this.adjustDialogSize(dialog);
                    }
                });
            }
        }

    }
}
