package us.zoom.proguard

import androidx.compose.runtime.MutableState

/** A participant list row's state: its user, its group, its sub rows, what it shows and its open action sections. */
data class PListUserState(
    val id: String,
    val parentKey: String,
    val searchKey: String,
    val model: PListItem?,
    val isDisplayDataValid: Boolean = false,
    val displayData: PListUserDisplayData? = null,
    val sections: PListActionSections? = null,
    val childMembers: List<MutableState<PListUserState>> = emptyList(),
)
