/*
 * Gson model of one call-log entry, with each field bound to the JSON key named in its
 * SerializedName. toString prints every field on one line.
 */
package com.norroria.flycommons.models

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/** @suppress */
@Keep
class CallLogDataItem {

    /**
     * The no-argument constructor runs these initializers, so an absent key keeps its default of
     * "" or 0, while an explicit JSON null sets the field to null.
     */
    @SerializedName("roomId")
    var roomId : String? = ""

    @SerializedName("groupId")
    var groupId : String? = ""

    @SerializedName("fromUser")
    var fromUser : String? = ""

    @SerializedName("toUser")
    var toUser : String? = ""

    @SerializedName("userList")
    var userList : String? = ""

    @SerializedName("inviteUserList")
    var inviteUserList : String? = ""

    @SerializedName("callType")
    var callType : String? = ""

    @SerializedName("callMode")
    var callMode : String? = ""

    @SerializedName("callerDevice")
    var callerDevice : String? = ""

    @SerializedName("startTime")
    var startTime : Long? = 0

    @SerializedName("endTime")
    var endTime : Long? = 0

    @SerializedName("callTime")
    var callTime : Long? = 0

    @SerializedName("callState")
    var callState : Int? = 0

    @SerializedName("sessionStatus")
    var sessionStatus : String? = ""

    /**
     * Held as a raw JsonElement so metadata of any JSON shape is kept without parsing; the
     * property name differs from its key "metadata".
     */
    @SerializedName("metadata")
    var callMetaDataFromApiResponse : JsonElement? = null

    override fun toString(): String {
        // Prints the metadata field under the label metaData, not under its property name.
        return "CallLogDataItem(roomId=$roomId, groupId=$groupId, fromUser=$fromUser, toUser=$toUser, userList=$userList, inviteUserList=$inviteUserList, callType=$callType, callMode=$callMode, callerDevice=$callerDevice, startTime=$startTime, endTime=$endTime, callTime=$callTime, callState=$callState, sessionStatus=$sessionStatus, metaData=$callMetaDataFromApiResponse)"
    }
}
