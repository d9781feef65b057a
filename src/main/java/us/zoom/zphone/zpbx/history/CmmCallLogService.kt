package us.zoom.zphone.zpbx.history

import com.belrozo.videobox.ptapp.PhoneProtos

import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.CallLogConverter
import us.zoom.proguard.CallLogFilter
import us.zoom.proguard.Logger2

/**
 * Thin wrapper over a native call-log service. A nativeHandle of 0 means there is no native
 * object. Every public method checks it first and returns a neutral result (null, false, 0 or
 * nothing) without calling into native code.
 */
class CmmCallLogService(private val nativeHandle: Long) {

    companion object {
        const val TAG = "CmmCallLogService"
    }

    fun getNativeHandle() = nativeHandle

    /**
     * Does nothing unless the shared sink singleton was initialized.
     */
    fun removeEventSink() {
        if (nativeHandle == 0L) {
            return
        }
        val sinkUI = CmmCallLogServiceSinkUI.getInstance()
        if (sinkUI.initialized()) {
            // Detach from the native service before nativeUninit tears the sink down, so the
            // service is not left holding mNativeHandler after it is released.
            removeEventSinkImpl(nativeHandle, sinkUI.mNativeHandler)
            sinkUI.nativeUninit()
        }
    }

    fun setEventSink() {
        if (nativeHandle == 0L) {
            return
        }
        val sinkUI = CmmCallLogServiceSinkUI.getInstance()
        // init() runs only when the sink is not yet initialized, and a 0 result means init failed
        // and nothing is attached. An already initialized sink is attached again on every call.
        if (sinkUI.initialized() || sinkUI.init() != 0L) {
            setEventSinkImpl(nativeHandle, sinkUI.mNativeHandler)
        }
    }

    private external fun setEventSinkImpl(nativeHandler: Long, sinkUINative: Long)
    private external fun removeEventSinkImpl(nativeHandler: Long, sinkUINative: Long)

    /**
     * Returns null when there is no handle, when native returns null or empty bytes, or when the
     * bytes fail to parse. A parse error is logged, not thrown.
     */
    fun getLastFilterParam(): CallLogFilter? {
        if (nativeHandle == 0L) {
            return null
        }

        val byteData = getLastFilterParamImpl(nativeHandle)
        var callLogFilter: CallLogFilter? = null

        // Empty bytes count as "no saved filter" rather than being parsed into a default-valued
        // proto.
        if (byteData != null && byteData.isNotEmpty()) {
            try {
                val proto = PhoneProtos.CmmCallLogFilterParamProto.parseFrom(byteData)
                callLogFilter = CallLogFilter(proto)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(TAG, e, "[getFilterParam]exception")
            }
        }

        return callLogFilter
    }

    private external fun getLastFilterParamImpl(nativeHandler: Long): ByteArray?

    fun saveLatestFilterParam(filterParam: PhoneProtos.CmmCallLogFilterParamProto?): Boolean {
        // A null filter gives false, the same as a missing handle, so callers cannot tell the two
        // apart from the result.
        if (nativeHandle == 0L || filterParam == null) {
            return false
        }

        val byteData = filterParam.toByteArray()
        return saveLatestFilterParamImpl(nativeHandle, byteData)
    }

    private external fun saveLatestFilterParamImpl(nativeHandler: Long, byteData: ByteArray?): Boolean

    fun getCallLogView(filterParam: PhoneProtos.CmmCallLogFilterParamProto?): CmmCallLogView? {
        if (nativeHandle == 0L || filterParam == null) {
            return null
        }

        val byteData = filterParam.toByteArray()
        val viewHandler = getCallLogViewImpl(nativeHandle, byteData)

        // A 0 view handle from native means no view and maps to null.
        return if (viewHandler == 0L) null else CmmCallLogView(viewHandler)
    }

    private external fun getCallLogViewImpl(nativeHandler: Long, byteData: ByteArray?): Long

    private external fun createCallLogViewImpl(nativeHandler: Long, byteData: ByteArray?): Long

