/*
 * Turns a navigation host into a tab. Name, icon, id, descriptions, badge values and the checked
 * flag live in a ZmNavigationTabData, while visibility, the tab view and redraws are delegated to
 * the navigation context's tab controller or tab selection. Badge setters write the data first and
 * then notify the tab controller. The navigation state is copied from the owner at construction
 * and changes only through setState. Tabs are equal when their owners share a unique id, and
 * because the constructor is private, NavigationTabBuilder is the only way to create them, reusing
 * data-store tab data when it exists.
 */
package us.zoom.android.navigation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import android.view.View
import kotlin.math.max
import us.zoom.prism.badge.NotifierBadgeDrawable.ContentDescriptionProvider
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.proguard.CheckableTabData
import us.zoom.proguard.NavigationHost
import us.zoom.proguard.NavigationTabData
import us.zoom.proguard.NavigationContext

class NavigationTab private constructor(
    val owner: NavigationHost,
    val navigationContext: NavigationContext,
    val zmNavigationTabData: ZmNavigationTabData,
) : NavigationTabData, CheckableTabData {

    /**
     * Copied from the owner at construction; later owner changes are not seen here unless setState
     * is called.
     */
    private var state = owner.getNavigationState()

    override fun setState(state: NavigationItemId) {
        this.state = state
    }

    @StringRes
    override fun getName(): Int = zmNavigationTabData.getName()

    // region NavigationTabData

    override fun getTabId(): Int = zmNavigationTabData.getTabId()

    @DrawableRes
    override fun getIcon(): Int = zmNavigationTabData.getIcon()

    override fun getContentDescription(): String? = zmNavigationTabData.getTabContentDescription()

    override fun getBadgeStyle(): NotifierBadgeStyle = zmNavigationTabData.getBadgeStyle()

    /**
     * The data is updated before the controller is told about the new style.
     */
    override fun setBadgeStyle(value: NotifierBadgeStyle) {
        zmNavigationTabData.setBadgeStyle(value)
        navigationContext.getTabController().setBadgeStyle(this, value)
    }

    override fun setTabId(tabId: Int) {
        zmNavigationTabData.setTabId(tabId)
    }

    override fun getBadgeCount(): Int = zmNavigationTabData.getBadgeCount()

    /**
     * The stored count is clamped at 0, but the controller receives the old count and the raw
     * value; for example, an old count of 3 with value -2 stores 0 and calls
     * updateBadgeCount(this, 3, -2).
     */
    override fun setBadgeCount(value: Int) {
        val oldValue = zmNavigationTabData.getBadgeCount()
        zmNavigationTabData.setBadgeCount(max(0, value))
        navigationContext.getTabController().updateBadgeCount(this, oldValue, value)
    }

    /**
     * Reports whether tab selection has this tab checked, which is a different source from the tab
     * controller visibility that isVisibleTab returns.
     */
    override fun isTabVisible(): Boolean {
        return navigationContext.getTabSelection().isTabChecked(this)
    }

    override fun getBadgeContentDescription(): ContentDescriptionProvider? {
        return zmNavigationTabData.getBadgeContentDescription()
    }

    // endregion NavigationTabData

    // region CheckableTabData

    override fun setChecked(value: Boolean) {
        // Only the stored flag changes; unlike the badge setters, no controller is notified.
        zmNavigationTabData.setChecked(value)
    }

    override fun isChecked(): Boolean {
        return zmNavigationTabData.isChecked()
    }

    // endregion CheckableTabData

    override fun getState(): NavigationItemId = state

    override fun isVisibleTab(): Boolean {
        return navigationContext.getTabController().isTabVisible(this)
    }

    override fun getTabView(): View = navigationContext.getTabController().getTabView(this)

    fun refreshTab() {
        navigationContext.getTabController().refreshTab(this)
    }

    override fun toString(): String {
        return "ZmNavigationTab(${owner.getTitle()}) ${owner.getNavigationState().toDisplayString()}"
    }

    override fun hashCode(): Int = owner.getUniqueId().hashCode()

    override fun equals(other: Any?): Boolean {
        if (other !is NavigationTab) return false
        return this.owner.getUniqueId() == other.owner.getUniqueId()
    }

    class NavigationTabBuilder(private val owner: NavigationHost) {

        /**
         * -1 marks that no icon was set and is passed into new tab data as is.
         */
        @DrawableRes
        private var icon: Int = -1
        private var badgeCount: Int = 0
        private var badgeStyle: NotifierBadgeStyle = NotifierBadgeStyle.FOLLOW_PARENT
        private var contentDescription: String? = null
        private var badgeContentDescription : ContentDescriptionProvider? = null

        fun setIcon(@DrawableRes drawableRes: Int): NavigationTabBuilder {
            this.icon = drawableRes
            return this
        }

        fun setBadgeCount(badgeCount: Int): NavigationTabBuilder {
            this.badgeCount = badgeCount
            return this
        }

        fun setBadgeStyle(badgeStyle: NotifierBadgeStyle): NavigationTabBuilder {
            this.badgeStyle = badgeStyle
            return this
        }

        fun setBadgeContentDescription(value: ContentDescriptionProvider): NavigationTabBuilder {
            this.badgeContentDescription = value
            return this
        }

        fun setContentDescription(description: String): NavigationTabBuilder {
            this.contentDescription = description
            return this
        }

        fun build(): NavigationTabData {
            // Tab data already stored under the owner's name wins, so the icon, badge and
            // description set on this builder apply only when the data store has no entry.
            val data = owner.getNavigationContext().getDataStore().findTabData(owner.getName())
                ?: ZmNavigationTabData(icon, owner.getName(), badgeCount, badgeStyle, contentDescription, badgeContentDescription = badgeContentDescription)
            return NavigationTab(owner, owner.getNavigationContext(), data)
        }
    }
}
