package us.zoom.proguard

/** A participant list action menu as drawn: four sections, divided from each other. */
data class PListMenuData(
    val primaryItems: List<PListMenuItem> = emptyList(),
    val secondaryItems: List<PListMenuItem> = emptyList(),
    val adminItems: List<PListMenuItem> = emptyList(),
    val dangerItems: List<PListMenuItem> = emptyList(),
)
