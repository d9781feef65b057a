package us.zoom.captions

import androidx.fragment.app.FragmentActivity
import us.zoom.annotation.ZmRoute
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.module.ZmModules
import us.zoom.module.api.captions.ICaptionsService
import us.zoom.proguard.ErrorReporter
import us.zoom.proguard.Logger2
import us.zoom.proguard.ServiceLocator
import us.zoom.proguard.ZmFeatureService

/**
 * The captions module: set up with a meeting screen, torn down with it, and able to turn on the
 * captions (the text subscription of live transcription) on its own once a meeting is ready.
 */
@ZmRoute(path = "/captions/CaptionsService", name = "ICaptionsService", group = "CAPTIONS")
class ZmCaptionServiceImpl : ZmFeatureService(ZmModules.MODULE_CAPTIONS), ICaptionsService {

    companion object {
        private const val TAG = "ZmCaptionServiceImpl"

        /** The registered service; a fresh one (reported) when none is registered. */
        @JvmStatic
        fun getInstance(): ZmCaptionServiceImpl {
            val service = ServiceLocator.getService(ICaptionsService::class.java)
            if (service is ZmCaptionServiceImpl) {
                return service
            }
            ErrorReporter.report(IllegalStateException("ZmCaptionServiceImpl shouldn't be null"))
            return ZmCaptionServiceImpl()
        }
    }

    /** Makes the caption pages' view models. */
    val captionDIContainer = CaptionDIContainer()

    /** The meeting screens that have set the captions up and not torn them down yet. */
    private val activities = LinkedHashSet<FragmentActivity>()

    val isInitialized: Boolean
        get() = activities.isNotEmpty()

    override fun initialize(activity: FragmentActivity) {
        activities.add(activity)
    }

    override fun uninitialize(activity: FragmentActivity) {
        activities.remove(activity)
    }

    /** Turns the captions on when the meeting allows showing them and they are not on yet. */
    override fun autoStartCaptions() {
        val info = ZmMeetingSDKMgr.config.confContext.currentConfInstInfo
        val ltt = ZmMeetingSDKMgr.getNativeBridge().getLTTMgr()
        if (!ltt.isAllowShowCaptions(info) || ltt.isCaptionsDisabled(info) || ltt.isTextSubscriptionOn(info)) {
            return
        }
        Logger2.info(TAG, "autoStartCaptions")
        ltt.textSubscriptionOn(info, true)
    }
}
