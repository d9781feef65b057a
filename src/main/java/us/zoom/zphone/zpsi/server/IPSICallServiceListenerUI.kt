/*
 * Receives callbacks from the native call service and fans them out to registered Kotlin
 * listeners. A single process-wide instance is built lazily, choosing a subclass from a separate
 * factory when CmmSIPCallManager's flag asks for it. nativeInit makes sure the shared
 * ICallServiceListenerUI base listener is initialized first and then passes its native handle on,
 * so the base must exist before this listener can. Each public On... callback wraps a private Impl
 * in a catch-all that routes any Throwable to the default uncaught handler. Each Impl logs,
 * updates shared helpers where needed, and then calls every registered listener that implements
 * IPSICallServiceListener.
 */
package us.zoom.zphone.zpsi.server

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.EventListener2
import us.zoom.proguard.Logger2
import us.zoom.proguard.PushTokenKeyStore
import us.zoom.zphone.server.CallStateManager
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.ICallServiceListenerUI
import us.zoom.zphone.server.ISIPBaseListenerUI
import us.zoom.zphone.zpsi.CmmPSIServiceHelper
import us.zoom.zphone.zpsi.server.avaya.IAvayaCallServiceListenerUI

@Keep
@StabilityInferred(parameters = 0)
open class IPSICallServiceListenerUI : ISIPBaseListenerUI() {

    /**
     * Every method here has an empty default body, so a listener overrides only the events it
     * cares about. Entries in mListenerList that do not implement this interface are skipped by
     * every dispatch loop.
     */
    interface IPSICallServiceListener : EventListener2 {
        fun onWMIMessageCountChanged(oldMsgCount: Int, newMsgCount: Int, haveNewMsg: Boolean) { }
        fun onAudioSessionStatus(isOn: Boolean) { }
        fun onAcceptPushCallResult(success: Boolean, gsid: String, peerName: String, peerNumber: String) { }
        fun onPushCallResult(result: PhoneProtos.PSIPushCallResult) {}
        fun onSipInfoUpdated() {}
        fun onAskToEnableSipAudio(isEnable: Boolean) {}
        fun onPushPickupReady(gsid: String, result: Boolean) {}
        fun onDeactivePushTokenResult(sipRespCode: Int) {}
        fun onUpdateVMNumber(vmNumber: String) {}
        fun onSetupPushTokenKeySchema(key: String, schema: String) {}
        fun onWMIActive(activeOrNot: Boolean) {}
    }

