package us.zoom.proguard

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener

/** Adds a page's messenger callback to the team chat messenger for as long as the page lives. */
object ReceiverRegistry {
    fun register(owner: LifecycleOwner, callback: IZoomMessengerUIListener) {
        val listeners = ZoomMessengerHolder.getInstance().messengerUIListenerMgr
        listeners.addListener(callback)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                listeners.removeListener(callback)
            }
        })
    }
}
