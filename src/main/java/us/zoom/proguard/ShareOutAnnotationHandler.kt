package us.zoom.proguard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner

/** Draws annotations over what this device shares out: on screen and into the frames the meeting gets. */
interface ShareOutAnnotationHandler {
    fun onDrawBitmap(bitmap: Bitmap, canvas: Canvas)
    fun onDrawCanvas(canvas: Canvas?)
    fun onStateChanged(state: CapturingFrameState)
    fun disableAnnotation()
    fun isAnnotationEnabled(): Boolean
    fun isAnnotationSupported(): Boolean
    fun attachAnnotationView(container: FrameLayout, lifecycleOwner: LifecycleOwner, context: Context)
}
