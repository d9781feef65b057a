/*
 * Adapter for a contact list that shows one row per PBXMessageContact and carries a filter string.
 * Callers swap in a whole new list and filter through updateData, which then refreshes the list.
 * Each time getView renders a row, it moves that contact's jid to the end of mLoadedJids, so the
 * list holds each rendered jid once, ordered by most recent render. Callers read that list and
 * clear it between scrolls.
 */
package us.zoom.zphone.zpbx.ui.sms

import android.content.Context
import android.view.View
import android.view.ViewGroup
import us.zoom.proguard.SmsDraftHelper
import us.zoom.proguard.StringUtils
import us.zoom.uicommon.widget.listview.QuickSearchListView
import java.util.ArrayList

class PBXMessageGroupDirectoryAdapter(
    private val mContext: Context
) : QuickSearchListView.QuickSearchListDataAdapter() {

    /**
     * Backing rows. Only updateData changes this list, and it always replaces the whole contents.
     */
    private val mData = ArrayList<PBXMessageContact>()

    private var mFilter: String? = null

    // saving loaded jids
    private val mLoadedJids = ArrayList<String>()

    /**
     * Out-of-range positions return null instead of throwing. For example, position 5 with 5 items
     * gives null.
     */
    override fun getItem(position: Int): PBXMessageContact? {
        return if (position < 0 || position >= mData.size) {
            null
        } else {
            mData[position]
        }
    }

    override fun getCount(): Int = mData.size

    override fun getItemId(position: Int): Long = 0

    override fun getItemSortKey(item: Any): String? {
        return if (item is PBXMessageContact) {
            item.sortKey
        } else null
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A position with no item gets a blank placeholder view instead of a contact row.
        val item = getItem(position) ?: return View(mContext)

        // move the jid to the end of the loaded list
        mLoadedJids.remove(item.jid!!)
        mLoadedJids.add(item.jid!!)

        // The boolean before mFilter is true only when a non-empty filter is set.
        return SmsDraftHelper.getPBXSearchView(
            mContext,
            convertView,
            item,
            false,
            true,
            !StringUtils.isEmpty(mFilter),
            mFilter
        )
    }

    fun clearLoadedJids() {
        mLoadedJids.clear()
    }

    /**
     * Returns the live list, not a copy, so later renders or clearLoadedJids change what the
     * caller holds.
     */
    fun getLoadedJids(): List<String> {
        return mLoadedJids
    }

    /**
     * A null list empties the adapter, but the filter is still stored.
     */
    fun updateData(data: List<PBXMessageContact>?, filter: String?) {
        if (data == null) {
            mData.clear()
        } else {
            mData.clear()
            mData.addAll(data)
        }

        mFilter = filter

        notifyDataSetChanged()
    }
}
