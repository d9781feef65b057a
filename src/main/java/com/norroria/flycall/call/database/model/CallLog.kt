/*
 * Describes one call-log row as a Room entity. Each constructor parameter maps to a column of the
 * same name. The ArrayList columns userList and inviteUserList need a type converter to be stored
 * as text. The CallLogDao queries filter on the isDeleted, isDisplay, isSync and callState
 * columns.
 */
package com.norroria.flycall.call.database.model

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity
data class CallLog(
    @ColumnInfo(name = "roomId") var roomId: String?,
    @ColumnInfo(name = "groupId") var groupId: String?,
    @ColumnInfo(name = "fromUser") var fromUser :String?,
    @ColumnInfo(name = "toUser") var toUser :String?,
    @ColumnInfo(name = "userList") var userList: ArrayList<String>?,
    @ColumnInfo(name = "inviteUserList") var inviteUserList: ArrayList<String>?,
    @ColumnInfo(name = "callType") var callType: String?,
    @ColumnInfo(name = "callMode") var callMode: String?,
    @ColumnInfo(name = "callerDevice") var callerDevice: String?,
    @ColumnInfo(name = "startTime") var startTime :Long?,
    @ColumnInfo(name = "endTime") var endTime :Long?,
    @ColumnInfo(name = "callTime") var callTime :Long?,
    @ColumnInfo(name = "callState") var callState :Int?,
    @ColumnInfo(name = "sessionStatus") var sessionStatus :String?,
    @ColumnInfo(name = "isSync") var isSync: Boolean,
    @ColumnInfo(name = "isDisplay") var isDisplay :Boolean,
    @ColumnInfo(name = "isCarbonAnswered") var isCarbonAnswered :Boolean,
    @ColumnInfo(name = "nickName") var nickName :String?,
    @ColumnInfo(name = "profileImage") var profileImage :String?,
    @ColumnInfo(name = "mobileNumber") var mobileNumber :String?,
    @ColumnInfo(name = "searchKey") var searchKey :String?,
    @ColumnInfo(name = "isDeleted") var isDeleted :Boolean,
    @ColumnInfo(name = "callMetadata", defaultValue = "") var callMetaData :String?
) {
    /**
     * rowId is declared in the class body, so the data class leaves it out of equals, hashCode,
     * copy and toString. Two logs that differ only in rowId compare equal.
     */
    @PrimaryKey(autoGenerate = true)
    var rowId = 0L
    /**
     * This builds an empty record: every nullable field is null and all four flags are false. Such
     * a row is hidden from getAllCallLogs until isDisplay is set.
     */
    constructor() : this(null, null,null,null, null, null, null,null, null, null,null, null, null,null,
        false, false,  false, null, null, null, null, false, null)

}
