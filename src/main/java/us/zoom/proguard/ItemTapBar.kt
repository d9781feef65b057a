package us.zoom.proguard

import android.graphics.drawable.Drawable
import android.view.View
import us.zoom.prism.avatar.ZMPrismAvatarView
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout
import us.zoom.prism.topbar.ZMPrismMainScreenTopBar

/**
 * A navigation item's top bar: what the page's main-screen top bar shows (avatar, title, presence,
 * icon, progress) and its show/hide and page activation calls. The members default to a bar that
 * shows nothing and ignores calls, which is what an item without its own top bar has.
 */
interface ItemTapBar {
    var avatar: Int
        get() = -1
        set(value) {}

    var title: String
        get() = ""
        set(value) {}

    var presence: UserStatus
        get() = UserStatus.Default
        set(value) {}

    val topBarView: ZMPrismMainScreenTopBar?
        get() = null

    val avatarView: ZMPrismAvatarView?
        get() = null

    var iconDrawable: Drawable?
        get() = null
        set(value) {}

    val tabLayout: ZMPrismChipTabLayout?
        get() = null

    val isPageActive: Boolean
        get() = false

    fun setProgress(progress: Int) {}

    fun setBadgeVisible(visible: Boolean) {}

    fun setIconRes(resId: Int) {}

    fun setAvatarData(name: String?, colorSeed: String?) {}

    fun setCustomView(view: View) {}

    fun hide() {}

    fun show() {}

    fun deactivate() {}

    fun activate() {}

    fun lockPage() {}

    fun unlockPage() {}

    fun pause() {}

    fun setVisible(visible: Boolean) {}

    fun reset() {}

    fun setSubtitle(text: CharSequence) {}

    fun hideAlerts() {}

    fun collapse() {}

    fun expand() {}

    fun getChipTabLayout(): ZMPrismChipTabLayout? = tabLayout

    fun showChipTabLayout() {}

    /** The icon at the start of the top bar's icons. */
    fun setPrimaryIcon(icon: Drawable?) {
        iconDrawable = icon
    }

    fun setUserStatus(status: UserStatus) {
        presence = status
    }

    /** Builds the more menu again from the page (shown or not). */
    fun refreshMoreMenu() {}

    /** Lets the page refresh what it shows in the top bar. */
    fun refreshAicState() {}

    fun setMoreMenuRedDotVisible(visible: Boolean) {}

    /** A view shown as an alert under the top bar (null removes it). */
    fun setAlertView(view: View?) {}

    /** Shows the top bar's search field in place of the bar while searching. */
    fun enterSearchMode() {}

    fun exitSearchMode() {}

    fun isInSearch(): Boolean = false

    fun setSearchText(text: CharSequence?) {}

    /** Shows the (tap to search) search bar when the page has one. */
    fun refreshSearchBar() {}
}
