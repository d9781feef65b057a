package us.zoom.proguard

import us.zoom.uicommon.activity.ZMActivity

/**
 * Runs [PendingActivityTask]s on a screen of the app: at once on the front ZMActivity while it is
 * active, otherwise when the next ZMActivity comes to the front, in the order they were added.
 */
class TaskQueue private constructor() : ZMActivity.GlobalActivityListener {

    companion object {
        private val queue: TaskQueue by lazy { TaskQueue() }

        @JvmStatic
        fun getInstance(): TaskQueue = queue
    }

    private val pending = ArrayList<PendingActivityTask>()

    init {
        ZMActivity.addGlobalActivityListener(this)
    }

    fun addTask(task: PendingActivityTask) {
        val front = ZMActivity.getFrontActivity()
        if (front != null && front.isActive) {
            task.run(front)
            return
        }
        synchronized(pending) {
            if (task.name != null) {
                pending.removeAll { it.name == task.name }
            }
            pending.add(task)
        }
    }

    override fun onActivityMoveToFront(activity: ZMActivity?) {
        if (activity == null) return
        val tasks = synchronized(pending) {
            val waiting = ArrayList(pending)
            pending.clear()
            waiting
        }
        for (task in tasks) {
            task.run(activity)
        }
    }

    override fun onUIMoveToBackground() {
    }
}
