/*
 * Receives emergency-service events as a process-wide singleton and forwards them to registered
 * IEmergencyServiceListener objects. Each public On... entry point only wraps its private Impl
 * method in a try/catch, which routes any throwable to the thread's default uncaught-exception
 * handler. The Impl methods decode byte payloads into PhoneProtos messages and stop at the first
 * InvalidProtocolBufferException. For four of the six events they push the data into
 * CmmSIPCallManager before calling every listener. nativeInit creates the native counterpart, and
 * nativeUninit releases it and zeroes mNativeHandler.
 */
package us.zoom.zphone.zpbx.server

import androidx.annotation.Keep
import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.EventListener2
import us.zoom.proguard.Logger2
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.ISIPBaseListenerUI

@Keep
class IEmergencyServiceListenerUI : ISIPBaseListenerUI() {

    /**
     * Proto arguments arrive already decoded. A payload that fails to parse never reaches these
     * callbacks.
     */
    interface IEmergencyServiceListener : EventListener2 {
        fun onChangeBargeEmergencyCallStatus(callId: String?, beginTime: Long, status: Int)
        fun onShowLocationPermissionSettings(showSettings: Boolean)
        fun onRefreshEmergencyByWeb(refresh_type: Int, delay_seconds: Int)
        fun onUpdateEmergencyInfoByWeb(
            em_proto: PhoneProtos.CmmSIPCallEmergencyInfo?,
            addr_proto: PhoneProtos.CmmSIPCallAddressDetailProto?
        )

        fun onCalloutEmergencyInfo(call_id: String?, proto: PhoneProtos.CmmSIPCallEmergencyInfo?)
        fun onCheckNomadic911Result(is_matched: Boolean, nomadic_info: PhoneProtos.CmmSIPCallNomadicLocation?)
    }

    /**
     * No-op defaults, so a subscriber overrides only the events it needs.
     */
    open class IEmergencyServiceListenerAdapter : IEmergencyServiceListener {

        override fun onCalloutEmergencyInfo(call_id: String?, proto: PhoneProtos.CmmSIPCallEmergencyInfo?) {}
        override fun onCheckNomadic911Result(is_matched: Boolean, nomadic_info: PhoneProtos.CmmSIPCallNomadicLocation?) {}
        override fun onShowLocationPermissionSettings(showSettings: Boolean) {}
        override fun onUpdateEmergencyInfoByWeb(
            em_proto: PhoneProtos.CmmSIPCallEmergencyInfo?,
            addr_proto: PhoneProtos.CmmSIPCallAddressDetailProto?
        ) {}

        override fun onChangeBargeEmergencyCallStatus(callId: String?, beginTime: Long, status: Int) {}

        override fun onRefreshEmergencyByWeb(refresh_type: Int, delay_seconds: Int) {}
    }

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    /**
     * The native object is released only while initialized() holds. It then zeroes mNativeHandler,
     * the same handle IEmergencyService passes to removeListenerImpl just before calling this.
     */
    override fun nativeUninit() {
        if(initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0L
        }
    }

    /**
     * If no default handler is installed, the throwable is swallowed. In either case, listeners
     * after the failing one are not called. The other On... methods below follow the same pattern.
     */
    fun OnUpdateEmergencyInfoByWeb(em_info: ByteArray?, addr_detail: ByteArray?) {
        try {
        OnUpdateEmergencyInfoByWebImpl(em_info, addr_detail)
        } catch (e:Throwable) {
            val h = Thread.getDefaultUncaughtExceptionHandler()
            if (h != null) {
                h.uncaughtException(Thread.currentThread(), e)
            }
        }
    }

    /**
     * Carries only a flag, so there is nothing to parse and no manager state to update.
     */
    fun OnNotifyShowLocationPermissonSettings(showSettings: Boolean) {
        try {
        OnNotifyShowLocationPermissonSettingsImpl(showSettings)
        }catch (e:Throwable) {
            val h = Thread.getDefaultUncaughtExceptionHandler()
            if (h != null) {
                h.uncaughtException(Thread.currentThread(), e)
            }
        }
    }

