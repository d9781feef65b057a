/*
 * Adapts one MMCommentsFragment to two callback interfaces. Swipe-to-refresh goes to the
 * fragment's refresh handler. A fragment transaction is routed by the action code fixed at
 * construction: 1 attaches the input, and every other value attaches the comments panel through
 * MMThreadsFragment.
 */
package us.zoom.component.features.chat.UI.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;

public final class CommentsRefreshListener implements SwipeRefreshLayout.OnRefreshListener, FragmentTransactionRunner.FragmentTransactionCallback {
    public final int action;
    public final MMCommentsFragment fragment;

    public CommentsRefreshListener(MMCommentsFragment mMCommentsFragment, int action) {
        this.action = action;
        this.fragment = mMCommentsFragment;
    }

    @Override
    public void onTransaction(FragmentTransactionHelper fragmentTransactionHelper) {
        // Any action other than 1, including 0 and negative values, takes the default branch.
        switch (this.action) {
            case 1:
                MMCommentsFragment.attachInputFor(this.fragment, fragmentTransactionHelper);
                break;
            default:
                MMThreadsFragment.attachCommentsPanel(this.fragment, fragmentTransactionHelper);
                break;
        }
    }

    @Override
    public void onRefresh() {
        MMCommentsFragment.onSwipeRefreshFor(this.fragment);
    }
}
