/*
 * Passes call log reads and writes to the DAO of the shared CallLogRoomDatabase, running each one
 * synchronously on the caller's thread. Every method reaches the database through getInstance, so
 * CallLogRoomDatabase.initDatabase must have run first. The unread missed-call count combines the
 * DAO's missed-call rows with a count kept in shared preferences.
 */
package com.norroria.flycall.call.database

import com.norroria.flycall.call.database.model.CallLog
import com.norroria.flycommons.SharedPreferenceManager

object CallLogRoomDatabaseManager {

    fun insertCallLogs(callLog : List<CallLog>) {
        CallLogRoomDatabase.getInstance().callLogDao().insertCallLogs(callLog)
    }

    fun insertCallLog(callLog: CallLog) {
        CallLogRoomDatabase.getInstance().callLogDao().insertCallLog(callLog)
    }

    fun updateCallLog(callLog: CallLog) {
        CallLogRoomDatabase.getInstance().callLogDao().updateCallLog(callLog)
    }

    fun updateCallLogs(list: List<CallLog>) {
        CallLogRoomDatabase.getInstance().callLogDao().updateCallLogs(list)
    }

    /**
     * roomId is forced non-null, so passing null throws before the DAO is reached.
     */
    fun updateCallConnectedStatus(roomId: String?, callState : Int, callStartTime : Long)  {
        return CallLogRoomDatabase.getInstance().callLogDao().updateCallConnectedStatus(roomId!!,callState,callStartTime)
    }

    fun getAllCallLogs() : List<CallLog>  {
        return CallLogRoomDatabase.getInstance().callLogDao().getAllCallLogs()
    }

    fun getCallLogsByPage(pageSize: Int, callTime: Long): List<CallLog> {
        return CallLogRoomDatabase.getInstance().callLogDao().getCallLogsByPage(pageSize, callTime)
    }

    fun clearCallLogs() {
        CallLogRoomDatabase.getInstance().callLogDao().deleteAllCallLogs()
    }

    fun deleteCallLog(roomId: String) {
        return CallLogRoomDatabase.getInstance().callLogDao().deleteCallLog(roomId)
    }

    /**
     * Passes its Long argument to the DAO's timestamp-based delete.
     */
    fun deleteCallLogByTimestamp(roomId: Long) {
        return CallLogRoomDatabase.getInstance().callLogDao().deleteCallLogsByTimestamp(roomId)
    }

    fun deleteCallLogByGroupJid(groupJid: String) {
        return CallLogRoomDatabase.getInstance().callLogDao().hardDeleteCallLogsByGroupJid(groupJid)
    }

    /**
     * Returns null both when no log exists for roomId and when that log has no user list.
     */
    fun getUserList(roomId: String) : ArrayList<String>? {
        val callLog =  getCallLog(roomId)
        return callLog?.userList
    }

    fun deleteCallLogEntry(roomIdList: List<String>) {
        return CallLogRoomDatabase.getInstance().callLogDao().deleteCallLogs(roomIdList)
    }

    /**
     * Turns the DAO's call time into text with toString.
     */
    fun getCallTime(roomId: String): String {
        return CallLogRoomDatabase.getInstance().callLogDao().getCallTime(roomId).toString()
    }

    fun getCallStartTime(roomId: String): Long{
        return CallLogRoomDatabase.getInstance().callLogDao().getCallStartTime(roomId)
    }

    fun getUnSyncedCallLogs(): List<CallLog> {
        return CallLogRoomDatabase.getInstance().callLogDao().getUnSyncedCallLogs()
    }

    fun getLastCallLog(): CallLog? {
        return CallLogRoomDatabase.getInstance().callLogDao().getLastCallLog()
    }

    fun getSyncedCallLogs(): List<CallLog> {
        return CallLogRoomDatabase.getInstance().callLogDao().getSyncedCallLogs()
    }

    fun getCallLog(roomId: String): CallLog? {
        return CallLogRoomDatabase.getInstance().callLogDao().getCallLog(roomId)
    }

    /**
     * Subtracts the count stored under "missed_call_count" from the current total. For example, 7
     * missed rows with 5 stored gives 2.
     */
    fun getUnreadMissedCallCount(): Int{
        val missedCallsCount = getMissedCallCount()
        val sharedPref = SharedPreferenceManager.instance
        val lastReadCallCount: Int = sharedPref.getInt("missed_call_count")
        val newMissedCallCount = missedCallsCount - lastReadCallCount
        return newMissedCallCount
    }

    fun getMissedCallCount(): Int{
        // Loads every missed-call row and takes the list size, so the cost grows with the number
        // of such rows.
        val missedCallsCount = CallLogRoomDatabase.getInstance().callLogDao().missedCallCount().size
        return missedCallsCount
    }
}
