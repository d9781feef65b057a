/*
 * Runs the device-contact sync as an Android service that is promoted to the foreground only while
 * the app process is in the background. A start intent either builds a fresh request on the IO
 * scope through prepareContactSyncData or, when it carries the ACTION_RETRY extra, resends the
 * stored one; both paths end in startContactSync. startContactSync sends the request over the
 * network when connected; otherwise it sets retryPending and posts a failure notification with a
 * Retry action. A connectivity observer and the process lifecycle callbacks read retryPending,
 * pendingRequest and the shared appInForeground flag to decide whether to retry, notify or stop.
 */
package com.norroria.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
import android.content.res.Configuration
import android.os.Binder
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.norroria.AppUtils
import com.norroria.TAG
import com.norroria.R
import com.norroria.api.ChatManager
import com.norroria.api.FlyComposer
import com.norroria.api.FlyCore
import com.norroria.api.network.FlyNetwork
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.PendingIntentHelper
import com.norroria.flycommons.Result
import com.norroria.flynetwork.model.contactsync.ContactSyncRequest
import com.norroria.utils.MFTextLocalization
import com.norroria.views.CustomToast

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Observes the whole app process through ProcessLifecycleOwner, and acts as its own CoroutineScope
 * for the Dispatchers.Main launches that emit to ContactSyncState.
 */
class ContactSyncService : LifecycleService(), LifecycleObserver, CoroutineScope {

    /**
     * The getter builds a new Job on every read, so each launch made through this scope gets its
     * own parent job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + Job()

    private val binder = ContactSyncBinder()
    /**
     * Set by onConfigurationChanged and cleared on bind or rebind; while it is true, onUnbind does
     * not post the sync notification.
     */
    private var isChangingConfiguration = false
    /**
     * Taken from the start intent's extra and reused by handleRetrySync, so a retry keeps the
     * first-time flag of the original start.
     */
    internal var isFirstTime = false
    lateinit var mNotificationManager: NotificationManager
    lateinit var builder: NotificationCompat.Builder
    /**
     * True after an attempt found no network. The connectivity observer and onMoveToBackground
     * read it, and building or sending a request clears it.
     */
    internal var retryPending = false
    /**
     * Holds the last built request so a retry can resend it without rebuilding; a fresh start
     * clears it, and a retry after that rebuilds the request.
     */
    private var pendingRequest: ContactSyncRequest? = null

    // Foreground timeout management
    private val foregroundServiceType = FOREGROUND_SERVICE_TYPE_DATA_SYNC
    /**
     * Set by startForegroundWithTimeout; stopSync cancels it and resets it to null.
     */
    internal var timeoutJob: Job? = null
    /**
     * Runs request building and the timeout job; onDestroy cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * 21,600,000 ms is 21,600 s, which is 6 hours.
     */
    internal val syncTimeoutMillis = 21_600_000L

    companion object {
        const val TAG = "ContactSyncService"
        const val CHANNEL_ID = "Sync Contact"
        const val CHANNEL_NAME = "Contact operations"
        const val NOTIFICATION_ID = 8001
        const val RETRY_NOTIFICATION_ID = 8002
        const val ACTION_RETRY = "com.contusflysdk.contactsync.retry"
        const val EXTRA_IS_FIRST_TIME = "is_first_time"

        /**
         * Kept in the companion so start() can read it without a service instance. It starts as
         * true and is updated by the process lifecycle callbacks.
         */
        var appInForeground = true

        /**
         * When the app is in the background this uses startForegroundService, which obliges the
         * service to call startForeground soon; onStartCommand does so through
         * showContactSyncNotification, which acts only when appInForeground is false.
         */
        fun start(isFirstTime: Boolean) {
            val startIntent = Intent(ChatManager.applicationContext, ContactSyncService::class.java).apply {
                putExtra(EXTRA_IS_FIRST_TIME, isFirstTime)
            }
            if (!appInForeground) {
                ChatManager.applicationContext.startForegroundService(startIntent)
            } else {
                ChatManager.applicationContext.startService(startIntent)
            }
        }

        fun stop() {
            val stopIntent = Intent(ChatManager.applicationContext, ContactSyncService::class.java)
            ChatManager.applicationContext.stopService(stopIntent)
        }
    }

    /**
     * Hands bound clients the service instance itself.
     */
    inner class ContactSyncBinder : Binder() {
        fun getService(): ContactSyncService = this@ContactSyncService
    }

