/*
 * Defines the Room queries for the CallLog table. Most reads skip rows whose isDeleted flag is
 * set, and deletion is usually soft: deleteCallLogs, deleteCallLog and deleteCallLogsByTimestamp
 * only set that flag. hardDeleteCallLogsByGroupJid and deleteAllCallLogs remove rows for good.
 * isSync splits the rows into synced and unsynced sets, and the missed-call queries select rows
 * whose callState is 0. Updates keyed by roomId match deleted rows as well.
 */
package com.norroria.flycall.call.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.norroria.flycall.call.database.model.CallLog

@Dao
interface CallLogDao {
    /**
     * Only rows that are both displayed and not deleted are returned, newest first.
     */
    @Query("SELECT * FROM CallLog Where isDisplay = 1 and isDeleted = 0 ORDER BY callTime DESC")
    fun getAllCallLogs(): List<CallLog>

    @Insert
    fun insertAll(vararg users: CallLog)

    /**
     * LIKE compares ASCII letters without regard to case. If several rows match, Room returns the
     * first.
     */
    @Query("SELECT * FROM CallLog WHERE isDeleted = 0 and roomId LIKE (:roomId)")
    fun getCallLog(roomId :String?): CallLog?

    @Update
    fun updateCallLog(callLog: CallLog)

    /**
     * This update has no isDeleted filter, so it also changes soft-deleted rows.
     */
    @Query("UPDATE CallLog set callState =:callState ,startTime =:callStartTime Where roomId =:roomId")
    fun updateCallConnectedStatus(roomId: String, callState: Int, callStartTime :Long)

    @Insert
    fun insertCallLog(vararg callLog: CallLog)

    @Query("SELECT * FROM CallLog Where isDeleted = 0 ORDER BY callTime DESC LIMIT 1")
    fun getLastCallLog(): CallLog?

    @Query("SELECT * FROM CallLog Where isDeleted = 0 and callState =0")
    fun missedCallCount() : List<CallLog?>

    /**
     * This is the missed-call selection limited to synced rows. It returns the rows themselves,
     * not a number.
     */
    @Query("SELECT * FROM CallLog Where isDeleted = 0 and callState =0  and isSync =1")
    fun syncedMissedCallCount() : List<CallLog?>

    @Query("SELECT * FROM CallLog Where isDeleted = 0 and roomId =:roomId")
    fun getUserList(roomId: String):List<CallLog?>

    /**
     * This uses the same query as getUserList.
     */
    @Query("SELECT * FROM CallLog Where isDeleted = 0 and roomId =:roomId")
    fun getInviteUserList(roomId: String):List<CallLog?>

    /**
     * Although it returns a list, LIMIT 1 gives at most the newest synced, non-deleted,
     * non-carbon-answered row whose callState isn't 1.
     */
    @Query("SELECT * FROM CallLog Where isDeleted = 0 and callState != 1 and isCarbonAnswered = 0 and isSync = 1 ORDER BY callTime DESC LIMIT 1")
    fun getSyncedCallLogs(): List<CallLog>

    @Query("SELECT * FROM CallLog Where isDeleted = 0 and isSync =0")
    fun getUnSyncedCallLogs():List<CallLog>

    @Query("UPDATE CallLog set isDeleted = 1 Where roomId in (:roomIdList)")
    fun deleteCallLogs(roomIdList: List<String?>)

    @Query("UPDATE CallLog set isDeleted = 1 Where roomId =:roomId")
    fun deleteCallLog(roomId: String?)

    /**
     * This removes rows outright, including ones already soft-deleted.
     */
    @Query("DELETE FROM CallLog WHERE groupId = :groupId")
    fun hardDeleteCallLogsByGroupJid(groupId: String)

    @Query("delete from CallLog ")
    fun deleteAllCallLogs()

    /**
     * The comparison is inclusive: passing 1000 also flags rows whose callTime is exactly 1000.
     */
    @Query("UPDATE CallLog set isDeleted = 1 Where callTime<=:callTime")
    fun deleteCallLogsByTimestamp(callTime : Long)

    /**
     * Paging is by callTime. Because the bound is inclusive, passing the last row's callTime (say
     * 500) returns that row again at the top of the next page.
     */
    @Query("SELECT * FROM CallLog Where isDisplay = 1 and isDeleted = 0 and callTime <= :callTime ORDER BY callTime DESC LIMIT :pageSize")
    fun getCallLogsByPage(pageSize : Int, callTime: Long): List<CallLog>

    @Query("SELECT callTime FROM CallLog Where isDeleted = 0 and roomId =:roomId")
    fun getCallTime(roomId :String): Long

    @Update
    fun updateCallLogs(list: List<CallLog>)

    /**
     * REPLACE overwrites a row whose rowId already exists. A rowId of 0 is treated as unset and
     * gets a generated key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCallLogs(users: List<CallLog>)

    /**
     * IFNULL turns a missing startTime into 0.
     */
    @Query("SELECT IFNULL(startTime, 0) FROM CallLog WHERE isDeleted = 0 AND roomId = :roomId")
    fun getCallStartTime(roomId: String): Long

    /**
     * This overload updates callerDevice on every row with that roomId, including soft-deleted
     * ones.
     */
    @Query("UPDATE CallLog set callerDevice =:callerDevice Where roomId =:roomId")
    fun updateCallLog(callerDevice: String?, roomId :String?)

}
