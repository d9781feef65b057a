/*
 * A process-wide callback sink kept by @Keep. It obtains a native handle on initialize and spreads
 * push events to the registered ZpnsReceiver listeners. Listeners live in one ListenerList that
 * add and remove edit and event delivery reads.
 */
package com.belrozo.videobox.zpns.jni

import androidx.annotation.Keep
import us.zoom.proguard.BaseZoomUiCallback
import us.zoom.proguard.ListenerList
import us.zoom.proguard.Logger2
import us.zoom.proguard.ZpnsReceiver

@Keep
object PTZpnsSink : BaseZoomUiCallback() {
    override fun getTag(): String = "PtZpnsSink"
    fun addIPtZpnsListener(l: ZpnsReceiver?) {
        if (l == null) return
        // drop an earlier registration of the same listener before adding it again
        for (it in mListenerList.getAll()) {
            // The check uses identity, so a distinct receiver that is merely equal stays
            // registered alongside this one.
            if (it === l)
                removeIPtZpnsListener(it as ZpnsReceiver)
        }
        mListenerList.add(l)
    }

    fun removeIPtZpnsListener(l: ZpnsReceiver?) {
        if (l == null) return
        mListenerList.remove(l)
    }

    override fun initialize() {
        super.initialize()
        Logger2.e(TAG, "initialize")
        try {
            // If nativeInit throws, the error is only logged and nativeHandle keeps its earlier
            // value, which is 0 on a first start.
            nativeHandle = nativeInit()
        } catch (e: Throwable) {
            Logger2.error(TAG, e, "nativeInit failed")
        }
    }

    override fun unInitialize() {
        super.unInitialize()
        // After this, nativeHandle is back to 0, the same value it holds before initialize runs.
        nativeHandle = 0
    }

    private fun onPushNotifyClinicalNoteEvent(note_name: String, note_file_status: Int) {
        try {
            Logger2.e(
                TAG,
                "onPushNotifyClinicalNoteEvent " +
                        "note_name=$note_name note_file_status=$note_file_status"
            )
            // Entries that are not ZpnsReceiver become null here and are skipped by the safe call
            // below.
            mListenerList.getAll().map {
                if (it is ZpnsReceiver) it else null
            }.forEach {
                it?.onPushNotifyClinicalNoteEvent(note_name, note_file_status)
            }
        } catch (e: Throwable) {
            // A listener failure goes to the default uncaught handler instead of reaching the
            // caller. If no handler is set, the error is silently dropped.
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(),
                e
            )
        }
    }


    private const val TAG = "PtZpnsSink"
    /**
     * Readable anywhere but written only by initialize and unInitialize.
     */
    var nativeHandle: Long = 0
        private set
    private val mListenerList = ListenerList()

    private external fun nativeInit(): Long
}
