package us.zoom.proguard

/** What the spatial layout shows beside the meeting: the feature on the right, the one below, and a popup ("" = none). */
data class XrLayoutState(
    val rightRoute: String = "",
    val bottomRoute: String = "",
    val popupRoute: String = "",
)
