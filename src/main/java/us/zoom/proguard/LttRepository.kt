package us.zoom.proguard

/** Live transcription's settings. */
class LttRepository {
    private val lidSettings: LidSettings = LidSettings()

    /** The settings of the speaking-language identification (LID). */
    fun lidSettings(): LidSettings = lidSettings
}
