/*
 * Implements a page's top bar by forwarding calls to the parent fragment of the host's
 * NavigationPage, looked up again on every call. Avatar, title and presence are also kept in the
 * ZmNavigationTopBarData, so their getters still answer when no parent fragment is attached. Other
 * calls then do nothing, and queries fall back to null or false. Activation and locking go to the
 * page itself rather than the fragment. Instances come from the nested builder, while the
 * companion supplies default data and an inert top bar.
 */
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

class ZmNavigationTopBarPage(
    val owner: NavigationHost,
    val topBarData: ZmNavigationTopBarData
) : ItemTapBar {
    companion object {
        /**
         * Argument order is avatar, two nulls, title, presence, badge shown, visible. These values
         * equal what the builder produces when none of its with methods is called.
         */
        private val DEFAULT_TOP_BAR_DATA = ZmNavigationTopBarData(
            -1,
            null,
            null,
            "",
            UserStatus.DoNotDisturb,
            false,
            true)

        fun getDefaultTopBarData() = DEFAULT_TOP_BAR_DATA

        /** The top bar of an entry that has none of its own: it shows nothing and ignores calls. */
        val DefaultTopBarData: ItemTapBar = object : ItemTapBar {}

        fun getEmpty(): ItemTapBar = DefaultTopBarData
    }

    /**
     * Resolved once at construction. The cast throws if the host's page is not a NavigationPage.
     */
    private val page: NavigationPage = owner.getNavigationPage() as NavigationPage

    /**
     * The data is written before the fragment is told, so the getter returns the new avatar even
     * when no parent fragment exists to show it. Title and presence follow the same order.
     */
    override var avatar: Int
        get() = topBarData.avatar
        set(value) {
            topBarData.avatar = value
            page.getParentFragment()?.setAvatar(value)
        }

    override var title: String
        get() = topBarData.title
        set(value) {
            topBarData.title = value
            page.getParentFragment()?.setTitle(value)
        }

    override var presence: UserStatus
        get() = topBarData.presence
        set(value) {
            topBarData.presence = value
            page.getParentFragment()?.setPresence(value)
        }

    /**
     * Read from the data passed in, so the builder's withoutVisibility fixes it to false for this
     * page.
     */
    val isVisible: Boolean
        get() = topBarData.isVisible

    /**
     * Null whenever the page has no parent fragment at the moment of the call.
     */
    override val topBarView: ZMPrismMainScreenTopBar?
        get() = page.getParentFragment()?.getTopBarView()
    override val avatarView: ZMPrismAvatarView?
        get() = page.getParentFragment()?.getAvatarView()

    override fun setProgress(progress: Int) {
        page.getParentFragment()?.setProgress(progress)
    }

    override fun setBadgeVisible(visible: Boolean) {
        page.getParentFragment()?.setBadgeVisible(visible)
    }

    override fun setIconRes(resId: Int) {
        page.getParentFragment()?.setIconRes(resId)
    }

    // The drawable is only handed to the fragment; the stored value stays as it is.
    override var iconDrawable: Drawable? = null
        set(value) {
            page.getParentFragment()?.setIcon(value)
        }

    override fun setAvatarData(name: String?, colorSeed: String?) {
        page.getParentFragment()?.setAvatarData(name, colorSeed)
    }

    override val tabLayout: ZMPrismChipTabLayout?
        get() = page.getParentFragment()?.getTabLayout()

    override fun setCustomView(view: View) {
        page.getParentFragment()?.setCustomView(view)
    }

    override fun hide() {
        page.getParentFragment()?.hideTopBar()
    }

    /**
     * Unlike most members, deactivate, lockPage, unlockPage and activate call the page directly
     * and do not depend on a parent fragment being present.
     */
    override fun deactivate() {
        page.deactivatePage()
    }

    override fun lockPage() {
        page.lockPage()
    }

    override fun unlockPage() {
        page.unlockPage()
    }

    override fun pause() {
        page.getParentFragment()?.pause()
    }

    override fun activate() {
        page.activatePage()
    }

    override fun setVisible(visible: Boolean) {
        page.getParentFragment()?.setVisible(visible)
    }

    override fun reset() {
        page.getParentFragment()?.reset()
    }

    override fun show() {
        page.getParentFragment()?.showTopBar()
    }

    override fun setSubtitle(text: CharSequence) {
        page.getParentFragment()?.setSubtitle(text)
    }

    override fun hideAlerts() {
        page.getParentFragment()?.hideAlerts()
    }

    override fun collapse() {
        page.getParentFragment()?.collapse()
    }

    override fun expand() {
        page.getParentFragment()?.expand()
    }

    override fun showChipTabLayout() {
        page.getParentFragment()?.showChipTabLayout()
    }

    override fun refreshMoreMenu() {
        page.getParentFragment()?.updateMoreMenuStyle()
    }

    override fun refreshAicState() {
        page.getParentFragment()?.refreshAic()
    }

    override fun setMoreMenuRedDotVisible(visible: Boolean) {
        page.getParentFragment()?.setMoreMenuBadgeVisible(visible)
    }

    override fun setAlertView(view: View?) {
        page.getParentFragment()?.setAlertView(view)
    }

    override fun enterSearchMode() {
        page.getParentFragment()?.enterSearchMode()
    }

    override fun exitSearchMode() {
        page.getParentFragment()?.exitSearchMode()
    }

    /**
     * Reports false, meaning not in search, when no parent fragment exists.
     */
    override fun isInSearch(): Boolean = page.getParentFragment()?.isInSearch() ?: false

    override fun setSearchText(text: CharSequence?) {
        page.getParentFragment()?.setSearchText(text)
    }

    override fun refreshSearchBar() {
        page.getParentFragment()?.refreshSearchBar()
    }

    /** A top bar that is visible takes the top bar's actions. */
    fun isTopBarEnabled(): Boolean = isVisible

    override val isPageActive: Boolean
        get() = page.getParentFragment()?.isPageActive() ?: false

    /**
     * Collects top bar settings through chained calls. The defaults are avatar -1, an empty title,
     * DoNotDisturb, visible and no badge.
     */
    class ZmNavigationTopBarPageBuilder(private val owner: NavigationHost) {

        @get:DrawableRes
        var avatar = -1

        var title: String = ""

        var presence: UserStatus = UserStatus.DoNotDisturb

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

        /**
         * The badge flag can only be set through this call, since the field is private.
         */
        fun withBadge() = apply {
            this.badgeShown = true
        }

        /**
         * Each call builds a new page and new data from the current fields, so one builder can
         * produce several pages.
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
