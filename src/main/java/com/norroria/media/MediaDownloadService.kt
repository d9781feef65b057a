/*
 * Runs chat media downloads inside a foreground service and tracks each download by a task id
 * across several shared concurrent collections. Clients bind through MediaDownloadBinder and call
 * downloadMediaFile. A file flagged large either reuses a stored url response or requests a new
 * one, then runs as a MediaDownloadTask on a fixed thread pool; any other file runs as a
 * MediaDownloadRunnable on the same pool. The internal helpers write and decrypt the file, report
 * through mediaCompletionListener, send a local broadcast and copy the result into MediaStore.
 * activeTaskCount, downloadTasks, pendingTasks and pausedTasks together decide whether the service
 * is idle, which notification it shows, and which tasks restart when the network returns or the
 * retry action is tapped.
 */
package com.norroria.media

import android.annotation.SuppressLint
import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ServiceInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.MediaStore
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
import com.norroria.api.getMessageDetail
import com.norroria.api.utils.ConversationUtils
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.FileEncryptDecryptLib
import com.norroria.flycommons.FileCryptLib
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.PendingIntentHelper
import com.norroria.flycommons.Prefs
import com.norroria.flycommons.exception.FlyException
import com.norroria.flydatabase.model.Message
import com.norroria.flynetwork.ApiCalls
import com.norroria.flynetwork.model.media.MediaDownloadResponseModel
import com.norroria.getTAG
import okhttp3.ResponseBody
import retrofit2.Response
import com.norroria.utils.MFTextLocalization
import com.norroria.utils.MediaUtils
import com.norroria.utils.MemoryInfoHelper
import com.norroria.utils.SettingsUtil
import com.norroria.views.CustomToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.Cipher
import kotlin.coroutines.CoroutineContext

class MediaDownloadService : LifecycleService(), LifecycleObserver, CoroutineScope {

    /**
     * Passed as the foreground service type by startForegroundWithTimeout, which is the only place
     * startForeground is called.
     */
    private val serviceType = ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
    /**
     * Built once, on the first progress update, and then reused, so each update changes this one
     * builder. The channel id must match the channel that onCreate creates.
     */
    private val notificationBuilder = lazy {
        NotificationCompat.Builder(this, "com.contusflysdk.MediaDownload_NotificationChannelID")
            .setSmallIcon(R.mipmap.ic_notification_small)
            .setOnlyAlertOnce(true)
    }
    private val binder = MediaDownloadBinder()
    /**
     * Holds the flag of the message most recently passed to executeDownloadTask; each call
     * overwrites it before reading it.
     */
    private var isLargeFile: Boolean = true
    internal val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Hosts only the six-hour timeout job; stopForegroundService and onDestroy cancel that job,
     * not the scope.
     */
    private val serviceScope = CoroutineScope(Dispatchers.IO)
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + Job()

    // 6 hours
    internal val downloadTimeoutMillis: Long = 21_600_000L
    /**
     * Non-null and active while a forced stop is scheduled. Clearing it lets the next foreground
     * start schedule a fresh six hours.
     */
    internal var timeoutJob: Job? = null
    /**
     * Created in onCreate with one thread per available processor. For example, with 8 processors
     * at most 8 downloads run at once, and later submissions wait in the executor's queue.
     */
    private var downloadExecutor: ExecutorService? = null
    /**
     * Maps a task id to its current future and message. An entry lives from submission until a
     * successful broadcast, a restart after an expired url, or cleanup after a cancel. The helpers
     * decide whether a worker should go on from whether the entry exists, from future.isCancelled
     * and from RequestObject.isCancelled.
     */
    internal var downloadTasks: ConcurrentHashMap<String, RequestObject>? = null
    /**
     * Counts the tasks that downloadMediaFile accepted and that have not yet finished. It is
     * raised once per accepted task and lowered on the terminal paths, each followed by
     * checkAndStopService.
     */
    internal var activeTaskCount: AtomicInteger? = null
    /**
     * Holds ids cancelled through cancelTask. isTaskQueued reads it, so a queued id is refused by
     * downloadMediaFile, left out of the progress totals and never broadcast as a success.
     */
    private var pendingTasks: ConcurrentLinkedQueue<String>? = null
    /**
     * Holds ids that resumePausedTasks restarts. pauseDownloadFiles adds to it, and so does
     * handleDownloadFailure while the network is down.
     */
    internal var pausedTasks: ConcurrentLinkedQueue<String>? = null
    private lateinit var notificationManager: NotificationManager
    /**
     * Follows the visibility of the app process through the ProcessLifecycleOwner callbacks. While
     * it is false, executeDownloadTask refreshes the notification at the end of every start.
     */
    private var isInForeground = false
    /**
     * True while the retry notification is shown. updateNotification keeps choosing the retry
     * notification until updateProgressNotification clears this flag.
     */
    private var isShowingRetry = false
    /**
     * Set by a configuration change, so that an unbind caused by it does not refresh the
     * notification; binding again clears it.
     */
    private var isConfigChanging = false

    // Network monitoring variables for forefront service
    internal var networkReconnected = false
    /**
     * Time of the last reconnect that resumed tasks. Reconnect events within 1000 ms of it are
     * ignored.
     */
    private var lastNetworkRetryTime: Long = 0

    /**
     * Chat user of the last started download. It is only tested for blank before a tap action is
     * attached to a notification.
     */
    private var currentChatUser: String? = null
    /**
     * Chat user for each task id, added and removed together with downloadTasks. The notification
     * tap action uses its first value.
     */
    private var taskUserMap: ConcurrentHashMap<String, String>? = null
    /**
     * Must be set by the bound client before any download starts, because every listener call
     * dereferences it with !!.
     */
    var mediaOperationsInterface: MediaOperationsInterface? = null
    var apiCalls: ApiCalls? = null
    /**
     * Rebuilt from scratch on each showRetryNotification, so fields set for the retry notification
     * never reach the progress builder.
     */
    private lateinit var retryBuilder: NotificationCompat.Builder

    /**
     * All shared collections are created here, before any binder call can reach the service. That
     * is why the rest of the class dereferences them with !!.
     */
    override fun onCreate() {
        super.onCreate()
        // Makes the process-level start and stop events reach onMoveToForeground and
        // onMoveToBackground; onDestroy removes this observer again.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        apiCalls = ChatManager.sdkComponent.exposeApiCalls()
        activeTaskCount = AtomicInteger(0)
        downloadTasks = ConcurrentHashMap()
        taskUserMap = ConcurrentHashMap()
        pendingTasks = ConcurrentLinkedQueue()
        pausedTasks = ConcurrentLinkedQueue() // Initialize pausedTasks
        // The pool has a fixed size, so submitting more downloads than threads queues them instead
        // of starting new threads.
        downloadExecutor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors())
        notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val channel = NotificationChannel(
            "com.contusflysdk.MediaDownload_NotificationChannelID",
            "Download media",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        // The channel plays no sound. Together with setOnlyAlertOnce, this keeps the frequent
        // progress reposts silent.
        channel.setSound(null, null)
        notificationManager.createNotificationChannel(channel)

        //Observing network connectivity
        ChatManager.networkConnection?.observe(this) { isConnected ->
            handleNetworkStatusChange(isConnected == true)
        }
    }

