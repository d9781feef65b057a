/*
 * Enumerates four settings view states: default, plus voice, language and speaking-language
 * options.
 */
package us.zoom.ai.interpreter.data

enum class SETTINGS_UI_STATE {
    DEFAULT,
    VOICE_OPTIONS,
    LANGUAGE_OPTIONS,
    SPEAKING_LANGUAGE_OPTIONS,
}
