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
    fun updateAvatarAndTitle(
        base64AvatarData: String,
        featureTitle: String,
        userStatus: UserStatus,
        axLabel: String
    )

    fun setShowFAB(show: Boolean)

    fun setShowAIC(show: Boolean)

    /**
     * 更新 popupMenu 的内容
     */
    fun setMoreMenuContent(newMoreMenuContent: List<List<FilterEntry>>)

    /**
     * 设置主导航的 page type
     */
    fun setPrimaryNavigationItem(primaryNavigationItem: PrimaryNavigationItem)

    /**
     * 设置主导航的全局搜索的 enable 标记
     */
    fun setGlobalSearchEnabled(show: Boolean)
}
