/*
 * Holds one toolbar item for a multi-type RecyclerView adapter, with a mutable icon, label and
 * selection flag.
 */
package com.belrozo.annotate.factory

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.belrozo.annotate.enums.ToolbarViewName
import com.belrozo.annotate.enums.ToolbarViewType

import us.zoom.uicommon.widget.recyclerview.ZMBaseMultiItemRecyclerViewAdapter.MultiItemEntity

data class ToolbarBean(
    val name: ToolbarViewName,
    val type: ToolbarViewType,
    @DrawableRes
    var iconRes: Int,
    @StringRes
    var axRes: Int,
    var axStr: String? = null,
    var isSelected: Boolean = false,
) : MultiItemEntity {
    /**
     * The item type is the ToolbarViewType ordinal: SHAPE_ICON is 0, DIVIDER is 1 and IMAGEVIEW is
     * 2. Reordering that enum changes these values.
     */
    override fun getItemType(): Int {
        return type.ordinal
    }
}
