package us.zoom.proguard

import androidx.annotation.StringRes

/** The summary row of the AI Companion page, with the new-transcript row ([scope]) under it. */
data class AICompanionCallback(
    @StringRes val titleRes: Int = 0,
    val isChecked: Boolean = false,
    val isVisible: Boolean = false,
    val isEnabled: Boolean = false,
    val scope: AICompanionScope = AICompanionScope(),
)
