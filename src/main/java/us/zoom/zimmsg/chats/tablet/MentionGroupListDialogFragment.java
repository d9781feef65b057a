/*
 * Shows the mention-group list from MentionGroupListFragment as a dialog. The launcher stores the
 * session id, a from-contact flag and a contact jid as arguments and shows the fragment under TAG.
 * The view is given a bottom padding and set as the content of the AlertDialog built by
 * DialogUtils. No layout listener is added, so adjustDialogSize is never called from this class.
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

import kotlin.Pair;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.DialogUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.chats.chatinfo.MentionGroupListFragment;

public class MentionGroupListDialogFragment extends MentionGroupListFragment {
    /**
     * TAG is used both for the shouldShow check and for showNow.
     */
    private static final String TAG = "MentionGroupListDialogFragment";

    public static void showMentionGroupListDialog(@Nullable FragmentManager fragmentManager, @Nullable String sessionId, boolean groupsAreForContact, @Nullable String contactJid) {
        String tag = TAG;
        if (ZMDialogFragment.shouldShow(fragmentManager, tag, null)) {
            MentionGroupListDialogFragment fragment = new MentionGroupListDialogFragment();
            // The boolean groupsAreForContact is stored under isFromContact. sessionId may be null
            // and is stored as given.
            Bundle args = BundleKt.bundleOf(new Pair<>("sessionId", sessionId), new Pair<>("isFromContact", groupsAreForContact));
            // contactJid is nullable and is put even when null.
            args.putString("jidFromContact", contactJid);
            fragment.setArguments(args);
            // No request code is stored, so the arguments carry no result target.
            fragment.showNow(fragmentManager, tag);
        }
    }

    @Override
    public void dismiss() {
        // Closing calls finishFragment(true).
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
            int bottomPadding = ctx.getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_small_size);
            v.setPadding(0, 0, 0, bottomPadding);
            Dialog dialog = this.getDialog();
            // The view is attached only when the dialog is an AlertDialog and the fragment shows
            // as a dialog.
            if (dialog instanceof AlertDialog && this.getShowsDialog()) {
                ((AlertDialog)dialog).setView(v);
            }
        }

    }
}
