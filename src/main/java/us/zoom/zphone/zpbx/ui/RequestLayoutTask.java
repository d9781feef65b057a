/*
 * Runnable posted to a popup list view. When it runs, it re-checks that the owner's popup is still
 * showing and that the adapter and list still exist. Only then does it request a new layout and
 * attach a LayoutListener built with this task. Any exception is logged, not thrown.
 */
package us.zoom.zphone.zpbx.ui;

import android.widget.ListView;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.PbxFragmentHost;

class RequestLayoutTask implements Runnable {
    final SipCallIndicatorStatusView owner;
    final ListView listView;

    RequestLayoutTask(SipCallIndicatorStatusView owner, ListView listView) {
        this.owner = owner;
        this.listView = listView;
    }

    @Override
    public void run() {
        try {
            PbxFragmentHost popup = owner.getMenuPopup();
            SipIndicatorAdapter adapter = owner.getAdapter();
            if (!(popup != null && popup.isShowing()) || listView == null || adapter == null) {
                return;
            }
            listView.requestLayout();
            listView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
        } catch (Exception e) {
            Logger2.error("SipCallIndicatorStatusView", androidx.appcompat.widget.a.g(e, new StringBuilder("Error adjusting menuListView height: ")));
        }
    }
}
