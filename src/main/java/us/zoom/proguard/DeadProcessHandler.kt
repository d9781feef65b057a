package us.zoom.proguard

import java.util.concurrent.CopyOnWriteArrayList

/** Tells the parts of this process that keep per-process state that a peer process died. */
object DeadProcessHandler {
    private const val TAG = "DeadProcessHandler"
    private val listeners = CopyOnWriteArrayList<(String) -> Unit>()

    @JvmStatic
    fun addListener(listener: (String) -> Unit) {
        listeners.addIfAbsent(listener)
    }

    @JvmStatic
    fun removeListener(listener: (String) -> Unit) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun onProcessDead(process: String) {
        Logger2.warn(TAG, "process dead: %s", process)
        for (listener in listeners) {
            listener(process)
        }
    }
}
