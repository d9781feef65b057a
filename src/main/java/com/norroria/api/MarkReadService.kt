/*
 * Runs a foreground service that marks the messages returned by getUnSeenSentMessages for a
 * conversation as status "S", with one coroutine per jid. onStartCommand builds a progress
 * notification, enters the foreground with a six-hour self-stop timer, cancels any job already
 * held for that jid in pendingJobs, increments activeUpdateCount and launches
 * updateMessageSeenStatus on an IO scope. For each message, that method stores an offline receipt,
 * updates the status, sends a read receipt when connected and advances the progress bar. At the
 * end it clears the conversation's unseen state, drops its own pendingJobs entry, cancels its
 * notification and stops the service once the counter reaches zero.
 */
package com.norroria.api

import com.norroria.R

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.norroria.AppUtils
import com.norroria.flycommons.Constants
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.controllers.OfflineReceiptDatabaseManager
import com.norroria.getTAG
import com.norroria.service.ContactSyncService
import com.norroria.xmpp.FlyXMPP
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.HashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.random.Random

class MarkReadService : Service() {
    lateinit var mNotificationManager: NotificationManager
    lateinit var builder: NotificationCompat.Builder
    /**
     * Created on first access, which happens inside a launched worker coroutine rather than in
     * onCreate.
     */
    private val offlineReceiptManager: OfflineReceiptDatabaseManager by lazy {
        OfflineReceiptDatabaseManager()
    }
    /**
     * A SupervisorJob keeps one failing jid coroutine from cancelling its siblings or the shared
     * scope.
     */
    val job = SupervisorJob()

    private val scope = CoroutineScope(Dispatchers.IO + job)

    /**
     * Number of launched jobs that have not yet reached the end of updateMessageSeenStatus. It is
     * incremented in onStartCommand before each launch and decremented once per job, and reaching
     * zero stops the service.
     */
    private val activeUpdateCount = AtomicInteger(0)
    var timeoutJob: Job? = null
    /**
     * Maps each jid to its most recent job. Every access synchronizes on the map itself, because
     * onStartCommand writes it on the main thread while finished jobs remove entries from IO
     * threads.
     */
    private val pendingJobs = HashMap<String, Job>()

    /**
     * Any exception from entering the foreground is caught and logged, so onStartCommand still
     * goes on to launch the job.
     */
    private fun startForegroundChecking(notificationId: Int, notification: Notification? = null) {
        try {
            if (!ContactSyncService.appInForeground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                startForegroundWithTimeout(notificationId, notification)
            } else {
                startForegroundWithTimeout(notificationId, notification)
            }
        } catch (e: Exception) {
            LogMessage.e(" #FileUploadTask ", e.toString())
        }

    }

    private val foregroundServiceType = ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
    /**
     * 6 * 60 * 60 * 1000 = 21,600,000 ms.
     */
    internal val timeoutMillis: Long = 6 * 60 * 60 * 1000L // 6 Hour
    /**
     * Each call stores a fresh timer in timeoutJob. The timer runs in scope, so cancelling scope
     * in onDestroy also ends it.
     */
    private fun startForegroundWithTimeout(notificationId: Int, notification: Notification?) {
        LogMessage.d(getTAG(), "MarkReadService - Starting 6-hour timeout")

        timeoutJob = scope.launch {
            delay(timeoutMillis)
            stopSelf()
        }
        startForeground(
            notificationId,
            notification!!,
            foregroundServiceType
        )
    }

