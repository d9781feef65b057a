package com.norroria.flycommons.models

import androidx.annotation.Keep
import com.google.gson.JsonElement
import serialization.JsonKey

/** @suppress */
@Keep
class CallLogDataItem {

    @JsonKey("roomId")
    var roomId : String? = ""

    @JsonKey("groupId")
    var groupId : String? = ""

    @JsonKey("fromUser")
    var fromUser : String? = ""

    @JsonKey("toUser")
    var toUser : String? = ""

    @JsonKey("userList")
    var userList : String? = ""

    @JsonKey("inviteUserList")
    var inviteUserList : String? = ""

    @JsonKey("callType")
    var callType : String? = ""

    @JsonKey("callMode")
    var callMode : String? = ""

    @JsonKey("callerDevice")
    var callerDevice : String? = ""

    @JsonKey("startTime")
    var startTime : Long? = 0

    @JsonKey("endTime")
    var endTime : Long? = 0

    @JsonKey("callTime")
    var callTime : Long? = 0

    @JsonKey("callState")
    var callState : Int? = 0

    @JsonKey("sessionStatus")
    var sessionStatus : String? = ""

    @JsonKey("metadata")
    var callMetaDataFromApiResponse : JsonElement? = null

    override fun toString(): String {
        return "CallLogDataItem(roomId=$roomId, groupId=$groupId, fromUser=$fromUser, toUser=$toUser, userList=$userList, inviteUserList=$inviteUserList, callType=$callType, callMode=$callMode, callerDevice=$callerDevice, startTime=$startTime, endTime=$endTime, callTime=$callTime, callState=$callState, sessionStatus=$sessionStatus, metaData=$callMetaDataFromApiResponse)"
    }
}
