package us.zoom.proguard

/**
 * What the AI interpreter settings show: whether my interpretation runs, its volume, the chosen
 * language (heard), speaking language and voice (indexes into the three lists).
 */
data class AiInterpreterDataModel(
    val translating: Boolean = false,
    val volume: Float = 0f,
    val language: Int = 0,
    val speakingLanguage: Int = 0,
    val voiceTone: Int = 0,
    val languages: List<String> = emptyList(),
    val speakingLanguages: List<String> = emptyList(),
    val voiceOptions: List<String> = emptyList(),
)
