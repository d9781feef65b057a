package us.zoom.proguard

/** The phone tab's voicemail helper: told to load again when the voicemail options change (feature option 178). */
fun interface VoicemailHelper {
    fun refresh()
}
