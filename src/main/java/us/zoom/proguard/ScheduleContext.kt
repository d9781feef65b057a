package us.zoom.proguard

/**
 * Receives the callbacks that ZmScheduleChannelMeetingUISink relays from the native core; each method has an empty default, so an
 * observer overrides only the events it cares about.
 */
interface ScheduleContext {
    fun onMeetingCardButtonVisibilityChanged(data: ByteArray?) {}
    fun onChannelMeetingList(data: ByteArray, reqID: String?, sessionID: String?, hasMore: Boolean, errorCode: Int) {}
    fun onMeetingAssetsShareResult(content: ByteArray) {}
    fun onMeetingMemberChanged(event: ByteArray?) {}
    fun onRequestShareMeetingAssets(content: ByteArray, reqId: String?, result: Boolean) {}
    fun onMeetingStatusChanged(data: ByteArray?) {}
    fun onSearchMeetingAttendeesV2(reqID: String?, content: ByteArray) {}
}
