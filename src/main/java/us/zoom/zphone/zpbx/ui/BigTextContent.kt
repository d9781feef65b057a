/*
 * Turns a DataItem into a prism menu row, with the item's label as the title and its subtitle
 * below it; the init block picks the icons and check behaviour. A title row gets an "expanded"
 * icon, while an ordinary row is checkable and shows a checkmark. An item with sub-items gets a
 * "collapsed" arrow: on tablets this is a trailing icon, and on phones it replaces the leading
 * icon and hides the checkmark. The checked state is read from the item once, and the remaining
 * methods only query the wrapped item.
 */
package us.zoom.zphone.zpbx.ui

import android.content.Context
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.menu.MenuElement
import us.zoom.proguard.CallLogListItem
import us.zoom.proguard.DataItem
import us.zoom.proguard.DividerDataItem
import us.zoom.proguard.MenuElementConfig
import us.zoom.proguard.MenuItemIcon
import us.zoom.proguard.PrismMenuItem
import us.zoom.videomeetings.R

/**
 * A null label becomes an empty title; isMenuTitle decides between the title-row and checkable-row
 * setups in init.
 */
class BigTextContent @JvmOverloads constructor(dataItem: DataItem, var isMenuTitle: Boolean = false) :
    PrismMenuItem(
        dataItem.label ?: ""
    ) {

    private val item: DataItem? = dataItem

    companion object {
        /**
         * Builds a title row around an anonymous DataItem. Its label is the text's string form, it
         * has no subtitle and no sub-items, its filter type is 0, it is never selected, and
         * updateSelection does nothing.
         */
        fun createTextItem(text: CharSequence): BigTextContent {
            return BigTextContent(object : DataItem {
                override fun getLabel(): String { return text.toString() }
                override fun isSelected(): Boolean { return false }
                override fun getFilterType(): Int { return 0 }
                override fun hasSubItems(): Boolean { return false }
                override fun getSubtitle(): String? { return null }
                override fun updateSelection(selected: Boolean) { }
                }, true
            )
        }
    }

    init {
        setSubtitle(dataItem.getSubtitle())
        val context: Context? = ZmBaseApplication.getAppContext()
        if (isMenuTitle) {
            if (ZmDeviceUtils.isTabletNew()) {
                setIcon(
                    MenuItemIcon(
                        R.drawable.zm_pbx_ic_triangle_left,
                        context?.getString(R.string.zm_accessibility_menu_item_expanded_641902)
                    )
                )
            } else {
                // Only on phones is a title row marked as not a collection item.
                state.isNotCollectionItem = true
                setIcon(
                    MenuItemIcon(
                        R.drawable.zm_prism_icon_chevron_down_fill,
                        context?.getString(R.string.zm_accessibility_menu_item_expanded_641902)
                    )
                )
            }
        } else {
            setIcon(
                if (ZmDeviceUtils.isTabletNew()) MenuItemIcon(R.drawable.zm_ic_pbx_menu_item_selected_black)
                else MenuItemIcon(R.drawable.zm_prism_icon_checkmark_fill)
            )
            // Ordinary rows can be checked and show a checkmark; the sub-item branch below can
            // switch the checkmark off again on phones.
            state.isCheckable = true
            state.isShowCheckmark = true
        }
        if (dataItem.hasSubItems()) {
            if (ZmDeviceUtils.isTabletNew()) {
                setTrailingIcon(
                    MenuItemIcon(
                        R.drawable.zm_pbx_ic_triangle_right,
                        context?.getString(R.string.zm_accessibility_menu_item_collapsed_641902)
                    )
                )
            } else {
                // On phones this replaces the leading icon set above. A non-title row with
                // sub-items therefore shows a right chevron instead of a checkmark, and the
                // checkmark is turned off.
                setIcon(
                    MenuItemIcon(
                        R.drawable.zm_prism_icon_chevron_right_fill,
                        context?.getString(R.string.zm_accessibility_menu_item_collapsed_641902)
                    )
                )
                setSubtitle(dataItem.getSubtitle())
                state.isShowCheckmark = false
            }
        }
        // Selection is copied once here. updateDataItem changes only the DataItem, not the row state.
        state.isChecked = dataItem.isSelected()
        state.isEnabled = true
        // Only the title, subtitle and the leading and trailing icons are included in the row.
        styleConfig.setIncludedElements(
            MenuElementConfig(
                MenuElement.TITLE,
                MenuElement.SUBTITLE,
                MenuElement.LEADING_ICON,
                MenuElement.TRAILING_ICON
            )
        )
        state.isShowDivider = false
    }

    fun getDataItem(): DataItem? {
        return this.item
    }

    /**
     * Returns null when there is no wrapped item; otherwise it returns the result of the item's
     * updateSelection.
     */
    fun updateDataItem(selected: Boolean): Unit? {
        return item?.updateSelection(selected)
    }

    /**
     * Falls back to filter type 0 when there is no wrapped item.
     */
    fun getFilterType(): Int {
        return this.item?.getFilterType() ?: 0
    }

    /**
     * A row counts as special only when it wraps a CallLogListItem.
     */
    fun isSpecialDataItem(): Boolean {
        return this.item is CallLogListItem
    }

    fun isDataItemSelected(): Boolean {
        return this.item != null && this.item.isSelected()
    }

    fun isDividerItem(): Boolean {
        return this.item is DividerDataItem
    }
}
