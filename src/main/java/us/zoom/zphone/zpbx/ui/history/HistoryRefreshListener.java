/*
 * Serves as both the action menu callback and the swipe-to-refresh listener for the history
 * fragment. Each event goes straight to the fragment method of the same purpose, with no logic
 * here.
 */
package us.zoom.zphone.zpbx.ui.history;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import us.zoom.proguard.ActionMenu;
import us.zoom.proguard.PrismMenuItem;

public final class HistoryRefreshListener implements ActionMenu.ActionMenuCallback, SwipeRefreshLayout.OnRefreshListener {
    public final PhonePBXHistoryNewFragment fragment;

    public HistoryRefreshListener(PhonePBXHistoryNewFragment phonePBXHistoryNewFragment) {
        this.fragment = phonePBXHistoryNewFragment;
    }

    @Override
    public void onResult(PrismMenuItem prismMenuItem) {
        // The chosen menu item is forwarded as is, and the fragment decides what it means.
        this.fragment.onMoreMenuItemClick(prismMenuItem);
    }

    @Override
    public void onRefresh() {
        this.fragment.onRefresh();
    }
}
