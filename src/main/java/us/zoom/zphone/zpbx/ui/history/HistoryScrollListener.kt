/*
 * Feeds RecyclerView scroll events back into the history fragment. A change of scroll state is
 * stored on the fragment and triggers an immediate refresh. Scrolling either queues a load-more
 * once the last row shows, or refreshes while the list sits at the top.
 */
package us.zoom.zphone.zpbx.ui.history

import androidx.recyclerview.widget.RecyclerView

class HistoryScrollListener (
    private val fragment: PhonePBXHistoryNewFragment
) :RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        fragment.scrollState = newState
        fragment.scheduleDelayedRefresh(0L)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Number of visible rows; for example, first 3 and last 9 give 7.
        val count = fragment.lastVisiblePosition - fragment.getFirstVisiblePositionStatic() + 1
        // Only when scrolled away from the top with the final adapter row visible; posting to the
        // fragment's handler runs the work after this callback returns.
        if (fragment.getFirstVisiblePositionStatic() > 0
            && fragment.lastVisiblePosition + 1 == fragment.getAdapterStatic().itemCount
        ) {
            if (fragment.viewModel.canLoadMore()) {
                fragment.uiHandler.post(HistoryRunnable(fragment, 1))
            }
        }
        // At the top with rows showing, refresh with no delay.
        if (fragment.getFirstVisiblePositionStatic() == 0 && count > 0) {
            fragment.scheduleDelayedRefresh(0L)
        }
    }

    companion object {
        /**
         * 触发加载更多逻辑（内部方法）
         */
        private fun triggerLoadMore(fragment: PhonePBXHistoryNewFragment) {
            fragment.viewModel.loadMore()
        }

        /**
         * 触发加载更多逻辑（保留接口可调用入口）
         */
        fun loadMore(fragment: PhonePBXHistoryNewFragment) {
            triggerLoadMore(fragment)
        }
    }
}
