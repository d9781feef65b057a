/*
 * Singleton that receives voicemail events and fans them out to registered listeners. Events
 * arrive through onVoicemailAdd and onVoicemailEnableChanged, which wrap the dispatch loop so that
 * any exception goes to the default uncaught handler instead of back to the caller. Its native
 * handle is read by PBXChatVMIntegration when attaching or removing the sink. unInitialize
 * releases the native object and drops every listener.
 */
package us.zoom.zphone.zpbx.voicemail.external.chat.integration

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.proguard.BaseZoomUiCallback
import us.zoom.proguard.EventListener2
import us.zoom.proguard.ListenerList
import us.zoom.proguard.Logger2

@Keep
@StabilityInferred(parameters = 0)
object PbxChatVMIntegrationUICallback : BaseZoomUiCallback() {
    private const val TAG = "PbxChatVMIntegrationUICallback"
    /**
     * Exposed read-only through nativeHandle; PBXChatVMIntegration skips sink wiring while this is
     * 0.
     */
    private var mNativeHandle: Long = 0
    val nativeHandle: Long
        get() = mNativeHandle

    private var mListeners = ListenerList()

    override fun getTag(): String {
        return TAG
    }

    private external fun nativeInit(): Long
    private external fun nativeRelease(ptr: Long)

    override fun initialize() {
        if (isInitialized) {
            return
        }
    }

    fun addListener(listener: PbxChatVMIntegrationUIListener) {
        mListeners.add(listener)
    }

    fun onVoicemailAdd(callId: String, refreshAll: Boolean) {
        try {
            onVoicemailAddImpl(callId, refreshAll)
        } catch (e: Exception) {
            // The exception is passed to the default handler if one is set, otherwise it is
            // dropped; either way this call returns normally.
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun onVoicemailEnableChanged(isEnable: Boolean) {
        try {
            onVoicemailEnableChangedImpl(isEnable)
        } catch (e: Exception) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun removeListener(listener: PbxChatVMIntegrationUIListener) {
        mListeners.remove(listener)
    }

    override fun unInitialize() {
        // Release runs only while initialized with a nonzero handle; the listener list is cleared
        // at the same time, so registered event houses stop receiving events.
        if (isInitialized && mNativeHandle != 0L) {
            nativeRelease(mNativeHandle)
            mListeners.clear()
            super.unInitialize()
        }
    }

    private fun onVoicemailAddImpl(callId: String, refreshAll: Boolean) {
        Logger2.info(TAG, "[onVoicemailAddImpl] starts.")
        val listeners = mListeners.getAll()
        // Each entry is cast to the listener interface; a listener of another EventListener2 type
        // would throw ClassCastException, which the public wrapper catches, skipping the remaining
        // listeners for that event.
        for (listener in listeners) {
            (listener as PbxChatVMIntegrationUIListener).onVoicemailAdd(callId, refreshAll)
        }
        Logger2.info(TAG, "[onVoicemailAddImpl] ends.")
    }

    private fun onVoicemailEnableChangedImpl(isEnable: Boolean) {
        Logger2.info(TAG, "[onVoicemailEnableChangedImpl] starts.")
        val listeners = mListeners.getAll()
        for (listener in listeners) {
            (listener as PbxChatVMIntegrationUIListener).onVoicemailEnableChanged(isEnable)
        }
        Logger2.info(TAG, "[onVoicemailEnableChangedImpl] ends.")
    }

    /**
     * Implemented by PBXChatVMIntegrationEventHouse and by any UI listener it forwards to.
     */
    interface PbxChatVMIntegrationUIListener : EventListener2 {
        fun onVoicemailAdd(callId: String, refreshAll: Boolean)
        fun onVoicemailEnableChanged(isEnable: Boolean)
    }
}
