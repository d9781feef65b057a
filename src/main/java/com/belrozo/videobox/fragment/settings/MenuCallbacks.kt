package com.belrozo.videobox.fragment.settings

/** The settings screen as the menu manager sees it. */
interface MenuCallbacks {
    fun onMenusUpdated(vararg itemNames: ZmSettingEnums.MenuName)

    fun onMenuClick(itemName: ZmSettingEnums.MenuName)

    fun getTargetId(): String

    fun isMenuDisabled(itemName: ZmSettingEnums.MenuName): Boolean

    fun findMenuItem(itemName: ZmSettingEnums.MenuName): MenuItem2?
}
