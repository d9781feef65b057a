/*
 * Wraps a ConstraintLayout so callers change margins, child placement and view weights through one
 * object, which after most of those changes re-applies the layout's constraints through a helper
 * and then notifies registered listeners. Weights live in a manager built on the same layout,
 * while margins and children go through the helper. One flag turns off automatic re-applying,
 * which lets batchUpdate group several changes into a single final apply. A second flag keeps one
 * apply from starting while another is running. Listeners sit in a copy-on-write list, so they can
 * add or remove themselves while being notified.
 */
package us.zoom.zmsg.view.mm.message.bridge

import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.concurrent.CopyOnWriteArrayList
import us.zoom.proguard.ConstraintLayoutHelper
import us.zoom.proguard.ViewWeightManager

/**
 * 装饰视图桥接器，用于协调约束布局和权重系统。
 */
class DecorationBridge(private val layout: ConstraintLayout) {

    // 权重系统的管理器
    private val weightManager = ViewWeightManager(layout)

    // 用于跟踪当前更新状态的标志
    private var updating = false

    // 通知约束变化的监听器列表
    private val listeners = CopyOnWriteArrayList<Listener>()

    /**
     * When false, the setters stop re-applying constraints and applyConstraints itself does
     * nothing; batchUpdate keeps it false for the length of its block.
     */
    private var autoUpdateEnabled = true

    /**
     * 将当前约束应用到约束布局，并通知监听器。
     */
    fun applyConstraints() {
        // Reentrancy guard: if the helper or a listener triggers another apply while one is
        // running, the inner call returns at once instead of recursing.
        if (updating || !autoUpdateEnabled) return

        updating = true
        try {
            ConstraintLayoutHelper.updateConstraints(layout)
            notifyConstraintsChanged()
        } finally {
            updating = false
        }
    }

    /**
     * 添加子视图到约束布局。
     */
    fun addChild(child: View) {
        if (updating || !autoUpdateEnabled) return

        ConstraintLayoutHelper.attachChild(layout, child)  // 添加到 ConstraintLayout
        if (autoUpdateEnabled) {
            applyConstraints()  // 如果自动更新启用，更新布局
        }
        notifyChildAdded(child)  // 通知子视图已添加
    }

    /**
     * 设置约束布局的外边距。
     */
    fun setLayoutMargins(left: Int, top: Int, right: Int, bottom: Int) {
        // Only changes margins; unlike the other setters, it neither re-applies constraints nor
        // notifies listeners.
        ConstraintLayoutHelper.setLayoutMargins(layout, left, top, right, bottom)  // 设置 ConstraintLayout 的外边距
    }

    /**
     * 设置视图的外边距。
     */
    fun setViewMargins(view: View, left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
        ConstraintLayoutHelper.setChildMargins(layout, view, left, top, right, bottom)  // 设置视图的外边距
        if (autoUpdateEnabled) applyConstraints()  // 如果自动更新启用，更新约束
    }

    /**
     * 设置视图的权重。
     */
    fun setViewWeight(view: View, weight: Float, orientation: Int = LinearLayout.VERTICAL) {
        weightManager.setWeight(view, weight, orientation)
        if (autoUpdateEnabled) applyConstraints()
    }

    /**
     * 批量更新约束布局，确保只有在所有更新完成后才会应用变化。
     */
    fun batchUpdate(operation: () -> Unit) {
        // Saving the earlier value lets batches nest. If the outer batch saves true, the inner one
        // saves false and restores false without applying, and the outer one then restores true
        // and applies once.
        val wasEnabled = autoUpdateEnabled
        autoUpdateEnabled = false  // 禁用自动更新
        try {
            operation()  // 执行批量操作
        } finally {
            autoUpdateEnabled = wasEnabled  // 恢复自动更新设置
            // This runs in finally, so constraints are still applied when the block throws, and
            // the exception then continues to the caller.
            if (autoUpdateEnabled) applyConstraints()  // 如果自动更新启用，应用约束
        }
    }

    /**
     * 插入子视图到指定位置。
     */
    fun insertChild(child: View, index: Int = -1) {
        if (updating || !autoUpdateEnabled) return

        ConstraintLayoutHelper.insertChild(layout, child, index)  // 将子视图插入到指定位置
        // The guard above has already ensured automatic updates are on, so the apply here needs no
        // further check.
        applyConstraints()  // 更新约束
        notifyChildAdded(child)  // 通知监听器
    }

    /**
     * 清空所有权重并更新约束布局。
     */
    fun clearWeights() {
        weightManager.clear()  // 清空权重管理器中的所有权重
        if (autoUpdateEnabled) applyConstraints()  // 如果自动更新启用，应用约束
    }

    /**
     * 移除视图的权重并更新约束布局。
     */
    fun removeViewWeight(view: View, orientation: Int = LinearLayout.VERTICAL) {
        weightManager.removeWeight(view, orientation)  // 移除视图的权重
        if (autoUpdateEnabled) applyConstraints()  // 如果自动更新启用，更新约束
    }

    /**
     * 添加监听器以监听约束变化。
     */
    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    /**
     * 获取视图的权重
     */
    fun getViewWeight(view: View): Float {
        return this.weightManager.getWeight(view)
    }

    /**
     * 获取指定方向的权重
     */
    fun getOrientationWeight(orientation: Int): Float {
        return this.weightManager.getOrientationWeight(orientation)
    }

    /**
     * 设置是否允许自动更新约束
     */
    fun setAutoUpdateEnabled(enabled: Boolean) {
        // Turning this back on does not apply anything by itself; changes made while it was off
        // show only after the next applyConstraints or setter call.
        autoUpdateEnabled = enabled
    }

    /**
     * 重置权重系统
     */
    fun resetWeights() {
        weightManager.reset()
        if (autoUpdateEnabled) applyConstraints()
    }

    /**
     * 移除监听器。
     */
    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    /**
     * 当约束变化时通知所有监听器。
     */
    private fun notifyConstraintsChanged() {
        // Iteration runs over a snapshot of the list, so a listener that removes itself inside its
        // callback does not disturb the loop.
        listeners.forEach { listener ->
            listener.onConstraintsChanged()
        }
    }

    /**
     * 通知监听器子视图已添加。
     */
    private fun notifyChildAdded(child: View) {
        listeners.forEach { listener ->
            listener.onChildAdded(child)
        }
    }

    /**
     * 定义接口用于监听约束变化事件。
     */
    interface Listener {
        fun onConstraintsChanged()
        fun onChildAdded(child: View)
        fun onChildRemoved(child: View)
    }
}
