package us.zoom.proguard

/**
 * Whether the meeting holds this device's camera: my video started, and the video preview open. A conference
 * reload releases both.
 */
object CameraPolicy {
    private const val TAG = "CameraPolicy"

    private var videoStarted = false
    private var previewStarted = false

    fun update(videoStarted: Boolean, previewStarted: Boolean) {
        Logger2.log(TAG, "update called, videoStarted=$videoStarted, previewStarted=$previewStarted")
        this.videoStarted = videoStarted
        this.previewStarted = previewStarted
    }

    /** The conference reloads or ends: the meeting no longer holds the camera for my video, nor, unless [keepPreview], for the preview. */
    fun release(keepPreview: Boolean) {
        Logger2.log(TAG, "release called, keepPreview=$keepPreview")
        videoStarted = false
        if (!keepPreview) previewStarted = false
    }

    /** Reactions are sent as animated emojis over the user's video (the native core's answer). */
    fun isDynamicEmojiEnabled(): Boolean = MainboardGate.isLoaded() && isDynamicEmojiEnabledImpl()

    private external fun isDynamicEmojiEnabledImpl(): Boolean
}
