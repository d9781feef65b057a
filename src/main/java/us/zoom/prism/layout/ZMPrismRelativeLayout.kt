/*
 * Extends RelativeLayout with styling and accessibility hooks that are configured from XML
 * attributes during construction. These hooks are a background helper, an optional rounded
 * drawable background, an accessibility click role, window-inset fitting and system bar colors.
 * The init block reads all of them once, and afterwards the background resource setter and the bar
 * color properties route through the same helpers. Accessibility node info combines the framework
 * output with the shared node helper and the stored click role. Its LayoutParams add an
 * accessibilityOrder read from the prismAccessibilityOrder attribute.
 */
package us.zoom.prism.layout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.proguard.AccessibilityNodeHelper
import us.zoom.proguard.AccessibilityOrderParams
import us.zoom.proguard.AccessibilityRoleReaderFactory
import us.zoom.proguard.ActivityThemeHelper
import us.zoom.proguard.BackgroundHelper
import us.zoom.proguard.DrawableBackgroundBinder
import us.zoom.proguard.SystemBarColorHelper
import us.zoom.proguard.SystemBarColorHost
import us.zoom.videomeetings.R

open class ZMPrismRelativeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismRelativeLayoutStyle, defStyleRes: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr, defStyleRes), SystemBarColorHost {

    /**
     * Assigned in init and may hold null; the color setters create a helper on first write if none
     * exists.
     */
    private var systemBarColors: SystemBarColorHelper? = null
    private val backgroundHelper: BackgroundHelper = BackgroundHelper(this)

    var accessibilityClickRole: String? = null

    /**
     * Routed through the helper instead of the framework's own resource handling.
     */
    override fun setBackgroundResource(@DrawableRes id: Int) {
        backgroundHelper.setBackgroundResId(id)
    }

    init {
        backgroundHelper.loadAttributes(attrs, defStyleAttr)

        // A rounded drawable is bound only when the factory returns one for these attributes.
        ZMPrismRoundedDrawable.FACTORY.create(context, attrs, defStyleAttr, 0)?.let {
            DrawableBackgroundBinder.bind(this, it)
        }

        // Stored so that later node-info builds can apply it; stays null when no role is read.
        accessibilityClickRole = AccessibilityRoleReaderFactory.readRole(
            context,
            attrs,
            defStyleAttr,
            0
        )
        ActivityThemeHelper.applyAttributes(this, attrs)
        // The resolver yields top and bottom flags, which go through setFitsInsets so that
        // subclasses can override how they are applied.
        ActivityThemeHelper.WindowInsetsResolver.resolve(this, attrs, defStyleAttr, 0)
            .let { (fitTop, fitBottom) ->
                setFitsInsets(fitTop, fitBottom)
            }

        systemBarColors = SystemBarColorHelper.create(this, attrs, defStyleAttr, 0)
    }

    override fun generateDefaultLayoutParams(): LayoutParams =
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?) = LayoutParams(context, attrs)

    /**
     * Each branch smart-casts lp so that the most specific constructor runs; the own-type branch
     * comes first so accessibilityOrder is copied, and every other source starts with order 0.
     */
    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): LayoutParams = when (lp) {
        is LayoutParams -> LayoutParams(lp)
        is RelativeLayout.LayoutParams -> LayoutParams(lp)
        is ViewGroup.MarginLayoutParams -> LayoutParams(lp)
        else -> LayoutParams(lp)
    }

    open fun setFitsInsets(fitTop: Boolean, fitBottom: Boolean) {
        ActivityThemeHelper.WindowInsetsResolver.applyFitsInsets(this, fitTop, fitBottom)
    }

    /**
     * Reads 0 while no helper exists.
     */
    @setparam:ColorInt
    override var navigationBarColor: Int
        get() = systemBarColors?.navigationBarColor ?: 0
        set(color) {
            // The first write creates the helper and keeps it, so the color is stored and drawn
            // from then on.
            val helper =
                systemBarColors ?: SystemBarColorHelper(this).also { systemBarColors = it }
            helper.navigationBarColor = color
        }

    @setparam:ColorInt
    override var statusBarColor: Int
        get() = systemBarColors?.statusBarColor ?: 0
        set(color) {
            val helper =
                systemBarColors ?: SystemBarColorHelper(this).also { systemBarColors = it }
            helper.statusBarColor = color
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Runs after the layout's own drawing but before its children, which ViewGroup draws
        // afterward in dispatchDraw.
        systemBarColors?.draw(canvas)
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        // Framework info comes first, then the shared helper, then the click role, so each later
        // step sees what the earlier ones set.
        super.onInitializeAccessibilityNodeInfo(info)
        AccessibilityNodeHelper.applyNodeInfo(this, info)
        AccessibilityNodeHelper.applyClickRole(this, info, accessibilityClickRole)
    }

    open class LayoutParams : RelativeLayout.LayoutParams, AccessibilityOrderParams {

        /**
         * Stays 0 when the attribute is absent or when the params are built from another type.
         */
        override var accessibilityOrder: Int = 0

        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.ZMPrismRelativeLayout_Layout,
            )

            accessibilityOrder = typedArray.getInt(
                R.styleable.ZMPrismRelativeLayout_Layout_prismAccessibilityOrder,
                0
            )
            typedArray.recycle()
        }

        constructor(width: Int, height: Int) : super(width, height)

        /**
         * The copy keeps accessibilityOrder.
         */
        constructor(source: LayoutParams) : super(source) {
            this.accessibilityOrder = source.accessibilityOrder
        }

        constructor(p: ViewGroup.LayoutParams) : super(p)

        constructor(p: ViewGroup.MarginLayoutParams) : super(p)

        constructor(p: RelativeLayout.LayoutParams) : super(p)

        companion object {
            const val MATCH_PARENT = -1
            const val WRAP_CONTENT = -2
        }

    }

}
