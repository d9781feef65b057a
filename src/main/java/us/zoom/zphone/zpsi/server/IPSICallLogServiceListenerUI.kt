/*
 * Receives call-log events as native callbacks, mostly as serialized protobuf bytes, and decodes
 * them. It then passes each result to every registered IPSICallLogServiceListener. A single lazily
 * created instance is shared, and IPSICallLogService.setListener hands its mNativeHandler to the
 * native service. Each public On* entry point except OnNotifyCallHistoryUpdated wraps a private
 * Impl method in a try/catch. Every Impl follows the same steps: log, parse, return on a parse
 * error, then notify each listener in turn.
 */
package us.zoom.zphone.zpsi.server

import androidx.annotation.Keep
import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.EventListener2
import us.zoom.proguard.Logger2
import us.zoom.zphone.server.ISIPBaseListenerUI

@Keep
class IPSICallLogServiceListenerUI: ISIPBaseListenerUI() {

    companion object {
        private const val TAG = "IPSICallLogServiceListenerUI"

        @JvmStatic
        val instance: IPSICallLogServiceListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { IPSICallLogServiceListenerUI() }
    }

    /**
     * Every callback has an empty default body, so an implementer overrides only the events it
     * needs.
     */
    interface IPSICallLogServiceListener: EventListener2 {
        fun onNewCallLogGenerated(data: PhoneProtos.CallHistoryProto) {
        }
        fun onNotifyCallHistoryUpdated() {
        }
        fun onCallLogUpdated(data: PhoneProtos.CallHistoryProto) {
        }
        fun onRefreshCallHistory(historyList: MutableList<PhoneProtos.CallHistoryProto>) {
        }
        fun onDeletedAllCallHistory(errorCode: Int) {
        }
        fun onDeletedCallHistoryEx(errorCode: Int, inputList: MutableList<PhoneProtos.DeleteCallHistoryInput>){

        }
    }

    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(nativeHandler: Long)

    override fun nativeInit(): Long = nativeInitImpl()

    /**
     * Returns early when initialized() is false. Otherwise it releases the handle and resets it to
     * 0L, so the old value is not reused.
     */
    override fun nativeUninit() {
        if (!initialized()) {
            return
        }

        nativeUninitImpl(mNativeHandler)
        mNativeHandler = 0L
    }

    private fun OnNewCallLogGeneratedImpl(data: ByteArray) {
        Logger2.e(TAG, "OnNewCallLogGeneratedImpl begin")
        val callLog: PhoneProtos.CallHistoryProto?

        try {
            // Malformed bytes are logged and dropped, and no listener hears about them.
            callLog = PhoneProtos.CallHistoryProto.parseFrom(data)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, e, "OnNewCallLogGeneratedImpl, parse content failed!")
            return
        }

        if (callLog == null) {
            return
        }

