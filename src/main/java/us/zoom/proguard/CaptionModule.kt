package us.zoom.proguard

/** The meeting SDK's caption part: who spoke a caption line. */
class CaptionModule(private val bridge: NativeBridge) {
    fun getSpeakerNameResolver(): SpeakerNameResolver = bridge.getSpeakerNameResolver()
}
