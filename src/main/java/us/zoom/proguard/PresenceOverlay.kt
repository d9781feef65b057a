package us.zoom.proguard

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup

/**
 * The presence badge of an avatar view, drawn in the overlay of a container (the avatar's parent
 * or a named ancestor) so that it may stick out of the avatar. Its bounds are set relative to the
 * avatar ([setBadgeBounds]) and follow the avatar when it is laid out again.
 */
class PresenceOverlay {

    private var anchor: View? = null
    private var container: ViewGroup? = null
    private var statusDrawable: Drawable? = null
    private val badgeBounds = Rect()
    private var shown = false
    private var added = false

    private val layoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> refresh() }

    fun getStatusDrawable(): Drawable? = statusDrawable

    fun setStatusDrawable(drawable: Drawable?) {
        removeFromContainer()
        statusDrawable = drawable
        if (shown) addToContainer()
        refresh()
    }

    /** Badge rectangle in the anchor's own coordinates. */
    fun setBadgeBounds(left: Int, top: Int, right: Int, bottom: Int) {
        badgeBounds.set(left, top, right, bottom)
        refresh()
    }

    fun attach(anchor: View, container: ViewGroup) {
        if (this.anchor === anchor && this.container === container) return
        detach()
        this.anchor = anchor
        this.container = container
        anchor.addOnLayoutChangeListener(layoutListener)
        if (shown) addToContainer()
        refresh()
    }

    fun detach() {
        removeFromContainer()
        anchor?.removeOnLayoutChangeListener(layoutListener)
        anchor = null
        container = null
    }

    fun isAttached(): Boolean = anchor != null && container != null

    fun show() {
        shown = true
        addToContainer()
        refresh()
    }

    fun hide() {
        shown = false
        removeFromContainer()
    }

    /** Moves the badge to where the anchor now is, hidden while the anchor is not visible. */
    fun refresh() {
        val drawable = statusDrawable ?: return
        val view = anchor ?: return
        val parent = container ?: return
        var x = 0
        var y = 0
        var v: View? = view
        while (v != null && v !== parent) {
            x += v.left - v.scrollX
            y += v.top - v.scrollY
            v = v.parent as? View
        }
        drawable.setBounds(badgeBounds.left + x, badgeBounds.top + y, badgeBounds.right + x, badgeBounds.bottom + y)
        drawable.setVisible(shown && view.isShown, false)
        drawable.alpha = if (shown && view.isShown) 255 else 0
        parent.invalidate()
    }

    private fun addToContainer() {
        val drawable = statusDrawable ?: return
        val parent = container ?: return
        if (!added) {
            parent.overlay.add(drawable)
            added = true
        }
    }

    private fun removeFromContainer() {
        val drawable = statusDrawable ?: return
        if (added) {
            container?.overlay?.remove(drawable)
            added = false
        }
    }
}
