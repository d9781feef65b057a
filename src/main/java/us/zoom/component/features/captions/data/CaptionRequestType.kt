package us.zoom.component.features.captions.data

/**
 * Kinds of caption-related requests, such as starting captions or enabling translation.
 */
enum class CaptionRequestType {

    /**
     * Requests to begin captioning session.
     */
    START_CAPTION,

    /**
     * Approves the captioner.
     */
    APPROVE_CAPTION,

    /**
     * Requests permission to enable translation service.
     */
    ENABLE_TRANSLATION

}
