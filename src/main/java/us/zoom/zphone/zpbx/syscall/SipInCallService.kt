/*
 * Acts as the platform in-call service: it receives each call the telecom system adds or removes,
 * passes mute, audio, endpoint and call-state changes to SysCallManager, and decides how an added
 * call is handled. A ringing call either opens the incoming-call screen or is rejected. A dialing
 * call has three possible outcomes: it stays on the system line with an in-call screen and
 * notification, it is hung up and redialed through the app's SIP stack, or the user is sent to a
 * launcher. A companion weak reference exposes the bound instance; onBind sets it and onUnbind and
 * onDestroy clear it. The isForeground flag records whether a foreground start succeeded, and
 * stopping the foreground state depends on it.
 */
package us.zoom.zphone.zpbx.syscall

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.telecom.Call
import android.telecom.CallAudioState
import android.telecom.CallEndpoint
import android.telecom.InCallService
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi
import java.lang.ref.WeakReference
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.module.api.IMainService
import us.zoom.module.api.sign.IZmSignService
import us.zoom.proguard.ActivityLauncher
import us.zoom.proguard.ForcePstnPrefs
import us.zoom.proguard.LoginApp
import us.zoom.proguard.Logger2
import us.zoom.proguard.NetworkUtil
import us.zoom.proguard.PendingActivityTask
import us.zoom.proguard.PermissionUtil
import us.zoom.proguard.ServiceLocator2
import us.zoom.proguard.SipLineManager
import us.zoom.proguard.StringUtils
import us.zoom.proguard.TaskQueue
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.zphone.server.CmmSIPCallManager

class SipInCallService : InCallService() {

    companion object {
        const val TAG = "SipInCallService"
        private const val LAUNCHER_ACTIVITY_CLASS = "com.belrozo.videobox.LauncherActivity"
        private const val CHARSET_UTF8_NAME = "UTF-8"
        private const val RETRY_LIMIT = 3

        /**
         * Set only when binding succeeds on Android 12 and above. It is weak, so getInstance
         * returns null once the reference is cleared or the service is collected.
         */
        private var serviceRef: WeakReference<SipInCallService>? = null

        const val ACTION_SHOW_SYSTEM_CALL_NOTIFICATION =
            "us.zoom.zphone.zpbx.syscall.ACTION_SHOW_SYSTEM_CALL_NOTIFICATION"
        const val ACTION_REMOVE_SYSTEM_CALL_NOTIFICATION =
            "us.zoom.zphone.zpbx.syscall.ACTION_REMOVE_SYSTEM_CALL_NOTIFICATION"

        fun getInstance(): SipInCallService? {
            return serviceRef?.get()
        }
    }

    /**
     * Main-thread handler that CallPeerTask uses to delay the SIP dial by 50 ms.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Last call passed to onCallAdded. Here it is only compared in log lines, to mark whether a
     * callback's call is that same call.
     */
    private var currentCall: Call? = null
    /**
     * True only after startForeground succeeds, whether with types or by the fallback.
     * removeSystemCallNotification skips stopForeground while this is false.
     */
    private var isForeground = false;

    /**
     * Below Android 12 this returns null, so no binder is handed out and serviceRef stays unset.
     * getInstance then yields null.
     */
    override fun onBind(intent: Intent?): IBinder? {
        Logger2.info(TAG, "onBind")
        val sdkVersion = Build.VERSION.SDK_INT
        if (sdkVersion < Build.VERSION_CODES.S) {
            return null
        }
        serviceRef = WeakReference(this)
        return super.onBind(intent)
    }

    override fun onMuteStateChanged(isMuted: Boolean) {
        super.onMuteStateChanged(isMuted)
        Logger2.info(TAG, "onMuteStateChanged,isMuted:${isMuted}")
        SysCallManager.onMuteStateChanged(isMuted)
    }

    override fun onCanAddCallChanged(canAddCall: Boolean) {
        Logger2.info(TAG, "onCanAddCallChanged,canAddCall:${canAddCall}")
        super.onCanAddCallChanged(canAddCall)
        SysCallManager.onCanAddCallChanged(canAddCall)
    }

