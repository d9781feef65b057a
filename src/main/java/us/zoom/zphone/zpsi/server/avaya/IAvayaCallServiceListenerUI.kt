package us.zoom.zphone.zpsi.server.avaya

import androidx.annotation.Keep
import us.zoom.zphone.server.ICallServiceListenerUI
import us.zoom.zphone.zpsi.server.IPSICallServiceListenerUI

/**
 * The call-service listener of the Avaya module: the same events as every third-party PBX
 * (IPSICallServiceListenerUI), reported by the Avaya call service's own native listener, which
 * IAvayaCallService attaches. One instance per process (createInstance).
 */
@Keep
class IAvayaCallServiceListenerUI private constructor() : IPSICallServiceListenerUI() {

    companion object {
        private val instance: IAvayaCallServiceListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IAvayaCallServiceListenerUI()
        }

        @JvmStatic
        fun createInstance(): IAvayaCallServiceListenerUI = instance
    }

    /** As the base: the common call-service listener is initialized first and handed to native code. */
    override fun nativeInit(): Long {
        val listenerUI = ICallServiceListenerUI.instance
        if (!listenerUI.initialized() && listenerUI.init() == 0L) {
            return 0
        }
        return nativeInitImpl(listenerUI.mNativeHandler)
    }

    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }

    private external fun nativeInitImpl(baseListener: Long): Long

    private external fun nativeUninitImpl(nativeHandle: Long)
}