        // Every registered listener must implement IPSICallLogServiceListener. If one does not,
        // the cast throws, later listeners are skipped, and the public wrapper forwards the error.
        val listeners = mListenerList.getAll()
        for (listener in listeners) {
            (listener as IPSICallLogServiceListener).onNewCallLogGenerated(callLog)
        }
        Logger2.e("IPBXCallServiceListenerUI", "OnNewCallLogGeneratedImpl end")
    }

    private fun OnCallLogUpdatedImpl(data: ByteArray) {
        Logger2.e(TAG, "OnCallLogUpdatedImpl begin")
        val callLog: PhoneProtos.CallHistoryProto?

        try {
            // Same decode-then-notify path as a new call log, except listeners receive
            // onCallLogUpdated.
            callLog = PhoneProtos.CallHistoryProto.parseFrom(data)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, e, "OnCallLogUpdatedImpl, parse content failed!")
            return
        }

        if (callLog == null) {
            return
        }

        val listeners = mListenerList.getAll()
        for (listener in listeners) {
            (listener as IPSICallLogServiceListener).onCallLogUpdated(callLog)
        }
        Logger2.e("IPBXCallServiceListenerUI", "OnCallLogUpdatedImpl end")
    }

    private fun OnRefreshCallHistoryImpl(historyList: ByteArray) {
        Logger2.e(TAG, "OnRefreshCallHistoryImpl begin")
        val list: PhoneProtos.CallHistoryList?

        try {
            list = PhoneProtos.CallHistoryList.parseFrom(historyList)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, e, "OnRefreshCallHistoryImpl, parse content failed!")
            return
        }

        if (list == null) {
            return
        }

        val listeners = mListenerList.getAll()
        for (listener in listeners) {
            (listener as IPSICallLogServiceListener).onRefreshCallHistory(list.callhistorysList)
        }
        Logger2.e("IPBXCallServiceListenerUI", "OnRefreshCallHistoryImpl end")
    }

    /**
     * Only an error code arrives here, so there is no parsing step that could fail. The code is
     * passed to listeners unchanged.
     */
    private fun OnDeletedAllCallHistoryImpl(errorCode: Int) {
        Logger2.e(TAG, "OnDeletedAllCallHistoryImpl begin, errorCode: $errorCode")

        val listeners = mListenerList.getAll()
        for (listener in listeners) {
            (listener as IPSICallLogServiceListener).onDeletedAllCallHistory(errorCode)
        }
        Logger2.e("IPBXCallServiceListenerUI", "OnDeletedAllCallHistoryImpl end")
    }

    private fun OnDeletedCallHistoryExImpl(errorCode: Int, inputList: ByteArray) {
        Logger2.e(TAG, "OnDeletedCallHistoryExImpl begin, errorCode: $errorCode")

        val deleteInputList: PhoneProtos.DeleteCallHistoryInputList?

        try {
            deleteInputList = PhoneProtos.DeleteCallHistoryInputList.parseFrom(inputList)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, e, "OnDeletedCallHistoryExImpl, parse content failed!")
            return
        }

        if (deleteInputList == null) {
            return
        }

        val listeners = mListenerList.getAll()
        for (listener in listeners) {

            (listener as IPSICallLogServiceListener).onDeletedCallHistoryEx(errorCode, deleteInputList.inputListList)
        }
        Logger2.e("IPBXCallServiceListenerUI", "OnDeletedCallHistoryExImpl end")
    }

    fun OnNewCallLogGenerated(data: ByteArray) {
        // Any Throwable from parsing or from a listener goes to the default uncaught-exception
        // handler, or is dropped if none is set, so the exception does not propagate to the
        // caller.
        try {
            OnNewCallLogGeneratedImpl(data)
        }catch (t: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                    Thread.currentThread(), t
            )
        }
    }

    /**
     * Unlike the other public entry points, this one has no try/catch, so an exception thrown by a
     * listener propagates to the caller.
     */
    fun OnNotifyCallHistoryUpdated() {
        Logger2.e("IPBXCallServiceListenerUI", "OnNotifyCallHistoryUpdated begin")
        val listeners = mListenerList.getAll()
        for (listener in listeners) {
            (listener as IPSICallLogServiceListener).onNotifyCallHistoryUpdated()
        }
        Logger2.e("IPBXCallServiceListenerUI", "OnNotifyCallHistoryUpdated end")
    }

    fun OnCallLogUpdated(data: ByteArray) {
        // Same guard as OnNewCallLogGenerated: failures are forwarded to the uncaught-exception
        // handler instead of propagating.
        try {
            OnCallLogUpdatedImpl(data)
        }catch (t: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                    Thread.currentThread(), t
            )
        }
    }

    fun OnRefreshCallHistory(historyList: ByteArray) {
        // The guard also covers parse errors other than InvalidProtocolBufferException, which the
        // Impl does not catch itself.
        try {
            OnRefreshCallHistoryImpl(historyList)
        }catch (t: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                    Thread.currentThread(), t
            )
        }
    }

    fun OnDeletedAllCallHistory(errorCode: Int) {
        // An exception from one listener stops delivery to the rest, then goes to the
        // uncaught-exception handler.
        try {
            OnDeletedAllCallHistoryImpl(errorCode)
        }catch (t: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                    Thread.currentThread(), t
            )
        }
    }
    fun OnDeletedCallHistoryEx(errorCode: Int, inputList: ByteArray){
        // Same guard for the multi-entry delete result. Neither the error code nor the bytes are
        // checked before parsing.
        try {
            OnDeletedCallHistoryExImpl(errorCode,inputList)
        }catch (t: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                    Thread.currentThread(), t
            )
        }
    }

}
