/*
 * Receives call-service events as plain values or serialized protobuf bytes and passes them on to
 * each listener held in mListenerList, often after updating CmmSIPCallManager first. Each public
 * On... entry point wraps a private ...Impl method in a catch-all that hands any Throwable to the
 * thread's default uncaught exception handler. Most Impl methods log a begin line, may decode a
 * byte payload or call the manager, then loop over the listeners and log an end line. A payload
 * that fails to decode ends the event before the manager or any listener runs. nativeInit needs
 * the shared ICallServiceListenerUI to hold a nonzero handle before it creates this object's
 * native side, and nativeUninit releases that handle.
 */
package us.zoom.zphone.zpbx.server

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.ptapp.PhoneProtos.CmmCallParkParam
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPAICallQuestionInfoProto
import com.belrozo.videobox.ptapp.PhoneProtos.PBXAICallSummaryInfoProto
import com.belrozo.videobox.ptapp.PhoneProtos.SIPCallOptionFeatureBit
import com.belrozo.videobox.ptapp.PhoneProtos.SIPCallOptionFeatureChangedBits
import java.io.IOException
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.module.api.IMainService
import us.zoom.proguard.EventListener2
import us.zoom.proguard.Logger2
import us.zoom.proguard.ServiceLocator2
import us.zoom.proguard.StringUtils
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.ICallServiceListenerUI
import us.zoom.zphone.server.ISIPBaseListenerUI
import us.zoom.zphone.server.NosCancelSIPCallItem
import us.zoom.zphone.zpbx.ui.CmmCallParkParamBean

/**
 * Kept whole during code shrinking, so the class and its On... method names stay exactly as
 * written; the shared object comes from getInstance.
 */
@Keep
@StabilityInferred(parameters = 0)
class IPBXCallServiceListenerUI : ISIPBaseListenerUI() {
    /**
     * Callbacks run on whichever thread called the public On... entry point, because dispatch is a
     * direct loop with no thread switch. String and proto arguments may be null. An implementation
     * that throws stops the loop, so the listeners after it miss that event.
     */
    interface IPBXCallServiceListener : EventListener2 {
        fun onCallItemTraceIdUpdated(callId: String?, traceId: String?)

        /**
         * calId holds the call id under this spelling; isOk and resultCode arrive exactly as
         * OnSwitchCallToCarrierResult received them.
         */
        fun onSwitchCallToCarrierResult(calId: String?, isOk: Boolean, resultCode: Int)

        /**
         * operate and result are passed through undecoded from OnAICallSummaryResult.
         */
        fun onAiCallSummaryResult(callId:String?, operate:Int, result:Int)

        fun onAiCallQuestionResult(callId: String?, operate: Int, result: Int)

        /**
         * Capitalized, unlike its siblings. changedBit is the same list object that
         * CmmSIPCallManager.updateCallFeature received a moment earlier; no copy is made here.
         */
        fun OnCallOptionsChanged(callId: String?,
                                 changedBit: MutableList<PhoneProtos.SIPCallOptionFeatureBit>?)

        fun onCallLockResult(callId: String?, isLocked: Boolean, isOk: Boolean)

        fun onMyCallParkedEvent(event: Int, link_id: String?, parked_on: String?)

        /**
         * paramBean is the single object built for this event and already handed to
         * CmmSIPCallManager.handleCallPark, so any change the manager made to it is visible here.
         */
        fun onParkResult2(callId: String?, paramBean: CmmCallParkParamBean?)

        fun onSipCallCancelled(cancel_call: NosCancelSIPCallItem)

        /**
         * data is already decoded; a payload that fails to parse never reaches this callback.
         */
        fun onAiCallSummaryPeerNotify(callId: String?, data: PBXAICallSummaryInfoProto?)

        /**
         * Same rule as the summary notify: only successfully parsed question payloads arrive.
         */
        fun onAiCallQuestionPeerNotify(callId: String?, data: CmmSIPAICallQuestionInfoProto?)

