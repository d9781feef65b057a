/*
 * Drives a floating screen-share toolbar from share lifecycle callbacks and routes annotation,
 * desktop-mode and share-stop notifications to it. onPrepare reads two preference flags and builds
 * the toolbar unless both panels are hidden. onStart registers a desktop-mode receiver and a
 * share-stop observer, onStarted marks sharing active and shows the toolbar, and onStop destroys
 * the toolbar and unregisters the receiver. The toolbar setter ties annotation listener
 * registration to whether a toolbar exists, so every path that replaces or clears the toolbar also
 * updates the registry. Helper listeners are built lazily once per instance and keep a back
 * reference to it.
 */
package com.belrozo.videobox.conference.ui.share.delegate

import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import com.belrozo.annotate.ZmAnnotationSessionHelper
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.ZmAppModeUtil
import com.belrozo.videobox.conference.jni.annotation.AnnotationSession
import com.belrozo.videobox.util.DesktopModeReceiver
import com.belrozo.videobox.util.IShareCustomScreenHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.proguard.AnnotateStartedUpEvent
import us.zoom.proguard.AnnotationListenerRegistry
import us.zoom.proguard.AudioShareManager
import us.zoom.proguard.BundleUtils
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.FeatureFlags
import us.zoom.proguard.FlagProvider
import us.zoom.proguard.IAnnotationStatusListener
import us.zoom.proguard.IConfActivityProxy
import us.zoom.proguard.ICrashReportService
import us.zoom.proguard.IScreenShareStatusChangedListener
import us.zoom.proguard.IScreenShareToolbar
import us.zoom.proguard.Logger2
import us.zoom.proguard.RenderApiHolder
import us.zoom.proguard.ScreenShareToolbarFactory
import us.zoom.proguard.ServiceRouter
import us.zoom.proguard.SessionHolder
import us.zoom.proguard.ShareUIObserver

class ScreenShareStatusChangedListenerImpl(private val proxy: IConfActivityProxy) : IScreenShareStatusChangedListener {
    /**
     * onPrepare overwrites both hide flags from preferences, so values passed to the setters
     * before onPrepare do not survive it.
     */
    private var hideAnnotationToolbar = false
    private var hideStopShareToolbar = false
    /**
     * Set true in onStarted and false in onStop; DesktopModeListener reads it to decide whether a
     * rebuilt toolbar should be shown at once.
     */
    private var isScreenSharing = false

    // 工具栏存在时注册标注监听, 清空时注销
    private var toolbar: IScreenShareToolbar? = null
        set(value) {
            // Because of this check, assigning the same toolbar again does not register the
            // listener twice, and clearing an already null toolbar does not call clearListener
            // again.
            if (field != value) {
                if (value == null) {
                    AnnotationListenerRegistry.clearListener()
                } else {
                    AnnotationListenerRegistry.setListener(annotationListener)
                }
                field = value
            }
        }
    private var desktopModeReceiver: DesktopModeReceiver? = null
    /**
     * Created on the first custom share and reused after that; it posts to the main looper.
     */
    private var mainHandler: Handler? = null
    /**
     * With LazyThreadSafetyMode.NONE there is no locking, so concurrent first access from several
     * threads could build more than one instance.
     */
    private val annotationListenerHolder = lazy(LazyThreadSafetyMode.NONE) { newAnnotationListener(this) }
    private val shareListenerHolder = lazy(LazyThreadSafetyMode.NONE) { buildShareListener(this) }
    private val shareStopListenerHolder = lazy(LazyThreadSafetyMode.NONE) { newShareStopListener() }
    private val desktopModeListenerHolder = lazy(LazyThreadSafetyMode.NONE) { newDesktopModeListener(this) }

    /**
     * Looked up again on every access and not cached; it yields null when the app module returns
     * something other than an AnnotationSession.
     */
    private val annotationSession: AnnotationSession?
        get() {
            return FeatureFlags.di.appModManager
                .getAnnotationSession(FlagProvider.getConfInstType()) as? AnnotationSession
        }

    private val annotationListener: AnnotationListener
        get() {
            return annotationListenerHolder.value
        }

    private val shareListener: ShareListener
        get() {
            return shareListenerHolder.value
        }

    private val shareStopListener: ShareStopListener
        get() {
            return shareStopListenerHolder.value
        }

    private val desktopModeListener: DesktopModeListener
        get() {
            return desktopModeListenerHolder.value
        }

    /**
     * 是否隐藏标注面板
     */
    fun isHideAnnotationToolbar(): Boolean {
        return hideAnnotationToolbar
    }

