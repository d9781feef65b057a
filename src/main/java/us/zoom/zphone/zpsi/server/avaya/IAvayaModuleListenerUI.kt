package us.zoom.zphone.zpsi.server.avaya

import androidx.annotation.Keep
import us.zoom.proguard.EventListener2
import us.zoom.zphone.server.IModuleBaseListenerUI
import us.zoom.zphone.server.ISIPBaseListenerUI

/**
 * The module listener of the Avaya module: the module base events plus the phone system's request
 * to restart the line (onReboot). One instance per process (createInstance).
 */
@Keep
class IAvayaModuleListenerUI private constructor() : ISIPBaseListenerUI() {

    companion object {
        const val TAG = "IAvayaModuleListenerUI"

        private val instance: IAvayaModuleListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IAvayaModuleListenerUI()
        }

        @JvmStatic
        fun createInstance(): IAvayaModuleListenerUI = instance
    }

    fun OnReboot() {
        mListenerList.getAll().forEach {
            (it as? ModuleListener)?.onReboot()
        }
    }

    /** As the Mitel module's: the module base listener is initialized first and handed to native code. */
    override fun nativeInit(): Long {
        val baseListener = IModuleBaseListenerUI.instance
        if (!baseListener.initialized() && baseListener.init() == 0L) {
            return 0
        }
        return nativeInitImpl(baseListener.mNativeHandler)
    }

    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }

    private external fun nativeInitImpl(baseListener: Long): Long

    private external fun nativeUninitImpl(nativeHandle: Long)

    interface ModuleListener : EventListener2 {
        fun onReboot()
    }
}
