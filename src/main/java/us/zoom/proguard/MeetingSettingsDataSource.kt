package us.zoom.proguard

/** The meeting's settings that only the native core holds, as the in-meeting settings pages read them. */
class MeetingSettingsDataSource {
    /** Whether the user may stop other participants' video coming to this device. */
    external fun isStopIncomingVideoAvailable(): Boolean

    /** Whether other participants' video is stopped on this device now. */
    external fun isStopIncomingVideoOn(): Boolean
}
