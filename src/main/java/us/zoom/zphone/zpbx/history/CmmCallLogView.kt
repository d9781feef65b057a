/*
 * Wraps a native call-log view identified by a handle and gives Kotlin callers typed access to it.
 * Each public method first checks for a zero handle, then calls the matching external function.
 * Protobuf byte arrays that come back are decoded into CallLogEntry or CallLogFilter through
 * CallLogConverter. Any exception goes to Logger2.b with TAG, and the method returns a neutral
 * value: null, 0, false or an empty list. setEventSink and removeEventSink pass a
 * CmmCallLogViewSinkUI's mNativeHandler to the native view, so the sink can receive this view's
 * events.
 */
package us.zoom.zphone.zpbx.history

import androidx.compose.runtime.internal.StabilityInferred
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.proguard.CallLogConverter
import us.zoom.proguard.CallLogFilter
import us.zoom.proguard.Logger2

@StabilityInferred(parameters = 1)
class CmmCallLogView(private val nativeHandle: Long) {

    companion object {
        const val TAG = "CmmCallLogService"
    }

    /**
     * Fetches the serialized CmmCallLogProto at index, parses it and converts it to a
     * CallLogEntry. It returns null for a zero handle, for an empty payload, or when fetching,
     * parsing or converting throws.
     */
    fun getCallLog(index: Int): CallLogEntry? {
        if (this.nativeHandle == 0L) {
            return null
        }
        try {
            val byteArray = getImpl(nativeHandle, index)
            // An empty array means there is no entry to parse, so null is returned before
            // parseFrom is reached.
            if (byteArray != null && byteArray.isEmpty()) {
                return null
            }
            val callLogProto = PhoneProtos.CmmCallLogProto.parseFrom(byteArray)
            return CallLogConverter.toCallLogEntry(callLogProto)
        } catch (e: Exception) {
            Logger2.b(TAG, e, "[get($index)]exception")
        }
        return null
    }

    /**
     * Returns the native entry count. Both a zero handle and an exception give 0, so 0 covers both
     * an empty view and a failure.
     */
    fun getCount(): Int {
        if (this.nativeHandle == 0L) {
            return 0
        }
        try {
            return getCountImpl(nativeHandle)
        } catch (e: Exception) {
            Logger2.b(TAG, e, "[getCount()]exception")
        }
        return 0
    }

    /**
     * Works like getCallLog: the payload is parsed as CmmCallLogFilterParamProto and wrapped in a
     * CallLogFilter. Null comes back for a zero handle, an empty payload or any exception.
     */
    fun getFilterParam(): CallLogFilter? {
        if (this.nativeHandle == 0L) {
            return null
        }
        try {
            val byteArray = getFilterParamImpl(nativeHandle)
            if (byteArray != null && byteArray.isEmpty()) {
                return null
            }
            val filterParamProto =
                PhoneProtos.CmmCallLogFilterParamProto.parseFrom(byteArray)
            return CallLogFilter(filterParamProto)
        } catch (e: Exception) {
            Logger2.b(TAG, e, "[getFilterParam()]exception")
        }
        return null
    }

    /**
     * Returns the stored handle as it is, which may be 0L.
     */
    fun getNativeHandle(): Long {
        return this.nativeHandle
    }

    /**
     * Returns the native flag for local data. It reads false when the handle is zero or the native
     * call throws.
     */
    fun hasLocalDataRemained(): Boolean {
        if (this.nativeHandle == 0L) {
            return false
        }
        try {
            return hasLocalDataRemainedImpl(nativeHandle)
        } catch (e: Exception) {
            Logger2.b(TAG, e, "[hasLocalDataRemained]exception")
        }
        return false
    }

    /**
     * Returns the native flag for web data, with the same false fallback on a zero handle or an
     * exception as hasLocalDataRemained.
     */
    fun hasWebDataRemained(): Boolean {
        if (this.nativeHandle == 0L) {
            return false
        }
        try {
            return hasWebDataRemainedImpl(nativeHandle)
        } catch (e: Exception) {
            Logger2.b(TAG, e, "[hasWebDataRemained]exception")
        }
        return false
    }

    fun isDraftExist(callID: String?): Boolean {
        // A null or empty callID short-circuits to false, so isDraftExistImpl only ever receives a
        // non-empty string.
        if (this.nativeHandle == 0L || callID == null || callID.isEmpty()) {
            return false
        }
        try {
            return isDraftExistImpl(nativeHandle, callID)
        } catch (e: Exception) {
            Logger2.b(TAG, e, "[isDraftExist($callID)]exception")
        }
        return false
    }

