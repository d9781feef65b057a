/*
 * Keeps the device's call history in step with the server and turns server records into local rows
 * and missed-call alerts. Clear, delete and upload requests run in coroutines, check the response
 * status, then tell the caller's CallLogActionListener and the shared CallLogsListener before
 * changing the local database. Fetches read a sync time from local synced logs, pass each returned
 * item through processCallLogs, and signal listeners on the UI thread. processCallLogs decides per
 * item whether to update a row, insert one, or raise a missed-call notification. The listener
 * field and the "is_first" and paging preferences are state shared across these paths.
 */
package com.norroria.flycall.webrtc.api

import android.app.NotificationManager
import android.content.Context
import android.widget.Toast
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import app.calls.control.CallLogFetchCallback
import com.norroria.TAG
import com.norroria.addData
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.exception.FlyException
import com.norroria.api.ChatManager
import com.norroria.api.FlyCore
import com.norroria.api.contacts.ContactManager
import com.norroria.flycall.call.database.CallLogRoomDatabase
import app.calls.control.UploadUnSyncedCallLogs
import com.norroria.flycall.call.database.CallLogRoomDatabaseManager
import com.norroria.flycall.call.database.CallLogUtils
import com.norroria.flycall.call.database.model.CallLog
import com.norroria.flycall.call.utils.GroupCallUtils
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycall.webrtc.Logger
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.SharedPreferenceManager
import com.norroria.flycommons.models.CallLogDataItem
import com.norroria.flynetwork.ApiCalls
import com.norroria.flynetwork.di.NetworkComponent
import com.norroria.flynetwork.model.calllog.CallLogResponse
import com.norroria.flynetwork.model.calllog.CallLogsPostRequest
import com.norroria.isInternetAvailable
import com.norroria.runOnUiThread
import com.norroria.utils.CallMetaDataUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

object CallLogManager : BaseCallLogManager() {

    /**
     * A Kotlin object's init block runs once, on the first access to CallLogManager. The injection
     * therefore happens before any method here runs, including the overloads that use callLogApi.
     */
    init {
        NetworkComponent(ChatManager.applicationContext).injectCallLog(CallLogManager)
    }

    /**
     * Every clear, delete and upload call launches on this scope. It is a var, so the dispatcher
     * that runs those coroutines and their listener callbacks depends on what it holds at call
     * time.
     */
    var scope = GlobalScope

    private const val STATUS_DELETE = "delete"
    private const val PARAM_STATUS = "status"
    /**
     * Holds the single registered listener. A later setCallLogsListener call replaces it, and
     * passing null silences every notification sent from here.
     */
    private var callLogsListener: CallLogsListener? = null
    private const val PARAM_CALL_ID = "roomIds"

    /**
     * Deletion callbacks pass isClearAll as true with an empty list for a full clear. For a
     * partial delete they pass false with the removed room ids.
     */
    interface CallLogsListener {
        fun onCallLogsDeleted(isClearAll: Boolean, callIdList: ArrayList<String>)
        fun onCallLogsUpdated()
    }

    interface CallLogActionListener {
        fun onActionSuccess()
    }

    @JvmStatic
    fun getCallLogsListener(): CallLogsListener? {
        Logger.d(TAG, " #avcall  #callLog  getCallLogsListener")
        return callLogsListener
    }

    @JvmStatic
    fun setCallLogsListener(listener: CallLogsListener?){
        Logger.d(TAG," #avcall  #callLog  setCallLogsListener: "+listener)
        this.callLogsListener = listener
        CallLogUtils.setCallLogsListener(listener)
    }

    // Builds a JsonArray from a list of strings
    internal fun buildJsonArray(objectList: List<String>): JsonArray {
        try {
            val jsonArray = JsonArray()
            for (userJid in objectList) {
                jsonArray.add(userJid)
            }
            LogMessage.d(TAG, " #avcall   #callLog   :${jsonArray.toString()}")
            return jsonArray
        } catch (e: Exception) {
            e.printStackTrace()
            LogMessage.d(TAG, " #avcall   #callLog  :${e.message}")
            return JsonArray()
        }
    }

