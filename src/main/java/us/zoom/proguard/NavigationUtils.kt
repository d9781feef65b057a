package us.zoom.proguard

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.util.Base64
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import org.json.JSONObject
import us.zoom.android.navigation.NavigationViewModel
import us.zoom.android.navigation.ZmNavigationViewModel
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.unite.navigation.NavigationModels

/**
 * Reads the navigation configs a page sends (items, badges, icons, statuses) and builds the page's navigation
 * events (window.zmNativeCallback with {"functionName": ..., ...}).
 */
object NavigationUtils {
    private const val TAG = "NavigationUtils"

    private const val KEY_ACTION_ID = "actionID"
    private const val KEY_TITLE = "title"
    private const val KEY_BADGE_TYPE = "badgeType"
    private const val KEY_BADGE_NUMBER = "badgeNumber"
    private const val KEY_AX_LABEL = "axLabel"
    private const val KEY_ICON_BASE64 = "iconBase64"
    private const val KEY_DARK_ICON_BASE64 = "darkIconBase64"
    private const val KEY_USE_ICON_AS_TEMPLATE = "useIconAsTemplate"

    /** A more-menu item: its title, the action id as its tag, and its icon when the page gave one. */
    @JvmStatic
    fun parseNavigationItem(item: JSONObject, resources: Resources?): PrismMenuItem {
        val menuItem = PrismMenuItem(item.optString(KEY_TITLE))
        menuItem.setTag(item.optString(KEY_ACTION_ID))
        if (item.has(KEY_AX_LABEL)) {
            menuItem.setContentDescription(item.optString(KEY_AX_LABEL))
        }
        var icon = item.optString(KEY_ICON_BASE64, "")
        val darkIcon = item.optString(KEY_DARK_ICON_BASE64, "")
        if (DisplayUtils.isDarkMode() && darkIcon.isNotEmpty()) {
            icon = darkIcon
        }
        val bitmap = parseBitmap(icon)
        if (bitmap != null && resources != null) {
            menuItem.setIcon(MenuItemIcon(BitmapDrawable(resources, bitmap)))
        }
        return menuItem
    }

    /** available, away, busy, dnd (doNotDisturb), outOfOffice; anything else: none. */
    @JvmStatic
    fun parseUserStatus(status: String): UserStatus = when (status.lowercase()) {
        "available" -> UserStatus.Available
        "away" -> UserStatus.Away
        "busy" -> UserStatus.Busy
        "dnd", "donotdisturb" -> UserStatus.DoNotDisturb
        "outofoffice", "ooo" -> UserStatus.OutOfOffice
        else -> UserStatus.None
    }

    /** none, dot, number (case ignored); anything else: none. */
    @JvmStatic
    fun parseBadgeStyle(style: String): NotifierBadgeStyle =
        NotifierBadgeStyle.values().firstOrNull { it.name.equals(style, ignoreCase = true) } ?: NotifierBadgeStyle.NONE

    @JvmStatic
    fun parseSubNavigationItem(item: JSONObject): NavigationModels.SubNavigationItem =
        NavigationModels.SubNavigationItem(
            item.optString(KEY_ACTION_ID),
            item.optString(KEY_TITLE),
            parseBadgeStyle(item.optString(KEY_BADGE_TYPE)),
            item.optInt(KEY_BADGE_NUMBER, 0),
        )

    @JvmStatic
    fun parseNavBarRightItem(item: JSONObject): NavigationModels.NavBarRightItem =
        NavigationModels.NavBarRightItem(
            item.optString(KEY_ACTION_ID),
            item.optString(KEY_AX_LABEL),
            if (item.has(KEY_TITLE)) item.optString(KEY_TITLE) else null,
            if (item.has(KEY_ICON_BASE64)) item.optString(KEY_ICON_BASE64) else null,
            if (item.has(KEY_DARK_ICON_BASE64)) item.optString(KEY_DARK_ICON_BASE64) else null,
            item.optBoolean(KEY_USE_ICON_AS_TEMPLATE, true),
        )

    @JvmStatic
    fun parsePrimaryItem(item: JSONObject): NavigationModels.PrimaryNavigationItem =
        NavigationModels.PrimaryNavigationItem(item.optString(KEY_AX_LABEL), item.optString(KEY_ICON_BASE64))

    /** back, cancel, none (case ignored) -> ZMPrismDefaultTopBar.ACTION_*; anything else: back. */
    @JvmStatic
    fun parseBackButtonStyle(style: String): Int = when (style.lowercase()) {
        "cancel", "close" -> ZMPrismDefaultTopBar.ACTION_CANCEL
        "none", "hidden" -> ZMPrismDefaultTopBar.ACTION_NONE
        else -> ZMPrismDefaultTopBar.ACTION_BACK
    }

    /** A base64 image (with or without a data: prefix); null when it is empty or no image. */
    @JvmStatic
    fun parseBitmap(base64: String?): Bitmap? {
        if (base64.isNullOrEmpty()) {
            return null
        }
        val data = base64.substringAfter("base64,", base64)
        return try {
            val bytes = Base64.decode(data, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: IllegalArgumentException) {
            Logger2.warning(TAG, "parseBitmap, not base64")
            null
        }
    }

    /** The main screen's navigation (its tabs' top bars and pages); null without an activity. */
    @JvmStatic
    fun findViewModel(fragment: Fragment?): ZmNavigationViewModel? {
        val activity = fragment?.activity ?: return null
        // The main screen keeps its entries in its NavigationViewModel (the instance its supervisor attaches to).
        return ViewModelProvider(activity)[NavigationViewModel::class.java]
    }

    /** The script that tells the page about a navigation event; fill adds the event's fields. */
    @JvmStatic
    @JvmOverloads
    fun buildCallJs(functionName: String, fill: ((JSONObject) -> Unit)? = null): String {
        val message = JSONObject()
        message.put("functionName", functionName)
        fill?.invoke(message)
        return JsCallbackFormatter.format(message.toString())
    }

    @JvmStatic
    fun flattenMenuItems(groups: List<List<FilterEntry>>): List<FilterEntry> = groups.flatten()
}
