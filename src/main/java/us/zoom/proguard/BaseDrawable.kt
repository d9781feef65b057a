package us.zoom.proguard

import android.graphics.drawable.Drawable
import android.view.View
import java.lang.ref.WeakReference

/**
 * Base of the prism badge drawables, whose size follows their content (a count, a label). A badge is
 * either a view's own drawable or drawn over another view, its anchor (BadgeBinder.attach).
 */
abstract class BaseDrawable : Drawable() {
    private var anchorRef: WeakReference<View>? = null
    private var offset: ((Int, Int) -> IntArray)? = null
    private val anchorLayoutListener = View.OnLayoutChangeListener { view, _, _, _, _, _, _, _, _ -> placeOn(view) }

    /** The content changed: redraws, and lays out the host view again since the intrinsic size may differ. */
    fun invalidateBadge() {
        anchorRef?.get()?.let { placeOn(it) }
        invalidateSelf()
        (callback as? View)?.requestLayout()
    }

    /** Whether the badge is drawn over an anchor view. */
    fun isAttached(): Boolean = anchorRef?.get() != null

    /**
     * Draws the badge over anchor (in its overlay), its top-left corner where offset puts it for the anchor's
     * width and height; it follows the anchor's layout. A badge has one anchor: an earlier one is let go.
     */
    fun attachTo(anchor: View, offset: (Int, Int) -> IntArray) {
        detach()
        anchorRef = WeakReference(anchor)
        this.offset = offset
        anchor.overlay.add(this)
        anchor.addOnLayoutChangeListener(anchorLayoutListener)
        placeOn(anchor)
    }

    /** Takes the badge off its anchor; nothing happens when it is not attached. */
    fun detach() {
        val anchor = anchorRef?.get()
        anchorRef = null
        offset = null
        if (anchor != null) {
            anchor.removeOnLayoutChangeListener(anchorLayoutListener)
            anchor.overlay.remove(this)
        }
    }

    private fun placeOn(anchor: View) {
        val position = offset?.invoke(anchor.width, anchor.height) ?: return
        val x = position.getOrElse(0) { 0 }
        val y = position.getOrElse(1) { 0 }
        setBounds(x, y, x + intrinsicWidth, y + intrinsicHeight)
        anchor.invalidate()
    }
}