    override fun onCreate() {
        super.onCreate()
        // Registers for the process-wide ON_START, ON_STOP and ON_DESTROY events handled below.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        mNotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        mNotificationManager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW)
        )

        try {
            // observe(this) ties the observer to the service's own lifecycle. When the connection
            // returns while retryPending is true, the service goes to the foreground and retries;
            // any exception while setting this up is only logged.
            ChatManager.getNetworkConnection()?.observe(this) { isConnected ->
                if (isConnected == true && retryPending) {
                    showContactSyncNotification()
                    handleRetrySync()
                }
            }
        } catch (e: Exception) {
            LogMessage.e(this.TAG, e)
        }
    }

    override fun onDestroy() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        // Cancels request preparation and the timeout job still running on the IO scope.
        scope.cancel()
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        isChangingConfiguration = true
    }

    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        isChangingConfiguration = false
        return binder
    }

    override fun onRebind(intent: Intent?) {
        super.onRebind(intent)
        isChangingConfiguration = false
    }

    override fun onUnbind(intent: Intent?): Boolean {
        // When the last client leaves for a reason other than a configuration change and the
        // network is up, the progress notification is posted. It is only shown if the app is in
        // the background. Returning true makes later binds arrive through onRebind.
        if (!isChangingConfiguration && AppUtils.isNetConnected(applicationContext)) {
            showContactSyncNotification()
        }
        return true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        appInForeground = true
        // Back in the foreground, the service leaves foreground state and its notification is
        // removed, but it keeps running as a started service.
        stopForeground(true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        try {
            // Cleared before the branches because both notification methods act only when
            // appInForeground is false.
            appInForeground = false
            // A pending retry shows the failure notification, and a sync in progress shows the
            // progress notification. Any other state (for example, finished or never started)
            // stops the service.
            if (retryPending) {
                showSyncFailedNotification()
            } else if (FlyCore.contactSyncState.value != Result.InProgress) {
                stopSync()
            } else {
                showContactSyncNotification()
            }
        } catch (e: Exception) {
            LogMessage.e(this.TAG, e)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onAppDestroyed() {
        appInForeground = false
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        intent?.let {
            LogMessage.v(this.TAG, "#contact onStartCommand ")
            // The ACTION_RETRY extra is set by the Retry action of the failure notification.
            if (it.getBooleanExtra(ACTION_RETRY, false)) {
                LogMessage.v(this.TAG, "#contact startedFromRetryNotification ")
                if (AppUtils.isNetConnected(this)) {

                    showContactSyncNotification()
                    handleRetrySync()
                } else
                    CustomToast.show(
                        this,
                        getString(R.string.fly_error_msg_no_internet)
                    )
            } else {
                // A plain start clears any earlier request, so the sync always rebuilds the
                // request from the current contacts.
                isFirstTime = it.getBooleanExtra(EXTRA_IS_FIRST_TIME, false)
                pendingRequest = null
                showContactSyncNotification()
                launch(Dispatchers.Main) {
                    ContactSyncState.isContactSyncProgressing.emit(true)
                }
                scope.launch {
                    prepareContactSyncData(isFirstTime)
                }
            }
        }
        // START_NOT_STICKY: the system does not recreate the service after killing it.
        return START_NOT_STICKY
    }

    /**
     * Builds the sync request from the device contacts and starts the sync with it.
     */
    suspend fun prepareContactSyncData(isFirstTime: Boolean) {
        LogMessage.v(this.TAG, "#contact prepareContactSyncData ")
        // Runs on the IO scope. Because pendingRequest is read once through ?.let, nothing is
        // started if it is still null.
        retryPending = false
        pendingRequest = FlyComposer.buildMobileContactSyncRequestData(isFirstTime)
        pendingRequest?.let { startContactSync(it, isFirstTime) }
    }

    /**
     * Retries the pending sync request, or prepares a new one if none is pending.
     */
    internal fun handleRetrySync() {
        LogMessage.v(this.TAG, "#contact handleRetrySync ")
        // Resends the stored request with the stored isFirstTime. With no stored request, it takes
        // the same path as a fresh start.
        pendingRequest?.let { startContactSync(it, isFirstTime) } ?: run {
            launch(Dispatchers.Main) {
                ContactSyncState.isContactSyncProgressing.emit(true)
            }
            scope.launch {
                prepareContactSyncData(isFirstTime)
            }
        }

    }

    internal fun showContactSyncNotification() {
        // In the foreground no notification is posted, and the service runs as a plain started
        // service.
        if (!appInForeground) {
            builder = NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(applicationContext.getString(R.string.app_name))
                .setContentText(MFTextLocalization.getString("fly_phone_contact_sync", applicationContext))
                .setSmallIcon(R.mipmap.ic_notification_small)
                .setAutoCancel(false)
                .setWhen(System.currentTimeMillis())
            startForegroundTypeChecking(builder.build())
        }
    }

    internal fun showSyncFailedNotification() {
        // This is emitted whether or not the app is in the foreground, so any UI collecting
        // ContactSyncState sees the network failure.
        launch(Dispatchers.Main) {
            ContactSyncState.contactSyncState.emit(Result.NetWorkError)
        }
        if (!appInForeground) {
            // Tapping Retry sends this intent back to onStartCommand, which then takes the retry
            // branch.
            val notificationIntent = Intent(this, ContactSyncService::class.java).apply {
                putExtra(ACTION_RETRY, true)
            }
            val actionPendingIntent = PendingIntentHelper.getService(this, 0, notificationIntent)
            val failedBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
                .addAction(-1, MFTextLocalization.getString("fly_retry", applicationContext), actionPendingIntent)
                .setContentTitle(applicationContext.getString(R.string.app_name))
                .setContentText(getString(R.string.fly_error_msg_no_internet))
                .setSubText(MFTextLocalization.getString("fly_contact_sync_failed", applicationContext))
                .setSmallIcon(R.mipmap.ic_notification_small)
                .setAutoCancel(false)
                .setTicker(MFTextLocalization.getString("fly_contact_sync_failed", applicationContext))
                .setWhen(System.currentTimeMillis())
            // This uses the same NOTIFICATION_ID as the progress notification, so it replaces it.
            startForegroundTypeChecking(failedBuilder.build())
        }
    }

    private fun startContactSync(contactSyncRequest: ContactSyncRequest, isFirstTime: Boolean) {

        try {
            LogMessage.v(this.TAG, "#contact startContactSync ")
            // For example, if addContacts and deleteContacts are both empty and forceDelete is
            // false, the notification is cancelled and the service stops.
            if (contactSyncRequest.addContacts.isEmpty() && contactSyncRequest.deleteContacts.isEmpty() && contactSyncRequest.forceDelete == false) {
                mNotificationManager.cancel(NOTIFICATION_ID)
                stopSync() // NO contacts to sync -> stop
            }

            // Without a network, retryPending becomes true and the failure notification appears.
            // When the observer in onCreate later sees a connection, it resends the same
            // pendingRequest.
            if (AppUtils.isNetConnected(this)) {
                launch(Dispatchers.Main) {
                    ContactSyncState.contactSyncState.emit(Result.InProgress)
                    ContactSyncState.isContactSyncProgressing.emit(true)
                }
                retryPending = false

                // The app hears the outcome; the service stops whatever it is.
                FlyNetwork.contactSync(contactSyncRequest, isFirstTime, FlyCore.contactSyncState) { isSuccess, _, _ ->
                    ContactSyncCompleteCallback(this, isSuccess).invoke()
                    stopSync()
                }
            } else {
                retryPending = true
                showSyncFailedNotification()
            }
        } catch (e: Exception) {
            LogMessage.e(this.TAG, e)
        }

    }

    /**
     * Starts the sync timeout job and puts the service in the foreground with [notification].
     */
    private fun startForegroundWithTimeout(notification : Notification?) {
        // The service goes into the foreground with the data-sync type under NOTIFICATION_ID, so
        // each new notification replaces the last one shown.
        LogMessage.d(this.TAG, "ContactSyncService - Starting 6-hour timeout")

        // The job only waits syncTimeoutMillis on the IO scope; stopSync cancels it.
        timeoutJob = scope.launch {
            delay(syncTimeoutMillis)
        }

        startForeground(NOTIFICATION_ID, notification!!, foregroundServiceType)
    }

    private fun startForegroundTypeChecking(notification: Notification? = null) {
        // Exceptions from startForeground are logged here rather than passed to the caller.
        try {
            if (!appInForeground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                startForegroundWithTimeout(notification)
            } else {
                startForegroundWithTimeout(notification)
            }
        } catch (e: Exception) {
            LogMessage.e(" #FileUploadTask ", e.toString())
        }
    }

    private fun stopSync() {
        // The order matters: cancel the timeout, leave the foreground and remove the notification,
        // then stopSelf; onDestroy then cancels the IO scope.
        timeoutJob?.cancel()
        timeoutJob = null
        stopForeground(true)
        stopSelf()
    }
}
