/*
 * Receives call park events as serialized protobuf bytes, decodes them and passes them to every
 * registered IPBXParkServiceListener. Each public On... method is a guard: it runs its private
 * ...Impl counterpart and hands any Throwable to the thread's default uncaught exception handler,
 * so the exception does not reach the caller. The Impl methods parse the payload and return early
 * when parsing fails. Otherwise they notify listeners in the order mListenerList.getAll returns
 * them, and the shared-park event also informs SipLineManager first. The single instance is
 * created lazily, and its native handle is obtained in nativeInit and released in nativeUninit.
 */
package us.zoom.zphone.zpbx.server

import androidx.annotation.Keep
import com.belrozo.videobox.ptapp.PhoneProtos
import java.io.IOException
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.EventListener2
import us.zoom.proguard.Logger2
import us.zoom.proguard.SipLineManager
import us.zoom.zphone.server.ISIPBaseListenerUI
import us.zoom.zphone.zpbx.ui.CmmCallParkParamBean

@Keep
public class IPBXParkServiceListenerUI private constructor() : ISIPBaseListenerUI() {
    companion object {
        /**
         * SYNCHRONIZED lazy mode means concurrent first accesses still build exactly one instance
         * through the private constructor.
         */
        @JvmStatic
        public val instance: IPBXParkServiceListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IPBXParkServiceListenerUI()
        }

