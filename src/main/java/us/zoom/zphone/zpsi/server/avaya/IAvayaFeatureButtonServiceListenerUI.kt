/*
 * Relays the Avaya feature-button service's native callbacks. Each callback updates
 * CmmAvayaServiceHelper first and then notifies the registered listeners that implement
 * FeatureButtonListener.
 */
package us.zoom.zphone.zpsi.server.avaya

import androidx.annotation.Keep
import us.zoom.proguard.EventListener2
import us.zoom.zphone.server.ISIPBaseListenerUI

/**
 * Events of the Avaya feature-button service: the phone system handed the line its buttons (by
 * native handle) or took them away. The Avaya helper keeps the buttons before the pages hear of it.
 */
@Keep
class IAvayaFeatureButtonServiceListenerUI private constructor() : ISIPBaseListenerUI() {

    companion object {
        const val TAG = "IAvayaFeatureButtonServiceListenerUI"

        private val INSTANCE: IAvayaFeatureButtonServiceListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IAvayaFeatureButtonServiceListenerUI()
        }

        @JvmStatic
        fun getInstance(): IAvayaFeatureButtonServiceListenerUI = INSTANCE
    }

    fun OnButtonsCreated(buttonHandles: LongArray?) {
        // Each native handle is wrapped in an IFNUButton; for example, two handles give two
        // buttons. A null array gives an empty list, and the helper and every listener get that
        // same list.
        val buttons = buttonHandles?.map { IFNUButton(it) } ?: emptyList()
        // The helper is updated before the listeners run, so a listener that asks the helper
        // during its callback already sees the new state.
        CmmAvayaServiceHelper.instance.onCreateButtons(buttons)
        mListenerList.getAll().forEach {
            (it as? FeatureButtonListener)?.onButtonsCreated(buttons)
        }
    }

    fun OnButtonsDestroyed() {
        CmmAvayaServiceHelper.instance.onDestroyButtons()
        mListenerList.getAll().forEach {
            (it as? FeatureButtonListener)?.onButtonsDestroyed()
        }
    }

    /**
     * Unlike the Avaya module listener, this does not set up a base listener first.
     */
    override fun nativeInit(): Long = nativeInitImpl()

    override fun nativeUninit() {
        // The native object is released only once, because the handle is zeroed right after
        // release.
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }

    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(nativeHandle: Long)

    interface FeatureButtonListener : EventListener2 {
        fun onButtonsCreated(buttons: List<IFNUButton>)

        fun onButtonsDestroyed()
    }
}
