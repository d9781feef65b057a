/*
 * Connects the capture preventer to the meeting. initialize hands CapturePreventer a factory for
 * an API that answers share, capture-readiness and screen-capture-permission queries from the
 * meeting managers, and then starts listening to conference status events. When the conference
 * reports it is ready, or that screen-capture permission changed, the listener calls onUpdate on
 * CapturePreventer.di so it re-evaluates. release undoes both steps in reverse order.
 */
package us.zoom.component.businessline.meeting.feature.capture.preventer

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.AudioShareManager
import us.zoom.proguard.CaptureManager
import us.zoom.proguard.CapturePreventer
import us.zoom.proguard.CapturePreventerApi
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfStatusListener
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingInfoProvider

internal object CapturePreventerInitializer {

    private const val TAG = "CapturePreventerInitializer"

    private const val CMD_CONF_READY = 8
    private const val CMD_CONF_ALLOW_SCREEN_CAPTURE_CHANGED = 162

    fun initialize() {
        Logger2.e(TAG, "[initialize]")
        // Passes a function reference rather than an instance, so CapturePreventer decides when
        // the API object is built.
        CapturePreventer.initialize(::generateApi)
        ZmMeetingSDKMgr.getMeetingServices().confStatusEvents().observe(statusListener)
    }

    fun release() {
        Logger2.e(TAG, "[release]")
        // Unobserving before the release means a late status event cannot call onUpdate after
        // CapturePreventer has been released.
        ZmMeetingSDKMgr.getMeetingServices().confStatusEvents().unobserve(statusListener)
        CapturePreventer.release()
    }

    private fun generateApi() = object : CapturePreventerApi {

        override fun isScreenShareStarted(): Boolean {
            return CaptureManager.isShareStarted()
        }

        override fun isSelfCaptureReady(): Boolean {
            // Reports ready only when capture is not blocked and watch-only mode is off; if either
            // check fails, the result is false.
            return !CaptureManager.isCaptureBlocked()
                    && !MeetingInfoProvider.WatchOnlyMode.isEnabled()
        }

        override fun isScreenCaptureAllowed(): Boolean {
            return AudioShareManager.isScreenCaptureAllowed()
        }
    }

    private val statusListener = object : ConfStatusListener {
        override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, ret: Long) {
            // Any other command value is ignored.
            when (cmd) {
                CMD_CONF_READY -> {
                    Logger2.e(TAG, "[CMD_CONF_READY]")
                    CapturePreventer.di.onUpdate()
                }
                CMD_CONF_ALLOW_SCREEN_CAPTURE_CHANGED -> {
                    Logger2.e(TAG, "[CMD_CONF_ALLOW_SCREEN_CAPTURE_CHANGED]")
                    CapturePreventer.di.onUpdate()
                }
            }
        }
    }
}
