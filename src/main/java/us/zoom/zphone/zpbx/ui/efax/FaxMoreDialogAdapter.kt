/*
 * Supplies a list of fax history rows, loading rows and an empty state, with each row's binder
 * chosen by the item's class as registered during construction. Callers report taps through the
 * dispatch methods, which pass them to the single optional Listener. Delete and cancel-sending
 * taps skip the listener and go straight to the shared PbxFaxHistoryViewModel, identified by
 * position. The Listener can be set at any time, and until then dispatched taps are dropped.
 */
package us.zoom.zphone.zpbx.ui.efax

import android.content.Context
import android.view.View
import us.zoom.proguard.BaseRecyclerAdapter
import us.zoom.proguard.CallLogLoadingItem
import us.zoom.proguard.CallLogLoadingViewBinder
import us.zoom.proguard.EmptyStateItem
import us.zoom.proguard.EmptyStateItemViewBinder
import us.zoom.proguard.FaxDraftItem
import us.zoom.proguard.FaxHistoryItem
import us.zoom.proguard.FaxHistoryItem2
import us.zoom.proguard.LoadingItem
import us.zoom.proguard.LoadingItemViewBinder

class FaxMoreDialogAdapter(context: Context, val viewModel: PbxFaxHistoryViewModel) : BaseRecyclerAdapter() {

    /**
     * Only one listener is kept: setListener replaces it, and each dispatch call does nothing
     * while it is null.
     */
    private var listener: Listener? = null
    var selectionMode: Boolean = false

    interface Listener {
        fun onItemSelect(v: View, position: Int, item: FaxHistoryItem)
        fun onItemAction(v: View, item: FaxHistoryItem)
        fun onItemLongClick(v: View, position: Int, item: FaxHistoryItem)
        fun onItemClick(v: View, position: Int, item: FaxHistoryItem)
    }

    init {
        this.apply {
            register(FaxHistoryItem2::class.java, FaxHeaderDelegate(context))
            register(FaxDraftItem::class.java, FaxContactDelegate(context))
            register(CallLogLoadingItem::class.java, CallLogLoadingViewBinder())
            register(LoadingItem::class.java, LoadingItemViewBinder())
            register(EmptyStateItem::class.java, EmptyStateItemViewBinder())
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Returns null instead of throwing when the position is outside the current items, for example
     * position 5 in a list of 5.
     */
    fun getItem(position: Int): Any? = getItems().getOrNull(position)

    fun dispatchItemClick(v: View, position: Int, item: FaxHistoryItem) {
        listener?.onItemClick(v, position, item)
    }

    fun dispatchItemAction(v: View, item: FaxHistoryItem) {
        listener?.onItemAction(v, item)
    }

    fun dispatchItemSelect(v: View, position: Int, item: FaxHistoryItem) {
        listener?.onItemSelect(v, position, item)
    }

    fun dispatchItemLongClick(v: View, position: Int, item: FaxHistoryItem) {
        listener?.onItemLongClick(v, position, item)
    }

    /** The row's delete button. */
    fun onActionClick(v: View, position: Int, item: FaxHistoryItem) {
        // Only the position reaches the view model, and v and item are ignored, so the view model
        // finds the row by position alone. The same applies to onCancelClick.
        viewModel.onItemDelete(position)
    }

    /** The cancel button of a fax being sent. */
    fun onCancelClick(v: View, position: Int, item: FaxHistoryItem) {
        viewModel.onCancelSendingClick(position)
    }
}
