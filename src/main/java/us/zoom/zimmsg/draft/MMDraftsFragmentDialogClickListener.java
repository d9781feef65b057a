/*
 * Relays dialog button clicks for MMDraftsFragment. The constructor captures the fragment, a Pair2
 * and a callbackId. onClick forwards these, with the dialog and the pressed button index, to one
 * of two static handlers.
 */
package us.zoom.zimmsg.draft;

import android.content.DialogInterface;

import result.Pair2;

public final class MMDraftsFragmentDialogClickListener implements DialogInterface.OnClickListener {
    public final int callbackId;
    public final MMDraftsFragment fragment;
    public final Pair2 pair;

    public MMDraftsFragmentDialogClickListener(MMDraftsFragment fragment, Pair2 pair, int callbackId) {
        this.callbackId = callbackId;
        this.fragment = fragment;
        this.pair = pair;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.callbackId) {
            case 0:
                MMDraftsFragment.onDraftDialogConfirm(this.fragment, this.pair, dialogInterface, which);
                return;
            // Only id 0 reaches the confirm handler, and every other id, negatives included,
            // reaches onDraftDialogAction.
            default:
                MMDraftsFragment.onDraftDialogAction(this.fragment, this.pair, dialogInterface, which);
                return;
        }
    }
}