    @Deprecated("Use the overload without ApiCalls")
    fun clearCallLog(apiCalls: ApiCalls, callLogListener: CallLogActionListener) {
        LogMessage.d(TAG, " #avcall   #callLog   clearCallLog()")
        scope.launch {
            // The clear request carries an empty JSON object. Nothing in the body selects which
            // logs are cleared.
            val jsonObject = JsonObject()
            // Without connectivity the user sees a toast, and neither listener is called.
            if (!isInternetAvailable(CallManager.applicationContext)) {
                showNetworkError()
                return@launch
            }

            val response1 = clearCallLogApiCall(apiCalls, jsonObject)
            if (response1.isSuccessful) {
                // A transport-level success is not enough. The body's status must also read "200"
                // when turned into text, and a null body or status fails that test.
                val callLogResponse = response1.body()
                val status = callLogResponse?.status?.toString()
                if ("200" == status) {
                    // Both listeners are told about the deletion before the local rows are
                    // cleared.
                    callLogListener.onActionSuccess()
                    callLogsListener?.onCallLogsDeleted(true, ArrayList())
                    CallLogRoomDatabaseManager.clearCallLogs()
                }else{
                    serverError()
                }
            }else{
                serverError()
            }
        }
    }

    /**
     * Clears all call logs on the server through callLogApi. Only on a "200" status does it notify
     * both listeners, with isClearAll true and an empty id list, and then wipe the local table.
     * Any other outcome is only logged through serverError.
     */
    fun clearCallLog(callLogListener: CallLogActionListener) {
        LogMessage.d(TAG," #avcall   #callLog   clearCallLog().." )
        scope.launch {
            val jsonObject = JsonObject()
            if (!isInternetAvailable(CallManager.applicationContext)) {
                showNetworkError()
                return@launch
            }

            val response = clearCallLogApiCall(callLogApi, jsonObject)
            if (response.isSuccessful) {
                val callLogResponse = response.body()
                val status = callLogResponse?.status?.toString()
                if ("200" == status) {
                    callLogListener.onActionSuccess()
                    callLogsListener?.onCallLogsDeleted(true, ArrayList())
                    CallLogRoomDatabaseManager.clearCallLogs()
                }else{
                    serverError()
                }
            }else{
                serverError()
            }
        }
    }

    @Deprecated("Use the overload without ApiCalls")
    fun deleteCallLog(
        apiCalls: ApiCalls,
        callId: List<String>,
        callLogListener: CallLogActionListener
    ) {
        LogMessage.d(TAG, " #avcall   #callLog   deleteCallLog()")

        scope.launch {
            val roomIds = buildJsonArray(callId)
            // The request body has the form {"roomIds": [...], "status": "delete"}. The ids come
            // from buildJsonArray, in the order given.
            val jsonObject = JsonObject().apply {
                add(PARAM_CALL_ID, roomIds)
                addProperty(PARAM_STATUS, STATUS_DELETE)
            }

            val response= deleteCallLogsApiCall(apiCalls, jsonObject)
            if (response.isSuccessful) {
                val callLogResponse = response.body()
                val status = callLogResponse?.status?.toString()
                if ("200" == status) {
                    callLogListener.onActionSuccess()
                    // ArrayList(callId) hands the listener a separate list from the one the caller
                    // passed in. isClearAll is false because only the listed rooms were removed.
                    callLogsListener?.onCallLogsDeleted(false, ArrayList(callId))
                    CallLogRoomDatabaseManager.deleteCallLogEntry(callId)
                }else{
                    serverError()
                }
            }else{
                serverError()
            }

        }
    }

    /**
     * Deletes the given room ids on the server. After a "200" status it notifies the action
     * listener, then the shared listener, then removes the same ids from the local database. A
     * failed response leaves local rows untouched and is only logged.
     */
    fun deleteCallLog(callId: List<String>, callLogListener: CallLogActionListener) {
        LogMessage.d(TAG," #avcall   #callLog   deleteCallLog()" )
        scope.launch {
            val roomIds =  buildJsonArray(callId)
            val jsonObject = JsonObject().apply {
                add(PARAM_CALL_ID, roomIds)
                addProperty(PARAM_STATUS, STATUS_DELETE)
            }
            val response= deleteCallLogsApiCall(callLogApi,jsonObject)
            if (response.isSuccessful) {
                val callLogResponse = response.body()
                val status = callLogResponse?.status?.toString()
                if ("200" == status) {
                    callLogListener.onActionSuccess()
                    callLogsListener?.onCallLogsDeleted(false, ArrayList(callId))
                    CallLogRoomDatabaseManager.deleteCallLogEntry(callId)
                }else{
                    serverError()
                }
            }else{
                serverError()
            }

        }
    }

