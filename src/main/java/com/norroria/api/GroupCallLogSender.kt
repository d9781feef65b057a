/*
 * Builds a group call log payload from the call details, the current user and both participant
 * lists, and posts it through the SDK's API service. A rejected status or a failed HTTP response
 * shows an error toast on the main thread.
 */
package com.norroria.api

import com.norroria.flycall.webrtc.GroupCallDetails
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.SharedPreferenceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun GroupCallLogSender(
    groupCallDetails: GroupCallDetails,
    participants: List<*>,
    invitedList: List<*>
) {
    LogMessage.v("#avcall callApi", "sendCallGroupApi")
    val callApiHashMap = HashMap<String, Any>()
    callApiHashMap["callMode"] = groupCallDetails.callMode
    callApiHashMap["callStatus"] = groupCallDetails.callStatus
    callApiHashMap["callType"] = groupCallDetails.callType
    callApiHashMap["callingTime"] = FlyUtils.getCurrentTime()
    callApiHashMap["callFrom"] = SharedPreferenceManager.instance.getCurrentUserJid()
    callApiHashMap["roomId"] = groupCallDetails.roomId
    callApiHashMap["groupId"] = groupCallDetails.groupId
    // Both times are sent as the string "0", while callingTime carries the current time.
    callApiHashMap["startTime"] = "0"
    callApiHashMap["endTime"] = "0"
    callApiHashMap["users"] = participants
    callApiHashMap["invitedUsers"] = invitedList

    val apiService = ChatManager.getSdkComponent().exposeApiCalls()
    val response = apiService.sendGroupCallLogAsync(callApiHashMap)
    if (response.isSuccessful) {
        // A successful response is expected to have a body; a null body throws here.
        val logUpdateResponse = response.body()!!
        // The status is turned into a string so it can be matched against the literals below; a
        // null status becomes "null" and falls to the else branch.
        val status = "${logUpdateResponse.status}"
        LogMessage.d(CallMessenger.TAG, "#avcall Call api response is $status")
        when (status) {
            "200" -> {
                //Do nothing
            }
            "401" -> {
            }
            else -> {
                // Any other status, for example "500", shows the call log error toast; "200" and
                // "401" show nothing.
                withContext(Dispatchers.Main) {

                    CallLogErrorToast(logUpdateResponse)
                }
            }
        }
    } else {
        // A non-successful HTTP response shows the generic server error toast instead.
        withContext(Dispatchers.Main) {

            ServerErrorToast()
        }
    }
}
