/*
 * Runs a task passed to execute inside a coroutine on a main-thread scope, either staying on Main
 * or moving to Dispatchers.Default, and then reports the task id to taskListener. doJobInBg runs
 * the lambda and clears running. The listener is called after withContext returns, so it runs on
 * Main. cancel cancels the stored job and clears the state. If the task throws,
 * CoroutineErrorHandler logs the exception and reports it wrapped in a RuntimeException, and the
 * listener is not called.
 */
package us.zoom.zphone.zpbx.ptt

import android.os.Handler
import android.os.Looper

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.*

import us.zoom.proguard.ErrorReporter
import us.zoom.proguard.Logger2

open class PbxAsyncTaskHelper {
    companion object {
        const val TAG = "PbxAsyncTaskHelper"
    }

    interface TaskCallback {
        fun onTaskCompleted(taskId: Int)
    }

    var taskListener: TaskCallback? = null
    private var job: Job? = null
    private var running: Boolean = false
    private var pendingTask: (() -> Unit)? = null

    private val coroutineErrorHandler: CoroutineExceptionHandler by lazy {
        CoroutineErrorHandler(this)
    }

    private val scope: CoroutineScope by lazy {
        CoroutineScope(Dispatchers.Main + coroutineErrorHandler)
    }

    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    fun execute(isInMainThread: Boolean = true, taskId: Int, task: () -> Unit) {
        running = true
        pendingTask = task
        // Each call overwrites job, so cancel only reaches the most recent launch.
        job = scope.launch {
            Logger2.info(TAG, "execute, thread name：${Thread.currentThread().name}")
            doJobInBg(isInMainThread, task)
            taskListener?.onTaskCompleted(taskId)
        }
    }

    fun cancel() {
        Logger2.info(TAG, "[cancel]")
        running = false
        // A lambda already running on Default is not interrupted; the cancelled job throws
        // CancellationException when withContext returns, so onTaskCompleted is skipped.
        job?.cancel()
        job = null
        pendingTask = null
    }

    private suspend fun doJobInBg(isInMainThread: Boolean, task: () -> Unit) {
        withContext(if (isInMainThread) Dispatchers.Main else Dispatchers.Default) {
            Logger2.info(TAG, "doJobInBg, thread name：${Thread.currentThread().name}")
            task.invoke()
            running = false
        }
    }

    class CoroutineErrorHandler(private val helper: PbxAsyncTaskHelper) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable
        ) {
            val threadName = Thread.currentThread().name
            Logger2.error(TAG, "PbxAsyncTaskHelper, coroutineErrorHandler ,error:$exception, thread name：$threadName")

            ErrorReporter.report(
                RuntimeException(exception)
            )
        }
    }
}