    @Deprecated("Use the overload without ApiCalls")
    fun uploadUnSyncedCallLogs(apiCalls: ApiCalls){
        LogMessage.d(TAG, " #avcall   #callLog   uploadUnSyncedCallLogs()")
        // The check happens before any coroutine starts, so an ongoing call causes an immediate
        // return with only a test log.
        val ongoingCallStatus = CallManager.isOnGoingCall()
        if (ongoingCallStatus) {
            CallLogger.callTestingLog("#callLog--->couldn't process upload unSync call logs due to user is ongoing call")
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            val callLogDao = CallLogRoomDatabase.getInstance().callLogDao()
            val unSyncedCallLogs: List<CallLog> = callLogDao.getUnSyncedCallLogs()

            if (unSyncedCallLogs.isNotEmpty()){
                // Each unsynced log gets isSync set to true, and the list is written back with
                // updateCallLogs before the post is made. The server's answer afterwards only
                // picks which message is logged.
                unSyncedCallLogs.reversed().forEach { callLog->
                    callLog.isSync = true
                }
                callLogDao.updateCallLogs(unSyncedCallLogs)
                // The unsynced logs are posted as a list, as the overload without ApiCalls sends them.
                val response = apiCalls.syncCallLogs(CallLogsPostRequest().apply { callLogs = prepareCallLogDataItems(unSyncedCallLogs) })
                if (response.isSuccessful) {
                    val callLogResponse = response.body()
                    val status = callLogResponse?.status?.toString()
                    if ("200" == status) {
                        Logger.d(TAG," #avcall   #callLog   #UPLOAD_UNSYNC_CALL_LOGS   onSuccess()")
                    } else {
                        Logger.d(TAG," #avcall   #callLog   #UPLOAD_UNSYNC_CALL_LOGS   onFailure()")
                    }
                } else {
                    Logger.d(TAG," #avcall   #callLog   #UPLOAD_UNSYNC_CALL_LOGS   onError()")
                }
            } else {
                Logger.d(TAG," #avcall   #callLog   #UPLOAD_UNSYNC_CALL_LOGS   No records were found")
            }
        }
    }

    /** Posts the finished calls' logs the server doesn't have yet, then fetches the server's log. */
    fun uploadUnSyncedCallLogs(){
        LogMessage.d(TAG," #avcall   #callLog   uploadUnSyncedCallLogs()" )
        // The coroutine's own scope is passed to UploadUnSyncedCallLogs along with the injected
        // callLogApi.
        scope.launch { UploadUnSyncedCallLogs(this, callLogApi) }
    }

    /**
     * Performs an incremental fetch. It asks the server for logs from the sync time onward, merges
     * them through processCallLogs, and notifies the shared listener on the UI thread.
     */
    suspend fun fetchCallLogsFromServer(apiCalls: ApiCalls) {

        val currentUserJid = CallManager.getCurrentUserId()

        if(!isInternetAvailable(CallManager.applicationContext)) {
            showNetworkError()
            return
        }
        val highestSyncedCallLog = CallLogRoomDatabaseManager.getSyncedCallLogs()
        // Uses the callTime of the first synced log as the lower bound, or 0 when none exist. For
        // example, if the first synced entry has callTime 1700, the request asks from 1700. A
        // synced log whose callTime is null makes the !! throw.
        val callLogSyncTime: Long =  if (!highestSyncedCallLog.isEmpty()) highestSyncedCallLog[0].callTime!! else 0L
        LogMessage.v("CALL_LOG", " #callLog  SYNCTIME:---"+callLogSyncTime)
        // The HTTP call is made here, inside the suspend function. It sits after the connectivity
        // check, so an offline device never reaches it.
        val response = apiCalls.getCallLog(callLogSyncTime)
        LogMessage.d(TAG, " #avcall   #callLog   getCallLogs callLogResponse: $response")
        LogMessage.d(TAG, " #avcall   #callLog   getCallLogs callLogResponse body: ${response.body()?.data}")
        LogMessage.v("CALL_LOG"," #callLog  getCallLogs callLogResponse body::---${response.body()?.data}")
        if (response.isSuccessful) {
            // The !! assumes a successful response always has a body. A null body throws here
            // rather than falling into serverError.
            val callLogResponse = response.body()!!
            val status = callLogResponse.status
            if ("200" == status) {
                // isFromInitialDataFetch is true only when a sync time existed, that is, when at
                // least one synced log was already stored. On the very first fetch into an empty
                // table it is false, so no missed-call notifications are raised for the downloaded
                // history.
                processCallLogs(currentUserJid, callLogResponse.data.callLogs, callLogSyncTime != 0L)
                runOnUiThread {
                    callLogsListener?.onCallLogsUpdated()
                }
            } else if ("204" == status) {
                LogMessage.e(TAG, " #avcall   #callLog   No records found")
            } else {
                LogMessage.e(TAG, status)
            }
        } else {
            serverError()
        }

    }

