package us.zoom.proguard

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * View plumbing of the prism widgets: a shape drawable as a view's background, window insets
 * handed to a view together with its original padding and margins, layout direction and parent
 * lookups.
 */
object DrawableBackgroundBinder {

    @JvmStatic
    fun bind(view: View, drawable: Drawable) {
        view.background = drawable
    }

    @JvmStatic
    fun bindBackground(view: View, drawable: Drawable) = bind(view, drawable)

    /**
     * Calls block with each window insets dispatched to view and the view's padding and margins
     * as they were when bound; asks for insets at once when the view is attached, else on attach.
     */
    @JvmStatic
    fun bind(view: View, block: (View, WindowInsetsCompat, InsetsParams) -> Unit) {
        val initial = InsetsParams.of(view)
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            block(v, insets, initial)
            insets
        }
        requestApplyInsetsWhenAttached(view)
    }

    /** Pads view by the system bar insets, on top of its own padding. */
    @JvmStatic
    fun bind(view: View) = bind(view) { v, insets, params ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(params.paddingLeft + bars.left, params.paddingTop + bars.top,
            params.paddingRight + bars.right, params.paddingBottom + bars.bottom)
    }

    private fun requestApplyInsetsWhenAttached(view: View) {
        if (view.isAttachedToWindow) {
            ViewCompat.requestApplyInsets(view)
        } else {
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    v.removeOnAttachStateChangeListener(this)
                    ViewCompat.requestApplyInsets(v)
                }

                override fun onViewDetachedFromWindow(v: View) = Unit
            })
        }
    }

    @JvmStatic
    fun isLayoutRtl(view: View): Boolean = view.layoutDirection == View.LAYOUT_DIRECTION_RTL

    /** The nearest ancestor of view with the id, or null. */
    @JvmStatic
    fun findViewInParents(view: View, @IdRes id: Int): View? {
        var p = view.parent
        while (p is ViewGroup) {
            if (p.id == id) return p
            p = p.parent
        }
        return null
    }
}
