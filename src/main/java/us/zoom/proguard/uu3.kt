package us.zoom.proguard

/**
 * The picture-in-picture action panel: [e] shows the audio button, [f] the video button; [g] my audio is on,
 * [h] my video is on.
 */
data class uu3(
    val showAudioButton: Boolean,
    val showVideoButton: Boolean,
    val audioOn: Boolean,
    val videoOn: Boolean
) {
    fun e(): Boolean = showAudioButton

    fun f(): Boolean = showVideoButton

    fun g(): Boolean = audioOn

    fun h(): Boolean = videoOn
}
