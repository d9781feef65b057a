/*
 * A root frame layout that colours the system bars to match its own content. Before its children
 * draw, it checks whether the bar colours are still unset and whether the config from
 * ActivityThemeHelper asks for sampling. If so, it renders itself into a one-pixel bitmap to read
 * the content colour beside each bar and assigns that to the inherited statusBarColor or
 * navigationBarColor. Each bar is sampled at most once per instance, and only after the view has a
 * non-zero size.
 */
package us.zoom.prism.edgetoedge

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet

import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.proguard.ActivityThemeHelper
import us.zoom.proguard.Logger2
import us.zoom.proguard.ScreenUtils
import us.zoom.videomeetings.R

open class ZMPrismEdgeToEdgeRootView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismFrameLayoutStyle,
    defStyleRes: Int = 0,
) : ZMPrismFrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        private const val TAG = "ZMPrismEdgeToEdgeRootView"
    }

    /**
     * Once set, these flags are never cleared, so later layout or content changes do not trigger a
     * new sample.
     */
    private var statusBarApplied = false
    private var navigationBarApplied = false
    /**
     * Set only while dispatchDraw runs sampling, because sampling draws this view again.
     */
    private var isDispatching = false

    init {
        id = R.id.zm_prism_edge_to_edge_root_view
    }

    private fun applyNavigationBarColor() {
        // Example: height 2000 and a 120 px bar samples row 1879, the last row above the bar area
        // (rows 1880 to 1999).
        if (navigationBarApplied || navigationBarColor != 0 || width == 0 || height == 0) return
        val config = ActivityThemeHelper.getConfig(this)
        if (config?.shouldSampleNavigationBar() == true) {
            val navigationBarSize = ScreenUtils.getNavigationBarHeight(context)
            if (navigationBarSize > 0) {
                navigationBarColor = sampleBarColor(height - navigationBarSize - 1)
                navigationBarApplied = true
            }
        }
    }

    private fun sampleBarColor(offsetY: Int): Int {
        // The canvas is shifted up by offsetY so that row offsetY lands on the bitmap's single
        // pixel; the pixel is taken from column 0.
        val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        try {
            val canvas = Canvas(bitmap)
            canvas.translate(0f, -offsetY.toFloat())
            super.draw(canvas)
            val color = bitmap.getPixel(0, 0)
            bitmap.recycle()
            return color
        } catch (e: Exception) {
            Logger2.error(TAG, e.message)
            bitmap.recycle()
            return 0
        }
    }

    private fun applyStatusBarColor() {
        if (statusBarApplied || statusBarColor != 0 || width == 0 || height == 0) return
        val config = ActivityThemeHelper.getConfig(this)
        if (config?.shouldSampleStatusBar() == true) {
            val statusBarHeight = ScreenUtils.getStatusBarHeight(context)
            if (statusBarHeight > 0) {
                // Example: a 60 px status bar samples row 61, just below the bar's rows 0 to 59.
                statusBarColor = sampleBarColor(statusBarHeight + 1)
                statusBarApplied = true
            }
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // sampling draws this view again, so guard against re-entry
        if (!isDispatching) {
            isDispatching = true
            applyStatusBarColor()
            applyNavigationBarColor()
            isDispatching = false
        }
        // Normal child drawing always runs, whether or not sampling happened.
        super.dispatchDraw(canvas)
    }
}
