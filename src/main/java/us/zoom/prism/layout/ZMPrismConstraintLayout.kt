/*
 * Extends ConstraintLayout with Prism styling: at construction it loads background attributes,
 * binds an optional rounded drawable, reads an accessibility click role, applies window-inset
 * edges and may create a system-bar colour helper, all from the same attrs and default style.
 * System-bar colours are exposed through SystemBarColorHost; colorHelper is created on the first
 * set when init did not produce one, and onDraw lets it draw after the layout's own content. Its
 * LayoutParams carry an accessibilityOrder that is read from XML or copied from another instance
 * of the same type.
 */
package us.zoom.prism.layout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.proguard.AccessibilityNodeHelper
import us.zoom.proguard.AccessibilityOrderParams
import us.zoom.proguard.AccessibilityRoleReaderFactory
import us.zoom.proguard.BackgroundHelper
import us.zoom.proguard.DrawableBackgroundBinder
import us.zoom.proguard.SystemBarColorHelper
import us.zoom.proguard.SystemBarColorHost
import us.zoom.proguard.WindowInsetsResolver
import us.zoom.videomeetings.R

open class ZMPrismConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.ZMPrismConstraintLayoutStyle, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), SystemBarColorHost {

    private val backgroundHelper = BackgroundHelper(this)
    /**
     * Null until the factory in init returns a helper or a colour setter creates one; while it is
     * null both colour getters report transparent.
     */
    private var colorHelper: SystemBarColorHelper? = null

    /**
     * Read from attributes in init; it stays public, so code can change the role passed to the
     * accessibility node later.
     */
    var accessibilityClickRole: String? = null
    init {
        backgroundHelper.loadAttributes(attrs, defStyleAttr)
        // A null result means no rounded drawable is configured, and nothing is bound.
        ZMPrismRoundedDrawable.FACTORY.create(context, attrs, defStyleAttr, 0)?.let {
            DrawableBackgroundBinder.bind(
                this,
                it
            )
        }
        accessibilityClickRole =
            AccessibilityRoleReaderFactory.read(context, attrs, defStyleAttr, 0)

        WindowInsetsResolver.applyTheme(this, attrs)
        // resolve yields two booleans: the first goes to the top edge, the second to the bottom
        // edge.
        val (statusBarEdge, navigationBarEdge) =
            WindowInsetsResolver.resolve(this, attrs, defStyleAttr, 0)
        // This open method is called from init, so a subclass override runs before that subclass's
        // own properties are initialised and must not rely on them.
        setFitsSystemWindowsEdges(
            statusBarEdge,
            navigationBarEdge
        )
        colorHelper = SystemBarColorHelper.create(this, attrs, defStyleAttr, 0)
    }

    /**
     * Returns this class's LayoutParams, so children added in code also carry an
     * accessibilityOrder, starting at 0.
     */
    public override fun generateDefaultLayoutParams(): LayoutParams = LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams =
        LayoutParams(context, attrs)

    /**
     * Only the first branch keeps accessibilityOrder; the other two go through constructors that
     * leave it at 0.
     */
    public override fun generateLayoutParams(lp: ViewGroup.LayoutParams): LayoutParams = when (lp) {
        is LayoutParams -> LayoutParams(lp)
        is ConstraintLayout.LayoutParams -> LayoutParams(lp)
        else -> LayoutParams(lp)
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
    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Runs after super.onDraw, so the helper paints over the layout's own drawing; children
        // are drawn after onDraw and so appear above it.
        this.colorHelper?.drawSystemBars(canvas)
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)

        AccessibilityNodeHelper.initialize(this, info)
        // Runs after the framework has filled the node, so both helpers work on the completed
        // info; a null role is passed on as is.
        AccessibilityNodeHelper.setClickRole(this, info, accessibilityClickRole)
    }

    override fun setBackgroundResource(@DrawableRes resid: Int) {
        // super is not called; the resource goes only to backgroundHelper.
        backgroundHelper.setResource(resid)
    }

    open class LayoutParams : ConstraintLayout.LayoutParams, AccessibilityOrderParams {

        companion object {
            const val WRAP_CONTENT_SIZE = ViewGroup.LayoutParams.WRAP_CONTENT
            const val MATCH_PARENT_SIZE = ViewGroup.LayoutParams.MATCH_PARENT
        }

        /**
         * Stays 0 unless it is set from XML or copied from another instance of this class.
         */
        override var accessibilityOrder: Int = 0

        constructor(width: Int, height: Int) : super(width, height)
        /**
         * Only this copy constructor carries accessibilityOrder across.
         */
        constructor(source: ZMPrismConstraintLayout.LayoutParams) : super(source) {
            this.accessibilityOrder = source.accessibilityOrder
        }
        constructor(source: ConstraintLayout.LayoutParams) : super(source)
        constructor(source: ViewGroup.LayoutParams) : super(source)
        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
            // A missing attribute or null attrs gives 0; recycle runs inside also, so the value is
            // returned after the array is released.
            accessibilityOrder = context.obtainStyledAttributes(
                attrs,
                R.styleable.ZMPrismConstraintLayout_Layout
            ).run {
                getInt(
                    R.styleable.ZMPrismConstraintLayout_Layout_prismAccessibilityOrder,
                    0
                ).also { recycle() }
            }
        }
    }
}
