package us.zoom.proguard

/** The user's meeting view preferences that a telemetry event reports with it (layout, wallpaper, effects). */
data class MeetingPreference(
    val className: String = "",
    val templateName: Int = 0,
    val meetingMultiVideoCnt: Int = 0,
    val backgroundName: String = "",
    val isBackgroundOpen: Boolean = false,
    val isBeautifyOpen: Boolean = false,
    val isFollowMeOpen: Boolean = false,
    val isSpeakerSwitchOpen: Boolean = false,
    val wallpaperId: Int = 0,
    val isShareOpen: Boolean = false,
    val isSendFullScreenOpen: Boolean = false,
    val isOneOnOneOpen: Boolean = false,
    val isMultiOpen: Boolean = false,
    val wallpaperType: Int = 0,
    val isSingleMonitorSingleVideo: Boolean = false,
    val videoLayout: Int = 0,
    val viewMode: Int = 0
)
