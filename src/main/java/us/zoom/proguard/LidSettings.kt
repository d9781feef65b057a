package us.zoom.proguard

/**
 * The speaking-language identification (LID) of live transcription: whether the language is detected
 * automatically and whether a detected language is picked from a list. The native core's answers.
 */
class LidSettings {
    fun isAutoLanguageEnabled(): Boolean = MainboardGate.isLoaded() && isAutoLanguageEnabledImpl()

    fun isAutoSelect(): Boolean = MainboardGate.isLoaded() && isAutoSelectImpl()

    private external fun isAutoLanguageEnabledImpl(): Boolean

    private external fun isAutoSelectImpl(): Boolean
}
