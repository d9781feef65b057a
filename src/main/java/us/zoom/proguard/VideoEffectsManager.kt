package us.zoom.proguard

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.confapp.videoeffects.ZmConfVideoEffectsAPI
import com.belrozo.videobox.confapp.videoeffects.jnibridge.ConfVideoBackgroundItem
import us.zoom.component.businessline.meeting.feature.videoeffects.ZmMeetingVideoEffectsActivity
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.feature.videoeffects.ui.ZmVideoEffectsFeature
import us.zoom.feature.videoeffects.ui.ZmVideoEffectsHomePage
import us.zoom.feature.videoeffects.ui.ZmVideoEffectsHomePageController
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

    /** The extra naming the tab (a ZmVideoEffectsFeature tag) the page opens on. */
    const val EXTRA_FEATURE_TAG = "feature_tag"

    private var appContext: Context? = null
    private var hostApi = ZmConfVideoEffectsAPI()

    /** The tab the page being created opens on; null lets the page take its first tab. */
    private var defaultFeature: ZmVideoEffectsFeature? = null

    val source = VideoEffectsSource()
    val callbackDataSource = VideoEffectsCallbackDataSource()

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

    fun setContext(context: Context) {
        appContext = context.applicationContext
    }

    /** The host's side of the module (the conference's camera). */
    fun setApi(api: ZmConfVideoEffectsAPI) {
        hostApi = api
    }

    fun getHostApi(): ZmConfVideoEffectsAPI = hostApi

    /** Loads the current meeting instance's effect data from the core. */
    fun initialize() {
        Logger2.d(TAG, "initialize called")
        refreshEffects()
    }

    fun getDefaultFeature(): ZmVideoEffectsFeature? = defaultFeature

    /** Opens the video effects page; [tag] names the tab it opens on. */
    fun launchPage(activity: FragmentActivity?, tag: String? = null) {
        activity ?: return
        activity.startActivity(Intent(activity, ZmMeetingVideoEffectsActivity::class.java).putExtra(EXTRA_FEATURE_TAG, tag))
    }

    /** The page [host] shows, opened on the tab its activity's intent names. */
    fun createPage(host: PageHost): ZmAbsComposePage {
        val activity = host.getAttachedActivity()
        val tag = activity?.intent?.getStringExtra(EXTRA_FEATURE_TAG)
        defaultFeature = ZmVideoEffectsFeature.values().firstOrNull { it.tag == tag }
        val context = appContext ?: activity!!.applicationContext
        val controller = ZmVideoEffectsHomePageController(
            VideoEffectsGlobalState(),
            VideoEffectsUseCase(),
            source,
            VideoEffectsTrackSource(),
            callbackDataSource,
            VideoEffectsUtils(context),
            context
        )
        return ZmVideoEffectsHomePage(controller, host, null)
    }

    /**
     * Tags of the effects this device can run and the meeting offers (the core's answer for each).
     * Every effect processes each camera frame, so all of them need a device that can run virtual
     * backgrounds.
     */
    fun getFeatureTags(): List<String> {
        if (!FeatureSupportHelper.isVirtualBackgroundSupported()) {
            return emptyList()
        }
        return ZmVideoEffectsFeature.values().filter { isFeatureEnabledImpl(it.tag) }.map { it.tag }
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

    @JvmStatic
    private external fun isFeatureEnabledImpl(featureTag: String): Boolean
}
