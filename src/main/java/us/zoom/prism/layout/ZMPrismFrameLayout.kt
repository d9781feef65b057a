/*
 * Builds a FrameLayout whose setup comes from XML attributes handed to a set of shared helpers.
 * Children get layout params that carry an extra accessibility order. The init block passes attrs
 * and defStyleAttr to each helper in turn and keeps what comes back: the background delegate, the
 * click role and the system-bar color helper. Drawing, accessibility node setup and background
 * resource changes later forward to those kept objects. The bar color properties create their
 * helper on first write when none came from attributes.
 */
package us.zoom.prism.layout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.proguard.AccessibilityAnnouncer
import us.zoom.proguard.AccessibilityNodeHelper
import us.zoom.proguard.AccessibilityOrderParams
import us.zoom.proguard.ActivityThemeHelper
import us.zoom.proguard.BackgroundHelper
import us.zoom.proguard.DrawableBackgroundBinder
import us.zoom.proguard.SystemBarColorHelper
import us.zoom.proguard.SystemBarColorHost
import us.zoom.videomeetings.AppResources

open class ZMPrismFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = AppResources.attr.ZMPrismFrameLayoutStyle,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), SystemBarColorHost {

    /**
     * Read from attributes in init. Changing it later affects only node info built afterwards,
     * because it is applied in onInitializeAccessibilityNodeInfo.
     */
    var accessibilityClickRole: String? = null
    private val backgroundDelegate: BackgroundHelper = BackgroundHelper(this)

    /**
     * Null when the factory found nothing to apply. It is declared above init, so its null
     * initializer runs first and cannot overwrite the value init assigns.
     */
    private var systemBarColors: SystemBarColorHelper? = null

    init {
        backgroundDelegate.loadAttributes(attrs, defStyleAttr)
        ZMPrismRoundedDrawable.FACTORY.fromAttributes(context, attrs, defStyleAttr, 0)?.let {
            DrawableBackgroundBinder.bind(this, it)
        }
        accessibilityClickRole = AccessibilityAnnouncer.AccessibilityRoleReaderFactory.readClickRole(
            context,
            attrs,
            defStyleAttr,
            0
        )
        ActivityThemeHelper.applyAttributes(this, attrs)
        val (fitsTop, fitsBottom) =
            ActivityThemeHelper.WindowInsetsResolver.resolveFitsTopBottom(this, attrs, defStyleAttr, 0)
        // Goes through the open setter, so a subclass override runs here, before that subclass's
        // own properties are initialized.
        setFitsTopBottom(fitsTop, fitsBottom)

        systemBarColors = SystemBarColorHelper.SystemBarColorHelperFactory.fromAttributes(
            this, attrs, defStyleAttr, 0
        )
    }

    /**
     * Sets whether the view fits the top and bottom system window insets.
     */
    open fun setFitsTopBottom(fitsTop: Boolean, fitsBottom: Boolean) {
        ActivityThemeHelper.WindowInsetsResolver.setFitsTopBottom(this, fitsTop, fitsBottom)
    }

    /**
     * Both dimensions are MATCH_PARENT, so a child added without params fills the frame.
     */
    public override fun generateDefaultLayoutParams(): LayoutParams = LayoutParams(LayoutParams.FILL_SIZE, LayoutParams.FILL_SIZE)

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = LayoutParams(context, attrs)

    public override fun generateLayoutParams(lp: ViewGroup.LayoutParams): LayoutParams {
        // Each branch calls the constructor overload that matches the smart-cast type. Our own
        // params keep accessibilityOrder, frame params keep gravity, margin params keep margins,
        // and anything else keeps only width and height. Our class is tested first because it is
        // also a FrameLayout.LayoutParams.
        return when (lp) {
            is LayoutParams -> LayoutParams(lp)
            is FrameLayout.LayoutParams -> LayoutParams(lp)
            is MarginLayoutParams -> LayoutParams(lp)
            else -> LayoutParams(lp)
        }
    }

    /**
     * Reads 0 until a helper exists. The setter creates and keeps one on first write, so later
     * reads return whatever that helper reports.
     */
    override var navigationBarColor: Int
        get() = systemBarColors?.getNavigationBarColor() ?: 0
        set(@ColorInt color) {
            val localColors = systemBarColors ?: SystemBarColorHelper(this).also { systemBarColors = it }
            localColors.setNavigationBarColor(color)
        }

    override var statusBarColor: Int
        get() = systemBarColors?.getStatusBarColor() ?: 0
        set(@ColorInt color) {
            val localColors = systemBarColors ?: SystemBarColorHelper(this).also { systemBarColors = it }
            localColors.setStatusBarColor(color)
        }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Runs after this view's own content and, in View.draw's order, before children are
        // dispatched, so children paint over it.
        systemBarColors?.draw(canvas)
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        // Runs after super so the helpers adjust a node the platform has already filled. The click
        // role is passed even when it is null.
        AccessibilityNodeHelper.initializeNodeInfo(this, info)
        AccessibilityNodeHelper.applyClickRole(this, info, accessibilityClickRole)
    }

    override fun setBackgroundResource(@DrawableRes resid: Int) {
        backgroundDelegate.setBackgroundResource(resid)
    }

    open class LayoutParams : FrameLayout.LayoutParams, AccessibilityOrderParams {

        companion object {
            const val FILL_SIZE = ViewGroup.LayoutParams.MATCH_PARENT
            const val FIT_SIZE = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        /**
         * Stays 0 unless read from XML or copied from another instance of this class. The width,
         * height and other source constructors leave it at 0.
         */
        override var accessibilityOrder: Int = 0

        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
            // A null attrs still yields an array, so the read falls back to 0. Every obtain must
            // be followed by recycle.
            context.obtainStyledAttributes(attrs, AppResources.styleable.ZMPrismFrameLayout_Layout).run {
                accessibilityOrder = getInt(AppResources.styleable.ZMPrismFrameLayout_Layout_prismAccessibilityOrder, 0)
                recycle()
            }
        }

        constructor(width: Int, height: Int) : super(width, height)

        constructor(width: Int, height: Int, gravity: Int) : super(width, height, gravity)

        constructor(source: ViewGroup.LayoutParams) : super(source)

        constructor(source: MarginLayoutParams) : super(source)

        constructor(source: FrameLayout.LayoutParams) : super(source)

        constructor(source: LayoutParams) : super(source) {
            accessibilityOrder = source.accessibilityOrder
        }
    }
}
