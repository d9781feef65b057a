/*
 * Batches tasks of type T so that action receives them in groups instead of once per task.
 * Submitted tasks collect in a set, and the first submission starts one coroutine in the given
 * lifecycle scope. That coroutine waits delayMillis, passes a snapshot of the set to action and
 * empties it; later submissions during the wait join that batch. pause and resume gate the flush,
 * and a delay of zero or less bypasses batching.
 */
package us.zoom.zimmsg.comm

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class IMTaskCache<T>(private val delayMillis: Long, private val action: (Collection<T>) -> Unit) {
    
    /**
     * Because this is a set, a task submitted twice within one delay reaches action once.
     */
    private val pendingTasks = mutableSetOf<T>()
    private var scheduled = false
    private var suspended = false
    
    /**
     * If tasks are handled immediately, no caching is required
     */
    fun emitTask(task: T) {
        action(setOf(task))
    }
    
    /**
     * Clear all tasks
     */
    fun clear() {
        scheduled = false
        suspended = false
        pendingTasks.clear()
    }
    
    /**
     * Tasks need to be cached
     */
    fun submitTask(lifecycleScope: LifecycleCoroutineScope, task: T) {
        if (delayMillis <= 0) {
            action(setOf(task))
            return
        }
        pendingTasks += task
        scheduleTaskInScope(lifecycleScope)
    }
    
    /**
     * Flush the pending tasks once after the delay, unless paused meanwhile
     */
    private fun scheduleTaskInScope(lifecycleScope: LifecycleCoroutineScope) {
        if (scheduled) {
            return
        }
        scheduled = true
        lifecycleScope.launch {
            try {
                delay(delayMillis)
                // A paused cache keeps its tasks here; resume starts a fresh delay to flush them,
                // or drops them when discard is true.
                if (suspended) {
                    return@launch
                }
                if (pendingTasks.isNotEmpty()) {
                    action(pendingTasks.toSet())
                }
                pendingTasks.clear()
            } finally {
                // This runs even when the scope is cancelled mid-delay, so the next submission can
                // schedule again; tasks left pending then wait for that submission or for resume.
                scheduled = false
            }
        }
    }
    
    /**
     * Tasks need to be cached
     */
    fun submitTasks(lifecycleScope: LifecycleCoroutineScope, tasks: List<T>) {
        val tasksSet = tasks.toMutableList()
        if (delayMillis <= 0) {
            action(tasksSet)
            return
        }
        pendingTasks.addAll(tasksSet)
        scheduleTaskInScope(lifecycleScope)
    }
    
    /**
     * Pause execution
     */
    fun pause() {
        suspended = true
    }
    
    /**
     * Resume execution
     */
    fun resume(lifecycleScope: LifecycleCoroutineScope, discard: Boolean) {
        suspended = false
        if (discard) {
            pendingTasks.clear()
            return
        }
        scheduleTaskInScope(lifecycleScope)
    }
}
