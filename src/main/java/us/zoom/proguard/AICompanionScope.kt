package us.zoom.proguard

import androidx.annotation.StringRes
import us.zoom.videomeetings.R

/** The new-transcript row under the summary row of the AI Companion page. */
data class AICompanionScope(
    val isChecked: Boolean = false,
    val isVisible: Boolean = false,
    val isEnabled: Boolean = false,
    @StringRes val titleRes: Int = R.string.zm_aic_plus_new_ask_start_transcription_1121770,
)
