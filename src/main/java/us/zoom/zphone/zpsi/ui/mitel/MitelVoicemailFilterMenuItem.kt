/*
 * Describes one voicemail filter entry, either an UNREAD filter or a CONTAINS_NANE filter, as a
 * Prism menu item with a checkmark icon. Its enabled style starts out matching its selection.
 */
package us.zoom.zphone.zpsi.ui.mitel

import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.menu.MenuElement
import us.zoom.proguard.MenuElementConfig
import us.zoom.proguard.MenuItemIcon
import us.zoom.proguard.PrismMenuItem
import us.zoom.videomeetings.R

class MitelVoicemailFilterMenuItem(
    val menuType: MenuType,
    val label: String,
    var subLabel: String? = null,
    private var selected: Boolean = false
) : PrismMenuItem(label) {

    enum class MenuType {
        UNREAD,
        CONTAINS_NANE
    }

    /**
     * Clearing the selection also clears subLabel, while isChecked below changes only the flag.
     */
    var isSelected: Boolean
        get() = selected
        set(value) {
            selected = value
            if (!value) {
                subLabel = null
            }
        }

    init {
        // Copied once at construction, so later changes to subLabel are not pushed to subTitle
        // here.
        subTitle = subLabel
        // Tablets get a different checkmark drawable.
        if (ZmDeviceUtils.isTabletNew()) {
            leadingIcon = MenuItemIcon(R.drawable.zm_ic_pbx_menu_item_selected_black)
        } else {
            leadingIcon = MenuItemIcon(R.drawable.zm_prism_icon_checkmark_fill)
        }

        styleConfig.setBackgroundEnabled(true)
        styleConfig.setIconEnabled(true)
        // Reflects only the initial state; VoicemailFilterAdapter sets it false again explicitly
        // when it deselects an item.
        styleConfig.setEnabled(selected)
        styleConfig.setContentDescriptionEnabled(true)
        styleConfig.setIncludedElements(
            MenuElementConfig(
                MenuElement.TITLE,
                MenuElement.SUBTITLE,
                MenuElement.LEADING_ICON,
                MenuElement.TRAILING_ICON
            )
        )
        styleConfig.isIconIncluded = true
    }

    var isChecked: Boolean
        get() = selected
        set(value) {
            selected = value
        }
}
