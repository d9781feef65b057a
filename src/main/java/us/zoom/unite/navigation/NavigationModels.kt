/*
 * Immutable data classes describing navigation content: the primary item, sub-navigation tabs,
 * search settings and right-side bar items. Each overrides toString so that base64 icon fields
 * print as lengths instead of the full encoded data.
 */
package us.zoom.unite.navigation

import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.prism.badge.NotifierBadgeStyle

@StabilityInferred(parameters = 1)
object NavigationModels {
  @StabilityInferred(parameters = 1)
  data class PrimaryNavigationItem(
    val axLabel: String,
    val iconBase64: String
  ) {
    override fun toString(): String {
      // Only the length of iconBase64 is printed, so a log line stays small however large the icon
      // is.
      return "PrimaryNavigationItem(axLabel=$axLabel, iconBase64.length=${iconBase64.length})"
    }
  }

  @StabilityInferred(parameters = 1)
  data class SubNavigationItem(
    val actionId: String = "",
    val title: String = "",
    val badgeType: NotifierBadgeStyle = NotifierBadgeStyle.NONE,
    val badgeNumber: Int = 0,
  ) {
    override fun toString(): String {
      return "SubNavigationItem(actionId=$actionId, title=$title, badgeType=$badgeType, badgeNumber=$badgeNumber)"
    }
  }

  @StabilityInferred(parameters = 1)
  data class SearchShowConfig(
      val show: Boolean = false,
      val sourceType: String = "",
      val isLocalSearch: Boolean = false
  ) {
    override fun toString(): String {
      return "SearchShowConfig(show=$show, sourceType=$sourceType, isLocalSearch=$isLocalSearch)"
    }
  }

  @StabilityInferred(parameters = 1)
  data class NavBarRightItem(
    val actionId: String,
    val axLabel: String = "",
    val title: String? = null,
    val iconBase64: String? = null,
    val darkIconBase64: String? = null,
    val useIconAsTemplate: Boolean = true
  ) {
    override fun toString(): String {
      // A null icon prints its length as "null". The text fields are quoted so that empty values
      // still show in the output.
      return "NavBarRightItem(actionId='$actionId', axLabel='$axLabel', title=$title, iconBase64.length=${iconBase64?.length}, darkIconBase64.length=${darkIconBase64?.length}, useIconAsTemplate=$useIconAsTemplate)"
    }
  }
}
