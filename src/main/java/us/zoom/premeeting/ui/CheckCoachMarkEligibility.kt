/*
 * Sets a shared flag to true when the meeting item qualifies and an anchor view is already held.
 */
package us.zoom.premeeting.ui

import android.view.View
import androidx.compose.runtime.MutableState
import us.zoom.proguard.MeetingItem

fun MutableState<View?>.checkCoachMarkEligibility(
    item: MeetingItem,
    shouldShowCoachMark: MutableState<Boolean>
) {
    if (item.isEligibleForCoachMark() && value != null) {
        // The flag is only ever set to true here and is never cleared, so a null view leaves it
        // unchanged.
        shouldShowCoachMark.value = true
    }
}
