package us.zoom.proguard

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Spacing of the meeting panels' lists (captions, settings, host tools): around a section's heading text. */
object CaptionDimens {
    fun horizontalPadding(): Dp = 16.dp

    fun verticalPadding(): Dp = 8.dp

    /** Space between a list and the buttons below it. */
    fun listSpacing(): Dp = 24.dp

    /** Space around a section's heading text. */
    val labelPadding: Dp = 8.dp

    /** Space between two sections of a list. */
    val sectionSpacing: Dp = 16.dp
}
