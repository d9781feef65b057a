/*
 * Holds a native handle, where zero means uninitialized, and a listener list that subclasses
 * iterate when they dispatch events; subclasses supply nativeInit and nativeUninit.
 */
package us.zoom.zphone.server

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.proguard.EventListener2
import us.zoom.proguard.ListenerList

/**
 * ISIPBaseListenerUI is a SIP base class for adding listeners to UI related to the
 * module
 */
@Keep
@StabilityInferred(parameters = 0)
abstract class ISIPBaseListenerUI() {

    var mNativeHandler: Long = 0L
    val mListenerList = ListenerList()

    abstract fun nativeInit(): Long

    abstract fun nativeUninit()

    open fun init(): Long {
        return 0L
    }

    fun initialized(): Boolean {
        return mNativeHandler != 0L
    }

    fun addListener(l: EventListener2?) {
        // A null listener is ignored rather than stored, so addListener(null) and
        // removeListener(null) do nothing.
        if (l == null) {
            return
        }
        mListenerList.add(l)
    }

    fun removeListener(l: EventListener2?) {
        if (l == null) {
            return
        }
        mListenerList.remove(l)
    }

    fun clearListener() {
        mListenerList.clear()
    }

    /**
     * Releases the native side only while a handle is still set, then forces the handle to zero.
     */
    fun finalize() {
        if (mNativeHandler != 0L) {
            nativeUninit()
        }
        mNativeHandler = 0L
    }

}
