/*
 * Builds a GridLayout that runs the same attribute-driven background and theme setup as the other
 * prism layouts, but without click roles, inset fitting or system-bar colors. Its children get
 * layout params that carry an accessibility order read from XML.
 */
package us.zoom.prism.layout

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import android.widget.GridLayout
import androidx.annotation.DrawableRes
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.proguard.AccessibilityNodeHelper
import us.zoom.proguard.AccessibilityOrderParams
import us.zoom.proguard.ActivityThemeHelper
import us.zoom.proguard.BackgroundHelper
import us.zoom.proguard.DrawableBackgroundBinder
import us.zoom.videomeetings.AppResources

open class ZMPrismGridLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : GridLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val backgroundDelegate: BackgroundHelper = BackgroundHelper(this)

    init {
        backgroundDelegate.loadAttributes(attrs, defStyleAttr)
        ZMPrismRoundedDrawable.FACTORY.fromAttributes(context, attrs, defStyleAttr, 0)?.let {
            DrawableBackgroundBinder.bind(this, it)
        }
        ActivityThemeHelper.applyAttributes(this, attrs)
    }

    /**
     * UNDEFINED specs let GridLayout place the child in the next free cell. Width and height are
     * then set to MATCH_PARENT, replacing the wrap-content size those params start with.
     */
    public override fun generateDefaultLayoutParams(): LayoutParams = LayoutParams(
        spec(UNDEFINED), spec(UNDEFINED)
    ).apply {
        width = LayoutParams.FILL_SIZE
        height = LayoutParams.FILL_SIZE
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = LayoutParams(context, attrs)

    /**
     * A FrameLayout.LayoutParams has no overload of its own here, so it resolves to the
     * MarginLayoutParams constructor and carries only size and margins. Our own params are tested
     * first so that accessibilityOrder is copied.
     */
    public override fun generateLayoutParams(lp: ViewGroup.LayoutParams): LayoutParams = when (lp) {
        is LayoutParams -> LayoutParams(lp)
        is FrameLayout.LayoutParams -> LayoutParams(lp)
        is MarginLayoutParams -> LayoutParams(lp)
        else -> LayoutParams(lp)
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        AccessibilityNodeHelper.initializeNodeInfo(this, info)
    }

    override fun setBackgroundResource(@DrawableRes resid: Int) {
        backgroundDelegate.setBackgroundResource(resid)
    }

    open class LayoutParams : GridLayout.LayoutParams, AccessibilityOrderParams {

        companion object {
            const val FILL_SIZE = ViewGroup.LayoutParams.MATCH_PARENT
            const val FIT_SIZE = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        /**
         * Stays 0 except when read from XML or copied from another instance of this class.
         */
        override var accessibilityOrder: Int = 0

        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
            // Reads only the order attribute, since the super constructor has already parsed the
            // grid fields from the same attrs. Recycle must follow the read.
            context.obtainStyledAttributes(attrs, AppResources.styleable.ZMPrismGridLayout_Layout).run {
                accessibilityOrder = getInt(AppResources.styleable.ZMPrismGridLayout_Layout_prismAccessibilityOrder, 0)
                recycle()
            }
        }

        constructor(rowSpec: Spec, columnSpec: Spec) : super(rowSpec, columnSpec)

        constructor(source: ViewGroup.LayoutParams) : super(source)

        constructor(source: MarginLayoutParams) : super(source)

        constructor(source: GridLayout.LayoutParams) : super(source)

        constructor(source: LayoutParams) : super(source) {
            accessibilityOrder = source.accessibilityOrder
        }
    }
}
