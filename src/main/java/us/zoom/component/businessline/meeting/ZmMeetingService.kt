/*
 * Runs the meeting business line as an Android service in the meeting process. onCreate consumes a
 * one-shot legality marker, registers with the core service and goes foreground. onStartCommand
 * reads an ARGS_EXTRA bundle and dispatches on commandType to initialise, release or leave the
 * meeting, or to widen or narrow the foreground service type. Initialisation connects to the PT
 * service, and losing that connection stops this service. onDestroy runs releaseMeeting, which the
 * released flag limits to a single teardown, and then exits the process. Every foreground update
 * reuses the same notification id, so each startForeground call replaces the one before it.
 */
package us.zoom.component.businessline.meeting

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.component.blbase.blcore.IZmBusinessLine
import us.zoom.component.blbase.blcore.ipc.meeting.Meeting2PTIPCPort
import us.zoom.component.businessline.meeting.lifecycle.ZmMeetingLifecycleMgr
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.proguard.AppContextProvider
import us.zoom.proguard.AppUtils2
import us.zoom.proguard.BluetoothScanner
import us.zoom.proguard.BookingInitTask
import us.zoom.proguard.BusinessLineManager
import us.zoom.proguard.CrashInitTask
import us.zoom.proguard.EventBus2
import us.zoom.proguard.InitTaskRunner
import us.zoom.proguard.LifecycleManager
import us.zoom.proguard.Logger2
import us.zoom.proguard.ConfMeetingUtil
import us.zoom.proguard.MeetingProcessUtils
import us.zoom.proguard.MeetingServiceCallback
import us.zoom.proguard.MeetingServiceEvent
import us.zoom.proguard.NotificationIds
import us.zoom.proguard.PermissionUtil
import us.zoom.proguard.PtConnectionManager
import us.zoom.proguard.ShareScreenSessionHolder

open class ZmMeetingService : Service() {
    /**
     * Set at the end of releaseMeeting so that a later TERMINATE command or onDestroy skips the
     * teardown.
     */
    private var released = false
    /**
     * Connected in doInitMeeting and disconnected in releaseMeeting, so its callbacks only fire
     * between a LAUNCH command and the release.
     */
    private val ptConnectionManager = PtConnectionManager(
        IZmBusinessLine.Meeting.ordinal, BusinessLineManager.messenger)

    companion object {
        private const val TAG = "ZmMeetingService"
        private const val NOTIFICATION_CHANNEL_ID = "zoom_service_notification_channel_id"
    }

    /**
     * Handles COMMAND_LAUNCH. It stores the UI mode and meeting config, opens the IPC port,
     * connects to the PT service, starts the lifecycle manager and then runs the init tasks.
     */
    private fun doInitMeeting(
        commandLine: String,
        ptServiceName: String,
        meetingUIMode: Int,
        extraLibs: List<String>
    ) {
        Logger2.d(TAG, "doInitMeeting called, commandLine=$commandLine, ptServiceName=$ptServiceName")
        val env = AppContextProvider
        env.setUiMode(meetingUIMode)
        val businessLine = BusinessLineManager

        // The meeting process marks itself ready for the platform process (the key the controller clears).
        if (MeetingProcessUtils.isBusinessLineEnabled(IZmBusinessLine.Meeting.ordinal)) {
            MeetingProcessUtils.putValue(applicationContext, ZmMeetingCtrl.KEY_MEETING_READY, ZmMeetingCtrl.KEY_MEETING_READY)
        }
        // A missing index becomes -1, and that value still goes to the config and to the IPC port.
        val meetingIndex = businessLine.coreService.lookup(IZmBusinessLine.Meeting.ordinal)
            ?: -1
        // A build number that is not numeric, such as an empty string, becomes version 0 instead
        // of throwing.
        val versionCode = AppUtils2.getBuildNumber().toIntOrNull() ?: 0

        env.meetingConfig.let {
            it.setIndex(meetingIndex)
            it.setVersion(versionCode)
            it.setCommandLine(commandLine)
        }
        Meeting2PTIPCPort.getInstance().initialize(meetingIndex)

        ptConnectionManager.connect(
            applicationContext, ptServiceName,
            ::onPTServiceConnected,
            ::onPTServiceDisconnected
        )

        // Reuses a lifecycle manager already held by the context. Otherwise it creates one and
        // stores it, so releaseMeeting can reach the same instance later.
        val lifecycleMgr = env.lifecycleManager ?: createLifecycleManager().also { env.lifecycleManager = it }
        lifecycleMgr.initMeeting(commandLine, extraLibs)
        // Both tasks are added before start() is called on the runner.
        val initTaskRunner = InitTaskRunner.create(applicationContext, "mainboardInited")
        initTaskRunner.add("xCrashInit", CrashInitTask(applicationContext, EventBus2.scheduler()))
        initTaskRunner.add("booking", BookingInitTask(applicationContext, false))
        initTaskRunner.start()
    }

