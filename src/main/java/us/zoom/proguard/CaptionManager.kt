package us.zoom.proguard

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/**
 * The host's switch for the meeting's captions, over the core's caption manager (LTTMgr) for the
 * current conference: captions are on while the core does not report them disabled.
 */
object CaptionManager {
    private fun ltt(): LTTMgr = ZmMeetingSDKMgr.getNativeBridge().getLTTMgr()

    private fun info(): ConfInstInfo = ZmMeetingSDKMgr.config.confContext.currentConfInstInfo

    fun isCaptionEnabled(): Boolean = !ltt().isCaptionsDisabled(info())

    /** Whether captions are offered in this meeting (the core's answer). */
    fun isCaptionSupported(): Boolean = MainboardGate.isLoaded() && isCaptionSupportedImpl()

    @JvmStatic
    private external fun isCaptionSupportedImpl(): Boolean

    /** The captions feature's own API (ZmCaptionApi.isCaptionsLocked) reports captions as never locked. */
    fun isCaptionLocked(): Boolean = false

    fun enableCaption() {
        ltt().disableCaptions(info(), false)
    }

    fun disableCaption() {
        ltt().disableCaptions(info(), true)
    }
}
