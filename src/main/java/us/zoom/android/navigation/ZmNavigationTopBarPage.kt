package us.zoom.android.navigation

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import us.zoom.prism.avatar.ZMPrismAvatarView
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout
import us.zoom.prism.topbar.ZMPrismMainScreenTopBar
import us.zoom.proguard.ItemTapBar
import us.zoom.proguard.NavigationHost
import us.zoom.proguard.UserStatus
import us.zoom.proguard.ZmNavigationTopBarData

/**
 * Every UI call goes to the page's parent fragment and is dropped when no fragment is attached.
 * Avatar, title and presence are still kept in topBarData.
 */
class ZmNavigationTopBarPage(
    val owner: NavigationHost,
    val topBarData: ZmNavigationTopBarData
) : ItemTapBar {
    companion object {
        /**
         * Arguments follow the same order as build: avatar, two nulls, title, presence, badge
         * flag, visibility. This instance is shared, so setters on a page built with it change it
         * for everyone.
         */
        private val DEFAULT_TOP_BAR_DATA = ZmNavigationTopBarData(
            -1,
            null,
            null,
            "",
            UserStatus.DO_NOT_DISTURB,
            false,
            true)

        fun getDefaultTopBarData() = DEFAULT_TOP_BAR_DATA
    }

    /**
     * Resolved once at construction. The cast throws if the host's page is not a ZmNavigationPage.
     */
    private val page: ZmNavigationPage = owner.getNavigationPage() as ZmNavigationPage

    override var avatar: Int
        get() = topBarData.avatar
        set(value) {
            // Stored before the fragment call, so the value survives when no fragment is attached.
            topBarData.avatar = value
            page.getNavigationParentFragment()?.setAvatar(value)
        }

    override var title: String
        get() = topBarData.title
        set(value) {
            topBarData.title = value
            page.getNavigationParentFragment()?.setTitle(value)
        }

    override var presence: UserStatus
        get() = topBarData.presence
        set(value) {
            topBarData.presence = value
            page.getNavigationParentFragment()?.setPresence(value)
        }

    /**
     * Read only from topBarData. setVisible changes the fragment but not this value.
     */
    val isVisible: Boolean
        get() = topBarData.isVisible

    override val topBarView: ZMPrismMainScreenTopBar?
        get() = page.getNavigationParentFragment()?.getTopBarView()
    override val avatarView: ZMPrismAvatarView?
        get() = page.getNavigationParentFragment()?.getAvatarView()

    override fun setProgress(progress: Int) {
        page.getNavigationParentFragment()?.setProgress(progress)
    }

    override fun setBadgeVisible(visible: Boolean) {
        page.getNavigationParentFragment()?.setBadgeVisible(visible)
    }

    override fun setIconRes(resId: Int) {
        page.getNavigationParentFragment()?.setIconRes(resId)
    }

    // The drawable is only handed to the fragment; the stored value stays as it is.
    override var iconDrawable: Drawable? = null
        set(value) {
            page.getNavigationParentFragment()?.setIcon(value)
        }

    override fun setAvatarData(name: String?, colorSeed: String?) {
        page.getNavigationParentFragment()?.setAvatarData(name, colorSeed)
    }

    override val tabLayout: ZMPrismChipTabLayout?
        get() = page.getNavigationParentFragment()?.getTabLayout()

    override fun setCustomView(view: View) {
        page.getNavigationParentFragment()?.setCustomView(view)
    }

    override fun hide() {
        page.getNavigationParentFragment()?.hideTopBar()
    }

    override fun deactivate() {
        page.deactivate()
    }

    override fun lockPage() {
        page.lockPage()
    }

    override fun unlockPage() {
        page.unlockPage()
    }

    override fun pause() {
        page.getNavigationParentFragment()?.pause()
    }

    override fun activate() {
        page.activate()
    }

    override fun setVisible(visible: Boolean) {
        page.getNavigationParentFragment()?.setVisible(visible)
    }

    override fun reset() {
        page.getNavigationParentFragment()?.reset()
    }

    override fun show() {
        page.getNavigationParentFragment()?.showTopBar()
    }

    override fun setSubtitle(text: CharSequence) {
        page.getNavigationParentFragment()?.setSubtitle(text)
    }

    override fun hideAlerts() {
        page.getNavigationParentFragment()?.hideAlerts()
    }

    override fun collapse() {
        page.getNavigationParentFragment()?.collapse()
    }

    override fun expand() {
        page.getNavigationParentFragment()?.expand()
    }

    /**
     * False when no fragment is attached.
     */
    override val isPageActive: Boolean
        get() = page.getNavigationParentFragment()?.isPageActive() ?: false

    /**
     * Defaults are avatar -1, empty title, DO_NOT_DISTURB, visible and no badge.
     */
    class ZmNavigationTopBarPageBuilder(private val owner: NavigationHost) {

        @get:DrawableRes
        var avatar = -1

        var title: String = ""

        var presence: UserStatus = UserStatus.DO_NOT_DISTURB

        var isVisible = true

        private var badgeShown = false

        fun withAvatar(
            @DrawableRes avatar: Int
        ) = apply {
            this.avatar = avatar
        }

        fun withTitle(title: String) = apply {
            this.title = title
        }

        fun withPresence(presence: UserStatus) = apply {
            this.presence = presence
        }

        fun withoutVisibility() = apply {
            this.isVisible = false
        }

        fun withBadge() = apply {
            this.badgeShown = true
        }

        /**
         * Each build creates a fresh data object, so built pages share no state, unlike the
         * default data.
         */
        fun build(): ItemTapBar = ZmNavigationTopBarPage(
            owner,
            ZmNavigationTopBarData(
                avatar,
                null,
                null,
                title,
                presence,
                badgeShown,
                isVisible
            )
        )
    }
}
