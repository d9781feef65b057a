/*
 * A prism linear layout that can enforce a minimum height for bottom-sheet content. If the first
 * measure pass comes out shorter than the effective minimum, it measures again with that height
 * forced exactly.
 */
package us.zoom.prism.bottomsheet

import android.content.Context
import android.util.AttributeSet
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.proguard.ScreenUtils
import us.zoom.videomeetings.R

class ZMPrismBottomSheetContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismLinearLayoutStyle,
    defStyleRes: Int = 0
) : ZMPrismLinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    // for edge-to-edge
    var edgeToEdgeEnabled: Boolean = false

    var minHeight = 0
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    /**
     * With edge-to-edge on, the status bar height is subtracted and the result is clamped at zero.
     * For example, a minHeight of 800 with a 60 px bar gives 740.
     */
    private val actualMinHeight: Int
        get() {
            return if (edgeToEdgeEnabled) {
                (minHeight - ScreenUtils.getStatusBarHeight(context)).takeIf { it >= 0 } ?: 0
            } else {
                minHeight
            }
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // A minHeight of zero or less skips the check. The original width spec is reused, so only
        // the height is forced.
        if (minHeight > 0 && measuredHeight < actualMinHeight) {
            super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(actualMinHeight, MeasureSpec.EXACTLY)
            )
        }
    }
}
