/*
 * Sets up the native side of this module listener, which depends on the shared module base
 * listener. nativeInit first makes sure the base listener is initialized, then passes its native
 * handle into nativeInitImpl. nativeUninit releases only this object's handle and leaves the base
 * listener as it is.
 */
package us.zoom.zphone.zpsi.server.mitel

import androidx.annotation.Keep
import us.zoom.zphone.server.IModuleBaseListenerUI
import us.zoom.zphone.server.ISIPBaseListenerUI

@Keep
class IMitelModuleListenerUI : ISIPBaseListenerUI() {
    companion object {
        const val TAG = "IMitelModuleListenerUI"

        @JvmStatic
        val instance: IMitelModuleListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IMitelModuleListenerUI()
        }
    }

    private external fun nativeInitImpl(ptr: Long): Long
    private external fun nativeUninitImpl(uiHandler: Long)

    // The module base listener is initialized first, its handle is passed to the native side.
    override fun nativeInit(): Long {
        val basicListenerHandle = IModuleBaseListenerUI.instance
        if (!basicListenerHandle.initialized()) {
            basicListenerHandle.init().let {
                // A 0 result from the base listener's init is treated as failure, so 0 is returned
                // and this listener is not initialized either.
                if (it == 0L) {
                    return 0
                }
            }
        }

        return nativeInitImpl(basicListenerHandle.mNativeHandler)
    }

    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }
}
