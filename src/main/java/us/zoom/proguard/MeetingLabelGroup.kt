package us.zoom.proguard

import us.zoom.component.sdk.premeetingdef.MeetingLabelType

/**
 * One dated section of the meeting list: the meetings of one label (today, tomorrow, a custom
 * date, recurring). timeLabel is the time text the section was built with; label is the text
 * shown as its header.
 */
data class MeetingLabelGroup(
    val id: Int,
    val labelType: MeetingLabelType,
    val meetingItems: List<MeetingItem>,
    val timeLabel: String = "",
    val label: String = ""
)
