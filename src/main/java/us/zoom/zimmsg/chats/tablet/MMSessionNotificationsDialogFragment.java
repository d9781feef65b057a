/*
 * Presents MMSessionNotificationsFragment as a dialog for a chat session. The static launcher
 * checks a fixed tag with shouldShow, then builds arguments from the session id, session type and
 * request code and shows the fragment synchronously. When the view is created, it gets a bottom
 * padding and is set as the content of the AlertDialog returned by DialogUtils. A layout listener
 * then calls adjustDialogSize each time the view's bounds change.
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

import com.belrozo.videobox.confapp.qa.BundleBuilder;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.DialogUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.mm.MMSessionNotificationsFragment;

public class MMSessionNotificationsDialogFragment extends MMSessionNotificationsFragment {
    public static void showNotificationsDialog(@Nullable FragmentManager fragmentManager, @NonNull String sessionId, int sessionType, int requestCode) {
        if (ZMDialogFragment.shouldShow(fragmentManager, "MMSessionNotificationsFragment", null)) {
            MMSessionNotificationsDialogFragment fragment = new MMSessionNotificationsDialogFragment();
            // The arguments come from BundleBuilder.createBundle, given the session type, the
            // session id and two key strings. The request code is added afterwards, so it is
            // present whatever that builder fills in.
            Bundle args = BundleBuilder.createBundle(sessionType, "groupJid", sessionId, "mGroupNotificationType");
            args.putInt("fragment_result_request_code", requestCode);
            fragment.setArguments(args);
            // showNow uses the same tag as the shouldShow check above, so both must change
            // together.
            fragment.showNow(fragmentManager, "MMSessionNotificationsFragment");
        }
    }

    @Override
    public void dismiss() {
        // Closing calls finishFragment(true) rather than the plain dialog dismissal.
        this.finishFragment(true);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogUtils.createDialog(this.requireContext(), 0.7F);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        Context ctx = ZmBaseApplication.getAppContext();
        // If there is no application context, no padding is set and the view is not attached to
        // the dialog.
        if (ctx != null) {
            int bottomPadding = ctx.getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_small_size);
            // setPadding zeroes the left, top and right padding; only the bottom keeps a value.
            v.setPadding(0, 0, 0, bottomPadding);
            final Dialog dialog = this.getDialog();
            // getDialog may be null or not an AlertDialog. When getShowsDialog is false, the
            // fragment is not shown in its own window. In any of these cases nothing is attached.
            if (dialog instanceof AlertDialog && this.getShowsDialog()) {
                ((AlertDialog)dialog).setView(v);
                // The listener keeps a reference to this dialog instance and resizes it on each
                // bounds change of the view.
                v.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        MMSessionNotificationsDialogFragment.this.adjustDialogSize(dialog);
                    }
                });
            }
        }

    }
}
