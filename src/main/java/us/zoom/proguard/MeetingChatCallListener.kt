package us.zoom.proguard

import com.belrozo.videobox.ptapp.IMProtos

/** Hears the core's meeting chat callbacks (the Meeting chats tab's receiver). */
interface MeetingChatCallListener {
    /** The core answered a meeting list request. */
    fun Notify_CMCMeetingListUpdated(response: IMProtos.CMCMeetingInfoListResponse)

    /** The core's meeting data changed. */
    fun Notify_MeetingDataChanged()

    /** A meeting's info changed (its chat is [groupID]). */
    fun PMC_NotifyMeetingInfoChanged(groupID: String)
}
