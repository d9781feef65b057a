/*
 * A ConstraintLayout base class that, once enableConstraints has been called, stacks its children
 * as a vertical column. Each non-GONE child spans the full width, wraps its height and hangs from
 * the bottom of the previous non-GONE child, while the first one hangs from the parent's top. The
 * addView overrides place each new child with one ConstraintSet pass, and the remove overrides
 * rebuild the whole column. Margin, weight, batch and auto-update calls are passed to a
 * DecorationBridge built on this layout, which holds the weight state and the listeners. Before
 * enableConstraints, children are added and removed as in a plain ConstraintLayout.
 */
package us.zoom.zmsg.view.mm.message.bridge

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import us.zoom.proguard.ItemViewHost

/**
 * 增强型装饰视图，结合 DecorationBridge 提供约束布局管理功能。
 * 使用桥接模式，将约束管理逻辑委托给 DecorationBridge 处理。
 */
abstract class ViewDecoration : ConstraintLayout, ItemViewHost {

    // 约束管理桥接器
    private val bridge: DecorationBridge = DecorationBridge(this)
    /**
     * Only enableConstraints sets this, and only to true. While it is false, constrainChild and
     * reconstrainAllChildren return without touching any constraints.
     */
    private var constraintsEnabled: Boolean = false

    // Constructors
    constructor(context: Context) : this(context, null, 0, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * These match the values of View.GONE, View.VISIBLE and View.INVISIBLE, so comparing
     * child.visibility with GONE tests the platform constant.
     */
    companion object {
        const val GONE = 8
        const val VISIBLE = 0
        const val INVISIBLE = 4
    }

    fun setLayoutMargins(left: Int, top: Int, right: Int, bottom: Int) {
        bridge.setLayoutMargins(left, top, right, bottom)
    }

    fun setViewMargins(view: View, left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
        bridge.setViewMargins(view, left, top, right, bottom)
    }

    /**
     * 启用约束支持
     */
    fun enableConstraints() {
        // This also switches the bridge's automatic re-apply on, undoing an earlier
        // setAutoUpdateEnabled(false).
        bridge.setAutoUpdateEnabled(true)
        constraintsEnabled = true

        bridge.addListener(object : DecorationBridge.Listener {
            override fun onConstraintsChanged() {
            }

            override fun onChildAdded(view: View) {
            }

            override fun onChildRemoved(view: View) {
            }
        })
    }

    /**
     * 批量操作约束变更
     */
    fun batchUpdate(operation: () -> Unit) {
        bridge.batchUpdate(operation)
    }

    /**
     * 设置视图权重
     */
    @JvmOverloads
    fun setViewWeight(view: View, weight: Float, orientation: Int = LinearLayout.VERTICAL) {
        bridge.setViewWeight(view, weight, orientation)
    }

    /**
     * 添加子视图
     */
    override fun addView(child: View?, index: Int) {
        super.addView(child, index)
        // The child is constrained only after the super call, because constrainChild needs it
        // attached to find its index and its previous sibling, and the clone must include it.
        child?.let { constrainChild(it) }
    }

    /**
     * 添加子视图
     */
    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        super.addView(child, params)
        child?.let { constrainChild(it) }
    }

