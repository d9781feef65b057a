/*
 * Implements the load-more callback with an empty body, so load-more events sent to it have no
 * effect.
 */
package us.zoom.zmsg.fragment.comm;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public final class EmptyLoadMoreListener implements OnLoadMoreListener {
  public EmptyLoadMoreListener() {}

  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
  }
}
