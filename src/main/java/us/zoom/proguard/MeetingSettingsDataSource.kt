package us.zoom.proguard

/** The meeting's settings that only the native core holds, as the in-meeting settings pages read them. */
class MeetingSettingsDataSource {
    /** Whether the user may stop other participants' video coming to this device. */
    external fun isStopIncomingVideoAvailable(): Boolean

    /** Whether other participants' video is stopped on this device now. */
    external fun isStopIncomingVideoOn(): Boolean

    /** Stops (or lets again) other participants' video coming to this device in the conference [confInstInfo]. */
    fun setStopIncomingVideo(confInstInfo: ConfInstInfo, stop: Boolean): Boolean =
        MainboardGate.isLoaded() && setStopIncomingVideoImpl(confInstInfo.confInstType, stop)

    /** Whether portrait lighting brightens the user's video. */
    fun isPortraitLightingEnabled(confInstInfo: ConfInstInfo): Boolean =
        MainboardGate.isLoaded() && isPortraitLightingEnabledImpl(confInstInfo.confInstType)

    fun setPortraitLightingEnabled(confInstInfo: ConfInstInfo, enabled: Boolean): Boolean =
        MainboardGate.isLoaded() && setPortraitLightingEnabledImpl(confInstInfo.confInstType, enabled)

    /** Whether the meeting lets participants show each other's local time. */
    fun isDisplayParticipantLocalTimeEnabled(confInstInfo: ConfInstInfo): Boolean =
        MainboardGate.isLoaded() && isDisplayParticipantLocalTimeEnabledImpl(confInstInfo.confInstType)

    /** Whether this device shows the participants' local time. */
    fun isShowParticipantLocalTime(confInstInfo: ConfInstInfo): Boolean =
        MainboardGate.isLoaded() && isShowParticipantLocalTimeImpl(confInstInfo.confInstType)

    fun setShowParticipantLocalTime(confInstInfo: ConfInstInfo, show: Boolean): Boolean =
        MainboardGate.isLoaded() && setShowParticipantLocalTimeImpl(confInstInfo.confInstType, show)

    private external fun setStopIncomingVideoImpl(confInstType: Int, stop: Boolean): Boolean

    private external fun isPortraitLightingEnabledImpl(confInstType: Int): Boolean

    private external fun setPortraitLightingEnabledImpl(confInstType: Int, enabled: Boolean): Boolean

    private external fun isDisplayParticipantLocalTimeEnabledImpl(confInstType: Int): Boolean

    private external fun isShowParticipantLocalTimeImpl(confInstType: Int): Boolean

    private external fun setShowParticipantLocalTimeImpl(confInstType: Int, show: Boolean): Boolean
}
