package us.zoom.proguard

import android.content.Context

/**
 * Runs a process's start-up tasks once its start has reached [stage] (the meeting service: "mainboardInited", after
 * the lifecycle manager has initialized the mainboard), in the order they were added.
 */
class InitTaskRunner private constructor(val stage: String) {
    private val tasks = LinkedHashMap<String, Runnable>()

    fun add(name: String, task: Runnable) {
        tasks[name] = task
    }

    fun start() {
        for ((name, task) in tasks) {
            Logger2.info(TAG, "run $name at $stage")
            task.run()
        }
    }

    companion object {
        private const val TAG = "InitTaskRunner"

        fun create(context: Context, stage: String): InitTaskRunner = InitTaskRunner(stage)
    }
}
