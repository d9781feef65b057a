/*
 * Controls a separate meeting process from the hosting process: it launches the process by
 * starting and binding a service, sends numbered commands through service-start intents, and tears
 * it down again. ZmMeetingCtrl holds a MeetingConfig snapshot, a listener set, the current
 * ServiceConnection and a binder proxy that is registered with the business-line messenger
 * whenever it is assigned. A launch clears stale state, starts the service, polls for the new
 * process pid and binds. It then shows a launching screen and initializes the IPC port.
 * Termination sends a terminate command, unbinds, stops the service, clears stored keys, notifies
 * listeners and resets the config.
 */
package us.zoom.component.businessline.meeting

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.os.Process

import com.belrozo.cmmlib.MemLogEx

import kotlinx.coroutines.CoroutineScope

import us.zoom.component.blbase.blcore.IZmBusinessLine
import us.zoom.component.blbase.blcore.ipc.platform.PT2MeetingIPCPort
import us.zoom.component.clientbase.uicore.activity.ZmBLLaunchingActivity
import us.zoom.component.clientbase.uicore.activity.ZmBLLeavingActivity
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.proguard.AppUtils2
import us.zoom.proguard.BusinessLineHelper
import us.zoom.proguard.BusinessLineManager
import us.zoom.proguard.BusinessLineListener
import us.zoom.proguard.BusinessLineMessenger
import us.zoom.proguard.IBusinessLineCtrl
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingConfig
import us.zoom.proguard.MeetingProcessUtils
import us.zoom.proguard.MeetingServiceProxy

/**
 * Several methods block the calling thread with Thread.sleep polling: a launch can wait up to 4200
 * ms for the pid, and the exit waits have no timeout.
 */
