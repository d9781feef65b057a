/*
 * Writes and reads call log rows through greenDAO. The incoming, outgoing and missed insert
 * methods set callState to 0, 1 or 2 respectively. Inserts start with zero start and end times,
 * and the update methods later find the row by callId to fill in state, times and call type. Lists
 * come back newest first by callTime, either directly or through an async session whose listener
 * runs on the main thread. The unread missed-call count is the number of state-2 rows minus a
 * count kept in shared preferences, and setAllUnreadMissedCallCountAsRead resets that count.
 */
package com.norroria.flydatabase.controllers

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.ResultReceiver

import androidx.annotation.Keep

import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.SharedPreferenceManager
import com.norroria.flydatabase.FlyDatabase
import com.norroria.flydatabase.dao.CallLogsDao
import com.norroria.flydatabase.model.CallLogs
import de.greenrobot.dao.async.AsyncOperationListener

@Keep
class CallLogDatabaseManager {

    /**
     * Builds an incoming row with callState 0 and zeroed times. insertOrReplace returns the row id
     * and overwrites any row with the same primary key.
     */
    fun insertIncomingCallLog(
        callId: String?,
        from: String?,
        to: String?,
        callType: String?,
        callerDevice: String?,
        callTime: Long,
        isSynced: Boolean
    ): Long {
        val callLogs = CallLogs()
        callLogs.callId = callId
        callLogs.fromUser = from
        callLogs.toUser = to
        callLogs.callType = callType
        callLogs.callerDevice = callerDevice
        callLogs.startTime = 0
        callLogs.endTime = 0
        callLogs.callState = 0
        callLogs.callTime = callTime
        callLogs.setSynced(isSynced)
        return FlyDatabase.daoSession.callLogsDao.insertOrReplace(callLogs)
    }


    /**
     * Same as insertIncomingCallLog, except callState is 1.
     */
    fun insertOutgoingCallLog(
        callId: String?,
        from: String?,
        to: String?,
        callType: String?,
        callerDevice: String?,
        callTime: Long,
        isSynced: Boolean
    ): Long {
        val callLogs = CallLogs()
        callLogs.callId = callId
        callLogs.fromUser = from
        callLogs.toUser = to
        callLogs.callType = callType
        callLogs.callerDevice = callerDevice
        callLogs.startTime = 0
        callLogs.endTime = 0
        callLogs.callState = 1
        callLogs.callTime = callTime
        callLogs.setSynced(isSynced)
        return FlyDatabase.daoSession.callLogsDao.insertOrReplace(callLogs)
    }


    /**
     * Same as the other inserts, with callState 2, which is the value both missed-call count
     * queries select.
     */
    fun insertMissedCallLog(
        callId: String?,
        from: String?,
        to: String?,
        callType: String?,
        callerDevice: String?,
        callTime: Long,
        isSynced: Boolean
    ): Long {
        val callLogs = CallLogs()
        callLogs.callId = callId
        callLogs.fromUser = from
        callLogs.toUser = to
        callLogs.callType = callType
        callLogs.callerDevice = callerDevice
        callLogs.startTime = 0
        callLogs.endTime = 0
        callLogs.callState = 2
        callLogs.callTime = callTime
        callLogs.setSynced(isSynced)
        return FlyDatabase.daoSession.callLogsDao.insertOrReplace(callLogs)
    }


    /**
     * unique() gives null when no row has this callId, and that case is only logged; greenDAO
     * throws if more than one row matches. endTime is set equal to startTime, so the duration
     * reads zero until an end time is written.
     */
    fun updateCallConnectedStatus(callId: String, callStatus: Int, callStartTime: Long) {
        val logs = FlyDatabase.daoSession.queryBuilder(CallLogs::class.java)
            .where(CallLogsDao.Properties.CallId.eq(callId)).unique()
        if (logs != null) {
            logs.callState = callStatus
            logs.startTime = callStartTime
            logs.endTime = callStartTime
            FlyDatabase.daoSession.callLogsDao.update(logs)
        } else {
            LogMessage.i(TAG, "${NO_CALL_LOG_FOUND_WITH_CALL_ID}$callId")
        }
    }

    /**
     * Both times pass through checkTimeStampValue before they are stored.
     */
    fun updateCallstartEndTime(callId: String, callStartTime: Long, callEndTime: Long) {
        val logs = FlyDatabase.daoSession.queryBuilder(CallLogs::class.java)
            .where(CallLogsDao.Properties.CallId.eq(callId)).unique()
        if (logs != null) {
            logs.startTime = checkTimeStampValue(callStartTime)
            logs.endTime = checkTimeStampValue(callEndTime)
            FlyDatabase.daoSession.callLogsDao.update(logs)
        } else {
            LogMessage.i(TAG, "${NO_CALL_LOG_FOUND_WITH_CALL_ID}$callId")
        }
    }

    // A 16-digit timestamp is scaled down by 1000; other values are returned unchanged.
    fun checkTimeStampValue(timeStampValue: Long): Long {
        // The length is taken from the decimal string. 1700000000000000 (16 digits) becomes
        // 1700000000000, while a 13-digit value passes through unchanged.
        if (timeStampValue.toString().length == 16) {
            return timeStampValue / 1000
        }
        return timeStampValue
    }

