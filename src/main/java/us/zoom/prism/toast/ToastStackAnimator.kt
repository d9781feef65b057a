/*
 * Lifts views that sit over the stacked bottom toasts of one BottomToastManager, so the toasts do
 * not cover them. Views are registered with track and untrack; updateLayout adds up the heights of
 * the manager's queued toast layouts, finds their combined screen rectangle, and animates each
 * tracked view that overlaps it up by that total, or back to zero. Two pieces of state are shared
 * across calls: trackedViews holds weak references, and runningAnimations keeps at most one
 * animator per view.
 */
package us.zoom.prism.toast

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.core.view.forEach
import java.lang.ref.WeakReference
import us.zoom.videomeetings.R

object ToastStackAnimator {
    private const val ANIMATION_DURATION_MS = 200L
    /**
     * Weak references keep tracking from holding views alive; cleared entries are pruned during
     * layoutToasts and untrack.
     */
    private val trackedViews = mutableListOf<WeakReference<View>>()
    /**
     * Entries are removed by AnimationCleanupListener when an animator ends or is cancelled, and
     * animateTranslationY cancels any old animator before starting a new one.
     */
    private val runningAnimations = mutableMapOf<View, Animator>()

    @JvmStatic
    fun track(view: View) {
        // Matching is by identity, so tracking the same view twice adds only one entry.
        if (trackedViews.none { it.get() === view }) {
            trackedViews.add(WeakReference(view))
        }
    }

    @JvmStatic
    fun untrack(view: View) {
        // Both this ValueAnimator and any ViewPropertyAnimator are stopped before the offset is
        // reset, so neither can move the view after it is untracked.
        runningAnimations[view]?.cancel()
        runningAnimations.remove(view)
        view.animate().cancel()
        view.translationY = 0f
        trackedViews.removeAll { it.get() == null || it.get() === view }
    }

    fun updateLayout(toastParent: ViewGroup?, bottomToastManager: BottomToastManager) {
        if (toastParent == null) return
        val offset = totalHeight(toastParent, bottomToastManager)
        layoutToasts(toastParent, bottomToastManager, offset)
    }

    private fun layoutToasts(toastParent: ViewGroup, bottomToastManager: BottomToastManager, offset: Int) {
        // An empty queue, or no matching toast layouts, gives offset 0, and every tracked view
        // returns to its layout position.
        if (offset == 0) {
            trackedViews.iterator().run {
                while (hasNext()) {
                    val view = next().get()
                    if (view == null) {
                        remove()
                        continue
                    }
                    animateTranslationY(view, 0f)
                }
            }
        } else {
            // 取队列中所有 toast 的包围范围
            val bounds = computeToastBounds(toastParent, bottomToastManager)

            trackedViews.iterator().run {
                while (hasNext()) {
                    val view = next().get()
                    if (view == null) {
                        remove()
                        continue
                    }

                    // Bounds are null when no queued toast is visible; in that case views drop
                    // back to 0 even though offset is non-zero.
                    if (bounds != null && view.overlaps(bounds)) {
                        animateTranslationY(view, -offset.toFloat())
                    } else {
                        animateTranslationY(view, 0f)
                    }
                }
            }
        }
    }

