/*
 * Runs a share-viewer mode that forwards host events to a panel controller and to the share
 * feature's control and render units. initialize() creates a main-thread coroutine scope,
 * registers lazily built adapters with the control and render units, and creates a
 * PresentPanelController only when the panel is not hidden. It then starts observing share-source
 * changes and content-size updates. release() stops observing, cancels the scope and drops the
 * presenter. The initialized flag turns a repeated initialize or release into a no-op, and the
 * nested adapters keep a back-reference so they can reach shareFeature and subscription.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.present_mode

import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ContextCoroutineScope
import us.zoom.proguard.LogUtils
import us.zoom.proguard.PresentPanelController
import us.zoom.proguard.ShareCacheUnit
import us.zoom.proguard.ShareContentSizeProvider
import us.zoom.proguard.ShareDataComponent
import us.zoom.proguard.ShareGestureListener
import us.zoom.proguard.SharePanelCallback
import us.zoom.proguard.SharePanelViewProvider
import us.zoom.proguard.ShareRenderInfoProvider
import us.zoom.proguard.ShareSessionComponent
import us.zoom.proguard.ShareSourceObserver
import us.zoom.proguard.ShareSourceSelectEvent
import us.zoom.proguard.ShareViewerComponent
import us.zoom.proguard.ShareViewerModeHost
import us.zoom.proguard.ShareViewerModeInstance
import us.zoom.proguard.WallpaperListener
import us.zoom.proguard.WallpaperSubscription
import us.zoom.proguard.WallpaperUnit

// Host methods are delegated to [host].
class PurePresentModeInstance(
    private val host: ShareViewerModeHost,
) : ShareViewerModeInstance, ShareViewerModeHost by host {

    /**
     * Created in initialize and cancelled and cleared in stopCommandListener, so it is null before
     * initialize and after release, and scope?.launch is then skipped.
     */
    private var scope: CoroutineScope? = null
    private var initialized = false
    /**
     * Non-null only when the panel was visible at initialize, so each presenter?. call is a no-op
     * otherwise.
     */
    private var presenter: PresentPanelController? = null

    /**
     * Resolved from the DI graph on first access, which can be initialize or a direct call such as
     * getFragment. NONE mode does no locking, so first access should happen on one thread.
     */
    private val shareFeature by lazy(LazyThreadSafetyMode.NONE) {
        ShareViewerComponent.di.shareViewerModule().shareViewerFeature()
    }

    /**
     * The same instance is returned by getRenderInfoProvider and handed to the presenter, so both
     * read mapping and hit tests from the render unit.
     */
    private val callbacks by lazy(LazyThreadSafetyMode.NONE) { PresentTouchHandler(this) }

    private val commandListener by lazy(LazyThreadSafetyMode.NONE) { PresentShareListener(this) }

    /**
     * Shared by wallpaperUnit, which the control unit receives. It is also reset by the gesture
     * listener's onReset, and its listener pushes wallpaper changes to the control unit.
     */
    private val subscription by lazy(LazyThreadSafetyMode.NONE) { WallpaperSubscription(PresentWallpaperListener(this)) }
    private val cacheUnit by lazy(LazyThreadSafetyMode.NONE) { ShareCacheUnit() }
    private val viewProvider by lazy(LazyThreadSafetyMode.NONE) { PresentViewProvider(this) }

    private val panelCallback by lazy(LazyThreadSafetyMode.NONE) { PresentPanelCallback(this) }

    private val scrollListener by lazy(LazyThreadSafetyMode.NONE) { PresentScrollListener(this) }

    private val sizeProvider by lazy(LazyThreadSafetyMode.NONE) { PresentSizeProvider() }

    private val wallpaperUnit by lazy(LazyThreadSafetyMode.NONE) { WallpaperUnit(subscription) }

    override fun onAttachedFragmentResumed() {
        LogUtils.e(TAG, "[onAttachedFragmentResumed]")
        presenter?.onAttachedFragmentResumed()
    }

    override fun refreshSubscriptionNormalShare() {
        LogUtils.e(TAG, "[refreshSubscriptionNormalShare]")
        shareFeature.getControlUnit().refreshSubscriptionNormalShare()
    }

    override fun notifyStartReceivingShareContent() {
        LogUtils.e(TAG, "[notifyStartReceivingShareContent]")
        presenter?.onStartReceivingShareContent()
    }

    override fun notifyShareSendingStatusChanged() {
        LogUtils.e(TAG, "[notifyShareSendingStatusChanged]")
        presenter?.onShareSendingStatusChanged()
    }

    override fun getFragment(): Fragment {
        return shareFeature.getRenderUnit().getFragment()
    }

    override fun getRenderInfoProvider(): ShareRenderInfoProvider {
        return callbacks
    }

    override fun onScroll(dx: Float): Boolean {
        return shareFeature.getRenderUnit().onScroll(dx)
    }

    override fun refreshExtensionUnit() {
        LogUtils.e(TAG, "[refreshExtensionUnit]")
        shareFeature.getControlUnit().refreshExtensionUnit()
    }

    override fun updateBacksplash(path: String) {
        LogUtils.e(TAG, "[updateBacksplash]")
        shareFeature.getControlUnit().updateBacksplash(path)
    }

    override fun onDisplayShareSubscriptionInfoChanged(info: ShareSourceSelectEvent?) {
        LogUtils.e(TAG, "[onDisplayShareSubscriptionInfoChanged]")
        presenter?.onSubscriptionInfoChanged()
    }

    /**
     * Looks up the normal-share content size for the conference instance and source, then passes
     * both ids with the width and height to the control unit.
     */
    private fun changeShareDataSize(confInstType: Int, shareSourceId: Long) {
        LogUtils.e(TAG, "[changeShareDataSize] confInstType:$confInstType, shareSourceId:$shareSourceId")
        val (dataWidth, dataHeight) = ShareDataComponent.di.shareController().getNormalShareContentSize(confInstType, shareSourceId)
        shareFeature.getControlUnit().changeShareDataSize(confInstType, shareSourceId, dataWidth, dataHeight)
    }

    override fun initialize() {
        LogUtils.e(TAG, "[initialize] isInitialized:$initialized")
        if(initialized) return
        initialized = true
        // SupervisorJob keeps one failing child from cancelling the scope, and Main.immediate runs
        // work at once when already on the main thread.
        val coroutineContext = SupervisorJob() + Dispatchers.Main.immediate
        scope = ContextCoroutineScope(coroutineContext)
        shareFeature.getControlUnit().apply {
            // isPanelHidden comes from the delegated host and is read separately at each check
            // here.
            setPanelVisible(!isPanelHidden())
            // The view provider and panel callback are registered only for a visible panel;
            // otherwise the control unit is left without them from this call.
            if (!isPanelHidden()) {
                setPanelViewProvider(viewProvider)
                setPanelCallback(panelCallback)
            }
            setCacheUnit(cacheUnit)
            setContentSizeProvider(sizeProvider)
            setWallpaperUnit(wallpaperUnit)
        }
        shareFeature.getRenderUnit().apply { setGestureListener(scrollListener) }

        // The presenter's existence follows the same visibility check, so PresentViewProvider only
        // finds a presenter when the panel is shown.
        if (!isPanelHidden()) {
            presenter = PresentPanelController()
            presenter!!.setRenderInfoProvider(callbacks)
        }

        // Listening starts last, so a source or size event that arrives is handled by units that
        // are already configured.
        startCommandListener()
    }

    override fun release() {
        LogUtils.e(TAG, "[release] isInitialized:$initialized")
        // Releasing when not initialized, including a second release, returns early.
        if(!initialized) return
        initialized = false

        stopCommandListener()
        // The presenter is released only after listeners stop, so no new event reaches it during
        // teardown.
        presenter?.release()
        presenter = null
    }

    private fun startCommandListener() {
        LogUtils.e(TAG, "[startCommandListener]")
        val meetingSessionManager = ZmMeetingSDKMgr.getInstance()
        meetingSessionManager.getShareSourceObservable().observe(commandListener)

        // Collection lasts until the scope is cancelled in stopCommandListener.
        scope?.launch {
            ShareSessionComponent.notifications.normalShareContentSizeFlow().collect {
                LogUtils.e(TAG, "[normalShareContentSizeChangedNotification] info:$it")
                // Null emissions are skipped. Inside run, confInstType and shareSourceId are read
                // from the emitted item.
                it?.run { changeShareDataSize(confInstType, shareSourceId) }
            }
        }
    }

    private fun stopCommandListener() {
        LogUtils.e(TAG, "[stopCommandListener]")
        val meetingSessionManager = ZmMeetingSDKMgr.getInstance()
        meetingSessionManager.getShareSourceObservable().unobserve(commandListener)

        // Cancelled and cleared so the next initialize builds a fresh scope instead of reusing a
        // cancelled one.
        scope?.cancel()
        scope = null
    }

    private companion object {
        private const val TAG = "PurePresentModeInstance"
    }

    /**
     * Turns a share-source change into a control-unit update keyed by the conference instance type
     * and source id.
     */
    private class PresentShareListener(private val instance: PurePresentModeInstance) : ShareSourceObserver {
        override fun onShareSourceChanged(confInstInfo: ConfInstInfo, shareSourceId: Long) {
            instance.shareFeature.getControlUnit().run {
                updateShareSource(confInstInfo.confInstType, shareSourceId)
            }
        }
    }

    private class PresentTouchHandler(private val instance:PurePresentModeInstance) : ShareRenderInfoProvider {
        override fun mapPoint(dragX: Float, dragY: Float): Pair<Float, Float> {
            return instance.shareFeature.getRenderUnit().mapPoint(dragX, dragY)
        }

        override fun hitTest(x: Float, y: Float): Boolean{
            return instance.shareFeature.getRenderUnit().hitTest(x, y)
        }

        override fun getRenderInfo(): Long {
            return instance.shareFeature.getRenderUnit().getRenderInfo()
        }
    }

    /**
     * Returns null when the session module reports no size; otherwise a 1920x1080 report becomes
     * Pair(1920, 1080).
     */
    private class PresentSizeProvider : ShareContentSizeProvider {
        override fun getContentSize(): Pair<Int, Int>? {
            val info = ShareSessionComponent.di.shareSessionModule().getShareContentSize() ?: return null
            return Pair(info.width, info.height)
        }
    }

    private class PresentWallpaperListener(private val instance: PurePresentModeInstance) : WallpaperListener {
        override fun onWallpaperChanged(wallpaperId: String, path: String) {
            instance.shareFeature.getControlUnit().updateWallpaper(wallpaperId, path)
        }
    }

    private class PresentPanelCallback(private val instance: PurePresentModeInstance) : SharePanelCallback

    /**
     * Bridges render-unit gestures. A reset clears the wallpaper subscription, and a click's
     * coordinates go unchanged to the instance's onClick.
     */
    private class PresentScrollListener(private val instance: PurePresentModeInstance) : ShareGestureListener {
        override fun onReset() {
            instance.subscription.reset()
        }

        override fun onClick(x: Float, y: Float) {
            instance.onClick(x, y)
        }
    }

    private class PresentViewProvider(private val instance: PurePresentModeInstance) : SharePanelViewProvider {
        /**
         * Builds a new list on each call. It stays empty when the panel is hidden or
         * attachPanelViews returns null, which also receives the list being built. Otherwise the
         * presenter's view is appended last if a presenter exists and createView returns a view.
         */
        override fun getPanelViews(containerCallback: () -> ViewGroup?): List<View> {
            return ArrayList<View>().apply {
                if(!instance.isPanelHidden()) {
                    val context = instance.attachPanelViews(containerCallback, this)
                    if (context != null) {
                        val presenter = instance.presenter

                        val viewer = presenter?.createView(context)
                        viewer?.run { add(this) }
                    }
                }
            }
        }
    }
}
