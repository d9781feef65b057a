package us.zoom.android.navigation

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import us.zoom.prism.badge.NotifierBadgeDrawable
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.proguard.AppContextHolder
import us.zoom.proguard.CheckableTabData
import us.zoom.proguard.NavigationTabData

/**
 * Tab identity is the name string resource alone. equals and hashCode ignore icon, badge and check
 * state, so two tabs with the same name are equal.
 */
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
        /**
         * One shared instance. Its mutable fields, such as badgeCount and isChecked, are seen by
         * every caller of emptyTabData.
         */
        private val EMPTY =
            ZmNavigationTabData(
                icon = 0,
                name = 0,
                badgeCount = 0,
                badgeStyle = NotifierBadgeStyle.NONE,
                tabContentDescription = null,
                badgeContentDescription = null
            )

        val emptyTabData: ZmNavigationTabData
            get() {
                return EMPTY
            }
    }

    override var tabId = name

    override var badgeStyle: NotifierBadgeStyle = badgeStyle

    override var badgeCount: Int = badgeCount

    override val icon: Int = icon

    override val name: Int = name

    override var isChecked: Boolean = false
    override val badgeContentDescription: NotifierBadgeDrawable.ContentDescriptionProvider? = badgeContentDescription

    override var view: View? = null
        private set
    override val isDismissible: Boolean
        get() = false
    override val isCollapsible: Boolean
        get() = false
    override val tabContentDescription: String? = tabContentDescription

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ZmNavigationTabData

        return name == other.name
    }

    override fun hashCode(): Int {
        return name
    }

    override fun toString(): String {
        // Resolves name through the application context, so name must be a valid string resource
        // id when this runs.
        return "ZmNavigationTabData(${AppContextHolder.getContext().getString(name)})"
    }
}