    private external fun destroyCallLogViewImpl(nativeHandler: Long, byteData: ByteArray?): Boolean

    fun createCallLogView(filterParam: PhoneProtos.CmmCallLogFilterParamProto?): CmmCallLogView? {
        if (nativeHandle == 0L || filterParam == null) {
            return null
        }

        val byteData = filterParam.toByteArray()
        val createViewHandler = createCallLogViewImpl(nativeHandle, byteData)
        if (createViewHandler == 0L) {
            return null
        }

        return CmmCallLogView(createViewHandler)
    }

    /**
     * The view to drop is selected by the serialized filter, not by a CmmCallLogView handle.
     */
    fun destroyCallLogView(filterParam: PhoneProtos.CmmCallLogFilterParamProto?): Boolean {
        if (nativeHandle == 0L || filterParam == null) {
            return false
        }

        val byteData = filterParam.toByteArray()
        return destroyCallLogViewImpl(nativeHandle, byteData)
    }

    private external fun isCallLogInFilterImpl(
        nativeHandler: Long,
        callLogHandle: Long,
        byteData: ByteArray?
    ): Boolean

    fun isCallLogInFilter(
        callLog: CmmCallLog,
        proto: PhoneProtos.CmmCallLogFilterParamProto
    ): Boolean {
        if (nativeHandle == 0L) {
            return false
        }

        // The call log's native handle is passed as is and is not checked for 0 here.
        val callLogNativeHandle = callLog.getNativeHandle()
        val byteData = proto.toByteArray()
        return isCallLogInFilterImpl(nativeHandle, callLogNativeHandle, byteData)
    }

    private external fun getCallLogByIDImpl(nativeHandler: Long, id: String): Long

    fun getCallLogById(id: String): CmmCallLog? {
        if (nativeHandle == 0L) {
            return null
        }

        // Wraps a live native handle, whereas getCallLogEntryById parses a proto into a
        // CallLogEntry value.
        val handler = getCallLogByIDImpl(nativeHandle, id)
        return if (handler == 0L) null else CmmCallLog(handler)
    }

    private external fun getCallLogProtoByIDImpl(nativeHandler: Long, id: String): ByteArray?