    /**
     * call_id is passed through untouched; only em_info is decoded.
     */
    fun OnNotifyCalloutEmergencyInfo(call_id: String?, em_info: ByteArray?) {
        try {
        OnNotifyCalloutEmergencyInfoImpl(call_id, em_info)
        }catch (e:Throwable) {
            val h = Thread.getDefaultUncaughtExceptionHandler()
            if (h != null) {
                h.uncaughtException(Thread.currentThread(), e)
            }
        }
    }

    fun OnNotifyCheckNomadic911Result(is_matched: Boolean, nomadic_info: ByteArray?) {
        try {
        OnNotifyCheckNomadic911ResultImpl(is_matched, nomadic_info)
        }catch (e:Throwable) {
            val h = Thread.getDefaultUncaughtExceptionHandler()
            if (h != null) {
                h.uncaughtException(Thread.currentThread(), e)
            }
        }
    }

    fun OnChangeBargeEmergencyCallStatus(callId: String?, begintime: Long, status: Int) {
        try {
        OnChangeBargeEmergencyCallStatusImpl(callId, begintime, status)
        }catch (e:Throwable) {
            val h = Thread.getDefaultUncaughtExceptionHandler()
            if (h != null) {
                h.uncaughtException(Thread.currentThread(), e)
            }
        }
    }

    fun OnRefreshEmergencyByWeb(refresh_type: Int, delay_seconds: Int) {
        try {
        OnRefreshEmergencyByWebImpl(refresh_type, delay_seconds)
        }catch (e:Throwable) {
            val h = Thread.getDefaultUncaughtExceptionHandler()
            if (h != null) {
                h.uncaughtException(Thread.currentThread(), e)
            }
        }
    }

    /**
     * Both payloads must decode. A failure in either one returns early, so neither the manager nor
     * any listener ever gets one proto without the other.
     */
    private fun OnUpdateEmergencyInfoByWebImpl(em_info: ByteArray?, addr_detail: ByteArray?) {
        Logger2.e(TAG, "OnUpdateEmergencyInfoByWeb begin")

        var emProto: PhoneProtos.CmmSIPCallEmergencyInfo? = null
        try {
            emProto = PhoneProtos.CmmSIPCallEmergencyInfo.parseFrom(em_info)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.b(
                TAG, e,
                "OnUpdateEmergencyInfoByWebImpl, parse content failed!"
            )
            return
        }

        var addrProto: PhoneProtos.CmmSIPCallAddressDetailProto? = null
        try {
            addrProto = PhoneProtos.CmmSIPCallAddressDetailProto.parseFrom(addr_detail)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.b(
                TAG, e,
                "OnUpdateEmergencyInfoByWebImpl, parse content failed!"
            )
            return
        }

        // The manager stores the new address before listeners run, so a listener that reads it
        // sees the update.
        CmmSIPCallManager.getInstance().updateEmergencyAddress(emProto, addrProto)

        val listenerList = mListenerList.getAll()
        // Each listener must implement IEmergencyServiceListener. The unchecked cast throws
        // otherwise and ends the loop, and the same rule holds in the loops below.
        for (listener in listenerList) {
            (listener as IEmergencyServiceListener).onUpdateEmergencyInfoByWeb(emProto, addrProto)
        }

        Logger2.e(TAG, "OnUpdateEmergencyInfoByWebImpl end")
    }

    private fun OnNotifyShowLocationPermissonSettingsImpl(showSettings: Boolean) {
        Logger2.e(
            TAG,
            "OnNotifyShowLocationPermissonSettingsImpl begin , %b",
            showSettings
        )

        val listenerList = mListenerList.getAll()
        for (listener in listenerList) {
            (listener as IEmergencyServiceListener).onShowLocationPermissionSettings(
                showSettings
            )
        }

        Logger2.e(TAG, "OnNotifyShowLocationPermissonSettingsImpl end")
    }

