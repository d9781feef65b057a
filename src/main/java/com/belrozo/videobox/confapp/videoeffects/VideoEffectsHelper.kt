package com.belrozo.videobox.confapp.videoeffects

import androidx.fragment.app.FragmentActivity

import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.dialog.ShareAlertDialog

import us.zoom.component.businessline.meeting.feature.videoeffects.ZmVideoEffectsCallback
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.Logger2
import us.zoom.proguard.RenderApiHolder
import us.zoom.proguard.VideoEffectsManager
import us.zoom.videomeetings.R

/**
 * A process-wide singleton that sets up the video effects manager with the application context and
 * a conference effects API. It keeps a single callback observing meeting SDK state. It also
 * decides whether the effects page may open while the camera is being shared.
 */
object VideoEffectsHelper {

    private var effectsCallback: ZmVideoEffectsCallback? = null

    fun checkInitVEModule() {
        Logger2.debug("VideoEffectsHelper", "checkInitVEModule called")
        // The context and API are set before initialize, so the manager has them when it starts.
        VideoEffectsManager.apply {
            setContext(VideoBoxApplication.getNonNullAppContext())
            setApi(ZmConfVideoEffectsAPI())
            initialize()
        }
        // The previous observer is stopped before it is replaced, so calling this repeatedly
        // leaves only one callback observing.
        effectsCallback?.stopObserving()
        effectsCallback = ZmVideoEffectsCallback(ZmMeetingSDKMgr.getScope(), ZmMeetingSDKMgr).apply { startObserving() }
    }

    /**
     * Launches the video effects page, or shows an alert while camera sharing blocks it.
     */
    fun launchVEPage(activity: FragmentActivity?) {
        if(RenderApiHolder.di.getShareApi().isCameraSharing()) {
            // With a null activity during camera sharing, nothing is shown. Otherwise the
            // activity, possibly null, is passed on to launchPage.
            activity?.let {
                ShareAlertDialog.showDialog(it, activity.supportFragmentManager, R.string.zm_alert_camera_share_block_ve_846755, true)
            }
        } else {
            VideoEffectsManager.launchPage(activity)
        }
    }
}