    /**
     * super.onBind lets LifecycleService move its own lifecycle, which the network observer from
     * onCreate depends on.
     */
    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        isConfigChanging = false
        return binder
    }

    override fun onRebind(intent: Intent) {
        super.onRebind(intent)
        isConfigChanging = false
    }

    /**
     * Runs when the last client leaves. Unless a configuration change caused it, the notification
     * is refreshed so that it shows the current progress or retry state without a client.
     */
    override fun onUnbind(intent: Intent): Boolean {
        Log.d(getTAG(), "onUnbind")
        if (!isConfigChanging) {
            updateNotification()
        }
        return true // Ensures onRebind will be called when new clients bind
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        isConfigChanging = true
    }

    /**
     * shutdown() lets tasks already submitted finish but rejects new submissions. The timeout is
     * cancelled so it cannot call stopSelf after the service is gone.
     */
    override fun onDestroy() {
        downloadExecutor?.shutdown()
        timeoutJob?.cancel()
        timeoutJob = null
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        super.onDestroy()
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        Log.d(getTAG(), "onMoveToForeground")
        isInForeground = true
    }

    /**
     * When the app goes to the background, the notification is refreshed so the user still sees
     * progress or the retry action.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        Log.d(getTAG(), "onMoveToBackground")
        isInForeground = false
        updateNotification()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onAppDestroyed() {
        isInForeground = false
    }

    /**
     * Called by the network observer, and only acts while downloads are outstanding. A reconnect
     * shows progress and restarts paused tasks, but only if more than 1000 ms have passed since
     * the last one. For example, if the last reconnect was handled at 10,000 ms, an event at
     * 10,800 ms is ignored and one at 11,200 ms is acted on. A disconnect only swaps in the retry
     * notification; handleDownloadFailure is what pauses the tasks.
     */
    internal fun handleNetworkStatusChange(isConnected: Boolean) {
        if (!isIdle()) {
            if (isConnected) {
                if (System.currentTimeMillis() - lastNetworkRetryTime > 1000L) {
                    lastNetworkRetryTime = System.currentTimeMillis()
                    Log.d(getTAG(), "network connected retry uploads")
                    updateProgressNotification()
                    resumePausedTasks()
                }
            } else {
                showRetryNotification()
            }
        }
    }

    /**
     * Sums fileSize and downloadedDataTransferred over every tracked task whose future is not
     * cancelled and whose id is not queued, so one bar covers all the downloads. The task count
     * comes from activeTaskCount, not from the map size. The call also clears isShowingRetry, so
     * later updateNotification calls go back to showing progress.
     */
    @SuppressLint("DefaultLocale")
    fun updateProgressNotification() {
        isShowingRetry = false
        val totalTasks = activeTaskCount!!.get()

        var totalDataLength = 0L
        var totalDataTransferred = 0L

        for ((taskId, requestObject) in downloadTasks!!) {
            if (!requestObject.future.isCancelled && !(isTaskQueued(taskId))) {
                totalDataLength += requestObject.message.getMessageDetail().media.fileSize.toInt()
                totalDataTransferred += requestObject.message.getMessageDetail().media.downloadedDataTransferred.toInt()
            }
        }

        // For example, 3,000,000 of 12,000,000 bytes gives 25. A total of zero, for instance while
        // every task is queued, gives 0 instead of dividing by zero.
        val progress = if (totalDataLength == 0L) 0 else ((totalDataTransferred * 100) / totalDataLength).toInt()

        val downloadingTitle = MFTextLocalization.getString("fly_info_msg_downloading", applicationContext)
        var downloadTaskText =  MFTextLocalization.getString("fly_info_msg_downloading_file", applicationContext)
        downloadTaskText = downloadTaskText.format(totalTasks.toString()) // show downloadTaskText in singular form for 1 download

        // The plural string replaces the singular one only when more than one task is counted.
        if (totalTasks > 1) {
            // show downloadTaskText in plural form for multiple downloads
            downloadTaskText = MFTextLocalization.getString("fly_info_msg_downloading_files", applicationContext)
            downloadTaskText = downloadTaskText.format(totalTasks.toString())
        }

        // At 0% the text shows only the title, without "(0%)".
        val contentText = if (progress > 0) "$downloadingTitle ($progress%)" else downloadingTitle

        notificationBuilder.value.setContentTitle(downloadTaskText)
            .setContentText(contentText)
            .setStyle(NotificationCompat.BigTextStyle().bigText(contentText))
            .setProgress(100, progress, false)
            .setWhen(System.currentTimeMillis())
        // currentChatUser only decides whether a tap action is set; the user passed on is the
        // first value in taskUserMap.
        if (!currentChatUser.isNullOrBlank()) {
            ChatManager.mediaNotificationHelper?.setMediaNotificationIntentAction(notificationBuilder.value, taskUserMap!!.values.first())
        }
        // Reposting under the same foreground id replaces whichever notification, progress or
        // retry, was shown before.
        startForegroundNotification(notificationBuilder.value.build())
    }

    /**
     * The retry action is a PendingIntent that starts this service with ACTION_RETRY set to true;
     * onStartCommand then resumes the paused tasks if the device is online. The notification goes
     * through startForegroundNotification, so it takes the place of the progress notification.
     */
    fun showRetryNotification() {
        isShowingRetry = true
        val serviceIntent = Intent(this, MediaDownloadService::class.java).apply {
            putExtra(ACTION_RETRY, true)
        }
        val pendingServiceIntent = PendingIntentHelper.getService(this, 0, serviceIntent)
        retryBuilder = NotificationCompat.Builder(this, "com.contusflysdk.MediaDownload_NotificationChannelID").addAction(
            -1,
            MFTextLocalization.getString("fly_error_retry", applicationContext),
            pendingServiceIntent
        ).setContentText(
            MFTextLocalization.getString(
                "fly_error_msg_no_internet",
                applicationContext
            )
        ).setContentTitle(applicationContext.getString(R.string.app_name))
            .setSubText(
                MFTextLocalization.getString(
                    "fly_download_failed",
                    applicationContext
                )
            )
            .setStyle(
                NotificationCompat.BigTextStyle().bigText(
                    MFTextLocalization.getString(
                        "fly_error_msg_no_internet",
                        applicationContext
                    )
                )
            )
            .setSound(null)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSmallIcon(R.mipmap.ic_notification_small)
            .setTicker(
                MFTextLocalization.getString(
                    "fly_error_msg_no_internet",
                    applicationContext
                )
            )
            .setWhen(System.currentTimeMillis())
        if (!currentChatUser.isNullOrBlank()) {
            ChatManager.mediaNotificationHelper?.setMediaNotificationIntentAction(retryBuilder, taskUserMap!!.values.first())
        }
        startForegroundNotification(retryBuilder.build())
    }

    /**
     * Any exception from starting the foreground state is logged and swallowed, so a notification
     * refresh never throws to its caller.
     */
    fun startForegroundNotification(notification: Notification? = null) {
        try {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                    startForegroundWithTimeout(notification)
                }
                else -> startForegroundWithTimeout(notification)
            }
        } catch (e: Exception) {
            LogMessage.e(" #FileUploadTask ", e.toString())
        }
    }

    /**
     * The first call schedules a stop after 21,600,000 ms (6 hours), whatever the progress; later
     * calls keep that pending stop. It reuses notification id 7001, so each call replaces the shown
     * notification. notification must be non-null here.
     */
    fun startForegroundWithTimeout(notification: Notification?) {
        LogMessage.d(getTAG(), "MediaDownloadService - Starting 6-hour timeout")
        if (timeoutJob?.isActive != true) timeoutJob = serviceScope.launch {
            delay(downloadTimeoutMillis)
            LogMessage.d(getTAG(), "MediaDownloadService - 6 hours timeout reached, force stopping service")
            try {
                // The timer runs on an IO thread, so stopForeground and stopSelf are switched to
                // the main thread.
                withContext(Dispatchers.Main) {
                    stopForeground(STOP_FOREGROUND_REMOVE)
                    stopSelf()
                    LogMessage.d(getTAG(), "MediaDownloadService has been exit.")
                }
            } catch (e: Exception) {
                LogMessage.e(getTAG(), "Error during timeout cleanup: $e")
            }
        }
        // The three-argument startForeground overload declares serviceType; that overload exists
        // from API level 29.
        startForeground(7001, notification!!, serviceType)
    }

    /**
     * Called right after each decrement of activeTaskCount. When idle, it cancels the timeout,
     * removes the notification and stops the service; otherwise it refreshes the notification.
     */
    fun checkAndStopService() {
        if (isIdle()) {
            stopForegroundService()
            stopSelf()
        } else {
            updateNotification()
        }
    }

    /**
     * Shows nothing while idle. It shows progress only when the device is online and no retry
     * notification is up; a retry notification stays until updateProgressNotification is called
     * directly. downloadFile calls this for every chunk it reads.
     */
    fun updateNotification() {
        if (isIdle()) {
            return
        }

        if (AppUtils.isNetConnected(applicationContext) && !isShowingRetry) {
            updateProgressNotification()
        } else {
            showRetryNotification()
        }
    }

    /**
     * Entry point for a new download. An id already tracked or still queued after a cancel is
     * refused, so a cancelled id cannot restart until broadcastDownloadResponse or
     * handleDownloadFailure removes it from pendingTasks. The counter goes up before the task
     * starts, so the service is not seen as finished while executeDownloadTask sets it up.
     */
    fun downloadMediaFile(message: Message, taskId: String) {
        if (!downloadTasks!!.containsKey(taskId) && !isTaskQueued(taskId)) {
            activeTaskCount!!.incrementAndGet()
            executeDownloadTask(message, taskId)
        } else {
            Log.e(
                " #FileDownloadTask ",
                "Media Download Task already Exist $taskId"
            )
        }
    }


    /**
     * Linear scan of pendingTasks that matches ids by equality.
     */
    private fun isTaskQueued(taskId: String): Boolean {
        for (id in pendingTasks!!) {
            if (id == taskId) {
                return true
            }
        }
        return false
    }

    /**
     * Starts or restarts one task: it reports the start, promotes the service to the foreground,
     * checks storage, and then either takes the large-file route through a url or submits a
     * MediaDownloadRunnable. It does not change activeTaskCount, so a restart from
     * resumePausedTasks keeps the count from the first start.
     */
    internal fun executeDownloadTask(message: Message, taskId: String) {
        // The start is reported before the storage check, so a cancel callback may follow at once.
        mediaOperationsInterface!!.mediaCompletionListener.onMediaBeginDownload(message)
        try {
            val intent = Intent(applicationContext, MediaDownloadService::class.java)
            LogMessage.d(" #FileDownloadTask ", "Is Service running in foreground? $isInForeground")
            try {
                // Starting itself keeps the service alive after clients unbind. Android expects
                // startForeground soon after startForegroundService, which
                // updateProgressNotification provides. Failures to start are only logged.
                startForegroundService(intent)
                updateProgressNotification()
            } catch (e: SecurityException) {
                LogMessage.e(" #FileDownloadTask ", "StartForground Exception $e")
            } catch (e: ForegroundServiceStartNotAllowedException) {
                LogMessage.e(" #FileDownloadTask ", "StartForground Exception $e")
            }
        } catch (e: Exception) {
            LogMessage.e(" #FileDownloadTask ", "service start exception $e")
        }

        isLargeFile = message.msgBody.media.isLargeFile
        LogMessage.d(" #FileDownloadTask ", "Download Started isLargeFile $isLargeFile")
        CallLogger.speedTestLog(
            " #FileDownloadTask ",
            "Download Started isLargeFile $isLargeFile"
        )
        // A missing size counts as 0 bytes for the storage check. A failure reports cancel code 8
        // and undoes the increment made by downloadMediaFile.
        if (!MemoryInfoHelper.isDownloadStorageAvailable(message.msgBody?.media?.fileSize ?: 0L)) {
            Log.e(
                " #FileDownloadTask ",
                "Device Storage Not Available so Download Cancelled.."
            )
            mediaOperationsInterface!!.mediaCompletionListener.onMediaDownloadCancel(
                message,
                message.getMessageDetail(),
                8
            )
            activeTaskCount!!.decrementAndGet()
            checkAndStopService()
            return
        }

        if (isLargeFile) {
            try {
                // A stored url response that parses is reused, and its data url starts the
                // download directly. An empty response or one that fails to parse falls back to
                // requesting a fresh url. A parsed model with null data throws at the !!, which
                // lands in the outer catch and reports cancel code 5.
                if (message.msgBody.media.downloadUrlRequestResponse != null && message.msgBody.media.downloadUrlRequestResponse?.length!! > 0) {
                    LogMessage.d(
                        " #FileDownloadTask ",
                        "onResume Large File Download Started..."
                    )
                    var mediaUploadResponseModel: MediaDownloadResponseModel? = null
                    try {
                        mediaUploadResponseModel =
                            Gson().fromJson(message.msgBody.media.downloadUrlRequestResponse, MediaDownloadResponseModel::class.java)
                    } catch (e: JsonSyntaxException) {
                        LogMessage.e(
                            " #FileDownloadTask ",
                            "MediaUploadResponseModel class gson convert Exception $e"
                        )
                    } catch (e: Exception) {
                        LogMessage.e(" #FileDownloadTask ", "MediaUploadResponseModel class gson convert Exception $e")
                    }
                    if (mediaUploadResponseModel != null) {
                        downloadLargeFile(message, taskId, mediaUploadResponseModel.data!!)
                    } else {
                        requestDownloadUrl(message, taskId)
                    }
                } else {
                    requestDownloadUrl(message, taskId)
                }
            } catch (e: Exception) {
                LogMessage.e(" #FileDownloadTask ", "File Download Url getting Exception $e")
                mediaOperationsInterface!!.mediaCompletionListener.onMediaDownloadCancel(
                    message,
                    message.getMessageDetail(),
                    5
                )
                activeTaskCount!!.decrementAndGet()
                checkAndStopService()
            }
        } else {
            try {
                // The small-file route registers the future and chat user only after submitting
                // the runnable to the executor.
                val downloadTask = MediaDownloadRunnable(this, taskId, message)
                val future = downloadExecutor!!.submit(downloadTask)
                downloadTasks!![taskId] = RequestObject(future, message, false)
                taskUserMap!![taskId] = message.chatUser
            } catch (e: Exception) {
                LogMessage.e(" #FileDownloadTask ", "Small File Download Exception $e")
            }
        }
        // Set after both routes, so the notification tap action follows the last started message.
        currentChatUser = message.chatUser
        // While the app is visible, the progress notification posted at the start is left as it
        // is.
        if (!isInForeground) updateNotification()
    }

    /**
     * A null or untracked id does nothing. If the future is still live, only the RequestObject
     * flag is set and the future keeps running; downloadFile and decryptLargeFile stop at their
     * next cancellation check. If the future is already cancelled, the id goes to cancelTask
     * instead.
     */
    fun pauseDownloadFiles(taskId: String?) {
        taskId?.let {
            if (downloadTasks!!.containsKey(taskId)) {
                LogMessage.d(getTAG(), "#chat#group#media pause media download task $taskId")
                if (!downloadTasks!![taskId]?.future?.isCancelled!!) {
                    LogMessage.d(getTAG(), "#chat#group#media pause media download task added")
                    if (!pausedTasks!!.contains(taskId)) {
                        pausedTasks!!.add(taskId)
                    }
                    // Mark current download as cancelled, but do not remove from taskUserMap
                    downloadTasks!![taskId]?.isCancelled = true
                } else {
                    LogMessage.d(getTAG(), "#chat#group#media pause media download task cancel called")
                    cancelTask(taskId)
                }
            }
        }
    }

    /**
     * Adds the id to pendingTasks first, so downloadMediaFile refuses it and
     * broadcastDownloadResponse never reports it as a success. cancel(true) interrupts the worker
     * thread. A future that is already cancelled is only queued, and an untracked id is ignored.
     */
    fun cancelTask(taskId: String) {
        Log.d(getTAG(), "cancelling media download task $taskId")
        val tasks = downloadTasks
        if (tasks != null && tasks.containsKey(taskId)) {
            if (!pendingTasks!!.contains(taskId)) pendingTasks!!.add(taskId)
            val future = downloadTasks!![taskId]?.future
            if (!future?.isCancelled!!) {
                downloadTasks!![taskId]?.isCancelled = true
                future.cancel(true)
            }
        }
    }

    /**
     * Either condition makes the service idle. For example, a single large-file task whose url is
     * still being requested has a count of 1 but no map entry yet, so it already counts as idle.
     */
    private fun isIdle() = activeTaskCount!!.get() == 0 || downloadTasks!!.isEmpty()

    /**
     * The timeout is cancelled before the notification is removed, so a later foreground start
     * schedules a full six hours again.
     */
    fun stopForegroundService() {
        try {
            timeoutJob?.cancel()
            timeoutJob = null
            stopForeground(STOP_FOREGROUND_REMOVE)
        } catch (e: Exception) {
            LogMessage.e(getTAG(), " #avcall  stopforeground Exception $e")
        }
    }

    /**
     * Returns the service object itself, so bound clients in the same process call its public
     * methods directly.
     */
    inner class MediaDownloadBinder : Binder() {
        fun getService(): MediaDownloadService = this@MediaDownloadService
    }

    /**
     * For each paused id still tracked, the old future is cancelled without interrupting its
     * thread, the flag is cleared, and executeDownloadTask runs again with the stored message;
     * that replaces the map entry. An id that is no longer tracked is simply dropped. Removing
     * entries while iterating is allowed because the queue's iterator is weakly consistent.
     */
    private fun resumePausedTasks() {
        LogMessage.d(" #FileDownloadTask ", "Paused Download Task Size ${pausedTasks!!.size}")
        for (taskId in pausedTasks!!) {
            if (downloadTasks!!.containsKey(taskId)) {
                downloadTasks!![taskId]?.future?.cancel(false)
                downloadTasks!![taskId]?.isCancelled = false
                downloadTasks!![taskId]?.message?.let { message ->
                    executeDownloadTask(
                        message,
                        taskId
                    )
                }
            }
            pausedTasks!!.remove(taskId)
        }
        updateNotification()
    }

    /**
     * Opens an append stream on the file named after taskId and works out where to resume, then
     * submits a MediaDownloadTask with a fresh decrypt cipher and registers it. Any exception
     * undoes the count and checks for a stop, without calling the cancel listener.
     */
    fun downloadLargeFile(message: Message, taskId: String, downloadurl: String = "") {
        try {
            val fileOutput: Pair<FileOutputStream?, File?> = createOutputStream(message, taskId)
            val downloadedDataTransfered: Long
            if (message.msgBody.media.downloadedDataTransferred != null && message.msgBody.media.downloadedDataTransferred.toLong() > 0) {
                val outputFile = fileOutput.second
                // A stored count with an empty file on disk, and a download status of 5 or 3,
                // starts over from 0. The listener is told so that its stored state matches.
                if (outputFile != null && outputFile.length() == 0L &&
                    (message.msgBody.media.mediaDownloadStatus == 5 || message.msgBody.media.mediaDownloadStatus == 3)
                ) {
                    mediaOperationsInterface!!.mediaCompletionListener.onMediaDownloadDecryptState(message, "")
                    mediaOperationsInterface!!.mediaCompletionListener.onMediaDownloadDataTransfered(message, 0L)
                    downloadedDataTransfered = 0L
                } else {
                    // Otherwise the offset is the stored count plus one. For example, a stored
                    // count of 4,194,303 gives a start value of 4,194,304.
                    downloadedDataTransfered = message.msgBody.media.downloadedDataTransferred.toLong() + 1
                }
            } else {
                downloadedDataTransfered = 0L
            }
            val decrytCipher = getDecryptCipher(message)
            val downloadTask = MediaDownloadTask(this,
                downloadurl, taskId,
                message,
                downloadedDataTransfered,
                fileOutput,
                decrytCipher
            )
            val future = downloadExecutor!!.submit(downloadTask)
            val requestObject = RequestObject(
                future, message, false
            )
            downloadTasks!![taskId] = requestObject
            taskUserMap!![taskId] = message.chatUser
        } catch (e: Exception) {
            LogMessage.d(" #FileDownloadTask ", "Large File Download Exception $e")
            activeTaskCount!!.decrementAndGet()
            checkAndStopService()
        }
    }

    /**
     * Does nothing while offline; response must be non-null when online. If a url was in use and
     * the server answered 404 or 403, the listener gets an empty url response; every other code
     * reports cancel code 5.
     */
    internal fun downloadAPIFailure(message: Message, downloadUrl: String, response: Response<*>?) {
        if (AppUtils.isNetConnected(applicationContext)) {
            LogMessage.d(" #FileDownloadTask ", "Media Download API Failure Response Code " + response!!.code())
            CallLogger.speedTestLog(
                " #FileDownloadTask ",
                "Media Download API Failure Response Code " + response.code()
            )
            if (downloadUrl.isNotEmpty() && (response.code() == 404 || response.code() == 403)) {
                mediaOperationsInterface!!.mediaCompletionListener.onMediaDownloadUrlResponse(message, "")
            } else {
                mediaOperationsInterface!!.mediaCompletionListener.onMediaDownloadCancel(
                    message,
                    message.getMessageDetail(),
                    5
                )
            }
        }
    }

    /**
     * Writes a small file's response body to the file named after taskId and finishes it. The
     * result is "" when the task is untracked or cancelled, the body is null, or the write fails;
     * otherwise it is the saved path. Each 1 MiB read refreshes the notification, writes, checks
     * for a cancel and reports progress. At the end of the stream, handleSmallFileDownload
     * decrypts and completes the file; a false result or a cancel throws 801 into the catch.
     */
    internal fun downloadFile(taskId: String, body: ResponseBody?, message: Message): String {
        Log.d(getTAG(), "file$taskId")
        var filePath = ""
        if (downloadTasks!!.containsKey(taskId)) {
            if (downloadTasks!![taskId]?.future?.isCancelled == true) {
                return filePath
            }
            val requestObject = downloadTasks!![taskId]
            if (requestObject == null || !requestObject.isCancelled) {
                val messageType = message.msgBody.messageType
                val fileSize = message.msgBody.media.fileSize.toFloat()
                Log.d(getTAG(), "downloadFile if")
                val downloadFile = getDownloadFile(messageType, message, taskId)
                if (body != null) {
                    var inputStream: InputStream? = null
                    try {
                        val input = body.byteStream()
                        inputStream = input
                        // The stream is opened without append, so a small download always rewrites
                        // the file from the start.
                        FileOutputStream(downloadFile?.absolutePath).use { outputStream ->
                            val buffer = ByteArray(1048576)
                            var totalBytes = 0L
                            while (true) {
                                val read = input.read(buffer)
                                if (read != -1) {
                                    Log.d(" #FileDownloadTask ", "read data: $read fileSize $fileSize")
                                    updateNotification()
                                    outputStream.write(buffer, 0, read)
                                    totalBytes += read
                                    // The check comes after the write, so bytes already received
                                    // are flushed before the exception; the catch then deletes the
                                    // file.
                                    if (isTaskCancelledOrRemoved(taskId)) {
                                        outputStream.flush()
                                        throw FlyException("Media download cancelled", 801)
                                    }
                                    mediaOperationsInterface!!.mediaCompletionListener
                                        .onMediaDownloadDataTransfered(message, totalBytes)
                                    mediaOperationsInterface!!.mediaCompletionListener
                                        .onMediaDownloadProgressChanged(message, totalBytes, fileSize.toLong())
                                    continue
                                }
                                if (!isTaskCancelledOrRemoved(taskId) &&
                                    handleSmallFileDownload(message, taskId, downloadFile!!)
                                ) {
                                    outputStream.flush()
                                    break
                                }
                                outputStream.flush()
                                throw FlyException("Media download cancelled", 801)
                            }
                        }
                        // decryptLargeFile may save under a new timestamped name, so the localPath
                        // it recorded wins over the path of the raw download.
                        filePath = message.getMessageDetail().media.localPath ?: downloadFile!!.absolutePath
                    } catch (e: Exception) {
                        LogMessage.e(" #FileDownloadTask ", "File Write Exception $e")
                        deleteFile(downloadFile!!)
                        mediaOperationsInterface!!.mediaCompletionListener.onMediaOperationCompleted(
                            message,
                            message.getMessageDetail(),
                            5
                        )
                        // Status 0 is neither 403 nor 404, so no new url is requested here. A
                        // cancelled task is dropped while online, and any tracked task is parked
                        // as paused while offline.
                        handleDownloadFailure(message, taskId, 0)
                    } finally {
                        inputStream?.close()
                    }
                }
            }
        }
        return filePath
    }

    /**
     * Returns quietly only when the stream and the file are both non-null, the task is tracked and
     * the file still exists. Otherwise it reports cancel code 5, flags the task if it is tracked,
     * and throws 808, with a separate message for a file that has gone missing.
     */
    @Throws(FlyException::class)
    internal fun downloadOutputValueChecking(fileOutput: Pair<FileOutputStream?, File?>, taskId: String, message: Message) {
        val outputFile = fileOutput.second
        if (fileOutput.first != null && outputFile != null && downloadTasks!!.containsKey(taskId)) {
            if (!outputFile.exists()) {
                mediaOperationsInterface!!.mediaCompletionListener.onMediaDownloadCancel(
                    message,
                    message.getMessageDetail(),
                    5
                )
                downloadTasks!![taskId]?.isCancelled = true
                throw FlyException("Media download output File Not Found", 808)
            }
            return
        }
        LogMessage.d(" #FileDownloadTask ", "Media File ouput values null..")
        CallLogger.speedTestLog(" #FileDownloadTask ", "Media File ouput values null..")
        mediaOperationsInterface!!.mediaCompletionListener.onMediaDownloadCancel(
            message,
            message.getMessageDetail(),
            5
        )
        downloadTasks!![taskId]?.isCancelled = true
        throw FlyException("Media download output File Exception", 808)
    }

    /**
     * Returns true whenever decryptLargeFile returns normally; every failure comes out as an
     * exception instead of false.
     */
    @Throws(FlyException::class, IOException::class)
    internal fun downloadedFileSave(message: Message, taskId: String, file: File, decryptCipher: Cipher?): Boolean {
        decryptLargeFile(message, taskId, file, decryptCipher)
        return true
    }

    /**
     * Runs the failure handling first. For any status except 404 or 403 it then broadcasts an
     * empty result, which is sent only if the device is online and the task is still tracked, not
     * cancelled and not queued. For example, a task that was not flagged, with status 500 while
     * online, is removed, broadcast with empty data and counted down.
     */
    internal fun exceptionTask(message: Message, taskId: String, statusCode: Int) {
        handleDownloadFailure(message, taskId, statusCode)
        if (statusCode != 404 && statusCode != 403) {
            broadcastDownloadResponse(taskId, "")
        }
    }

    /**
     * After a download attempt ends: a task that was cancelled meanwhile (paused, network lost or
     * an expired url) goes through the failure handling with the attempt's status code.
     */
    internal fun handleDownloadError(message: Message, taskId: String, statusCode: Int) {
        // A missing entry counts as not cancelled, so nothing runs for it.
        if (downloadTasks?.get(taskId)?.isCancelled == true) {
            exceptionTask(message, taskId, statusCode)
        }
    }

    @Throws(IOException::class)
    internal fun getChunkData(response: Response<ResponseBody>?): ByteArray {
        return response!!.body()!!.bytes()
    }

    /**
     * Three checks, in order. A cancelled task with 404 or 403 loses all its tracking and requests
     * a fresh url, and the count stays because the same task goes on. A cancelled task while
     * online is finished: counted down, removed and followed by a stop check. A tracked task while
     * offline is flagged and parked in pausedTasks for a later restart. The url check must come
     * first, or an expired url while online would drop the task instead of renewing it.
     */
    private fun handleDownloadFailure(message: Message, taskId: String, statusCode: Int) {
        try {
            val requestObject = downloadTasks!![taskId]
            if (requestObject != null && requestObject.isCancelled && (statusCode == 404 || statusCode == 403)) {
                LogMessage.d(" #FileDownloadTask ", "File Download url Expired and task removed")
                CallLogger.speedTestLog(" #FileDownloadTask ", "File Download url Expired and task removed")
                downloadTasks!!.remove(taskId)
                taskUserMap!!.remove(taskId)
                // The id leaves pendingTasks so that downloadMediaFile would accept it again.
                if (pendingTasks!!.contains(taskId)) {
                    pendingTasks!!.remove(taskId)
                }
                requestDownloadUrl(message, taskId)
                return
            }
            if (downloadTasks!!.containsKey(taskId)) {
                val currentTask = downloadTasks!![taskId]
                if (currentTask != null && currentTask.isCancelled && AppUtils.isNetConnected(applicationContext)) {
                    LogMessage.d(" #FileDownloadTask ", "File Download current task removed")
                    CallLogger.speedTestLog(" #FileDownloadTask ", "File Download current task removed")
                    activeTaskCount!!.decrementAndGet()
                    downloadTasks!!.remove(taskId)
                    taskUserMap!!.remove(taskId)
                    pendingTasks!!.remove(taskId)
                    checkAndStopService()
                    return
                }
            }
            if (downloadTasks!!.containsKey(taskId) && !AppUtils.isNetConnected(applicationContext)) {
                if (!pausedTasks!!.contains(taskId)) {
                    pausedTasks!!.add(taskId)
                }
                downloadTasks!![taskId]?.isCancelled = true
            }
        } catch (e: Exception) {
            LogMessage.e(getTAG(), e.toString())
        }
    }

    /**
     * With a cipher, the code first checks for room for a second full copy, then decrypts the
     * source into a new timestamped file in 5,242,880-byte batches; the encrypted source is
     * deleted only after success. Without a cipher, the downloaded file is kept as it is. Either
     * way, localPath is set, the completion is reported with code 4, the result is broadcast and
     * the file goes to MediaStore. A cancel or error deletes the output, reports cancel code 5 and
     * throws 801.
     */
    @Throws(FlyException::class, IOException::class)
    private fun decryptLargeFile(message: Message, taskId: String, srcFile: File, decryptCipher: Cipher?) {
        var savedFile: File = srcFile
        LogMessage.d(
            " #FileDownloadTask ",
            "Media File Save Started $taskId" + " file size " + srcFile.length()
        )
        CallLogger.speedTestLog(
            " #FileDownloadTask ",
            "Media File Save Started $taskId" + " file size " + srcFile.length()
        )
        if (decryptCipher != null) {
            val originalFileSize = message.msgBody.media.fileSize
            // Source and output sit on disk together until the source is deleted, hence the check
            // against the original size.
            if (!MemoryInfoHelper.isDownloadStorageAvailable(originalFileSize.toLong())) {
                CallLogger.speedTestLog(
                    " #FileDownloadTask ",
                    "Device Storage Not Available for Decryption Process.."
                )
                LogMessage.e(
                    " #FileDownloadTask ",
                    "Device Storage Not Available for Decryption Process.."
                )
                mediaOperationsInterface!!.mediaCompletionListener.onMediaDownloadCancel(
                    message,
                    message.getMessageDetail(),
                    8
                )
                throw FlyException(
                    "Device Storage Not Available for Decrypt Process",
                    801
                )
            }
            var desFile: File? = null
            var fins: FileInputStream? = null
            var fon: FileOutputStream? = null
            var decryptCancelled = false
            try {
                var byteArrayOutputStream = ByteArrayOutputStream()
                var i = 0
                var bytesWriteData = 0
                val msgType = message.msgBody.messageType
                // taskId usually ends with an extension. For example, "abc.jpg" becomes
                // "abc" + current millis + ".jpg", and "abc" becomes "abc" + current millis. The
                // output name then differs from the encrypted source, which is named taskId.
                val dot = taskId.lastIndexOf(".")
                val secondString = if (dot < 0) "" else taskId.substring(dot)
                val fileName = if (dot < 0) taskId else taskId.substring(0, dot)
                val completeFileName = fileName + System.currentTimeMillis() + secondString
                desFile = getDownloadFile(msgType, message, completeFileName)
                fins = FileInputStream(srcFile)
                fon = FileOutputStream(desFile)
                val buffer = ByteArray(1048576)
                while (i != -1) {
                    // Checked before every read. isTaskCancelled returns true for a cancelled
                    // future or a flagged task; for an untracked task it returns false only while
                    // isMediaMessageExist() is true.
                    if (isTaskCancelled(taskId)) {
                        LogMessage.e(
                            " #FileDownloadTask ",
                            "Media decryption Process Chunk Download Cancelled.."
                        )
                        CallLogger.speedTestLog(
                            " #FileDownloadTask ",
                            "Media decryption Process Chunk Download Cancelled.."
                        )
                        mediaOperationsInterface!!.mediaCompletionListener.onMediaDownloadCancel(
                            message,
                            message.getMessageDetail(),
                            5
                        )
                        // cancel(true) interrupts the worker future for this task, and the loop
                        // then stops.
                        downloadTasks!![taskId]?.future?.cancel(true)
                        decryptCancelled = true
                        break
                    }
                    i = fins.read(buffer)
                    if (i == -1) {
                        LogMessage.d(" #FileDownloadTask ", "Last Chunk Checking... $i")
                        CallLogger.speedTestLog(
                            " #FileDownloadTask ",
                            "Last Chunk Checking... $i"
                        )
                        // Decrypts what is left after the last full batch. For example, a
                        // 12,582,912-byte file gives two batches of 5,242,880 bytes and a
                        // 2,097,152-byte remainder here; doFinal then runs in finishDecryption.
                        if (byteArrayOutputStream.toByteArray().size > 0) {
                            LogMessage.d(
                                " #FileDownloadTask ",
                                "Last Chunk Checking chunkByteArrayOutputStream writting... " + byteArrayOutputStream.toByteArray().size + " bytesWriteData " + bytesWriteData
                            )
                            val decrypted =
                                decryptCipher.update(
                                    byteArrayOutputStream.toByteArray(),
                                    0,
                                    bytesWriteData
                                )
                            if (decrypted != null) fon.write(decrypted)
                        }
                        break
                    }
                    bytesWriteData += i
                    LogMessage.d(
                        " #FileDownloadTask ",
                        "Media decryption Processing readed Data.. $bytesWriteData Src file size " + srcFile.length()
                    )
                    CallLogger.speedTestLog(
                        " #FileDownloadTask ",
                        "Media decryption Processing readed Data.. $bytesWriteData Src file size " + srcFile.length()
                    )
                    byteArrayOutputStream.write(buffer, 0, i)
                    LogMessage.d(
                        " #FileDownloadTask ",
                        "chunkByteArrayOutputStream writting... " + byteArrayOutputStream.toByteArray().size + " file decrypt buffer size 5242880"
                    )
                    // A batch is decrypted only when the buffer holds exactly 5,242,880 bytes, for
                    // example after five reads of 1,048,576 bytes each. Both counters then restart
                    // from zero.
                    if (byteArrayOutputStream.toByteArray().size == 5242880) {
                        LogMessage.d(
                            " #FileDownloadTask ",
                            "decryption writting... " + byteArrayOutputStream.toByteArray().size
                        )
                        val decrypted = decryptCipher.update(byteArrayOutputStream.toByteArray(), 0, bytesWriteData)
                        fon.write(decrypted)
                        byteArrayOutputStream = ByteArrayOutputStream()
                        bytesWriteData = 0
                    }
                }
            } catch (e: NoSuchMethodError) {
                LogMessage.e(
                    " #FileDownloadTask ",
                    "File Download Decryption Output Path Exception $e"
                )
                CallLogger.speedTestLog(
                    " #FileDownloadTask ",
                    "File Download Decryption Output Path Exception $e"
                )
                // Flagging the task sends the code after finally into the delete-and-throw branch.
                downloadTasks!![taskId]?.isCancelled = true
            } catch (e: Exception) {
                LogMessage.e(" #FileDownloadTask ", "File Download Decryption Failed Exception $e")
                CallLogger.speedTestLog(
                    " #FileDownloadTask ",
                    "File Download Decryption Output Path Exception $e"
                )
                downloadTasks!![taskId]?.isCancelled = true
                e.printStackTrace()
            } finally {
                LogMessage.d(" #FileDownloadTask ", "File Download Decryption Process Closed")
                CallLogger.speedTestLog(
                    " #FileDownloadTask ",
                    "File Download Decryption Process Closed"
                )
                // Runs even after a cancel or an error, so both streams are closed before the
                // output file is deleted.
                finishDecryption(fins, fon, decryptCipher)
            }
            if (decryptCancelled || downloadTasks!![taskId]?.isCancelled == true) {
                deleteFile(desFile!!)
                mediaOperationsInterface!!.mediaCompletionListener.onMediaDownloadCancel(
                    message,
                    message.getMessageDetail(),
                    5
                )
                throw FlyException(
                    "Media Decryption Error",
                    801
                )
            }

            // The encrypted source is removed only once the decrypted copy is complete.
            deleteFile(srcFile)
            savedFile = desFile!!
        }

        // localPath is set before the completion callback so the listener sees the final path.
        message.getMessageDetail().media.localPath = savedFile.absolutePath
        mediaOperationsInterface!!.mediaCompletionListener.onMediaOperationCompleted(
            message,
            message.getMessageDetail(),
            4
        )
        broadcastDownloadResponse(taskId, savedFile.absolutePath)
        // mark it for sending for Gallery visibility !!
        insertIntoMediaStore(message, savedFile)
    }

    @Throws(IOException::class)
    private fun finishDecryption(fins: FileInputStream?, fon: FileOutputStream?, decryptCipher: Cipher?) {
        if (fins != null && fon != null) {
            try {
                val finalBytes = decryptCipher!!.doFinal()
                if (finalBytes != null) {
                    fon.write(finalBytes)
                }
                Log.d(" #FileDownloadTask ", "final chunk decrypt file write.")
            } catch (e: NullPointerException) {
                Log.e(" #FileDownloadTask ", "final chunk decrypt exception null pointer $e")
            } catch (e: Exception) {
                Log.e(" #FileDownloadTask ", "final chunk decrypt exception $e")
            }
            fins.close()
            fon.flush()
            fon.close()
        }
    }

    /**
     * A blank fileKey means the file is finished as it is. Otherwise the whole file is read into
     * memory, decrypted with a key derived by getSHA256(fileKey, 32) and the stored "i_vector",
     * and overwritten in place. If that fails, the file is decrypted again as a stream through
     * decryptLargeFile; true means a completion was reported and false means both attempts failed.
     */
    private fun handleSmallFileDownload(message: Message, taskId: String, fileSaveUri: File): Boolean {
        val secretKey = message.getMessageDetail().media.fileKey
        if (!secretKey.isNullOrBlank()) {
            try {
                val decryptMessageBytes: ByteArray
                LogMessage.d(" #FileDownloadTask ", "Small Media File Decryption Started.. file path " + fileSaveUri.absolutePath)
                val fileEncryptDecryptLib = FileEncryptDecryptLib()
                val inputStream = FileInputStream(fileSaveUri)
                val messageBytes = ByteArray(fileSaveUri.length().toInt())
                inputStream.use { it.read(messageBytes) }
                decryptMessageBytes = fileEncryptDecryptLib.decryptFile(
                    messageBytes,
                    fileEncryptDecryptLib.getSHA256(message.getMessageDetail().media.fileKey!!, 32)!!,
                    Prefs.getString("i_vector"))!!
                FileOutputStream(fileSaveUri).use { os -> os.write(decryptMessageBytes) }
                LogMessage.d(" #FileDownloadTask ", "Small Media File Decryption Success..")
                return finishDownload(message, taskId, fileSaveUri)
            } catch (e: Exception) {
                LogMessage.e(" #FileDownloadTask ", "Small Media File Decryption Exception $e")
                try {
                    val decrytCipher = getDecryptCipher(message)
                    decryptLargeFile(message, taskId, fileSaveUri, decrytCipher)
                    return true
                } catch (e: Exception) {
                    LogMessage.e(" #FileDownloadTask ", "small file to large File Decryption Exception $e")
                    return false
                }
            }
        } else {
            return finishDownload(message, taskId, fileSaveUri)
        }
    }

    /**
     * Completes only while the task is tracked and not cancelled: it records the path, reports
     * code 4, broadcasts and adds the file to MediaStore. A false result makes downloadFile throw
     * and clean up.
     */
    private fun finishDownload(message: Message, taskId: String, fileSaveUri: File): Boolean {
        if (!isTaskCancelledOrRemoved(taskId)) {
            message.getMessageDetail().media.localPath = fileSaveUri.absolutePath
            mediaOperationsInterface!!.mediaCompletionListener.onMediaOperationCompleted(message, message.getMessageDetail(), 4)
            broadcastDownloadResponse(taskId, fileSaveUri.absolutePath)
            insertIntoMediaStore(message, fileSaveUri)
            return true
        } else {
            return false
        }
    }

    /**
     * The success exit for a task. An empty response is considered only while online. A cancelled
     * future returns at once and keeps its entry. A queued id loses its map entries without a
     * broadcast or a count change. Otherwise the maps are cleared before the counter drops, so
     * checkAndStopService sees the final state; the broadcast carries the result path and the task
     * id.
     */
    internal fun broadcastDownloadResponse(taskId: String, response: String) {
        if (response != "" || AppUtils.isNetConnected(applicationContext)) {
            if (downloadTasks!!.containsKey(taskId)) {
                if (downloadTasks!![taskId]?.future?.isCancelled == true) {
                    return
                }
                if (downloadTasks!!.containsKey(taskId)) {
                    val requestObject = downloadTasks!![taskId]
                    if (requestObject?.future?.isCancelled != true && !isTaskQueued(taskId)) {
                        if (pendingTasks!!.contains(taskId)) {
                            pendingTasks!!.remove(taskId)
                        }

                        // Task completed, remove from all maps
                        downloadTasks!!.remove(taskId)
                        taskUserMap!!.remove(taskId)

                        Log.d(getTAG(), "Broadcast response: $taskId $response")
                        val intent = Intent(ACTION_DOWNLOAD_BROADCAST)
                        intent.putExtra(DOWNLOAD_DATA_EXTRA, response)
                        intent.putExtra(DOWNLOAD_ID_DATA_EXTRA, taskId)
                        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
                        activeTaskCount!!.decrementAndGet()
                        checkAndStopService()
                        return
                    }
                    // Task was cancelled or queued for cancellation, only clean up
                    downloadTasks!!.remove(taskId)
                    taskUserMap!!.remove(taskId)
                }
            }
        }
    }

    /**
     * Examples: a future cancelled by cancelTask gives true; an entry flagged by a pause gives
     * true; an entry that is not flagged, or a missing entry, gives false only while
     * isMediaMessageExist() returns true.
     */
    internal fun isTaskCancelled(taskId: String): Boolean {
        if (downloadTasks!![taskId]?.future?.isCancelled == true) {
            return true
        }
        val requestObject = downloadTasks!![taskId]
        if (requestObject == null || !requestObject.isCancelled) {
            if (mediaOperationsInterface!!.mediaUploadHelper.isMediaMessageExist()) {
                return false
            }
        }
        return true
    }

    /*
    Returns true when the task is no longer tracked or has been cancelled */
    private fun isTaskCancelledOrRemoved(taskId: String): Boolean {
        // Any untracked id gives true. A tracked id gives false unless its future is cancelled or
        // its flag is set.
        if (downloadTasks!!.containsKey(taskId)) {
            if (downloadTasks!![taskId]?.future?.isCancelled == true) {
                return true
            }
            val requestObject = downloadTasks!![taskId]
            if (requestObject == null || !requestObject.isCancelled) {
                return false
            }
        }
        return true
    }

    /**
     * Returns null for a null or empty key or when building the cipher fails. A null cipher makes
     * decryptLargeFile keep the file without decrypting it.
     */
    private fun getDecryptCipher(message: Message): Cipher? {
        val fileKey = message.msgBody.media.fileKey
        if (fileKey != null) {
            try {
                if (fileKey.isNotEmpty()) {
                    val fileCryptLib = FileCryptLib()
                    return fileCryptLib.decryptFile(fileCryptLib.getSHA256(fileKey, 32), Prefs.getString("i_vector"))
                }
            } catch (e: Exception) {
                LogMessage.e(" #FileDownloadTask ", e.toString())
            }
        }
        return null
    }

    @Throws(FileNotFoundException::class)
    private fun createOutputStream(message: Message, taskId: String): Pair<FileOutputStream?, File?> {
        var fout: FileOutputStream?
        var file: File? = null
        try {
            val msgType = message.msgBody.messageType
            file = getDownloadFile(msgType, message, taskId)
            val filesize = file?.length()
            val originalFileSize = message.msgBody.media.fileSize
            LogMessage.d(" #FileDownloadTask ", "filesize $filesize originalFileSize $originalFileSize")
            fout = FileOutputStream(file, true)
        } catch (e: NoSuchMethodError) {
            LogMessage.e(" #FileDownloadTask ", "File Ouput Path Exception $e")
            fout = null
        }
        LogMessage.d(" #FileDownloadTask ", "file path---" + file?.path)
        return Pair(fout, file)
    }

    /**
     * fetchDownloadUrl runs on a new IO scope that is not tied to the service's lifetime. The
     * catch covers only the launch itself, and then reports cancel code 5 and undoes the count.
     */
    private fun requestDownloadUrl(message: Message, taskId: String) {
        try {
            LogMessage.d(" #FileDownloadTask ", "File Download Url Initiated...")
            CallLogger.speedTestLog(
                " #FileDownloadTask ",
                "File Download Url Initiated..."
            )
            CoroutineScope(Dispatchers.IO).launch {
                fetchDownloadUrl(message, taskId)
            }
        } catch (e: Exception) {
            LogMessage.e(" #FileDownloadTask ", "File Download Url getting Exception $e")
            CallLogger.speedTestLog(" #FileDownloadTask ", "File Download Url getting Exception $e")
            mediaOperationsInterface!!.mediaCompletionListener.onMediaDownloadCancel(
                message,
                message.getMessageDetail(),
                5
            )
            activeTaskCount!!.decrementAndGet()
            checkAndStopService()
        }
    }

    /**
     * The self-starts from executeDownloadTask carry no extra and do nothing here; only the retry
     * action resumes paused tasks. START_NOT_STICKY means the system does not recreate the service
     * after killing it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        if (intent?.getBooleanExtra(ACTION_RETRY, false) == true) {
            if (AppUtils.isNetConnected(this)) {
                resumePausedTasks()
            } else {
                CustomToast.show(this, getString(R.string.fly_error_msg_no_internet))
            }
        }
        return START_NOT_STICKY
    }

    /**
     * Action and extra keys for the local download broadcast, and the extra that marks a start
     * from the retry action.
     */
    companion object {
        const val DOWNLOAD_DATA_EXTRA = "com.contusflysdk.media_download__service_data_extra"
        const val DOWNLOAD_ID_DATA_EXTRA = "com.contusflysdk.ID_media_download_service_data_extra"
        const val ACTION_DOWNLOAD_BROADCAST =
            "com.contusflysdk.broadcast.media_download_service"
        const val ACTION_RETRY = "com.contusflysdk.media_download_service.retry"
    }

    /**
     * future is the current attempt and can be replaced by a restart. isCancelled is a soft stop
     * set by a pause, a network failure or an expired url while the future may keep running.
     * future.isCancelled is the hard stop from cancelTask. The helpers check both separately.
     */
    inner class RequestObject(
        var future: Future<*>,
        var message: Message,
        var isCancelled: Boolean
    )

    /**
     * Does nothing for a missing file or when private storage is on. A file already under the
     * app's external media folder is only scanned. Any other file is inserted into the MediaStore
     * collection matching its message type with IS_PENDING set to 1, then released with 0 once
     * written. Images are decoded and written again as JPEG at quality 90 instead of being copied
     * byte for byte. The MIME type is the message type plus the lowercase extension, so "video"
     * with "clip.MP4" gives "video/mp4".
     */
    private fun insertIntoMediaStore(message: Message, file: File) {
        try {
            if (!file.exists()) {
                LogMessage.d(" #FileDownloadTask ", "File not available for Media Scan.")
                return
            }
            if (ChatManager.isPrivateStorageEnable()) {
                return
            }
            val mediaDirectory = MediaUtils.getfileDownloadExternalStorageMediaDirectory(this).toString() +
                    File.separator + MediaUtils.getMediaFolderName() + File.separator
            if (file.absolutePath.startsWith(mediaDirectory)) {
                MediaScannerConnection.scanFile(applicationContext, arrayOf(file.absolutePath), null, null)
                return
            }
            val msgType = message.msgType
            val contentResolver = applicationContext.contentResolver
            val values = ContentValues()
            val mimeType = message.msgType + "/" + getFileExtension(file)
            val displayName = file.name
            val mediaFolderName = MediaUtils.getMediaFolderName()
            val contentUri: Uri? = when (msgType) {
                "video" -> {
                    values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
                    values.put(MediaStore.MediaColumns.IS_PENDING, 1)
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/" + mediaFolderName)
                    MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                }
                "image" -> {
                    val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                    val imageCollectionUri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                    values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
                    values.put(MediaStore.MediaColumns.IS_PENDING, 1)
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + mediaFolderName)
                    val imageUri = contentResolver.insert(imageCollectionUri, values)
                    try {
                        val outputStream = contentResolver.openOutputStream(imageUri!!)
                        bitmap!!.compress(Bitmap.CompressFormat.JPEG, 90, outputStream!!)
                        outputStream.close()
                        values.clear()
                        values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                        contentResolver.update(imageUri, values, null, null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The image is already stored, so null skips the generic copy below.
                    null
                }
                "audio" -> {
                    values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
                    values.put(MediaStore.MediaColumns.IS_PENDING, 1)
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MUSIC + "/" + mediaFolderName)
                    MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                }
                "file" -> {
                    values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
                    values.put(MediaStore.MediaColumns.IS_PENDING, 1)
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS + "/" + mediaFolderName)
                    MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                }
                else -> null
            }
            if (contentUri != null) {
                val uri = contentResolver.insert(contentUri, values)
                try {
                    // Copies the whole file through FileChannel.transferTo. IS_PENDING is cleared
                    // only after the copy, so other apps never see a half-written entry.
                    contentResolver.openFileDescriptor(uri!!, "w").use { descriptor ->
                        FileInputStream(file).use { inputStream ->
                            FileOutputStream(descriptor!!.fileDescriptor).use { outputStream ->
                                inputStream.channel.use { sourceChannel ->
                                    outputStream.channel.use { targetChannel ->
                                        sourceChannel.transferTo(0L, sourceChannel.size(), targetChannel)
                                    }
                                }
                            }
                        }
                    }
                    values.clear()
                    values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    contentResolver.update(uri, values, null, null)
                } catch (e: IOException) {
                    LogMessage.e(" #FileDownloadTask ", "Media File Insertion IOException $e")
                }
            }
            LogMessage.d(" #FileDownloadTask ", "Media File Insertion Completed..")
        } catch (e: Exception) {
            LogMessage.e(" #FileDownloadTask ", "Media File Insertion exception $e")
        }
    }

    /**
     * A null file or a failed delete is silently ignored.
     */
    fun deleteFile(file: File?) {
        if (file != null && file.delete()) {
            LogMessage.d(getTAG(), "deleteFile: Success")
        }
    }

    /**
     * Uses the external media folder unless private storage is on, and falls back to the external
     * file folder when that gives null. Only the parent folders are created, not the file itself.
     * After an exception, the result is whatever was set before it, which may be null.
     */
    fun getDownloadFile(messageType: String, message: Message, fileName: String): File? {
        var file: File? = null
        try {
            if (!ChatManager.isPrivateStorageEnable()) {
                file = createFileWithParent(
                    getDownloadFolderPath(
                        message,
                        messageType,
                        MediaUtils.getfileDownloadExternalStorageMediaDirectory(this).toString() + File.separator + MediaUtils.getMediaFolderName() + File.separator),
                    fileName
                )
            }
            if (file == null) {
                return createFileWithParent(
                    getDownloadFolderPath(
                        message,
                        messageType,
                        MediaUtils.getfileDownloadExternalStorageFileDirectory().toString() + File.separator + MediaUtils.getMediaFolderName() + File.separator),
                    fileName
                )
            }
            return file
        } catch (e: Exception) {
            LogMessage.e(" #FileDownloadTask ", "File Output Path Exception $e")
            return file
        }
    }


    /**
     * Creates any missing parent folders and returns null only when that fails. An existing parent
     * returns the file right away.
     */
    private fun createFileWithParent(path: String, fileName: String): File? {
        val f = File(path, fileName)
        // If parent folder does not exist, create it recursively
        val p = f.parentFile
        if (p != null && !p.exists()) {
            if (!p.mkdirs()) {
                return null
            }
            if (p.name == "Sent") {
                File(path, ".nomedia")
                return f
            }
        }
        return f
    }

    /**
     * Joins the base path, a type folder and a sender or receiver folder. For example, a received
     * image with gallery saving off gives base + "Image" + File.separator + "." + folder name + "
     * Images". An unknown type returns "". Sent media and private storage get a .nomedia marker in
     * that folder.
     */
    private fun getDownloadFolderPath(message: Message, msgType: String, fileSaveUri: String): String {
        var fileSaveUri1 = ""
        when (msgType) {
            "image" -> {
                fileSaveUri1 = fileSaveUri + "Image" + File.separator + getMediaFolderName(
                    message.isSender,
                    "Images"
                )
            }
            "video" -> {
                fileSaveUri1 = fileSaveUri + "Video" + File.separator + getMediaFolderName(
                    message.isSender,
                    "Videos"
                )
            }
            "audio" -> {
                fileSaveUri1 = fileSaveUri + "Audio" + File.separator + getMediaFolderName(
                    message.isSender,
                    "Audio"
                )
            }
            "file" -> {
                fileSaveUri1 = fileSaveUri + "File" + File.separator + getMediaFolderName(
                    message.isSender,
                    "Files"
                )
            }
        }
        if (message.isSender || ChatManager.isPrivateStorageEnable()) {
            ConversationUtils.createDotNoMediaFile(fileSaveUri1)
        }
        return fileSaveUri1
    }

    private fun getMediaFolderName(isSender: Boolean, mediaType: String): String {
        val folderName = if (isSender) "Sent" else MediaUtils.getMediaFolderName()
        // Folders are hidden from the gallery unless saving to the gallery is enabled
        val prefix = if (SettingsUtil().shouldSaveToGallery()) "" else "."
        if (isSender) {
            return prefix + folderName
        }
        // A received video with gallery saving on gives the media folder name followed by "
        // Videos".
        return "$prefix$folderName $mediaType"
    }

    /**
     * Examples: "photo.JPG" gives "jpg". ".nomedia", "name." and "readme" all give null, because
     * the dot must be neither the first nor the last character.
     */
    fun getFileExtension(file: File?): String? {
        if (file == null) return null
        val fileName = file.name
        var extension: String? = null
        val i = fileName.lastIndexOf('.')
        if (i > 0 && i < fileName.length - 1) {
            extension = fileName.substring(i + 1).lowercase(Locale.ROOT)
        }
        return extension
    }
}
