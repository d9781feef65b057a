/*
 * Runs media uploads as a foreground service. Each task id gets a RequestObject in requestMap, and
 * a chain of cold flows copies the file into the upload directory, compresses images and videos,
 * optionally encrypts, then uploads the file either in one multipart request or in chunks to
 * requested upload urls. Upload stages return a Flow of UploadResult; stages driven by callbacks
 * use channelFlow with awaitClose and end when their callback closes the channel. Results are
 * emitted into _uploadFlow, whose collector from onCreate calls sendUploadResponse to broadcast
 * the result, drop the task and stop the service once none remain. Cancel, pause and network
 * changes act through isCancelled, cancelledTasks, pausedTasks and the job fields.
 */
package com.norroria.media

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.content.res.Configuration
import android.os.Binder
import android.os.IBinder
import android.os.SystemClock
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.norroria.AppUtils
import com.norroria.R
import com.norroria.api.ChatManager
import com.norroria.api.ErrorLogger
import com.norroria.api.utils.ImageUtils
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.FileCryptLib
import com.norroria.flycommons.FileEncryptDecryptLib
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flynetwork.ApiCalls
import com.norroria.flynetwork.model.media.MediaUploadModel
import com.norroria.flynetwork.model.media.MediaUploadRequestModel
import com.norroria.flynetwork.model.media.MediaUploadResponseModel
import com.norroria.getTAG
import com.norroria.media.fileUpload.FileUploadTask
import com.norroria.media.newfilecompression.helper.VideoEditedInfo
import com.norroria.utils.MFTextLocalization
import com.norroria.utils.MediaUtils
import com.norroria.utils.VideoRecUtils
import com.norroria.views.CustomToast
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * The delegated IO scope owns the result collector and every task coroutine launched on it;
 * onDestroy cancels it.
 */
class MediaUploadService : LifecycleService(), LifecycleObserver, CoroutineScope by CoroutineScope(Dispatchers.IO) {
    /**
     * Passed to startForeground so the notification runs as a data sync foreground service.
     */
    private val foregroundServiceType = ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
    lateinit var mNotificationManager: NotificationManager
    lateinit var mContext: Context
    /**
     * replay = 1 keeps the last result for a late subscriber; the only subscriber here is the
     * collector launched in onCreate.
     */
    internal val _uploadFlow = MutableSharedFlow<UploadResult>(replay = 1)
    /**
     * These collections stay null until onCreate creates them; the many !! uses assume onCreate
     * has already run.
     */
    var requestMap: ConcurrentHashMap<String, RequestObject>? = null
    private var taskUserHashMap: ConcurrentHashMap<String, String>? = null  // taskId -> toUserJid
    /**
     * Ids cancelled by cancelTask. Entry points refuse to register an id still listed here, and
     * sendUploadResponse removes an id when its task ends.
     */
    var cancelledTasks: ConcurrentLinkedQueue<String>? = null
    internal val uploadFlow = _uploadFlow.asSharedFlow()
    /**
     * Ids paused by pauseUploadFiles, restarted by resumePausedUploads on a retry intent or a
     * reconnection.
     */
    var pausedTasks: ConcurrentLinkedQueue<String>? = null
    /**
     * job holds the running small or chunked upload coroutine and copyfileJob holds the copy
     * coroutine, so cancelTask can cancel them. Each field tracks one job at a time, the last one
     * started.
     */
    var job: Job? = null
    var copyfileJob: Job? = null
    var apiCalls: ApiCalls? = null
    /**
     * Set by onConfigurationChanged so that onUnbind skips the notification refresh during a
     * configuration change.
     */
    private var isChangingConfiguration = false
    /**
     * True while the service waits for a retry instead of showing upload progress;
     * updateNotification and sendUploadResponse reset it.
     */
    var isRetryShown = false

    /**
     * Follows the process lifecycle through ON_START and ON_STOP; while it is false, registering a
     * task also refreshes the notification state.
     */
    var isInForeground = true
    /**
     * A separate scope, so cancelling the service scope does not cancel the timeout;
     * sendUploadResponse and onDestroy cancel timeoutJob directly.
     */
    private val timeoutScope = CoroutineScope(Dispatchers.IO)
    private var timeoutJob: Job? = null
    /**
     * 6 × 60 × 60 × 1000 = 21,600,000 ms.
     */
    internal val timeoutMillis = 6 * 60 * 60 * 1000L  // 6 hours in milliseconds
    /**
     * One instance shared by all tasks; cancelTask sets its canceled flag, which
     * VideoCompressListener reads for every conversion.
     */
    var videoEditedInfo: VideoEditedInfo? = null
    /**
     * Binder for the service to communicate with the clients
     */
   private val binder = MediaUploadBinder()

    /**
     * Request object for file upload
     */
    class RequestObject(
        var mediaUploadHelper: MediaUploadHelper,
        var inputPath: String?,
        var outputPath: String?,
        var fileSize: Long,
        var uploadedSize: Long,
        var isCancelled: Boolean,
        var mediaType: String,
        var isCurrentlyUploading: Boolean = false,
        var isServerUploadingStarted: Boolean = false,
        var mediaProcessingProgressvalue: Int = 0
    )

    /**
     * Built once on first use and then reused, so updateNotification only changes title, text,
     * progress and time on the same builder. The channel id matches the channel created in
     * onCreate.
     */
    private val notificationBuilder = lazy {
        NotificationCompat.Builder(
            this.applicationContext,
            "com.contusflysdk.MediaUpload_NotificationChannelID"
        ).apply {
            setAutoCancel(false)
            setOngoing(true)
            setSmallIcon(R.drawable.fly_ic_notification_small)
            setGroupSummary(true)
            priority = NotificationCompat.PRIORITY_DEFAULT
            setCategory(NotificationCompat.CATEGORY_PROGRESS)
            setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
        }
    }

    /**
     * Interface for delivering progress and task completion callbacks
     */
    interface MediaUploadTaskListener {
         /**
          * Implemented by ChunkUploadTaskListener through isTaskCancelled, so the chunk upload can
          * stop between steps.
          */
         fun uploadTaskCancel(taskId: String): Boolean

        /**
         * Callback received when task progress changes
         *
         * @param transferedData Progress in bytes
         * @param uploadedPartCount
         */
        fun fileTransferedData(
            transferedData: Long,
            uploadedPartCount: Int,
        )

        /**
         * cancel the file upload job
         */
        fun cancelJob()

        /**
         * Receives the error code of a failed chunk upload; expireUploadUrlRequest treats 403 and
         * 404 as an expired url.
         */
        fun errorCode(
            errorCode: Int,
        )
    }

    /**
     * Interface for checking the video compression cancellation.
     */
    interface MediaUploadTaskCancelListener {
        /**
         * Check compression canceled.
         *
         * @return true, if is canceled
         */
        fun checkConversionCanceled(): Boolean
    }

    /**
     * Returned from onBind; clients read service from it and call this instance directly.
     */
    inner class MediaUploadBinder : Binder() {
        /**
         * Gets the service object.
         *
         * @return the service
         */
        val service: MediaUploadService
            get() = this@MediaUploadService
    }

