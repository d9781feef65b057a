package us.zoom.proguard

import android.util.AttributeSet
import android.view.View
import androidx.core.view.WindowInsetsCompat

/**
 * Top and bottom window insets of the prism containers: a container that fits the system windows
 * (android:fitsSystemWindows) pads itself by the status bar inset at the top and the navigation bar
 * inset at the bottom, on top of its own padding, and takes no other inset handling from the
 * platform.
 */
object WindowInsetsResolver {

    /** Hands the view's fitsSystemWindows over to the resolver, so insets are not applied twice. */
    @JvmStatic
    fun applyTheme(view: View, attrs: AttributeSet?) {
        if (attrs?.getAttributeBooleanValue(ANDROID_NS, "fitsSystemWindows", false) == true) {
            view.fitsSystemWindows = false
        }
    }

    /** Whether the view fits the top and the bottom system bars, from android:fitsSystemWindows. */
    @JvmStatic
    fun resolve(view: View, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): Pair<Boolean, Boolean> {
        val a = view.context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.fitsSystemWindows), defStyleAttr, defStyleRes)
        val fits = a.getBoolean(0, false)
        a.recycle()
        return Pair(fits, fits)
    }

    /** Pads the view by the status bar inset when fitsTop and by the navigation bar inset when fitsBottom. */
    @JvmStatic
    fun applyEdges(view: View, fitsTop: Boolean, fitsBottom: Boolean) {
        if (!fitsTop && !fitsBottom) {
            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(view, null)
            return
        }
        DrawableBackgroundBinder.bind(view) { v, insets, params ->
            val top = if (fitsTop) insets.getInsets(WindowInsetsCompat.Type.statusBars()).top else 0
            val bottom = if (fitsBottom) insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom else 0
            v.setPadding(params.paddingLeft, params.paddingTop + top, params.paddingRight, params.paddingBottom + bottom)
        }
    }

    private const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
}
