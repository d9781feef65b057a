package us.zoom.proguard

import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper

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

    /** This device sends its video in the current conference. */
    fun isMyVideoStarted(): Boolean =
        ConfContext2.getInstance().getUserList().getMyself()?.getVideoStatusObj()?.isSending ?: false

    /** Starts or stops sending this device's video in the current conference. */
    fun setMyVideoStarted(start: Boolean) {
        Logger2.log(TAG, "setMyVideoStarted called, start=$start")
        val confInstType = ConfContext2.getInstance().getCurrentConfInstType()
        if (start) ZmVideoMultiInstHelper.enableMyVideo(confInstType) else ZmVideoMultiInstHelper.disableMyVideo(confInstType)
    }

    /** Placeholder: the screen turned on or off; no line in the tree says what the camera does then. */
    fun onScreenStateChanged(screenOn: Boolean) {
        Logger2.log(TAG, "onScreenStateChanged called, screenOn=$screenOn")
    }

    /** Reactions are sent as animated emojis over the user's video (the native core's answer). */
    fun isDynamicEmojiEnabled(): Boolean = MainboardGate.isLoaded() && isDynamicEmojiEnabledImpl()

    private external fun isDynamicEmojiEnabledImpl(): Boolean
}
