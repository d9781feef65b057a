package us.zoom.proguard

import androidx.recyclerview.widget.RecyclerView
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerViewDragSelectHelper
import us.zoom.zphone.zpbx.history.CallHistoryBean
import us.zoom.zphone.zpbx.ui.history.PhonePBXHistoryNewViewModel

/**
 * Drag selection over the call history rows while the list is in select mode: a drag that starts
 * on a row checks the rows it passes, or unchecks them when the first row was checked.
 */
class ListSelectModeHelper(
    listView: RecyclerView,
    private val viewModel: PhonePBXHistoryNewViewModel,
) : ZMRecyclerViewDragSelectHelper.SelectionHandler {

    private val dragSelectHelper = ZMRecyclerViewDragSelectHelper(listView, this)

    init {
        listView.addOnItemTouchListener(dragSelectHelper)
    }

    fun setSelectMode(enter: Boolean) {
        dragSelectHelper.enabled = enter
    }

    override fun getActionType(downPosition: Int): Int {
        val bean: CallHistoryBean = viewModel.getItem(downPosition) ?: return ZMRecyclerViewDragSelectHelper.ACTION_SELECT
        return if (viewModel.isItemSelected(bean.callLogId())) {
            ZMRecyclerViewDragSelectHelper.ACTION_DESELECT
        } else {
            ZMRecyclerViewDragSelectHelper.ACTION_SELECT
        }
    }

    override fun onSelectRange(startPosition: Int, endPosition: Int, actionType: Int) {
        val checked: Boolean = actionType == ZMRecyclerViewDragSelectHelper.ACTION_SELECT
        for (position in minOf(startPosition, endPosition)..maxOf(startPosition, endPosition)) {
            val bean: CallHistoryBean = viewModel.getItem(position) ?: continue
            if (viewModel.isItemSelected(bean.callLogId()) != checked) {
                viewModel.setItemChecked(bean.callLogId(), checked)
                viewModel.updateItem(position, bean, null)
            }
        }
    }
}
