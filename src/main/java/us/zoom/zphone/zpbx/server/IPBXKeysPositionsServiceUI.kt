/*
 * Process-wide singleton that turns the native speed-dial-list-updated callback into calls on
 * registered IPBXKeysPositionsServiceListener objects. Any Throwable raised on the way goes to the
 * default uncaught-exception handler instead of propagating. Its native counterpart is created
 * through nativeInit and released through nativeUninit, which IPBXKeysPositionsService drives
 * through its setListener and clearListener.
 */
package us.zoom.zphone.zpbx.server

import androidx.annotation.Keep
import us.zoom.proguard.EventListener2
import us.zoom.proguard.Logger2
import us.zoom.zphone.server.ISIPBaseListenerUI

@Keep
class IPBXKeysPositionsServiceUI private constructor() : ISIPBaseListenerUI() {
    companion object {
        const val TAG = "IPBXKeysPositionsServiceUI"
        private var mInstance: IPBXKeysPositionsServiceUI? = null
        val instance: IPBXKeysPositionsServiceUI
            /**
             * Creation happens under the class lock, so concurrent first calls build one instance.
             * Reading after the block is fine because mInstance is never set back to null.
             */
            @JvmStatic get() {
                synchronized(IPBXKeysPositionsServiceUI::class.java) {
                    if (mInstance == null) {
                        mInstance = IPBXKeysPositionsServiceUI()
                    }
                }
                return mInstance!!
            }
    }

    interface IPBXKeysPositionsServiceListener : EventListener2 {
        fun onSpeedDialKeyListUpdated()
    }

    open class IPBXKeysPositionsServiceAdapter : IPBXKeysPositionsServiceListener {
        override fun onSpeedDialKeyListUpdated() {

        }
    }

    fun OnSpeedDialKeyListUpdated() {
        try {
            onSpeedDialKeyListUpdatedImpl()
        } catch (t: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), t)
        }
    }

    private fun onSpeedDialKeyListUpdatedImpl() {
        Logger2.e(TAG, "onSpeedDialKeyListUpdatedImpl begin")
        val iterator = mListenerList.getAll().iterator()
        while (iterator.hasNext()) {
            // The safe cast skips registered listeners of other types instead of throwing.
            val listener = iterator.next() as? IPBXKeysPositionsServiceListener
            listener?.onSpeedDialKeyListUpdated()
        }
        Logger2.e(TAG, "onSpeedDialKeyListUpdatedImpl end")
    }

    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(mNativeHandler: Long)

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        // Release happens only for an initialized instance, and the handle is reset to zero once
        // it has been released.
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }
}
