/*
 * Receives E2EE call events as a process-wide singleton and passes each one on to every registered
 * IE2EECallListener. Each public entry point wraps a private Impl method, which logs, updates
 * CmmSIPCallManager where needed, and then calls the listeners in turn. Any throwable is handed to
 * the thread's default uncaught-exception handler instead of being thrown back to the caller.
 * nativeInit creates the native counterpart, and nativeUninit releases it and zeroes
 * mNativeHandler.
 */
package us.zoom.zphone.zpbx.server

import androidx.annotation.Keep
import com.belrozo.videobox.ptapp.PhoneProtos
import java.io.IOException
import us.zoom.proguard.E2EECallResult
import us.zoom.proguard.EventListener2
import us.zoom.proguard.Logger2
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.ISIPBaseListenerUI

@Keep
class IE2EECallListenerUI : ISIPBaseListenerUI() {
    
    interface IE2EECallListener : EventListener2 {
        fun onE2EECallStartedResult(callId: String?, result: E2EECallResult?)

        fun onE2EECallRequest(callId: String?)

        fun onAutoE2EEStart(callId: String?)
    }

    /**
     * No-op defaults, so a subscriber overrides only the callbacks it needs.
     */
    open class IE2EECallListenerAdapter : IE2EECallListener {

        override fun onE2EECallStartedResult(callId: String?, result: E2EECallResult?) {}

        override fun onE2EECallRequest(callId: String?) {}

        override fun onAutoE2EEStart(callId: String?) {}
    }

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    /**
     * The native object is released only while initialized() holds. mNativeHandler is then set to
     * 0, so this object no longer passes the old handle anywhere.
     */
    override fun nativeUninit() {
        if(initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0L
        }
    }

    /**
     * If no default handler is installed, the throwable is silently dropped. In either case,
     * listeners after the failing one are not called.
     */
    fun OnE2EECallStartedResult(callId: String, data: ByteArray) {
        try {
            OnE2EECallStartedResultImpl(callId, data)
        }catch (e:Throwable) {
            val h = Thread.getDefaultUncaughtExceptionHandler()
            if (h != null) {
                h.uncaughtException(Thread.currentThread(), e)
            }
        }

    }

    fun OnReceiveE2EECallRequest(callId: String) {
        try {
            OnReceiveE2EECallRequestImpl(callId)
        }catch (e:Throwable) {
            val h = Thread.getDefaultUncaughtExceptionHandler()
            if (h != null) {
                h.uncaughtException(Thread.currentThread(), e)
            }
        }
    }

    fun NotifyAutoE2EEStart(callId: String) {
        try {
            NotifyAutoE2EEStartImpl(callId)
        }catch (e:Throwable) {
            val h = Thread.getDefaultUncaughtExceptionHandler()
            if (h != null) {
                h.uncaughtException(Thread.currentThread(), e)
            }
        }
    }

    /**
     * If the bytes do not parse as a CmmSIPCallE2EEResultProto, the failure is logged and the
     * event is dropped. No call state is cleared and no listener is notified.
     */
    private fun OnE2EECallStartedResultImpl(callId: String, data: ByteArray) {
        Logger2.e(TAG, "OnE2EECallStartedResultImpl begin, ")
        var info: PhoneProtos.CmmSIPCallE2EEResultProto? = null
        try {
            info = PhoneProtos.CmmSIPCallE2EEResultProto.parseFrom(data)
        } catch (e: IOException) {
            Logger2.e(TAG, "OnE2EECallStartedResultImpl parse data failed!")
        }
        if (info == null) return
        val result = E2EECallResult(info)
        // The manager clears the call state before any listener runs, so a listener that queries
        // the manager already sees this result applied.
        CmmSIPCallManager.getInstance().clearCallState(callId, result)
        val list = mListenerList.getAll()
        for (obj in list) {
            // Every registered listener must implement IE2EECallListener. Otherwise this cast
            // throws, the loop stops, and the public wrapper passes the error to the
            // uncaught-exception handler.
            val listener = obj as IE2EECallListener
            listener.onE2EECallStartedResult(callId, result)
        }
        Logger2.e(TAG, "OnE2EECallStartedResultImpl end")
    }

    private fun OnReceiveE2EECallRequestImpl(callId: String) {
        Logger2.e(TAG, "OnReceiveE2EECallRequestImpl begin, %s", callId)
        val list = mListenerList.getAll()
        for (obj in list) {
            val listener = obj as IE2EECallListener
            listener.onE2EECallRequest(callId)
        }
        Logger2.e(TAG, "OnReceiveE2EECallRequestImpl end")
    }

    private fun NotifyAutoE2EEStartImpl(callId: String) {
        Logger2.e(TAG, "NotifyAutoE2EEStartImpl begin, %s", callId)
        // The call id is recorded as pending in the manager before any listener receives
        // onAutoE2EEStart.
        CmmSIPCallManager.getInstance().addPendingCallId(callId)
        val list = mListenerList.getAll()
        for (obj in list) {
            val listener = obj as IE2EECallListener
            listener.onAutoE2EEStart(callId)
        }
        Logger2.e(TAG, "NotifyAutoE2EEStartImpl end")
    }

    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(nativeHandler: Long)

    companion object {
        const val TAG = "IE2EECallListenerUI"

        @JvmStatic
        val instance: IE2EECallListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { IE2EECallListenerUI() }

    }
}
