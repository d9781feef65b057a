package us.zoom.proguard

/** The tablet layout's panels: the feature route shown on the right and the one at the bottom ("" = panel closed). */
data class FeatureState(
    val rightRoute: String = "",
    val bottomRoute: String = "",
)
