/*
 * Lays out its children as equal-width, vertically centred slots in one row and lets items be
 * reordered or received by Android drag and drop. A long click on an item starts a drag that
 * carries its NavigationMenuItem as local state, and then removes that view from its layout. The
 * drag listener of the receiving layout moves an invisible placeholder to follow the pointer. On
 * drop, it inserts a fresh item view where the placeholder stood, or at the end if there is none.
 * Per-drag flags and the dragged item are reset when each drag starts and ends. Callbacks report
 * the placeholder slot while dragging and the final index on drop.
 */
package us.zoom.android.navigation

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.DragEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.appcompat.content.res.AppCompatResources
import kotlin.math.min
import us.zoom.proguard.LogConfig
import us.zoom.proguard.NavigationMenuItem
import us.zoom.proguard.ScaledDragShadowBuilder
import us.zoom.videomeetings.AppResources

/**
 * 支持 API 24+ 拖放排序的水平容器。
 */
class DragLinearLayout constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    companion object {
        private const val TAG = "DragLinearLayout"
        /**
         * A drag is refused with a toast when the source layout has this many children or fewer.
         */
        private const val MIN_CHILDREN_TO_DRAG = 2
        /**
         * When a drag enters, it is blocked if the layout already shows this many or more visible
         * items, not counting the placeholder.
         */
        private const val MAX_ITEMS = 5

