/*
 * Wraps a native call-log service handle in typed Kotlin calls. Each public method returns false
 * or null when the handle is 0 or its argument is null or empty. Otherwise it forwards to a
 * matching external function. Structured data crosses the boundary as serialized protobuf bytes
 * (CallHistoryProto, CallHistoryList and DeleteCallHistoryInputList), which are built or parsed
 * here. Events from the service reach IPSICallLogServiceListenerUI once setListener has registered
 * that listener's native handle with this service.
 */
package us.zoom.zphone.zpsi.server

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.zphone.zpsi.CallHistory

/**
 * nativeHandle is fixed at construction. A value of 0 marks an unusable wrapper and turns every
 * public method into a no-op.
 */
class IPSICallLogService(val nativeHandle: Long) {

    private external fun setListenerImpl(nativeHandler: Long, callbackHandler: Long)

    private external fun removeListenerImpl(nativeHandler: Long, callbackHandler: Long)

    private external fun loadCallHistoryImpl(nativeHandler: Long): ByteArray

    private external fun updateCallHistoryImpl(nativeHandler: Long, data: ByteArray): Boolean

    private external fun deleteCallHistoryImpl(nativeHandler: Long, id: String): Boolean

    private external fun requestDeleteAllCallHistoryImpl(nativeHandler: Long): Boolean

    private external fun deleteAllCallHistoryImpl(nativeHandler: Long): Boolean

    private external fun clearMissedCallHistoryImpl(nativeHandler: Long): Boolean

    private external fun getMissedCallHistoryCountImpl(nativeHandler: Long): Int

    private external fun getCallHistoryByIDImpl(nativeHandler: Long, id: String): ByteArray

    private external fun isDeleteAllCallHistoryEnabledImpl(nativeHandler: Long): Boolean

    private external fun isSupportDeleteMultipleCallLogsImpl(nativeHandler: Long): Boolean

    private external fun isRemoteCallHistoryEnabledImpl(nativeHandler: Long): Boolean

    private external fun deleteCallHistoryListImpl(nativeHandler: Long, id: List<String>) : Boolean

    private external fun requestDeleteCallHistoryExImpl(nativeHandler: Long, inputList: ByteArray) : Boolean

    fun setListener() {
        if (nativeHandle == 0L) {
            return
        }

        // The shared listener is initialized here only when initialized() is false. If init()
        // returns 0, nothing is registered.
        val callbackHandler = IPSICallLogServiceListenerUI.instance.takeIf {
            it.initialized() ||
                    it.init() != 0L
        }?.mNativeHandler ?: return

        setListenerImpl(nativeHandle, callbackHandler)
    }

    fun removeListener() {
        if (nativeHandle == 0L) {
            return
        }

        // Unlike setListener, this never initializes the listener. If it is not initialized, the
        // method returns without calling native code.
        val callbackHandler = IPSICallLogServiceListenerUI.instance.takeIf {
            it.initialized()
        }?.mNativeHandler ?: return

        removeListenerImpl(nativeHandle, callbackHandler)
    }

    fun loadCallHistory(): PhoneProtos.CallHistoryList? {
        if (nativeHandle == 0L) {
            return null
        }
        val bytes = loadCallHistoryImpl(nativeHandle)

        // A null result covers both a 0 handle and bytes that fail to parse, so callers cannot
        // tell the two cases apart.
        return try {
            PhoneProtos.CallHistoryList.parseFrom(bytes)
        }catch ( 异常: Exception){
            null
        }

    }

    fun updateCallHistory(data: PhoneProtos.CallHistoryProto?): Boolean {
        if (nativeHandle == 0L || data == null) {
            return false
        }

        // The proto is serialized here, so the native side receives bytes rather than the object.
        return updateCallHistoryImpl(nativeHandle, data.toByteArray())

    }

    fun requestDeleteCallHistoryEx(toDeleteList: List<CallHistory>?) : Boolean {

        // A null or empty list is rejected before any builder work, so native code never receives
        // an empty request.
        if (nativeHandle == 0L || toDeleteList.isNullOrEmpty()) {
            return false
        }
        val builder = PhoneProtos.DeleteCallHistoryInputList.newBuilder()
        for (toDeleteCall in toDeleteList) {
            val inputBuilder = PhoneProtos.DeleteCallHistoryInput.newBuilder()
            // Only server-side entries of type 4 are addressed by dialog id
            if(toDeleteCall.isLocalGeneratedId() || toDeleteCall.getType() != 4){
                inputBuilder.setDataId(toDeleteCall.getId())
            }else{
                inputBuilder.setDialogId(toDeleteCall.getId())
            }
            // Start and end time both take the entry's single time value. Example: a type-4 entry
            // with a server id "abc" gets dialogId "abc". The same entry with a locally generated
            // id, or an entry of type 2, gets dataId "abc" instead.
            inputBuilder.setNumber(toDeleteCall.getNumber()).setStartTime(toDeleteCall.getTime()).setEndTime(toDeleteCall.getTime())
            builder.addInputList(inputBuilder.build())
        }
        return requestDeleteCallHistoryExImpl(nativeHandle,builder.build().toByteArray())
    }


    fun deleteCallHistory(id: String?): Boolean {
        // Blank ids such as " " are rejected along with null and empty ones.
        if (nativeHandle == 0L || id.isNullOrBlank()) {
            return false
        }

        return deleteCallHistoryImpl(nativeHandle, id)
    }
    fun deleteCallHistoryList(ids: List<String>?): Boolean {
        // Only a null or empty list is rejected. Blank ids inside a non-empty list are passed
        // through unchecked.
        if (nativeHandle == 0L || ids.isNullOrEmpty()) {
            return false
        }

        return deleteCallHistoryListImpl(nativeHandle, ids!!)

    }

    fun requestDeleteAllCallHistory(): Boolean {
        if (nativeHandle == 0L) {
            return false
        }

        return requestDeleteAllCallHistoryImpl(nativeHandle)
    }

    fun deleteAllCallHistory(): Boolean {
        if (nativeHandle == 0L) {
            return false
        }

        return deleteAllCallHistoryImpl(nativeHandle)
    }



    fun getCallHistoryById(id: String?): PhoneProtos.CallHistoryProto? {
        if (nativeHandle == 0L || id.isNullOrBlank()) {
            return null
        }

        // A parse failure yields null, the same result as a blank id or a 0 handle.
        val data = getCallHistoryByIDImpl(nativeHandle, id)

        return try {
            PhoneProtos.CallHistoryProto.parseFrom(data)
        } catch (e: Exception) {
            null
        }
    }

    fun clearMissedCallHistory(): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return clearMissedCallHistoryImpl(nativeHandle)
    }

    /**
     * These capability checks, like the two that follow, report false on a 0 handle, so an
     * unusable wrapper reads as a feature being unavailable.
     */
    fun isDeleteAllCallHistoryEnabled(): Boolean {
        if (nativeHandle == 0L) {
            return false
        }

        return isDeleteAllCallHistoryEnabledImpl(nativeHandle)
    }

    fun isSupportDeleteMultipleCallLogs(): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isSupportDeleteMultipleCallLogsImpl(nativeHandle)
    }

    fun isRemoteCallHistoryEnabled(): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isRemoteCallHistoryEnabledImpl(nativeHandle)
    }
}
