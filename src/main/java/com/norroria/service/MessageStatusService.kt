/*
 * Applies batches of delivered and seen receipts to the local message-status table in a background
 * service, then notifies the chat listener. serviceStart serializes a list to JSON and starts the
 * service. onStartCommand parses it and queues it on a HandlerThread, whose ServiceHandler calls
 * executeTask to register the batch under a random id in pendingTasks and launch an IO coroutine.
 * That coroutine runs updateMessageSeenAndDeliveredStatus, and its one result passes through a
 * shared flow to the collector started in onCreate, which calls broadcastUpdatedMessageStatus to
 * drop the task, notify and try to stop. While the app is in the background with work left, the
 * service runs in the foreground under a six-hour timer that stops it regardless.
 */
package com.norroria.service

import android.app.ForegroundServiceStartNotAllowedException
import android.app.ForegroundServiceTypeException
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.RemoteException
import androidx.core.app.NotificationCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.norroria.R
import com.norroria.SdkLifecycleListener
import com.norroria.TAG
import com.norroria.runOnUiThread
import com.norroria.api.ChatEventsManager
import com.norroria.api.ChatManager
import com.norroria.api.ErrorLogger
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.model.Message
import com.norroria.flynetwork.model.messageChat.MessageDeliveredList
import com.norroria.flynetwork.model.messageChat.MessageListData
import com.norroria.flynetwork.model.messageChat.MessageReadList
import com.norroria.models.MessageStatusUpdate
import java.lang.reflect.Type
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Observes the process lifecycle, so the app moving to the background or returning switches the
 * service's foreground state. The shared state is pendingTasks plus activeTaskCount, both created
 * in onCreate; members that use !! on them must not run before onCreate.
 */
@Suppress("UNCHECKED_CAST")
class MessageStatusService : LifecycleService(), LifecycleObserver, CoroutineScope {

    /**
     * One batch's outcome as passed through the shared flow; updateMessageSeenAndDeliveredStatus
     * always sets isTaskCompleted to true, and only a true value makes
     * broadcastUpdatedMessageStatus notify the listener.
     */
    data class UpdateResult(
        val taskId: String,
        val messageStatusList: List<MessageStatusUpdate>,
        var isTaskCompleted: Boolean = false
    )

    /**
     * Batches not yet broadcast, keyed by the UUID string made in executeTask; entries leave only
     * through broadcastUpdatedMessageStatus or the timeout, and a result whose id is gone is
     * ignored.
     */
    internal var pendingTasks: ConcurrentHashMap<String, RequestObject>? = null
    /**
     * Count of batches started by executeTask and not yet broadcast; the timeout clears
     * pendingTasks without lowering it, so after a timeout it can stay above zero while
     * pendingTasks is empty.
     */
    private var activeTaskCount: AtomicInteger? = null
    /**
     * Handler on the HandlerThread made in onCreate; parsed batches from onStartCommand are
     * handled here one at a time in arrival order.
     */
    private var serviceHandler: ServiceHandler? = null
    /**
     * Start id of the latest intent taken off the handler queue, written on the handler thread and
     * read from other threads, hence volatile. stopSelf(int) stops the service only if this equals
     * the most recent start id, so a newer start request keeps it alive.
     */
    @Volatile
    private var lastHandledStartId = 0

    /**
     * The pending six-hour timer, or null; cancelled and cleared when the service stops normally
     * or is destroyed.
     */
    internal var timeoutJob: Job? = null
    private val foregroundServiceType = ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
    /**
     * Passed to every startForeground call, so each new notification replaces the previous one
     * rather than adding another.
     */
    private val foregroundNotificationId = 9001

    private val notificationChannelId = "com.contusflysdk.Message_status_NotificationChannelID"
    private val notificationChannelName = "Message Status"

    // 6 hours timeout
    internal val timeoutMillis = 6 * 60 * 60 * 1000L

    lateinit var mContext: Context

    /**
     * Parent job of serviceScope, which runs only the timeout timer; onDestroy cancels timeoutJob
     * itself rather than this job.
     */
    val job = Job()
    /**
     * Uses ioScope's context, so bare launch calls in this class run on Dispatchers.IO under
     * ioScope's job and end when onDestroy cancels ioScope.
     */
    override val coroutineContext: CoroutineContext
        get() = ioScope.coroutineContext