open class ZmMeetingCtrl(
     private val appContext: Context,
     private val mainScope: CoroutineScope,
     private val blHelper: BusinessLineHelper,
     private val blMessenger: BusinessLineMessenger,
     private val utils: MeetingProcessUtils
) : IBusinessLineCtrl {

    /**
     * Adding a listener that is already present returns false and leaves the set unchanged;
     * notifyListeners iterates over a copy, so a listener may remove itself inside its callback.
     */
    var listeners: MutableSet<BusinessLineListener> = mutableSetOf()

     /**
      * The query methods read this field, and it is replaced with a fresh MeetingConfig on
      * termination and on service disconnection rather than being cleared field by field.
      */
     var state: MeetingConfig = MeetingConfig()

    init {
        // The launching screen's abort callback finds the controller here (it is serialized into the intent).
        BusinessLineManager.meetingCtrl = this
    }

    companion object {

        private const val TAG = "ZmMeetingCtrl"

        /**
         * Keys for values written and removed through utils; KEY_MEETING_LEGAL is stored with its
         * own name as the value.
         */
        const val KEY_MEETING_PROCESS_ID = "meeting_process_id"
        const val KEY_MEETING_READY = "meeting_ready"
        const val KEY_MEETING_LEGAL = "meeting_legal"
        /**
         * Bundle keys; commands travel as a Bundle under KEY_ARGS_EXTRA inside the service intent.
         */
        const val KEY_ARGS_EXTRA = "ARGS_EXTRA"
        const val KEY_COMMAND_TYPE = "commandType"
        const val KEY_COMMAND_REQUEST_ID = "commandRequestId"
        const val KEY_PT_PROCESS_ID = "ARG_PT_PROCESS_ID"
        const val KEY_PT_SERVICE_NAME = "ARG_PT_SERVICE_NAME"
        const val KEY_USE_NEW_TOOLBAR_MULTITASKING = "ARG_USE_NEW_TOOLBAR_MULTITASKING"
        const val KEY_MEETING_UI_MODE = "ARG_MEETING_UI_MODE"
        const val KEY_MEETING_EXTRA_LIBS = "ARG_MEETING_EXTRA_LIBS"
        const val KEY_COMMAND_LINE = "ARG_COMMAND_LINE"
        const val KEY_ZPP_INFO = "ARG_ZPP_INFO"
        const val KEY_CAMERA_CAPACITY = "ARG_CAMERA_CAPACITY"

         /**
          * Values placed under KEY_COMMAND_TYPE; this controller itself sends only 1, 2, 3, 6 and
          * 7.
          */
         val COMMAND_LAUNCH = 1
         val COMMAND_TERMINATE = 2
         val COMMAND_LEAVE = 3
         val COMMAND_CONTROL_4 = 4
         val COMMAND_CONTROL_5 = 5
         val COMMAND_START_REQUEST = 6
         val COMMAND_STOP_REQUEST = 7
         val COMMAND_DEFAULT = 8
         val COMMAND_CONTROL_9 = 9
         val COMMAND_CONTROL_10 = 10
         val COMMAND_CONTROL_11 = 11
         private var COMMAND_CONTROL_12 = 12
    }

    /**
     * Assigning a non-null proxy registers it with the messenger under the Meeting ordinal, and
     * assigning null unregisters, even when the field was already null; the registration call
     * happens before the field is written.
     */
    var meetingBinder: MeetingServiceProxy? = null
        set(value) {
            if (value != null) {
                blMessenger.register(
                    appContext,
                    IZmBusinessLine.Meeting.ordinal,
                    value
                )
            } else {
                blMessenger.unregister(
                    appContext,
                    IZmBusinessLine.Meeting.ordinal
                )
            }
            field = value
        }

    /**
     * Kept so that unbindService receives the same connection object that was passed to
     * bindService.
     */
    var serviceConnection: ServiceConnection? = null

    /**
     * Holds only the pid and looks the controller up through BusinessLineManager when the abort
     * happens; if no controller is set there at that moment, the abort does nothing.
     */
    class LaunchingCallback(private val pid: Int) : ZmBLLaunchingActivity.ILaunchingCallback {
        override fun onAbortLaunching() {
            BusinessLineManager.meetingCtrl?.terminateMeetingProcess(pid)
        }
    }

    open fun showLaunchingActivity(pid: Int) {
        ZmBLLaunchingActivity.launch(appContext, "action_show_prepare", LaunchingCallback(pid))
    }

    override fun getMeetingStatus(): Int = state.getMeetingStatus()
    override fun getMeetingPid(): Int = state.getMeetingPid()
    override fun isMeetingActive(): Boolean = state.isMeetingActive()
    override fun isInMeeting(): Boolean = state.isInMeeting()

    override fun addListener(listener: BusinessLineListener): Boolean {
        return listeners.add(listener)
    }

    override fun removeListener(listener: BusinessLineListener): Boolean {
        return listeners.remove(listener)
    }

    /**
     * The caller's args bundle is modified in place with the command type, the host pid, the
     * service name and the command line before being handed to the launch. The returned pid is -1
     * when polling times out, and that value is still stored, shown to the launching screen and
     * given to the IPC port.
     */
    override fun startMeetingProcess(
        commandLine: String,
        ptServiceName: String,
        args: Bundle
    ): Int {
        state.setCommandLine(commandLine)
        state.setProcessId(Process.myPid())
        args.putInt(
            KEY_COMMAND_TYPE,
            COMMAND_LAUNCH
        )
        args.putInt(
            KEY_PT_PROCESS_ID,
            Process.myPid()
        )
        args.putString(
            KEY_PT_SERVICE_NAME,
            ptServiceName
        )
        args.putString(
            KEY_COMMAND_LINE,
            commandLine
        )
        val meetingPid = doLaunchMeeting(commandLine, args)
        state.setMeetingPid(meetingPid)
        showLaunchingActivity(meetingPid)
        // After meeting process started, initialize PT2MeetingIPCPort.
        PT2MeetingIPCPort.getInstance().initialize(meetingPid)
        return meetingPid
    }

    /**
     * The leaving screen is shown before the terminate command is sent. The call blocks only when
     * made from outside the meeting with blockWait set, and it returns whatever doTerminateMeeting
     * returns, which is always true.
     */
    override fun requestTerminateMeeting(calledInMeeting: Boolean, blockWait: Boolean): Boolean {
        Logger2.info(TAG, "requestTerminateMeeting called, calledInMeeting=${calledInMeeting}, blockWait=${blockWait}")
        ZmBLLeavingActivity.launch(appContext, "action_show_leaving")
        val ret = doTerminateMeeting(calledInMeeting)
        if (!calledInMeeting && blockWait) {
            waitForMeetingProcessExit()
        }
        state = MeetingConfig()
        return ret
    }

    /**
     * Only sends COMMAND_LEAVE, leaving the binding, stored keys and state in place; through
     * dispatchCommand the command is dropped when called from outside the meeting while the
     * meeting is not active, yet true is still returned.
     */
    override fun requestLeaveMeeting(calledInMeeting: Boolean, blockWait: Boolean): Boolean {
        Logger2.info(TAG, "requestLeaveMeeting called, calledInMeeting=${calledInMeeting}, blockWait=${blockWait}")
        sendCommandToMeetingService(calledInMeeting, COMMAND_LEAVE, getMeetingServiceName())
        if (!calledInMeeting && blockWait) {
            waitForMeetingProcessExit()
        }
        return true
    }

    /**
     * Passes true as calledInMeeting, so the command is dispatched whether or not the meeting is
     * active; false is returned only when the Meeting business line is disabled.
     */
    override fun requestMeetingCommand(requestCode: Int, start: Boolean): Boolean {
        if (!utils.isBusinessLineEnabled(IZmBusinessLine.Meeting.ordinal)) {
            return false
        }
        val args = Bundle().apply {
            if (start) {
                putInt(KEY_COMMAND_TYPE, COMMAND_START_REQUEST)
            } else {
                putInt(KEY_COMMAND_TYPE, COMMAND_STOP_REQUEST)
            }
            putInt(KEY_COMMAND_REQUEST_ID, requestCode)
        }
        dispatchCommand(true, args, getMeetingServiceName())
        return true
    }

    /**
     * Refuses to run inside the process whose pid is given. A pid of zero or less skips the kill,
     * but the method still waits for any process with the meeting process name to exit.
     */
    override fun terminateMeetingProcess(pid: Int): Boolean {
        Logger2.info(TAG, "terminateMeeting called, pid=${pid}")
        if (pid == Process.myPid()) {
            Logger2.warn(TAG, "terminateMeeting failed, can't call inside meeting process")
            return false
        }
        doTerminateMeeting(false)
        if (pid > 0) {
            Process.killProcess(pid)
        }
        waitForMeetingProcessExit()
        state = MeetingConfig()
        return true
    }

    private fun sendCommandToMeetingService(
        calledInMeeting: Boolean,
        command: Int,
        serviceName: String
    ) {
        Logger2.info(
            TAG,
            "sendCommandToMeetingService called, calledInMeeting=$calledInMeeting, command=$command, serviceName=$serviceName"
        )
        val args = Bundle().apply {
            putInt(KEY_COMMAND_TYPE, command)
        }
        dispatchCommand(calledInMeeting, args, serviceName)
    }

    /**
     * The command goes out before the service is stopped, because sending it afterwards would
     * start the service again through startService. When called inside the meeting, only the
     * command is sent and the host-side cleanup is skipped.
     */
    private fun doTerminateMeeting(calledInMeeting: Boolean): Boolean {
        Logger2.info(TAG, "doTerminateMeeting called, calledInMeeting=${calledInMeeting}")
        val serviceName = getMeetingServiceName()
        sendCommandToMeetingService(calledInMeeting, COMMAND_TERMINATE, serviceName)
        if (!calledInMeeting) {
            unbindMeetingService()
            stopMeetingService(serviceName)
            meetingBinder = null
            serviceConnection = null
            utils.removeValue(
                appContext,
                KEY_MEETING_PROCESS_ID
            )
            utils.removeValue(
                appContext,
                KEY_MEETING_READY
            )
            notifyListeners(false)
        }
        return true
    }

    /**
     * Commands are dropped silently unless the meeting is active or the caller is inside the
     * meeting.
     */
    private fun dispatchCommand(
        calledInMeeting: Boolean,
        args: Bundle,
        serviceName: String
    ) {
        if (isMeetingActive() || calledInMeeting) {
           startMeetingService(args, serviceName)
        }
    }

    /**
     * Failures are logged and swallowed, so callers continue their cleanup either way.
     */
    private fun stopMeetingService(serviceName: String) {
        Logger2.info(TAG, "stopMeetingService called, serviceName=${serviceName}")
        try {
            val intent = Intent()
            intent.setClassName(appContext.packageName, serviceName)
            appContext.stopService(intent)
        } catch (e: Exception) {
            Logger2.info(TAG, "stopMeetingService called, stopService failed")
        }
    }

    /**
     * From Android O on, startForegroundService is used; exceptions are swallowed, so a failed
     * start during launch shows up only as a pid timeout.
     */
    private fun startMeetingService(args: Bundle, serviceName: String) {
        Logger2.info(TAG, "startMeetingService called, serviceName=${serviceName}")
        try {
            val intent = Intent()
            intent.setClassName(appContext.packageName, serviceName)
            intent.putExtra(KEY_ARGS_EXTRA, args)
            if (ZmOsUtils.isAtLeastO()) {
                appContext.startForegroundService(intent)
            } else {
                appContext.startService(intent)
            }
        } catch (e: Exception) {
            Logger2.info(TAG, "startMeetingService called, startService failed")
        }
    }

    /**
     * The connection is stored before bindService is called, and it stays stored even if binding
     * throws; its callbacks forward to onMeetingServiceConnected and onMeetingServiceDisconnected.
     */
    private fun bindMeetingService(args: Bundle, serviceName: String) {
        Logger2.info(TAG, "bindMeetingService called, serviceName=${serviceName}")
        try {
            val intent = Intent()
            intent.setClassName(appContext.packageName, serviceName)
            intent.putExtra(KEY_ARGS_EXTRA, args)
            this@ZmMeetingCtrl.serviceConnection = object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName, service: IBinder) {
                    onMeetingServiceConnected(name, service)
                }

                override fun onServiceDisconnected(name: ComponentName) {
                    onMeetingServiceDisconnected(name)
                }
            }
            // BIND_IMPORTANT, plus BIND_ALLOW_ACTIVITY_STARTS on Android 14 and later
            val bindFlags = if (ZmOsUtils.isAtLeastU()) {
                576
            } else {
                64
            }
            val ret = appContext.bindService(intent, serviceConnection!!, bindFlags)
            MemLogEx.memlog("2I4MM0NJN9U", 1006, 1, "startConfService bindService ret=", ret)
            Logger2.info(TAG, "bindMeetingService bindService ret=${ret}")
        } catch (e: Exception) {
            Logger2.info(TAG, "bindMeetingService called, bindService failed")
        }
    }

    /**
     * Does nothing when no connection is stored; exceptions such as unbinding a connection that
     * was never bound are logged and swallowed.
     */
    private fun unbindMeetingService() {
        Logger2.info(TAG, "unbindMeetingService called")
        try{
            if(serviceConnection != null) {
                appContext.unbindService(serviceConnection!!)
            }
        } catch (e: Exception) {
            Logger2.info(TAG, "unbindMeetingService called, unbindService failed")
        }
    }

    /**
     * The proxy is assigned first, which registers it with the messenger, and only then are
     * buffered IPC messages flushed and listeners told the line started.
     */
    private fun onMeetingServiceConnected(name: ComponentName, service: IBinder) {
        Logger2.info(TAG, "onMeetingServiceConnected called, name=${name}")
        meetingBinder = MeetingServiceProxy.BinderProxyFactory.create(service)
        PT2MeetingIPCPort.getInstance().flushAllBufferedMessage()
        notifyListeners(true)
    }

    /**
     * Runs the same host-side cleanup as doTerminateMeeting and also resets the state.
     */
    private fun onMeetingServiceDisconnected(name: ComponentName) {
        Logger2.info(TAG, "onMeetingServiceDisconnected called, name=${name}")
        unbindMeetingService()
        meetingBinder = null
        serviceConnection = null
        utils.removeValue(
            appContext,
            KEY_MEETING_PROCESS_ID
        )
        utils.removeValue(
            appContext,
            KEY_MEETING_READY
        )
        notifyListeners(false)
        state = MeetingConfig()
    }

    private fun notifyListeners(start: Boolean) {
        listeners.toSet().onEach {
            if(start) {
                it.onBusinessLineStarted(IZmBusinessLine.Meeting.ordinal)
            } else {
                it.onBusinessLineStopped(IZmBusinessLine.Meeting.ordinal)
            }
        }
    }

    /**
     * Before starting, the method clears cached IPC messages, any previous binding and service,
     * and the stored pid and ready keys, and marks the launch as legal. It then starts the
     * service, polls for the process pid and binds. The pid is written back only when it is
     * positive.
     */
    private fun doLaunchMeeting(
        commandLine: String,
        args: Bundle
    ): Int {
        Logger2.info(TAG, "doLaunchMeeting called, commandLine=$commandLine")
        // clear all legacy buffered message
        PT2MeetingIPCPort.getInstance().clearAllCachedMessages()
        val serviceName = getMeetingServiceName()
        unbindMeetingService()
        stopMeetingService(serviceName)
        serviceConnection = null
        meetingBinder = null
        utils.removeValue(
            appContext,
            KEY_MEETING_PROCESS_ID
        )
        utils.removeValue(
            appContext,
            KEY_MEETING_READY
        )
        utils.putValue(
            appContext,
            KEY_MEETING_LEGAL,
            KEY_MEETING_LEGAL
        )
        startMeetingService(args, serviceName)
        val pid = waitForMeetingProcessPid()
        bindMeetingService(args, serviceName)
        if (pid > 0) {
            utils.putValue(
                appContext,
                KEY_MEETING_PROCESS_ID,
                pid.toString()
            )
        }
        Logger2.info(TAG, "doLaunchMeeting end, meetingPid=${pid}")
        return pid
    }

    /**
     * Each round sleeps 200 ms before looking the process up by "<package>:<processExtName>". The
     * loop condition is checked at 0, 200, up to 4000 ms, so a process that never appears costs 21
     * rounds, or 4200 ms, before -1 is returned.
     */
    open fun waitForMeetingProcessPid(): Int {
        var meetingPid = -1
        var meetingWaitingTime = 0L
        while (meetingPid <= 0 && meetingWaitingTime <= 4000) {
            Thread.sleep(200)
            meetingWaitingTime += 200
            val meetingProcessName = "${appContext.packageName}:${IZmBusinessLine.Meeting.processExtName}"
            meetingPid = AppUtils2.getProcessPid(appContext, meetingProcessName)
        }
        if (meetingPid > 0) {
            Logger2.info(TAG, "blockGetConfProcessPID success, waiting time is $meetingWaitingTime ms")
        } else {
            Logger2.warn(TAG, "blockGetConfProcessPID failed, waiting timeout")
        }
        return meetingPid
    }

    /**
     * Polls every 20 ms until no process with the meeting process name is found; interruptions are
     * ignored and there is no upper bound on the wait.
     */
    open fun waitForMeetingProcessExit() {
        val meetingProcessName = "${appContext.packageName}:${IZmBusinessLine.Meeting.processExtName}"
        var pid = AppUtils2.getProcessPid(appContext, meetingProcessName)
        while(pid > 0) {
            try {
                java.lang.Thread.sleep(20)
            } catch (e: InterruptedException) {
            }
            pid = AppUtils2.getProcessPid(appContext, meetingProcessName)
        }
    }

    /**
     * A service name stored under the preference key overrides the default ZmMeetingService class
     * name; the name is resolved inside this app's own package.
     */
    open fun getMeetingServiceName(): String {
        return PreferenceUtil.readStringValue(
            "custom_key_meeting_service_name", null
        ) ?: ZmMeetingService::class.java.name
    }
}
