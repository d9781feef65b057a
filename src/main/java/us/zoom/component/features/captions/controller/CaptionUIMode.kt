/*
 * Enumerates six caption UI modes, with separate selector modes for speaking and translation
 * languages.
 */
package us.zoom.component.features.captions.controller

enum class CaptionUIMode {
    SETTINGS,

    DETAIL,

    SPEAKING_LANGUAGE_SELECTOR,

    TRANSLATION_LANGUAGE_SELECTOR,

    FULL_TRANSCRIPTION,

    HOST_SETTING
}