    /**
     * 添加子视图
     */
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        child?.let { constrainChild(it) }
    }

    /**
     * 删除子视图
     */
    override fun removeView(view: View?) {
        super.removeView(view)
        // A null view leaves the column as it was. Otherwise every remaining child is re-linked,
        // so the child that hung from the removed one is hung from its new predecessor.
        view?.let { reconstrainAllChildren() }
    }

    /**
     * 移除子视图
     */
    override fun removeViewAt(index: Int) {
        super.removeViewAt(index)
        // This always rebuilds, since an index gives no view to test for null.
        reconstrainAllChildren()
    }

    /**
     * 获取视图权重
     */
    fun getViewWeight(view: View): Float {
        return bridge.getViewWeight(view)
    }

    /**
     * 获取指定方向的权重
     */
    fun getOrientationWeight(orientation: Int): Float {
        return bridge.getOrientationWeight(orientation)
    }

    /**
     * 移除视图权重
     */
    fun removeViewWeight(view: View, orientation: Int = LinearLayout.VERTICAL) {
        bridge.removeViewWeight(view, orientation)
    }

    /**
     * 重置权重
     */
    fun resetWeights() {
        bridge.resetWeights()
    }

    /**
     * 清空权重
     */
    fun clearWeights() {
        bridge.clearWeights()
    }

    /**
     * 设置是否自动更新约束
     */
    fun setAutoUpdateEnabled(enabled: Boolean) {
        bridge.setAutoUpdateEnabled(enabled)
    }

    /**
     * 应用当前约束
     */
    fun applyConstraints() {
        bridge.applyConstraints()
    }

    /**
     * The host's item view is this layout itself.
     */
    override fun getItemView(): ViewGroup {
        return this
    }

    /**
     * 约束子视图
     */
    private fun constrainChild(child: View) {
        if (!constraintsEnabled) return

        val set = ConstraintSet()
        // ConstraintSet works by view id and clone requires one on every child, so children
        // without an id, this one included, are given a generated one first. Cloning keeps the
        // current constraints of every other child, so applyTo only changes this child.
        assignMissingIds()
        set.clone(this)

        val childId = child.id

        // 找到前一个可见子视图
        val prevVisibleChild = findPreviousVisibleChild(child)

        // Clearing drops whatever constraints the clone carried for this child, so earlier rules
        // cannot mix with the column rules set next.
        set.clear(childId)
        // MATCH_CONSTRAINT width, with start and end tied to the parent, makes the child fill the
        // parent's width less its margins.
        set.constrainWidth(childId, ConstraintSet.MATCH_CONSTRAINT)
        set.constrainHeight(childId, ConstraintSet.WRAP_CONTENT)
        set.connect(childId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        set.connect(childId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

        // With children A, B (GONE) and C, the new child C hangs from A's bottom. An INVISIBLE
        // sibling would still serve as the anchor and keep its space.
        if (prevVisibleChild != null) {
            set.connect(childId, ConstraintSet.TOP, prevVisibleChild.id, ConstraintSet.BOTTOM)
        } else {
            set.connect(childId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        }

        set.applyTo(this)
    }

    // Helper methods
    private fun reconstrainAllChildren() {
        if (!constraintsEnabled) return

        val set = ConstraintSet()
        assignMissingIds()
        set.clone(this)
        // This tracks the last non-GONE child placed, which is the anchor for the next one.
        var prevChild: View? = null

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // GONE children are neither cleared nor used as anchors, so they keep what the clone
            // gave them. With children 0 (GONE), 1 and 2, child 1 hangs from the parent's top and
            // child 2 from child 1's bottom.
            if (child.visibility != GONE) {
                val childId = child.id

                set.clear(childId)
                set.constrainWidth(childId, ConstraintSet.MATCH_CONSTRAINT)
                set.constrainHeight(childId, ConstraintSet.WRAP_CONTENT)
                set.connect(childId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                set.connect(childId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

                if (prevChild != null) {
                    set.connect(
                        childId,
                        ConstraintSet.TOP,
                        prevChild.id,
                        ConstraintSet.BOTTOM
                    )
                } else {
                    set.connect(
                        childId,
                        ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.TOP
                    )
                }

                prevChild = child
            }
        }

        // A single applyTo after the loop updates every child together.
        set.applyTo(this)
    }

    private fun assignMissingIds() {
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            // Children that already have an id keep it; generated ids do not collide with
            // build-time resource ids.
            if (view.id == View.NO_ID) view.id = View.generateViewId()
        }
    }

    private fun findPreviousVisibleChild(currentView: View): View? {
        // For a view that is not a child, the index is -1, so the loop range is empty and null is
        // returned, which places the view at the parent's top.
        val childIndex = indexOfChild(currentView)

        for (i in childIndex - 1 downTo 0) {
            val view = getChildAt(i)
            if (view.visibility != GONE) {
                return view
            }
        }

        return null
    }
}
