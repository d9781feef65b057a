package us.zoom.proguard

import android.graphics.Rect
import com.belrozo.annotate.protos.AnnotationProtos

/**
 * What the annotation text box asks of the annotation instance it types into: the canvas and how it is drawn on
 * screen, the text tool's menu settings, and where the finished text goes.
 */
interface AnnoTextboxCallback {
    /** The canvas rect in the text box's parent; null while there is none. */
    fun getCanvasRect(): Rect?

    /** Null while the canvas has no transform; the text is not sent then. */
    fun getCanvasTransform(): CanvasTransform?

    fun getTextMenuInfo(): AnnotationProtos.AnnoTextMenuInfo?

    /** A font size in screen pixels to the canvas's font size. */
    fun convertFontSize(size: Int): Int

    /** text: the typed text as UTF-16 code units. */
    fun onTextDataReady(text: ShortArray, info: AnnotationProtos.AnnoTextDataInfo)

    /** Screen = offset + inset + canvas * zoom factor, on each axis. */
    interface CanvasTransform {
        fun getLeftOffset(): Float
        fun getTopOffset(): Float
        fun getLeftInset(): Float
        fun getTopInset(): Float
        fun getZoomFactor(): Float

        /** The canvas keeps the box's width as it is (no room added for the first line). */
        fun isFixedWidth(): Boolean
    }
}
