/*
 * Acts as both the item-click and the swipe-to-refresh listener of MMDraftsFragment. A refresh
 * calls onDraftsRefresh whatever the callbackId is. An item click uses the id to choose between
 * the draft handler and the menu handler, and passes on the view and the position.
 */
package us.zoom.zimmsg.draft;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import us.zoom.proguard.OnItemClickListener;

public final class MMDraftsFragmentListener implements OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    public final int callbackId;
    public final MMDraftsFragment fragment;

    public MMDraftsFragmentListener(MMDraftsFragment fragment, int callbackId) {
        this.callbackId = callbackId;
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        MMDraftsFragment.onDraftsRefresh(this.fragment);
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (this.callbackId) {
            case 0:
                MMDraftsFragment.onDraftItemClick(this.fragment, view, position);
                return;
            // Any non-zero id selects the menu handler, not only 1.
            default:
                MMDraftsFragment.onDraftItemMenuClick(this.fragment, view, position);
                return;
        }
    }
}