    private val serviceScope = CoroutineScope(Dispatchers.IO + job)

    /**
     * CoroutineScope() adds its own Job when none is given; that job is what onDestroy cancels.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)

    /**
     * replay = 1 keeps the latest result for a collector that subscribes later; the single
     * collector from onCreate handles results one at a time, so broadcasts never overlap.
     */
    private val messageStatusUpdateFlowSource = MutableSharedFlow<UpdateResult>(replay = 1)
    private val messageStatusUpdateFlow = messageStatusUpdateFlowSource.asSharedFlow()

    /**
     * A call starts a 6-hour timer (21,600,000 ms) unless one is already pending, then promotes
     * the service. When it fires, all pending tasks are dropped without being broadcast, and the
     * service stops.
     */
    private fun startForegroundWithTimeout(notification: Notification?) {
        LogMessage.d(TAG, "ContactSyncService - Starting 6-hour timeout")
        // Only one timer runs: while it is active, later calls just refresh the notification
        // through startForeground, and the deadline still counts from the first call.
        if (timeoutJob?.isActive != true) timeoutJob =
            serviceScope.launch {
                delay(timeoutMillis)
                LogMessage.d(this@MessageStatusService.TAG, "6-hour timeout reached. Killing service.")
                // Only logs each dropped item; no listener is told about these batches.
                pendingTasks!!.forEach { it.value.messageStatusList.map { k ->
                    LogMessage.d(this@MessageStatusService.TAG, "killServiceforeeground completedTIMEOUT messageStatusId = ${k.messageStatusId}")
                } }
                // clear tasks and handlers.
                val mTasks = pendingTasks!!.keys().toList()
                // With these keys gone, any result that arrives later for them fails the
                // containsKey check in broadcastUpdatedMessageStatus and is ignored.
                mTasks.map { pendingTasks!!.remove(it) }
                // Also drops parsed batches still queued on the handler thread, so they never
                // become tasks.
                serviceHandler?.removeCallbacksAndMessages(null)
                // clear tasks & handlers end

                stopForegroundNotification()
                // Plain stopSelf() ignores start ids, unlike the stopSelf(lastHandledStartId) in
                // stopServiceIfCompleted.
                stopSelf()
            }
        startForeground(
            foregroundNotificationId,
            notification!!,
            foregroundServiceType
        )

    }

    /**
     * Failures are logged, not rethrown, so the timeout path always goes on to stopSelf.
     */
    internal fun stopForegroundNotification() {
        try {
            stopForeground(STOP_FOREGROUND_REMOVE)
        } catch (e: Exception) {
            ErrorLogger.logException(" #avcall  stopforeground Exception ", e, TAG)
        }
    }

    /**
     * Returns false only when the counter is non-zero and pendingTasks is non-empty. Example:
     * counter 2 with one entry gives false; counter 1 after a timeout emptied the map gives true;
     * counter 0 gives true without looking at the map.
     */
    fun isMessageStatusProcessAllCompleted(): Boolean {
        val haveActiveTasks = activeTaskCount!!.get()
        if (haveActiveTasks != 0) {
            if (!pendingTasks!!.isEmpty())
                return false
        }
        return true
    }

