/*
 * A vertical container that holds one full-size QuickSearchListView bound to a
 * PBXMessageGroupDirectoryAdapter. Callers push contacts and a search keyword through updateData.
 * The keyword goes to the adapter, and quick search is turned on only when the keyword is empty. A
 * scroll listener sends the jids the adapter has recorded to ZoomMessenger.refreshBuddyVCards
 * whenever the first row is visible or scrolling stops, and on a stop it then clears that record.
 * A "more" footer can be added and is removed when clicked.
 */
package us.zoom.zphone.zpbx.ui.sms

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.LinearLayout
import us.zoom.proguard.StringUtils
import us.zoom.uicommon.widget.listview.QuickSearchListView
import us.zoom.videomeetings.AppResources
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger

class PBXMessageGroupDirectoryListView : LinearLayout {

    companion object {
        private const val TAG = "PBXMessageGroupDirectoryListView"
    }

    private var emptyView: View? = null

    private var moreView: View? = null

    /**
     * Set in setupViews, which every constructor calls, so it is ready before any public method
     * runs.
     */
    private lateinit var mListView: QuickSearchListView

    private lateinit var mAdapter: PBXMessageGroupDirectoryAdapter

    constructor(context: Context?) : super(context) {
        setupViews()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setupViews()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupViews()
    }

    /**
     * Counts only the adapter's contacts, not footer views.
     */
    fun hasItems(): Boolean {
        return mAdapter.count > 0
    }

    fun removeMoreView() {
        // Does nothing if the footer was never inflated.
        val mv = moreView ?: return
        mListView.removeFooterView(mv)
    }

    fun addMoreView() {
        // Any footer already present, not only moreView, stops a second add.
        if (mListView.listView != null && mListView.listView.footerViewsCount > 0) {
            return
        }
        // Inflated once and reused across later add and remove cycles.
        if (moreView == null) {
            moreView = View.inflate(context, AppResources.layout.zm_search_view_more, null)
        }

        moreView!!.setOnClickListener {
            removeMoreView()
        }
        moreView!!.setBackgroundResource(AppResources.drawable.zm_list_selector_background)
        mListView.addFooterView(moreView!!)
    }

    fun getItem(position: Int): Any? {
        return mListView.getItemAtPosition(position)
    }

    fun refreshAdapter() {
        mAdapter.notifyDataSetChanged()
    }

    fun resetQuickSearch() {
        mListView.reset()
    }

    /**
     * The keyword reaches the adapter for row display and also switches quick search off while a
     * filter is active.
     */
    fun updateData(zmBuddyMetaInfos: List<PBXMessageContact>, keyword: String?) {
        mAdapter.updateData(zmBuddyMetaInfos, keyword)
        listViewQuickSearch(keyword)
    }

    private fun listViewQuickSearch(keyword: String?) {
        // Quick search is enabled only when the keyword is empty. For example, null enables it and
        // "ann" disables it.
        mListView.setQuickSearchEnabled(StringUtils.isEmpty(keyword))
    }

    fun getAdapter(): PBXMessageGroupDirectoryAdapter {
        return mAdapter
    }

    fun getDataItemCount(): Int {
        return mListView.dataItemCount
    }

    fun setEmptyView(emptyView: View) {
        this.emptyView = emptyView
    }

    fun setOnItemClickListener(listener: AdapterView.OnItemClickListener?) {
        mListView.setOnItemClickListener(listener)
    }

    private fun setupViews() {
        orientation = VERTICAL
        mListView = QuickSearchListView(context)
        // -1 is MATCH_PARENT for both width and height, so the list fills this layout.
        addView(mListView, LayoutParams(-1, -1))

        mAdapter = PBXMessageGroupDirectoryAdapter(context)

        mListView.setmOnScrollListener(object : AbsListView.OnScrollListener {

            override fun onScroll(
                view: AbsListView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
                // This runs on every scroll callback while row 0 is visible, so the refresh can
                // fire many times in a row.
                if (firstVisibleItem == 0 && visibleItemCount > 0) {
                    // the list is scrolled to the top
                    refreshBuddies()
                }
            }

            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                when (scrollState) {
                    // The refresh must run before the clear. Otherwise the jids rendered during
                    // this scroll would be dropped without being refreshed.
                    AbsListView.OnScrollListener.SCROLL_STATE_IDLE -> {
                        refreshBuddies()
                        mAdapter.clearLoadedJids()
                    }
                }
            }
        })
        mListView.setAdapter(mAdapter)
    }

    private fun refreshBuddies() {
        // Returns quietly when no ZoomMessenger is available.
        val zoomMessenger: ZoomMessenger = ZoomMessengerHolder.getInstance().zoomMessenger ?: return
        // Passes the adapter's live jid list, which the idle handler clears right after this call.
        zoomMessenger.refreshBuddyVCards(mAdapter.getLoadedJids())
    }
}
