/*
 * Extends CoordinatorLayout so that construction loads background attributes, applies window-inset
 * edges resolved from the theme and attributes, and may create a system-bar colour helper. The
 * colour getters return transparent until a helper exists, a setter creates one on first use and
 * keeps it, and onDraw lets the helper draw after the layout's own content.
 */
package us.zoom.prism.layout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.coordinatorlayout.widget.CoordinatorLayout
import us.zoom.proguard.BackgroundHelper
import us.zoom.proguard.SystemBarColorHelper
import us.zoom.proguard.SystemBarColorHost
import us.zoom.proguard.WindowInsetsResolver

open class ZMPrismCoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): CoordinatorLayout(context, attrs, defStyleAttr), SystemBarColorHost {

    private val backgroundHelper = BackgroundHelper(this)
    /**
     * Null until SystemBarColorHelper.create in init returns a helper or a colour setter creates
     * one.
     */
    private var colorHelper: SystemBarColorHelper? = null

    init {
        backgroundHelper.loadAttributes(attrs, defStyleAttr)

        WindowInsetsResolver.applyTheme(this, attrs)
        val (statusBarEdge, navigationBarEdge) =
            WindowInsetsResolver.resolve(this, attrs, defStyleAttr, 0)
        // This open method is called from init, so a subclass override runs before that subclass's
        // properties are set and must not depend on them.
        setFitsSystemWindowsEdges(
            statusBarEdge,
            navigationBarEdge
        )
        colorHelper = SystemBarColorHelper.create(this, attrs, defStyleAttr, 0)
    }

    open fun setFitsSystemWindowsEdges(fitsTop: Boolean, fitsBottom: Boolean) {
        WindowInsetsResolver.applyEdges(
            this,
            fitsTop,
            fitsBottom
        )
    }

    override var navigationBarColor: Int
        get() = this.colorHelper?.navigationBarColor() ?: Color.TRANSPARENT
        set(@ColorInt value) {
            (colorHelper ?: SystemBarColorHelper(this).also {
                colorHelper = it
            }).setNavigationBarColor(value)
        }

    override var statusBarColor: Int
        get() = this.colorHelper?.statusBarColor() ?: Color.TRANSPARENT
        set(@ColorInt value) {
            (colorHelper ?: SystemBarColorHelper(this).also {
                colorHelper = it
            }).setStatusBarColor(value)
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // With no helper, nothing beyond the normal drawing happens.
        this.colorHelper?.drawSystemBars(canvas)
    }

    override fun setBackgroundResource(resid: Int) {
        // Replaces the framework behaviour completely: super is not called, so the resource is
        // handled only by backgroundHelper.
        backgroundHelper.setResource(resid)
    }
}