    /** The meeting process's lifecycle manager; the single-process and SDK services hand in their own. */
    open fun createLifecycleManager(): LifecycleManager = ZmMeetingLifecycleMgr(
        applicationContext, AppContextProvider.scope, ZmMeetingSDKMgr, AppContextProvider.eventBus)

    private fun onPTServiceConnected(componentName: ComponentName, iBinder: IBinder) {
        logDebug("onPTServiceConnected")
    }

    private fun onPTServiceDisconnected(componentName: ComponentName) {
        logDebug("onPTServiceDisconnected")
        stopSelf() // the service will exit if the PT process terminates
    }

    /**
     * Called with start=true for START_REQUEST and start=false for STOP_REQUEST. Below Android 14
     * the foreground type is left alone, but a start still posts the event.
     */
    private fun updateMediaProjectionForeground(start: Boolean, args: Bundle) {
        if (ZmOsUtils.isAtLeastU()) {
            val serviceType = currentForegroundServiceType
            val newServiceType = if (start) {
                serviceType or ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION
            } else {
                // When stopping while a share session still exists, currentForegroundServiceType
                // has just set MEDIA_PROJECTION (32), and this clears it again. For example,
                // 2|32=34 becomes 2.
                serviceType and ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION.inv()
            }
            logDebug("doMediaProjection, start=$start, foregroundServiceType=$newServiceType")
            val notification = createNotification()
            if (notification != null) {
                startForeground(NotificationIds.meetingId, notification, newServiceType)
            }
        }

        if (start) {
            // A missing request id is sent as -1 and carried in the MediaProjectionStarted event.
            val requestId = args.getInt("commandRequestId", -1)
            val appContext = AppContextProvider
            appContext.eventBus.post(
                appContext.scope,
                MeetingServiceEvent.MediaProjectionStarted(requestId)
            )
        }
    }

    /**
     * Does nothing below Android 14 or without RECORD_AUDIO. If startForeground throws with the
     * microphone type added, it retries with MEDIA_PLAYBACK alone.
     */
    private fun addMicrophoneForegroundType() {
        if (ZmOsUtils.isAtLeastU()
            && PermissionUtil.hasPermission(this, Manifest.permission.RECORD_AUDIO)
        ) {
            val serviceType = currentForegroundServiceType
            val newServiceType = serviceType or ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
            logDebug("doAddMicrophoneType, foregroundServiceType=$newServiceType")

            val notification = createNotification()
            if (notification != null) {
                try {
                    startForeground(NotificationIds.meetingId, notification, newServiceType)
                } catch (e: Exception) {
                    startForeground(
                        NotificationIds.meetingId, notification,
                        getFallbackForegroundServiceType()
                    )
                }
            }
        }
    }

    /**
     * Same pattern as the microphone variant, but it requires BLUETOOTH_CONNECT. The Bluetooth
     * scan starts only after a foreground attempt was made with a non-null notification.
     */
    private fun addConnectedDeviceForegroundType(isNeedScanBtDevice: Boolean) {
        if (ZmOsUtils.isAtLeastU()
            && PermissionUtil.hasPermission(this, Manifest.permission.BLUETOOTH_CONNECT)
        ) {
            val serviceType = currentForegroundServiceType
            val newServiceType = serviceType or ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
            logDebug("doAddConnectedDeviceType, isNeedScanBtDevice="+isNeedScanBtDevice+", foregroundServiceType=$newServiceType")

            val notification = createNotification()
            if (notification != null) {
                try {
                    startForeground(NotificationIds.meetingId, notification, newServiceType)
                } catch (e: Exception) {
                    startForeground(
                        NotificationIds.meetingId, notification,
                        getFallbackForegroundServiceType()
                    )
                }

                if (isNeedScanBtDevice) {
                    BluetoothScanner.getInstance().startScan()
                }

            }
        }
    }

    /**
     * The marker must hold its own key as its value. onCreate removes it, so each creation of the
     * service needs a fresh marker.
     */
    private fun isMeetingLegal(appCtx: Context): Boolean {
        return MeetingProcessUtils.getValue(appCtx, "meeting_legal") == "meeting_legal"
    }

    private fun logDebug(log: String) {
        Logger2.d(TAG, "$log, this=$this")
    }