    /**
     * Fetches one page (20 logs) of the call history from the server. CallLogFetchCallback stores
     * the page and answers [listener] with the stored page and the server's page count.
     */
    suspend fun fetchCallLogsFromServer(pageNumber: Int, listener: FlyCallback, data: HashMap<String, Any>) {
        val callback = CallLogFetchCallback(pageNumber, listener, data)
        val result = HashMap<String, Any>()
        try {
            // Always asks with a sync time of 0 and a page size of 20, so each page comes from the
            // full history rather than from the last sync.
            val response = callLogApi.getCallLog(0L, pageNumber, 20)
            val callLogResponse = response.body()
            if (response.isSuccessful && callLogResponse != null && "200" == callLogResponse.status) {
                // Only a successful response with a non-null body and status "200" fills result.
                // The failure branches send result to the callback empty.
                result.addData(callLogResponse)
                runOnUiThread { callback.flyResponse(true, null, result) }
            } else {
                runOnUiThread { callback.flyResponse(false, FlyException(response.message(), response.code()), result) }
            }
        } catch (e: Exception) {
            // Network and parsing exceptions are reported with code 500 instead of propagating out
            // of the suspend function. The callback still runs on the UI thread.
            runOnUiThread { callback.flyResponse(false, FlyException(e, 500), result) }
        }
    }

    /**
     * Turns the server's metadata into the string stored locally. A JSON null becomes an empty
     * string, and any other value is stored as its toString() form, where Kotlin turns a null
     * reference into the text "null".
     */
    private fun checkAndGetCallMetaDataString(callLogDataItem: CallLogDataItem): String {
        return if (callLogDataItem.callMetaDataFromApiResponse != null && (callLogDataItem.callMetaDataFromApiResponse is JsonNull)) {
            ""
        }else{
            callLogDataItem.callMetaDataFromApiResponse.toString()
        }

    }

