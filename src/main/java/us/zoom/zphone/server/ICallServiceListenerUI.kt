/*
 * Receives call-service events, some as raw protobuf bytes, and passes each one in a fixed order
 * to the call manager, the notifiers and every registered ICallServiceListener. Each public On...
 * entry point only wraps a private ...Impl method in a try/catch, so a failure while handling an
 * event never returns to the caller. Status, terminate, action-result and remote-failure events
 * are dropped once the stored call item has status 10. The native side is bound through nativeInit
 * and nativeUninit, and the companion exposes one lazily created shared instance.
 */
package us.zoom.zphone.server

import androidx.annotation.Keep
import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.CallEventDispatcher
import us.zoom.proguard.CallStateNotifier
import us.zoom.proguard.EventListener2
import us.zoom.proguard.FeatureFlags2
import us.zoom.proguard.Logger2
import us.zoom.proguard.SipRegisterResult
import us.zoom.proguard.StringUtils

@Keep
class ICallServiceListenerUI : ISIPBaseListenerUI() {


    /**
     * Contract for UI-side observers. Each dispatch loop casts every entry of mListenerList to
     * this type, so a registered EventListener2 that does not implement it makes the cast throw;
     * the public wrapper then hands that error to the uncaught-exception handler.
     */
    interface ICallServiceListener : EventListener2 {
        fun OnCallStatusUpdate(callId: String, status: Int)
        fun OnCallTerminate(callId: String, reason: Int)
        fun OnNewCallGenerated(callId: String, type: Int)
        fun OnSendDTMFResult(callId: String, key: String, bOK: Boolean)
        /**
         * Listeners get an already parsed message here, never raw bytes or null, because the Impl
         * method returns early on null input or a parse failure.
         */
        fun OnUpdateIndicatorStatus(callId: String, status: PhoneProtos.CmmIndicatorStatus)
        /**
         * callId is nullable and reaches listeners as received, without an emptiness check.
         */
        fun OnUpdateCallSessionSummary(callId: String?)
        fun OnCallActionResult(callId: String, actionType: Int, bOK: Boolean, errorCode: Int)
        /**
         * Called even when the registration bytes were missing or invalid; the result is then
         * built from a null proto.
         */
        fun OnRegisterResult(result: SipRegisterResult)
        fun OnHangupAllCallsResult(bSuccess: Boolean)
        /**
         * As with the session summary, callId is passed through possibly null.
         */
        fun OnPeerInfoUpdated(callId: String?)
        fun OnCallTransferResult(callId: String, transferResult: Int)
        fun OnCallRemoteOperationFail(callId: String, reason: Int, codeDetail: String?)

    }

    /**
     * Every method is a no-op, so a listener can extend this and override only the callbacks it
     * needs.
     */
    open class ICallServiceListenerAdapter : ICallServiceListener {
        override fun OnCallStatusUpdate(callId: String, status: Int) = Unit
        override fun OnCallTerminate(callId: String, reason: Int) = Unit
        override fun OnNewCallGenerated(callId: String, type: Int) = Unit
        override fun OnSendDTMFResult(callId: String, key: String, bOK: Boolean) = Unit
        override fun OnUpdateIndicatorStatus(
            callId: String,
            status: PhoneProtos.CmmIndicatorStatus
        ) = Unit

        override fun OnUpdateCallSessionSummary(callId: String?) = Unit
        override fun OnCallActionResult(callId: String, actionType: Int, bOK: Boolean, errorCode: Int) = Unit
        override fun OnRegisterResult(result: SipRegisterResult) = Unit
        override fun OnHangupAllCallsResult(bSuccess: Boolean) = Unit
        override fun OnPeerInfoUpdated(callId: String?) = Unit
        override fun OnCallTransferResult(callId: String, transferResult: Int) = Unit
        override fun OnCallRemoteOperationFail(callId: String, reason: Int, codeDetail: String?) = Unit
    }