    /**
     * 是否隐藏结束分享面板
     */
    fun isHideStopShareToolbar(): Boolean {
        return hideStopShareToolbar
    }

    /**
     * 是否隐藏标注面板
     */
    fun setHideAnnotationToolbar(value: Boolean) {
        this.hideAnnotationToolbar = value
    }

    /**
     * 是否隐藏结束分享面板
     */
    fun setHideStopShareToolbar(value: Boolean) {
        this.hideStopShareToolbar = value
    }

    /**
     * 屏幕旋转了
     */
    override fun onScreenRotated() {
        Logger2.info(TAG, "[onScreenRotated]")
        toolbar?.onRotated()
    }

    override fun onStarted() {
        Logger2.info(TAG, "[onStarted]")
        isScreenSharing = true
        toolbar?.showToolbar()
    }

    override fun onScreenOff() {
        Logger2.info(TAG, "[onScreenOff]")
        RenderApiHolder.di.safetyRenderApi.handleScreenOff()
    }

    override fun onOrientationChanged() {
        Logger2.info(TAG, "[onOrientationChanged]")
        toolbar?.refreshFloatWindowWidth()
    }

    override fun onPrepare() {
        Logger2.info(TAG, "[onPrepare]")
        hideAnnotationToolbar =
            PreferenceUtil.readBooleanValue("sdk_hide_screen_share_toolbar_annotation", false)
        hideStopShareToolbar =
            PreferenceUtil.readBooleanValue("sdk_hide_screen_share_toolbar_stopshare", false)
        // When both panels are hidden no toolbar exists, so the later toolbar?. calls do nothing
        // and the annotation listener is never registered.
        if (hideAnnotationToolbar && hideStopShareToolbar) {
            return
        }
        toolbar = ScreenShareToolbarFactory.createToolbar(
            VideoBoxApplication.getNonNullAppContext(),
            shareListener
        )
    }

    override fun onHdpiChanged(isHdpi: Boolean) {
        // The HDPI change is applied on the main dispatcher. Outside customize-UI mode it is
        // dropped when there is no conference activity.
        runOnMainScope {
            applyHdpi(isHdpi)
        }
    }

    override fun onCustomShareStart(handlerClass: String) {
        Logger2.info(TAG, "[onCustomShareStart] handler class:$handlerClass")
        try {
            // A failure here is caught and reported instead of thrown, for example when the class
            // is missing, has no accessible no-arg constructor, or does not implement
            // IShareCustomScreenHandler.
            val customShareHandler = Class.forName(handlerClass).newInstance() as IShareCustomScreenHandler
            if (mainHandler == null) {
                mainHandler = Handler(Looper.getMainLooper())
            }
            // The handler is started asynchronously on the main thread, after this callback
            // returns.
            mainHandler?.post { startCustomScreenShare(customShareHandler) }
        } catch (e: Exception) {
            Logger2.error(TAG, "[onCustomShareStart] error:$e")
            val service = ServiceRouter.getInstance().getService(ICrashReportService::class.java)
            service?.reportException(Thread.currentThread(), e, "ScreenShareStatusChangedListenerImpl CustomShare")
        }
    }

    override fun onLocalChanged(newConfig: Configuration) {
        Logger2.info(TAG, "[onLocalChanged]")
        toolbar?.onLocaleChange(newConfig)
    }

    private fun startCustomScreenShare(customShareHandler: IShareCustomScreenHandler) {
        customShareHandler.onStartedShareCustomScreen(
            ZmBaseApplication.getAppContext()
        )
    }

    private fun applyHdpi(hdpi: Boolean) {
        // With toolbar annotation enabled, the toolbar owns the HDPI state and is updated only
        // when its value differs; otherwise the value goes straight to the annotation session, if
        // there is one.
        if (ScreenShareToolbarFactory.isToolbarAnnotationEnabled()) {
            toolbar?.let {
                if (it.isHdpi() != hdpi) {
                    it.setHdpi(hdpi)
                }
            }
        } else {
            annotationSession?.let {
                ZmAnnotationSessionHelper.setIsHDPI(
                    it,
                    hdpi
                )
            }
        }
    }

    override fun onStart() {
        Logger2.info(TAG, "[onStart]")
        // Flags the current conference instance's share status as active for audio sharing.
        AudioShareManager.updateShareStatus(BundleUtils.getConfInstInfo(FlagProvider.getConfInstType()), true)
        // Reuses the receiver if one exists. onStop nulls it, so each start/stop cycle builds a
        // fresh receiver.
        val receiver = desktopModeReceiver ?: DesktopModeReceiver().also { desktopModeReceiver = it }
        receiver.setDesktopModeListener(desktopModeListener)
        receiver.registerDesktopMode(ZmBaseApplication.getAppContext())
        // The observer removes itself on the first stop-send-share event, and onStop never
        // unobserves it, so it stays registered until that event arrives.
        ZmMeetingSDKMgr.getMeetingServices().getShareUIObservers().observe(shareStopListener)
    }

