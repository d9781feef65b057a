package us.zoom.proguard

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/** A participant list group as drawn: its key, its label, its entries, whether the label counts them, and its toggle. */
class PListElementData(
    val key: String,
    val label: State<PListLabelState>,
    val items: State<List<MutableState<PListElementState>>>,
    val showCount: Boolean = true,
    val onToggleCollapsed: (Boolean) -> Unit = {},
)