        public const val TAG: String = "IPBXParkServiceListenerUI"
    }



    public override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    /**
     * Returns early when not initialized; otherwise it releases the current handle and then zeroes
     * mNativeHandler, so the field no longer holds the released value.
     */
    public override fun nativeUninit() {
        if (!initialized()) {
            return
        }

        nativeUninitImpl(mNativeHandler)
        mNativeHandler = 0L
    }

    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(nativeHandle: Long)

    // Event to notify call park group added
    public fun OnCallParkGroupAdded(data: ByteArray?) {
        // Any Throwable from the Impl goes to the default uncaught exception handler if one is set
        // and is otherwise dropped. This includes a ClassCastException from a listener that is not
        // an IPBXParkServiceListener.
        try {
            OnCallParkGroupAddedImpl(data)
        } catch (e: Throwable) {
            val defaultUncaughtExceptionHandler =
                Thread.getDefaultUncaughtExceptionHandler()
            if (defaultUncaughtExceptionHandler != null) {
                defaultUncaughtExceptionHandler.uncaughtException(
                    Thread.currentThread(),
                    e
                )
            }
        }
    }

    // Event to notify call park group updated
    public fun OnCallParkGroupUpdated(data: ByteArray?) {
        try {
            OnCallParkGroupUpdatedImpl(data)
        } catch (e: Throwable) {
            val defaultUncaughtExceptionHandler =
                Thread.getDefaultUncaughtExceptionHandler()
            if (defaultUncaughtExceptionHandler != null) {
                defaultUncaughtExceptionHandler.uncaughtException(
                    Thread.currentThread(),
                    e
                )
            }
        }
    }

    // Event to notify call park group deleted
    public fun OnCallParkGroupDeleted(data: ByteArray?) {
        try {
            OnCallParkGroupDeletedImpl(data)
        } catch (e: Throwable) {
            val defaultUncaughtExceptionHandler =
                Thread.getDefaultUncaughtExceptionHandler()
            if (defaultUncaughtExceptionHandler != null) {
                defaultUncaughtExceptionHandler.uncaughtException(
                    Thread.currentThread(),
                    e
                )
            }
        }
    }

    // Event to notify shared call parked
    public fun OnSharedCallParkedEvent(parkEvent: Int, lineCallId: String?, data: ByteArray?) {
        // parkEvent and lineCallId are not inspected here or in the Impl; they reach
        // SipLineManager and the listeners unchanged.
        try {
            OnSharedCallParkedEventImpl(parkEvent, lineCallId, data)
        } catch (e: Throwable) {
            val defaultUncaughtExceptionHandler =
                Thread.getDefaultUncaughtExceptionHandler()
            if (defaultUncaughtExceptionHandler != null) {
                defaultUncaughtExceptionHandler.uncaughtException(
                    Thread.currentThread(),
                    e
                )
            }
        }
    }

    // Event to notify aimed call park list updated
    public fun OnAimedCallParkListUpdated() {
        try {
            OnAimedCallParkListUpdatedImpl()
        } catch (e: Throwable) {
            val defaultUncaughtExceptionHandler =
                Thread.getDefaultUncaughtExceptionHandler()
            if (defaultUncaughtExceptionHandler != null) {
                defaultUncaughtExceptionHandler.uncaughtException(
                    Thread.currentThread(),
                    e
                )
            }
        }
    }

    private fun OnCallParkGroupAddedImpl(data: ByteArray?) {
        Logger2.info(TAG, "OnCallParkGroupAddedImpl begin")
        var callParkGroup: PhoneProtos.CallParkGroupProto? = null
        // A malformed payload makes parseFrom throw an IOException subclass, which is logged here.
        // callParkGroup then stays null, so the check below returns before any listener is
        // notified and the end log is skipped.
        try {
            callParkGroup = PhoneProtos.CallParkGroupProto.parseFrom(data)
        } catch (e: IOException) {
            Logger2.error(TAG, e, "OnCallParkGroupAddedImpl parse data failed!")
        }
        if (callParkGroup == null) {
            return
        }

        // Every registered listener is cast. One that does not implement IPBXParkServiceListener
        // throws and aborts the loop, so listeners after it miss the event.
        mListenerList.getAll().forEach {
            (it as IPBXParkServiceListener).onCallParkGroupAdded(callParkGroup)
        }
        Logger2.info(TAG, "OnCallParkGroupAddedImpl end")
    }

    /**
     * Same decode, null-check and notify flow as the added event, ending in
     * onCallParkGroupUpdated.
     */
    private fun OnCallParkGroupUpdatedImpl(data: ByteArray?) {
        Logger2.info(TAG, "OnCallParkGroupUpdatedImpl begin")
        var callParkGroup: PhoneProtos.CallParkGroupProto? = null
        try {
            callParkGroup = PhoneProtos.CallParkGroupProto.parseFrom(data)
        } catch (e: IOException) {
            Logger2.error(TAG, e, "OnCallParkGroupUpdatedImpl parse data failed!")
        }
        if (callParkGroup == null) {
            return
        }

        mListenerList.getAll().forEach {
            (it as IPBXParkServiceListener).onCallParkGroupUpdated(callParkGroup)
        }
        Logger2.info(TAG, "OnCallParkGroupUpdatedImpl end")
    }

    /**
     * Deletion also decodes a full CallParkGroupProto, so listeners get the same message type for
     * add, update and delete.
     */
    private fun OnCallParkGroupDeletedImpl(data: ByteArray?) {
        Logger2.info(TAG, "OnCallParkGroupDeletedImpl begin")
        var callParkGroup: PhoneProtos.CallParkGroupProto? = null
        try {
            callParkGroup = PhoneProtos.CallParkGroupProto.parseFrom(data)
        } catch (e: IOException) {
            Logger2.error(TAG, e, "OnCallParkGroupDeletedImpl parse data failed!")
        }
        if (callParkGroup == null) {
            return
        }

        mListenerList.getAll().forEach {
            (it as IPBXParkServiceListener).onCallParkGroupDeleted(callParkGroup)
        }
        Logger2.info(TAG, "OnCallParkGroupDeletedImpl end")
    }

    private fun OnSharedCallParkedEventImpl(parkEvent: Int, lineCallId: String?, data: ByteArray?) {
        Logger2.info("IPBXCallServiceListenerUI", "OnSharedCallParkedEventImpl begin")
        // A parse failure returns at once, so neither SipLineManager nor any listener hears about
        // this event.
        val param = try {
            PhoneProtos.CmmCallParkParam.parseFrom(data)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error("IPBXCallServiceListenerUI", e, "OnSharedCallParkedEventImpl, parse content failed!")
            return
        }
        param?.also {
            Logger2.info(
                "IPBXCallServiceListenerUI",
                "OnSharedCallParkedEventImpl begin, %d, %s ,param:%s,%d,%d",
                parkEvent, lineCallId, it.locNum, it.beginTime, it.timeOut
            )
        }
        // A single bean wraps lineCallId and the parsed param. The same instance goes first to
        // SipLineManager and then to each listener.
        val cmmCallParkParamBean = CmmCallParkParamBean(lineCallId, param)
        SipLineManager.getInstance().onSharedCallParkedEvent(parkEvent, lineCallId, cmmCallParkParamBean)
        mListenerList.getAll().forEach {
            (it as IPBXParkServiceListener).onSharedCallParked(parkEvent, lineCallId, cmmCallParkParamBean)
        }
        Logger2.info("IPBXCallServiceListenerUI", "OnSharedCallParkedEventImpl end")
    }

    /**
     * This event carries no payload, so there is nothing to parse or fail on; listeners receive
     * only the signal.
     */
    private fun OnAimedCallParkListUpdatedImpl() {
        Logger2.info(TAG, "OnAimedCallParkListUpdatedImpl begin")
        mListenerList.getAll().forEach {
            (it as IPBXParkServiceListener).onAimedCallParkListUpdated()
        }
        Logger2.info(TAG, "OnAimedCallParkListUpdatedImpl end")
    }

    /**
     * Every callback has an empty default body, so an implementation overrides only the events it
     * needs. Registered listeners must implement this interface because the dispatch loops cast to
     * it.
     */
    interface IPBXParkServiceListener : EventListener2 {

        /**
         * Event to notify new call group added.
         * @param callParkGroup
         */
        fun onCallParkGroupAdded(callParkGroup: PhoneProtos.CallParkGroupProto) {}

        /**
         * Event to notify call park group info has been updated.
         * @param callParkGroup
         */
        fun onCallParkGroupUpdated(callParkGroup: PhoneProtos.CallParkGroupProto) {}

        /**
         * Event to notify call park group info has been deleted.
         * @param callParkGroup
         */
        fun onCallParkGroupDeleted(callParkGroup: PhoneProtos.CallParkGroupProto) {}

        /**
         * Event to notify a shared call park event
         * @param parkEvent
         * @param lineCallId
         * @param bean
         */
        fun onSharedCallParked(parkEvent: Int, lineCallId: String?, bean: CmmCallParkParamBean) {}

        /**
         * Event to notify aimed call park list updated
         */
        fun onAimedCallParkListUpdated() {}
    }

}
