/*
 * Tracks native (cellular) calls through one shared instance. The first addListener registers a
 * telephony watcher. Each call-state change then reaches onCallStateChanged, which updates
 * inNativeCall and notifies every listener only on an idle/non-idle transition. isInNativeCall
 * combines that flag with the current audio mode.
 */
package us.zoom.zphone.server

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import us.zoom.libtools.ZmBaseApplication
import us.zoom.proguard.EventListener2
import us.zoom.proguard.ListenerList
import us.zoom.proguard.Logger2

/**
 * Watches the device's own (cellular) calls, so phone features that share the microphone (push to
 * talk) step aside while one runs. The telephony call state is watched from the first listener on;
 * without the phone-state permission only the audio mode tells a native call.
 */
class CallStateMonitor private constructor() {

    interface Listener : EventListener2 {
        fun onNativeCallStarted()

        fun onNativeCallEnded()
    }

    companion object {
        private const val TAG = "CallStateMonitor"
        /**
         * Lazy with SYNCHRONIZED mode, so the single instance is created once on the first
         * getInstance, even when several threads call it together.
         */
        private val monitor: CallStateMonitor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CallStateMonitor() }

        @JvmStatic
        fun getInstance(): CallStateMonitor = monitor
    }

    private val listeners = ListenerList()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Volatile, so a value written by the telephony callback is seen by isInNativeCall callers on
     * other threads.
     */
    @Volatile
    private var inNativeCall = false
    /**
     * Holds the registered callback or listener; non-null means registration succeeded. After a
     * SecurityException or a missing telephony service it stays null, so a later addListener tries
     * again.
     */
    private var watcher: Any? = null

    fun addListener(listener: Listener) {
        listeners.add(listener)
        startWatching()
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    /** A cellular call is ringing, dialing or connected. */
    fun isInNativeCall(): Boolean {
        val audio = ZmBaseApplication.getAppContext()?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        // MODE_IN_CALL counts as a native call even when the flag is false, for example when no
        // call state could be registered.
        return inNativeCall || audio?.mode == AudioManager.MODE_IN_CALL
    }

    private fun onCallStateChanged(state: Int) {
        val inCall = state != TelephonyManager.CALL_STATE_IDLE
        // Only transitions notify: RINGING then OFFHOOK both map to true, so the second state
        // fires nothing.
        if (inCall == inNativeCall) {
            return
        }
        inNativeCall = inCall
        Logger2.info(TAG, "native call %s", if (inCall) "started" else "ended")
        // Each entry is a Listener, because addListener accepts only that type.
        for (l in listeners.all) {
            if (inCall) (l as Listener).onNativeCallStarted() else (l as Listener).onNativeCallEnded()
        }
    }

    @Suppress("DEPRECATION")
    private fun startWatching() {
        if (watcher != null) {
            return
        }
        val telephony = ZmBaseApplication.getAppContext()?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            ?: return
        try {
            watcher = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val callback = object : TelephonyCallback(), TelephonyCallback.CallStateListener {
                    override fun onCallStateChanged(state: Int) = this@CallStateMonitor.onCallStateChanged(state)
                }
                // The executor posts each callback onto the main looper, so the state update and
                // listener calls run on the main thread.
                telephony.registerTelephonyCallback({ mainHandler.post(it) }, callback)
                callback
            } else {
                val listener = object : PhoneStateListener() {
                    @Deprecated("Deprecated in Java")
                    override fun onCallStateChanged(state: Int, phoneNumber: String?) =
                        this@CallStateMonitor.onCallStateChanged(state)
                }
                telephony.listen(listener, PhoneStateListener.LISTEN_CALL_STATE)
                listener
            }
        } catch (e: SecurityException) {
            // No phone-state permission: isInNativeCall falls back to the audio mode.
            Logger2.warn(TAG, "call state not readable: %s", e.message)
        }
    }
}
