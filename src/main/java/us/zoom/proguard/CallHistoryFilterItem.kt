package us.zoom.proguard

import us.zoom.libtools.ZmBaseApplication
import us.zoom.videomeetings.R

/**
 * A row of the call history filter menu: a call log type the core offers (3 recently deleted,
 * 4 lines, which opens the line submenu), or a line (caller id) of that submenu.
 */
class CallHistoryFilterItem(val filterItem: FilterItem) : CallLogListItem() {

    /** The line of a row of the line submenu; null for a call log type row. */
    var callerId: CallerIdItem? = null
        private set

    constructor(filterItem: FilterItem, callerId: CallerIdItem) : this(filterItem) {
        this.callerId = callerId
    }

    override fun getLabel(): String? {
        val line: CallerIdItem? = callerId
        if (line != null) {
            return line.getLabel()
        }
        val context = ZmBaseApplication.getAppContext() ?: return null
        return when (filterItem.getFilterType()) {
            3 -> context.getString(R.string.zm_pbx_call_history_filter_recently_deleted_364421)
            4 -> context.getString(R.string.zm_sip_voicemail_filter_lines_332852)
            else -> null
        }
    }

    override fun isSelected(): Boolean = filterItem.isChecked()

    override fun getFilterType(): Int = filterItem.getFilterType()

    override fun hasSubItems(): Boolean = isDropdown()

    override fun getSubtitle(): String? = null

    override fun updateSelection(selected: Boolean) {
        filterItem.setChecked(selected)
    }

    override fun isDropdown(): Boolean = callerId == null && filterItem.getFilterType() == 4

    override fun isSubItem(): Boolean = callerId != null
}