    /**
     * Unlike updateCallstartEndTime, endTime is stored as given, without the 16-digit scaling.
     */
    fun updateCallEndedTimeAndType(callId: String, endTime: Long, callType: String?) {
        val logs = FlyDatabase.daoSession.queryBuilder(CallLogs::class.java)
            .where(CallLogsDao.Properties.CallId.eq(callId)).unique()
        if (logs != null) {
            logs.endTime = endTime
            logs.callType = callType
            FlyDatabase.daoSession.callLogsDao.update(logs)
        } else {
            LogMessage.i(TAG, "${NO_CALL_LOG_FOUND_WITH_CALL_ID}$callId")
        }
    }

    /**
     * Runs the query synchronously on the calling thread.
     */
    fun getAllCallLogs(): MutableList<CallLogs> {
        val queryBuilder =
            FlyDatabase.daoSession.callLogsDao.queryBuilder().orderDesc(CallLogsDao.Properties.CallTime)
        val callLogs = queryBuilder.list()
        return callLogs
    }

    fun getAllCallLogs(asyncOperationListener: AsyncOperationListener) {
        val queryBuilder =
            FlyDatabase.daoSession.callLogsDao.queryBuilder().orderDesc(CallLogsDao.Properties.CallTime)
        // The async session runs the query away from the calling thread and hands the completed
        // operation to the listener on the main thread.
        val asynSession = FlyDatabase.daoSession.startAsyncSession()
        asynSession.listenerMainThread = asyncOperationListener
        asynSession.queryList(queryBuilder.build())
    }

    fun updateCallLogs(callLogs: List<CallLogs>) {
        // updateInTx writes the whole list in one transaction; insertCallLogs below does the same
        // for inserts.
        FlyDatabase.daoSession.callLogsDao.updateInTx(callLogs)
    }

    fun deleteAllCallLog() {
        FlyDatabase.daoSession.callLogsDao.deleteAll()
    }

    fun insertCallLogs(callLogs: List<CallLogs>) {
        FlyDatabase.daoSession.callLogsDao.insertInTx(callLogs)

    }

    /**
     * Each id gets its own delete query. The session cache is cleared after each delete because
     * executeDeleteWithoutDetachingEntities leaves already-loaded CallLogs objects in it. An empty
     * list deletes nothing and clears nothing.
     */
    fun deleteCallLogEntry(callIdList: List<String>) {
        callIdList.forEach {
            val deleteQuery =
                FlyDatabase.daoSession.callLogsDao.queryBuilder()
                    .where(CallLogsDao.Properties.CallId.eq(it))
                    .buildDelete()
            if (deleteQuery != null) {
                deleteQuery.executeDeleteWithoutDetachingEntities()
                FlyDatabase.daoSession.clear()
            }
        }
    }

    companion object {
        private val TAG: String = CallLogDatabaseManager::class.java.simpleName

        private const val NO_CALL_LOG_FOUND_WITH_CALL_ID = "No call log found with callId: "

    }

    fun getUnreadMissedCallCount(resultReceiver: ResultReceiver) {
        val queryBuilder =
            FlyDatabase.daoSession.callLogsDao.queryBuilder().where(CallLogsDao.Properties.CallState.eq(2))
        val asyncSession = FlyDatabase.daoSession.startAsyncSession()
        asyncSession.listenerMainThread = AsyncOperationListener { completedOperation ->
            // Unread count is the stored missed calls minus the count already marked as read
            val dbMissedCallCount = (completedOperation.result as List<*>).size
            val lastMissedCallCount = SharedPreferenceManager.instance.getInt("missed_call_count")
            // For example, 7 missed rows with 5 stored as read gives 2. The result goes to the
            // receiver with result code 1, under the same key name as the preference.
            val missedCallCount = dbMissedCallCount - lastMissedCallCount
            val bundle: Bundle = Bundle().apply {
                putInt("missed_call_count", missedCallCount)
            }
            resultReceiver.send(1, bundle)
        }
        asyncSession.queryList(queryBuilder.build())
    }

    /**
     * Stores the current number of missed rows as the read baseline, so getUnreadMissedCallCount
     * reports 0 until another state-2 row is added. It also cancels notification 123, on the main
     * thread.
     */
    fun setAllUnreadMissedCallCountAsRead() {
        val queryBuilder =
            FlyDatabase.daoSession.callLogsDao.queryBuilder().where(CallLogsDao.Properties.CallState.eq(2))
        val asyncSession = FlyDatabase.daoSession.startAsyncSession()
        asyncSession.listenerMainThread = AsyncOperationListener { completedOperation ->
            val dbMissedCallCount = (completedOperation.result as List<*>).size
            val notificationManager =
                (FlyDatabase.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            notificationManager.cancel(123)
            SharedPreferenceManager.instance.storeInt("missed_call_count", dbMissedCallCount)
        }
        asyncSession.queryList(queryBuilder.build())
    }
}