        fun onCheckPhoneNumberFailed(phoneNumber: String?)

        fun onVnoPartnerInfoUpdated(callId: String?)

        fun notifyCallQualityFeedback(callId: String?)

        /**
         * Runs after CmmSIPCallManager.handleInboundPushDuplicate has received the same two
         * values.
         */
        fun onInboundCallPushDuplicateChecked(isDuplicate: Boolean, infoStr: String?)

        /**
         * errorCode and extraInfo are the values the Impl logs as reason and detail.
         */
        fun onCallMediaStatusUpdate(callId: String?, errorCode: Int, extraInfo: String?)

        fun onSyncCallQualityFeedbackResult(callId: String?, result: Boolean)

        fun onSummaryTransferInfo(callId: String?)

        /**
         * state reaches listeners only after CmmSIPCallManager.updateServiceRange has been given
         * it.
         */
        fun onPbxServiceRangeChanged(state: Int)

        fun onHandleVoicemailDropResult(callId: String?, result: Int)

        fun onIncomingCallRingMuteStatusUpdated(callId: String?)

        fun onUseCellularData(callId: String?)

        fun onCallPathInfoChanged(callId: String?)

        fun onPbxMediaModeUpdate(callId: String?, mediaMode: Int)

        fun onRequestMmrTokenFailed(callId: String?)
    }

    /**
     * Gives every callback an empty body, so a listener can extend this and override only the
     * events it needs while still passing the cast in every dispatch loop.
     */
    open class IPBXCallServiceListenerAdapter : IPBXCallServiceListener {
        override fun onCallItemTraceIdUpdated(callId: String?, traceId: String?) {
        }

        override fun onSwitchCallToCarrierResult(calId: String?, isOk: Boolean, resultCode: Int) {
        }

        override fun onAiCallSummaryResult(callId: String?, operate: Int, result: Int) {
        }

        override fun onAiCallQuestionResult(callId: String?, operate: Int, result: Int) {
        }

        override fun OnCallOptionsChanged(
            callId: String?,
            changedBit: MutableList<SIPCallOptionFeatureBit>?
        ) {
        }

        override fun onCallLockResult(callId: String?, isLocked: Boolean, isOk: Boolean) {}

        override fun onMyCallParkedEvent(event: Int, link_id: String?, parked_on: String?) {}

        override fun onParkResult2(callId: String?, paramBean: CmmCallParkParamBean?) {}

        override fun onSipCallCancelled(cancel_call: NosCancelSIPCallItem) {}

        override fun onAiCallSummaryPeerNotify(callId: String?, data: PBXAICallSummaryInfoProto?) {}

        override fun onAiCallQuestionPeerNotify(callId: String?, data: CmmSIPAICallQuestionInfoProto?) {}

        override fun onCheckPhoneNumberFailed(phoneNumber: String?) {}

        override fun onVnoPartnerInfoUpdated(callId: String?) {}

        override fun notifyCallQualityFeedback(callId: String?) {}

        override fun onInboundCallPushDuplicateChecked(isDuplicate: Boolean, infoStr: String?) {}

        override fun onCallMediaStatusUpdate(
            callId: String?,
            errorCode: Int,
            extraInfo: String?
        ) {}

        override fun onSyncCallQualityFeedbackResult(callId: String?, result: Boolean) {}

        override fun onSummaryTransferInfo(callId: String?) {}

        override fun onPbxServiceRangeChanged(state: Int) {}

        override fun onHandleVoicemailDropResult(callId: String?, result: Int) {}

        override fun onIncomingCallRingMuteStatusUpdated(callId: String?) {}

        override fun onUseCellularData(callId: String?) {}

        override fun onCallPathInfoChanged(callId: String?) {}

        override fun onPbxMediaModeUpdate(callId: String?, mediaMode: Int) {}

        override fun onRequestMmrTokenFailed(callId: String?) {}
    }