    /**
     * Returns the handle created on the native side; the base class owns where it is kept.
     */
    override fun nativeInit(): Long = nativeInitImpl()
    /**
     * Releases the native handle only when initialized() reports true, then zeroes mNativeHandler
     * so the released value is not kept.
     */
    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }

    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(nativeHandle: Long)

    /**
     * Every public On... method follows this pattern. Any Throwable from the Impl, including a bad
     * listener cast, goes to the default uncaught-exception handler. When no default handler is
     * set, the safe call skips it and the error is dropped.
     */
    fun OnRegisterResult(regResult: ByteArray?) {
        try {
            OnRegisterResultImpl(regResult)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnHangupAllCallsResult(bSuccess: Boolean) {
        try {
            OnHangupAllCallsResultImpl(bSuccess)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnCallStatusUpdate(callId: String, status: Int) {
        try {
            OnCallStatusUpdateImpl(callId, status)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnCallTerminate(callId: String, reason: Int) {
        try {
            OnCallTerminateImpl(callId, reason)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnNewCallGenerated(callId: String, type: Int) {
        try {
            OnNewCallGeneratedImpl(callId, type)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Unlike the interface, callId and key may be null here; the Impl method rejects an empty
     * callId and turns a null key into a safe string before notifying.
     */
    fun OnSendDTMFResult(callId: String?, key: String?, bOK: Boolean) {
        try {
            OnSendDTMFResultImpl(callId, key, bOK)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnUpdateIndicatorStatus(callId: String, status: ByteArray?) {
        try {
            OnUpdateIndicatorStatusImpl(callId, status)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnUpdateCallSessionSummary(callId: String?) {
        try {
            OnUpdateCallSessionSummaryImpl(callId)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnCallActionResult(callId: String, actionType: Int, bOK: Boolean, errorCode: Int) {
        try {
            OnCallActionResultImpl(callId, actionType, bOK, errorCode)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnPeerInfoUpdated(callId: String?) {
        try {
            OnPeerInfoUpdatedImpl(callId)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnCallTransferResult(callId: String, transferResult: Int) {
        try {
            OnCallTransferResultImpl(callId, transferResult)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnCallRemoteOperationFail(callId: String, reasonCode: Int, codeDetail: String?) {
        try {
            OnCallRemoteOperationFailImpl(callId, reasonCode, codeDetail)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Goes through the guarded public entry, so it gets the same status-10 gate and exception
     * routing as a direct call.
     */
    fun handleOnCallTerminate(callId: String, reason: Int) {
        OnCallTerminate(callId, reason)
    }

    /**
     * Like handleOnCallTerminate, this reuses the guarded entry point and its exception routing.
     */
    fun handleOnNewCallGenerated(callId: String, type: Int) {
        OnNewCallGenerated(callId, type)
    }


    /**
     * Null or empty bytes skip parsing and invalid bytes are only logged, so proto stays null in
     * both cases and a SipRegisterResult is still built and delivered.
     */
    private fun OnRegisterResultImpl(regResult: ByteArray?) {
        Logger2.logInfo(TAG, "OnRegisterResultImpl start")
        val listeners: Array<EventListener2> = mListenerList.all
        var proto: PhoneProtos.CmmSIPCallRegResultProto? = null
        try {
            if (regResult != null && regResult.isNotEmpty()) {
                proto = PhoneProtos.CmmSIPCallRegResultProto.parseFrom(regResult)
            }
        } catch (ex: InvalidProtocolBufferException) {
            Logger2.logError(TAG, ex, "[OnRegisterResultImpl]exception")
        }
        val reg = SipRegisterResult(proto)
        Logger2.logInfo(TAG, "OnRegisterResultImpl %d, %d, %s, %s", reg.respCode, reg.regStatus, reg.serverName, reg.reason)
        // The call manager is told before the listeners are notified.
        CmmSIPCallManager.getInstance().onRegisterResult(reg)
        for (listener in listeners) {
            (listener as ICallServiceListener).OnRegisterResult(reg)
        }
        Logger2.logInfo(TAG, "OnRegisterResultImpl end")
    }

    private fun OnHangupAllCallsResultImpl(bSuccess: Boolean) {
        Logger2.logInfo(TAG, "OnHangupAllCallsResult begin, %b", bSuccess)
        // The state notifier is informed before the listener array is read and looped over.
        CallStateNotifier.getInstance().notifyHangupAllCallsResult(bSuccess)
        val listeners: Array<EventListener2> = mListenerList.all
        for (listener in listeners) {
            (listener as ICallServiceListener).OnHangupAllCallsResult(bSuccess)
        }
        Logger2.logInfo(TAG, "OnHangupAllCallsResult end")
    }

    private fun OnCallStatusUpdateImpl(callId: String, status: Int) {
        Logger2.logInfo(TAG, "OnCallStatusUpdateImpl begin, %s,%d", callId, status)
        val callItem = CmmSIPCallManager.getInstance().getCallItem(callId)
        // A call item with status 10 stops the event early, so the call manager, the notifier and
        // the listeners all skip this update. When no item exists for callId, the event goes
        // through normally.
        if (callItem != null && callItem.callStatus == 10) {
            Logger2.logInfo(TAG, "notifyOnCallStatusUpdate: Compliant User join Meeting remove UI CallBack")
            return
        }
        // Order is manager, then notifier, then listeners.
        CmmSIPCallManager.getInstance().OnCallStatusUpdate(callId, status)
        CallStateNotifier.getInstance().notifyCallStatus(callId, status)
        val listeners: Array<EventListener2> = mListenerList.all
        for (listener in listeners) {
            (listener as ICallServiceListener).OnCallStatusUpdate(callId, status)
        }
        Logger2.logInfo(TAG, "OnCallStatusUpdateImpl end")
    }

    private fun OnCallTerminateImpl(callId: String, reason: Int) {
        Logger2.logInfo(TAG, "OnCallTerminateImpl begin, %s,%d", callId, reason)
        val callItem = CmmSIPCallManager.getInstance().getCallItem(callId)
        if (callItem != null) {
            Logger2.logInfo(
                TAG,
                "OnCallTerminateImpl , %s,%d",
                callId,
                callItem.callStatus
            )
        }
        // Same status-10 gate as the status update; it is checked after the status log above, so
        // dropped terminations still leave that trace.
        if (callItem != null && callItem.callStatus == 10) {
            Logger2.logInfo(TAG, "OnCallTerminate: Compliant User join Meeting remove UI CallBack" +
                    "reason:$reason" )
            return
        }
        // Order is manager, then notifier, then listeners, then resetIfMatchingTraceId.
        CmmSIPCallManager.getInstance().OnCallTerminate(callId, reason)
        CallStateNotifier.getInstance().notifyCallTerminate(callId, reason)
        val listeners: Array<EventListener2> = mListenerList.all
        for (listener in listeners) {
            (listener as ICallServiceListener).OnCallTerminate(callId, reason)
        }
        // Runs only after every listener has been notified and only for calls that passed the
        // status-10 gate.
        CmmSIPCallManager.getInstance().resetIfMatchingTraceId(callId)
        Logger2.logInfo(TAG, "OnCallTerminateImpl end")
    }

    private fun OnNewCallGeneratedImpl(callId: String, type: Int) {
        Logger2.logInfo(TAG, "OnNewCallGeneratedImpl begin, %s,%d", callId, type)
        // The lookup here only feeds the log; new-call events have no status-10 gate.
        val callItem = CmmSIPCallManager.getInstance().getCallItem(callId)
        if (callItem != null) {
            Logger2.logInfo(
                TAG,
                "OnNewCallGeneratedImpl , %s,%d",
                callId,
                callItem.callStatus
            )
        }
        // Four parties are told in order: dispatcher, manager, notifier, listeners.
        CallEventDispatcher.getInstance().notifyNewCall(callId, type)
        CmmSIPCallManager.getInstance().onNewCall(callId, type)
        CallStateNotifier.getInstance().notifyNewCall(callId, type)
        val listeners: Array<EventListener2> = mListenerList.all
        for (listener in listeners) {
            (listener as ICallServiceListener).OnNewCallGenerated(callId, type)
        }
        Logger2.logInfo(TAG, "OnNewCallGeneratedImpl end")
    }

    private fun OnSendDTMFResultImpl(callId: String?, key: String?, bOK: Boolean) {
        Logger2.logInfo(
            TAG,
            "OnSendDTMFResultImpl begin, %s,%s,%b",
            callId,
            key,
            bOK
        )
        // A null or empty callId ends the event before any listener is called. After this check,
        // safeString only has to cover a null key.
        if (StringUtils.isEmpty(callId)) {
            return
        }
        val listeners: Array<EventListener2> = mListenerList.all
        for (listener in listeners) {
            (listener as ICallServiceListener).OnSendDTMFResult(
                StringUtils.safeString(callId),
                StringUtils.safeString(key), bOK
            )
        }
        Logger2.logInfo(TAG, "OnSendDTMFResultImpl end")
    }

    private fun OnUpdateIndicatorStatusImpl(callId: String, status: ByteArray?) {
        Logger2.logInfo(TAG, "OnUpdateIndicatorStatusImpl begin")
        // Null bytes drop the event. An empty array still parses, because protobuf reads zero
        // bytes as a message with every field at its default, and that default message is
        // delivered.
        if (status == null) {
            return
        }
        // A parse failure is logged and ends the event, so listeners never see a partial message.
        val callStatus = try {
            PhoneProtos.CmmIndicatorStatus.parseFrom(status)
        } catch (ex: InvalidProtocolBufferException) {
            Logger2.logError(TAG, ex, "OnUpdateIndicatorStatusImpl, parse content failed!")
            return
        }
        Logger2.logInfo(TAG, "OnUpdateIndicatorStatusImpl callId:%s,status:%f,%b,%b,%b,%d",
            callId, callStatus.callQuality, callStatus.hasHdFlag, callStatus.hasEncryptFlag,
            callStatus.hasPqE2EFlag, callStatus.callMode)
        val listeners: Array<EventListener2> = mListenerList.all
        for (listener in listeners) {
            (listener as ICallServiceListener).OnUpdateIndicatorStatus(callId, callStatus)
        }
        Logger2.logInfo(TAG, "OnUpdateIndicatorStatusImpl end")
    }
    /**
     * Only the listeners are notified here: no call manager, no notifier and no status gate.
     */
    private fun OnUpdateCallSessionSummaryImpl(callId: String?) {
        Logger2.logInfo(
            TAG,
            "OnUpdateCallSessionSummaryImpl begin, %s", callId
        )
        val listeners: Array<EventListener2> = mListenerList.all
        for (listener in listeners) {
            (listener as ICallServiceListener).OnUpdateCallSessionSummary(callId)
        }
        Logger2.logInfo(TAG, "OnUpdateCallSessionSummaryImpl end")
    }

    private fun OnCallActionResultImpl(callId: String, actionType: Int, bOK: Boolean, errorCode: Int) {
        Logger2.logInfo(TAG, "OnCallActionResultImpl begin, %s,%d,%b,%d", callId, actionType, bOK, errorCode)
        val callItem = CmmSIPCallManager.getInstance().getCallItem(callId)
        // Same status-10 gate; when it passes, the call manager handles the result before the
        // listeners.
        if (callItem != null && callItem.callStatus == 10) {
            Logger2.logInfo(TAG, "OnCallActionResult: Compliant User join Meeting remove UI CallBack")
            return
        }
        CmmSIPCallManager.getInstance().onCallActionResult(callId, actionType, bOK, errorCode)
        val listeners: Array<EventListener2> = mListenerList.all
        for (listener in listeners) {
            (listener as ICallServiceListener).OnCallActionResult(callId, actionType, bOK, errorCode)
        }
        Logger2.logInfo(TAG, "OnCallActionResultImpl end")
    }

    /**
     * Like the session summary, this goes straight to the listeners with a possibly null callId.
     */
    private fun OnPeerInfoUpdatedImpl(callId: String?) {
        Logger2.logInfo(
            TAG,
            "OnPeerInfoUpdatedImpl begin, %s", callId
        )
        val listeners: Array<EventListener2> = mListenerList.all
        for (listener in listeners) {
            (listener as ICallServiceListener).OnPeerInfoUpdated(callId)
        }
        Logger2.logInfo(TAG, "OnPeerInfoUpdatedImpl end")
    }

    private fun OnCallTransferResultImpl(callId: String, transferResult:Int){
        Logger2.logInfo(
            TAG,
            "OnCallTransferResultImpl begin, %s,%d", callId, transferResult
        )
        // The manager handles the transfer result first; there is no status gate, so every
        // transfer result reaches the listeners.
        CmmSIPCallManager.getInstance().handleCallTransferResult(callId, transferResult)
        val listeners: Array<EventListener2> = mListenerList.all
        for (listener in listeners) {
            (listener as ICallServiceListener).OnCallTransferResult(callId, transferResult)
        }
        Logger2.logInfo(TAG, "OnCallTransferResultImpl end")
    }

    private fun OnCallRemoteOperationFailImpl(callId: String, reasonCode:Int, codeDetail:String?){
        Logger2.logInfo(
            TAG,
            "OnCallRemoteOperationFailImpl begin, %s,%d,%s", callId, reasonCode, codeDetail
        )
        // With the feature on, reason code 807 is handled by the call manager alone
        if(FeatureFlags2.isFeatureEnabled() && reasonCode == 807) {
            CmmSIPCallManager.getInstance().sendCdrInfoForIndia()
            return
        }
        // This check comes after the 807 branch, so with the feature on, code 807 is handled even
        // when callId is empty. Every other code needs a non-empty callId.
        if (StringUtils.isEmpty(callId)) {
            return
        }
        Logger2.logInfo(
            TAG,
            "OnCallRemoteOperationFailImpl begin, %s,%d,%s", callId, reasonCode, StringUtils.safeString(codeDetail)
        )
        val callItem = CmmSIPCallManager.getInstance().getCallItem(callId)
        // Same status-10 gate as the other call events; codeDetail goes through safeString so a
        // null reads as a string in the log.
        if (callItem != null && callItem.callStatus == 10) {
            Logger2.logInfo(TAG, "OnCallRemoteOperationFail: Compliant User join Meeting remove UI CallBack" +
                    "codeDetail:${StringUtils.safeString(codeDetail)}," +
                    "reasonCode$reasonCode")
            return
        }
        // showCallError gets codeDetail converted by safeString, but the listeners below receive
        // the raw value, which may be null.
        CmmSIPCallManager.getInstance().showCallError(callId, reasonCode, StringUtils.safeString(codeDetail))
        val listeners: Array<EventListener2> = mListenerList.all
        for (listener in listeners) {
            (listener as ICallServiceListener).OnCallRemoteOperationFail(callId, reasonCode, codeDetail)
        }
        Logger2.logInfo(TAG, "OnCallRemoteOperationFailImpl end")
    }

    /**
     * Holds the log tag and the shared instance.
     */
    companion object {
        const val TAG = "ICallServiceListenerUI"

        /**
         * The SYNCHRONIZED lazy builds the instance once, on first access from any thread; the
         * constructor stays public, so other instances can still be created with their own
         * listener lists.
         */
        @JvmStatic
        val instance: ICallServiceListenerUI by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { ICallServiceListenerUI() }
    }

}
