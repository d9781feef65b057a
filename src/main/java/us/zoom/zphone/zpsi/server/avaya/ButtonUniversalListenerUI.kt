/*
 * Fans out button events to registered listeners that implement ButtonListenerUI, through one
 * lazily created shared instance. Callers register with addListener and detach with
 * removeListener, and both ignore null. Each notify method takes a snapshot of the listeners via
 * getAll, skips any IListener that is not a ButtonListenerUI, and calls the matching callback,
 * logging begin and end around the loop. Status changes and enhanced notifications are first
 * handed to CmmAvayaServiceHelper.instance before any listener sees them.
 */
package us.zoom.zphone.zpsi.server.avaya

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.proguard.IListener
import us.zoom.proguard.ListenerList
import us.zoom.proguard.Logger2

open class ButtonUniversalListenerUI {
    companion object {
        const val TAG = "IFNUButtonUniversalListenerUI"

        /**
         * SYNCHRONIZED lazy means concurrent first calls to getInstance still build only one
         * instance.
         */
        private val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ButtonUniversalListenerUI() }

        @JvmStatic
        fun getInstance(): ButtonUniversalListenerUI = INSTANCE
    }

    val listeners: ListenerList = ListenerList()

    /**
     * Every callback has an empty default body, so an implementer overrides only the events it
     * needs.
     */
    interface ButtonListenerUI : IListener {
        fun onUpdated(buttonId: String) {}

        // callId may be null and is passed to listeners unchanged.
        fun onGroupPickupItemUpdate(callId: String?) {}

        fun onStatusUpdated(buttonId: String, prevStatus: Int, curStatus: Int) {}

        fun onSubmitActionResult(buttonId: String, errorCode: Int) {}

        fun onSubmitResult(
            buttonId: String,
            success: Boolean,
            errorCode: Int,
            extraWarnings: Map<Int, Int>
        ) {}

        fun onEnhancedNotify(buttonId: String, noti: PhoneProtos.EnhancedNotificationProto) {}
    }

    fun addListener(l: IListener?) {
        if (l == null) {
            return
        }
        listeners.add(l)
    }

    fun removeListener(l: IListener?) {
        if (l == null) {
            return
        }
        listeners.remove(l)
    }

    /**
     * Drops every registered listener, including ones added by other callers of the shared
     * instance.
     */
    fun clearListeners() {
        listeners.clear()
    }

    fun notifyUpdated(buttonId: String) {
        Logger2.info(TAG, "OnUpdated begin")
        val ls = listeners.getAll()
        ls.filterIsInstance<ButtonListenerUI>().forEach {
            it.onUpdated(buttonId)
        }
        Logger2.info(TAG, "OnUpdated end")
    }

    fun notifyGroupPickupItemUpdate(callId: String?) {
        Logger2.info(TAG, "notifyGroupPickupItemUpdate begin")
        val ls = listeners.getAll()
        ls.filterIsInstance<ButtonListenerUI>().forEach {
            it.onGroupPickupItemUpdate(callId)
        }
        Logger2.info(TAG, "notifyGroupPickupItemUpdate end")
    }

    fun notifyStatusUpdated(buttonId: String, prevStatus: Int, curStatus: Int) {
        Logger2.info(TAG, "OnStatusUpdated begin")
        // The helper runs first, so it gets the change even when no listener is registered, and
        // before any listener callback.
        CmmAvayaServiceHelper.instance.onButtonStatusChanged(buttonId, prevStatus, curStatus)

        val ls = listeners.getAll()
        ls.filterIsInstance<ButtonListenerUI>().forEach {
            it.onStatusUpdated(buttonId, prevStatus, curStatus)
        }
        Logger2.info(TAG, "OnStatusUpdated end")
    }

    fun notifySubmitActionResult(buttonId: String, errorCode: Int) {
        Logger2.info(TAG, "OnSubmitActionResult begin")
        val ls = listeners.getAll()
        ls.filterIsInstance<ButtonListenerUI>().forEach {
            it.onSubmitActionResult(buttonId, errorCode)
        }
        Logger2.info(TAG, "OnSubmitActionResult end")
    }

    fun notifySubmitResult(
        buttonId: String,
        success: Boolean,
        errorCode: Int,
        extraWarnings: Map<Int, Int>
    ) {
        Logger2.info(TAG, "OnSubmitResult begin")
        val ls = listeners.getAll()
        ls.filterIsInstance<ButtonListenerUI>().forEach {
            it.onSubmitResult(buttonId, success, errorCode, extraWarnings)
        }
        Logger2.info(TAG, "OnSubmitResult end")
    }

    fun notifyEnhancedNotify(buttonId: String, noti: PhoneProtos.EnhancedNotificationProto) {
        Logger2.info(TAG, "OnEnhancedNotify begin")
        // As with status updates, the helper receives the notification ahead of the listeners.
        CmmAvayaServiceHelper.instance.onEnhancedNotify(buttonId, noti)
        val ls = listeners.getAll()
        ls.filterIsInstance<ButtonListenerUI>().forEach {
            it.onEnhancedNotify(buttonId, noti)
        }
        Logger2.info(TAG, "OnEnhancedNotify end")
    }
}
