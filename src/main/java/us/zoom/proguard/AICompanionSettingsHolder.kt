package us.zoom.proguard

/** The AI Companion features the user chose on its start page (queries, summary, a new transcript). */
data class AICompanionSettings(
    val questions: Boolean,
    val summary: Boolean,
    val transcript: Boolean,
)

/**
 * The user's last choices on the AI Companion start page; they take precedence over the page's
 * defaults the next time the page or a start prompt is shown. Null until the user chooses, and
 * again after a clear.
 */
object AICompanionSettingsHolder {
    private var settings: AICompanionSettings? = null

    @JvmStatic
    fun current(): AICompanionSettings? = settings

    @JvmStatic
    fun update(defaultSettings: AICompanionSettings?) {
        settings = defaultSettings
    }
}
