/*
 * Runs one background job per instance, chosen by an integer label fixed at construction, and
 * casts the two untyped arguments to whatever that job expects. The upload path opens the task's
 * file, checks how far a resumed upload has already got, sends the remaining chunks and then
 * finishes with a commit step. The call log path pushes unsynced local rows to the server, marks
 * them synced on success and then pulls the server list; when nothing is unsynced it only pulls.
 * The mute path hands the server's muted chats to a callback, or stores a false success flag in
 * shared preferences.
 */
package app.background

import com.norroria.FlyExtensions
import com.norroria.api.ChatActionListener
import com.norroria.api.notification.PushNotificationManager
import com.norroria.api.q
import com.norroria.flycall.call.database.CallLogRoomDatabaseManager
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycall.webrtc.api.CallLogManager
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.SharedPreferenceManager
import com.norroria.flynetwork.FlyNetworkCallbackInterface
import com.norroria.flynetwork.FlyNetworkSdk
import com.norroria.flynetwork.model.calllog.CallLogsPostRequest
import com.norroria.media.fileUpload.FileUploadTask
import java.io.FileInputStream
import kotlinx.coroutines.CoroutineScope

/**
 * Runs one of several background jobs, chosen by [label]:
 * 0 uploads a file, 1 posts a push token, 2 syncs call logs,
 * anything else fetches the mute details of users.
 */
class MultiTaskSuspendLambda(private val firstArg: Any?, private val secondArg: Any?, private val label: Int) {

    /**
     * Builds an upload job, with the task in the second slot because the upload branch reads it
     * from there.
     */
    constructor(task: FileUploadTask) : this(null, task, 0)

