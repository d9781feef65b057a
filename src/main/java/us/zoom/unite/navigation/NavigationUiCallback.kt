package us.zoom.unite.navigation

import us.zoom.proguard.FilterEntry
import us.zoom.proguard.UserStatus
import us.zoom.unite.navigation.NavigationModels.PrimaryNavigationItem

/**
 * UI-side counterpart of the navigation state: avatar and title, FAB, AIC, more menu, page type
 * and global search flag.
 */
interface NavigationUiCallback {

    /**
     * 更新头像和一级标题
     */
    fun setUserContent(
        base64AvatarData: String?,
        featureTitle: String?,
        userStatus: UserStatus?,
        axLabel: String?
    )

    /** Shows or hides the main navigation bar. */
    fun showNavigationBar(show: Boolean)

    /** Shows or hides the red dot badge of the navigation bar. */
    fun setRedDotBadge(show: Boolean)

    /**
     * 更新 popupMenu 的内容
     */
    fun setMoreMenu(newMoreMenuContent: List<List<FilterEntry>>)

    /**
     * 设置主导航的 page type
     */
    fun setPrimaryNavigationItem(primaryNavigationItem: PrimaryNavigationItem?)

    /**
     * 设置主导航的 AI Companion 入口是否可用
     */
    fun setAICEnabled(show: Boolean)
}
