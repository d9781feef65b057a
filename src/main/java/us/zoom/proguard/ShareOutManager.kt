package us.zoom.proguard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The share-out screen's presenter, one for each screen that hosts it: hands the shown content, the
 * capture state and each captured frame on to the screens around it and to the annotation handler.
 */
class ShareOutManager : ViewModel() {

    companion object {
        fun from(activity: FragmentActivity): ShareOutManager = ViewModelProvider(activity)[ShareOutManager::class.java]
    }

    private val uiCallbacks = mutableListOf<ShareOutUiCallback>()
    private var annotationHandler: ShareOutAnnotationHandler? = null

    /** New content stays out of the frames until its capture starts ([stop] ends the hold). */
    var isInterrupted = false
        private set

    /** Where the share-out screen's own buttons begin above the bottom (0 when none shows). */
    var bottomInset = 0
        private set

    fun addUiCallback(callback: ShareOutUiCallback) {
        if (callback !in uiCallbacks) uiCallbacks.add(callback)
    }

    fun removeUiCallback(callback: ShareOutUiCallback) {
        uiCallbacks.remove(callback)
    }

    fun setAnnotationHandler(handler: ShareOutAnnotationHandler) {
        annotationHandler = handler
    }

    fun clearAnnotationHandler() {
        annotationHandler = null
    }

    fun attachContainer(container: FrameLayout, lifecycleOwner: LifecycleOwner, context: Context) {
        annotationHandler?.attachAnnotationView(container, lifecycleOwner, context)
    }

    fun bindContent(info: ShareOutContentInfo, view: BaseShareOutView) {
        isInterrupted = true
        uiCallbacks.toList().forEach { it.onShareOutInfoChanged(info, view) }
    }

    fun onBitmapCached(bitmap: Bitmap, canvas: Canvas) {
        annotationHandler?.onDrawBitmap(bitmap, canvas)
    }

    fun onCanvasReady(canvas: Canvas?) {
        annotationHandler?.onDrawCanvas(canvas)
    }

    fun onStateChanged(state: CapturingFrameState) {
        annotationHandler?.onStateChanged(state)
    }

    fun setBottomInset(inset: Int) {
        bottomInset = inset
    }

    fun stop() {
        isInterrupted = false
    }

    fun clear() {
        isInterrupted = false
        annotationHandler?.disableAnnotation()
    }

    /** The shared page closed itself: the share ends. */
    fun onContentFinished(): Boolean {
        RenderApiHolder.di.getShareOutApi().stopShareOut()
        return true
    }
}
