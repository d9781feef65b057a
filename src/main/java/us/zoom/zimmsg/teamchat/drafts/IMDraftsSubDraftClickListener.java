/*
 * Forwards view clicks to one of two IMDraftsSubDraftFragment handlers, named for subscriber
 * refresh and selection mode. The index fixed at construction chooses the handler, and the clicked
 * view is passed through to it.
 */
package us.zoom.zimmsg.teamchat.drafts;

import android.view.View;

public final class IMDraftsSubDraftClickListener implements View.OnClickListener {
    // Selects which lambda body onClick() runs.
    public final int index;
    public final IMDraftsSubDraftFragment fragment;

    public IMDraftsSubDraftClickListener(IMDraftsSubDraftFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        IMDraftsSubDraftFragment fragment = this.fragment;
        // Only 0 maps to onSubscriberRefresh$lambda$0; every other index runs
        // initSelectionMode$lambda$18.
        switch (i) {
            case 0:
                IMDraftsSubDraftFragment.onSubscriberRefresh$lambda$0(fragment, view);
                return;
            default:
                IMDraftsSubDraftFragment.initSelectionMode$lambda$18(fragment, view);
                return;
        }
    }
}