    /**
     * Passes count straight to loadImpl and returns its Int result; a plain load() passes 50. Both
     * a zero handle and an exception yield 0.
     */
    fun load(count: Int = 50): Int {
        if (this.nativeHandle == 0L) {
            return 0
        }
        try {
            return loadImpl(nativeHandle, count)
        } catch (e: Exception) {
            Logger2.b(TAG, e, "[load()]exception")
        }
        return 0
    }

    /**
     * Unregisters the sink's native handler from this view.
     */
    fun removeEventSink(sink: CmmCallLogViewSinkUI) {
        if (this.nativeHandle == 0L) {
            return
        }
        // A sink whose initialized() is false is skipped, so its mNativeHandler is never passed to
        // removeEventSinkImpl.
        if (!sink.initialized()) {
            return
        }
        try {
            removeEventSinkImpl(
                nativeHandle,
                sink.mNativeHandler
            )
        } catch (e: Exception) {
            Logger2.b(TAG, e, "[removeEventSink()]exception")
        }
    }

    /**
     * Starts a native request and returns its Boolean result. Completion is reported through the
     * sink's OnRequestCallLogDataDone. False means a zero handle or an exception.
     */
    fun requestCallLogData(): Boolean {
        if (this.nativeHandle == 0L) {
            return false
        }
        try {
            return requestCallLogDataImpl(nativeHandle)
        } catch (e: Exception) {
            Logger2.b(TAG, e, "[requestCallLogData()]exception")
        }
        return false
    }

    /**
     * Returns the native Boolean for a refresh request. Completion arrives through
     * OnRequestRefreshDone on the sink.
     */
    fun requestRefreshCallLog(): Boolean {
        if (this.nativeHandle == 0L) {
            return false
        }
        try {
            return requestRefreshCallLogImpl(nativeHandle)
        } catch (e: Exception) {
            Logger2.b(TAG, e, "[requestRefreshCallLog]exception")
        }
        return false
    }

    /**
     * Registers the sink's native handler with this view, so the view's events reach the sink's
     * listeners.
     */
    fun setEventSink(sink: CmmCallLogViewSinkUI) {
        if (this.nativeHandle == 0L) {
            return
        }
        // The sink's native side is created on demand before it is registered.
        if (!sink.initialized() && sink.init() == 0L) {
            // If init() yields 0L, registration is dropped silently and no exception is raised.
            return
        }
        try {
            setEventSinkImpl(
                nativeHandle,
                sink.mNativeHandler
            )
        } catch (e: Exception) {
            Logger2.b(TAG, e, "[setEventSink()]exception")
        }
    }

    /**
     * Private native entry points. Each one takes the view handle as its first argument.
     */
    private external fun getAllCallLogsInViewImpl(nativeHandle: Long): ByteArray?
    private external fun getCountImpl(nativeHandle: Long): Int
    private external fun getFilterParamImpl(nativeHandle: Long): ByteArray?
    private external fun getImpl(nativeHandle: Long, index: Int): ByteArray?
    private external fun hasLocalDataRemainedImpl(nativeHandle: Long): Boolean
    private external fun hasWebDataRemainedImpl(nativeHandle: Long): Boolean
    private external fun isDraftExistImpl(nativeHandle: Long, callID: String): Boolean
    private external fun loadImpl(nativeHandle: Long, count: Int): Int
    private external fun removeEventSinkImpl(nativeHandler: Long, sinkUINative: Long)
    private external fun requestCallLogDataImpl(nativeHandle: Long): Boolean
    private external fun requestRefreshCallLogImpl(nativeHandle: Long): Boolean
    private external fun setEventSinkImpl(nativeHandler: Long, sinkUINative: Long)

    /**
     * Returns a new mutable list. It is empty for a zero handle, for a null or empty payload, or
     * when parsing or conversion throws. Because addAll only runs after toCallLogEntries returns,
     * a failure never leaves a partly filled list.
     */
    fun getAllCallLogsInView(): List<CallLogEntry> {
        val callLogList = mutableListOf<CallLogEntry>()
        if (this.nativeHandle == 0L) {
            return callLogList
        }
        try {
            val byteArray = getAllCallLogsInViewImpl(nativeHandle)
            val callLogListProto: PhoneProtos.CmmCallLogProtoList? =
                if (byteArray != null && byteArray.isNotEmpty()) {
                    PhoneProtos.CmmCallLogProtoList.parseFrom(byteArray)
                } else {
                    null
                }

            if (callLogListProto != null) {
                callLogList.addAll(CallLogConverter.toCallLogEntries(callLogListProto))
            }
        } catch (e: Exception) {
            Logger2.b(TAG, e, "[getAllCallLogsInView]exception")
        }
        return callLogList
    }

}