    /**
     * The scope parameter is the launched coroutine's own scope and shadows the service scope, so
     * isActive below reflects only this jid's job being cancelled.
     */
    fun updateMessageSeenStatus(scope: CoroutineScope, jid: String, notificationId: Int) {
        LogMessage.i(
            getTAG(),
            "MarkUnread - updateMessageSeenStatus jid: $jid is working in thread ${Thread.currentThread().name}"
        )
        // Counted by the caller before the job is launched, so the zero check at the end includes this conversation.
        val unSeenSentMessages = FlyDatabaseManager.MESSAGE.getUnSeenSentMessages(jid)
        if (unSeenSentMessages.isNotEmpty()) {
            val totalCount = unSeenSentMessages.size
            unSeenSentMessages.forEachIndexed { index, message ->
                if (scope.isActive) {
                    offlineReceiptManager.insertOfflineReceipt(message)
                    FlyDatabaseManager.MESSAGE.updateMessageStatus(message.mid, "S")
                    // A read receipt is sent only when both the device network and XMPP are
                    // connected. The offline receipt and status update above happen either way.
                    // For group chats, the third argument is the group id taken from chatUser;
                    // otherwise it is an empty string.
                    if (AppUtils.isNetConnected(application) && FlyXMPP.isConnected()) {
                        FlyXMPP.getXMPPController().sendMessageReadReceipt(
                            message.mid,
                            message.getSenderJid(),
                            if ("groupchat" == message.chatType) Constants.getGroupId(message.chatUser) else "",
                            null
                        )
                    }
                    // Computed before the message counts as done. With 4 messages, the value goes
                    // 0, 25, 50, 75, so 100 is never shown before the notification is cancelled.
                    val progress = index * 100 / totalCount
                    updateNotification(notificationId, jid, progress)
                    LogMessage.v(
                        getTAG(),
                        "MarkUnread - updateMessageSeenStatus - messages remaining : ${totalCount - index} percent: $progress in thread ${Thread.currentThread().name}"
                    )
                } else {
                    LogMessage.v(
                        getTAG(),
                        "MarkUnread - updateMessageSeenStatus cancelled in thread ${Thread.currentThread().name}"
                    )
                }
            }
            LogMessage.i(
                getTAG(),
                "MarkUnread - updateMessageSeenStatus jid: $jid is completed: ${scope.isActive} in ${Thread.currentThread().name}"
            )
        } else {
            LogMessage.i(
                getTAG(),
                "MarkUnread - updateMessageSeenStatus - unseen messages not found for jid: $jid is working in thread ${Thread.currentThread().name}"
            )
        }
        // Runs whether the list was empty, fully processed or cut short by cancellation.
        FlyDatabaseManager.RECENT_CHAT.clearUnseenMsg(jid)
        FlyMessenger.deleteUnreadMessageSeparatorOfAConversation(jid)
        synchronized(pendingJobs) {
            // This is an identity check. If onStartCommand has already stored a newer job for this
            // jid, the cancelled older job leaves that entry in place.
            if (pendingJobs[jid] === scope.coroutineContext[Job]) pendingJobs.remove(jid)
        }
        mNotificationManager.cancel(notificationId)
        LogMessage.i(getTAG(), "MarkUnread - Cancel Notification: $notificationId jid: $jid")
        // Balances the increment made in onStartCommand before this job was launched.
        activeUpdateCount.getAndDecrement()
        // Stop the service once no conversation is being processed
        if (activeUpdateCount.get() == 0) {
            timeoutJob?.cancel(null)
            timeoutJob = null
            stopSelf()
        }
    }