    companion object {
        /**
         * Log tag for every message written by this class.
         */
        const val TAG = "IPBXCallServiceListenerUI"

        /**
         * Created on first access under a lock, so concurrent first calls to getInstance still
         * receive one shared object.
         */
        private val sInstance: IPBXCallServiceListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IPBXCallServiceListenerUI()
        }

        // getInstance 方法返回私有静态实例
        @JvmStatic
        fun getInstance(): IPBXCallServiceListenerUI {
            return sInstance
        }
    }

    /**
     * Marks the call handled in CmmSIPCallManager before any listener hears of the trace id; if
     * that call throws, no listener is notified and the public wrapper reports the error.
     */
    private fun OnCallItemTraceIdUpdatedImpl(callId:String? ,traceId: String?) {
        Logger2.info(TAG, "OnCallItemTraceIdUpdatedImpl begin, %s,%s", callId,traceId)
        CmmSIPCallManager.getInstance().markCallHandled(callId,traceId)
        // Each entry is cast to IPBXCallServiceListener, so everything registered in mListenerList
        // must implement it; a failed cast or a throwing listener ends the loop for the rest, and
        // the same holds in every dispatch loop below.
        val listeners = mListenerList.getAll()
        for (l in listeners) {
            (l as IPBXCallServiceListener).onCallItemTraceIdUpdated(callId, traceId)
        }
        Logger2.info(TAG, "OnCallItemTraceIdUpdatedImpl end")
    }

    private fun OnSwitchCallToCarrierResultImpl(callId: String?, isOk: Boolean, resultCode: Int) {
        Logger2.info(TAG, "OnSwitchCallToCarrierResultImpl begin, %s, %b, %d", callId, isOk, resultCode)
        // Called whatever isOk is, so the manager receives successes as well as failures, with the
        // result code, before listeners do.
        CmmSIPCallManager.getInstance().showSwitchToCarrierError(callId, isOk, resultCode)
        val listeners = mListenerList.getAll()
        for (l in listeners) {
            (l as IPBXCallServiceListener).onSwitchCallToCarrierResult(callId,isOk,resultCode)
        }
        Logger2.info(TAG, "OnSwitchCallToCarrierResultImpl end")
    }

    private fun OnAICallSummaryResultImpl(callId: String?, operate: Int, result: Int) {
        // Logs callId and operate only; result goes to listeners without being logged.
        Logger2.info(TAG, "OnAICallSummaryResultImpl begin, %s,%d", callId,operate)
        val listeners = mListenerList.getAll()
        for (l in listeners) {
            (l as IPBXCallServiceListener).onAiCallSummaryResult(callId,operate,result)
        }
        Logger2.info(TAG, "OnAICallSummaryResultImpl end")
    }

    /**
     * Same shape as the summary result, with no manager call: only listeners act on it.
     */
    private fun OnAICallQuestionResultImpl(callId: String?, operate: Int, result: Int) {
        Logger2.info(TAG, "OnAICallQuestionResultImpl begin, %s,%d", callId,operate)
        val listeners = mListenerList.getAll()
        for (l in listeners) {
            (l as IPBXCallServiceListener).onAiCallQuestionResult(callId,operate,result)
        }
        Logger2.info(TAG, "OnAICallQuestionResultImpl end")
    }

    /**
     * callId is non-null here, matching OnCallLockResult, although listeners receive it typed as
     * String?.
     */
    private fun OnCallLockResultImpl(callId: String, isLocked: Boolean, isOk: Boolean) {
        Logger2.info(TAG, "OnCallLockResultImpl begin, %s", callId)
        val listeners = mListenerList.getAll()
        for (l in listeners) {
            (l as IPBXCallServiceListener).onCallLockResult(callId,isLocked,isOk)
        }
        Logger2.info(TAG, "OnCallLockResultImpl end")
    }

    /**
     * Park events go to listeners unchanged, with no decoding and no manager call.
     */
    private fun OnMyCallParkedEventImpl(
        event: Int,
        link_id: String?,
        parked_on: String?
    ) {
        Logger2.info(TAG, "OnMyCallParkedEventImpl begin, %d, %s ,%s", event,link_id,parked_on)
        val listeners = mListenerList.getAll()
        for (l in listeners) {
            (l as IPBXCallServiceListener).onMyCallParkedEvent(event,link_id,parked_on);
        }
        Logger2.info(TAG, "OnMyCallParkedEventImpl end")
    }

    /**
     * Skips logging and the listener loop: looks up IMainService through ServiceLocator2 and
     * forwards the raw string; when no service is found the event is dropped without a log line.
     */
    private fun OnSipCallCancelledImpl(data: String?) {
        val service = ServiceLocator2.getInstance().getService(IMainService::class.java)
        service?.OnSipCallCancelledImpl(data)
    }

    private fun OnAICallSummaryPeerNotifyImpl(callId: String?, info: ByteArray?) {
        Logger2.info(TAG, "OnAICallSummaryPeerNotifyImpl begin, %s", callId)
        // data stays null only on the failed-parse path, which returns, so listeners always get a
        // decoded object.
        var data: PBXAICallSummaryInfoProto? = null
        try {
            data = PBXAICallSummaryInfoProto.parseFrom(info)!!
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, e, "OnAICallSummaryPeerNotifyImpl, parse content failed!")
            return
        }
        val listeners = mListenerList.getAll()
        for (l in listeners) {
            (l as IPBXCallServiceListener).onAiCallSummaryPeerNotify(callId, data)
        }
        Logger2.info(TAG, "OnAICallSummaryPeerNotifyImpl end")
    }

    private fun OnAICallQuestionPeerNotifyImpl(callId: String?, info: ByteArray?) {
        Logger2.info(TAG, "OnAICallQuestionPeerNotifyImpl begin, %s", callId)
        // Mirrors OnAICallSummaryPeerNotifyImpl with the question proto type; a failed parse logs
        // and returns without notifying.
        var data: CmmSIPAICallQuestionInfoProto? = null
        try {
            data = CmmSIPAICallQuestionInfoProto.parseFrom(info)!!
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, e, "OnAICallQuestionPeerNotifyImpl, parse content failed!")
            return
        }
        val listeners = mListenerList.getAll()
        for (l in listeners) {
            (l as IPBXCallServiceListener).onAiCallQuestionPeerNotify(callId, data)
        }
        Logger2.info(TAG, "OnAICallQuestionPeerNotifyImpl end")
    }

    private fun OnCheckPhoneNumberFailedImpl(phoneNumber: String?) {
        Logger2.info(TAG, "OnCheckPhoneNumberFailedImpl begin, %s", phoneNumber)
        // The manager handles the failed number first; listeners are told afterwards even if the
        // manager has already reacted.
        CmmSIPCallManager.getInstance().handleCheckPhoneNumberFailed(phoneNumber)
        val listeners = mListenerList.getAll()
        for (l in listeners) {
            (l as IPBXCallServiceListener).onCheckPhoneNumberFailed(phoneNumber)
        }
        Logger2.info(TAG, "OnCheckPhoneNumberFailedImpl end")
    }

    private fun OnHandleVoicemailDropResultImpl(callId: String?, result: Int) {
        // The begin line carries no arguments; callId and result pass straight through to
        // listeners.
        Logger2.info(TAG, "OnHandleVoicemailDropResultImpl begin")
        val listeners = mListenerList.getAll()
        for (l in listeners) {
            (l as IPBXCallServiceListener).onHandleVoicemailDropResult(callId, result)
        }
        Logger2.info(TAG, "OnHandleVoicemailDropResultImpl end")
    }

    /**
     * callId is non-null here, as in OnVNOPartnerInfoUpdated, and listeners receive it as String?.
     */
    private fun OnVNOPartnerInfoUpdatedImpl(callId: String) {
        Logger2.info(TAG, "OnVNOPartnerInfoUpdatedImpl begin, %s", callId)
        val listeners = mListenerList.getAll()
        for (l in listeners) {
            (l as IPBXCallServiceListener).onVnoPartnerInfoUpdated(callId)
        }
        Logger2.info(TAG, "OnVNOPartnerInfoUpdatedImpl end")
    }

    private fun NotifyCallQualityFeedbackImpl(callId: String) {
        Logger2.info(TAG, "NotifyCallQualityFeedbackImpl begin")
        // Records the feedback request in the manager before listeners run; callId stays non-null
        // from NotifyCallQualityFeedback through to this call.
        CmmSIPCallManager.getInstance().setCallQualityFeedback(callId)
        val listeners = mListenerList.getAll()
        for (l in listeners) {
            (l as IPBXCallServiceListener).notifyCallQualityFeedback(callId)
        }
        Logger2.info(TAG, "NotifyCallQualityFeedbackImpl end")
    }

    private fun OnInboundCallPushDuplicateCheckedImpl(isDuplicate: Boolean, infoStr: String?) {
        Logger2.info(TAG, "OnInboundCallPushDuplicateCheckedImpl begin, %b, %s", isDuplicate, infoStr)
        CmmSIPCallManager.getInstance().handleInboundPushDuplicate(isDuplicate, infoStr)
        val listeners = mListenerList.getAll()
        for (l in listeners) {
            (l as IPBXCallServiceListener).onInboundCallPushDuplicateChecked(isDuplicate, infoStr)
        }
        Logger2.info(TAG, "OnInboundCallPushDuplicateCheckedImpl end")
    }

    /**
     * reason and detail take the positions the listener calls errorCode and extraInfo, so a swap
     * here would reach every listener.
     */
    private fun OnCallMediaStatusUpdateImpl(callId: String?, reason: Int, detail: String?) {
        Logger2.info(TAG, "OnCallMediaStatusUpdateImpl begin, %s, %d, %s", callId, reason, detail)
        val listeners = mListenerList.getAll()
        for (l in listeners) {
            (l as IPBXCallServiceListener).onCallMediaStatusUpdate(callId, reason, detail)
        }
        Logger2.info(TAG, "OnCallMediaStatusUpdateImpl end")
    }

    private fun OnParkResult2Impl(callId: String, paramBean: ByteArray?) {
        Logger2.info(TAG, "OnParkResult2Impl begin  %s", callId)
        var data: CmmCallParkParam? = null
        try {
            // Decodes the park parameters; a parse error is logged and ends the event before
            // anything is built.
            data = CmmCallParkParam.parseFrom(paramBean)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, e, "OnParkResult2Impl, parse content failed!")
            return
        }
        // Returns without an end log, so a null result notifies neither the manager nor any
        // listener.
        if (data == null) return

        // Logs data.event, callId, locNum, beginTime and timeOut from the decoded message.
        Logger2.info(TAG, "OnParkResult2Impl begin, %d, %s ,param:%s,%d,%d", data.event,callId,data.locNum,data.beginTime,data.timeOut)
        // One bean per event, shared by the manager and every listener; if any of them mutates it,
        // those after it see the change.
        val paramBeanUI = CmmCallParkParamBean(callId, data)
        CmmSIPCallManager.getInstance().handleCallPark(callId, paramBeanUI)
        val listeners = mListenerList.getAll()
        for (l in listeners) {
            (l as IPBXCallServiceListener).onParkResult2(callId,paramBeanUI);
        }
        Logger2.info(TAG, "OnParkResult2Impl end")
    }

    private fun OnSummaryTransferInfoImpl(callId: String?) {
        Logger2.info(TAG, "OnSummaryTransferInfoImpl begin, %s", callId)
        val listeners = mListenerList.getAll()
        for (l in listeners) {
            (l as IPBXCallServiceListener).onSummaryTransferInfo(callId)
        }
        Logger2.info(TAG, "OnSummaryTransferInfoImpl end")
    }

    private fun OnPBXServiceRangeChangedImpl(state: Int) {
        Logger2.info(TAG, "OnPBXServiceRangeChangedImpl begin, %d", state)
        CmmSIPCallManager.getInstance().updateServiceRange(state)
        val listeners = mListenerList.getAll()
        for (l in listeners) {
            (l as IPBXCallServiceListener).onPbxServiceRangeChanged(state)
        }
        Logger2.info(TAG, "OnPBXServiceRangeChangedImpl end")
    }

    private fun OnSyncCallQualityFeedbackResultImpl(callId: String?, result: Boolean) {
        Logger2.info(TAG, "OnSyncCallQualityFeedbackResultImpl begin")
        // showCallFeedback receives callId and the boolean before listeners do; result false still
        // reaches both.
        CmmSIPCallManager.getInstance().showCallFeedback(callId, result)
        val listeners = mListenerList.getAll()
        for (l in listeners) {
            (l as IPBXCallServiceListener).onSyncCallQualityFeedbackResult(callId, result)
        }
        Logger2.info(TAG, "OnSyncCallQualityFeedbackResultImpl end")
    }

    private fun OnIncomingCallRingMuteStatusUpdatedImpl(callId: String?) {
        Logger2.info(TAG, "OnIncomingCallRingMuteStatusUpdatedImpl begin, %s", callId)
        // Only a callId that StringUtils.isEmpty accepts as non-empty triggers stopRingForCall;
        // listeners are notified either way, including for a null or empty id.
        if (!StringUtils.isEmpty(callId)) {
            CmmSIPCallManager.getInstance().stopRingForCall(callId!!)
        }
        val listeners = mListenerList.getAll()
        for (l in listeners) {
            (l as IPBXCallServiceListener).onIncomingCallRingMuteStatusUpdated(callId)
        }
        Logger2.info(TAG, "OnIncomingCallRingMuteStatusUpdatedImpl end")
    }

    private fun OnUseCellularDataImpl(callId: String?) {
        Logger2.info(TAG, "OnUseCellularDataImpl begin, %s", callId)
        // Plain pass-through: no manager call, listeners alone decide what cellular data use means
        // for the call.
        val listeners = mListenerList.getAll()
        for (l in listeners) {
            (l as IPBXCallServiceListener).onUseCellularData(callId)
        }
        Logger2.info(TAG, "OnUseCellularDataImpl end")
    }

    private fun OnCallPathInfoChangedImpl(callId: String?) {
        Logger2.info(TAG, "OnCallPathInfoChangedImpl begin, %s", callId)
        // Plain pass-through with no manager step.
        val listeners = mListenerList.getAll()
        for (l in listeners) {
            (l as IPBXCallServiceListener).onCallPathInfoChanged(callId)
        }
        Logger2.info(TAG, "OnCallPathInfoChangedImpl end")
    }

    private fun OnPBXMediaModeUpdateImpl(callId:String?, mediaMode: Int) {
        // Logs only mediaMode; handleCallAction then gets callId and mediaMode before any
        // listener.
        Logger2.info(TAG, "OnPBXMediaModeUpdateImpl begin, %d",mediaMode)
        CmmSIPCallManager.getInstance().handleCallAction(callId,mediaMode)
        val listeners = mListenerList.getAll()
        for (l in listeners) {
            (l as IPBXCallServiceListener).onPbxMediaModeUpdate(callId, mediaMode)
        }
        Logger2.info(TAG, "OnPBXMediaModeUpdateImpl end")
    }
    private fun OnRequestMMRTokenFailedImpl(callId:String?) {
        Logger2.info(TAG, "OnRequestMMRTokenFailedImpl begin")
        // The manager handles the token failure first, then listeners are told with the same
        // callId.
        CmmSIPCallManager.getInstance().handleMmrTokenFailed(callId)
        val listeners = mListenerList.getAll()
        for (l in listeners) {
            (l as IPBXCallServiceListener).onRequestMmrTokenFailed(callId)
        }
        Logger2.info(TAG, "OnRequestMMRTokenFailedImpl end")
    }

    /**
     * Public, unlike the other Impl methods, so a direct call has no catch-all; going through
     * OnCallOptionsChanged adds it. Catching IOException also covers
     * InvalidProtocolBufferException, its subclass.
     */
    fun OnCallOptionsChangedImpl(callId: String?, data: ByteArray?) {
        Logger2.info(TAG, "OnCallOptionsChangedImpl begin, ")
        var changedBits:SIPCallOptionFeatureChangedBits? = null
        try {
            changedBits = SIPCallOptionFeatureChangedBits.parseFrom(data)
        } catch (e: IOException) {
            Logger2.error(TAG, e, "OnCallOptionsChangedImpl parse data failed!")
        }
        // Null only after a failed parse: returns with no end log, so neither the manager nor
        // listeners see a partial change.
        changedBits ?: return
        // The same changedBitList object goes to the manager and then to every listener.
        CmmSIPCallManager.getInstance().updateCallFeature(callId,changedBits.changedBitList)
        val listeners = mListenerList.getAll()
        for (l in listeners) {
            (l as IPBXCallServiceListener).OnCallOptionsChanged(callId,changedBits.changedBitList)
        }
        Logger2.info(TAG, "OnCallOptionsChangedImpl end")
    }

    /**
     * Takes the base call service's native handle and returns the value nativeInit hands back as
     * this object's handle.
     */
    private external fun nativeInitImpl(baseCallServiceHandle: Long): Long

    private external fun nativeUninitImpl(nativeHandle: Long)

    /**
     * Initializes the shared ICallServiceListenerUI on demand, returns 0 if that yields a 0
     * handle, and otherwise passes its mNativeHandler to nativeInitImpl.
     */
    override fun nativeInit(): Long {
        val phoneCalService = ICallServiceListenerUI.instance
        if (!phoneCalService.initialized()) {
            val nativeHandler = phoneCalService.init()
            // 0 is treated as failure: return 0 without creating this object's native side.
            if (nativeHandler == 0L) return 0

        }

        // Reads the base service's field rather than the local value, so the already-initialized
        // and just-initialized paths use one source.
        return nativeInitImpl(phoneCalService.mNativeHandler)
    }

    /**
     * Does nothing unless initialized() is true; after release, mNativeHandler is set to 0.
     */
    override fun nativeUninit() {
        if (this.initialized()) {
            nativeUninitImpl(mNativeHandler)
            // Zeroing the field keeps the released handle value from being passed again through
            // it.
            mNativeHandler = 0
        }
    }

    /**
     * Each public On... wrapper has this shape: run the Impl and pass any Throwable, with the
     * current thread, to the default uncaught exception handler; when none is set the error is
     * dropped and the caller returns normally.
     */
    fun OnPBXServiceRangeChanged(state: Int) {
        try {
            OnPBXServiceRangeChangedImpl(state)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }
    /**
     * Forwards the carrier-switch outcome to its Impl, which calls the manager before listeners.
     */
    fun OnSwitchCallToCarrierResult(callId: String?, isOk: Boolean, resultCode: Int) {
        try {
            OnSwitchCallToCarrierResultImpl(callId, isOk, resultCode)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * traceId may be null; it reaches both markCallHandled and listeners unchanged.
     */
    fun OnCallItemTraceIdUpdated(callId: String?, traceId:String?) {
        try {
            OnCallItemTraceIdUpdatedImpl(callId, traceId)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnAICallSummaryResult(callId:String?, operate:Int, result:Int) {
        try {
            OnAICallSummaryResultImpl(callId, operate,result)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnAICallQuestionResult(callId:String?, operate:Int, result:Int) {
        try {
            OnAICallQuestionResultImpl(callId, operate,result)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * callId is non-null: Kotlin checks it on entry, before the try, so a null from a Java or
     * native caller throws straight to that caller instead of the handler.
     */
    fun OnCallLockResult(callId: String, isLocked: Boolean, isOk: Boolean) {
        try {
            OnCallLockResultImpl(callId, isLocked, isOk)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Parameter names keep their underscores; values pass to the Impl in the same order.
     */
    fun OnMyCallParkedEvent(event: Int, link_id: String?, parked_on: String?) {
        try {
            OnMyCallParkedEventImpl(
                event,
                link_id,
                parked_on,
            )
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * data is a raw string handed on to IMainService without parsing here.
     */
    fun OnSipCallCancelled(data: String?){
        try {
            OnSipCallCancelledImpl(
                data
            )
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Carries raw protobuf bytes; decoding and its failure handling happen in the Impl.
     */
    fun OnAICallSummaryPeerNotify(callId: String?, data: ByteArray?) {
        try {
            OnAICallSummaryPeerNotifyImpl(callId, data)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }


    fun OnAICallQuestionPeerNotify(callId: String?, data: ByteArray?) {
        try {
            OnAICallQuestionPeerNotifyImpl(callId, data)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }


    /**
     * number is non-null here and checked on entry, though the Impl and listener accept null.
     */
    fun OnCheckPhoneNumberFailed(number: String) {
        try {
            OnCheckPhoneNumberFailedImpl(number)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnHandleVoicemailDropResult(callId: String?, result: Int) {
        try {
            OnHandleVoicemailDropResultImpl(callId,result)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * callId is non-null and checked on entry, before the try.
     */
    fun OnVNOPartnerInfoUpdated(callId: String) {
        try {
            OnVNOPartnerInfoUpdatedImpl(callId)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Non-null callId, checked on entry, flows unchanged into setCallQualityFeedback.
     */
    fun NotifyCallQualityFeedback(callId: String) {
        try {
            NotifyCallQualityFeedbackImpl(callId)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnInboundCallPushDuplicateChecked(isDuplicate: Boolean, infoStr: String?) {
        try {
            OnInboundCallPushDuplicateCheckedImpl(isDuplicate, infoStr)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnCallMediaStatusUpdate(callId: String?, errorCode: Int, extraInfo: String?) {
        try {
            OnCallMediaStatusUpdateImpl(callId, errorCode, extraInfo)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Bytes decode to CmmCallParkParam in the Impl; callId is non-null and checked on entry.
     */
    fun OnParkResult2(callId: String, paramBean: ByteArray?) {
        try {
            OnParkResult2Impl(callId,paramBean)
        }catch (e :Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnSummaryTransferInfo(callId: String?) {
        try {
            OnSummaryTransferInfoImpl(callId)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnCallPathInfoChanged(callId: String?) {
        try {
            OnCallPathInfoChangedImpl(
                callId
            )
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnUseCellularData(callId: String?) {
        try {
            OnUseCellularDataImpl(callId)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnIncomingCallRingMuteStatusUpdated(callId: String?) {
        try {
            OnIncomingCallRingMuteStatusUpdatedImpl(callId)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * callId is non-null here and checked on entry, while the Impl and listener type it as
     * String?.
     */
    fun OnSyncCallQualityFeedbackResult(callId: String, result: Boolean) {
        try {
            OnSyncCallQualityFeedbackResultImpl(callId, result)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Both values go on unchanged; mediaMode is not checked against any range here.
     */
    fun OnPBXMediaModeUpdate(callId:String?, mediaMode: Int) {
        try {
            OnPBXMediaModeUpdateImpl(callId,mediaMode)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Non-null callId, checked on entry, even though the Impl accepts null.
     */
    fun OnRequestMMRTokenFailed(callId: String) {
        try {
            OnRequestMMRTokenFailedImpl(callId)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Adds the catch-all around OnCallOptionsChangedImpl, which callers can also reach directly.
     */
    fun OnCallOptionsChanged(callId: String?, data: ByteArray?) {
        try {
            OnCallOptionsChangedImpl(callId,data)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }
}
