/*
 * A single listener covers both swipe-to-refresh and item clicks on MMDraftsScheduleFragment.
 * Unlike the drafts list listener it has no callbackId, so every click goes to onScheduleItemClick
 * and every refresh goes to onScheduleRefresh.
 */
package us.zoom.zimmsg.draft;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import us.zoom.proguard.OnItemClickListener;

public final class MMDraftsScheduleFragmentListener implements OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    public final MMDraftsScheduleFragment fragment;

    public MMDraftsScheduleFragmentListener(MMDraftsScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        MMDraftsScheduleFragment.onScheduleRefresh(this.fragment);
    }

    @Override
    public void onItemClick(View view, int position) {
        MMDraftsScheduleFragment.onScheduleItemClick(this.fragment, view, position);
    }
}
