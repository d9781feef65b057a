/*
 * Receives merge-call callbacks from native code and fans them out to Kotlin. Each public On*
 * entry point runs its Impl counterpart inside a catch-all that hands any Throwable to the default
 * uncaught exception handler instead of letting it propagate into the caller. Each Impl logs,
 * informs the ConferenceManager singleton first, then calls every entry of mListenerList in turn.
 * The class is used as a single lazily created instance whose native registration is created by
 * nativeInit and released by nativeUninit.
 */
package us.zoom.zphone.server

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.EventListener2
import us.zoom.proguard.Logger2
import us.zoom.zphone.zpbx.conference.ConferenceManager

@Keep
@StabilityInferred(parameters = 0)
class IMergeCallControllerListenerUI : ISIPBaseListenerUI() {
    companion object {
        const val TAG = "IMergeCallControllerListenerUI"
        const val stable = 8

        @JvmStatic
        val instance: IMergeCallControllerListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IMergeCallControllerListenerUI()
        }
    }

    /**
     * A null or empty member payload, or one that fails to parse, is delivered as a null proto;
     * for example, a size-0 array leaves value null and ConferenceManager and each listener
     * receive null.
     */
    private fun OnCallRemoteMergerEventImpl(
        callId: String,
        event: Int,
        member: ByteArray?,
        eventFlag: Int
    ) {
        var value: PhoneProtos.CmmSIPCallRemoteMemberProto? = null
        Logger2.info(
            "IMergeCallControllerListenerUI",
            "OnCallRemoteMergerEventImpl begin, callId:%s,event:%d,eventFlag:%d",
            *arrayOf<Any>(callId, event, eventFlag)
        )
        if (member != null && member.size > 0) {
            try {
                value = PhoneProtos.CmmSIPCallRemoteMemberProto.parseFrom(member)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.warn("IMergeCallControllerListenerUI", "e = $e")
            }
        }
        // ConferenceManager is always notified before any registered listener.
        ConferenceManager.getInstance().onRemoteMemberChanged(callId, event, value, eventFlag)
        // Each entry is cast to IMergeCallControllerListener; an entry of another type throws
        // ClassCastException, which skips the remaining listeners and is routed by the public
        // wrapper to the uncaught handler.
        val it = mListenerList.getAll().iterator()
        while (it.hasNext()) {
            (it.next() as IMergeCallControllerListener).onCallRemoteMergerEvent(
                callId,
                event,
                value,
                eventFlag
            )
        }
        Logger2.info("IMergeCallControllerListenerUI", "OnCallRemoteMergerEventImpl end")
    }

    /**
     * Only is_ok is logged; both call ids go unlogged but are passed to ConferenceManager and
     * listeners.
     */
    private fun OnMergeCallHostChangedImpl(is_ok: Boolean, old_host_callid: String, new_host_callid: String) {
        Logger2.info(
            "IMergeCallControllerListenerUI",
            "OnMergeCallHostChangedImpl begin, is_ok:%s",
            *arrayOf<Any>(is_ok)
        )
        ConferenceManager.getInstance().notifyConferenceChanged(is_ok, old_host_callid, new_host_callid)
        val it = mListenerList.getAll().iterator()
        while (it.hasNext()) {
            (it.next() as IMergeCallControllerListener).onMergeCallHostChanged(is_ok, old_host_callid, new_host_callid)
        }
        Logger2.info("IMergeCallControllerListenerUI", "OnMergeCallHostChanged end")
    }

    private fun OnMergeCallResultImpl(is_ok: Boolean, src_call_id: String, dst_call_id: String) {
        Logger2.info(
            "IMergeCallControllerListenerUI",
            "OnMergeCallResultImpl begin, is_ok:%s",
            *arrayOf<Any>(is_ok)
        )
        // The merge result goes to notifyConferenceChangedState, while host changes above go to
        // notifyConferenceChanged.
        ConferenceManager.getInstance().notifyConferenceChangedState(is_ok, src_call_id, dst_call_id)
        val it = mListenerList.getAll().iterator()
        while (it.hasNext()) {
            (it.next() as IMergeCallControllerListener).onMergeCallResult(is_ok, src_call_id, dst_call_id)
        }
        Logger2.info("IMergeCallControllerListenerUI", "OnMergeCallResultImpl end")
    }

    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(nativeHandle: Long)

    /**
     * If no default uncaught exception handler is installed, the safe-call drops the Throwable and
     * the callback returns normally.
     */
    fun OnCallRemoteMergerEvent(callId: String, event: Int, member: ByteArray?, eventFlag: Int) {
        try {
            OnCallRemoteMergerEventImpl(callId, event, member, eventFlag)
        } catch (e: Throwable) {
            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultUncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnMergeCallHostChanged(is_ok: Boolean, old_host_callid: String, new_host_callid: String) {
        try {
            OnMergeCallHostChangedImpl(is_ok, old_host_callid, new_host_callid)
        } catch (e: Throwable) {
            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultUncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnMergeCallResult(is_ok: Boolean, src_call_id: String, dst_call_id: String) {
        try {
            OnMergeCallResultImpl(is_ok, src_call_id, dst_call_id)
        } catch (e: Throwable) {
            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultUncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Only creates the native counterpart and returns its handle; unlike nativeUninit it does not
     * assign mNativeHandler itself.
     */
    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    /**
     * Resetting mNativeHandler to 0 after release keeps the stale handle from being passed to
     * native code again.
     */
    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0L
        }
    }

    /**
     * Listeners registered in mListenerList must implement this, since the dispatch loops cast
     * every entry to it.
     */
    interface IMergeCallControllerListener : EventListener2 {
        fun onCallRemoteMergerEvent(
            call_id: String?,
            event: Int,
            member: PhoneProtos.CmmSIPCallRemoteMemberProto?,
            eventFlag: Int
        )

        fun onMergeCallResult(is_ok: Boolean, src_call_id: String, dst_call_id: String)

        fun onMergeCallHostChanged(is_ok: Boolean, old_host_callid: String, new_host_callid: String)
    }

    /**
     * No-op implementations, so a subclass overrides only the callbacks it needs.
     */
    @StabilityInferred(parameters = 1)
    open class DefaultListener : IMergeCallControllerListener {
        companion object {
            const val stable = 0
        }

        override fun onCallRemoteMergerEvent(
            call_id: String?,
            event: Int,
            member: PhoneProtos.CmmSIPCallRemoteMemberProto?,
            eventFlag: Int
        ) {
        }

        override fun onMergeCallResult(is_ok: Boolean, src_call_id: String, dst_call_id: String) {
        }

        override fun onMergeCallHostChanged(is_ok: Boolean, old_host_callid: String, new_host_callid: String) {
        }
    }
}
