package us.zoom.proguard

/** A popup whose first button runs [primaryAction]. */
class OptionsPopupModel(
    val primaryAction: () -> Unit
)
