/*
 * Serves as both the swipe-to-refresh listener and the action menu callback for the fax history
 * fragment. A pull to refresh calls the fragment's refresh handler, and a chosen PrismMenuItem is
 * passed to its action menu item handler.
 */
package us.zoom.zphone.zpbx.ui.efax;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import us.zoom.proguard.ActionMenu;
import us.zoom.proguard.PrismMenuItem;

public final class FaxHistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener, ActionMenu.ActionMenuCallback {
    public final PBXFaxHistoryFragment fragment;

    public FaxHistoryRefreshListener(PBXFaxHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFaxListChanged(PrismMenuItem prismMenuItem) {
        PBXFaxHistoryFragment.onActionMenuItem(this.fragment, prismMenuItem);
    }

    @Override
    public void onRefresh() {
        PBXFaxHistoryFragment.onSwipeRefresh(this.fragment);
    }
}
