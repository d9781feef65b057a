/*
 * Relays AIC switch events to registered listeners. It is a lazily created singleton whose native
 * handle comes from nativeInit and is released in nativeUninit. IZPhoneCallAICService attaches and
 * detaches the sink by that handle.
 */
package us.zoom.zphone.zpbx.server

import us.zoom.proguard.EventListener2
import us.zoom.zphone.server.ISIPBaseListenerUI

/**
 * Event sink for AIC events.
 */
public class IZPhoneCallAICEventSink private constructor() : ISIPBaseListenerUI() {
    companion object {
        @JvmStatic
        public val instance: IZPhoneCallAICEventSink by lazy {
            IZPhoneCallAICEventSink()
        }

        public const val TAG: String = "IZPhoneCallAICEventSink"
    }

    public override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    public override fun nativeUninit() {
        if (!initialized()) {
            return
        }
        nativeUninitImpl(mNativeHandler)
        mNativeHandler = 0
    }

    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(nativeHandle: Long)

    /**
     * Only listeners implementing IZPhoneCallAICEventListener are notified; any other registered
     * listener is skipped instead of failing a cast.
     */
    private fun onTurnOnSwitch(isTurnOn: Boolean, actionSwitch: Int) {
        mListenerList.getAll().forEach {
            if (it is IZPhoneCallAICEventListener) {
                try {
                    it.onTurnOnSwitch2(isTurnOn, actionSwitch)
                } catch (e: Throwable) {
                    // a failing listener must not stop the others
                }
            }
        }
    }

    public interface IZPhoneCallAICEventListener : EventListener2 {
        public fun onTurnOnSwitch2(isTurnOn: Boolean, actionSwitch: Int)

    }

    /**
     * Gives the single callback an empty body, because the interface provides no default, so
     * subclasses override it only when needed.
     */
    public open class IZPhoneCallAICEventListenerAdapter : IZPhoneCallAICEventListener {
        public override fun onTurnOnSwitch2(isTurnOn: Boolean, actionSwitch: Int) {

        }


    }
}
