package us.zoom.proguard

import androidx.annotation.StringRes

/** A participant list menu action as shown. */
data class PListActionItemState(
    val visible: Boolean,
    @StringRes val text: Int,
    val action: () -> Unit,
)
