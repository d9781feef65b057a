package us.zoom.proguard

import android.content.Context
import android.graphics.Canvas
import android.widget.FrameLayout

/**
 * A view of the share-out screen that shows what this device shares; the frames the meeting gets
 * are this view drawn onto the capture canvas.
 */
abstract class BaseShareOutView(context: Context) : FrameLayout(context) {

    open val shareContentWidth: Int get() = width

    open val shareContentHeight: Int get() = height

    open fun drawOn(canvas: Canvas) {
        draw(canvas)
    }

    open fun supportsAnnotation(): Boolean = true

    open fun start() {}

    open fun pause() {}

    open fun resume() {}

    open fun stop() {}

    open fun release() {}

    open fun onVideoRotationChanged() {}

    open fun onToolbarVisibilityChanged(isVisible: Boolean, toolbarHeight: Int, isInHalfOpenMode: Boolean) {}
}
