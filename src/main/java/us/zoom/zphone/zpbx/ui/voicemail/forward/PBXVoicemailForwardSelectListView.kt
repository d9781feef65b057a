/*
 * Quick-search list where the user picks up to maxCount buddies to forward a voicemail to. Chosen
 * SelectableBuddy entries are kept in selectedItems, and each change goes to selectionListener.
 * setData marks incoming entries that share a jid with selected ones, then hands the list to the
 * adapter. A tap toggles an entry, and unselectItem removes one by jid from outside the list. An
 * optional view-more footer is added at most once and passes its clicks to onClickViewMore.
 */
package us.zoom.zphone.zpbx.ui.voicemail.forward

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.proguard.SelectableBuddy
import us.zoom.uicommon.widget.listview.QuickSearchListView
import us.zoom.videomeetings.R
import us.zoom.zmsg.model.ZmBuddyMetaInfo

@StabilityInferred(parameters = 0)
class PBXVoicemailForwardSelectListView : QuickSearchListView, AdapterView.OnItemClickListener {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    interface SelectionListener {
        fun onSelectionChanged(item: ZmBuddyMetaInfo, isSelected: Boolean)
    }

    /**
     * A newly assigned listener is told about every current selection as selected, so a listener
     * attached late starts in sync.
     */
    var selectionListener: SelectionListener? = null
        set(value) {
            field = value
            if (value != null) {
                for (item in selectedItems) {
                    value.onSelectionChanged(item.getBuddy(), true)
                }
            }
        }

    var onClickViewMore: (() -> Unit)? = null

    private val adapter = PBXVoicemailForwardSelectAdapter(context)
    /**
     * Inflated once with no parent, then reused each time the footer is added or removed.
     */
    private val viewMoreFooter: View = inflate(context, R.layout.zm_search_view_more, null)

    /**
     * Checked only when a tap would add a selection. Assigning selectedItems directly is not
     * limited by it.
     */
    var maxCount = 10

    /**
     * A new list makes the listener hear each of its entries as selected. No deselect is sent for
     * entries of the old list.
     */
    var selectedItems = mutableListOf<SelectableBuddy>()
        set(value) {
            field = value
            if (selectionListener != null) {
                for (item in value) {
                    selectionListener?.onSelectionChanged(item.getBuddy(), true)
                }
            }
        }

    /**
     * For each incoming item, this finds the first selected entry with the same jid, marks the
     * item selected and puts it in that entry's slot. Later taps and removals then act on the
     * object the adapter shows. Example: selected holds A with jid x and the new list has A2 with
     * jid x, so A2 becomes selected and replaces A.
     */
    private fun markSelectedItems(items: List<SelectableBuddy>) {
        items.forEachIndexed { _, item ->
            for ((i, selectedItem) in selectedItems.withIndex()) {
                if (isSameBuddy(item.getBuddy(), selectedItem.getBuddy())) {
                    item.setSelected(true)
                    selectedItems.set(i, item)
                    break
                }
            }
        }
    }

    init {
        setAdapter(adapter)
        setOnItemClickListener(this)
        setupViewMoreFooter()
    }

    fun hideViewMore() {
        removeFooterView(viewMoreFooter)
    }

    fun unselectItem(item: ZmBuddyMetaInfo) {
        // Walks backward and stops at the first jid match, so at most one entry is removed. With
        // no match there is no callback and no refresh.
        for (i in selectedItems.size - 1 downTo 0) {
            if (isSameBuddy(item, selectedItems[i].getBuddy())) {
                val removedItem = selectedItems.removeAt(i)
                removedItem.setSelected(false)

                selectionListener?.onSelectionChanged(item, false)
                adapter.notifyDataSetChanged()
                break
            }
        }
    }

    /**
     * Buddies with a null jid never match anything, not even each other.
     */
    private fun isSameBuddy(buddy: ZmBuddyMetaInfo, another: ZmBuddyMetaInfo?): Boolean {
        if (another == null) {
            return false
        }
        if (buddy.jid == null || another.jid == null) {
            return false
        }
        return buddy.jid == another.jid
    }

    private fun setupViewMoreFooter() {
        viewMoreFooter.setOnClickListener { view ->
            invokeViewMoreCallback(view)
        }
        viewMoreFooter.setBackgroundResource(R.drawable.zm_list_selector_background)
    }

    fun showViewMore() {
        // Any footer already present blocks the add, so viewMoreFooter is never added twice.
        if (listView.footerViewsCount > 0) {
            return // Footer is already added.
        }

        addFooterView(viewMoreFooter)
    }

    private fun invokeViewMoreCallback(view: View) {
        onClickViewMore?.invoke()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Anything that is not a SelectableBuddy, null included, is ignored.
        val data = getItemAtPosition(position)
        if (data is SelectableBuddy) {
            val item: SelectableBuddy = data
            if (item.isSelected()) {
                item.setSelected(false)
                // Removal works when selectedItems holds the same object as the tapped row, which
                // markSelectedItems sets up for jid matches.
                selectedItems.remove(item)
            } else {
                // At the limit, a tap on an unselected row is silently dropped, with no state
                // change, callback or refresh. For example, with maxCount 10 and 10 selected, the
                // eleventh tap does nothing.
                if (selectedItems.size >= maxCount) {
                    return
                }
                item.setSelected(true)
                selectedItems.add(item)
            }

            selectionListener?.onSelectionChanged(item.getBuddy(), item.isSelected())
            adapter.notifyDataSetChanged()
        }
    }

    fun setData(items: List<SelectableBuddy>) {
        // Runs before the adapter gets the list, so rows first draw with their selection already
        // restored.
        markSelectedItems(items)
        adapter.data = items
        adapter.notifyDataSetChanged()
    }
}
