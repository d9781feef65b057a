/*
 * Draws the meeting label group at a given lazy-list index as one list section.
 */
package us.zoom.premeeting.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import us.zoom.proguard.MeetingLabelGroup

class MeetingItemListRenderer(
    private val meetingGroups: List<MeetingLabelGroup>,
) {

    @Composable
    fun renderItem(itemScope: LazyItemScope, itemIndex: Int) {
        // itemIndex must lie within the bounds of meetingGroups, or this lookup throws.
        val meetingLabelGroup = meetingGroups[itemIndex]
        ZmPreMeetingListElementUI.MeetingListSection(meetingLabelGroup)
    }
}