    /**
     * A new bind ends any configuration-change state, so the next unbind refreshes the
     * notification again.
     */
    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        isChangingConfiguration = false
        return binder
    }

    /**
     * Marks the next unbind as part of a configuration change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        isChangingConfiguration = true
    }

    /**
     * Must finish before any task call: it creates the collections, the counter and the
     * notification channel, and starts the collector that turns each emitted result into
     * sendUploadResponse.
     */
    override fun onCreate() {
        super.onCreate()
        LogMessage.d(getTAG(), "#chat#group#media onCreate")
        mContext = this
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        apiCalls = ChatManager.getSdkComponent().exposeApiCalls()

        uploadCount = AtomicInteger(0)
        requestMap = ConcurrentHashMap()
        taskUserHashMap = ConcurrentHashMap()
        cancelledTasks = ConcurrentLinkedQueue()
        pausedTasks = ConcurrentLinkedQueue()
        videoEditedInfo = VideoEditedInfo()
        mNotificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The upload channel uses default importance, shows publicly on the lock screen and has no
        // sound.
        val notificationChannel = NotificationChannel(
            "com.contusflysdk.MediaUpload_NotificationChannelID",
            "Upload media",
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            val notificationSound = null
            setSound(notificationSound, null)
        }
        mNotificationManager.createNotificationChannel(notificationChannel)
        // Network changes are observed with the service as lifecycle owner, so the observation
        // stops when the service is destroyed.
        ChatManager.getNetworkConnection()?.observe(this) { handleNetworkStatusChange(it) }
        launch {
            // Only the task id, response data and third value (the file key in results built here)
            // are read; the failure flag is ignored, so failed and successful results both end the
            // task through sendUploadResponse.
            uploadFlow.collect { (taskId, responseData, encryptedFilePath) ->
                sendUploadResponse(taskId, responseData, encryptedFilePath)
            }
        }
    }

    /**
     * Method to mark current task as cancelled
     *
     * @param taskId The task id
     */
    fun cancelTask(taskId: String?) {
        if (taskId != null) {
            LogMessage.d(getTAG(), "#chat#group#media cancelling media upload task $taskId")
            LogMessage.d(" #FileUploadTask ", "cancelling media upload task $taskId")
            // The id is queued even when no request is registered, which blocks any later
            // registration of that id.
            cancelledTasks?.let {
                if (!it.contains(taskId)) {
                    it.add(taskId)
                }
            }
            val requestObject = requestMap?.get(taskId)
            if (requestObject != null) {
               // This is the one shared VideoEditedInfo, so the flag is set for whatever
               // conversion is running; VideoCompressListener also requires its own task to be
               // cancelled.
               videoEditedInfo?.canceled = true
                // Requests already cancelled or paused skip the stop steps below. Example: pausing
                // an uploading task sets isCancelled; pausing it again calls cancelTask, which
                // queues the id but stops nothing here.
                if (!requestObject.isCancelled) {
                    try {
                        requestObject.isCancelled = true
                        val videoCompressListener = uploadTaskCancelListener
                        // Only one stage is stopped: the small-upload listener for a task that is
                        // not a large upload, otherwise the chunk listener, otherwise the copy
                        // job.
                        if (!requestObject.mediaUploadHelper.isLargeFileUpload && videoCompressListener != null) {
                            videoCompressListener.checkConversionCanceled()
                        } else if (largeFilecancelListener != null) {
                            largeFilecancelListener?.cancelJob()
                        } else if (copyfileJob != null) {
                            LogMessage.e(" #FileUploadTask ", "copyfileJob cancelling..")
                            copyfileJob?.cancel()
                        }
                    } catch (e: Exception) {
                        ErrorLogger.logException("cancel task exception ", e, " #FileUploadTask ")
                    }

                    // A task that has not started uploading is completed right away
                    try {
                        // isCurrentlyUploading turns true once the task's coroutine starts, so
                        // this ends a registered task whose chain has not begun; running chains
                        // end through their own cancel checks.
                        if (!requestObject.isCurrentlyUploading) {
                            LogMessage.e(" #FileUploadTask ",
                                "upload cancelled upload not started task..")
                            sendUploadResponse(taskId, "", "")
                        }
                    } catch (ex: Exception) {
                        LogMessage.e(" #FileUploadTask ", ex.toString())
                    }
                }
            }

        }
    }

    /**
     * Copies given file into app directory and uploads the file
     *
     * @param taskId media hash key
     * @param type media type
     * @param inputPath media path
     */
    fun copyAndUploadMediaFile(
        taskId: String,
        type: String,
        inputPath: String,
        toUserJid: String?,
        mediaUploadHelper: MediaUploadHelper,
    ) {
        // A duplicate id, or one still in cancelledTasks, is ignored. Otherwise the task is
        // counted before it is registered, so isUploadCompleted stays false while it runs.
        if (!requestMap!!.containsKey(taskId) && !isInCancelledQueue(taskId)) {
            LogMessage.d(" #FileUploadTask ", "copyAndUploadMediaFile--->executedcopyprocess")
            CallLogger.speedTestLog(" #FileUploadTask ",
                "copyAndUploadMediaFile--->executedcopyprocess")
            uploadCount!!.incrementAndGet()
            startUploadTask(taskId, type, inputPath, toUserJid, mediaUploadHelper)
        } else {
            LogMessage.d(" #FileUploadTask ",
                "copyAndUploadMediaFile--->return due to taskid contains in hasmap")
        }
    }

    /**
     * Registers a new RequestObject for the id, replacing any existing one, and runs the copy
     * chain. It does not change uploadCount, so callers count the task; resumePausedUploads reuses
     * it for a task already counted.
     */
    private fun startUploadTask(
        taskId: String,
        type: String,
        inputPath: String,
        toUserJid: String?,
        mediaUploadHelper: MediaUploadHelper,
    ) {
        // The service is started in the foreground before the task is registered, and the
        // notification is shown at once.
        startUploadService()
        val requestObject = RequestObject(mediaUploadHelper,
            inputPath,
            null,
            0,
            0,
            false,
            type)
        requestMap!![taskId] = requestObject
        taskUserHashMap!![taskId] = toUserJid ?: ""
        // One field for all tasks: the last registered recipient is what resumePausedUploads
        // passes back on restart.
        this.toUserJid = toUserJid
        if (!isInForeground)
            updateRetryState()

        // Receivers learn the task id before any processing begins.
        Intent(ACTION_BEGIN_UPLOAD_BROADCAST).apply {
            putExtra(UPLOAD_ID_DATA_EXTRA, taskId)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(this)
        }
        launch {
            // The request is looked up again inside the coroutine, so a task removed in the
            // meantime, for example one cancelled before start, does not run.
            requestMap?.get(taskId)?.let { request ->
                request.isCurrentlyUploading = true
                copyAndUploadMedia(taskId, request).collect { _uploadFlow.emit(it) }
            }
        }
    }

    /**
     * Method to check cancel status
     * @param taskId current media message id
     * @return true if the given task is cancelled else false
     */
    fun isTaskCancelled(taskId: String): Boolean {
        // An unknown id counts as cancelled, so stages stop once sendUploadResponse has dropped
        // the task; a request whose media message no longer exists also counts as cancelled.
        return if (requestMap!!.containsKey(taskId)) {
            val requestObject = requestMap!![taskId]!!
            requestObject.isCancelled || !requestObject.mediaUploadHelper.isMediaMessageExist()

        } else {
            true
        }
    }

    /**
     * Pause current media upload and add current task to paused list
     * @param taskId current media message id
     */
    fun pauseUploadFiles(taskId: String?) {
        if (taskId != null) {
            val requestObject = requestMap?.get(taskId)
            if (requestObject != null) {
                LogMessage.d(" #FileUploadTask ", "File upload Pause $taskId")
                // Pausing reuses isCancelled, so running stages stop through the same checks as a
                // cancel while the id waits in pausedTasks for a resume.
                if (!requestObject.isCancelled) {
                    LogMessage.d(" #FileUploadTask ", "#chat#group#media pause media upload task added")
                    pausedTasks?.let {
                        if (!it.contains(taskId)) {
                            it.add(taskId)
                        }
                    }
                    requestObject.isCancelled = true
                } else {
                    LogMessage.d(" #FileUploadTask ", "#chat#group#media pause media upload task cancel called")
                    cancelTask(taskId)
                }
            }
        }
    }

    /**
     * startForegroundService is followed at once by updateNotification, which calls
     * startForeground; failures are only logged and the caller goes on registering the task.
     */
    private fun startUploadService() {
        try {
            val intent = Intent(applicationContext, MediaUploadService::class.java)
            LogMessage.d(getTAG(), "#chat#group#media Is Service running in foreground? $isInForeground")
            LogMessage.d(" #FileUploadTask ", "#foreground service started. $isInForeground")
            startForegroundService(intent)
            updateNotification()
        } catch (e: Exception) {
            ErrorLogger.logException("Media upload service start Exception ", e, " #FileUploadTask ")
        }
    }

    /**
     * Method used to update progress value
     * @param fileName media task id
     * @param progress current progress value
     */
    fun setProgress(fileName: String, progress: Int, toUserJid: String?) {
        // fileName is the task id, and an unknown id is ignored. The percentage is stored for the
        // notification, which updateRetryState refreshes only when online with no retry shown.
        val map = requestMap
        if (map != null && map.containsKey(fileName)) {
            val requestObject = map[fileName]!!
            requestObject.mediaProcessingProgressvalue = progress
            this.toUserJid = toUserJid
            updateRetryState()
        }
    }

    private fun isInCancelledQueue(currentTaskId: String): Boolean {
        for (task in cancelledTasks!!) {
            if (task == currentTaskId) {
                return true
            }
        }
        return false
    }

    /**
     * Ends a task: deletes its temporary encrypted file, removes it from every collection,
     * broadcasts the response and key, and decrements the count. An id not in requestMap only
     * reaches deleteEncryptedFile, so a second result for the same task broadcasts nothing and
     * does not decrement again.
     */
    fun sendUploadResponse(taskId: String, responseData: String, encryptedFilePath: String) {
        LogMessage.d(" #FileUploadTask ",
            "File Upload Broadcast response sent: " + requestMap!!.containsKey(taskId))
        // Runs before removal because deleteEncryptedFile reads the request's helper from
        // requestMap.
        deleteEncryptedFile(taskId, encryptedFilePath)
        if (requestMap!!.containsKey(taskId)) {
            requestMap!!.remove(taskId)
            taskUserHashMap!!.remove(taskId)
            if (cancelledTasks!!.contains(taskId))
            cancelledTasks!!.remove(taskId)
            if (pausedTasks!!.contains(taskId)) pausedTasks!!.remove(taskId)
            LogMessage.d(getTAG(),
                "#chat#group#media Broadcast response: $taskId $responseData")
            val contusIntent = Intent(ACTION_UPLOAD_BROADCAST).apply {
                putExtra(UPLOAD_DATA_EXTRA, responseData)
                putExtra(UPLOAD_ID_DATA_EXTRA, taskId)
                putExtra(ENCRYPTION_KEY_DATA_EXTRA, encryptedFilePath)
            }
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(contusIntent)
            // Decremented only for a task that was still registered.
            uploadCount!!.decrementAndGet()
            isRetryShown = false
            // Either a zero count or an empty map ends the service: the timeout is cancelled, the
            // notification removed and the service stopped.
            if (isUploadCompleted) {
                LogMessage.d(" #FileUploadTask ", "Media upload service stopped..")
                // Cancel timeout job immediately when all uploads complete
                timeoutJob?.cancel()
                timeoutJob = null
                try{stopForeground(STOP_FOREGROUND_REMOVE)}catch (e: Exception){
                    ErrorLogger.logException(" #avcall  stopforeground Exception ", e, getTAG())
                }

                stopSelf()
            } else {
                updateRetryState()
            }
        }
    }

    /**
     * For a small upload, a non-blank key means fileToBeUploaded was replaced by the encrypted
     * copy, so that file is deleted. For a large upload only an explicit filePath is deleted, as
     * encryptLargeFileCompleteProcess passes on failure; sendUploadResponse never passes one. A
     * small upload sent without encryption carries an empty key and keeps its file.
     */
    private fun deleteEncryptedFile(
        taskId: String,
        encryptedFilePath: String,
        filePath: String = "",
    ) {
        LogMessage.d(getTAG(),"#chat#group#media deleteEncryptedFile taskId: $taskId $encryptedFilePath")
        if (requestMap!!.containsKey(taskId) && (!requestMap!![taskId]!!.mediaUploadHelper.isLargeFileUpload && encryptedFilePath.isNotBlank())) {
            requestMap!![taskId]?.mediaUploadHelper?.fileToBeUploaded?.let {
                deleteFile(it)
            }
        } else if (requestMap!![taskId]?.mediaUploadHelper?.isLargeFileUpload == true && filePath.isNotEmpty()) {
            val fileToUpload = File(filePath)
            if (fileToUpload.exists()) {
                deleteFile(fileToUpload)
            }
        }
    }

    /**
     * A failed delete is ignored; only a successful one is logged.
     */
    fun deleteFile(fileToUpload: File) {
        try {
            if (fileToUpload.delete()) {
                LogMessage.d(getTAG(), "deleteFile: Success")
            }
        } catch (exception: Exception) {
            LogMessage.e(exception)
        }
    }

    /**
     * Time of the last accepted reconnection, used for the one-second debounce in
     * handleNetworkStatusChange.
     */
    private var lastRetryTime = 0L
    /**
     * While tasks remain, being online with no retry shown refreshes the progress notification;
     * otherwise only isRetryShown is set. Example: offline sets the flag, and later online calls
     * still skip the refresh until updateNotification or sendUploadResponse resets it.
     */
    fun updateRetryState() {
        if (!isUploadCompleted) {
            if (AppUtils.isNetConnected(applicationContext) && !isRetryShown) {
                    updateNotification()

            } else {
               isRetryShown = true
            }

        }

    }

    /**
     * Number of registered tasks shown in the notification; incremented on registration and
     * decremented in sendUploadResponse.
     */
    private var uploadCount: AtomicInteger? = null
    private var toUserJid: String? = null
    /**
     * Rebuilds the progress notification from the current state and reposts it through
     * startForeground.
     */
    private fun updateNotification() {
        isRetryShown = false
        val totalFiles = uploadCount!!.get()
        var progress = 0
        // Takes the progress of the last active, uploading, uncancelled request in map iteration
        // order, so with several uploads only one percentage is shown.
        for ((taskId, requestObject) in requestMap!!) {
            if (requestObject != null && !requestObject.isCancelled && !isInCancelledQueue(taskId) &&
                requestObject.isCurrentlyUploading) {
                progress = requestObject.mediaProcessingProgressvalue
            }
        }
        var uploadText = MFTextLocalization.getString("fly_info_msg_uploading", applicationContext)
        var uploadingTxt = MFTextLocalization.getString("fly_message_uploading_file", applicationContext)
            .format(totalFiles.toString())
        // Example: 3 tasks use the plural string formatted with "3"; a single task keeps the
        // singular string.
        if (totalFiles > 1) {
            uploadingTxt = MFTextLocalization.getString("fly_message_uploading_files", applicationContext)
                .format(totalFiles.toString())
        }
        // Example: progress 40 appends " (40%)" to the text; 0 leaves the text bare and the bar
        // empty.
        if (progress > 0) {
            uploadText += " ($progress%)"
        }

        notificationBuilder.value.apply {
            setContentTitle(uploadingTxt)
            setContentText(uploadText)
            setStyle(NotificationCompat.BigTextStyle().bigText(uploadText))
            setProgress(100, progress, false)

            setWhen(System.currentTimeMillis())
        }
        // The recipients of all registered tasks are handed to the notification helper.
        ChatManager.getMediaNotificationHelper()?.setMediaNotificationIntentAction(notificationBuilder.value,
            taskUserHashMap!!.values.toList())
        startForegroundServiceChecking(notificationBuilder.value.build())
    }

    /**
     * Every branch passes the media type through unchanged, so the result depends only on
     * mediaType and the public flag.
     */
    private fun getUploadDirectory(mediaType: String, isPublicDirectoryPath: Boolean): String {
        return when (mediaType) {
            "video" -> VideoRecUtils.getSentUploadedFileParentPath("video", this, isPublicDirectoryPath)
            "image" -> VideoRecUtils.getSentUploadedFileParentPath("image", this, isPublicDirectoryPath)
            "audio" -> VideoRecUtils.getSentUploadedFileParentPath("audio", this, isPublicDirectoryPath)
            "file" -> VideoRecUtils.getSentUploadedFileParentPath("file", this, isPublicDirectoryPath)
            else -> VideoRecUtils.getSentUploadedFileParentPath(mediaType, this, isPublicDirectoryPath)
        }
    }


    /**
     * Restarts each paused task still registered by clearing isCancelled and rerunning the copy
     * chain from its inputPath. Every id is removed from pausedTasks whether it restarts or not,
     * including a task whose inputPath is null. The queue's weakly consistent iterator allows
     * removal inside the loop.
     */
    private fun resumePausedUploads() {
        for (task in pausedTasks!!) {
            val requestObject = requestMap?.get(task)
            if (requestObject != null) {
                LogMessage.d(" #FileUploadTask ", "network connected pausedTask Uploading Started...")
                requestObject.isCancelled = false
                requestObject.inputPath?.let {
                    startUploadTask(task,
                        requestObject.mediaType,
                        it,
                        toUserJid,
                        requestObject.mediaUploadHelper)
                }
            }
            pausedTasks?.remove(task)
        }
        updateRetryState()
    }

    /**
     * Method to check all upload has been completed
     *
     * @return true if uploads are completed else false
     */
    val isUploadCompleted: Boolean
        get() = uploadCount!!.get() == 0 || requestMap!!.isEmpty()


    /**
     * Set by uploadChunkFiletoServer and uploadMediaFileToApi while an upload runs, so cancelTask
     * can stop it; the upload paths clear them when they end.
     */
    var largeFilecancelListener: MediaUploadTaskListener? = null
    var uploadTaskCancelListener: MediaUploadTaskCancelListener? = null
    /**
     * Upload media file
     *
     * @param taskId        media hash key.
     * @param type          media type.
     * @param toUserJid     receiver jid.
     * @param mediaUploadHelper helper of the media message
     */
    fun uploadMediaFile(
        taskId: String,
        type: String,
        toUserJid: String?,
        mediaUploadHelper: MediaUploadHelper,
    ) {
        // Same duplicate and cancelled-id guard as copyAndUploadMediaFile, but the request starts
        // without an inputPath and the chain skips copy and compression.
        if (!requestMap!!.containsKey(taskId) && !isInCancelledQueue(taskId)) {
            uploadCount!!.incrementAndGet()
            startUploadService()
            val requestObject = RequestObject(mediaUploadHelper,
                null, null, 0, 0, false, type)
            requestMap!![taskId] = requestObject
            taskUserHashMap!![taskId] = toUserJid ?: ""
            this.toUserJid = toUserJid
                if(!isInForeground)
                updateRetryState()

            Intent(ACTION_BEGIN_UPLOAD_BROADCAST).apply {
                putExtra(UPLOAD_ID_DATA_EXTRA, taskId)
                LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(this)
            }
            launch {
                requestMap?.get(taskId)?.let { request ->
                    request.isCurrentlyUploading = true
                    // uploadMedia fills inputPath from the helper's file before the name checks
                    // need it.
                    uploadMedia(taskId, request.mediaUploadHelper).collect { _uploadFlow.emit(it) }
                }
            }

        }
    }

    /**
     * Cancelling the service scope stops the collector and every coroutine launched on it.
     * timeoutJob and the job fields live in separate scopes, and only timeoutJob is cancelled
     * here.
     */
    override fun onDestroy() {
        super.onDestroy()
        timeoutJob?.cancel()
        timeoutJob = null
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        cancel()
    }

    /**
     * Returning true asks the system to call onRebind on a later bind.
     */
    override fun onUnbind(intent: Intent): Boolean {
        LogMessage.d(getTAG(), "#chat#group#media onUnbind")
        if (!isChangingConfiguration) updateRetryState()
        return true
    }

    /**
     * Method called when the application is destroyed
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onAppDestroyed() {
        isInForeground = false
    }

    /**
     * Method called when application/service is shown as foreground
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        LogMessage.d(" #FileUploadTask ", "#chat#group#media onMoveToForeground")
        isInForeground = true
    }

    override fun onRebind(intent: Intent) {
        super.onRebind(intent)
        isChangingConfiguration = false
    }

    /**
     * Method called when application/service is shown as background
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        LogMessage.d(" #FileUploadTask ", "#chat#group#media onMoveToBackground")
        isInForeground = false
        updateRetryState()
    }

    /**
     * A start intent carrying the retry extra resumes paused tasks when online, else shows a
     * no-internet toast. START_NOT_STICKY means the system does not recreate the service after
     * killing it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        if (intent != null && intent.getBooleanExtra(ACTION_RETRY, false)) {
            if (AppUtils.isNetConnected(this)) {
                resumePausedUploads()
            } else {
                CustomToast.show(
                    this,
                    getString(R.string.fly_error_msg_no_internet)
                )
            }
        }
        return START_NOT_STICKY
    }

    /**
     * Ignored when no tasks remain. Example: connections reported at 0 ms and 600 ms resume once;
     * another at 1,500 ms resumes again. Losing the network only sets isRetryShown.
     */
    internal fun handleNetworkStatusChange(isConnected: Boolean) {
        if (!isUploadCompleted) {
            if (isConnected) {
                // Ignore connection changes that arrive within a second of the last retry
                if (System.currentTimeMillis() - lastRetryTime > 1000L) {
                    lastRetryTime = System.currentTimeMillis()
                    LogMessage.d(getTAG(), "#chat#group#media network connected retry uploads")
                    LogMessage.d(" #FileUploadTask ", "network connected retry uploading....")
                    updateNotification()
                    resumePausedUploads()
                }
            } else {
                LogMessage.d(" #FileUploadTask ", "network not connected retry notification showing....")
                isRetryShown = true
            }
        }
    }

    /**
     * starts the foreground with the notification
     */
    private fun startForegroundServiceChecking(notification: Notification? = null) {
        // The six-hour timeout starts only when none is active, so repeated notification updates
        // do not restart it. After the delay, unfinished uploads lose the foreground notification
        // and the service stops.
        try {
            LogMessage.d(getTAG(), "MediaUploadService - Starting 6-hour timeout")
            if (timeoutJob?.isActive != true) timeoutJob = timeoutScope.launch {
                delay(timeoutMillis)
                if (!isUploadCompleted) {
                    stopForegroundNotification()
                    stopSelf()
                }
            }
            // Notification id 4001 is used on every call, so each call replaces the notification
            // already shown.
            startForeground(
                4001,
                notification!!,
                foregroundServiceType
            )
        }catch (e:Exception){

            LogMessage.e(" #FileUploadTask ", e.toString())
        }
    }

    internal fun stopForegroundNotification() {
        try {
            stopForeground(STOP_FOREGROUND_REMOVE)
        } catch (e: Exception) {
            ErrorLogger.logException(" #avcall  stopforeground Exception ", e, getTAG())
        }
    }

    /**
     * Resets the resume data kept on the helper (tokens, request url, transfer progress and
     * encryption state) to empty values.
     */
    internal fun clearUploadedData(mediaUploadHelper: MediaUploadHelper) {
        mediaUploadHelper.setFileUplodingToken("", "")
        mediaUploadHelper.fileUploadedDataTransfer(0L, 0)
        mediaUploadHelper.setFileUploadEncryptedState("")
        mediaUploadHelper.setFileTransferedDetails(0L, 0)
        mediaUploadHelper.setUploadedFileTokenAndRequestUrl("", "")
        mediaUploadHelper.setPartiallyUploadedFileEncryptState("")
    }

    internal fun getEncryptFilePath(mediaType: String, fileName: String): String {
        return MediaUtils.getMediaEncryptPath(mediaType, fileName, this)
    }

    /**
     * Returns null for malformed JSON or any other parse error instead of throwing.
     */
    internal fun getMediaUploadResponseModel(response: String): MediaUploadResponseModel? {
        try {
            return Gson().fromJson(response, MediaUploadResponseModel::class.java)
        } catch (e: JsonSyntaxException) {
            Log.e(" #FileUploadTask ", "MediaUploadResponseModel class gson convert Exception $e")
        } catch (e: Exception) {
            Log.e(" #FileUploadTask ", "MediaUploadResponseModel class gson convert Exception $e")
        }
        return null
    }

    /**
     * Tries the public or private upload directory depending on the storage setting, then falls
     * back to the private one. Returns null when both fail or when an exception is logged.
     */
    internal fun getUploadFile(mediaType: String, fileName: String): File? {
        var file: File? = null
        try {
            val rootPath = getUploadDirectory(mediaType, !ChatManager.isPrivateStorageEnable())
            CallLogger.speedTestLog(" #FileUploadTask ", "getUploadFile rootpath--->$rootPath")
            file = ImageUtils.getUploadFile(rootPath, fileName)
            if (file == null) {
                CallLogger.speedTestLog(" #FileUploadTask ", "getUploadFile file is null--->")
                file = ImageUtils.getUploadFile(getUploadDirectory(mediaType, false), fileName)
            }
        } catch (e: Exception) {
            ErrorLogger.logException("file path get Exception ", e, " #FileUploadTask ")
        }
        return file
    }

    internal fun getUploadProcessTotalProgressvalue(taskId: String) {
        if (requestMap!!.containsKey(taskId)) {
            requestMap!![taskId]!!.mediaUploadHelper.uploadProcessTotalProgressValue
        }
    }

    internal fun uploadProcessTotalValueRecalculate(taskId: String) {
        if (requestMap!!.containsKey(taskId)) {
            requestMap!![taskId]!!.mediaUploadHelper.uploadTotalProgressValueRecalculate()
        }
    }

    /**
     * Marks that bytes are being sent to the server; unknown ids are ignored.
     */
    internal fun setServerUploadingStatus(taskId: String) {
        if (requestMap!!.containsKey(taskId)) {
            requestMap!![taskId]!!.isServerUploadingStarted = true
        }
    }

    /**
     * Requires the compress flag, an image or video type, and a name starting with "IMG_" or "VID_".
     * Compressed ("COM_") and encrypted ("ENC_") names are rejected. Callers check inputPath for
     * null first, since File(null) throws.
     */
    internal fun isCompressionNeeded(requestObject: RequestObject): Boolean {
        // Example: an image named "IMG_1.jpg" with the flag on gives true; "COM_IMG_1.jpg" or
        // "photo.jpg" gives false.
        val fileName = File(requestObject.inputPath).name
        LogMessage.d(" #FileUploadTask ",
            "Compress file Name: $fileName compressStatus : ${requestObject.mediaUploadHelper.getCompressNeedStatus()}")
        val compressNeedStatus = requestObject.mediaUploadHelper.getCompressNeedStatus()
        return compressNeedStatus && listOf("image", "video").contains(requestObject.mediaType) &&
            !fileName.startsWith("COM_IMG_") && !fileName.startsWith("COM_VID_") &&
            (fileName.startsWith("IMG_") || fileName.startsWith("VID_")) &&
            !fileName.startsWith("ENC_IMG_") && !fileName.startsWith("ENC_VID_") &&
            !fileName.startsWith("ENC_AUD_") && !fileName.startsWith("ENC_FILE_")
    }

    /**
     * The id must be registered, or the !! throws. Names with an encrypted prefix count as already
     * encrypted; any other name, including "COM_" files, needs encryption.
     */
    internal fun isEncryptionNeed(taskId: String): Boolean {
        val inputPath = requestMap!![taskId]!!.inputPath
        val fileName = File(inputPath).name
        LogMessage.d(" #FileUploadTask ", "Encryption file Name: $fileName")
        return !fileName.startsWith("ENC_IMG_") && !fileName.startsWith("ENC_VID_") &&
            !fileName.startsWith("ENC_AUD_") && !fileName.startsWith("ENC_FILE_")
    }

    /**
     * True when inputPath lies under neither the public nor the private upload directory, compared
     * ignoring case; a null inputPath throws at the !!.
     */
    internal fun isFileNotCopied(requestObject: RequestObject): Boolean {
        LogMessage.d(" #FileUploadTask ", "Copy file input path " + requestObject.inputPath)
        CallLogger.speedTestLog(" #FileUploadTask ", "Copy file input path " + requestObject.inputPath)
        return !(requestObject.inputPath?.startsWith(getUploadDirectory(requestObject.mediaType, true), true)!!) &&
            !(requestObject.inputPath?.startsWith(getUploadDirectory(requestObject.mediaType, false), true)!!)
    }

    /**
     * The extension runs from the last '.'. With no dot the index -1 is raised to 0 and the whole
     * path is compared. Example: "/x/Song.M4A" of type audio gives ".m4a", so true.
     */
    internal fun ism4aAudioFile(taskId: String): Boolean {
        var isM4aAudio = false
        if (requestMap!!.containsKey(taskId)) {
            val requestObject = requestMap!![taskId]
            val fileName = File(requestObject?.inputPath).name
            val extension = requestObject?.inputPath!!
                .substring(requestObject.inputPath!!.lastIndexOf('.').coerceAtLeast(0))
                .lowercase(Locale.ROOT)
            LogMessage.d(" #FileUploadTask ", "audio extension file checking : $fileName")
            if (requestObject.mediaType == "audio" && extension == ".m4a") {
                isM4aAudio = true
            }
        }
        return isM4aAudio
    }

    /**
     * Returns true when the task is unknown or cancelled, and in the cancelled case also cancels
     * the running job and clears the listener; returns false for a live task.
     */
    internal fun smallMediaFileApiUploadCancelChecking(taskId: String): Boolean {
        var isCancelled = true
        val requestObject = requestMap?.get(taskId)
        if (requestObject != null) {
            if (requestObject.isCancelled) {
                LogMessage.d(" #FileUploadTask ", "Upload File Cancelled..")
                if (job != null) {
                    job?.cancel()
                    job = null
                }
                uploadTaskCancelListener = null
            } else {
                isCancelled = requestObject.isCancelled
            }
        }
        return isCancelled
    }

    /**
     * A plain flow is enough here because it only re-emits what checkAndUploadFile produces.
     */
    internal fun uploadMedia(taskId: String, mediaUploadHelper: MediaUploadHelper): Flow<UploadResult> = flow {
        requestMap?.get(taskId)?.let {
            if (it.inputPath == null) it.inputPath = mediaUploadHelper.fileToBeUploaded?.absolutePath
        }
        checkAndUploadFile(taskId, mediaUploadHelper).collect { emit(it) }
    }

    /**
     * Copies the source into the public upload directory under the same name and continues in
     * MediaCopyCallback; a file already in an upload directory goes straight to the compression
     * check.
     */
    internal fun copyAndUploadMedia(taskId: String, requestObject: RequestObject): Flow<UploadResult> = channelFlow {
        if (isFileNotCopied(requestObject)) {
            val sourceFile = File(requestObject.inputPath)
            val targetPath = getUploadDirectory(requestObject.mediaType, true) + sourceFile.name
            // This channelFlow is both the callback's launch scope and its producer, so the
            // callback's results reach this flow's collector.
            val mediaCopyCallback = MediaCopyCallback(this@MediaUploadService,
                requestObject,
                File(targetPath),
                this,
                taskId,
                this)
            // Kept in copyfileJob so cancelTask can cancel the copy; the copy callbacks clear it.
            copyfileJob = launch {
                MediaUtils.copy(sourceFile, File(targetPath), mediaCopyCallback)
            }
            // Suspends until the callback closes the channel; without it the flow would finish
            // before the copy reports.
            awaitClose()
        } else {
            checkCompressionAndUploadMedia(taskId, requestObject).collect { send(it) }
        }
    }

    internal fun checkCompressionAndUploadMedia(taskId: String, requestObject: RequestObject): Flow<UploadResult> =
        channelFlow {
            val mediaUploadHelper = requestObject.mediaUploadHelper
            val inputPath = requestObject.inputPath
            // Example: ".../VID_1.mp4" of type video gives "<public video dir>COM_VID_1.mp4". Any
            // type other than image that passes isCompressionNeeded can only be video.
            val mediaFlow = if (inputPath != null && isCompressionNeeded(requestObject)) {
                val outputPath = getUploadDirectory(requestObject.mediaType, true) + "COM_" + File(inputPath).name
                if (requestObject.mediaType == "image") {
                    compressImageAndUploadMedia(taskId, inputPath, outputPath, mediaUploadHelper)
                } else {
                    videoFileCompressAndUploadMedia(taskId, inputPath, outputPath, mediaUploadHelper)
                }
            } else {
                checkAndUploadFile(taskId, mediaUploadHelper)
            }
            mediaFlow.collect { send(it) }
        }

    internal fun compressImageAndUploadMedia(
        taskId: String,
        inputPath: String,
        outputPath: String,
        mediaUploadHelper: MediaUploadHelper,
    ): Flow<UploadResult> = channelFlow {
        LogMessage.d(" #FileUploadTask ", "Image File Compressing..")
        CallLogger.speedTestLog(" #FileUploadTask ", "Image File Compressing..")
        // The output path reaches the callback as its filePath, which it deletes when compression
        // fails; awaitClose holds the flow until the callback closes it.
        AsynTaskImageCompression(
            ImageCompressionCallback(mediaUploadHelper,
                File(inputPath).name,
                this@MediaUploadService,
                this,
                taskId,
                outputPath), inputPath, 1, null).execute()
        awaitClose()
    }

    internal fun videoFileCompressAndUploadMedia(
        taskId: String,
        inputPath: String,
        outputPath: String,
        mediaUploadHelper: MediaUploadHelper,
    ): Flow<UploadResult> = channelFlow {
        LogMessage.d(" #FileUploadTask ", "Video File Compressing..")
        CallLogger.speedTestLog(" #FileUploadTask ", "Video File Compressing..")
        // The start time lets the listener log how long the conversion took.
        val videoConvertorListener = VideoCompressListener(
            this@MediaUploadService,
            taskId,
            mediaUploadHelper,
            outputPath,
            this,
            SystemClock.uptimeMillis(),
            File(inputPath).name
        )
        // The registered RequestObject is handed to the conversion helper; the !! throws if the
        // task was already removed.
        VideoCompressionHelper.startVideoConversion(inputPath,
            outputPath,
            mediaUploadHelper.type,
            videoConvertorListener,
            requestMap!![taskId]!!
        )
        awaitClose()
    }

    internal fun checkAndUploadFile(taskId: String, mediaUploadHelper: MediaUploadHelper): Flow<UploadResult> =
        channelFlow {
            // isLargeFileUpload chooses between the chunked path with upload urls and the single
            // multipart request.
            val mediaFlow = if (mediaUploadHelper.isLargeFileUpload) {
                checkAndUploadLargeMediaFile(taskId, mediaUploadHelper)
            } else {
                checkAndUploadSmallMediaFile(taskId, mediaUploadHelper)
            }
            mediaFlow.collect { send(it) }
        }

    internal fun checkAndUploadSmallMediaFile(taskId: String, mediaUploadHelper: MediaUploadHelper): Flow<UploadResult> =
        channelFlow {
            if (!isTaskCancelled(taskId)) {
                // The encryption preference picks the encrypted upload or a direct upload whose key is
                // empty.
                val mediaFlow = if (Prefs.getBoolean("media_encryption") && isEncryptionNeed(taskId)) {
                    encryptSmallFileAndUploadMedia(taskId, mediaUploadHelper)
                } else {
                    uploadMediaFileToApi(taskId, "", mediaUploadHelper)
                }
                mediaFlow.collect { send(it) }
            } else {
                // Cancelled before starting: one failed result ends the task.
                send(UploadResult(taskId, "", "", true))
            }
        }

    internal fun checkAndUploadLargeMediaFile(taskId: String, mediaUploadHelper: MediaUploadHelper): Flow<UploadResult> =
        channelFlow {
            if (isTaskCancelled(taskId)) {
                // Cancelled task: report a failed result
                send(UploadResult(taskId, "", "", true))
                return@channelFlow
            }
            // Encrypts only when the preference is on, the file is not already encrypted, and it is
            // not m4a audio.
            val mediaFlow = if (Prefs.getBoolean("media_encryption") && isEncryptionNeed(taskId) && !ism4aAudioFile(taskId)) {
                encryptLargeFileAndUploadMedia(taskId, mediaUploadHelper)
            } else {
                LogMessage.d(" #FileUploadTask ", "No Need Encryption..")
                checkNeedToGetUploadUrlRequest(taskId, mediaUploadHelper.fileToBeUploaded!!,
                    mediaUploadHelper.generateUploadRequestModel(), mediaUploadHelper)
            }
            mediaFlow.collect { send(it) }
        }

    internal fun encryptSmallFileAndUploadMedia(taskId: String, mediaUploadHelper: MediaUploadHelper): Flow<UploadResult> =
        channelFlow {
            // A task cancelled before encryption ends with a failed result and no key.
            if (isTaskCancelled(taskId)) {
                send(UploadResult(taskId, "", "", true))
                return@channelFlow
            }
            LogMessage.d(" #FileUploadTask ", "File Encryption Started..")
            CallLogger.speedTestLog(" #FileUploadTask ", "small File Encryption Started.. ..")
            uploadProcessTotalValueRecalculate(taskId)
            getUploadProcessTotalProgressvalue(taskId)
            // A new 32-character key for every attempt; the whole file is encrypted in memory.
            val encryptionKey = FlyUtils.getRandomString(32)
            val encryptedFile = try {
                // fileToBeUploaded must be set; a null file throws here and is reported like any
                // other encryption failure.
                val mediaFile = mediaUploadHelper.fileToBeUploaded!!
                val lib = FileEncryptDecryptLib()
                val result = lib.encryptFile(mediaFile.readBytes(), lib.getSHA256(encryptionKey, 32)!!,
                    Prefs.getString("i_vector"))!!
                // The encrypted copy's path is built from the media type and the source path.
                File(getEncryptFilePath(requestMap!![taskId]!!.mediaType, mediaFile.absolutePath)).apply { writeBytes(result) }
            } catch (ex: Exception) {
                LogMessage.e(getTAG(), "#chat#group#media exception occurred on encryption: $ex")
                CallLogger.speedTestLog(" #FileUploadTask ", "#chat#group#media exception occurred on encryption: $ex")
                null
            }
            if (encryptedFile == null) {
                send(UploadResult(taskId, "", "", true))
            } else {
                // The key travels with the result, so deleteEncryptedFile later removes this
                // encrypted copy.
                mediaUploadHelper.fileKey = encryptionKey
                mediaUploadHelper.fileToBeUploaded = encryptedFile
                uploadMediaFileToApi(taskId, encryptionKey, mediaUploadHelper).collect { send(it) }
            }
        }

    /**
     * Encrypts the upload file chunk by chunk (5 MB reads) with a new key, then continues with the
     * encrypted file. A cancel is checked before every read.
     */
    internal fun encryptLargeFileAndUploadMedia(taskId: String, mediaUploadHelper: MediaUploadHelper): Flow<UploadResult> =
        channelFlow {
            LogMessage.d(" #FileUploadTask ", "File Encryption Started..")
            CallLogger.speedTestLog(" #FileUploadTask ", "File Encryption Started..")
            uploadProcessTotalValueRecalculate(taskId)
            getUploadProcessTotalProgressvalue(taskId)
            // Stored upload state is cleared before encrypting with a new key, so no earlier
            // partial upload is reused for the new encrypted file.
            clearUploadedData(mediaUploadHelper)
            val encryptionKeyUpload = FlyUtils.getRandomString(32)
            var encryptedFilePath = ""
            var fileEncryptionSuccessful = false
            var fis: FileInputStream? = null
            var fos: FileOutputStream? = null
            try {
                val fileToBeUploaded = mediaUploadHelper.fileToBeUploaded!!
                // getEncryptFilePath uses "image" when the helper has no type.
                encryptedFilePath = getEncryptFilePath(mediaUploadHelper.type ?: "image", fileToBeUploaded.absolutePath)
                val fileCryptLib = FileCryptLib()
                val cipher = fileCryptLib.encryptFile(fileCryptLib.getSHA256(encryptionKeyUpload, 32), Prefs.getString("i_vector"))
                val buffer = ByteArray(5242880)
                fis = FileInputStream(fileToBeUploaded)
                fos = FileOutputStream(encryptedFilePath)
                var totalBytesRead = 0L
                var bytesRead = 0
                // bytesRead starts at 0 so the loop runs at least once; -1 marks the end of the
                // stream.
                while (bytesRead != -1) {
                    // The thrown cancellation is caught below like any failure, which leaves
                    // fileEncryptionSuccessful false. Example: a cancel after the first read of a
                    // 12 MB file stops with 5 MB encrypted.
                    if (isTaskCancelled(taskId)) throw CancellationException("Upload cancelled")
                    bytesRead = fis.read(buffer)
                    if (bytesRead != -1) {
                        // A block cipher's update can hold back bytes; doFinal writes out the rest.
                        val encrypted = cipher.update(buffer, 0, bytesRead)
                        if (encrypted != null) fos.write(encrypted)
                        totalBytesRead += bytesRead
                        // Example: a 12 MB file reports 5, 10, then 12 MB out of 12 MB.
                        mediaUploadHelper.fileEncryptionProgressChange(totalBytesRead, fileToBeUploaded.length())
                    }
                }
                fos.write(cipher.doFinal())
                fileEncryptionSuccessful = true
            } catch (e: Exception) {
                LogMessage.e(" #FileUploadTask ", "File Encryption Exception..$e")
                CallLogger.speedTestLog(" #FileUploadTask ", "File Encryption Exception..$e")
            } finally {
                // The streams are closed whether encryption succeeded or not.
                try {
                    fis?.close()
                    fos?.flush()
                    fos?.close()
                } catch (e: Exception) {
                    LogMessage.e(" #FileUploadTask ", "fileInputOutput close,flush File Encryption Exception..$e")
                }
            }
            // Runs after both success and failure; the flag decides between upload and cleanup.
            encryptLargeFileCompleteProcess(taskId, mediaUploadHelper, fileEncryptionSuccessful, encryptedFilePath, encryptionKeyUpload)
                .collect { send(it) }
        }

    internal fun encryptLargeFileCompleteProcess(
        taskId: String,
        mediaUploadHelper: MediaUploadHelper,
        isEncryptionCompleted: Boolean,
        encryptFilePath: String,
        encryptionKey: String,
    ): Flow<UploadResult> = channelFlow {
        // A cancel that comes after encryption finished is also treated as a failure.
        if (isEncryptionCompleted && !isTaskCancelled(taskId)) {
            // The encrypted file and its key replace the original for the upload.
            mediaUploadHelper.fileToBeUploaded = File(encryptFilePath)
            mediaUploadHelper.encryptionSuccess(encryptFilePath)
            mediaUploadHelper.setFileEncryptKey(encryptionKey)
            mediaUploadHelper.fileKey = encryptionKey
            LogMessage.d(" #FileUploadTask ", "File Encryption Completed..")
            CallLogger.speedTestLog(" #FileUploadTask ", "large File Encryption Completed..")
            checkNeedToGetUploadUrlRequest(taskId, mediaUploadHelper.fileToBeUploaded!!,
                mediaUploadHelper.generateUploadRequestModel(), mediaUploadHelper).collect { send(it) }
        } else {
            // The partial or finished encrypted file is deleted through the large-file branch of
            // deleteEncryptedFile, which needs the task to still be registered.
            deleteEncryptedFile(taskId, "", encryptFilePath)
            send(UploadResult(taskId, "", "", true))
        }
    }

    /**
     * Always requests new urls and never reuses a stored response; a cancelled task ends with a
     * failed result.
     */
    internal fun regenerateUploadUrlRequest(taskId: String, mediaUploadHelper: MediaUploadHelper): Flow<UploadResult> =
        channelFlow {
            if (!isTaskCancelled(taskId)) {
                Log.d(" #FileUploadTask ", "Regenerate Upload Request Url File Token " + mediaUploadHelper.fileUploadedUrl)
                CallLogger.speedTestLog(" #FileUploadTask ", "Regenerate Upload Request Url File Token ${mediaUploadHelper.fileUploadedUrl}")
                uploadUrlRequestToServer(taskId, mediaUploadHelper.fileToBeUploaded!!,
                    mediaUploadHelper.generateUploadRequestModel(), mediaUploadHelper).collect { send(it) }
            } else {
                send(UploadResult(taskId, "", "", true))
            }
        }

    /**
     * A chunk upload that failed: 403 / 404 mean the upload url has expired, so the partial data is
     * dropped and a new url requested; any other code ends the upload with a failed result.
     */
    internal fun expireUploadUrlRequest(
        taskId: String,
        mediaUploadHelper: MediaUploadHelper,
        errorCode: Int,
        transferedData: Long,
        uploadedPartCount: Int,
    ): Flow<UploadResult> = channelFlow {
        mediaUploadHelper.setFileTransferedDetails(transferedData, uploadedPartCount)
        if (errorCode == 403 || errorCode == 404) {
            Log.d(" #FileUploadTask ", "Upload Url Expired errorCode $errorCode..")
            CallLogger.speedTestLog(" #FileUploadTask ", "Before Expire Transfer Data..  $transferedData PartCount $uploadedPartCount")
            clearUploadedData(mediaUploadHelper)
            regenerateUploadUrlRequest(taskId, mediaUploadHelper).collect { send(it) }
        } else {
            Log.d(" #FileUploadTask ", "File Upload Failure..")
            CallLogger.speedTestLog(" #FileUploadTask ", "File Upload Failure..")
            send(UploadResult(taskId, "", mediaUploadHelper.fileKey, true))
        }
    }

    /**
     * A task that already holds an upload url response (a resumed upload) continues with it;
     * otherwise new upload urls are requested.
     */
    internal fun checkNeedToGetUploadUrlRequest(
        taskId: String,
        file: File,
        mediaUploadRequestModel: MediaUploadRequestModel,
        mediaUploadHelper: MediaUploadHelper,
    ): Flow<UploadResult> = channelFlow {
        // A stored response is parsed only when both the url and the serialized response are
        // non-empty; unparsable JSON gives null.
        val storedResponse = if (mediaUploadHelper.fileUploadedUrl.isNotEmpty() && mediaUploadHelper.uploadRequestResponse.isNotEmpty())
            getMediaUploadResponseModel(mediaUploadHelper.uploadRequestResponse) else null
        // A null response, null data or an empty url list all count as nothing stored and lead to
        // a new request.
        if (storedResponse?.data?.uploadUrls.isNullOrEmpty().not()) {
            Log.d(" #FileUploadTask ", "onResume File Upload started..")
            uploadStartbeforeFileCancelledChecked(storedResponse!!, file, taskId, mediaUploadHelper.uploadRequestResponse,
                mediaUploadHelper).collect { send(it) }
        } else {
            uploadUrlRequestToServer(taskId, file, mediaUploadRequestModel, mediaUploadHelper).collect { send(it) }
        }
    }

    internal suspend fun uploadUrlRequestToServer(
        taskId: String,
        file: File,
        mediaUploadRequestModel: MediaUploadRequestModel,
        mediaUploadHelper: MediaUploadHelper,
    ): Flow<UploadResult> = channelFlow {
        // Only an IOException from the request becomes a failed result here; other exceptions are
        // not caught.
        try {
            Log.d(" #FileUploadTask ", "File Upload Requested Url sent to Server..")
            CallLogger.speedTestLog(" #FileUploadTask ", "File Upload Requested Url sent to Server..")
            val response = apiCalls!!.getMediaUploadRequestUrl(mediaUploadRequestModel)
            val data = response.body()?.data
            // At least one upload url is needed; anything else is a failed result.
            if (response.isSuccessful && response.code() == 200 && data != null && !data.uploadUrls.isNullOrEmpty()) {
                // The serialized reply is stored with the file token, so an interrupted upload can
                // resume with it; it is also the task's response once the upload is committed.
                val requestUrl = Gson().toJson(response.body())
                // Both helper setters get the same token and serialized response; a null fileToken
                // throws at the !!.
                mediaUploadHelper.setFileUplodingToken(data.fileToken!!, requestUrl)
                mediaUploadHelper.setUploadedFileTokenAndRequestUrl(data.fileToken!!, requestUrl)
                uploadStartbeforeFileCancelledChecked(response.body()!!, file, taskId, requestUrl, mediaUploadHelper)
                    .collect { send(it) }
            } else {
                send(UploadResult(taskId, "", mediaUploadHelper.fileKey, true))
            }
        } catch (e: IOException) {
            LogMessage.e(" #FileUploadTask ", e.toString())
            send(UploadResult(taskId, "", mediaUploadHelper.fileKey, true))
        }
    }

    internal fun uploadStartbeforeFileCancelledChecked(
        mediaUploadResponseModel: MediaUploadResponseModel,
        file: File,
        taskId: String,
        filePath: String,
        mediaUploadHelper: MediaUploadHelper,
    ): Flow<UploadResult> = channelFlow {
        // The last cancel check before any bytes are sent.
        if (!isTaskCancelled(taskId)) {
            uploadChunkFiletoServer(mediaUploadResponseModel, file, taskId, filePath, mediaUploadHelper)
                .collect { send(it) }
        } else {
            send(UploadResult(taskId, "", "", true))
        }
    }

    /**
     * Uploads the file in parts to the upload urls and commits it (FileUploadTask). filePath is the
     * upload url response, which becomes the task's response data on success.
     */
    internal fun uploadChunkFiletoServer(
        mediaUploadResponseModel: MediaUploadResponseModel,
        file: File,
        taskId: String,
        filePath: String,
        mediaUploadHelper: MediaUploadHelper,
    ): Flow<UploadResult> = channelFlow {
        // Filled by ChunkUploadTaskListener while FileUploadTask runs, then read to choose between
        // a new url and a failure.
        val errorCode = Ref.IntRef()
        val transferedData = Ref.LongRef()
        val uploadedPartCount = Ref.IntRef()
        // Published so cancelTask can reach this upload through cancelJob.
        largeFilecancelListener = ChunkUploadTaskListener(errorCode,
            transferedData,
            uploadedPartCount,
            this@MediaUploadService,
            taskId)
        // The upload runs in its own IO scope kept in job, so cancelling the task cancels it.
        job = CoroutineScope(Dispatchers.IO).launch {
            try {
                CallLogger.speedTestLog(" #FileUploadTask ", "Media file url ${mediaUploadHelper.fileUploadedUrl}")
                Log.d(" #FileUploadTask ", "File Upload started type ${mediaUploadResponseModel.data!!.storage}..")
                setServerUploadingStatus(taskId)
                getUploadProcessTotalProgressvalue(taskId)
                // uploadFile runs to its end inside this coroutine and returns whether the upload
                // succeeded.
                val isSuccessFileUploaded = FileUploadTask(apiCalls!!, file, mediaUploadResponseModel, mediaUploadHelper,
                    largeFilecancelListener!!, taskId).uploadFile()
                // Cleared once the upload returns, so a later cancel no longer reaches this
                // finished upload.
                largeFilecancelListener = null
                job = null
                if (isSuccessFileUploaded) {
                    Log.d(" #FileUploadTask ", "File Upload Completed..")
                    CallLogger.speedTestLog(" #FileUploadTask ", "File Upload Completed..")
                    // On success the response data is the stored upload url response (filePath),
                    // sent together with the file key.
                    trySend(UploadResult(taskId, filePath, mediaUploadHelper.fileKey, false))
                } else {
                    // Example: error code 403 after 3 parts saves that progress, clears the resume
                    // data and requests new urls; 500 ends the task with a failed result.
                    expireUploadUrlRequest(taskId, mediaUploadHelper, errorCode.element, transferedData.element,
                        uploadedPartCount.element).collect { trySend(it) }
                }
            } catch (e: Exception) {
                // Cancellation lands here too, so an error result is still sent.
                Log.e(" #FileUploadTask ", "File Upload Exception...$e")
                CallLogger.speedTestLog(" #FileUploadTask ", "File Upload Exception...$e")
                largeFilecancelListener = null
                job = null
                trySend(UploadResult(taskId, "", mediaUploadHelper.fileKey, true))
            }
            // Closing releases awaitClose below; the job runs outside this channelFlow's scope, so
            // the flow stays open until this call.
            close()
        }
        awaitClose(FileUploadAwaitCloseLogger)
    }

    internal fun uploadMediaFileToApi(
        taskId: String,
        fileKey: String,
        mediaUploadHelper: MediaUploadHelper,
    ): Flow<UploadResult> = channelFlow {
        // A task already cancelled never builds a request.
        if (!isTaskCancelled(taskId)) {
            LogMessage.d(" #FileUploadTask ", "uploadMediaFileToApi getting Started..")
            CallLogger.speedTestLog(" #FileUploadTask ", "(uploadMediaFileToApi)uploadMediaFileToApi getting Started..")
            try {
                // Lets cancelTask stop this upload through smallMediaFileApiUploadCancelChecking.
                uploadTaskCancelListener = object : MediaUploadTaskCancelListener {
                    override fun checkConversionCanceled(): Boolean {
                        LogMessage.d(" #FileUploadTask ", "Upload cancellation checking..")
                        return smallMediaFileApiUploadCancelChecking(taskId)
                    }
                }
                // Only building the request body is covered by the IOException catch; on failure
                // the listener and job are cleared and one failed result is sent.
                val requestBody = mediaUploadHelper.generateMultiPartRequestBody(taskId)
                smallMediaFileAPIRequest(requestBody, taskId, fileKey).collect { send(it) }
            } catch (e: IOException) {
                uploadTaskCancelListener = null
                job = null
                LogMessage.e(" #FileUploadTask ", e.toString())
                send(UploadResult(taskId, "", fileKey, true))
            }
        } else {
            send(UploadResult(taskId, "", "", true))
        }
    }

    internal fun smallMediaFileAPIRequest(
        mediaUploadModel: MediaUploadModel,
        taskId: String,
        fileKey: String,
    ): Flow<UploadResult> = channelFlow {
        // Runs in its own IO scope kept in job, so cancelling the task cancels the request. Each
        // branch sends exactly one result and closes the channel.
        job = CoroutineScope(Dispatchers.IO).launch {
            LogMessage.d(" #FileUploadTask ", "uploadMediaFile Job Started..")
            setServerUploadingStatus(taskId)
            try {
                getUploadProcessTotalProgressvalue(taskId)
                // The multipart parts come from the model the helper built for this task.
                val response = apiCalls!!.uploadMediaCallForService(mediaUploadModel.file,
                    mediaUploadModel.groupId, mediaUploadModel.toUser, mediaUploadModel.msgId, mediaUploadModel.type)
                // Only exactly 200 counts as uploaded.
                if (response.isSuccessful && response.code() == 200) {
                    uploadTaskCancelListener = null
                    job = null
                    LogMessage.d(" #FileUploadTask ", "file upload server response received..")
                    // The raw response body becomes the task's response data.
                    trySend(UploadResult(taskId, response.body()!!.string(), fileKey, false))
                } else {
                    LogMessage.d(" #FileUploadTask ", "File Upload Failure..")
                    trySend(UploadResult(taskId, "", fileKey, true))
                }
            } catch (e: CancellationException) {
                // Cancelling job through cancelTask while the request is suspended lands here; a
                // failed result is still sent before close.
                LogMessage.e(" #FileUploadTask ", "Upload Job Cancelled..")
                trySend(UploadResult(taskId, "", fileKey, true))
            } catch (e: Exception) {
                uploadTaskCancelListener = null
                job = null
                LogMessage.e(" #FileUploadTask ", "Upload Cancelled With Exception..$e")
                trySend(UploadResult(taskId, "", fileKey, true))
            }
            // close() releases awaitClose, ending the flow after its single result.
            close()
        }
        awaitClose { LogMessage.d(getTAG(), "MediaUpload API called") }
    }

    /**
     * Broadcast actions and extra keys shared with receivers. The id extra is used by both the
     * begin and the result broadcasts, and ACTION_RETRY is read as a boolean extra on a start
     * intent.
     */
    companion object {
        const val ACTION_UPLOAD_BROADCAST = "com.contusflysdk.broadcast.media_upload_service"
        const val UPLOAD_DATA_EXTRA = "com.contusflysdk.media_upload__service_data_extra"
        const val UPLOAD_ID_DATA_EXTRA = "com.contusflysdk.ID_media_upload_service_data_extra"
        const val ENCRYPTION_KEY_DATA_EXTRA = "com.contusflysdk.key_media_upload_service_data_extra"


        const val ACTION_BEGIN_UPLOAD_BROADCAST = "com.contusflysdk.broadcast.media_begin_upload_service"
        const val ACTION_RETRY = "com.contusflysdk.media_upload_service.retry"

    }
}
