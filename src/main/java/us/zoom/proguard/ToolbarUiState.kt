package us.zoom.proguard

/**
 * What the meeting's toolbar shows: the buttons that give way to the more button when the bar is too narrow
 * ([primaryItems]), the buttons always shown at its end ([extraItems]), the more button ([menuItem]), whether the more
 * button is shown even when every button fits ([canExpand]), and whether the bar spans the screen's width (phones)
 * rather than floating (tablets).
 */
data class ToolbarUiState(
    val isFullWidth: Boolean,
    val primaryItems: List<FeatureItem>,
    val extraItems: List<FeatureItem>,
    val menuItem: FeatureItem,
    val canExpand: Boolean,
)