    private fun leaveMeeting() {
        logDebug("doLeaveMeeting")
        ConfMeetingUtil.leaveMeeting()
    }

    /**
     * Order matters: the notification is removed, the lifecycle manager is released before the
     * shared context is reset, and the PT link and core registration are dropped before the
     * process markers are cleared.
     */
    private fun releaseMeeting() {
        if (released) return

        logDebug("doReleaseMeeting")

        removeNotification()

        val env = AppContextProvider

        env.lifecycleManager?.releaseMeeting()
        env.reset()

        ptConnectionManager.disconnect(applicationContext)
        BusinessLineManager.coreService.unregister(
            applicationContext, IZmBusinessLine.Meeting.ordinal)

        MeetingProcessUtils.removeValue(applicationContext, "meeting_process_id")
        MeetingProcessUtils.removeValue(applicationContext, "meeting_ready")

        stopSelf()

        released = true
    }

    @RequiresApi(34)
    private fun getFallbackForegroundServiceType(): Int {
        // the default fallback
        return ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
    }

    /**
     * Starts from the current type plus MEDIA_PLAYBACK (2), then sets or clears MEDIA_PROJECTION
     * (32) depending on whether a share session exists. For example, MICROPHONE (128) with no
     * session gives 130, and with a session it gives 162.
     */
    val currentForegroundServiceType: Int
        @RequiresApi(Build.VERSION_CODES.Q)
        get() {
            var serviceType =
                getForegroundServiceType() or ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
            val zoomContext = AppContextProvider
            serviceType = if (ShareScreenSessionHolder.getSession() != null) {
                serviceType or ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION
            } else {
                serviceType and ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION.inv()
            }
            logDebug("getCurrentForegroundServiceType foregroundServiceType=$serviceType")

            return serviceType
        }

    /**
     * Returns null only on Android O and above when no NotificationManager is available, and every
     * caller then skips startForeground. The channel is created on first use; after that the
     * existing channel is reused unchanged.
     */
    fun createNotification(): Notification? {
        val titles = getString(us.zoom.videomeetings.R.string.zm_app_name_in_app_675433)
        val message = getString(us.zoom.videomeetings.R.string.zm_msg_conf_in_progress)
        val iconId = us.zoom.videomeetings.R.drawable.meeting_notification_icon
        val color = getColor(us.zoom.videomeetings.R.color.zm_v1_gray_B200)
        val importance = NotificationManager.IMPORTANCE_LOW
        val builder: NotificationCompat.Builder
        if (ZmOsUtils.isAtLeastO()) {
            val manager =
                getSystemService(NOTIFICATION_SERVICE) as? NotificationManager
            if (manager == null) {
                return null
            }

            var channel =
                manager.getNotificationChannel(NOTIFICATION_CHANNEL_ID)
            if (channel == null) {
                channel = NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    resources.getString(us.zoom.videomeetings.R.string.zm_service_notification_channel_name_43235),
                    importance
                )
                if (channel.canShowBadge()) channel.setShowBadge(false)
                manager.createNotificationChannel(channel)
            }
            builder =
                NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
        } else {
            builder = NotificationCompat.Builder(this)
        }

        // setWhen(0), ongoing and only-alert-once keep repeated startForeground calls from
        // re-alerting or letting the notification be swiped away.
        builder.setWhen(0)
            .setAutoCancel(false)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setColor(color)
            .setContentTitle(titles)
            .setContentText(message)
            .setSmallIcon(iconId)