    /**
     * Sets up the channel, counter, map and handler thread before any start command is handled,
     * since onStartCommand and the handler use them with !!. The collector is started here, once
     * per service instance, and runs until ioScope is cancelled.
     */
    @Suppress("DEPRECATION")
    override fun onCreate() {
        super.onCreate()
        LogMessage.d(" #messageStatusUpdate ", "#messageStatus service onCreate")
        mContext = this
        // Registers for process lifecycle events so onMoveToBackground and onMoveToForeground run;
        // removed again in onDestroy.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        val service = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val channel = NotificationChannel(
            notificationChannelId,
            notificationChannelName,
            NotificationManager.IMPORTANCE_LOW
        )
        service.createNotificationChannel(channel)
        activeTaskCount = AtomicInteger(0)
        pendingTasks = ConcurrentHashMap()
        // The thread is quit in onDestroy with quitSafely, which lets messages already due finish
        // first.
        HandlerThread(TAG).apply {
            start()
            serviceHandler = ServiceHandler(looper)
        }
        launch {
            messageStatusUpdateFlow.collect { updateResult ->
                broadcastUpdatedMessageStatus(
                    updateResult.taskId,
                    updateResult.messageStatusList,
                    updateResult.isTaskCompleted
                )
            }
        }
    }

    /**
     * Cancelling ioScope ends the collector and any running batch coroutines, so their results are
     * never broadcast.
     */
    override fun onDestroy() {
        super.onDestroy()
        timeoutJob?.cancel()
        timeoutJob = null
        serviceHandler?.looper?.quitSafely()
        ioScope.cancel()
        LogMessage.d(" #messageStatusUpdate ", "#messageStatus service onDestroy()...")
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    }

    /**
     * When the whole app goes to the background, promotes the service if work remains or stops it
     * if none does.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        LogMessage.d(" #messageStatusUpdate ", "#messageStatus service onMoveToBackground")
        updateServiceState()
    }

    /**
     * Only drops foreground state and the notification; the service and any running timeout timer
     * keep going.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        LogMessage.d(" #messageStatusUpdate ", "#messageStatus service onMoveToForeground")
        try {
            stopForeground(STOP_FOREGROUND_REMOVE)
        } catch (exception: Exception) {
            ErrorLogger.logException(
                " #avcall  stopforeground Exception ",
                exception,
                TAG
            )
        }
    }

    /**
     * Parses the JSON list from the "data" extra on the calling thread and queues it, with startId
     * in arg1, for the handler thread. In the background it also promotes the service at once, as
     * a start through startForegroundService requires.
     */
    @Suppress("DEPRECATION")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        LogMessage.d(" #messageStatusUpdate ", "#messageStatus onStartCommand started")
        try {
            serviceHandler!!.obtainMessage().also { msg ->
                msg.arg1 = startId
                val jsonText = intent!!.getStringExtra("data")
                val messageStatusListType: Type = object : TypeToken<List<MessageStatusUpdate?>?>() {}.type
                val messageStatusList: List<MessageStatusUpdate> =
                    Gson().fromJson(jsonText, messageStatusListType)
                LogMessage.d(" #messageStatusUpdate ", "#Message Status Intent List size : ${messageStatusList.size}")
                msg.obj = messageStatusList
                serviceHandler!!.sendMessage(msg)
                if (!SdkLifecycleListener.isForeground())
                    showUpdatingNotification()
            }
        } catch (e: Exception) {
            // A failed parse still records its startId, posted so it lands after earlier queued
            // batches; otherwise stopSelf(lastHandledStartId) would carry an older id and not stop
            // the service.
            serviceHandler?.post { lastHandledStartId = startId }
            ErrorLogger.logException(
                "#Message Status onStartCommand() Exception ",
                e,
                " #messageStatusUpdate "
            )
        }
        // START_NOT_STICKY: if the process is killed, the service is not recreated without a new
        // start request, so unfinished batches are not redone.
        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        LogMessage.d(" #messageStatusUpdate ", "#messageStatus service onTaskRemoved")
    }

    /**
     * Acts only while the app is in the background; in the foreground this neither shows a
     * notification nor stops the service.
     */
    private fun updateServiceState() {
        if (!SdkLifecycleListener.isForeground()) {
            if (!isMessageStatusProcessAllCompleted()) {
                showUpdatingNotification()
            } else {
                stopServiceIfCompleted()
            }
        }
    }

    /**
     * Called after each broadcast. When no work remains it cancels the timer, leaves foreground
     * state and stops with the last handled start id; otherwise it defers to updateServiceState,
     * which shows or refreshes the notification while in the background.
     */
    private fun stopServiceIfCompleted() {
        if (isMessageStatusProcessAllCompleted()) {
            timeoutJob?.cancel()
            timeoutJob = null
            try {
                stopForeground(STOP_FOREGROUND_REMOVE)
            }catch (e: Exception){
                ErrorLogger.logException(" #avcall  stopforeground Exception ", e, TAG)
            }
            stopSelf(lastHandledStartId)
            LogMessage.d(" #messageStatusUpdate ", "Message Status service stopped..")
        } else {
            updateServiceState()
        }
    }

    /**
     * Builds an ongoing low-priority notification from string resources and promotes the service
     * with it.
     */
    private fun showUpdatingNotification() {
        val progressMessage = getString(R.string.fly_info_msg_status_updating)
        val title = getString(R.string.fly_info_msg_status_updating_title)

        val builder = NotificationCompat.Builder(this, notificationChannelId)
            .setContentText(progressMessage)
            .setContentTitle(title)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setSmallIcon(R.mipmap.ic_notification_small)
            .setTicker(progressMessage)
            .setWhen(System.currentTimeMillis())
        val notification = builder.build()
        startForegroundServiceChecking(notification)
    }

    /**
     * Both API-level branches call startForegroundWithTimeout; the try block logs any exception
     * from startForeground, such as a foreground start not being allowed, instead of letting it
     * escape.
     */
    private fun startForegroundServiceChecking(notification: Notification? = null) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                startForegroundWithTimeout(notification)
            } else {
                startForegroundWithTimeout(notification)
            }
        } catch (e: java.lang.Exception) {
            ErrorLogger.logException(
                "#startForegroundServiceChecking() Method Exception ",
                e,
                " #messageStatusUpdate "
            )
        }
    }

    /**
     * Runs on the handler thread. The counter is raised and the batch stored before the coroutine
     * starts, so updateServiceState at the end already sees this work as pending.
     */
    fun executeTask(messageStatusUpdateList: List<MessageStatusUpdate>) {
        try {
            activeTaskCount!!.incrementAndGet()
            val taskId = UUID.randomUUID().toString()
            LogMessage.d(
                " #messageStatusUpdate ",
                "#messageStatus task Start taskId $taskId messageStatusListsize ${messageStatusUpdateList.size}"
            )
            val requestObject = RequestObject(messageStatusUpdateList)
            pendingTasks!![taskId] = requestObject
            launch {
                // Re-reads the entry by id; if the timeout removed it before this coroutine ran,
                // the batch is skipped and no result is emitted.
                val pendingRequest = pendingTasks!![taskId] ?: return@launch
                updateMessageSeenAndDeliveredStatus(taskId, pendingRequest.messageStatusList).collect { updateResult ->
                    messageStatusUpdateFlowSource.emit(updateResult)
                }
            }
            updateServiceState()
        } catch (jsonSyntaxException: JsonSyntaxException) {
            LogMessage.e(
                " #messageStatusUpdate ",
                "Task execute Exception $jsonSyntaxException"
            )
        }
    }

    // Applies the delivered/seen info of every item, then reports the task as completed
    internal fun updateMessageSeenAndDeliveredStatus(
        taskId: String,
        messageStatusList: List<MessageStatusUpdate>
    ): Flow<UpdateResult> = flow {
        // Items run one after another in list order; an item whose message is not in the local
        // table is skipped, and an exception on one item is logged so the rest still run. The emit
        // after the loop happens even if every item failed.
        messageStatusList.forEachIndexed { index, messageStatusUpdate ->
            try {
                val messageListData = messageStatusUpdate.messageListData
                val message = FlyDatabaseManager.MESSAGE.getMessage(messageListData.messageId)
                if (message != null) {
                    // Group rows are seeded first so the delivered and seen writes that follow
                    // find a row per member.
                    insertGroupMessagesToStatusTable(message, messageStatusUpdate.chatType)
                    updateMessageStatus(messageListData, messageStatusUpdate.chatType, index)
                }
            } catch (e: Exception) {
                ErrorLogger.logException(
                    "#updateMessageSeenAndDeliveredStatus() Method Exception ",
                    e,
                    " #messageStatusUpdate "
                )
            }
        }
        emit(UpdateResult(taskId, messageStatusList, true))
    }

    /**
     * Runs on the collector coroutine. The containsKey check makes each result count once:
     * removal, notification and counter decrement happen only for ids still pending. The listener
     * gets one onMessageStatusUpdated call per non-null messageStatusId on the UI thread; an empty
     * list or no listener skips notification but still lowers the counter.
     */
    private fun broadcastUpdatedMessageStatus(
        taskId: String,
        messageStatusList: List<MessageStatusUpdate>,
        isTaskCompleted: Boolean
    ) {
        try {
            LogMessage.d(" #messageStatusUpdate ", "#messageStatus completed task $taskId")
            if (pendingTasks!!.containsKey(taskId)) {
                pendingTasks!!.remove(taskId)
                if (isTaskCompleted) {
                    val messageEventListener = ChatEventsManager.messageEventListener
                    if (messageEventListener != null && messageStatusList.isNotEmpty()) {
                        runOnUiThread {
                            messageStatusList.mapNotNull { it.messageStatusId }.forEach { messageEventListener.onMessageStatusUpdated(it) }
                        }
                    }
                }
                activeTaskCount!!.decrementAndGet()
                stopServiceIfCompleted()
            }
        } catch (e: Exception) {
            ErrorLogger.logException(
                "#broadcastUpdatedMessageStatus() Method Exception ",
                e,
                " #messageStatusUpdate "
            )
        }
    }

    /**
     * For "groupchat" only, gives each group member except the logged-in user a status row for
     * this message when getMessageStatusList finds none; existing rows are left as they are, and
     * other chat types do nothing.
     */
    internal fun insertGroupMessagesToStatusTable(message: Message, chatType: String) {
        if ("groupchat".equals(chatType)) {
            val groupUsers = FlyDatabaseManager.GROUP_USER.getGroupUsersExcludeLoginUser(message?.chatUser)
            val size = groupUsers.size
            LogMessage.d(" #messageStatusUpdate ", "#group Members size $size messageID ${message.mid}")
            for (index in 0 until size) {
                val groupUser = groupUsers[index]
                val messageEntityList = FlyDatabaseManager.MESSAGE_STATUS.getMessageStatusList(message.mid, groupUser.userJid, message)
                if (!FlyUtils.isListExist(messageEntityList)) {
                    FlyDatabaseManager.MESSAGE_STATUS.insertMessageStatus(message.mid, groupUser.userJid, chatType)
                } else {
                    LogMessage.d(" #messageStatusUpdate ", "#group status SKIP messageID ${message.mid}")
                }
            }
        }
    }

    /**
     * Reads only the first entry of deliveryAndReadInfo; an empty list does nothing. Delivered
     * entries are written before read entries, so a user listed in both gets the "S" write last.
     * Each entry has its own try, so one bad entry, such as a failed cast or null user id, does
     * not stop the others; position is only logged.
     */
    internal fun updateMessageStatus(messageListData: MessageListData, chatType: String, position: Int) {
        LogMessage.d(" #messageStatusUpdate ", "#message Status update position $position")
        val deliveryAndReadInfo = messageListData.deliveryAndReadInfo
        if (deliveryAndReadInfo.size > 0) {
            try {
                val readList = deliveryAndReadInfo[0].read
                val deliveredList = deliveryAndReadInfo[0].delivered
                LogMessage.d(
                    " #messageStatusUpdate ",
                    "#message Status read size ${readList.size} delivered size ${deliveredList.size}"
                )
                for (messageDeliveredList in deliveredList) {
                    try {
                        updateDeliveredMessageStatus(messageListData, chatType, messageDeliveredList as MessageDeliveredList)
                    } catch (e: Exception) {
                        ErrorLogger.logException("#updateMessageStatus() Method Exception ", e, " #messageStatusUpdate ")
                    }
                }
                for (messageReadList in readList) {
                    try {
                        updateReadMessageStatus(messageListData, chatType, messageReadList as MessageReadList)
                    } catch (e: Exception) {
                        ErrorLogger.logException("#updateMessageStatus() Method Exception ", e, " #messageStatusUpdate ")
                    }
                }
            } catch (e: Exception) {
                ErrorLogger.logException(
                    "#updateMessageStatus() Method Exception ",
                    e,
                    " #messageStatusUpdate "
                )
            }
            LogMessage.d(" #messageStatusUpdate ", "#message Status position Completed------$position")
        }
    }

    /**
     * lastHandledStartId is set only after executeTask returns for the same message.
     */
    inner class ServiceHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: android.os.Message) {
            executeTask(msg.obj as List<MessageStatusUpdate>)
            lastHandledStartId = msg.arg1
        }
    }

    /**
     * Holds one batch's list while it waits in pendingTasks.
     */
    inner class RequestObject(
        var messageStatusList: List<MessageStatusUpdate>
    )

    companion object {

        /**
         * Serializes the list with Gson into the "data" extra that onStartCommand reads back. In
         * the background it uses startForegroundService, which obliges the service to call
         * startForeground soon; onStartCommand does so through showUpdatingNotification. Any start
         * failure is logged and the batch is dropped.
         */
        fun serviceStart(messageStatusList: List<MessageStatusUpdate>) {
            try {
                val mIntent = Intent(
                    ChatManager.getApplicationContext(),
                    MessageStatusService::class.java
                )
                mIntent.putExtra("data", Gson().toJson(messageStatusList))
                if (!SdkLifecycleListener.isForeground()) {
                    ChatManager.getApplicationContext().startForegroundService(mIntent)
                    LogMessage.d(
                        " #messageStatusUpdate ",
                        "#Message Status service initiated startForegroundService().."
                    )
                } else {
                    ChatManager.getApplicationContext().startService(mIntent)
                    LogMessage.d(
                        " #messageStatusUpdate ",
                        "#Message Status service initiated startService().."
                    )
                }
            }catch (e: ForegroundServiceStartNotAllowedException){
                LogMessage.e(
                    " #messageStatusUpdate ",
                    "#Message Status start service Exception..$e"
                )
            }catch (e: ForegroundServiceTypeException){
                LogMessage.e(
                    " #messageStatusUpdate ",
                    "#Message Status start service Exception..$e"
                )
            }catch (e: RemoteException) {
                LogMessage.e(
                    " #messageStatusUpdate ",
                    "#Message Status start service Exception..$e"
                )
            } catch (exception: Exception) {
                ErrorLogger.logException(
                    "#Message Status start service Exception..",
                    exception,
                    " #messageStatusUpdate "
                )
            }
        }
    }

    /**
     * Writes a "D" status with the entry's epoch timestamp for the message and user JID. When no
     * row exists yet, only "chat" and "groupchat" are written and any other chat type writes
     * nothing; when a row exists, it is written for any chat type. A missing message or null user
     * id throws, and updateMessageStatus catches it.
     */
    private fun updateDeliveredMessageStatus(
        messageListData: MessageListData,
        chatType: String,
        messageDeliveredList: MessageDeliveredList
    ){
        val message = FlyDatabaseManager.MESSAGE.getMessage(messageListData.messageId)
        val messageEntityList = FlyDatabaseManager.MESSAGE_STATUS.getMessageStatusList(messageListData.messageId,FlyUtils.getJid(messageDeliveredList.userid!!), message!!)
        if (!FlyUtils.isListExist(messageEntityList)) {
            if ("chat".equals(chatType)) {
                FlyDatabaseManager.MESSAGE_STATUS.insertAndUpdateMessageStatus(
                    messageListData.messageId,
                    FlyUtils.getJid(messageDeliveredList.userid!!),
                    chatType,
                    message,
                    "D",
                    messageDeliveredList.epochTimestamp.toString()
                )
            } else if ("groupchat".equals(chatType)) {
                FlyDatabaseManager.MESSAGE_STATUS.insertAndUpdateMessageStatus(
                    messageListData.messageId,
                    FlyUtils.getJid(messageDeliveredList.userid!!),
                    chatType,
                    message,
                    "D",
                    messageDeliveredList.epochTimestamp.toString()
                )
            }
        } else {
            FlyDatabaseManager.MESSAGE_STATUS.insertAndUpdateMessageStatus(
                messageListData.messageId,
                FlyUtils.getJid(messageDeliveredList.userid),
                chatType,
                message,
                "D",
                messageDeliveredList.epochTimestamp.toString()
            )
        }
    }

    /**
     * Writes an "S" status with the entry's timestamp for that user without checking for an
     * existing row; a missing message or null user id throws to the caller's try.
     */
    private fun updateReadMessageStatus(
        messageListData: MessageListData,
        chatType: String,
        messageReadList: MessageReadList
    ){
        val message = FlyDatabaseManager.MESSAGE.getMessage(messageListData.messageId)
        LogMessage.d(TAG, "#chat #fetchmsg readStatusUpdate MID---" + messageListData.messageId)
        FlyDatabaseManager.MESSAGE_STATUS.insertAndUpdateMessageStatus(
            messageListData.messageId,
            FlyUtils.getJid(messageReadList.userid!!),
            chatType,
            message!!,
            "S",
            messageReadList.epochTimestamp.toString()
        )
    }

}
