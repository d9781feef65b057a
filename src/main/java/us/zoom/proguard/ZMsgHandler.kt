package us.zoom.proguard

import us.zoom.zspaces.model.ZMSpacesTaskItem

/** Runs the zoom-spaces tasks the native core queues (ZmSpacesTaskManager). */
object ZMsgHandler {
    /** A task's work; it gets its task (with the task's parameters). */
    fun interface ZMsgRunnable {
        fun run(task: ZMSpacesTaskItem)
    }
}
