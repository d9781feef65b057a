/*
 * Shows the custom-group picker from SelectCustomGroupFragment as a dialog and returns its result
 * through FragmentResultHelper. The launcher copies the caller's data, title, buddy jid and result
 * target into the arguments and shows the fragment synchronously. onViewCreated pads the view,
 * sets it as the AlertDialog's content and re-runs adjustDialogSize when its bounds change.
 * Results reach the caller through setTabletFragmentResult, which sends a bundle only while the
 * fragment is added.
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
import us.zoom.zimmsg.chats.session.SelectCustomGroupFragment;

public class SelectCustomGroupDialogFragment extends SelectCustomGroupFragment {
    private static final String TAG = "SelectCustomGroupDialogFragment";

    public static void showSelectCustomGroupDialog(@Nullable FragmentManager fragmentManager, @Nullable String title, @Nullable Bundle data, @Nullable String buddyJid, String resultKey, int requestCode) {
        if (ZMDialogFragment.shouldShow(fragmentManager, "SelectCustomGroupDialogFragment", null)) {
            SelectCustomGroupDialogFragment fragment = new SelectCustomGroupDialogFragment();
            Bundle args = new Bundle();
            // data is stored twice: nested under EXTRA_DATA, and flattened into the arguments by
            // putAll. For example, data {k=1} yields the arguments EXTRA_DATA={k=1} and k=1.
            if (data != null) {
                args.putBundle("EXTRA_DATA", data);
                args.putAll(data);
            }

            // These puts come after putAll, so an EXTRA_TITLE or EXTRA_BUDDY_JID key inside data
            // is overwritten. A null title or jid is still stored under its key.
            args.putString("EXTRA_TITLE", title);
            args.putString("EXTRA_BUDDY_JID", buddyJid);
            // resultKey and requestCode go into the arguments through FragmentResultHelper, which
            // later receives this fragment in sendResult.
            FragmentResultHelper.putResultTarget(args, resultKey, requestCode);
            fragment.setArguments(args);
            // The same tag string is used here and in the shouldShow check.
            fragment.showNow(fragmentManager, "SelectCustomGroupDialogFragment");
        }
    }

    @Override
    public void dismiss() {
        // Closing goes through finishFragment(true).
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
        if (ctx != null) {
            // The bottom padding is the small padding dimension; the left, top and right padding
            // are 0.
            v.setPadding(0, 0, 0, ctx.getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_small_size));
            final Dialog dialog = this.getDialog();
            // The view is attached only for an AlertDialog when the fragment is shown as a dialog.
            if (dialog instanceof AlertDialog && this.getShowsDialog()) {
                ((AlertDialog)dialog).setView(v);
                // adjustDialogSize is called again each time the view's bounds change.
                v.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        SelectCustomGroupDialogFragment.this.adjustDialogSize(dialog);
                    }
                });
            }
        }

    }

    @Override
    public void setTabletFragmentResult(@Nullable Bundle bundle) {
        // A null bundle, or a fragment that is no longer added, sends nothing, and the result is
        // dropped without notice.
        if (bundle != null && this.isAdded()) {
            FragmentResultHelper.sendResult(this, bundle);
        }

    }
}
