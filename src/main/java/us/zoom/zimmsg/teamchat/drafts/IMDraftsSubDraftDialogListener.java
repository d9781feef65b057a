/*
 * Handles a button press on a dialog for IMDraftsSubDraftFragment's DLP prompt. It forwards the
 * dialog, the pressed button's which value and a Pair2 captured at construction to one of two
 * showDlpPrompt handlers. Two instances with different indexes can serve two buttons of one dialog
 * while sharing the same Pair2.
 */
package us.zoom.zimmsg.teamchat.drafts;

import android.content.DialogInterface;

import result.Pair2;

public final class IMDraftsSubDraftDialogListener implements DialogInterface.OnClickListener {
    // Selects which lambda body onClick() runs.
    public final int index;
    public final IMDraftsSubDraftFragment fragment;
    /**
     * Held from when the listener is built and handed to the chosen handler on every click.
     */
    public final Pair2 pair;

    public IMDraftsSubDraftDialogListener(IMDraftsSubDraftFragment fragment, Pair2 pair, int index) {
        this.index = index;
        this.fragment = fragment;
        this.pair = pair;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int i = this.index;
        Pair2 pair = this.pair;
        IMDraftsSubDraftFragment fragment = this.fragment;
        // Index 0 selects showDlpPrompt$lambda$14; any other value runs showDlpPrompt$lambda$16.
        switch (i) {
            case 0:
                IMDraftsSubDraftFragment.showDlpPrompt$lambda$14(fragment, pair, dialogInterface, which);
                return;
            default:
                IMDraftsSubDraftFragment.showDlpPrompt$lambda$16(fragment, pair, dialogInterface, which);
                return;
        }
    }
}
