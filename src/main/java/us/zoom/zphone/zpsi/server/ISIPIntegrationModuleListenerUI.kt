/*
 * Provides one process-wide listener whose native side is built on the shared
 * IModuleBaseListenerUI, so that base listener must be initialized first. nativeInit initializes
 * it on demand and returns 0 if that fails.
 */
package us.zoom.zphone.zpsi.server

import androidx.annotation.Keep
import us.zoom.zphone.server.IModuleBaseListenerUI
import us.zoom.zphone.server.ISIPBaseListenerUI

@Keep
class ISIPIntegrationModuleListenerUI : ISIPBaseListenerUI() {

    companion object {
        const val TAG = "ISIPIntegrationModuleListenerUI"

        /**
         * SYNCHRONIZED lazy initialization makes concurrent getInstance callers receive the same
         * single object.
         */
        private val lazyInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ISIPIntegrationModuleListenerUI()
        }

        @JvmStatic
        fun getInstance(): ISIPIntegrationModuleListenerUI {
            return lazyInstance
        }
    }

    override fun nativeInit(): Long {
        val iModuleBaseListenerUI = IModuleBaseListenerUI.instance
        if (iModuleBaseListenerUI.initialized() || iModuleBaseListenerUI.init() != 0L) {
            return nativeInitImpl(iModuleBaseListenerUI.mNativeHandler)
        }
        return 0L
    }

    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            // Clearing the handle after release keeps this object from reusing the released native
            // handle.
            mNativeHandler = 0L
        }
    }

    private external fun nativeInitImpl(iModuleBaseListenerUI: Long): Long

    private external fun nativeUninitImpl(mNativeHandle: Long)
}