    /**
     * Builds a call log sync job with no arguments, since that branch reads everything from
     * CallLogManager and the local database.
     */
    constructor() : this(null, null, 2)

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(coroutineScope: CoroutineScope): Any? {
        when (label) {
            0 -> {
                val task = secondArg as FileUploadTask
                // A missing file ends the job before any stream is opened or any commit is
                // attempted.
                if (!task.file.exists()) {
                    LogMessage.e(task.TAG, "File not found.")
                    return false
                }
                LogMessage.d(task.TAG, "File Upload File Path..." + task.file.absolutePath)
                CallLogger.speedTestLog(" #FileUploadTask ", "File Upload File Path..." + task.file.absolutePath)
                try {
                    task.fis = FileInputStream(task.file)
                    LogMessage.d(task.TAG, "Total URL---------" + task.uploadUrls!!.size)
                    CallLogger.speedTestLog(" #FileUploadTask ", "Total URL---------" + task.uploadUrls!!.size)
                    // remaining starts at the full file length, and fileTransferedDetailChecked
                    // runs before chunkNumber and writtedData are logged and tested below.
                    task.remaining = task.file.length()
                    task.fileTransferedDetailChecked()
                    LogMessage.d(
                        task.TAG,
                        "Starting_Chunk_Number--------" + task.chunkNumber +
                            "   Starting Writed Data  " + task.writtedData +
                            " Total File Size---------" + task.file.length()
                    )
                    CallLogger.speedTestLog(
                        " #FileUploadTask ",
                        "Starting_Chunk_Number--------" + task.chunkNumber +
                            "   Starting Writed Data  " + task.writtedData +
                            " Total File Size---------" + task.file.length()
                    )
                    // Nothing is sent when the starting chunk is past the last upload URL or the
                    // bytes already written cover the file; for example, with 4 URLs and
                    // chunkNumber 4 the upload counts as complete at once.
                    if (task.chunkNumber >= task.uploadUrls!!.size || task.writtedData >= task.file.length()) {
                        task.processCompleted = true
                    } else {
                        task.processCompleted = task.processFileChunks()
                    }
                } catch (e: Exception) {
                    // Errors here are logged and flagged on the task rather than rethrown, so the
                    // commit step below still runs.
                    LogMessage.e(task.TAG, "Exception " + e)
                    task.g = true
                } finally {
                    // The stream is closed on both the success and the exception path before the
                    // commit.
                    task.closeInputStreamQuietly(task.fis!!)
                }
                // The commit runs for every upload that reached the try block, whatever value
                // processCompleted ended with.
                return task.fileCommitProcess()
            }
            1 -> {
                PushNotificationManager.postToken(
                    firstArg as HashMap<String, String>,
                    secondArg as ChatActionListener
                )
                return Unit
            }
            2 -> {
                val manager = CallLogManager
                manager.apiCalls
                // Reading the unsynced rows first decides between a plain pull from the server and
                // an upload followed by a pull.
                val unSyncedCallLogs = CallLogRoomDatabaseManager.getUnSyncedCallLogs()
                if (unSyncedCallLogs.isEmpty()) {
                    LogMessage.i(FlyExtensions.getTAG(coroutineScope), " #avcall   #callLog   No un synced call logs found")
                    manager.fetchCallLogsFromServer(manager.apiCalls!!)
                    return Unit
                }
                val callLogsPostRequest = CallLogsPostRequest()
                callLogsPostRequest.callLogs = manager.prepareCallLogDataItems(unSyncedCallLogs)
                LogMessage.d(
                    FlyExtensions.getTAG(coroutineScope),
                    " #avcall   #callLog   uploadUnSyncedCallLogs callLogsPostRequest: " +
                        FlyUtils.getGSONInstance().i(callLogsPostRequest)
                )
                try {
                    val syncResponse = manager.apiCalls?.syncCallLogs(callLogsPostRequest)
                    LogMessage.d(FlyExtensions.getTAG(coroutineScope), " #avcall   #callLog   uploadUnSyncedCallLogs syncResponse: " + syncResponse)
                    if (syncResponse!!.isSuccessful) {
                        // Local rows are updated only after a successful response, so a failed or
                        // thrown request leaves them unsynced for the next run.
                        CallLogRoomDatabaseManager.updateCallLogs(unSyncedCallLogs)
                        manager.fetchCallLogsFromServer(manager.apiCalls!!)
                    } else {
                        // A non-success response is only logged; no retry is scheduled here.
                        LogMessage.i(FlyExtensions.getTAG(coroutineScope), "Server error, kindly try again later")
                    }
                } catch (e: Exception) {
                    LogMessage.e(FlyExtensions.getTAG(coroutineScope), " #avcall   #callLog   uploadUnSyncedCallLogs Exception " + e)
                }
                return Unit
            }
            else -> {
                try {
                    val allUserMuteStatus = (firstArg as FlyNetworkSdk).apiCalls.getMuteUserDetails()
                    if (allUserMuteStatus.isSuccessful) {
                        val status = allUserMuteStatus.body()!!.status
                        // Success needs both an HTTP success and a body status of 200; anything
                        // else falls through to the failure logging below.
                        if (status != null && status == 200) {
                            LogMessage.d(" #muteStatus ", "\"#mute #status #userdetails #apicall response success")
                            val flyNetworkCallbackInterface = secondArg as FlyNetworkCallbackInterface
                            // Missing data gives an empty list, and the mute setting counts as
                            // enabled only when muteSettingStatus is exactly 1.
                            val mutedChats = allUserMuteStatus.body()?.data?.mutedChats ?: emptyList()
                            val muteSettingEnabled = allUserMuteStatus.body()?.data?.muteSettingStatus == 1
                            flyNetworkCallbackInterface.getMuteChatUserListSuccess(mutedChats, muteSettingEnabled)
                            return Unit
                        }
                    }
                    // A null body or null message is logged as an empty string.
                    val message = allUserMuteStatus.body()?.message ?: ""
                    LogMessage.d(" #muteStatus ", "#mute #status #userdetails #apicall response failure : " + message)
                    // The same false flag is stored for failed responses and, below, for
                    // exceptions.
                    SharedPreferenceManager.instance.storeBoolean("mute_status_api_success", false)
                } catch (e: Exception) {
                    q.a("#mute #status #userdetails #apicall response Exception : ", e, " #muteStatus ")
                    SharedPreferenceManager.instance.storeBoolean("mute_status_api_success", false)
                }
                return Unit
            }
        }
    }
}
