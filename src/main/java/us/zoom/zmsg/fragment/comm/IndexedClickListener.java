/*
 * One click listener class stands in for three buttons, routing by its fixed index to the
 * fragment's refresh, close or empty-view handler with the clicked view.
 */
package us.zoom.zmsg.fragment.comm;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
  public final int index;
  public final MMCommMsgListFragment fragment ;

  public IndexedClickListener(MMCommMsgListFragment fragment, int i) {
    this.index = i;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View it) {
    // Any index other than 0 or 1 falls to the empty-view handler.
    switch (this.index) {
      case 0:
        MMCommMsgListFragment.onRefreshClicked(this.fragment, it);
        break;
      case 1:
        MMCommMsgListFragment.onCloseClicked(this.fragment, it);
        break;
      default:
        MMCommMsgListFragment.handleEmptyViewClick(this.fragment, it);
    }
  }
}
