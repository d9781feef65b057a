package us.zoom.proguard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import us.zoom.component.sdk.annotatedef.def.AnnoBizType
import us.zoom.feature.annotate.core.view.AnnoRenderViewContainer

/**
 * The annotation over what this device shares from the share-out screen: the annotation's render layers laid over the
 * shared content, and the same layers drawn into each captured frame, so the meeting sees the annotations.
 */
class ShareOutAnnotationDelegate(private val host: ShareOutAnnotationHost) : ShareOutAnnotationHandler {

    private var renderContainer: AnnoRenderViewContainer? = null

    /** The shown content can be annotated. */
    private var supported = false

    /** The others may annotate what this device shares (the host's switch). */
    private var enabled = true

    private var registered = false

    private fun bizApi() = AnnoManager.getInstance().getBizApi()

    /** The annotation session as the SDK share-out view drives it (SDKShareOutView.initAnnotateHandle), over the host. */
    private val annotationHandle = object : AnnotationHandle {
        override fun onAnnotateStartedUp(isZoomToolBarShow: Boolean, handle: Long) = openAnnotation(false)

        override fun onAnnotateShutDown() = closeAnnotationView()

        override fun startEdit() = openAnnotation(true)

        override fun stopEdit() = closeAnnotationView()

        override fun onLayoutChanged() = host.refreshShareOut()
    }

    fun getAnnotationHandle(): AnnotationHandle = annotationHandle

    private fun openAnnotation(notifyStarted: Boolean) {
        val activity = host.getHostActivity() ?: return
        bizApi()?.openAnnotation(activity, notifyStarted)
    }

    override fun attachAnnotationView(container: FrameLayout, lifecycleOwner: LifecycleOwner, context: Context) {
        val layers = AnnoRenderViewContainer(context)
        container.addView(layers, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        layers.observeAnnoState(lifecycleOwner)
        renderContainer = layers
        bizApi()?.attachView(layers)
    }

    /** The share view shows annotatable content: the share's annotation instance is made the current one. */
    fun onShareOutInfoChanged(info: ShareOutContentInfo, baseShareOutView: BaseShareOutView) {
        Logger2.info(TAG, "onShareOutInfoChanged info=%s", info)
        supported = true
        val manager = CompatAnnoManager.getInstance()
        if (manager.getCompatAnnoInst()?.getConfig()?.getBizType() != AnnoBizType.SHARE_SCREEN) {
            manager.register(ConfContext2.getInstance().getCurrentConfInstType(), AnnoBizType.SHARE_SCREEN)
            registered = true
        }
        val api = bizApi() ?: return
        host.getHostActivity()?.let { api.bindActivity(it) }
        renderContainer?.let { api.attachView(it) }
    }

    override fun onDrawBitmap(bitmap: Bitmap, canvas: Canvas) {
        host.refreshShareOut()
    }

    /** The frame about to go to the meeting gets the annotation layers drawn on it. */
    override fun onDrawCanvas(canvas: Canvas?) {
        val layers = renderContainer ?: return
        if (canvas != null && isAnnotationEnabled() && bizApi()?.isShowing() == true) {
            AnnoRenderViewContainer.onDrawEvent(layers, canvas)
        }
    }

    override fun onStateChanged(state: CapturingFrameState) {
        when (state) {
            CapturingFrameState.Paused -> bizApi()?.setAnnotateVisible(false)
            CapturingFrameState.Started, CapturingFrameState.Resumed -> bizApi()?.setAnnotateVisible(true)
            CapturingFrameState.Stopped -> closeAnnotationView()
        }
    }

    override fun disableAnnotation() {
        clearAnnotation()
    }

    /** The annotations drawn so far are erased and the annotation closes. */
    fun clearAnnotation() {
        supported = false
        bizApi()?.clear()
        closeAnnotationView()
    }

    override fun isAnnotationEnabled(): Boolean = supported && enabled

    override fun isAnnotationSupported(): Boolean = supported && bizApi() != null

    fun updateAnnotationEnabled(enabled: Boolean) {
        this.enabled = enabled
        if (!enabled) {
            closeAnnotationView()
        }
    }

    fun onToolbarVisibilityChanged(isVisible: Boolean) {
        host.refreshShareOut()
    }

    fun onToolbarHeightChanged(height: Int) {
        host.refreshShareOut()
    }

    /** A storage permission granted for an annotation save asks for the save again, which now writes. */
    fun onRequestPermissionResult(info: RequestPermissionResultInfo) {
        val api = bizApi() ?: return
        if (info.grantResult == android.content.pm.PackageManager.PERMISSION_GRANTED &&
            api.getSaveRequestType(info.requestCode) != null
        ) {
            AnnoManager.getInstance().getViewModel().getSaveAnnotation().setValue(null)
        }
    }

    fun onWbPageChanged(info: WbPageChangedInfo) {
        AnnoToolbarManager.getInstance().getViewModel()?.updateWBPageNum?.value = info.totalPageNum
    }

    fun onAnnotateStatusChanged(event: AnnotationStatusEvent) {
        val activity = host.getHostActivity() ?: return
        val api = bizApi() ?: return
        if (event.isShutDown) {
            api.closeAnnotation(activity)
        } else {
            api.openAnnotation(activity, false)
        }
    }

    fun closeAnnotationView() {
        val activity = host.getHostActivity() ?: return
        bizApi()?.takeIf { it.isShowing() }?.closeAnnotation(activity)
    }

    /** The shared content as last captured, with the annotations drawn over it; null before the first frame. */
    fun getAnnotationBitmap(): Bitmap? {
        val frame = host.getBitmap() ?: return null
        val bitmap = frame.copy(Bitmap.Config.ARGB_8888, true)
        renderContainer?.let { AnnoRenderViewContainer.onDrawEvent(it, Canvas(bitmap)) }
        return bitmap
    }

    fun release() {
        renderContainer?.let { (it.parent as? ViewGroup)?.removeView(it) }
        renderContainer = null
        if (registered) {
            CompatAnnoManager.getInstance().unregister(AnnoBizType.SHARE_SCREEN)
            registered = false
        }
    }

    companion object {
        private const val TAG = "ShareOutAnnotationDelegate"
    }
}
