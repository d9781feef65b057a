package us.zoom.proguard

/**
 * Receives the callbacks that ZmMeetingInfoUniversalUiSink relays from the native core; each method has an empty default, so an
 * observer overrides only the events it cares about.
 */
interface MeetingInfoUniversalUIObserver {
    fun onUpdateMeetingConnectionInfo(confInstInfo: ConfInstInfo) {}
    fun onUpdateMeetingEncryptionDetailInfo(confInstInfo: ConfInstInfo) {}
    fun onUpdateMeetingEncryptionInfo(confInstInfo: ConfInstInfo) {}
    fun onUpdateMeetingInfo(confInstInfo: ConfInstInfo) {}
    fun onUpdateMeetingInfoBtns(confInstInfo: ConfInstInfo) {}
    fun onUpdateMeetingUnencryptionDetailInfo(confInstInfo: ConfInstInfo) {}
}
