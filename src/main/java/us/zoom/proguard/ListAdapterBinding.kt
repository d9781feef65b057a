package us.zoom.proguard

import androidx.recyclerview.widget.RecyclerView
import us.zoom.uicommon.widget.recyclerview.ZMSectionAdapter
import us.zoom.uicommon.widget.recyclerview.ZMSectionRecyclerView
import us.zoom.zmsg.dataflow.DataFlowHelper

private const val SCROLL_UPDATE_DELAY_MS = 1500L

/** While [listView] scrolls, [adapter]'s new rows wait, so rows do not move under a fling. */
fun bindListAdapter(adapter: DataFlowHelper<*, *, *>, listView: ZMSectionRecyclerView) {
    listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                adapter.delayUpdates(SCROLL_UPDATE_DELAY_MS)
            }
        }
    })
}

/** [listView] goes to its first row once [adapter] shows its next rows (e.g. those of a new filter). */
fun scrollListToTop(adapter: ZMSectionAdapter<*>, listView: ZMSectionRecyclerView?) {
    listView ?: return
    adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            adapter.unregisterAdapterDataObserver(this)
            listView.scrollToItem(0)
        }
    })
}
