/*
 * A LinearLayoutManager whose accessibility collection info can come from an optional
 * AccessibilityProvider. Each of the four accessibility overrides asks the provider first. Without
 * a provider, it returns LinearLayoutManager's own answer. The nested
 * LayoutManagerAccessibilityProvider describes the list as one row or one column, based on a
 * layout manager's orientation and an adapter's item count.
 */
package us.zoom.prism.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import us.zoom.proguard.AccessibilityProvider

open class ZMPrismLinearLayoutManager : LinearLayoutManager {

    constructor(context: Context) : super(context)
    constructor(
        context: Context,
        orientation: Int,
        reverseLayout: Boolean
    ) : super(context, orientation, reverseLayout)

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Null keeps the default accessibility behavior; it is read on every accessibility query, so
     * it can be set or cleared at any time.
     */
    var accessibilityProvider: AccessibilityProvider? = null

    override fun getColumnCountForAccessibility(
        recycler: RecyclerView.Recycler, state: RecyclerView.State
    ): Int {
        return accessibilityProvider?.getColumnCount(recycler, state)
            ?: super.getColumnCountForAccessibility(recycler, state)
    }

    override fun getRowCountForAccessibility(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        return accessibilityProvider?.getRowCount(recycler, state)
            ?: super.getRowCountForAccessibility(recycler, state)
    }

    override fun getSelectionModeForAccessibility(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        return accessibilityProvider?.getSelectionMode(recycler, state)
            ?: super.getSelectionModeForAccessibility(recycler, state)
    }

    override fun isLayoutHierarchical(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Boolean {
        return accessibilityProvider?.isLayoutHierarchical2(recycler, state)
            ?: super.isLayoutHierarchical(recycler, state)
    }

    /**
     * Counts come from adapter.itemCount and the given layout manager's orientation; the recycler
     * and state arguments are ignored by every method here.
     */
    class LayoutManagerAccessibilityProvider(
        private val layoutManager: LinearLayoutManager,
        private val adapter: RecyclerView.Adapter<*>
    ) : AccessibilityProvider {

        override fun getRowCount(recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
            val orientation = layoutManager.orientation
            // Example with 5 items: horizontal gives 1 row and 5 columns, vertical gives 5 rows
            // and 1 column.
            return if (orientation == LinearLayoutManager.HORIZONTAL) {
                1 // rows
            } else {
                adapter.itemCount
            }
        }

        override fun getColumnCount(
            recycler: RecyclerView.Recycler,
            state: RecyclerView.State
        ): Int {
            val orientation = layoutManager.orientation
            return if (orientation == LinearLayoutManager.HORIZONTAL) {
                adapter.itemCount
            } else {
                1
            }
        }

        /**
         * Selection mode and hierarchy are fixed answers that do not depend on orientation or
         * contents.
         */
        override fun getSelectionMode(
            recycler: RecyclerView.Recycler,
            state: RecyclerView.State
        ): Int {
            return 0
        }

        override fun isLayoutHierarchical2(
            recycler: RecyclerView.Recycler,
            state: RecyclerView.State
        ): Boolean {
            // The list is always reported as not hierarchical.
            return false
        }
    }
}