    /**
     * Writes to the shared builder, which each onStartCommand replaces, so the title is rewritten
     * on every update. The title falls back to the id part of the jid when the roster has no
     * nickname.
     */
    private fun updateNotification(notificationId: Int, jid: String, progress: Int) {
        LogMessage.v(getTAG(), "MarkUnread - updateNotification: $notificationId jid: $jid ")
        try {
            builder.setContentTitle("${ChatManager.applicationContext.getString(R.string.fly_mark_as_read)} ${FlyDatabaseManager.ROSTER.getRoster(jid)?.vcard?.nickName ?: FlyUtils.getIdFromJid(jid)}")
                .setOngoing(true)
                .setContentInfo("$progress%")
                .setProgress(100, progress, false)
            mNotificationManager.notify(notificationId, builder.build())
        } catch (e: Exception) {
            LogMessage.e(getTAG(), "MarkUnread - Error...Notification:${e.message}")
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Creating a channel with an existing id does not add a duplicate, so this is harmless each
     * time the service is recreated.
     */
    override fun onCreate() {
        super.onCreate()
        mNotificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val notificationImportance = NotificationManager.IMPORTANCE_LOW
        val mChannel =
            NotificationChannel(
                CHANNEL_ID,
                "Chat operations",
                notificationImportance
            )
        mNotificationManager.createNotificationChannel(mChannel)
    }

    /**
     * The intent must carry EXTRA_JID; the !! throws otherwise. Each call picks a random
     * notification id between 100 and Int.MAX_VALUE so that concurrent jids get separate
     * notifications.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {

        val jidCompleted = intent.getStringExtra(EXTRA_JID)!!
        LogMessage.i(getTAG(), "MarkUnread - onStartCommand -> " + " mark read for jid :$jidCompleted")

        val notificationId = Random.nextInt(100, Int.MAX_VALUE)

        LogMessage.d(
            getTAG(),
            "MarkUnread - showNotification: $notificationId jid : $jidCompleted"
        )

        builder =
            NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("${ChatManager.applicationContext.getString(R.string.fly_mark_as_read)} ${FlyDatabaseManager.ROSTER.getRoster(jidCompleted)?.vcard?.nickName ?: FlyUtils.getIdFromJid(jidCompleted)}")
                .setContentText(ChatManager.applicationContext.getString(R.string.fly_in_progress))
                .setProgress(100, 0, false) // Initial progress
                .setAutoCancel(false)

        // Called right after start because startForegroundService requires the service to enter
        // the foreground promptly.
        startForegroundChecking(notificationId, builder.build())

        // If a task for this jid is already running, cancel it and start a new one
        synchronized(pendingJobs) {
        if (pendingJobs.containsKey(jidCompleted)) {
            LogMessage.i(getTAG(), "MarkUnread - onStartCommand -> " + " cancelling mark read for jid :$jidCompleted")
            // The older job sees isActive turn false, skips its remaining messages, and still does
            // its own cleanup and decrement.
            pendingJobs[jidCompleted]!!.cancel("task updated", null)
        }

        activeUpdateCount.getAndIncrement()
        // With ATOMIC, the body starts even if the job is cancelled before dispatch, so the
        // decrement at the end of updateMessageSeenStatus always balances this increment.
        val job = scope.launch(start = CoroutineStart.ATOMIC) {
            updateMessageSeenStatus(this, jidCompleted, notificationId)
        }
        pendingJobs[jidCompleted] = job
        }

        // The service is not recreated if the system kills it; lost work has to be started again
        // through start.
        return START_NOT_STICKY
    }


    /**
     * Cancelling scope stops the timer and makes every running jid job see isActive as false.
     */
    override fun onDestroy() {
        LogMessage.i(getTAG(), "MarkUnread - Service destroyed")
        timeoutJob?.cancel(null)
        timeoutJob = null
        scope.cancel(CancellationException("service destroyed"))
        super.onDestroy()
    }



    companion object {
        const val EXTRA_JID = "jid"

        const val CHANNEL_ID = "Mark read"
        const val TAG = "MarkReadService"

        const val CHANNEL_NAME = "Chat operations"

        /**
         * Starts through startForegroundService, which obliges onStartCommand to call
         * startForeground.
         */
        fun start(jid: String) {
            val intent = Intent(ChatManager.applicationContext, MarkReadService::class.java).apply {
                putExtra(EXTRA_JID, jid)
            }
            ChatManager.applicationContext.startForegroundService(intent)
        }

        /**
         * stopService leads to onDestroy, which cancels every running job.
         */
        fun stop() {
            val intent = Intent(ChatManager.applicationContext, MarkReadService::class.java)
            ChatManager.applicationContext.stopService(intent)
        }
    }


}
