package us.zoom.zphone.zpbx.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import us.zoom.zphone.zpbx.ui.coverview.CoverExpandType
import us.zoom.zphone.zpbx.ui.coverview.ExpandPhase

/**
 * A cover laid over a list: it grows out of the tapped row (collapsed height, the row's place) to
 * the content's height at the top of the list, and shrinks back into the row when dismissed
 * smoothly.
 */
open class ListCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface ExpandListener {
        fun onExpand()
        fun onCollapse()
        fun onExpandAnimEnd()
        fun onCollapseAnimEnd()
    }

    /** The content tells the cover its height changed (it measured anew). */
    interface ExpandedCallback {
        fun onExpandPhaseChanged(phase: ExpandPhase, contentChanged: Boolean)
    }

    /** What the content view may ask of the cover that holds it. */
    interface UIController {
        fun requestDismiss()
        fun setDynamicHeight(phase: ExpandPhase)
        fun switchExpandType(type: CoverExpandType) {}
        fun syncExpandType(type: CoverExpandType) {}
    }

    companion object {
        private const val ANIM_DURATION_MS = 300L
    }

    /** True from start() until a dismissal: the cover is (or is getting) expanded. */
    @JvmField
    protected var mShow: Boolean = false

    /** The list row the cover grows from and shrinks back into. */
    @JvmField
    protected var mSelectListItemView: View? = null

    @JvmField
    protected var mCoverContentView: View? = null

    private var mCollapsedHeight: Int = 0
    private var mExpandedHeight: Int = 0
    private var mStartDuringShow: Boolean = false

    private var animator: ValueAnimator? = null
    private var expandListener: ExpandListener? = null

    fun setExpandListener(listener: ExpandListener?) {
        expandListener = listener
    }

    fun setSelectListItemView(view: View?) {
        mSelectListItemView = view
    }

    /** The content goes into the cover; the list and its container are what the cover lies over. */
    fun setViews(coverContentView: View, listView: View, contentContainerView: View?) {
        mCoverContentView = coverContentView
        if (coverContentView.parent !== this) {
            (coverContentView.parent as? ViewGroup)?.removeView(coverContentView)
            addView(coverContentView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }

    fun getExpandedHeight(): Int = mExpandedHeight

    fun setExpandedHeight(height: Int) {
        mExpandedHeight = height
    }

    fun setCollapsedHeight(height: Int) {
        mCollapsedHeight = height
    }

    /** The next start() animates the shown cover from its collapsed to its expanded height in place. */
    fun setStartDuringShow() {
        mStartDuringShow = true
    }

    fun isAnimRunning(): Boolean = animator?.isRunning == true

    fun isExpanded(): Boolean = mShow

    fun isShowing(): Boolean = visibility == View.VISIBLE

    open fun start() {
        if (mCoverContentView == null) {
            return
        }
        if (mStartDuringShow) {
            mStartDuringShow = false
            animateTo(mCollapsedHeight, mExpandedHeight, translationY, translationY)
            return
        }
        mShow = true
        visibility = View.VISIBLE
        (this as? UIController)?.setDynamicHeight(ExpandPhase.EXPAND_PHASE_INITIALIZE)
        expandListener?.onExpand()
        animateTo(mCollapsedHeight, mExpandedHeight, selectedItemOffset(), 0f)
    }

    open fun dismiss() {
        animator?.cancel()
        animator = null
        val wasShown = mShow
        mShow = false
        visibility = View.GONE
        if (wasShown) {
            expandListener?.onCollapse()
        }
    }

    open fun dismissSmooth() {
        if (!mShow) {
            return
        }
        mShow = false
        expandListener?.onCollapse()
        val rowHeight = mSelectListItemView?.height ?: 0
        animateTo(height, rowHeight, translationY, selectedItemOffset())
    }

    /** Runs when an expand or collapse animation ends; a collapsed cover is hidden. */
    open fun onAnimationEnded() {
        if (mShow) {
            expandListener?.onExpandAnimEnd()
        } else {
            visibility = View.GONE
            expandListener?.onCollapseAnimEnd()
        }
    }

    /** The selected row's top relative to the cover's own laid-out top. */
    private fun selectedItemOffset(): Float {
        val row = mSelectListItemView ?: return 0f
        val rowLocation = IntArray(2)
        val coverLocation = IntArray(2)
        row.getLocationInWindow(rowLocation)
        getLocationInWindow(coverLocation)
        return rowLocation[1] - (coverLocation[1] - translationY)
    }

    private fun animateTo(fromHeight: Int, toHeight: Int, fromY: Float, toY: Float) {
        animator?.cancel()
        val anim = ValueAnimator.ofFloat(0f, 1f)
        anim.duration = ANIM_DURATION_MS
        anim.addUpdateListener {
            val fraction = it.animatedValue as Float
            val params = layoutParams
            if (params != null) {
                params.height = (fromHeight + (toHeight - fromHeight) * fraction).toInt()
                layoutParams = params
            }
            translationY = fromY + (toY - fromY) * fraction
        }
        anim.addListener(object : AnimatorListenerAdapter() {
            private var canceled = false

            override fun onAnimationCancel(animation: Animator) {
                canceled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                if (animator === animation) {
                    animator = null
                }
                if (!canceled) {
                    onAnimationEnded()
                }
            }
        })
        animator = anim
        anim.start()
    }
}