        /** Lets a long-click listener outside the layout start a drag of view. */
        @JvmStatic
        @RequiresApi(Build.VERSION_CODES.N)
        fun startDragFromView(layout: DragLinearLayout, view: View): Boolean = layout.startDragFromView(view)
    }

    /**
     * Item carried by the current drag, read from the drag's local state; null when no drag is
     * running or the local state is not a NavigationMenuItem.
     */
    private var dragData: NavigationMenuItem? = null
    private var reorderEnabled = true
    /**
     * Set when a drag enters a full layout; while true, location events are ignored and the drop
     * is rejected.
     */
    private var limitReached = false
    /**
     * Set on drop so that location events arriving afterwards do not move the placeholder again.
     */
    private var dropped = false

    /**
     * 当前拖放过程中的回调
     */
    var onItemPosition: ((Int) -> Unit)? = null
    /**
     * 拖放完成回调
     */
    var onItemDropped:
            ((NavigationMenuItem, Int) -> Unit)? = null
    /**
     * Invisible child that reserves the slot where the dragged item would land; it is still laid
     * out, so it opens a gap, but data skips it.
     */
    private var placeholderView: ZmMoreReorderItemView? = null

    init {
        orientation = HORIZONTAL
    }

    /**
     * Builds the view for an item and keeps the item in the view's tag, which data and
     * startDragFromView read back.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun createItemView(data: NavigationMenuItem): ZmMoreReorderItemView {
        val v = ZmMoreReorderItemView(context)
        v.setText(v.context.getString(data.titleResId))
        AppCompatResources.getDrawable(v.context, data.iconResId)?.let { v.setIcon(it) }
        v.setShakeEnabled(true)
        v.tag = data
        v.clipToPadding = false
        return v
    }

    /**
     * Animates every child's horizontal translation back to zero over 200 ms.
     */
    private fun resetTranslations() {
        for (i in 0 until childCount) {
            getChildAt(i).animate()
                .withLayer()
                .setInterpolator(LinearInterpolator())
                .translationX(0f)
                .setDuration(200)
                .start()
        }
    }

    private fun removePlaceholder() {
        placeholderView?.let { removeView(it); placeholderView = null }
    }

    /**
     * Bounds test in this view's own coordinates, edges included, since drag event coordinates are
     * local to the receiving view.
     */
    private fun containsPoint(x: Float, y: Float) =
        x >= 0 && x <= width && y >= 0 && y <= height


    /**
     * Adds a new invisible view tagged with the dragged item; an index past the end is clamped to
     * the end, so realChild.size + 1 appends.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun insertPlaceholder(index: Int, draggedViewData: NavigationMenuItem) {
        val v = ZmMoreReorderItemView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            tag = draggedViewData
            visibility = View.INVISIBLE
            clipToPadding = false
        }
        placeholderView = v
        addView(
            v,
            if (index >= childCount) childCount else index
        )
    }

    private fun removeDraggedView(view: View) {
        removeView(view)
    }

    @RequiresApi(Build.VERSION_CODES.N)
    fun addItem(item: NavigationMenuItem) = addItemAt(item, childCount)

    /**
     * Each call creates a new view, so a dropped item comes back as a new view, not the one
     * removed when its drag began; the drag listener is re-applied according to reorderEnabled.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    fun addItemAt(item: NavigationMenuItem, position: Int) {
        val v = createItemView(item)
        setupItemViewDraggable(v)
        addView(v, position)
        updateDragListener()
    }

    /**
     * Detaches the drag listener, and later addItemAt calls keep it detached; long clicks on items
     * can still start drags.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    fun disableReorder() {
        reorderEnabled = false
        updateDragListener()
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun attachDragListener() =

        setOnDragListener { v, event -> onDragEvent(v, event) }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun updateDragListener() {
        if (reorderEnabled) attachDragListener() else setOnDragListener(null)
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun setupItemViewDraggable(view: View) =
        view.setOnLongClickListener { startDragFromView(it) }


    /**
     * Items of the visible children in order; the invisible placeholder and any hidden child are
     * left out.
     */
    val data: List<NavigationMenuItem>
        get() = (0 until childCount)
            .map { getChildAt(it) }
            .filter { it.visibility == View.VISIBLE }
            .mapNotNull { it.tag as? NavigationMenuItem }


    @RequiresApi(Build.VERSION_CODES.N)
    override fun onFinishInflate() {
        super.onFinishInflate()
        updateDragListener()
    }

    /**
     * Splits the width evenly across children that are not GONE, so the invisible placeholder also
     * takes a slot. Integer division can leave pixels unused at the right: 1000 px over 3 children
     * gives 333 px slots ending at 999.
     */
    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        val totalWidth = right - left
        val totalHeight = bottom - top
        val children = (0 until childCount).map { getChildAt(it) }
            .filter { it.visibility != View.GONE }

        val count = children.size
        if (count == 0) return

        val itemWidth = totalWidth / count
        var currentLeft = 0

        for (child in children) {
            val childHeight = child.measuredHeight
            val topOffset = (totalHeight - childHeight) / 2
            child.layout(
                currentLeft, topOffset,
                currentLeft + itemWidth, topOffset + childHeight
            )
            currentLeft += itemWidth
        }
    }

    /**
     * Gives every non-GONE child the same exact width and an unconstrained height, then sizes
     * itself from the tallest child.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var parentHeight = MeasureSpec.getSize(heightMeasureSpec)

        val childViewList =
            (0 until childCount).map { getChildAt(it) }.filter { it.visibility != View.GONE }

        var maxChildHeight = 0
        val numChildren = childViewList.size

        if (numChildren == 0) {
            setMeasuredDimension(0, 0)
            return
        }

        // With an unspecified width, each child gets the full reported size instead of a share.
        val unitWidth =
            if (widthMode != MeasureSpec.UNSPECIFIED) parentWidth / numChildren else parentWidth

        val newWidth = MeasureSpec.makeMeasureSpec(unitWidth, MeasureSpec.EXACTLY)
        val newHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)

        for (child in childViewList) {
            child.measure(newWidth, newHeight)
            maxChildHeight = maxOf(maxChildHeight, child.measuredHeight)
        }

        // AT_MOST caps the tallest child at the limit, EXACTLY keeps the given height, and any
        // other mode uses the tallest child's height.
        parentHeight = when (heightMode) {
            MeasureSpec.AT_MOST -> min(maxChildHeight, parentHeight)
            MeasureSpec.EXACTLY -> parentHeight
            else -> maxChildHeight
        }

        // Unless the width is exact, it is rebuilt from the slots; for example, 1000 px AT_MOST
        // over 3 children measures 999.
        setMeasuredDimension(
            if (widthMode == MeasureSpec.EXACTLY) parentWidth else unitWidth * numChildren,
            parentHeight
        )
    }

    /**
     * Drag listener for this layout; returning true for the start event is what keeps the platform
     * sending this view the later events of that drag.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun onDragEvent(view: View, event: DragEvent): Boolean {
        return when (event.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                LogConfig.i("ACTION_DRAG_STARTED, event.localState: ${event.localState}", TAG)
                limitReached = false
                dropped = false
                dragData = event.localState as? NavigationMenuItem
                resetTranslations()
                true
            }

            DragEvent.ACTION_DRAG_LOCATION -> {
                if (!limitReached && !dropped) {
                    if (containsPoint(event.x, event.y)) {
                        // 过滤掉隐藏和占位
                        val realChild = (0 until childCount)
                            .map { getChildAt(it) }
                            .filter { it != placeholderView && it.visibility == VISIBLE }

                        // Target slot among the visible non-placeholder children. It is 0 at or
                        // left of the first centre, i when the point is past child i-1's centre
                        // and at or before child i's, and realChild.size + 1 past the last centre.
                        // With centres 50, 150 and 250, x = 120 yields 1 and x = 300 yields 4.
                        var newPosition = 0

                        var bReposition = false
                        if (realChild.isNotEmpty()) {
                            val firstView = realChild.first()
                            val lastView = realChild.last()
                            var xCenter: Int =
                                (firstView.left + (firstView.right - firstView.left) / 2)
                            if (event.x > xCenter) {
                                xCenter = (lastView.left + (lastView.right - lastView.left) / 2)
                                if (event.x <= xCenter) {
                                    newPosition = -1
                                    for (i in 1..<realChild.size) {
                                        val prev = realChild[i - 1]
                                        val curr = realChild[i]
                                        val prevMidX =
                                            (prev.left + (prev.right - prev.left) / 2)
                                        val currMidX =
                                            (curr.left + (curr.right - curr.left) / 2)
                                        if (event.x > prevMidX && event.x <= currMidX) {
                                            newPosition = i
                                            break
                                        }
                                    }
                                    // Fallback when no pair matched, placing the slot after the
                                    // last child.
                                    if (newPosition == -1) newPosition = realChild.size
                                } else {
                                    newPosition = realChild.size + 1
                                }
                            }
                        }
                        // Rebuilding only when the placeholder is missing or sits at another child
                        // index avoids replacing views on every move event.
                        bReposition = placeholderView == null || indexOfChild(placeholderView) != newPosition
                        if (bReposition) {
                            removePlaceholder()
                            dragData?.let { insertPlaceholder(newPosition, it) }
                            // Reports the computed slot even when no item is carried, in which
                            // case no placeholder was inserted.
                            onItemPosition?.let { it(newPosition) }

                        }
                    } else {
                        // Pointer outside the bounds: the gap is removed so the row closes up.
                        removePlaceholder()
                        resetTranslations()
                    }
                }
                true
            }

            DragEvent.ACTION_DROP -> {
                // Returning false reports the drop as not consumed.
                if (limitReached) return false
                dropped = true
                if (containsPoint(event.x, event.y) && dragData != null) {
                    // Without a placeholder the item is appended; indexOfChild gives -1 if the
                    // placeholder is no longer a child, which skips the insert.
                    val pos = placeholderView?.let { indexOfChild(it) } ?: childCount
                    if (pos != -1) {
                        // Removing the placeholder first lets the new item take exactly its index.
                        removePlaceholder()
                        dragData?.let {
                            addItemAt(it, pos)
                            resetTranslations()
                            // Reports the child index the item was inserted at.
                            onItemDropped?.invoke(it, pos)
                        }
                    }
                }
                true
            }

            DragEvent.ACTION_DRAG_EXITED -> {
                LogConfig.i("ACTION_DRAG_EXITED - Remove placeholder", TAG)
                removePlaceholder()
                resetTranslations()
                true
            }

            DragEvent.ACTION_DRAG_ENTERED -> {
                LogConfig.i("entered, ", TAG)
                val realChild =
                    (0 until childCount).map { getChildAt(it) }
                        .filter { it != placeholderView && it.visibility == VISIBLE }
                LogConfig.i("entered, childCount: $childCount, realChild: ${realChild.size}", TAG)
                // The count excludes the placeholder; at five or more visible items a toast is
                // shown and this drag cannot land here until it ends.
                if (realChild.size >= MAX_ITEMS) {
                    Toast.makeText(
                        context,
                        context.getString(AppResources.string.navigation_bar_more_cannot_place_901219),
                        Toast.LENGTH_SHORT
                    ).show()
                    limitReached = true
                }
                true
            }

            // Clears per-drag state so the next drag starts fresh; the log reports the child
            // counts left after the drag.
            DragEvent.ACTION_DRAG_ENDED -> {
                dragData = null
                placeholderView = null
                limitReached = false
                val realChild =
                    (0 until childCount).map { getChildAt(it) }
                        .filter { it != placeholderView && it.visibility == VISIBLE }
                LogConfig.i("childCount: $childCount, realChild: ${realChild.size}", TAG)
                true
            }

            else -> false
        }
    }

    /**
     * Starts a system drag with a 1.2x shadow and the item as local state, then removes the source
     * view, so the item exists only as drag data until a layout accepts the drop.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun startDragFromView(view: View): Boolean {
        val parent = view.parent as? DragLinearLayout ?: return false
        val item = view.tag as? NavigationMenuItem ?: return false
        // The count covers all children of the view's parent, hidden ones included.
        if (parent.childCount <= MIN_CHILDREN_TO_DRAG) {
            Toast.makeText(
                context,
                context.getString(AppResources.string.navigation_bar_more_cannot_drag_901219),
                Toast.LENGTH_SHORT
            ).show()
            return false
        }
        if (!view.startDragAndDrop(
            null,
            ScaledDragShadowBuilder(view, 1.2f),
            item,
            0
        )) return false
        // Removal happens only after the platform accepted the drag; if startDragAndDrop fails,
        // the view stays.
        removeDraggedView(view)
        return true
    }

}
