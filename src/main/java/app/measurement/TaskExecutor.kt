package app.measurement

import android.os.Handler
import android.os.Looper
import com.google.android.gms.internal.base.zau
import com.google.android.gms.internal.common.zzi
import concurrent.BackgroundExecutors
import tasks.RunnableWrapper
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

class TaskExecutor(val target: Any, val kind: Int) : Executor {
    /**
     * Kind 5 is served by the else branch of execute.
     */
    constructor(looper: Looper) : this(zzi(looper), 5)

    /**
     * Kind 4 gets a per-thread depth counter; every other kind gets a main-looper Handler.
     */
    constructor(kind: Int) : this(
        when (kind) {
            4 -> ThreadLocal<Int>()
            else -> Handler(Looper.getMainLooper())
        },
        kind,
    )

    override fun execute(command: Runnable) {
        when (kind) {
            0 -> (target as MeasurementComponent).scheduler().runTask(command)
            4 -> {
                // Depth is counted per thread: nested execute calls run inline up to 15 levels,
                // and the 16th is handed to the background executor.
                val currentDepth = target as ThreadLocal<Int>

                val depth = currentDepth.get()
                val newDepth = (depth ?: 0) + 1

                currentDepth.set(newDepth)
                try {
                    // Run inline until the nesting gets too deep, then hand off.
                    if (newDepth <= 15) {
                        command.run()
                    } else {
                        BackgroundExecutors.shared.executor.execute(command)
                    }
                } finally {
                    // Runs even if the command throws, so a failing task never leaves the depth
                    // raised.
                    decrementDepth()
                }
            }

            3 -> (target as Handler).post(command)
            2 -> (target as zau).post(command)
            1 -> (target as ExecutorService).execute(RunnableWrapper(command, 0))
            else -> (target as zzi).post(command)
        }
    }

    fun decrementDepth() {
        val currentDepth = target as ThreadLocal<Int>

        val depth = currentDepth.get()
        val newDepth = (depth ?: 0) - 1

        // At zero the entry is removed, so idle threads hold no ThreadLocal value.
        if (newDepth == 0) {
            currentDepth.remove()
        } else {
            currentDepth.set(newDepth)
        }
    }
}