    companion object {
        const val TAG = "IPSICallServiceListenerUI"

        @JvmStatic
        val instance: IPSICallServiceListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            if(CmmSIPCallManager.getInstance().isAvayaSipEnabled) {
                IAvayaCallServiceListenerUI.createInstance()
            } else {
                IPSICallServiceListenerUI()
            }
        }
    }

    /**
     * Returns 0 and skips native setup when the base listener's init returns 0. If the base is
     * already initialized, its existing handle is reused without calling init again.
     */
    open override fun nativeInit(): Long {
        val listenerUI = ICallServiceListenerUI.instance
        if(!listenerUI.initialized()) {
            if(listenerUI.init() == 0L) {
                return 0
            }
        }
        return nativeInitImpl(listenerUI.mNativeHandler)
    }

    /**
     * Native release happens only when initialized() holds, and the stored handle is cleared
     * afterwards so it is not reused.
     */
    override fun nativeUninit() {
        if(initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }

    /* native APIs **********************************************************************************************/
    /**
     * Initializes native service and returns the mNativeHandle
     */
    private external fun nativeInitImpl(baseListener: Long): Long

    private external fun nativeUninitImpl(nativeHandle: Long)

    /**
     * Unlike the On... callbacks, this method has no catch-all, so an exception thrown by a
     * listener propagates to whoever called notifySipInfoUpdated.
     */
    fun notifySipInfoUpdated() {
        Logger2.info(TAG, "notifySipInfoUpdated")
        val listeners = mListenerList.getAll()
        for (listener in listeners) {
            if (listener is IPSICallServiceListener) {
                listener.onSipInfoUpdated()
            }
        }
    }

    /* IPSICallServiceListener **********************************************************************************************/

    fun OnWMIMessageCountChanged(oldMsgCount: Int, newMsgCount: Int, haveNewMsg: Boolean) {
        // Catching Throwable keeps a listener failure from unwinding further. The error goes to
        // the default uncaught handler if one is set and is dropped silently if none is. Every
        // On... method below follows this pattern.
        try {
            OnWMIMessageCountChangedImpl(oldMsgCount, newMsgCount, haveNewMsg)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }
    private fun OnWMIMessageCountChangedImpl(oldMsgCount: Int, newMsgCount: Int, haveNewMsg: Boolean) {
        Logger2.info(TAG, "OnWMIMessageCountChangedImpl begin,%d, %d, %b", oldMsgCount, newMsgCount, haveNewMsg)
        // The helper is updated before any listener runs, so a listener that reads
        // CmmPSIServiceHelper during the callback already sees the new counts.
        CmmPSIServiceHelper.instance.onWMIMessageCountChanged(oldMsgCount, newMsgCount, haveNewMsg)
        val listeners = mListenerList.getAll()
        for (listener in listeners) {
            (listener as? IPSICallServiceListener)?.onWMIMessageCountChanged(oldMsgCount, newMsgCount, haveNewMsg)
        }
        Logger2.info(TAG, "OnWMIMessageCountChangedImpl end")
    }

    fun OnMeetingAudioSessionStatus(isOn: Boolean) {
        try {
            OnMeetingAudioSessionStatusImpl(isOn)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }
    private fun OnMeetingAudioSessionStatusImpl(isOn: Boolean) {
        Logger2.info(TAG, "OnMeetingAudioSessionStatusImpl begin,%b", isOn)
        // CallStateManager is informed before listeners, so its state is current when they run.
        CallStateManager.getInstance().onMeetingAudioSessionStatus(isOn)
        val listeners = mListenerList.getAll()
        for (listener in listeners) {
            (listener as? IPSICallServiceListener)?.onAudioSessionStatus(isOn)
        }
        Logger2.info(TAG, "OnMeetingAudioSessionStatusImpl end")
    }

    fun OnAcceptPushCallResult(success: Boolean, gsid: String, peerName: String, peerNumber: String) {
        try {
            OnAcceptPushCallResultImpl(success, gsid, peerName, peerNumber)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }
    private fun OnAcceptPushCallResultImpl(
        success: Boolean,
        gsid: String,
        peerName: String,
        peerNumber: String
    ) {
        Logger2.info(TAG, "OnAcceptPushCallResultImpl begin, %b, %s, %s, %s", success, gsid, peerName, peerNumber)
        val listeners = mListenerList.getAll()
        for (listener in listeners) {
            if(listener is IPSICallServiceListener) {
                listener.onAcceptPushCallResult(success, gsid, peerName, peerNumber)
            }
        }
        Logger2.info(TAG, "OnAcceptPushCallResultImpl end")
    }

    fun OnPushCallResult(result: ByteArray?) {
        try {
            OnPushCallResultImpl(result)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }
    private fun OnPushCallResultImpl(result: ByteArray?) {
        Logger2.info(TAG, "OnPushCallResultImpl begin")
        var pushCallResult: PhoneProtos.PSIPushCallResult? = null
        // Null, empty or unparseable bytes all leave pushCallResult null. Only a parse error is
        // logged.
        if((result != null) && result.isNotEmpty()) {
            try {
                pushCallResult = PhoneProtos.PSIPushCallResult.parseFrom(result)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(TAG, e, "[OnPushCallResultImpl]exception")
            }
        }
        // Returns early when nothing was parsed. Listeners therefore never receive a null result,
        // and the end log line is skipped.
        pushCallResult?: return

        val listeners = mListenerList.getAll()
        for (listener in listeners) {
            if(listener is IPSICallServiceListener) {
                listener.onPushCallResult(pushCallResult)
            }
        }
        Logger2.info(TAG, "OnPushCallResultImpl end")
    }

    fun OnMeetingAskToEnableSipAudio(turnOn: Boolean) {
        try {
            OnMeetingAskToEnableSipAudioImpl(turnOn)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }
    private fun OnMeetingAskToEnableSipAudioImpl(turnOn: Boolean) {
        Logger2.info(TAG, "OnMeetingAskToEnableSipAudioImpl begin,%b", turnOn)
        val listeners = mListenerList.getAll()
        for (listener in listeners) {
            (listener as? IPSICallServiceListener)?.onAskToEnableSipAudio(turnOn)
        }
        Logger2.info(TAG, "OnMeetingAskToEnableSipAudioImpl end")
    }

    fun OnPushPickupReady(gsid: String, result: Boolean) {
        try {
            OnPushPickupReadyImpl(gsid, result)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }
    private fun OnPushPickupReadyImpl(gsid: String, result: Boolean) {
        Logger2.info(TAG, "OnPushPickupReadyImpl begin,%s, %b", gsid, result)
        val listeners = mListenerList.getAll()
        for (listener in listeners) {
            if(listener is IPSICallServiceListener) {
                listener.onPushPickupReady(gsid, result)
            }
        }
        Logger2.info(TAG, "OnPushPickupReadyImpl end")
    }

    fun OnDeactivePushTokenResult(sipRespCode: Int) {
        try {
            OnDeactivePushTokenResultImpl(sipRespCode)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }
    /**
     * sipRespCode goes to listeners unchanged and is not included in the log line.
     */
    private fun OnDeactivePushTokenResultImpl(sipRespCode: Int) {
        Logger2.info(TAG, "OnDeactivePushTokenResultImpl begin")
        val listeners = mListenerList.getAll()
        for (listener in listeners) {
            if(listener is IPSICallServiceListener) {
                listener.onDeactivePushTokenResult(sipRespCode)
            }
        }
        Logger2.info(TAG, "OnDeactivePushTokenResultImpl end")
    }

    fun OnUpdateVMNumber(vmNumber: String) {
        try {
            OnUpdateVMNumberImpl(vmNumber)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }
    private fun OnUpdateVMNumberImpl(vmNumber: String) {
        Logger2.info(TAG, "OnUpdateVMNumberImpl begin,%s", vmNumber)
        val listeners = mListenerList.getAll()
        for (listener in listeners) {
            if(listener is IPSICallServiceListener) {
                listener.onUpdateVMNumber(vmNumber)
            }
        }
        Logger2.info(TAG, "OnUpdateVMNumberImpl end")
    }

    fun OnSetupPushTokenKeySchema(key: String, schema: String) {
        try {
            OnSetupPushTokenKeySchemaImpl(key, schema)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }
    private fun OnSetupPushTokenKeySchemaImpl(key: String, schema: String) {
        // the key itself is not logged
        Logger2.info(TAG, "OnSetupPushTokenKeySchemaImpl begin,%s", schema)
        // The key and schema are stored before listeners run, so a listener reading
        // PushTokenKeyStore finds the new values. Listeners still receive the raw key as an
        // argument.
        PushTokenKeyStore.save(key, schema)
        val listeners = mListenerList.getAll()
        for (listener in listeners) {
            if(listener is IPSICallServiceListener) {
                listener.onSetupPushTokenKeySchema(key, schema)
            }
        }
        Logger2.info(TAG, "OnSetupPushTokenKeySchemaImpl end")
    }

    fun OnWMIActive(activeOrNot: Boolean) {
        try {
            OnWMIActiveImpl(activeOrNot)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }
    private fun OnWMIActiveImpl(activeOrNot: Boolean) {
        Logger2.info(TAG, "OnWMIActiveImpl begin,%b", activeOrNot)
        // The reset goes straight to CmmPSIServiceHelper, not through OnWMIMessageCountChanged.
        // Listeners therefore get only onWMIActive(false) and no onWMIMessageCountChanged(0, 0,
        // false).
        if(!activeOrNot) {
            // reset the message count when WMI becomes inactive
            CmmPSIServiceHelper.instance.onWMIMessageCountChanged(0, 0, false)
        }
        val listeners = mListenerList.getAll()
        for (listener in listeners) {
            // The safe cast with continue skips listeners that do not implement the interface, the
            // same filtering the is checks do in the other loops.
            with(listener as? IPSICallServiceListener ?: continue) {
                onWMIActive(activeOrNot)
            }
        }
        Logger2.info(TAG, "OnWMIActiveImpl end")
    }
}