    private fun totalHeight(toastParent: ViewGroup, bottomToastManager: BottomToastManager): Int {
        // 上移所有的高度
        if (bottomToastManager.size() == 0) return 0
        var offset = 0
        val resource = toastParent.context.resources

        // Half the horizontal toast margin is used as the vertical gap between stacked toasts.
        val hGap = resource.getDimensionPixelSize(R.dimen.zm_prism_toast_horizontal_margin) / 2

        // 获取当前可见 toast 的顺序
        val list: MutableList<Pair<Int, View>> = mutableListOf()
        // Only ToastLayout children bound to this manager whose callback is still queued count;
        // the pair's first value is the queue position from indexOf.
        toastParent.forEach {
            // 只看 ToastLayout
            if (it !is ZMPrismBaseToast.ToastLayout) return@forEach
            // 关联指定 manage 队列
            if (it.toast?.currentQueue != bottomToastManager) return@forEach
            // 是否位于队列中
            val index = it.toast?.callback?.let(bottomToastManager::indexOf) ?: -1
            if (index < 0) return@forEach
            list.add((index to it))
        }
        // A gap follows each toast whose index is above 0. For heights 100, 120 and 80 at indices
        // 0 to 2 with hGap 8, the offset is 100 + 128 + 88 = 316.
        list.sortedWith(ToastOffsetComparator()).forEach { t ->
            val index = t.first
            val toast = t.second
            // A toast not yet laid out reports height 0, so it is measured at the parent width
            // minus its start and end margins, with unbounded height.
            val toastHeight = if (toast.height > 0) {
                toast.height
            } else {
                val w = toastParent.width - ((toast.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0)
                val w2 = toast.layoutParams.let { lp ->
                    w - ((lp as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0)
                }
                toast.measure(
                    View.MeasureSpec.makeMeasureSpec(w2, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                )
                toast.measuredHeight
            }
            offset += toastHeight
            if (index > 0) {
                // 叠在立即下面的
                offset += hGap
            }
        }
        return offset
    }

    private fun animateTranslationY(view: View, targetTranslationY: Float) {
        runningAnimations[view]?.cancel()
        runningAnimations.remove(view)

        // Starting from the current translation lets an interrupted animation continue from where
        // it stopped; when already at the target, no animator is stored.
        val startValue = view.translationY
        if (startValue == targetTranslationY) return

        ValueAnimator.ofFloat(startValue, targetTranslationY).apply {
            duration = ANIMATION_DURATION_MS
            interpolator = DecelerateInterpolator()
            addUpdateListener { animation -> view.translationY = animation.animatedValue as Float }
            addListener(AnimationCleanupListener(view))
            // Registering before start lets a later call or untrack cancel this animator.
            runningAnimations[view] = this
            start()
        }
    }

    /**
     * Builds the union of the qualifying toasts' screen rectangles; the MAX and MIN starting
     * values are replaced on the first match, and found returns null when there is none.
     */
    private fun computeToastBounds(toastParent: ViewGroup, bottomToastManager: BottomToastManager): ToastBounds? {
        var top = Int.MAX_VALUE
        var bottom = Int.MIN_VALUE
        var left = Int.MAX_VALUE
        var right = Int.MIN_VALUE
        var found = false
        for (i in 0 until toastParent.childCount) {
            val child = toastParent.getChildAt(i)
            // 只看 ToastLayout
            if (child !is ZMPrismBaseToast.ToastLayout) continue
            // 关联指定 manage 队列
            if (child.toast?.currentQueue != bottomToastManager) continue
            // 是否位于队列中
            val index = child.toast?.callback?.let(bottomToastManager::indexOf) ?: -1
            if (index < 0) continue

            // 排除不可见的
            if (child.visibility != View.VISIBLE) continue

            val position = IntArray(2)
            child.getLocationOnScreen(position)
            val childLeft = position[0]
            val childTop = position[1]
            val childRight = childLeft + child.width
            val childBottom = childTop + child.height
            if (childTop < top) top = childTop
            if (childBottom > bottom) bottom = childBottom
            if (childLeft < left) left = childLeft
            if (childRight > right) right = childRight
            found = true
        }
        return if (found) {
            ToastBounds(top, bottom, left, right)
        } else {
            null
        }
    }

    /**
     * Subtracting translationY tests the view's untranslated position, so a view already lifted
     * still overlaps and stays lifted on the next update. Touching edges count vertically but not
     * horizontally.
     */
    private fun View.overlaps(toastBounds: ToastBounds): Boolean {
        // 不处理未布局或不可见的元素
        if (!isLaidOut || visibility != View.VISIBLE) return false
        val position = IntArray(2)
        getLocationOnScreen(position)
        val currentTranslation = translationY
        val viewTop = position[1] - currentTranslation.toInt()
        val viewBottom = viewTop + height
        val verticalOverlap = (viewBottom >= toastBounds.top &&
            viewTop <= toastBounds.bottom)
        val viewLeft = position[0]
        val viewRight = viewLeft + width
        val horizontalOverlap = (viewRight > toastBounds.left &&
            viewLeft < toastBounds.right)
        return verticalOverlap && horizontalOverlap
    }

    data class ToastBounds(val top: Int, val bottom: Int, val left: Int, val right: Int)

    private class AnimationCleanupListener(private val view: View) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            runningAnimations.remove(view)
        }

        override fun onAnimationCancel(animation: Animator) {
            runningAnimations.remove(view)
        }
    }

    /**
     * Orders only by queue index; sortedWith is stable, so equal indices keep their child order.
     */
    private class ToastOffsetComparator : Comparator<Pair<Int, View>> {
        override fun compare(p0: Pair<Int, View>, p1: Pair<Int, View>): Int {
            return compareValues(p0.first, p1.first)
        }
    }
}
