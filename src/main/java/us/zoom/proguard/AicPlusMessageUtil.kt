package us.zoom.proguard

/**
 * The AI Companion's meeting messages (summary on, AI Companion on, transcription status changed):
 * the core shows the message of that type for the conference instance.
 */
object AicPlusMessageUtil {

    @JvmStatic
    external fun showMessage(confInstType: Int, type: Int)
}
