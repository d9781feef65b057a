package us.zoom.proguard

/** A transcription page that follows the meeting: told when I become, or stop being, host or co-host. */
interface TranscriptionModel {
    fun onHostCoHostChanged(isHostCoHost: Boolean)
}
