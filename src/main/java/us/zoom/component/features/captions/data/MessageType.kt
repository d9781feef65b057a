package us.zoom.component.features.captions.data

/**
 * Origin of a caption message: transcription, translation or manual captioner input.
 */
enum class MessageType {
    /**
     * Transcription message.
     */
    TRANSCRIPTION,

    /**
     * Translation.
     */
    TRANSLATION,

    /**
     * Messages entered by the captioner.
     */
    MANUAL_CAPTION
}