        return builder.build()
    }

    /**
     * Open so that subclasses can replace the hard exit that onDestroy performs last.
     */
    open fun exitProcess() {
        // stopSelf alone may leave the process running, so the process is exited here
        Runtime.getRuntime().exit(0)
    }

    /**
     * Returns silently when there is no NotificationManager. An exception from cancel is logged
     * and not rethrown.
     */
    open fun removeNotification() {
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as? NotificationManager ?: return

        try {
            notificationManager.cancel(NotificationIds.meetingId)
        } catch (e: Exception) {
            Logger2.e(TAG, "removeNotification failed, MEETING_NOTIFICATION_ID")
        }
    }

    /**
     * On Android 14 and above it passes the computed type mask; below that it uses the untyped
     * startForeground.
     */
    open fun showNotification() {
        Logger2.d(TAG, "showNotification called")

        val notification = createNotification()
        if (notification != null) {
            Logger2.d(TAG, "got notification")
            if (ZmOsUtils.isAtLeastU()) {
                startForeground(
                    NotificationIds.meetingId,
                    notification,
                    currentForegroundServiceType
                )
            } else {
                startForeground(NotificationIds.meetingId, notification)
            }
        }
    }

    /**
     * Hands back the binder that the core service keeps for the meeting ordinal, not one created
     * by this class.
     */
    override fun onBind(intent: Intent?): IBinder? {
        logDebug("onBind")
        val coreService = BusinessLineManager.coreService
        return coreService.bind(IZmBusinessLine.Meeting.ordinal)
    }

    /**
     * An illegal start only schedules stopSelf one second later. Registration and startForeground
     * below still run meanwhile.
     */
    override fun onCreate() {
        logDebug("onCreate")

        val appContext = applicationContext
        if (isMeetingLegal(appContext)) {
            MeetingProcessUtils.removeValue(appContext, "meeting_legal")
        } else {
            // the service is not legal, stop it after a delay
            logDebug("onCreate: illegal service, stop it in 1s")
            AppContextProvider.scope.launch {
                delay(1000)
                stopSelf()
            }
        }

        super.onCreate()

        val coreService = BusinessLineManager.coreService
        coreService.register(
            applicationContext, IZmBusinessLine.Meeting.ordinal, MeetingServiceCallback()
        )
        showNotification()
    }

    /**
     * exitProcess comes last so the release finishes before the process ends.
     */
    override fun onDestroy() {
        logDebug("onDestroy")
        super.onDestroy()
        releaseMeeting()
        exitProcess()
    }

    /**
     * A null intent or missing bundle is treated as an empty Bundle. Absent keys become "", -1 or
     * an empty list. START_NOT_STICKY means the system does not restart the service with a null
     * intent after killing it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        logDebug("onStartCommand")

        val args = if (intent == null) null else intent.getBundleExtra("ARGS_EXTRA")
        val safeArgs = args ?: Bundle()
        val commandLine = safeArgs.getString("ARG_COMMAND_LINE") ?: ""
        val ptServiceName = safeArgs.getString("ARG_PT_SERVICE_NAME") ?: ""
        val uiMode = safeArgs.getInt("ARG_MEETING_UI_MODE", -1)
        val commandType = safeArgs.getInt("commandType", -1)
        val extraLibs: List<String> = safeArgs.getStringArrayList("ARG_MEETING_EXTRA_LIBS") ?: emptyList()
        if (commandType == ZmMeetingCtrl.COMMAND_LAUNCH) {
            doInitMeeting(commandLine, ptServiceName, uiMode, extraLibs)
        } else if (commandType == ZmMeetingCtrl.COMMAND_TERMINATE) {
            releaseMeeting()
        } else if (commandType == ZmMeetingCtrl.COMMAND_LEAVE) {
            leaveMeeting()
        } else if (commandType == ZmMeetingCtrl.COMMAND_CONTROL_4 || commandType == ZmMeetingCtrl.COMMAND_CONTROL_5) {
            // nothing to do for these commands
        } else if (commandType == ZmMeetingCtrl.COMMAND_START_REQUEST) {
            updateMediaProjectionForeground(true, safeArgs)
        } else if (commandType == ZmMeetingCtrl.COMMAND_STOP_REQUEST) {
            updateMediaProjectionForeground(false, safeArgs)
        } else if (commandType == ZmMeetingCtrl.COMMAND_DEFAULT) {
            addMicrophoneForegroundType()
        } else if (commandType == ZmMeetingCtrl.COMMAND_CONTROL_9) {
            addMicrophoneForegroundType()
        } else if (commandType == ZmMeetingCtrl.COMMAND_CONTROL_10) {
            addConnectedDeviceForegroundType(true)
        } else if (commandType == ZmMeetingCtrl.COMMAND_CONTROL_11) {
            addConnectedDeviceForegroundType(false)
        }

        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        logDebug("onTaskRemoved, intent=$rootIntent")
        super.onTaskRemoved(rootIntent)
        // stop the service when the removed task was started by the launcher or by the meeting activity
        val isLauncherIntent = (Intent.ACTION_MAIN == rootIntent?.action
                && rootIntent?.categories?.contains(Intent.CATEGORY_LAUNCHER) == true)
        // Compares only the class name of the root component with the meeting activity.
        val isMeetingIntent = ZmMainMeetingActivity::class.java.name == rootIntent?.component?.className
        logDebug("onTaskRemoved, isLauncherIntent=$isLauncherIntent, isMeetingIntent=$isMeetingIntent")
        if (isLauncherIntent || isMeetingIntent) {
            stopSelf()
        }
    }

    override fun onUnbind(intent: Intent?): Boolean {
        logDebug("onUnbind")
        return super.onUnbind(intent)
    }
}
