package us.zoom.proguard

import us.zoom.component.sdk.premeetingdef.MeetingLabelType

/**
 * One dated section of the meeting list: the meetings of one label (today, tomorrow, a custom
 * date, recurring). timeLabel is the time text the section was built with (its date); label is
 * the text shown as its header; startTime the start of its day (0 for recurring).
 */
data class MeetingLabelGroup(
    val id: Int,
    val labelType: MeetingLabelType,
    val meetingItems: List<MeetingItem>,
    val timeLabel: String = "",
    val label: String = "",
    val startTime: Long = 0L
) {
    val hasMeetings: Boolean
        get() = meetingItems.isNotEmpty()
}
