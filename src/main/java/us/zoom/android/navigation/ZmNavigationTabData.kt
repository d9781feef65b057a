/*
 * Holds the display data of one navigation tab: icon and name resource ids, badge count and style,
 * checked state and content descriptions. The badge, the checked state and the tab id can change
 * after construction through the interface setters, while icon, name and descriptions stay fixed.
 * equals and hashCode take their identity from the name resource alone. A shared blank instance
 * stands for no tab.
 */
package us.zoom.android.navigation

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import us.zoom.prism.badge.NotifierBadgeDrawable
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.proguard.AppContextHolder
import us.zoom.proguard.CheckableTabData
import us.zoom.proguard.NavigationTabData

class ZmNavigationTabData (
    @DrawableRes
    icon: Int,
    @StringRes
    name: Int,
    badgeCount: Int,
    badgeStyle: NotifierBadgeStyle,
    tabContentDescription: String?,
    badgeContentDescription: NotifierBadgeDrawable.ContentDescriptionProvider?,
    ) : NavigationTabData, CheckableTabData {
    companion object {
        private val EMPTY =
            ZmNavigationTabData(
                icon = 0,
                name = 0,
                badgeCount = 0,
                badgeStyle = NotifierBadgeStyle.NONE,
                tabContentDescription = null,
                badgeContentDescription = null
            )

        /**
         * Every read returns the same instance, so a setter called on it, such as setChecked or
         * setBadgeCount, is seen by every holder of the empty tab.
         */
        val emptyTabData: ZmNavigationTabData
            get() {
                return EMPTY
            }
    }

    /**
     * Starts as the name resource id. setTabId can change it, but equals and hashCode keep using
     * name.
     */
    private var tabId = name

    private var badgeStyle: NotifierBadgeStyle = badgeStyle

    private var badgeCount: Int = badgeCount

    private val icon: Int = icon

    private val name: Int = name

    private var isChecked: Boolean = false
    private val badgeContentDescription: NotifierBadgeDrawable.ContentDescriptionProvider? = badgeContentDescription

    private val tabContentDescription: String? = tabContentDescription

    override fun getTabId(): Int = tabId

    override fun setTabId(tabId: Int) {
        this.tabId = tabId
    }

    override fun getBadgeStyle(): NotifierBadgeStyle = badgeStyle

    override fun setBadgeStyle(value: NotifierBadgeStyle) {
        badgeStyle = value
    }

    override fun getBadgeCount(): Int = badgeCount

    override fun setBadgeCount(value: Int) {
        badgeCount = value
    }

    override fun getIcon(): Int = icon

    override fun getName(): Int = name

    override fun isChecked(): Boolean = isChecked

    override fun setChecked(value: Boolean) {
        isChecked = value
    }

    override fun getBadgeContentDescription(): NotifierBadgeDrawable.ContentDescriptionProvider? = badgeContentDescription

    override fun getContentDescription(): String? = tabContentDescription

    fun getTabContentDescription(): String? = tabContentDescription

    /**
     * Two tabs with the same name resource are equal even when their icon, badge or checked state
     * differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ZmNavigationTabData

        return name == other.name
    }

    /**
     * Returns the name id itself, which matches equals.
     */
    override fun hashCode(): Int {
        return name
    }

    override fun toString(): String {
        // Resolves name through the application context; a name of 0 is shown as empty.
        return "ZmNavigationTabData(${if (name == 0) "" else AppContextHolder.requireApplicationContext().getString(name)})"
    }
}
