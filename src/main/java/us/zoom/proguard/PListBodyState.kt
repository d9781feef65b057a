package us.zoom.proguard

import androidx.compose.runtime.snapshots.SnapshotStateList

/** The participant list's groups as shown. */
data class PListBodyState(
    val groups: SnapshotStateList<PListGroupState>,
)
