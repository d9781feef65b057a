/*
 * Serves as both the item-click listener and the swipe-to-refresh listener for a
 * SmsScheduleMsgListFragment, forwarding each event to a static handler with the fragment as its
 * first argument.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import us.zoom.proguard.OnItemClickListener;

public final class SmsScheduleListListener implements OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    public final SmsScheduleMsgListFragment fragment;

    public SmsScheduleListListener(SmsScheduleMsgListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int i) {
        SmsScheduleMsgListFragment.softTypeSelected(this.fragment, view, i);
    }

    @Override
    public void onRefresh() {
        // A pull gesture lands here, and the fragment does the reload.
        SmsScheduleMsgListFragment.lambdaRefresh(this.fragment);
    }
}