    /**
     * Nothing is stored in CmmSIPCallManager for this event. The decoded info goes only to
     * listeners, together with call_id.
     */
    private fun OnNotifyCalloutEmergencyInfoImpl(call_id: String?, em_info: ByteArray?) {
        Logger2.e(TAG, "OnNotifyCalloutEmergencyInfoImpl begin")

        var emProto: PhoneProtos.CmmSIPCallEmergencyInfo? = null
        try {
            emProto = PhoneProtos.CmmSIPCallEmergencyInfo.parseFrom(em_info)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.b(
                TAG, e,
                "OnNotifyCalloutEmergencyInfoImpl, parse content failed!"
            )
            return
        }

        val listenerList = mListenerList.getAll()
        for (listener in listenerList) {
            (listener as IEmergencyServiceListener).onCalloutEmergencyInfo(call_id, emProto)
        }

        Logger2.e(TAG, "OnNotifyCalloutEmergencyInfoImpl end")
    }

    /**
     * isMatched travels with the decoded location. If the payload fails to parse, the whole result
     * is dropped, flag included.
     */
    private fun OnNotifyCheckNomadic911ResultImpl(
        isMatched: Boolean,
        nomadicInfo: ByteArray?
    ) {
        Logger2.e(TAG, "OnNotifyCheckNomadic911ResultImpl begin")

        var nomadicLocation: PhoneProtos.CmmSIPCallNomadicLocation? = null
        try {
            nomadicLocation = PhoneProtos.CmmSIPCallNomadicLocation.parseFrom(nomadicInfo)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.b(
                TAG, e,
                "OnNotifyCheckNomadic911ResultImpl, parse content failed!"
            )
            return
        }

        // Stored before notifying, so CmmSIPCallManager and the listeners see the same match
        // result.
        CmmSIPCallManager.getInstance().setNomadicLocation(isMatched, nomadicLocation)

        // Now we notify listeners.
        val listenerList = mListenerList.getAll()
        for (listener in listenerList) {
            (listener as IEmergencyServiceListener).onCheckNomadic911Result(
                isMatched, nomadicLocation
            )
        }

        Logger2.e(TAG, "OnNotifyCheckNomadic911ResultImpl end")
    }

    /**
     * There is no payload to decode. The manager schedules the refresh with the same type and
     * delay before listeners are told.
     */
    private fun OnRefreshEmergencyByWebImpl(refresh_type: Int, delaySeconds: Int) {
        Logger2.e(TAG, "OnRefreshEmergencyByWebImpl begin")

        CmmSIPCallManager.getInstance().scheduleRefresh(refresh_type, delaySeconds)
        val listenerList = mListenerList.getAll()
        for (listener in listenerList) {
            (listener as IEmergencyServiceListener).onRefreshEmergencyByWeb(
                refresh_type,
                delaySeconds
            )
        }
        Logger2.e(TAG, "OnRefreshEmergencyByWebImpl end")
    }

    private fun OnChangeBargeEmergencyCallStatusImpl(call_id: String?, beginTime: Long, status: Int) {
        Logger2.e(
            TAG,
            "OnChangeBargeEmergencyCallStatusImpl begin , %s, %d, %d",
            call_id,
            beginTime,
            status
        )

        // The barge status goes to CmmSIPCallManager.sendToNos with the same three values before
        // any listener callback runs.
        CmmSIPCallManager.getInstance().sendToNos(call_id, beginTime, status)

        val listenerList = mListenerList.getAll()
        for (listener in listenerList) {
            (listener as IEmergencyServiceListener).onChangeBargeEmergencyCallStatus(
                call_id,
                beginTime,
                status
            )
        }

        Logger2.e(TAG, "OnChangeBargeEmergencyCallStatusImpl end")
    }

    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(nativeHandler: Long)

    companion object {
        private const val TAG = "IEmergencyServiceListenerUI"

        // Created once on first access under a lock. IEmergencyService registers and removes this
        // same instance.
        @JvmStatic
        val instance: IEmergencyServiceListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { IEmergencyServiceListenerUI() }

    }
}
