/*
 * Relays cellular companion events to the rest of the app through a single lazily created instance
 * whose native side is set up by nativeInit and released by nativeUninit. Each public entry point
 * wraps a private Impl method in a try/catch that hands any Throwable to the thread's default
 * uncaught exception handler instead of letting it escape. Each Impl logs a begin line and, for
 * some events, first updates PbxCellularCompanionMgr. It then casts every listener from
 * mListenerList to IPBXCellularCompanionServiceEventSink, calls the matching callback, and logs an
 * end line.
 */
package us.zoom.zphone.zpbx.ui.cellular

import androidx.annotation.Keep
import us.zoom.proguard.EventListener2
import us.zoom.proguard.Logger2
import us.zoom.zphone.server.ISIPBaseListenerUI

@Keep
class IPBXCellularCompanionServiceEventSinkUI private constructor() : ISIPBaseListenerUI() {

    /**
     * Gives every sink callback an empty body, so a subclass overrides only the events it cares
     * about.
     */
    open class EventSinkAdapter : IPBXCellularCompanionServiceEventSink {
        override fun onTempRelayNumbersChanged() {}
        override fun onCellularCompanionInfoDone(success: Boolean) {}
        override fun onRelayNumberReceived(outboundDid: String?,destinationNumber: String?,relayNumber: String?,numberType: Int) {}
        override fun onCellularCompanionModeVerified() {}
        override fun onCellularCompanionModeUpdated(errorCode: Int) {}
        override fun onVerifyCodeSent(errCode: Int, reqId: String) {}
        override fun onMobileNumberBound(number: String,isoCode: String,errorCode: Int) {}
        override fun onMobileNumberUnbound(number: String,errorCode: Int) {}
        override fun onCountryCodeVerified(isoCode: String, errorCode: Int) {}
    }

    /**
     * Every Impl casts each registered listener to this type. A listener that does not implement
     * it throws ClassCastException inside the loop, which skips the remaining listeners for that
     * event and goes to the wrapper's catch.
     */
    interface IPBXCellularCompanionServiceEventSink : EventListener2 {
        fun onTempRelayNumbersChanged()
        fun onCellularCompanionInfoDone(success: Boolean)
        fun onRelayNumberReceived(outboundDid: String?,destinationNumber: String?,relayNumber: String?,numberType: Int)
        fun onCellularCompanionModeVerified()
        fun onCellularCompanionModeUpdated(errorCode: Int)
        fun onVerifyCodeSent(errCode: Int, reqId: String)
        fun onMobileNumberBound(number: String,isoCode: String,errorCode: Int)
        fun onMobileNumberUnbound(number: String,errorCode: Int)
        fun onCountryCodeVerified(isoCode: String, errorCode: Int)
    }

    companion object {
        const val TAG: String = "IPBXCellularCompanionServiceEventSinkUI"
        /**
         * SYNCHRONIZED lazy builds the instance under a lock on first access, so concurrent first
         * calls to getInstance all get the same object.
         */
        private val sInstance: IPBXCellularCompanionServiceEventSinkUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { IPBXCellularCompanionServiceEventSinkUI() }

        @JvmStatic
        fun getInstance(): IPBXCellularCompanionServiceEventSinkUI = sInstance
    }

    /**
     * Returns whatever the native init call produces, without further checks.
     */
    override fun nativeInit(): Long = nativeInitImpl()

