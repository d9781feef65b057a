package us.zoom.proguard

import androidx.compose.runtime.MutableState

/** A participant list group: its key, whether its header shows, the header's state, its rows and its header switch. */
class PListGroupState(
    val groupKey: String,
    val headerVisible: Boolean,
    val header: MutableState<PListGroupHeaderState>,
    val members: MutableState<List<MutableState<PListUserState>>>,
    val onCheckedChange: (Boolean) -> Unit,
)
