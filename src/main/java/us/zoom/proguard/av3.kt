package us.zoom.proguard

/**
 * Which layers of the picture-in-picture window show: [e] the action panel, [f] the audio/video hint,
 * [g] the cover, [h] the video.
 */
data class av3(
    val showVideo: Boolean,
    val showHint: Boolean,
    val showActionPanel: Boolean,
    val showCover: Boolean
) {
    fun e(): Boolean = showActionPanel

    fun f(): Boolean = showHint

    fun g(): Boolean = showCover

    fun h(): Boolean = showVideo
}
