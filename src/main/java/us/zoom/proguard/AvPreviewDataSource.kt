package us.zoom.proguard

/**
 * What a join-flow page's audio/video preview (ZmAVPreviewBizHandler) reads and changes in the meeting
 * before the user is in it: whether VoIP can be joined, how the preview is shown, and the user's audio
 * choice and audio/video presets. Each page's API (video preview, waiting room, call in/out) hands one in.
 */
interface AvPreviewDataSource {
    val canJoinVoIP: Boolean

    /** The preview shows as a small thumbnail instead of full size. */
    val showInThumbnail: Boolean

    /** The host lets the user set audio/video before joining; false: the toggles are off. */
    val isPresetEnabledByHost: Boolean
        get() = false

    /** An audio join the user asked for is still under way. */
    fun isAudioPending(): Boolean = false

    /** The audio the user picked in the preview's audio dialog (2 VoIP, 3 phone). */
    fun userConfirmAudioType(audioChoice: Int)

    fun userPresetAudioStatus(audioOn: Boolean): Boolean

    fun userPresetVideoStatus(videoOn: Boolean): Boolean

    fun userJoinVoip(): Boolean
}
