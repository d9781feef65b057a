package us.zoom.proguard

import java.util.concurrent.CopyOnWriteArrayList

/** Tells the meeting UI parts that follow the screen's configuration (size, orientation, night mode) that it changed. */
object ConfigurationHelper {
    private val listeners = CopyOnWriteArrayList<Runnable>()

    fun addListener(listener: Runnable) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: Runnable) {
        listeners.remove(listener)
    }

    fun onConfigurationChanged() {
        listeners.forEach { it.run() }
    }
}