    fun getCallLogEntryById(id: String): CallLogEntry? {
        if (nativeHandle == 0L) {
            return null
        }

        val byteData = getCallLogProtoByIDImpl(nativeHandle, id)
        // A null or empty result means the id was not found and gives null.
        if (byteData == null || byteData.isEmpty()) {
            return null
        }

        // A parse failure is logged and yields null, so callers see it the same as a missing id.
        return try {
            val proto = PhoneProtos.CmmCallLogProto.parseFrom(byteData)
            CallLogConverter.toCallLogEntry(proto)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, e, "getCallLogProtoByID: parse failed")
            null
        }
    }

    /**
     * Get call log by summary id
     *
     * @param id summary id
     */
    private external fun getCallLogBySummaryIDImpl(nativeHandler: Long, id: String): Long

    fun getCallLogBySummaryId(id: String): CmmCallLog? {
        if (nativeHandle == 0L) {
            return null
        }

        // Looked up by summary id, not call log id. A 0 handle maps to null.
        val handler = getCallLogBySummaryIDImpl(nativeHandle, id)
        return if (handler == 0L) null else CmmCallLog(handler)
    }

    /**
     * Request clear all call log.
     *
     * @param isTrash Is the trash can request
     * @return true means operation accepted.
     */
    private external fun requestClearCallLogImpl(nativeHandler: Long, isTrash: Boolean): Boolean

    fun requestClearCallLog(isTrash: Boolean): Boolean {
        if (nativeHandle == 0L) {
            return false
        }

        return requestClearCallLogImpl(nativeHandle, isTrash)
    }

    /**
     * Request sync call log data
     *
     * @param byteData Serialized call log filter param
     * @return Whether the request is successful
     */

    private external fun requestSyncCallLogDataImpl(
        nativeHandler: Long,
        byteData: ByteArray?
    ): Boolean

    fun requestSyncCallLogData(filterParam: PhoneProtos.CmmCallLogFilterParamProto?): Boolean {
        // Returns false without sending anything when the filter is null. True only reports what
        // the native request call returned.
        if (nativeHandle == 0L || filterParam == null) {
            return false
        }

        val byteData = filterParam.toByteArray()
        return requestSyncCallLogDataImpl(nativeHandle, byteData)
    }

    private external fun getEnabledFilterListImpl(nativeHandler: Long): IntArray?

    fun getEnabledFilterList(): IntArray? {
        if (nativeHandle == 0L) {
            return null
        }

        // A null result may come either from a missing handle or from the native call.
        return getEnabledFilterListImpl(nativeHandle)
    }

    /**
     * Request delete call log.
     *
     * @param entryIdList Call log ID string list
     * @param isTrash     Is the trash can request
     * @return Whether the request is successful
     */

    private external fun requestDeleteCallLogImpl(
        nativeHandler: Long,
        entryIdList: List<String>?,
        isTrash: Boolean
    ): Boolean

    fun requestDeleteCallLog(idList: List<String>, isTrash: Boolean): Boolean {
        if (nativeHandle == 0L) {
            return false
        }

        // The id list is passed unchanged, so an empty list is not filtered out here.
        return requestDeleteCallLogImpl(nativeHandle, idList, isTrash)
    }


    private external fun requestCallLogImpl(nativeHandler: Long, callLogId: String): Boolean

    /** Asks the core for the call log's data again (onRequestCallLogDataDone answers). */
    fun requestCallLog(callLogId: String): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return requestCallLogImpl(nativeHandle, callLogId)
    }

    private external fun reloadCallSummaryConfigImpl(nativeHandler: Long)

    /** Reads the account's call summary settings again (after the phone options changed). */
    fun reloadCallSummaryConfig() {
        if (nativeHandle == 0L) {
            return
        }
        reloadCallSummaryConfigImpl(nativeHandle)
    }

    private external fun getCallSummaryOptionImpl(nativeHandler: Long): Int

    /** The account's call summary option as the core holds it; 0 without a handle. */
    fun getCallSummaryOption(): Int {
        if (nativeHandle == 0L) {
            return 0
        }
        return getCallSummaryOptionImpl(nativeHandle)
    }

    private external fun requestClearUnreadCountImpl(nativeHandler: Long): Boolean

    /**
     * Request clear unread call log.
     *
     * @return Whether the request is successful
     */
    fun requestClearUnreadCount(): Boolean {
        if (nativeHandle == 0L) {
            return false
        }

        return requestClearUnreadCountImpl(nativeHandle)
    }

    private external fun getUnreadCountImpl(nativeHandler: Long): Int
    fun getUnreadCount(): Int {
        // Returns 0 without a handle, which reads the same as having no unread call logs.
        if (nativeHandle == 0L) {
            return 0
        }

        return getUnreadCountImpl(nativeHandle)
    }


    private external fun requestRecoverCallLogImpl(
        nativeHandler: Long,
        entryIdList: List<String>?
    ): Boolean

    /**
     * Request recover call log data
     *
     * @param idList Call log ID string list
     */
    fun requestRecoverCallLog(idList: List<String>): Boolean {
        if (nativeHandle == 0L) {
            return false
        }

        return requestRecoverCallLogImpl(nativeHandle, idList)
    }

    private external fun requestRecoverAllCallLogImpl(nativeHandler: Long): Boolean

    /**
     * Request recover all call log data in trash can.
     */
    fun requestRecoverAllCallLog(): Boolean {
        if (nativeHandle == 0L) {
            return false
        }

        return requestRecoverAllCallLogImpl(nativeHandle)
    }


    private external fun blockPhoneNumberImpl(nativeHandle: Long, byteData: ByteArray?): Boolean

    /**
     * Block the phone numbers.
     *
     * @param params CmmSIPCallBlockNumberParamList To request a list of block numbers.
     */
    fun blockPhoneNumber(
        params: PhoneProtos.CmmSIPCallBlockNumberParamList?
    ): Boolean {
        // params is checked before the handle, and either missing gives false.
        if (params == null) {
            return false
        }
        if (nativeHandle == 0L) {
            return false
        }
        val bytes = params.toByteArray()
        return blockPhoneNumberImpl(nativeHandle, bytes)
    }

    private external fun unblockPhoneNumberImpl(nativeHandle: Long, byteData: ByteArray?): Boolean

    /**
     * Unblock the phone numbers.
     *
     * @param params CmmSIPCallUnblockNumberParamList to request a list of unblock numbers.
     * @return Successful return true, otherwise return false
     */

    fun unblockPhoneNumber(
        params: PhoneProtos.CmmSIPCallUnblockNumberParamList?
    ): Boolean {
        // Same guard order as blockPhoneNumber: a null params list or a missing handle returns
        // false.
        if (params == null) {
            return false
        }
        if (nativeHandle == 0L) {
            return false
        }
        val byteData = params.toByteArray()
        return unblockPhoneNumberImpl(nativeHandle, byteData)
    }

    private external fun markPhoneNumbersNotSpamImpl(
        nativeHandle: Long,
        byteData: ByteArray?
    ): Boolean

    /**
     * Mark the phone numbers not spam.
     *
     * @param params CmmSIPCallUnblockNumberParamList to request a list of not spam numbers.
     * @return Successful return true, otherwise return false
     */

    fun markPhoneNumbersNotSpam(
        params: PhoneProtos.CmmSIPCallUnblockNumberParamList?
    ): Boolean {
        // Shares the unblock param list type with unblockPhoneNumber but goes to a different
        // native call.
        if (params == null) {
            return false
        }
        if (nativeHandle == 0L) {
            return false
        }

        val byteData = params.toByteArray()
        return markPhoneNumbersNotSpamImpl(nativeHandle, byteData)
    }

    private external fun applyNewNameForSpecificNumberImpl(
        nativeHandle: Long,
        phoneNumber: String?,
        newName: String?,
        contactId: String?,
        needUpdateTrash: Boolean
    )

    /**
     * Apply new name for the specified phone number that with a contact id.
     *
     * @param phoneNumber Phone number/extension to set the name
     * @param newName     New name for the phone number or extension
     * @param contactId   Contact id of the phone number/extension
     */

    fun applyNewNameForSpecificNumber(
        phoneNumber: String,
        newName: String,
        contactId: String,
        needUpdateTrash: Boolean
    ) {
        // Nothing is returned, so a missing handle is silently ignored by the caller.
        if (nativeHandle == 0L) {
            return
        }
        applyNewNameForSpecificNumberImpl(
            nativeHandle,
            phoneNumber,
            newName,
            contactId,
            needUpdateTrash
        )
    }

    private external fun createTaskByServiceHubImpl(
        nativeHandle: Long,
        callLogId: String?
    ): Boolean

    fun createTaskByServiceHub(callLogId: String): Boolean {
        // The native call's Boolean is passed back; false also covers a missing handle.
        if (nativeHandle == 0L) {
            return false
        }
        return createTaskByServiceHubImpl(nativeHandle, callLogId)
    }

    private external fun viewTaskByServiceHubImpl(
        nativeHandle: Long,
        callLogId: String?,
        stepId: String?
    ): Boolean

    fun viewTaskByServiceHub(callLogId: String, stepId: String?): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return viewTaskByServiceHubImpl(nativeHandle, callLogId, stepId)
    }

    private external fun isOldCallLogExistImpl(nativeHandle: Long, isTrash: Boolean): Boolean

    /**
     * Check if any old call log exists.
     *
     * @param isTrash Is the trash can request.
     */
    fun isOldCallLogExist(isTrash: Boolean): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isOldCallLogExistImpl(nativeHandle, isTrash)
    }

    private external fun isOldRecordingExistImpl(nativeHandle: Long, isTrash: Boolean): Boolean

    /**
     * Check if any old recording exists.
     *
     * @param isTrash Is the trash can request
     */
    fun isOldRecordingExist(isTrash: Boolean): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isOldRecordingExistImpl(nativeHandle, isTrash)
    }
}
