/*
 * Holds one menu row's accessibility settings, which bindItem stores from a PrismMenuItem, and
 * writes them into the node that accessibility services read. bindItem has to run before the node
 * is built for these values to appear. Until then the row reports collection position -1 and is
 * neither checkable nor checked.
 */
package us.zoom.prism.menu

import android.content.Context
import android.util.AttributeSet
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.proguard.PrismAccessibilityDelegate
import us.zoom.proguard.PrismMenuItem
import us.zoom.videomeetings.R

class ZMPrismMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismLinearLayoutStyle,
    defStyleRes: Int = 0
) : ZMPrismLinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Row index used for the collection item info; it stays -1 until bindItem runs.
     */
    private var axPosition: Int = -1
    private var checkable = false
    private var checked = false
    private var accessibilityDelegate: PrismAccessibilityDelegate? = null
    private var notCollectionItem = false

    fun bindItem(item: PrismMenuItem, axPosition: Int) {
        this.axPosition = axPosition
        checkable = item.options.isCheckable
        checked = item.options.isChecked
        accessibilityDelegate = item.options.accessibilityDelegate
        notCollectionItem = item.options.isNotCollectionItem
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        val infoCompat = AccessibilityNodeInfoCompat.wrap(info)
        // Rows flagged as not collection items clear any collection item info left by the
        // superclass call.
        if (notCollectionItem) {
            infoCompat.setCollectionItemInfo(null)
        } else {
            // One row per item: row index axPosition, row span 1, column 0, column span 1, and not
            // a heading.
            infoCompat.setCollectionItemInfo(
                AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
                    axPosition, 1, 0, 1, false
                )
            )
        }
        infoCompat.isCheckable = checkable
        infoCompat.isChecked = checked
        // The delegate runs last, so it can override the collection, checkable and checked values
        // set above.
        accessibilityDelegate?.applyTo(infoCompat)
    }
}
