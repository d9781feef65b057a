/*
 * Drives the call history list, with a separate view binder for each row type: header, call,
 * loading and empty. Selection and edit mode are read from the view model rather than kept here.
 * Row clicks are sorted out in onItemViewClick: checkbox and dialog taps go to the view model, and
 * other clicks reach the registered listener through forwardItemClick.
 */
package us.zoom.zphone.zpbx.ui.history

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import us.zoom.proguard.BaseRecyclerAdapter
import us.zoom.proguard.CallLogEmptyItem
import us.zoom.proguard.CallLogEmptyViewHolderFactory
import us.zoom.proguard.CallLogHeaderItem
import us.zoom.proguard.CallLogHeaderViewBinder
import us.zoom.proguard.CallLogItemViewBinder
import us.zoom.proguard.CallLogLoadingItem
import us.zoom.proguard.CallLogLoadingViewBinder
import us.zoom.proguard.FeatureFlags2
import us.zoom.videomeetings.R
import us.zoom.zphone.server.SipApi
import us.zoom.zphone.zpbx.history.CallHistoryBean
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact

class PBXCallLogAdapter(
    context: Context,
    val viewModel: PhonePBXHistoryNewViewModel
) : BaseRecyclerAdapter() {
    /**
     * Receives forwarded row clicks; while null, forwarded clicks are dropped.
     */
    private var itemClickListener : ItemClickListener? = null

    var trashRetentionPeriod: Long = SipApi.getUserLongId()

    init {
        register(CallLogHeaderItem::class.java, CallLogHeaderViewBinder())
        register(CallHistoryBean::class.java, CallLogItemViewBinder(context))
        register(CallLogLoadingItem::class.java, CallLogLoadingViewBinder())
        register(CallLogEmptyItem::class.java, CallLogEmptyViewHolderFactory())
    }

    fun isItemSelected(id: String?): Boolean {
        return viewModel.isItemSelected(id)
    }

    fun setItemClickListener(itemClickListener: ItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    /**
     * Returns null for header, loading and empty rows; pos must lie inside the item list or the
     * lookup throws.
     */
    fun getItem(pos: Int): CallHistoryBean? {
        val item = getItems()[pos]
        return if (item is CallHistoryBean) item else null
    }

    fun isSelectionAllowed(): Boolean = FeatureFlags2.isSelectionAllowed()

    fun isFeatureEnabled(): Boolean = FeatureFlags2.isFeatureEnabled()


    fun isInSelectMode(): Boolean {
        return viewModel.isEditMode()
    }

    /**
     * Checks run in order: checkbox, dialog button, select mode, then a normal click. The position
     * is -1 if the item is no longer in the list.
     */
    fun onItemViewClick(view: View, item: CallHistoryBean) {
        val position = getItems().indexOf(item)
        if (view.id == R.id.checkSelectItem) {
            if (view is CompoundButton) {
                // The checked state is read after the button has toggled, so it is the new state.
                viewModel.setItemChecked(item.callLogId(), view.isChecked)
            }
            return
        }
        if (view.id == R.id.showDialog) {
            viewModel.showItemDialog(position, item, null)
            return
        }
        if (isInSelectMode()) {
            val compoundButton =
                view.findViewById<CompoundButton>(R.id.checkSelectItem) ?: run {
                    forwardItemClick(this, view, position, item)
                    return
                }
            // Clicking the checkbox toggles it, so a row tap in select mode acts like ticking the
            // box.
            compoundButton.performClick()
            return
        }
        // Outside select mode, rows marked click-disabled ignore the tap.
        if (!item.isClickDisabled()) {
            forwardItemClick(this, view, position, item)
        }
    }

    /**
     * Linear scan returning the first call row whose callLogId equals id, or -1 when none does;
     * header and other rows are skipped.
     */
    fun indexOfItemById(id: String?): Int {
        for ((index, value) in getItems().withIndex()) {
            if  (value is CallHistoryBean && value.callLogId() == id) {
                return index
            }
        }
        return -1
    }


    interface ItemClickListener {
        fun onItemClick(view: View, position: Int, item: CallHistoryBean)

        /** A number of a row's message contacts was picked (or unpicked) to text. */
        fun onMessageContactSelected(messageContact: PBXMessageContact, isSelected: Boolean)
    }

    companion object {
        /**
         * Does nothing when no listener is set.
         */
        fun forwardItemClick(adapter: PBXCallLogAdapter, view: View, position: Int, item: CallHistoryBean) {
            val listener = adapter.itemClickListener ?: return
            listener.onItemClick(view, position, item)
        }
    }
}
