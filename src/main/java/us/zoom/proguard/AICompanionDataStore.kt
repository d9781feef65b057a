package us.zoom.proguard

import androidx.annotation.StringRes

/** One feature row of the AI Companion page (the questions row). */
data class AICompanionDataStore(
    @StringRes val titleRes: Int = 0,
    val isChecked: Boolean = false,
    val isVisible: Boolean = false,
    val isEnabled: Boolean = false,
)
