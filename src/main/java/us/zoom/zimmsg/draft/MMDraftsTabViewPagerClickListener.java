/*
 * Relays button clicks for MMDraftsTabViewPagerFragment in the same way as the MMDraftsFragment
 * listener. Id 0 selects the back handler and id 1 the sort handler. Any other id goes to the
 * more-button handler, and each handler receives the fragment and the clicked view.
 */
package us.zoom.zimmsg.draft;

import android.view.View;

public final class MMDraftsTabViewPagerClickListener implements View.OnClickListener {
    public final int callbackId;
    public final MMDraftsTabViewPagerFragment fragment;

    public MMDraftsTabViewPagerClickListener(MMDraftsTabViewPagerFragment fragment, int callbackId) {
        this.callbackId = callbackId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int callbackId = this.callbackId;
        MMDraftsTabViewPagerFragment fragment = this.fragment;
        switch (callbackId) {
            case 0:
                MMDraftsTabViewPagerFragment.onBackButtonClick(fragment, view);
                return;
            case 1:
                MMDraftsTabViewPagerFragment.onSortButtonClick(fragment, view);
                return;
            default:
                MMDraftsTabViewPagerFragment.onMoreButtonClick(fragment, view);
                return;
        }
    }
}