    override fun onStop() {
        Logger2.info(TAG, "[onStop]")
        isScreenSharing = false
        // The toolbar is destroyed before it is cleared. Setting it to null also removes the
        // annotation listener through the setter.
        toolbar?.destroy()
        toolbar = null
        desktopModeReceiver?.unregisterDesktopMode(ZmBaseApplication.getAppContext())
        desktopModeReceiver = null
    }

    private fun runOnMainScope(proc: () -> Unit) {
        // Customize-UI mode runs the block on the app scope. Otherwise it runs on the conference
        // activity's lifecycle scope, so it is skipped when there is no activity and cancelled if
        // the activity is destroyed first.
        if (ZmAppModeUtil.isSDKCustomizeUIMode()) {
            SessionHolder.getAppScope().launch {
                withContext(Dispatchers.Main) {
                    proc()
                }
            }
        } else {
            proxy.getConfActivity()?.lifecycleScope?.launch {
                withContext(Dispatchers.Main) {
                    proc()
                }
            }
        }
    }

    companion object {
        private const val TAG = "ScreenShareStatusChangedListenerImpl"
        private fun newShareStopListener() = ShareStopListener()

        private fun newAnnotationListener(owner: ScreenShareStatusChangedListenerImpl) = AnnotationListener(owner)

        private fun newDesktopModeListener(owner: ScreenShareStatusChangedListenerImpl) = DesktopModeListener(owner)

        private fun buildShareListener(owner: ScreenShareStatusChangedListenerImpl) = ShareListener(owner)
    }

    /**
     * A single lazily built instance is observed on every onStart. It tells the render API that
     * sending stopped and then stops observing.
     */
    class ShareStopListener : ShareUIObserver {
        override fun onStopSendShare(confInstInfo: ConfInstInfo, sharePortId: String) {
            Logger2.info(TAG, "[OnStopSendShare]")
            RenderApiHolder.di.safetyRenderApi.handleStopSendShare()
            ZmMeetingSDKMgr.getMeetingServices().getShareUIObservers().unobserve(this)
        }
    }

    /**
     * It reaches the toolbar only while one exists, because the toolbar setter registers this
     * listener only while the toolbar is non-null. Status changes go to the share listener instead
     * of the toolbar.
     */
    class AnnotationListener(private val owner: ScreenShareStatusChangedListenerImpl) : IAnnotationStatusListener {
        override fun onAnnotateStarted(event: AnnotateStartedUpEvent) {
            owner.toolbar?.onAnnotateStartedUp(event.isPresenter(), event.getViewHandle())
        }

        override fun onShowAnnoToolbar() {
            owner.toolbar?.setAnnoToolbarVisible(true)
        }

        override fun onAnnoStatusChanged() {
            owner.shareListener.onAnnoStatusChanged()
        }

        override fun onAnnotateShutDown() {
            owner.toolbar?.onAnnotateShutDown()
        }
    }

    class DesktopModeListener(private val owner: ScreenShareStatusChangedListenerImpl) : DesktopModeReceiver.OnDesktopModeChangedListener {
        override fun onDesktopModeChanged(isShow: Boolean) {
            // Each desktop-mode switch rebuilds the toolbar from scratch. The old toolbar's
            // annotation state is read before it is destroyed so it can be restored. For example,
            // if annotation was active, oldStart is true, and the new toolbar reopens its
            // annotation panel while sharing continues.
            var oldStart = false
            owner.toolbar?.also {
                oldStart = it.isAnnotationStart()
                it.destroy()
            }
            // Clearing first makes the setter unregister the annotation listener. Assigning a new
            // toolbar below registers it again.
            owner.toolbar = null
            // This uses the same rule as onPrepare but reads the current flags, which the setters
            // may have changed since onPrepare.
            if (!owner.isHideAnnotationToolbar() || !owner.isHideStopShareToolbar()) {
                owner.toolbar = ScreenShareToolbarFactory.createToolbar(
                    VideoBoxApplication.getNonNullAppContext(),
                    owner.shareListener
                )
            }
            // Before onStarted, or after onStop, a rebuilt toolbar stays hidden. In the first case
            // onStarted shows it later.
            if (owner.isScreenSharing) {
                owner.toolbar?.let {
                    it.showToolbar()
                    it.setAnnoToolbarVisible(oldStart)
                }
            }
        }
    }
}
