package us.zoom.uicommon.widget.recyclerview

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.annotation.IntDef
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Helper class that provides drag select functionality for RecyclerView.
 */
class ZMRecyclerViewDragSelectHelper(
    private val recyclerView: RecyclerView,
    private val selectionHandler: SelectionHandler,
) : RecyclerView.OnItemTouchListener {

    companion object {
        /**
         * Each auto-scroll edge zone is height / 8. For example, a height of 800 px gives topEdge
         * 100 and bottomEdge 700.
         */
        private const val EDGE_DIVISOR = 8

        const val ACTION_SELECT = 0
        const val ACTION_DESELECT = 1
        const val ACTION_TOGGLE = 2
    }

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        value = [
            ACTION_SELECT,
            ACTION_DESELECT,
            ACTION_TOGGLE
        ]
    )
    annotation class ActionType

    interface SelectionHandler {
        fun getActionType(downPosition: Int): Int

        fun onSelectRange(startPosition: Int, endPosition: Int, actionType: Int)

        fun onCancel() {}

        fun onStart() {}
    }

    /**
     * Returns whether or not drag selection is enabled.
     */
    /**
     * Set to false to disable drag selection.
     */
    var enabled = false

    /**
     * Area in which selection is enabled, relative to the RecyclerView. If this is null, it can start anywhere.
     */
    var dragArea: Rect? = null

    private val touchSlop: Int
    private var dragging = false
    private var downX = 0f
    private var downY = 0f
    private var startPosition = -1
    @ActionType
    private var actionType = 0
    private var edgeScroll = true
    private var scrollingUp = false
    private var scrollingDown = false
    /**
     * These stay -1 until the RecyclerView has a height.
     */
    private var topEdge = -1
    private var bottomEdge = -1
    private var scrollSpeed = 0

    init {
        // This is the pixel distance a finger must move from the down point before the gesture
        // counts as a drag.
        touchSlop = ViewConfiguration.get(recyclerView.context).scaledTouchSlop

        if (recyclerView.height > 0) {
            topEdge = recyclerView.height / EDGE_DIVISOR
            bottomEdge = recyclerView.height - topEdge
        }

        recyclerView.addOnLayoutChangeListener { v: View?, left: Int,
                                                 top: Int, right: Int,
                                                 bottom: Int, oldLeft: Int,
                                                 oldTop: Int, oldRight: Int,
                                                 oldBottom: Int ->
            // Recompute the auto-scroll edges when the height changes
            adjustEdges(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        }
    }

    fun setEdgeScroll(edgeScroll: Boolean) {
        this.edgeScroll = edgeScroll
    }

    fun getEdgeScroll() = edgeScroll

    private fun adjustEdges(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Only a height change recomputes the edges; a move or a width-only change keeps them.
        if (bottom - top != oldBottom - oldTop) {
            topEdge = recyclerView.height / EDGE_DIVISOR
            bottomEdge = recyclerView.height - topEdge
        }
    }

    private fun findPositionFromChildren(e: MotionEvent): Int {
        // Backup check if the normal check fails. This walks the visible children from last to first and
        // returns the first one whose left and top lie before the touch point.
        for (i in recyclerView.childCount - 1 downTo 0) {
            val child = recyclerView.getChildAt(i)
            if (child.left < e.x && child.top < e.y) {
                return recyclerView.getChildAdapterPosition(child)
            }
        }
        return -1
    }

    private fun findPositionAt(e: MotionEvent): Int {
        val view = recyclerView.findChildViewUnder(e.x, e.y) ?: return -1
        return recyclerView.getChildAdapterPosition(view)
    }

    private fun reset() {
        // Reset also cancels any pending auto-scroll, so scrolling stops when the gesture ends.
        dragging = false
        startPosition = -1
        downX = 0F
        downY = 0F
        actionType = 0
        recyclerView.removeCallbacks(autoScrollRunnable)
        scrollingUp = false
        scrollingDown = false
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (!enabled) return false

        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Make sure touch occurs within the drag area if it is defined
                dragArea?.let { area ->
                    if (e.x < area.left || e.x > area.right || e.y < area.top || e.y > area.bottom) {
                        // The touch is outside the drag area, so startPosition is not set and no
                        // drag can start from this gesture.
                        return dragging
                    }
                }
                // Stores the first data index touched
                val position = findPositionAt(e)
                // A down on no item leaves startPosition at -1, so later MOVE events never start a
                // drag.
                if (position != -1) {
                    downX = e.x
                    downY = e.y
                    startPosition = position
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Starts dragging only after the touch has moved beyond the touch slop from where it went down.
                if (startPosition != -1) {
                    if (abs(e.x - downX) > touchSlop || abs(e.y - downY) > touchSlop) {
                        // Once this method returns true, RecyclerView sends the rest of the
                        // gesture to onTouchEvent, so onStart fires once per drag.
                        actionType = selectionHandler.getActionType(startPosition)

                        // actionType 0 means there is nothing to do here, no drag selection enabled.
                        if (actionType != 0) {
                            dragging = true
                            selectionHandler.onStart()
                            // The first range covers only the item under the down point.
                            selectionHandler.onSelectRange(
                                startPosition,
                                startPosition,
                                actionType,
                            )
                        }
                    }
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                reset()
            }
        }
        // Returning true takes the gesture away from RecyclerView's own scrolling.
        return dragging
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        // Only continues processing touches if dragging is active.
        if (!enabled || !dragging) {
            return
        }

        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                var i = findPositionAt(e)
                if (i == -1) {
                    // Sometimes calling findPositionAt once isn't enough, this backup method goes through all
                    // visible items to find the closest one to where the user's finger is
                    i = findPositionFromChildren(e)
                }
                if (i != -1) {
                    // The range is not ordered: when dragging upward, startPosition is greater
                    // than i.
                    selectionHandler.onSelectRange(startPosition, i, actionType)
                }
                if (edgeScroll) {
                    if (e.y <= topEdge) {
                        // Manually start scrolling if the user's finger goes into the top edge area of the RecyclerView
                        scrollingDown = false
                        // The runnable is posted only on entering the edge zone, so only one copy
                        // runs. removeCallbacks drops any copy still queued.
                        if (!scrollingUp) {
                            scrollingUp = true
                            recyclerView.removeCallbacks(autoScrollRunnable)
                            recyclerView.post(autoScrollRunnable)
                        }
                        // Scroll speeds per frame get higher the more a user's finger moves toward the top of the screen.
                        scrollSpeed = (((topEdge - e.y) / 2f).toInt())
                    } else if (e.y >= bottomEdge) {
                        // Manually start scrolling if the user's finger goes into the bottom edge area of the RecyclerView
                        scrollingUp = false
                        if (!scrollingDown) {
                            scrollingDown = true
                            recyclerView.removeCallbacks(autoScrollRunnable)
                            recyclerView.post(autoScrollRunnable)
                        }
                        // Scroll speeds per frame get higher the more a user's finger moves toward the bottom of the screen.
                        scrollSpeed = (((e.y - bottomEdge) / 2f).toInt())
                    } else {
                        // Stops automatic scrolling when a user's finger is in the middle of the RecyclerView
                        if (scrollingUp || scrollingDown) {
                            recyclerView.removeCallbacks(autoScrollRunnable)
                            scrollingUp = false
                            scrollingDown = false
                        }
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A normal release also reports the final range, then calls onCancel, then resets.
                var i = findPositionAt(e)
                if (i == -1) {
                    i = findPositionFromChildren(e)
                }
                if (i != -1) {
                    selectionHandler.onSelectRange(startPosition, i, actionType)
                }
                selectionHandler.onCancel()
                reset()
            }
        }
    }

    /**
     * Children asking RecyclerView not to intercept have no effect on drag selection.
     */
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit

    /**
     * The runnable reposts itself every animation frame while its direction flag is set. It stops
     * once the list cannot scroll further that way. It reads scrollSpeed on each run, so speed
     * changes apply without reposting.
     */
    private val autoScrollRunnable: Runnable = object : Runnable {
        override fun run() {
            if (scrollingUp) {
                if (recyclerView.canScrollVertically(-1)) {
                    recyclerView.smoothScrollBy(0, -scrollSpeed)
                    recyclerView.postOnAnimation(this)
                }
            } else if (scrollingDown) {
                if (recyclerView.canScrollVertically(1)) {
                    recyclerView.smoothScrollBy(0, scrollSpeed)
                    recyclerView.postOnAnimation(this)
                }
            }
        }
    }


}