    /**
     * Only acts when initialized() reports true. It passes the current mNativeHandler to the
     * native release and then sets it to 0L.
     */
    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0L
        }
    }

    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(nativeHandler: Long)

    /**
     * Any Throwable from the Impl, including Errors, is caught and passed to the default handler
     * along with the current thread. If no default handler is set, it is dropped silently. Either
     * way the method returns normally, and the entry points below follow the same pattern.
     */
    fun onCellularCompanionTempRelayNumbersChanged() {
        try {
            onCellularCompanionTempRelayNumbersChangedImpl()
        } catch (th: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.let { handler ->
                handler.uncaughtException(Thread.currentThread(), th)
            }
            return
        }
    }

    private fun onCellularCompanionTempRelayNumbersChangedImpl() {
        Logger2.e(TAG, "onCellularCompanionTempRelayNumbersChangedImpl begin")
        // The relay contacts refresh runs before the listener loop, so listeners are called only
        // after the refresh call has returned.
        PbxCellularCompanionMgr.refreshRelayNumberContacts()
        // Listeners are taken from mListenerList, which comes from the base class. Each one
        // receives the callback in turn on the calling thread.
        mListenerList.getAll().forEach { eventSink ->
            eventSink as IPBXCellularCompanionServiceEventSink
            eventSink.onTempRelayNumbersChanged()
        }
        Logger2.e(TAG, "onCellularCompanionTempRelayNumbersChangedImpl end")
    }

    fun onRequestDoneForBindMobileNumber(number: String, isoCode: String, errorCode: Int) {
        try {
            onRequestDoneForBindMobileNumberImpl(number, isoCode, errorCode)
        } catch (th: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.let { handler ->
                handler.uncaughtException(Thread.currentThread(), th)
            }
            return
        }
    }

    private fun onRequestDoneForBindMobileNumberImpl(number: String, isoCode: String, errorCode: Int) {
        Logger2.e(TAG, "onRequestDoneForBindMobileNumberImpl begin, number=%s, isoCode=%s, errorCode=%d", number, isoCode, errorCode)
        // The bind result's errorCode goes to the manager's onSetModeResult before any listener
        // sees onMobileNumberBound.
        PbxCellularCompanionMgr.onSetModeResult(errorCode)
        mListenerList.getAll().forEach { eventSink ->
            (eventSink as IPBXCellularCompanionServiceEventSink).onMobileNumberBound(number,isoCode,errorCode)
        }
        Logger2.e(TAG, "onRequestDoneForBindMobileNumberImpl end")
    }

    fun onRequestDoneForCellularCompanionInfo(success: Boolean) {
        try {
            onRequestDoneForCellularCompanionInfoImpl(success)
        } catch (th: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.let { handler ->
                handler.uncaughtException(Thread.currentThread(), th)
            }
            return
        }
    }

    private fun onRequestDoneForCellularCompanionInfoImpl(success: Boolean) {
        Logger2.e(TAG, "onRequestDoneForCellularCompanionInfoImpl begin, success:$success")
        // The temp relay number list is read and logged only on success. This read happens before
        // the manager is told about the result.
        if (success) {
            Logger2.e(TAG, "onRequestDoneForCellularCompanionInfoImpl list:${PbxCellularCompanionMgr.getTempRelayNumberList()}")
        }
        // The manager is informed for both true and false results, then listeners get the same
        // flag through onCellularCompanionInfoDone.
        PbxCellularCompanionMgr.onCellularCompanionInfoReceived(success)
        mListenerList.getAll().forEach { eventSink ->
            (eventSink as IPBXCellularCompanionServiceEventSink).onCellularCompanionInfoDone(success)
        }
        Logger2.e(TAG, "onRequestDoneForCellularCompanionInfoImpl end")
    }

    fun onRequestDoneForRelayNumber(outboundDid: String?,destinationNumber: String?,relayNumber: String?,numberType: Int) {
        try {
            onRequestDoneForRelayNumberImpl(outboundDid,destinationNumber,relayNumber,numberType)
        } catch (th: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.let { handler ->
                handler.uncaughtException(Thread.currentThread(), th)
            }
            return
        }
    }

    private fun onRequestDoneForRelayNumberImpl(outboundDid: String?,destinationNumber: String?,relayNumber: String?,numberType: Int) {
        Logger2.e(TAG, "onRequestDoneForRelayNumberImpl begin, outboundDid=%s, destinationNumber=%s, relayNumber=%s,numberType=%s", outboundDid, destinationNumber, relayNumber, numberType)
        // The manager gets non-null strings because orEmpty turns null into "", while listeners
        // get the original nullable values. For example, relayNumber = null reaches the manager as
        // "" but reaches each listener as null.
        PbxCellularCompanionMgr.onRelayNumberReceived(outboundDid.orEmpty(), destinationNumber.orEmpty(), relayNumber.orEmpty(), numberType)
        // numberType is passed through unchanged to both the manager and the listeners.
        mListenerList.getAll().forEach { eventSink ->
            (eventSink as IPBXCellularCompanionServiceEventSink).onRelayNumberReceived(outboundDid, destinationNumber, relayNumber, numberType)
        }
        Logger2.e(TAG, "onRequestDoneForRelayNumberImpl end")
    }

    fun onRequestDoneForSendVerifyCode(errCode: Int, reqId: String) {
        try {
            onRequestDoneForSendVerifyCodeImpl(errCode,reqId)
        } catch (th: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.let { handler ->
                handler.uncaughtException(Thread.currentThread(), th)
            }
            return
        }
    }

    /**
     * No manager update happens here. The errCode and reqId from the verify code request go
     * straight to each listener's onVerifyCodeSent.
     */
    private fun onRequestDoneForSendVerifyCodeImpl(errCode: Int, reqId: String) {
        Logger2.e(TAG, "onRequestDoneForSendVerifyCodeImpl begin, errCode=%d, reqId=%s", errCode, reqId)
        mListenerList.getAll().forEach { eventSink ->
            (eventSink as IPBXCellularCompanionServiceEventSink).onVerifyCodeSent(errCode,reqId)
        }
        Logger2.e(TAG, "onRequestDoneForSendVerifyCodeImpl end")
    }

    fun onRequestDoneForUnbindMobileNumber(number: String, errorCode: Int) {
        try {
            onRequestDoneForUnbindMobileNumberImpl(number, errorCode)
        } catch (th: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.let { handler ->
                handler.uncaughtException(Thread.currentThread(), th)
            }
            return
        }
    }

    /**
     * Unlike the bind path, unbinding does not notify the manager. Listeners alone receive the
     * number and errorCode.
     */
    private fun onRequestDoneForUnbindMobileNumberImpl(number: String, errorCode: Int) {
        Logger2.e(TAG, "onRequestDoneForUnbindMobileNumberImpl begin, number=%s, errorCode=%d", number, errorCode)
        mListenerList.getAll().forEach { eventSink ->
            (eventSink as IPBXCellularCompanionServiceEventSink).onMobileNumberUnbound(number,errorCode)
        }
        Logger2.e(TAG, "onRequestDoneForUnbindMobileNumberImpl end")
    }

    fun onRequestDoneForUpdateCellularCompanionMode(errorCode: Int) {
        try {
            onRequestDoneForUpdateCellularCompanionModeImpl(errorCode)
        } catch (th: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.let { handler ->
                handler.uncaughtException(Thread.currentThread(), th)
            }
            return
        }
    }

    private fun onRequestDoneForUpdateCellularCompanionModeImpl(errorCode: Int) {
        Logger2.e(TAG, "onRequestDoneForUpdateCellularCompanionModeImpl begin, errorCode=%d", errorCode)
        // The manager records the update's errorCode before listeners get
        // onCellularCompanionModeUpdated with the same value.
        PbxCellularCompanionMgr.onUpdateCompanionModeDone(errorCode)
        mListenerList.getAll().forEach { eventSink ->
            (eventSink as IPBXCellularCompanionServiceEventSink).onCellularCompanionModeUpdated(errorCode)
        }
        Logger2.e(TAG, "onRequestDoneForUpdateCellularCompanionModeImpl end")
    }

    fun onRequestDoneForVerifyCellularCountryCode(isoCode: String, errorCode: Int) {
        try {
            onRequestDoneForVerifyCellularCountryCodeImpl(isoCode,errorCode)
        } catch (th: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.let { handler ->
                handler.uncaughtException(Thread.currentThread(), th)
            }
            return
        }
    }

    /**
     * The country code result is only logged and fanned out, with isoCode and errorCode passed to
     * listeners unchanged.
     */
    private fun onRequestDoneForVerifyCellularCountryCodeImpl(isoCode: String, errorCode: Int) {
        Logger2.e(TAG, "onRequestDoneForVerifyCellularCountryCodeImpl begin, isoCode=%s, errorCode=%d", isoCode, errorCode)
        mListenerList.getAll().forEach { eventSink ->
            (eventSink as IPBXCellularCompanionServiceEventSink).onCountryCodeVerified(isoCode,errorCode)
        }
        Logger2.e(TAG, "onRequestDoneForVerifyCellularCountryCodeImpl end")
    }

    fun onVerifiedCellularCompanionModeChanged() {
        try {
            onVerifiedCellularCompanionModeChangedImpl()
        } catch (th: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.let { handler ->
                handler.uncaughtException(Thread.currentThread(), th)
            }
            return
        }
    }

    /**
     * This event carries no data. Listeners get a bare onCellularCompanionModeVerified call and
     * must read any state they need elsewhere.
     */
    private fun onVerifiedCellularCompanionModeChangedImpl() {
        Logger2.e(TAG, "onVerifiedCellularCompanionModeChangedImpl begin")
        mListenerList.getAll().forEach { eventSink ->
            (eventSink as IPBXCellularCompanionServiceEventSink).onCellularCompanionModeVerified()
        }
        Logger2.e(TAG, "onVerifiedCellularCompanionModeChangedImpl end")
    }
}
