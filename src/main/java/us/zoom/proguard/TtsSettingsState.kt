package us.zoom.proguard

/** What one text-to-speech greeting item is set to: the language (name and code), the voice (name and id) and the text. */
data class TtsSettingsState(
    var languageName: String,
    var languageCode: String,
    var voiceName: String,
    var voiceId: String,
    var audioText: String
)
