/*
 * Works as a NestedScrollView that can measure a child with MATCH_PARENT height against its own
 * height, instead of the default unbounded height measuring. It can also clip to a rounded
 * background outline. allowMatchParent is read from XML in init and can be changed later through
 * setAllowMatchParent. Both measuring overrides check the flag on every pass. Background handling
 * uses the same helper and rounded-drawable binder as the sibling prism layouts.
 */
package us.zoom.prism.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.widget.NestedScrollView
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.proguard.BackgroundHelper
import us.zoom.proguard.DrawableBackgroundBinder
import us.zoom.videomeetings.R

open class ZMPrismScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    androidx.core.widget.NestedScrollView(context, attrs, defStyleAttr) {

    private val backgroundHelper: BackgroundHelper = BackgroundHelper(this)

    private var allowMatchParent = false

    /**
     * Requests a layout so that the next measure pass uses the new mode.
     */
    fun setAllowMatchParent(measure: Boolean) {
        allowMatchParent = measure
        requestLayout()
    }

    override fun setBackgroundResource(@DrawableRes id: Int) {
        backgroundHelper.setBackgroundResId(id)
    }

    init {
        backgroundHelper.loadAttributes(attrs, defStyleAttr)

        ZMPrismRoundedDrawable.FACTORY.create(context, attrs, defStyleAttr, 0)?.let {
            DrawableBackgroundBinder.bind(this, it)

            // Clip to the outline only when all corners share the same non-zero radius.
            if (it.bottomLeftRadius != 0f && it.bottomLeftRadius == it.bottomRightRadius &&
                it.bottomRightRadius == it.topLeftRadius && it.topLeftRadius == it.topRightRadius
            ) {
                // Example: radii 8, 8, 8, 8 turn clipping on; 8, 8, 0, 0 or all zeros leave it
                // off, so children are not clipped at the corners.
                clipToOutline = true
            }
        }

        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismScrollView,
            defStyleAttr,
            0
        )
        // Defaults to false, which keeps the standard NestedScrollView measuring.
        allowMatchParent = typedArray.getBoolean(
            R.styleable.ZMPrismScrollView_prismAllowMatchParent,
            false
        )
        typedArray.recycle()
    }

    override fun measureChild(child: View, parentWidthMeasureSpec: Int, parentHeightMeasureSpec: Int) {
        val lp = child.layoutParams

        // Only a MATCH_PARENT height takes this path; any other height falls through to
        // NestedScrollView's measuring.
        if (allowMatchParent && lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            val childWidthMeasureSpec = getChildMeasureSpec(
                parentWidthMeasureSpec,
                paddingLeft + paddingRight, lp.width
            )
            // Here the height spec comes from the parent's spec. With an EXACTLY 800 px parent and
            // 16 px of top and bottom padding, the child is measured EXACTLY 768 px.
            val childHeightMeasureSpec = getChildMeasureSpec(
                parentHeightMeasureSpec,
                paddingTop + paddingBottom, lp.height
            )
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
        } else {
            super.measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec)
        }
    }

    override fun measureChildWithMargins(
        child: View,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int
    ) {
        // In this variant the child's margins and the space already used are subtracted as well.
        val lp = child.layoutParams as ViewGroup.MarginLayoutParams

        if (allowMatchParent && lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            val childWidthMeasureSpec = getChildMeasureSpec(
                parentWidthMeasureSpec,
                paddingLeft + paddingRight + lp.leftMargin + lp.rightMargin + widthUsed, lp.width
            )
            // Example: parent EXACTLY 800, padding 16 + 16, margins 8 + 8 and heightUsed 0 gives a
            // child spec of EXACTLY 752.
            val childHeightMeasureSpec = getChildMeasureSpec(
                parentHeightMeasureSpec,
                paddingTop + paddingBottom + lp.topMargin + lp.bottomMargin + heightUsed,
                lp.height
            )
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
        } else {
            super.measureChildWithMargins(
                child, parentWidthMeasureSpec, widthUsed,
                parentHeightMeasureSpec, heightUsed
            )
        }
    }

}
