package us.zoom.proguard

import android.os.Handler
import android.os.Looper
import us.zoom.zspaces.model.ZMSpacesTaskItem
import us.zoom.zspaces.model.ZMSpacesTaskJudgmentCallback
import us.zoom.zspaces.model.ZMSpacesTaskMaxRetriesExceededCallback
import us.zoom.zspaces.model.ZMSpacesTaskParamGroup

/**
 * The zoom-spaces UI tasks the native core asks for (e.g. showing the local assets screen): one task per id, run on
 * the main thread when its judgment says the UI is ready, else retried every RETRY_DELAY_MS until its retries run
 * out (then its max-retries callback runs). A task added again under the same id replaces the earlier one.
 */
class ZmSpacesTaskManager private constructor() {

    companion object {
        private const val TAG = "ZmSpacesTaskManager"
        const val RETRY_DELAY_MS = 500L
        private val INSTANCE = ZmSpacesTaskManager()

        @JvmStatic
        fun getInstance(): ZmSpacesTaskManager = INSTANCE
    }

    private val handler = Handler(Looper.getMainLooper())
    private val tasks = LinkedHashMap<String, ZMSpacesTaskItem>()

    fun addTask(
        task: ZMsgHandler.ZMsgRunnable,
        params: ZMSpacesTaskParamGroup,
        id: String,
        judgment: ZMSpacesTaskJudgmentCallback?,
        maxRetriesExceeded: ZMSpacesTaskMaxRetriesExceededCallback?,
    ) {
        cancelTask(id)
        tasks[id] = ZMSpacesTaskItem(task, params, id, judgment, maxRetriesExceeded).also { it.repeatDelayMs = RETRY_DELAY_MS }
    }

    /** The number of retries the task gets while its UI is not ready. */
    fun setTaskOption(id: String, maxRetries: Int) {
        tasks[id]?.maxRetries = maxRetries
    }

    fun cancelTask(id: String) {
        val task = tasks.remove(id) ?: return
        task.state = ZMSpacesTaskItem.TaskState.CANCELLED
        handler.removeCallbacksAndMessages(task)
    }

    fun hasTask(id: String): Boolean = tasks.containsKey(id)

    /** Runs (or schedules a retry of) every pending task. */
    fun runTasks() {
        for (task in tasks.values.toList()) {
            if (task.state == ZMSpacesTaskItem.TaskState.PENDING) {
                runTask(task)
            }
        }
    }

    private fun runTask(task: ZMSpacesTaskItem) {
        if (tasks[task.tag] !== task) {
            return
        }
        if (task.shouldExecute()) {
            task.state = ZMSpacesTaskItem.TaskState.RUNNING
            tasks.remove(task.tag)
            when (val work = task.task) {
                is ZMsgHandler.ZMsgRunnable -> work.run(task)
                is Runnable -> work.run()
            }
            task.state = ZMSpacesTaskItem.TaskState.COMPLETED
            return
        }
        if (task.canRetry()) {
            task.incrementRetries()
            task.state = ZMSpacesTaskItem.TaskState.PAUSED
            handler.postAtTime({
                task.state = ZMSpacesTaskItem.TaskState.PENDING
                runTask(task)
            }, task, android.os.SystemClock.uptimeMillis() + task.repeatDelayMs)
            return
        }
        Logger2.warn(TAG, "task ${task.tag} not run, retries exceeded")
        tasks.remove(task.tag)
        task.state = ZMSpacesTaskItem.TaskState.CANCELLED
        task.maxRetriesExceededCallback?.onMaxRetriesExceeded(task)
    }
}
