package us.zoom.proguard

/**
 * A settings host's own handling of a setting the user changed; each method answers true when the host handled it,
 * so the page skips its generic follow-up (posting the change on the meeting's event bus).
 */
interface MeetingSettingsActions {
    fun onAutoDetectionChanged(on: Boolean): Boolean = false

    fun onDeviceConnectionBehaviorClicked(): Boolean = false

    fun onShowPairRoomIconChanged(): Boolean = false

    /** The user toggled "show participants without video" (it showed [currentValue]). */
    fun handleToggleShowNoVideo(currentValue: Boolean): Boolean = false

    /** The user toggled "show my video" (it showed [currentValue]). */
    fun handleToggleShowMyVideo(currentValue: Boolean): Boolean = false

    /** The user picked captions on the settings list. */
    fun interceptCaptionClick(): Boolean = false

    /** The user asked the settings list for the settings page. */
    fun interceptSettingsClick(): Boolean = false

    /** The user picked the audio settings on the settings list (the host opens them). */
    fun onClickAudioSetting(): Boolean = false
}
