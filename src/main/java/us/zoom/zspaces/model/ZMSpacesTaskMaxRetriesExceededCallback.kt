/*
 * Single-method callback interface, usable as a Kotlin lambda, that receives a task item.
 */
package us.zoom.zspaces.model

/**
 * 最大重试次数超出后的回调：任务在重试次数用完后仍未能执行时调用
 */
fun interface ZMSpacesTaskMaxRetriesExceededCallback {
    fun onMaxRetriesExceeded(taskItem: ZMSpacesTaskItem)
}
