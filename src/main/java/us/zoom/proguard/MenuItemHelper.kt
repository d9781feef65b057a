package us.zoom.proguard

import android.content.Context
import us.zoom.videomeetings.R

/** The do-not-disturb rows of the profile's presence menus (PresenceMenuController). */
object MenuItemHelper {
    /**
     * The presence menu's DND row opens the snooze menu: it shows the "more" arrow (as the snooze menu's
     * daily-schedule row that opens its editor) and its tap leaves the presence menu up behind the snooze menu.
     */
    @JvmStatic
    fun setupDndMenuItem(item: PrismMenuItem, context: Context) {
        item.setEndIcon(MenuItemIcon(R.drawable.zm_main_profile_arrow_more_icon))
        item.getOptions().setDismissOnClick(false)
    }

    /**
     * The snooze menu's header row only names the menu (and the snooze time left): a tap on it does nothing, so it
     * neither closes the menu nor takes a check mark.
     */
    @JvmStatic
    fun setupDndHeaderItem(item: PrismMenuItem, context: Context) {
        item.getOptions().setDismissOnClick(false)
        item.getOptions().setCheckable(false)
        item.getOptions().setShowCheckmark(false)
    }
}
