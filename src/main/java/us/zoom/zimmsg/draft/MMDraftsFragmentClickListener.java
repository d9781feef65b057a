/*
 * Routes a view click to one of three static MMDraftsFragment handlers, chosen by the callbackId
 * fixed at construction, and passes on the fragment and the clicked view.
 */
package us.zoom.zimmsg.draft;

import android.view.View;

public final class MMDraftsFragmentClickListener implements View.OnClickListener {
    public final int callbackId;
    public final MMDraftsFragment fragment;

    public MMDraftsFragmentClickListener(MMDraftsFragment fragment, int callbackId) {
        this.callbackId = callbackId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int callbackId = this.callbackId;
        MMDraftsFragment fragment = this.fragment;
        switch (callbackId) {
            case 0:
                MMDraftsFragment.onBackButtonClick(fragment, view);
                return;
            case 1:
                MMDraftsFragment.onSortButtonClick(fragment, view);
                return;
            // Every id other than 0 or 1 reaches the more-button handler, so a new id falls here
            // unless a case is added for it above.
            default:
                MMDraftsFragment.onMoreButtonClick(fragment, view);
                return;
        }
    }
}
