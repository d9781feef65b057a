package us.zoom.proguard

import android.app.Activity
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Window look of the screens: light or dark system bar icons, immersive mode, and what an
 * edge-to-edge root view should do about the bars (sample their colour from its own content when
 * the window leaves them transparent).
 */
object ActivityThemeHelper {

    /** The window's system bar state as seen by a view in it. */
    class Config internal constructor(private val window: Window) {
        fun shouldSampleStatusBar(): Boolean = Color.alpha(window.statusBarColor) == 0

        fun shouldSampleNavigationBar(): Boolean = Color.alpha(window.navigationBarColor) == 0
    }

    /** The insets resolver under the name the layouts use. */
    object WindowInsetsResolver {
        @JvmStatic
        fun resolve(view: View, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): Pair<Boolean, Boolean> =
            us.zoom.proguard.WindowInsetsResolver.resolve(view, attrs, defStyleAttr, defStyleRes)

        @JvmStatic
        fun resolveFitsTopBottom(view: View, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): Pair<Boolean, Boolean> =
            resolve(view, attrs, defStyleAttr, defStyleRes)

        @JvmStatic
        fun setFitsTopBottom(view: View, fitsTop: Boolean, fitsBottom: Boolean) =
            us.zoom.proguard.WindowInsetsResolver.applyEdges(view, fitsTop, fitsBottom)

        @JvmStatic
        fun applyFitsInsets(view: View, fitsTop: Boolean, fitsBottom: Boolean) = setFitsTopBottom(view, fitsTop, fitsBottom)
    }

    @JvmStatic
    fun applyAttributes(view: View, attrs: AttributeSet?) = us.zoom.proguard.WindowInsetsResolver.applyTheme(view, attrs)

    /** Dark icons on light system bars (true) or light icons on dark bars (false). */
    @JvmStatic
    fun apply(activity: Activity?, lightStatusBar: Boolean, lightNavigationBar: Boolean) {
        val window = activity?.window ?: return
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.isAppearanceLightStatusBars = lightStatusBar
        controller.isAppearanceLightNavigationBars = lightNavigationBar
    }

    @JvmStatic
    fun enterImmersive(window: Window?) {
        window ?: return
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.systemBars())
    }

    @JvmStatic
    fun exitImmersive(window: Window?) {
        window ?: return
        WindowCompat.getInsetsController(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
    }

    @JvmStatic
    fun getConfig(view: View): Config? = ActivityLocaleHelper.getWindow(view.context)?.let { Config(it) }

    /** The window's navigation bar background view above root, or null. */
    @JvmStatic
    fun findNavigationBarDecor(root: ViewGroup?): View? = root?.rootView?.findViewById(android.R.id.navigationBarBackground)
}
