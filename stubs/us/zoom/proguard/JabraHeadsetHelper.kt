// Stand-in for the headset device SDK (a Jabra push-to-talk headset and its vendor library): no such device
// or library is here, so no headset ever connects and no button event is raised. Only the members the
// push-to-talk manager calls; the push-to-talk logic itself is the project's own.
package us.zoom.proguard

import java.util.concurrent.CopyOnWriteArrayList

object JabraHeadsetHelper {

    /** Events of the headset: its buttons and the state of its connection. */
    open class Listener {
        open fun onButtonDown(buttonId: Int) {}
        open fun onButtonUp(buttonId: Int) {}
        open fun onConnect() {}
        open fun onConnectFailure(code: Int) {}
        open fun onConnectProgress(code: Int) {}
        open fun onDisconnect() {}
        open fun onModeUpdate() {}
        open fun onModeUpdateFailure(reasonCode: Int) {}
    }

    private val listeners = CopyOnWriteArrayList<Listener>()

    @JvmStatic
    fun addListener(listener: Listener) {
        listeners.addIfAbsent(listener)
    }

    @JvmStatic
    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }
}
