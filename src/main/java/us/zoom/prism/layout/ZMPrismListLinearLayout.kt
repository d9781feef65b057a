/*
 * Exposes a LinearLayout's children to accessibility services as a one-dimensional collection, so
 * each child can be announced with its position. The container reports the collection size in its
 * own node info. Each counted child gets a delegate, attached in addView, that reports its own row
 * or column index. Children whose LayoutParams set ignoreItem are left out of both the size and
 * the index numbering. Orientation picks the axis: vertical layouts use rows in one column,
 * horizontal ones use columns in one row.
 */
package us.zoom.prism.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.LinearLayout
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionItemInfoCompat
import androidx.core.view.children
import us.zoom.videomeetings.R

open class ZMPrismListLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismLinearLayoutStyle,
    defStyleRes: Int = 0
) :
    ZMPrismLinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The position is computed each time the child's node info is built, not when the child is
     * added, so it follows the current child order and orientation.
     */
    private fun applyAccessibilityDelegate(child: View) {
        child.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                val lp = host.layoutParams
                // ignoreItem is checked again here because it can change after addView attached
                // the delegate; children with other LayoutParams types get no item info.
                if (lp !is LayoutParams || lp.ignoreItem) {
                    return
                }
                // A result of -1 means the host is no longer a child of this layout.
                val indexInGroup = indexOfChild(host)
                if (indexInGroup == -1) {
                    return
                }

                // Ignored children placed before this one do not count as collection items.
                var beforeCount = 0
                for (child in children.take(indexInGroup)) {
                    val childLp = child.layoutParams
                    if (childLp is LayoutParams && childLp.ignoreItem) {
                        beforeCount++
                    }
                }
                // Example: children A, ignored B, C; C has index 2 with one ignored child before
                // it, so it becomes collection item 1.
                val collectionItemIndex = indexInGroup - beforeCount
                if (collectionItemIndex < 0) {
                    return
                }

                val isHorizontal = orientation == HORIZONTAL

                // Vertical gives row = index and column 0; horizontal gives row 0 and column =
                // index; each item spans one cell and is not a heading.
                AccessibilityNodeInfoCompat.wrap(info).setCollectionItemInfo(
                    CollectionItemInfoCompat.obtain(
                        if (isHorizontal) 0 else collectionItemIndex,
                        1,
                        if (isHorizontal) collectionItemIndex else 0,
                        1,
                        false
                    )
                )
            }
        }
    }

    /**
     * Parameters of another type are converted so that ignoreItem exists, starting at false; the
     * delegate is attached only to children not ignored at add time.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        val layoutParams = params as? LayoutParams
            ?: LayoutParams(params)
        super.addView(child, index, layoutParams)
        if (!layoutParams.ignoreItem) {
            applyAccessibilityDelegate(child)
        }
    }

    init {
        // Ensures the container itself gets an accessibility node that carries the collection
        // info.
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    override fun generateDefaultLayoutParams(): LayoutParams =
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    /**
     * Inflated children get LayoutParams that read prismIgnoreItem from XML.
     */
    override fun generateLayoutParams(attrs: AttributeSet?) = LayoutParams(context, attrs)

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        // An empty layout reports no collection info at all.
        if (childCount == 0) {
            return
        }

        val isHorizontal = orientation == HORIZONTAL
        val ignoreItemCount = children.count {
            val lp = it.layoutParams
            lp is LayoutParams && lp.ignoreItem
        }
        // Example: five children with one ignored gives 4 rows and 1 column when vertical, or 1
        // row and 4 columns when horizontal, and is not hierarchical.
        val collectionInfo: CollectionInfoCompat = CollectionInfoCompat.obtain(
            if (isHorizontal) 1 else childCount - ignoreItemCount,
            if (isHorizontal) childCount - ignoreItemCount else 1, false
        )
        AccessibilityNodeInfoCompat.wrap(info).setCollectionInfo(collectionInfo)
    }

    open class LayoutParams : ZMPrismLinearLayout.LayoutParams {

        /**
         * When true, the child is excluded from the collection size and does not shift the indexes
         * of later items.
         */
        var ignoreItem: Boolean = false

        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.ZMPrismListLinearLayout_Layout,
            )

            ignoreItem = typedArray.getBoolean(
                R.styleable.ZMPrismListLinearLayout_Layout_prismIgnoreItem,
                false
            )
            typedArray.recycle()
        }

        constructor(width: Int, height: Int) : super(width, height)

        /**
         * The copy keeps ignoreItem; every other conversion starts it at false.
         */
        constructor(source: LayoutParams) : super(source) {
            ignoreItem = source.ignoreItem
        }

        constructor(width: Int, height: Int, weight: Float) : super(width, height, weight)

        constructor(p: ZMPrismLinearLayout.LayoutParams) : super(p)

        constructor(p: ViewGroup.MarginLayoutParams) : super(p)

        constructor(p: LinearLayout.LayoutParams) : super(p)

        constructor(p: ViewGroup.LayoutParams) : super(p)

        companion object {
            // These mirror the ViewGroup.LayoutParams constants and can be reached through this
            // class name.
            const val MATCH_PARENT = -1
            const val WRAP_CONTENT = -2
        }

    }

}
