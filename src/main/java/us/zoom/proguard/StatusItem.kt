package us.zoom.proguard

import androidx.annotation.ColorRes

/**
 * One entry of the meeting's status bar: its title (in [titleColorId]), what a click or a long click
 * does, and whether it sits in the fixed row ([isFixedDisplay]) or floats.
 */
data class StatusItem(
    val id: String,
    val title: String,
    @ColorRes val titleColorId: Int,
    val clickAction: () -> Unit,
    val longClickAction: () -> Unit,
    val isFixedDisplay: Boolean,
    val showNeutral: Boolean,
    val isHighlighted: Boolean,
    val iconId: Int = 0,
)