    /**
     * Copies a local log's metadata string onto the outgoing item as a JSON element. Empty or null
     * metadata leaves the item's field unchanged.
     */
    private fun checkAndInsertCallMetaData(callLog: CallLog, callLogDataItem: CallLogDataItem) {
        Logger.i(CallLogUtils.TAG, "#calllog prepareCallLogDataItems checkAndInsertCallMetaData!!")
        try {
            val callMetaData = callLog.callMetaData
            if (!callMetaData.isNullOrEmpty()) {
                // Building a JSONObject fails for text that is not a JSON object. The catch below
                // then skips the metadata instead of failing the whole item.
                val callMetaJsonObject = callLog.callMetaData?.let { JSONObject(it) }
                Logger.i(CallLogUtils.TAG, "#calllog prepareCallLogDataItems callMetaJsonObject:$callMetaJsonObject")
                // When the conversion returns null, the method returns early and the item keeps
                // its previous metadata.
                val elementOutput = CallMetaDataUtils.convertMetaDataStringToElement(callLog.callMetaData!!) ?: return
                Logger.i(CallLogUtils.TAG, "#calllog prepareCallLogDataItems elementOutput:$elementOutput")
                callLogDataItem.callMetaDataFromApiResponse = elementOutput
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogMessage.e(TAG, "prepareCallLogDataItems exceptions!!")
        }
    }

    /**
     * Updates an existing row's metadata from the server item. A JSON null clears it to an empty
     * string, and anything else is stored as its toString() form.
     */
    private fun checkAndUpdateCallMetaData(callLogDataItem: CallLogDataItem, callLog: CallLog){
        LogMessage.v("CALL_LOG", " #callLog   #processCallLog checkAndUpdateCallMetaData ")
        val callMetaDataFromApiResponse = callLogDataItem.callMetaDataFromApiResponse
        val isAlreadyObjNull = callMetaDataFromApiResponse.toString()
        // This is true only for a non-null JsonNull. It is null when the response carried no
        // element, which sends the code to the else branch.
        val isApiResponseMetaDataJsonNull = callMetaDataFromApiResponse?.let { it is JsonNull }

        val isApiResponseMetaDataSize = callMetaDataFromApiResponse.toString().length
        // The size and the "NULL" substring test are computed only for the log lines below and
        // have no effect on the stored value.
        val isApiResponseMetaDataStringNull = isAlreadyObjNull.contains("NULL")
        LogMessage.v("CALL_LOG"," #callLog   #processCallLog isApiResponseMetaDataJsonNull$isApiResponseMetaDataJsonNull")
        LogMessage.v("CALL_LOG"," #callLog   #processCallLog isApiResponseMetaDataSize$isApiResponseMetaDataSize")
        LogMessage.v("CALL_LOG"," #callLog   #processCallLog isApiResponseMetaDataStringNull$isApiResponseMetaDataStringNull")
        LogMessage.v("CALL_LOG"," #callLog   #processCallLog callMetaDataFromApiResponse$callMetaDataFromApiResponse")

       if (isApiResponseMetaDataJsonNull == true){
            callLog.callMetaData= ""
           LogMessage.v("CALL_LOG"," #callLog   #processCallLog null value ${callLog.callMetaData}")
            return
        }else{
           LogMessage.v("CALL_LOG"," #callLog   #processCallLog UPDATED_DB:---Call log callMetaData Updated:--${callLog.callMetaData}")
            callLog.callMetaData = callMetaDataFromApiResponse.toString()
        }
    }

    /**
     * Merges server items into the local table, one item at a time. A room that already exists
     * locally has its times, state, user list and metadata overwritten. Otherwise, how the item is
     * handled depends on whether the current user was the caller, the direct callee, or neither.
     * Every item's roomId must be non-null, and inserted items must carry start, end and call
     * times, or the !! operators throw.
     */
    fun processCallLogs(currentUserJid: String, callLogDataItems: List<CallLogDataItem>, isFromInitialDataFetch : Boolean = false) {
        LogMessage.i(TAG, " #avcall   #callLog   #processCallLog Call logs list size: ${callLogDataItems.size}")

        callLogDataItems.forEach { callLogDataItem ->
            val callLog = CallLogRoomDatabaseManager.getCallLog(callLogDataItem.roomId!!)
            if (callLog != null) {
                callLog.startTime = callLogDataItem.startTime
                callLog.endTime = callLogDataItem.endTime
                callLog.callTime = callLogDataItem.callTime
                callLog.callState = callLogDataItem.callState
                callLog.userList = GroupCallUtils.getUserListFromString(callLogDataItem.userList)
                checkAndUpdateCallMetaData(callLogDataItem,callLog)
                CallLogRoomDatabaseManager.updateCallLog(callLog)
                LogMessage.i(TAG, " #avcall   #callLog   #processCallLog Call logs data updated: ${callLogDataItems.size}")
                LogMessage.v("CALL_LOG"," #callLog  #processCallLog UPDATED_DB:---Call log Updated:--"+callLogDataItem.roomId)
            } else {
                // When the current user placed the call, the row is inserted with a fixed call
                // state of 1 and never triggers a missed-call notification.
                if (callLogDataItem.fromUser == currentUserJid) {
                    LogMessage.i(TAG, " #avcall   #callLog   #processCallLog Call logs fromUser")
                    val callMetaDataFromApi = checkAndGetCallMetaDataString(callLogDataItem)
                    LogMessage.v("CALL_LOG"," #callLog  #processCallLog Call logs fromUser callMetaDataFromApi:"+callMetaDataFromApi)
                    CallLogRoomDatabaseManager.insertCallLog(CallLog(
                        callLogDataItem.roomId,
                        callLogDataItem.groupId,
                        callLogDataItem.fromUser,
                        callLogDataItem.toUser,
                        GroupCallUtils.getUserListFromString(callLogDataItem.userList),
                        GroupCallUtils.getUserListFromString(callLogDataItem.inviteUserList),
                        callLogDataItem.callType,
                        callLogDataItem.callMode,
                        callLogDataItem.callerDevice,
                        callLogDataItem.startTime!!,
                        callLogDataItem.endTime!!,
                        callLogDataItem.callTime!!,
                        1,
                        callLogDataItem.sessionStatus,
                        true,
                        true,
                        false,
                        null,
                        null,
                        null,
                        null,
                        false,
                        callMetaDataFromApi
                    )
                    )
                    LogMessage.v("CALL_LOG"," #callLog  #processCallLog fromUser ADDED_DB:---New Call log inserted:--"+callLogDataItem.roomId)
                } else if (callLogDataItem.toUser == currentUserJid) {
                    LogMessage.i(TAG, " #avcall   #callLog   #processCallLog Call logs toUser")
                    // The state is derived from the duration. For example, start 1000 and end 1000
                    // gives 0, while start 1000 and end 4000 gives 2. Only state 0 can lead to a
                    // notification, through processMissedCall.
                    val callState = if (callLogDataItem.endTime!! - callLogDataItem.startTime!! != 0L) 2 else 0
                    val callMetaDataFromApi = checkAndGetCallMetaDataString(callLogDataItem)
                    LogMessage.v("CALL_LOG", " #callLog  #processCallLog Call logs toUser callMetaDataFromApi:"+callMetaDataFromApi)
                    CallLogRoomDatabaseManager.insertCallLog(CallLog(
                        callLogDataItem.roomId,
                        callLogDataItem.groupId,
                        callLogDataItem.fromUser,
                        callLogDataItem.toUser,
                        GroupCallUtils.getUserListFromString(callLogDataItem.userList),
                        GroupCallUtils.getUserListFromString(callLogDataItem.inviteUserList),
                        callLogDataItem.callType,
                        callLogDataItem.callMode,
                        callLogDataItem.callerDevice,
                        callLogDataItem.startTime!!,
                        callLogDataItem.endTime!!,
                        callLogDataItem.callTime!!,
                        callState,
                        callLogDataItem.sessionStatus,
                        true,
                        true,
                        false,
                        null,
                        null,
                        null,
                        null,
                        false,
                        callMetaDataFromApi
                    )
                    )
                    LogMessage.v("CALL_LOG"," #callLog  #processCallLog toUser ADDED_DB:---New Call log inserted:--"+callLogDataItem.roomId)
                    processMissedCall(isFromInitialDataFetch, callLogDataItem, callState)
                }
                else {
                    // Items where the current user is neither the caller nor the direct callee are
                    // stored only when isFromInitialDataFetch is true. Otherwise they are skipped
                    // entirely.
                    if (isFromInitialDataFetch) {
                        LogMessage.i(TAG, " #avcall   #callLog   #processCallLog Call logs isFromInitialDataFetch")
                        missedCallLog(callLogDataItem)
                        LogMessage.v("CALL_LOG"," #callLog  #processCallLog missedCallLog ADDED_DB:---New Call log inserted isFromInitialDataFetch:--"+callLogDataItem.roomId)

                    }
                }
            }

            // This sits inside forEach, so the listener receives the whole list once for every
            // item processed.
            CallManager.getCallLogListener()?.validatecallLog(callLogDataItems)
        }
        // The "is_first" flag makes this a one-time step. The first time it reads false, the
        // missed-call notification is cleared and the count baseline is stored. Then the flag is
        // set to true, so later runs skip it until the preference is reset.
        val isFirst = SharedPreferenceManager.instance.getBoolean("is_first")

        if (!isFirst) {
            markAllUnreadMissedCallsAsRead()
            SharedPreferenceManager.instance.storeBoolean("is_first", true)
        }
    }

    /**
     * Raises a missed-call notification only when both conditions hold: isFromInitialDataFetch is
     * true and the call state is 0.
     */
    private fun processMissedCall(
        isFromInitialDataFetch: Boolean,
        callLogDataItem: CallLogDataItem,
        callState: Int
    ) {
        if (isFromInitialDataFetch) {
            if(callState == 0) {
                val callMetaData = CallMetaDataUtils.convertMetaDataStringToArray(callLogDataItem.callMetaDataFromApiResponse.toString())
                val missedCallListener = CallManager.getMissedCallListener()
                // The call counts as one-to-one only when callMode equals "onetoone" exactly.
                // fromUser and callType must be non-null, or the !! throws.
                missedCallListener?.onMissedCall(callLogDataItem.callMode == "onetoone", callLogDataItem.fromUser!!, callLogDataItem.groupId, callLogDataItem.callType!!, GroupCallUtils.getUserListFromString(callLogDataItem.userList), callMetaData)
                CallLogger.callLog("CALL_LOG"," #callLog  #processCallLog Missed call notification triggered 1-->")
            }
        }
    }

    /**
     * Stores a call in which the current user was neither the caller nor the direct callee. It
     * enriches the row with the caller's profile name and image and notifies on a zero-length
     * call. Any exception is logged and swallowed, so one bad item does not stop the caller's
     * loop.
     */
    private fun missedCallLog(callLogDataItem: CallLogDataItem) {
        try {
            // This repeats the caller's existence check. A row already present for this room is
            // left alone.
            if (CallLogRoomDatabaseManager.getCallLog(callLogDataItem.roomId!!) == null) {

                val callState = if (callLogDataItem.endTime!! - callLogDataItem.startTime!! != 0L) 2 else 0
                // A fromUser that is not a valid JID is converted with FlyUtils.getJid before it
                // is used for the profile lookup and stored as the caller.
                val callerId = if (!ContactManager.isValidJid(callLogDataItem.fromUser!!))FlyUtils.getJid(callLogDataItem.fromUser!!)
                else callLogDataItem.fromUser
                val user = FlyCore.getUserProfile(callerId!!)
                val callMetaDataString = CallMetaDataUtils.convertMetaDataStringToArray(
                    callLogDataItem.callMetaDataFromApiResponse.toString()
                )
                CallLogger.callLog("CALL_LOG", " #callLog  #processCallLog missedCallLog callMetaDataString $callMetaDataString")
                CallLogger.callLog("CALL_LOG", " #callLog  #processCallLog missedCallLog toUser ${callLogDataItem.toUser}")
                val userList =
                    GroupCallUtils.getUserListFromStringWithoutCurrentUser(callLogDataItem.userList)
                CallLogger.callLog("CALL_LOG", " #callLog  #processCallLog missedCallLog userList $userList")
                // The stored participant list drops the current user and then includes the caller.
                // The notification below, however, receives the raw userList.
                val withoutCurrentUserAndWithCaller = GroupCallUtils.getUserListWithoutCurrentUserAndWithCaller(userList, callLogDataItem.fromUser)
                CallLogger.callLog("CALL_LOG", " #callLog  #processCallLog missedCallLog getUserListWithoutCurrentUserAndWithCaller $withoutCurrentUserAndWithCaller")
                val callLog = CallLog(
                    callLogDataItem.roomId,
                    callLogDataItem.groupId,
                    callerId,
                    callLogDataItem.toUser,
                    withoutCurrentUserAndWithCaller,
                    GroupCallUtils.getUserListFromString(callLogDataItem.inviteUserList),
                    callLogDataItem.callType,
                    callLogDataItem.callMode,
                    callLogDataItem.callerDevice,
                    callLogDataItem.startTime!!,
                    callLogDataItem.endTime!!,
                    callLogDataItem.callTime!!,
                    callState,
                    callLogDataItem.sessionStatus,
                    true,
                    true,
                    false,
                    user?.name,
                    user?.image,
                    null,
                    null,
                    false,
                    callLogDataItem.callMetaDataFromApiResponse.toString()
                )

                // The row is inserted before the notification. An exception raised while notifying
                // therefore leaves the row stored without an alert.
                CallLogRoomDatabaseManager.insertCallLog(callLog)
                if (callState == 0) {
                    val metaDataString = CallMetaDataUtils.convertMetaDataStringToArray(
                        callLogDataItem.callMetaDataFromApiResponse.toString()
                    )
                    val missedCallListener = CallManager.getMissedCallListener()
                    missedCallListener?.onMissedCall(callLogDataItem.callMode == "onetoone", callerId, callLogDataItem.groupId, callLogDataItem.callType!!, GroupCallUtils.getUserListFromString(callLogDataItem.userList),metaDataString )
                    CallLogger.callLog("CALL_LOG"," #callLog  #processCallLog Missed call notification triggered-->")
                }
            }
        }catch (e:Exception){
            LogMessage.e(TAG," #callLog  exception in missed call-->$e")
            CallLogger.callLog("CALL_LOG"," #callLog  exception in missed call-->$e")
        }
    }

    /**
     * Builds the upload payload from local logs. Logs whose isDisplay is false are skipped, and
     * every included log has isSync set on the passed-in object. That flag is not saved here;
     * persisting it is up to the caller.
     */
    fun prepareCallLogDataItems(callLogs: List<CallLog>): List<CallLogDataItem> {
        val callLogDataItems = ArrayList<CallLogDataItem>()
        Logger.i(CallLogUtils.TAG, "#calllog prepareCallLogDataItems callLogs:$callLogs")
        for (callLog in callLogs) {
            if (callLog.isDisplay) {
                val callLogDataItem = CallLogDataItem()
                callLogDataItem.roomId = callLog.roomId
                callLogDataItem.groupId = callLog.groupId
                callLogDataItem.fromUser = callLog.fromUser
                callLogDataItem.toUser = callLog.toUser
                // When the current user was the caller, the caller is removed from both lists, and
                // both lists must be non-null or the !! throws. For other logs the lists are
                // joined with commas, so ["a","b"] becomes "a,b", and a null list stays null.
                if (CallManager.getCurrentUserId() == callLog.fromUser) {
                    callLogDataItem.userList = GroupCallUtils.getUserJidAsStringWithoutCaller(callLog.userList!!, callLog.fromUser)
                    callLogDataItem.inviteUserList = GroupCallUtils.getUserJidAsStringWithoutCaller(callLog.inviteUserList!!, callLog.fromUser)
                } else {
                    callLogDataItem.userList = callLog.userList?.joinToString(",")
                    callLogDataItem.inviteUserList = callLog.inviteUserList?.joinToString(",")
                    Logger.i(CallLogUtils.TAG, "#calllog prepareCallLogDataItems userList:" + callLogDataItem.userList)
                    Logger.i(CallLogUtils.TAG, "#calllog prepareCallLogDataItems inviteUserList:" + callLogDataItem.inviteUserList)
                }
                callLogDataItem.callType = callLog.callType
                callLogDataItem.callMode = callLog.callMode
                callLogDataItem.callerDevice = callLog.callerDevice
                callLogDataItem.startTime = callLog.startTime
                callLogDataItem.endTime = callLog.endTime
                callLogDataItem.callTime = callLog.callTime
                callLogDataItem.callState = callLog.callState
                // Metadata is attached last. If it is missing or cannot be parsed, the item is
                // still added, just without metadata.
                checkAndInsertCallMetaData(callLog, callLogDataItem)
                callLogDataItems.add(callLogDataItem)
                Logger.i(CallLogUtils.TAG, "#calllog prepareCallLogDataItems callLogDataItem:$callLogDataItem")
                callLog.isSync = true
            }
        }
        return callLogDataItems
    }

    /**
     * Shows a short toast posted to the UI thread, so it can be called from any coroutine.
     */
    internal suspend fun showNetworkError() {
        runOnUiThread {
            Toast.makeText(
                CallManager.applicationContext,
                "Please check your internet connection",
                Toast.LENGTH_SHORT
            ).show()
        }

    }

    /**
     * Only logs the message. Callers get no callback and the user sees nothing.
     */
    internal suspend fun serverError() {
        LogMessage.i(TAG, "Server error, kindly try again later")
    }

    @JvmStatic
    fun getCallLog(roomId: String): CallLog? {
        // Reads straight from the DAO. Returns null when no row has this room id.
        return CallLogRoomDatabase.getInstance().callLogDao().getCallLog(roomId)
    }

    @JvmStatic
    fun getCallLogs(): List<CallLog> {
        LogMessage.d(TAG, " #avcall   #callLog   getCallLogs()")
        // The cast requires the manager to return a MutableList instance. Callers receive it typed
        // as a read-only List.
        return CallLogRoomDatabaseManager.getAllCallLogs() as MutableList<CallLog>
    }

    @JvmStatic
    fun getCallLogsByPage(pageSize : Int, callTime: Long): List<CallLog> {
        LogMessage.d(TAG, " #avcall   #callLog   getCallLogsByPage()")
        // pageSize and callTime are passed through unchanged to the database manager's paged
        // query.
        return CallLogRoomDatabaseManager.getCallLogsByPage(pageSize, callTime) as MutableList<CallLog>
    }

    @JvmStatic
    fun getUnreadMissedCallCount(): Int {
        LogMessage.d(TAG, " #avcall   #callLog   getUnreadMissedCallCount()")
        return CallLogRoomDatabaseManager.getUnreadMissedCallCount()
    }

    @JvmStatic
    fun markAllUnreadMissedCallsAsRead() {
        LogMessage.d(TAG, " #avcall   #callLog   markAllUnreadMissedCallsAsRead()")
        val newCurrentCount = CallLogRoomDatabaseManager.getMissedCallCount()
        val notifyMgr: NotificationManager =
            CallManager.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notifyMgr.cancel(124)
        SharedPreferenceManager.instance.storeInt("missed_call_count", newCurrentCount)
    }

    @JvmStatic
    fun clearCallLogs(){
        SharedPreferenceManager.instance.storeInt("call_log_total_page_size", 0)
        SharedPreferenceManager.instance.storeInt("call_log_last_page_fetched", 0)
        CallLogRoomDatabaseManager.clearCallLogs()
    }

    @JvmStatic
    fun clearCallLogsSession(){
        SharedPreferenceManager.instance.storeInt("call_log_total_page_size", 0)
        SharedPreferenceManager.instance.storeInt("call_log_last_page_fetched", 0)
    }
}