    /**
     * The endpoint list is forwarded only on Android 14 and above, the level this override is
     * guarded for.
     */
    override fun onAvailableCallEndpointsChanged(availableEndpoints: MutableList<CallEndpoint>) {
        super.onAvailableCallEndpointsChanged(availableEndpoints)
        Logger2.info(TAG, "onAvailableCallEndpointsChanged,availableEndpoints:${availableEndpoints}")
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
            SysCallManager.onAvailableEndpointsChanged(availableEndpoints)
        }
    }

    /**
     * Clears the shared instance and resets SysCallManager, so a later bind does not see state
     * from this binding.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        serviceRef = null
        SysCallManager.reset()
        return super.onUnbind(intent)
    }

    override fun onCallEndpointChanged(callEndpoint: CallEndpoint) {
        super.onCallEndpointChanged(callEndpoint)
        Logger2.info(TAG, "onCallEndpointChanged,callEndpoint:${callEndpoint}")
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
            SysCallManager.onCallEndpointChanged(callEndpoint)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onCallAudioStateChanged(audioState: CallAudioState?) {
        super.onCallAudioStateChanged(audioState)
        // On Android 14 and above, routing reaches SysCallManager through the endpoint callbacks,
        // so this deprecated path returns early and only one of the two paths reports.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return
        }
        Logger2.info(TAG, "onCallAudioStateChanged,callEndpoint:${audioState}")
        SysCallManager.onCallAudioStateChanged(audioState)
    }

    /**
     * Handles the two notification actions. A null or unknown action falls straight through to the
     * base result.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger2.info(TAG, "onStartCommand, action: ${intent?.action}")

        when (intent?.action) {
            ACTION_REMOVE_SYSTEM_CALL_NOTIFICATION -> {
                removeSystemCallNotification()
            }

            ACTION_SHOW_SYSTEM_CALL_NOTIFICATION -> {

                val sysCallManager = SysCallManager
                sysCallManager.showSystemCallNotification(this)

                // After the notification is shown, the service leaves the foreground and stops
                // itself unless SysCallManager's current call is dialing or active. For example,
                // with no calls, or a current call that is ringing or on hold, both stop steps run
                // at once.
                val hasCalls = sysCallManager.hasCalls()
                if (!hasCalls) {
                    Logger2.warn(TAG, "No active call, starting foreground with placeholder notification")
                    stopForeground(STOP_FOREGROUND_REMOVE)
                    stopSelf()
                }else if(sysCallManager.getCurrentCall()?.getState()!= Call.STATE_DIALING &&  sysCallManager.getCurrentCall()?.getState()!= Call.STATE_ACTIVE){
                    Logger2.warn(TAG, "No active call, starting foreground with placeholder notification")
                    stopForeground(STOP_FOREGROUND_REMOVE)
                    stopSelf()
                }
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onCreate() {
        super.onCreate()
        Logger2.info(TAG, "onCreate")
        val mainService =
            ServiceLocator2.getInstance().getService(IMainService::class.java)
        Logger2.info(
            TAG,
            "isMainBoardInit:" + (mainService?.isMainBoardInitialized ?: false) + ",iswebLogin:" + isWebSignedOn
        )
    }

    override fun onConnectionEvent(call: Call?, event: String?, extras: Bundle?) {
        super.onConnectionEvent(call, event, extras)
        Logger2.info(TAG, "onConnectionEvent,call:${call},event:${event}")
    }

    /**
     * Filled lazily by isWebSignedOn and dropped in onDestroy.
     */
    private var loginApp: LoginApp? = null

    /**
     * Besides dropping its own references, this empties the call list and listeners held by the
     * SysCallManager object, so nothing registered by this instance stays there.
     */
    override fun onDestroy() {
        super.onDestroy()
        Logger2.info(TAG, "onDestroy")
        serviceRef = null
        loginApp = null
        currentCall = null
        val sysCallManager = SysCallManager
        sysCallManager.clearCallList()
        sysCallManager.clearListeners()
    }

    override fun onCallAdded(call: Call?) {
        super.onCallAdded(call)
        // Below Android 12 the call is ignored entirely: no callback is registered and
        // SysCallManager never learns of it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return
        }
        Logger2.info(TAG, "onCallAdded,call:${call}")
        val callState =  call?.details?.state
        val peerName = call?.details?.callerDisplayName
        val handle = call?.details?.handle
        val callerDisplayNamePresentation =  call?.details?.callerDisplayNamePresentation
        val accountHandle =  call?.details?.accountHandle
        val callDirection = call?.details?.callDirection
        val contactDisplayName =  call?.details?.contactDisplayName
        val gatewayInfo =  call?.details?.gatewayInfo
        Logger2.info(TAG, "onCallAdded,callState:${callState},peerName:${peerName},handle:${handle},callerDisplayNamePresentation:${callerDisplayNamePresentation},accountHandle:${accountHandle},callDirection:${callDirection},contactDisplayName:${contactDisplayName},gatewayInfo:${gatewayInfo}")
        // Registered before the context check below can return early, so state changes still reach
        // SysCallManager. onCallRemoved unregisters it.
        call?.registerCallback(callCallback)
        val application = ZmBaseApplication.getContext() ?: return
        // Preferences are initialized here, before the auto sign-in flag is read further down.
        PreferenceUtil.initialize(application)
        val isMainBoardInit = isMainBoardInitialized
        val isWebLogin = isWebSignedOn
        val isSipRegister = isSipAccountActive
        // Forces the next outgoing call onto the system line. The branch that honours it writes it
        // back to false, so it covers a single call.
        val isForceUsePstnCall = ForcePstnPrefs.readBoolean(
            application,
            "is_force_use_pstn_call_tag",
            "is_force_use_pstn_call_key",
            false,
            true
        )
        // A disabled phone tab counts as blocked for the routing below.
        val isPhoneBlocked = !CmmSIPCallManager.getInstance().isEnablePhoneTab

        val hasNetWork = NetworkUtil.hasDataNetwork(this)

        currentCall = call
        val sysCallManager = SysCallManager
        sysCallManager.onCallAdded(call)

        // The dialed number is the scheme-specific part of the handle URI, e.g. tel:5551234 gives
        // 5551234. With no handle it is an empty string, and that string is still used for the
        // contact and emergency lookups.
        val uriNumber =call?.details?.handle?.schemeSpecificPart ?: ""
        val contactName = sysCallManager.getContactName(uriNumber)
        val tm = application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val isEmergencyNumber = tm.isEmergencyNumber(uriNumber)
        val isAutoSignIn = PreferenceUtil.readBooleanValue("account_login", true)
        val callsSize = calls.size
        Logger2.info(
            TAG,"isMainBoardInit:" + isMainBoardInit + ",isWebSignedOn:" + isWebLogin
                    + ",isSipRegister:" + isSipRegister + ",isForceUsePstnCall:" + isForceUsePstnCall + ",isPhoneBlocked:" + isPhoneBlocked
                    + ",isEmergencyNumber:" + isEmergencyNumber + ",decodedNumber:" + uriNumber + ", callsSize:" + callsSize + ",isAutoSignIn:" + isAutoSignIn + ",hasNetWork:" + hasNetWork+",contactName:" + contactName
        )

        // incoming call
        if (call != null && call.details != null && call.details.state == Call.STATE_RINGING) {
            if (calls.size == 3) // a third concurrent call is rejected
            {            call.reject(false, null)
            } else {
                // Otherwise the incoming-call screen opens with no arguments. Both paths return,
                // so a ringing call never reaches the outgoing branch.
                SystemIncomeActivity.show(application, null)
            }
            return
        }
        // outgoing call
        if (((call != null) && call.details != null) && (call.details.state == Call.STATE_DIALING || call.details.state == Call.STATE_CONNECTING)) {
            // Any of these keeps the call on the system line: an emergency number, a forced system
            // call, no data network, or a contact name equal to the fixed label. The in-call
            // screen and notification are then shown and the force flag is cleared.
            if (isEmergencyNumber || isForceUsePstnCall || !hasNetWork || StringUtils.isSameString(contactName,"Via Zoom")) {
                SystemInCallActivity.show(application, null)
                sysCallManager.showSystemCallNotification(this)
                ForcePstnPrefs.writeBoolean(
                    application,
                    "is_force_use_pstn_call_tag",
                    "is_force_use_pstn_call_key",
                    false,
                    true
                )
                return
            }
            // All three ready (board initialized, web sign-in, SIP line registered): the system
            // call is hung up, the main screen opens, and the number is redialed through the app.
            if (isMainBoardInit && isWebLogin && isSipRegister) {
                sysCallManager.hangUpCurrentCall()
                showImActivity()
                callPeer(uriNumber)
            } else if ((isMainBoardInit && !isWebLogin) || (isMainBoardInit && isPhoneBlocked)) {
                SystemInCallActivity.show(application, null)
                sysCallManager.showSystemCallNotification(this)
            } else {
                // Every other case, e.g. the board not yet initialized. The system call is dropped
                // only when auto sign-in is on, and the launcher receives the number either way.
                if (isAutoSignIn) {
                    sysCallManager.hangUpCurrentCall()
                }
                showLauncher(uriNumber)
            }
        }
    }

    /**
     * One callback object is shared by every registered call. Only state changes are forwarded to
     * SysCallManager; destruction is only logged.
     */
    private val callCallback: Call.Callback = object : Call.Callback() {
        override fun onStateChanged(call: Call, state: Int) {
            val isSameCall = currentCall == call
            Logger2.info(
                TAG,
                "Call.Callback onStateChanged: $call, state: $state,isSameCall:$isSameCall"
            )
            SysCallManager.onCallStateChanged(call, state);
        }

        override fun onCallDestroyed(call: Call?) {
            super.onCallDestroyed(call)
            val isSameCall = currentCall == call
            Logger2.info(TAG, "Call.Callback onCallDestroyed: $call,isSameCall:$isSameCall")
        }

        override fun onDetailsChanged(call: Call?, details: Call.Details?) {
            super.onDetailsChanged(call, details)
        }
    }

    override fun onCallRemoved(call: Call?) {
        super.onCallRemoved(call)
        val isSameCall = currentCall == call
        Logger2.info(TAG, "onCallRemoved,call:$call,isSameCall:$isSameCall")
        SysCallManager.onCallRemoved(call)

        call?.unregisterCallback(callCallback)

        // When removal leaves no calls, the main screen is shown and the service requests its own
        // stop.
        if (calls?.isEmpty() == true) {

            showImActivity()

            stopSelf()
        }
    }

    fun isForeground(): Boolean {
        return isForeground
    }


    /**
    * Starts the service in the foreground, retrying without service types if the typed start fails.
    */
    fun safeStartForeground(notificationId: Int, notification: Notification) {
        Logger2.info(TAG, "safeStartForegroundForSystemCall, current state: $isForeground")
        try {
            // On Android 14 and above the first attempt passes explicit types from
            // getForegroundServiceTypes. If any attempt throws, one start without types is tried;
            // if that also throws, isForeground ends false.
            if (ZmOsUtils.isAtLeastU()) {
                startForeground(notificationId, notification, getForegroundServiceTypes())
            } else {
                startForeground(notificationId, notification)
            }
            isForeground = true
            Logger2.info(TAG, "safeStartForegroundForSystemCall: started successfully")
        } catch (e: Exception) {
            Logger2.error(TAG, "safeStartForegroundForSystemCall: error starting foreground", e)
            try {
                // try basic foreground start without types
                startForeground(notificationId, notification)
                isForeground = true
            } catch (fallbackError: Exception) {
                Logger2.error(TAG, "safeStartForegroundForSystemCall: fallback also failed", fallbackError)
                isForeground = false
            }
        }
    }

    /**
     * Does nothing unless a foreground start has succeeded. If the stop throws, isForeground stays
     * true, so a later call tries again.
     */
    fun removeSystemCallNotification() {
        Logger2.info(TAG, "removeSystemCallNotificationFromForeground, current state: $isForeground")
        if (!isForeground) {
            Logger2.warn(TAG, "removeSystemCallNotificationFromForeground: service is not in foreground, skip")
            return
        }
        try {
            stopForeground(STOP_FOREGROUND_REMOVE)
            isForeground = false
            Logger2.info(TAG, "removeSystemCallNotificationFromForeground: stopped successfully")
        } catch (e: Exception) {
            Logger2.error(TAG, "removeSystemCallNotificationFromForeground: error stopping foreground", e)
        }
    }

    /**
     * Prefers the main service's launcher path, which receives the number. If that service is
     * missing or throws, LAUNCHER_ACTIVITY_CLASS is started by name as a new task without the
     * number. A failure there is only logged.
     */
    private fun showLauncher(number: String) {
        val mainService = ServiceLocator2.getInstance().getService(IMainService::class.java)
        if (mainService != null) {
            Logger2.info(TAG, "Using MainService to show launcher")
            try {
                mainService.showLauncherActivityForDefaultPhoneApp(this, number)
                return
            } catch (e: Exception) {
                Logger2.error(TAG, "Failed to show launcher via MainService: ${e.message}")
            }
        }
        val context = ZmBaseApplication.getContext() ?: run {
            Logger2.error(TAG, "Application context is null")
            return
        }
        val launcherIntent = Intent().apply {
            setClassName(context, LAUNCHER_ACTIVITY_CLASS)
            action = Intent.ACTION_MAIN
            addCategory(Intent.CATEGORY_LAUNCHER)
            addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            )
        }
        try {
            ActivityLauncher.startActivity(context, launcherIntent)
            Logger2.info(TAG, "LauncherActivity started from CallRedirectionService")
        } catch (e: Exception) {
            Logger2.error(TAG, "Failed to start LauncherActivity: ${e.message}")
        }
    }


    private fun callPeer(number: String) {
        Logger2.info(TAG, "callPeer,number:${number}")
        // The dial is queued on TaskQueue rather than started here. When the task runs, it waits a
        // further 50 ms on the main thread.
        val callPeerTask = CallPeerTask(this, number)
        TaskQueue.getInstance().addTask(callPeerTask)
    }

    private fun showWelcomeUi(peerName: String?, bundle: Bundle?) {
        Logger2.error(TAG, "showWelcomeUI")
        // Nothing opens if the main service is not registered.
        val mainService = ServiceLocator2.getInstance().getService(IMainService::class.java)
        mainService?.showWelcomeActivity(
            this,
            false,
            true
        )
    }

    fun showWelcome() {
        showWelcomeUi(null, null)
    }

    private val isWebSignedOn: Boolean
        private get() {
            // Looks up the sign service's login object once and caches it. While no sign service
            // is registered, each read retries the lookup and returns false.
            if (loginApp == null) {
                val service = ServiceLocator2.getInstance().getService(
                    IZmSignService::class.java
                )
                if (service != null) {
                    loginApp = service.loginApp
                }
            }
            return loginApp != null && loginApp!!.isWebSignedOn
        }

    private fun showImActivity() {
        val service = ServiceLocator2.getInstance().getService(
            IMainService::class.java
        )
        if (service != null) {
            service.showIMActivity(this)
        }
    }

    /**
     * False whenever the main service is not registered.
     */
    private val isMainBoardInitialized: Boolean
        private get() {
            val mainService = ServiceLocator2.getInstance().getService(IMainService::class.java)
            return mainService != null && mainService.isMainBoardInitialized
        }

    private val isSipAccountActive: Boolean
        /**
         * SIP readiness here means only that the line manager reports a registered line.
         */
        private get() = SipLineManager.getInstance().isLineRegistered()

    @RequiresApi(Build.VERSION_CODES.R)
    private fun getDefaultForegroundType(): Int {
        return ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun getForegroundServiceTypes(): Int {
        // Starts from the declared service types plus phone call, then sets or clears the
        // microphone and connected-device bits by permission. For example, with RECORD_AUDIO
        // granted and BLUETOOTH_CONNECT denied, the result has phone call and microphone set and
        // connected device cleared. Without an application context only the phone-call type is
        // returned.
        var serviceType = foregroundServiceType or getDefaultForegroundType()
        val context = ZmBaseApplication.getContext() ?: return getDefaultForegroundType()

        // add conditional logic based on permissions
        
        // record audio permission
        if (!PermissionUtil.isPermissionGranted(context, android.Manifest.permission.RECORD_AUDIO)) {
            serviceType = serviceType and ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE.inv()
        } else {
            serviceType = serviceType or ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
        }
        
        // bluetooth permissions
        if (!PermissionUtil.isPermissionGranted(context, "android.permission.BLUETOOTH_CONNECT")) {
            serviceType = serviceType and ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE.inv()
        } else {
            serviceType = serviceType or ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
        }
        
        Logger2.info(TAG, "foregroundServiceType= %d", serviceType)
        return serviceType
    }


    /**
     * Queued task that, once run with an activity, dials the number through the SIP call manager
     * after a 50 ms main-thread delay.
     */
    class CallPeerTask(private val service: SipInCallService, private val number: String) :
        PendingActivityTask("SipInCallService callPeer") {
        override fun run(zMActivity: ZMActivity) {
            service.mainHandler.postDelayed(Runnable {
                CmmSIPCallManager.getInstance().startCallWithNumber(number, null)
            }, 50)
        }
    }
}
