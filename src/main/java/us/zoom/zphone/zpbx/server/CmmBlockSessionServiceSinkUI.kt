/*
 * Forwards native block-data change events to Kotlin listeners through one process-wide singleton.
 * Sessions register its native handle with native code; OnBlockDataChange is the entry point for
 * events, and it passes the changed numbers to each registered listener that implements
 * BlockDataListener. nativeInit and nativeUninit create and release the native side of the sink.
 */
package us.zoom.zphone.zpbx.server

import androidx.annotation.Keep
import us.zoom.proguard.EventListener2
import us.zoom.proguard.Logger2
import us.zoom.zphone.server.ISIPBaseListenerUI

@Keep
public class CmmBlockSessionServiceSinkUI private constructor() : ISIPBaseListenerUI() {
    public interface BlockDataListener : EventListener2 {
        public fun onBlockDataUpdate(numbers: List<String>)
    }

    /**
     * A no-op implementation that subclasses can extend, overriding only the callback they need.
     */
    public open class EmptyBlockDataListener : BlockDataListener {
        override fun onBlockDataUpdate(numbers: List<String>) {
        }
    }

    public companion object {
        public const val TAG: String = "CmmBlockSessionServiceSinkUI"
        private var mInstance: CmmBlockSessionServiceSinkUI? = null

        @JvmStatic
        public fun getInstance(): CmmBlockSessionServiceSinkUI {
            synchronized(CmmBlockSessionServiceSinkUI::class.java) {
                if (mInstance == null) {
                    mInstance = CmmBlockSessionServiceSinkUI()
                }
            }
            return mInstance!!
        }
    }

    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(nativeHandle: Long)

    private fun onBlockDataChangeImpl(numbers: List<String>) {
        Logger2.log(
            TAG,
            "onBlockDataChangeImpl begin numbers = $numbers"
        )
        // Listeners of other types in the shared list are skipped. For example, with one
        // BlockDataListener and one unrelated listener registered, only the first receives the
        // numbers.
        for (obj in mListenerList.getAll()) {
            if (obj is BlockDataListener) {
                obj.onBlockDataUpdate(numbers)
            }
        }
        Logger2.log(TAG, "onBlockDataChangeImpl end")
    }

    public fun OnBlockDataChange(numbers: List<String>) {
        // Errors are handed to the default uncaught exception handler instead of being rethrown.
        try {
            onBlockDataChangeImpl(numbers)
        } catch (th: Throwable) {
            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (defaultUncaughtExceptionHandler != null) {
                defaultUncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th)
            }
        }
    }

    public override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    /**
     * Only releases native state when initialized, and it zeroes mNativeHandler afterwards, so a
     * repeated call does nothing.
     */
    public override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0L
        }
    }
}
