/*
 * Enumerates four language selection modes, keeping LID_SPEAKING as a value separate from
 * SPEAKING.
 */
package us.zoom.component.features.captions.controller

enum class LanguageSelectionMode {
    SPEAKING,

    LID_SPEAKING,

    TRANSLATION,

    Caption
}
