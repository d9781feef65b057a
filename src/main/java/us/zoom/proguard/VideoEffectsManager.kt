package us.zoom.proguard

import com.belrozo.videobox.confapp.videoeffects.jnibridge.ConfVideoBackgroundItem
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.feature.videoeffects.ui.ZmVideoEffectsFeature
import us.zoom.libtools.storage.PreferenceUtil

/**
 * The video effects module: the virtual backgrounds, filters and avatars of the current meeting
 * instance, read from the core's video effects data.
 */
object VideoEffectsManager {

    private const val TAG = "VideoEffectsManager"

    /** The user's answer to the face effects consent dialog. */
    class ConsentManager {
        fun setConsent(agreed: Boolean) {
            Logger2.d(TAG, "setConsent called, agreed=$agreed")
            PreferenceUtil.saveBooleanValue(KEY_FACE_EFFECTS_CONSENT, agreed)
        }
    }

    private const val KEY_FACE_EFFECTS_CONSENT = "ZM_VIDEO_EFFECTS_FACE_CONSENT"

    val consentManager = ConsentManager()

    /** True while the preview shows a host-selected background still downloading. */
    var isDownloading = false
        private set

    /** True while the host (for example the join preview) keeps virtual backgrounds from being applied. */
    var isInterceptVB = false
        private set

    /** The render of my video that the effects apply to, and whether it is a preview render. */
    var renderInfo = 0L
        private set
    var isPreviewRender = false
        private set

    private fun confInst(): ConfInstInfo = ZmMeetingSDKMgr.config.confContext.currentConfInstInfo

    /**
     * Tags of the effects this device can run. Every effect processes each camera frame, so all
     * of them need a device that can run virtual backgrounds.
     */
    fun getFeatureTags(): List<String> {
        if (!FeatureSupportHelper.isVirtualBackgroundSupported()) {
            return emptyList()
        }
        return ZmVideoEffectsFeature.values().map { it.tag }
    }

    /** Count of the backgrounds the host selected that must be downloaded before they can show. */
    fun getTempVBCount(): Int =
        ZmMeetingSDKMgr.getNativeBridge().getVirtualBackgroundDataApi().getNeedDownloadVBItemCount(confInst())

    /** Status of one host-selected background: 1 downloading, 2 failed, 3 succeeded. */
    fun getDownloadStatus(index: Int): Int =
        ZmMeetingSDKMgr.getNativeBridge().getVirtualBackgroundDataApi().getNeedDownloadVBItemStatus(confInst(), index)

    fun getVBItems(): List<ConfVideoBackgroundItem> {
        val api = ZmMeetingSDKMgr.getNativeBridge().getVirtualBackgroundDataApi()
        val inst = confInst()
        val count = api.getItemCount(inst)
        val items = ArrayList<ConfVideoBackgroundItem>(count)
        for (i in 0 until count) {
            api.getItemByIndex(inst, i)?.let { items.add(it) }
        }
        return items
    }

    fun setDownloading(downloading: Boolean) {
        isDownloading = downloading
    }

    fun setInterceptVB(intercept: Boolean) {
        Logger2.d(TAG, "setInterceptVB called, intercept=$intercept")
        isInterceptVB = intercept
    }

    /** Reloads the background and face effect lists from the core. */
    fun refreshEffects() {
        val bridge = ZmMeetingSDKMgr.getNativeBridge()
        val inst = confInst()
        bridge.getVirtualBackgroundDataApi().refreshData(inst)
        bridge.getFaceMakeupDataApi().refreshData(inst)
    }

    fun updateRender(renderInfo: Long, isPreview: Boolean) {
        Logger2.d(TAG, "updateRender called, renderInfo=$renderInfo, isPreview=$isPreview")
        this.renderInfo = renderInfo
        isPreviewRender = isPreview
    }
}
