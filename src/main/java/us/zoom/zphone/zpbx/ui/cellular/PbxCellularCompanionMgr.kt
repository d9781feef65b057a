/*
 * Runs the cellular companion calling feature as a singleton. Verification, binding, mode and
 * relay-number requests go to the companion service taken from the PBX module, and the service's
 * answers come back through the on* methods. An outgoing call either asks for a relay number at
 * once or, while the own line is unregistered, is parked until sipRegisterListener sees a
 * registration or a 5-second runnable cancels it. Push replies first try an HTTP POST on an IO
 * coroutine, then fall back to the service's replyToPush, and pending flags are retried on
 * registration. start3 attaches the listeners and destroy detaches them.
 */
package us.zoom.zphone.zpbx.ui.cellular

import android.content.Context
import android.content.pm.PackageManager
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.belrozo.cmmlib.MemLogEx
import com.belrozo.videobox.ptapp.PhoneProtos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import us.zoom.android.network.core.NetworkManager
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.module.api.IMainService
import us.zoom.proguard.AppModuleHolder
import us.zoom.proguard.AppSettingsOpener
import us.zoom.proguard.CallPeerParam
import us.zoom.proguard.CountryCodeHelper
import us.zoom.proguard.FeatureFlags2
import us.zoom.proguard.LocaleUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.NetworkConfig
import us.zoom.proguard.NetworkUtil
import us.zoom.proguard.PhoneContactHelper
import us.zoom.proguard.PhoneNumberFormatter
import us.zoom.proguard.RelayNumberInfo
import us.zoom.proguard.ServiceLocator2
import us.zoom.proguard.SipLineManager
import us.zoom.proguard.SipRegisterResult
import us.zoom.proguard.StringUtils
import us.zoom.proguard.TimeUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.WaitingDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zphone.ZMPhoneSearchHelper
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.NosSIPCallItem
import us.zoom.zphone.zpbx.ptt.PbxAsyncTaskHelper
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI
import us.zoom.zphone.zpbx.server.IPBXModule
import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI
import java.util.concurrent.TimeUnit

object PbxCellularCompanionMgr {
    /**
     * Shared log tag, also used from the nested CallTimeoutTimer.
     */
    const val LOG_TAG = "PbxCellularCompanionMgr"

    /**
     * Key under which initNetworkManager registers, fetchNetworkManager looks up and destroy
     * removes the NetworkManager instance; all three must use this same name or the HTTP reply
     * path finds no manager.
     */
    private const val NETWORK_NAME = "cellular_companion_network"

    private const val TIMEOUT_MS = 10000L // 10 seconds timeout

    /**
     * Delay before the runnable posted by makeCellularCall fires cancelCallOnTimeout. Both timers
     * start together in that path, so on an unregistered line this 5000 ms timeout fires before
     * the 8000 ms waiting-dialog timer, and its dismissWaitingDialog cancels that timer.
     */
    private const val REGISTRATION_TIMEOUT_MS = 5000L // 5 seconds for registration timeout
    
    /**
     * Display name of the single device contact that collects relay numbers; when no contact id is
     * cached, the contact is also looked up by this name.
     */
    const val VIA_ZOOM_LABEL: String = "Via Zoom"

    const val PRIVATE_LABEL: String = "Private"

    // Coroutine scope for async operations
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    // Mode constants: stable and unstable
    const val MODE_STABLE: Int = 1

    const val MODE_UNSTABLE: Int = 2


    /**
     * Created on first use by callTimeoutTimer() and then reused for the object's lifetime;
     * CountDownTimer.start restarts the same countdown, so showWaitingDialog can start it again
     * for each call.
     */
    private var callTimeoutTimer: CountDownTimer? = null

    /**
     * Cleared by showWaitingDialog and set by dismissWaitingDialog. CallTimeoutTimer.onFinish
     * reads it, so a timer that outlives a dismissed dialog shows no error. It starts false before
     * any dialog has been shown.
     */
    private var waitingDialogDismissed: Boolean = false

    const val TICK_INTERVAL_MS: Long = 1000

    // The pending cellular call; the relay number is requested asynchronously, so the call is cached and retried when the line is registered
    private var pendingCellularCall: PendingCellularCall? = null

    /**
     * True only while a call waits in pendingCellularCall for registration. sipRegisterListener
     * needs both this flag and a non-null pendingCellularCall before retrying. A relay reply, a
     * successful retry, failPendingCellularCall, cancelCallOnTimeout and destroy each reset both
     * fields together.
     */
    private var cellularCallPending: Boolean = false

    /**
     * Built lazily by getMainHandler on the main looper. The same instance must post and remove
     * pendingTimeoutRunnable, because Handler.removeCallbacks only removes messages that target
     * that handler.
     */
    private var mainHandler: Handler? = null

    /**
     * The registration timeout posted by makeCellularCall. It is kept so that
     * onRelayNumberReceived, retryPendingCellularCall, failPendingCellularCall and destroy can
     * remove it before it fires cancelCallOnTimeout.
     */
    private var pendingTimeoutRunnable: Runnable? = null

    /**
     * Cleared by makeCellularCall just before requestRelayNumber and set by onRelayNumberReceived.
     * If the reply arrives inside the request call itself, makeCellularCall sees true and does not
     * show the waiting dialog.
     */
    private var relayNumberReplied: Boolean = false

    /**
     * Runs the contact writes of saveUnstableRelayNumbers; start3 sets its listener to
     * taskCallback and destroy clears it.
     */
    private val asyncTaskHelper = PbxAsyncTaskHelper()

    // Whether the cellular companion info has been received
    private var cellularInfoReceived: Boolean = false

    /**
     * Only logs the finished task id; it has no effect on state.
     */
    private val taskCallback = object : PbxAsyncTaskHelper.TaskCallback {
        override fun onTaskCompleted(taskId: Int) {
            Logger2.info(LOG_TAG, "onTaskFinished taskId:$taskId")
        }
    }

    /**
     * The relay push whose reply has not yet reached the server. It is set before the HTTP attempt
     * and cleared on HTTP success or by resetState. sipRegisterListener resends it while
     * replyPending is true.
     */
    private var pendingPushBean: RelayNumberInfo? = null

    /**
     * The incoming-call push that still needs a reply. It is paired with incomingReplyPending and
     * resent after the own line registers; a successful reply does not clear it.
     */
    private var pendingIncomingCall: NosSIPCallItem? = null

    /**
     * True when the reply for pendingPushBean still has to be sent. It is set when HTTP fails and
     * no fallback is possible, or when the service's replyToPush returns false. In
     * sipRegisterListener it takes precedence over incomingReplyPending.
     */
    private var replyPending: Boolean = false

    /**
     * Set when the main board or the line is not ready for an incoming-call reply, or when
     * replyToPush for that call returns false.
     */
    private var incomingReplyPending: Boolean = false

    /**
     * Relay number type checked in onRelayNumberReceived; only replies of this type label the
     * destination in the relay contact. The push paths compare against a literal 1.
     */
    private const val DEFAULT_TYPE: Int = 1

    /**
     * Length of the waiting-dialog countdown. It is read only when the timer is first created, so
     * changing it later does not affect an existing timer.
     */
    private var waitingDialogTimeoutMs: Long = 8000L

    /**
     * Watches buddy account status changes. When an account is reported deleted,
     * onBuddyAccountDeleted unbinds the verified mobile number only if the jid is the signed-in
     * user's own.
     */
    private val messengerListener: SimpleZoomMessengerUIListener = object : SimpleZoomMessengerUIListener() {
        override fun Indicate_BuddyAccountStatusChange(jid: String?, accountStatus: Int) {
            super.Indicate_BuddyAccountStatusChange(jid, accountStatus)
            if (PhoneNumberFormatter.isAccountDeleted(accountStatus)) {
                onBuddyAccountDeleted(jid)
            }
        }
    }

    /**
     * Drops the pending push replies through resetState when feature option 229 arrives with
     * action 0. All other options and actions, and the outgoing-call state, are left unchanged.
     */
    private val pbxFeatureListener: IDataServiceListenerUI.IDataServiceListenerAdapter = object : IDataServiceListenerUI.IDataServiceListenerAdapter() {
        override fun OnPBXFeatureOptionsChanged(featureOptions: MutableList<PhoneProtos.CmmPBXFeatureOptionBit?>?) {
            // A null or empty list returns early, so the option lookup never runs without options.
            if (featureOptions == null || featureOptions.isEmpty()) {
                return
            }
            if (FeatureFlags2.hasFeatureOption(featureOptions, 229)) {
                val option = FeatureFlags2.getFeatureOption(
                    featureOptions, 229
                )
                // getFeatureOption may still return null even after hasFeatureOption; only a
                // non-null option with action 0 clears the state.
                if (option != null && option.action == 0) {
                    resetState()
                }
            }
        }
    }

    /**
     * Central retry point for deferred work. On a successful registration of one of the user's own
     * lines, it first resends the parked outgoing call, then either the relay-push reply or, when
     * no relay-push reply is pending, the incoming-call reply.
     */
    private val sipRegisterListener = object : ISIPLineMgrEventSinkUI.LineMgrEventSink() {
        override fun onRegisterResult(line_id: String, reg_result: SipRegisterResult?) {
            Logger2.info(LOG_TAG, "OnRegisterResult, line_id:" + line_id + ", isRegistered:" + (reg_result?.isRegistered()?.toString() ?: "null"))
            // Registrations of other lines, failed registrations and a null result are ignored.
            if (SipLineManager.getInstance().isOwnLine(line_id) && reg_result != null && reg_result.isRegistered()) {
                // Check if we have a pending cellular call to retry
                if (cellularCallPending && pendingCellularCall != null) {
                    Logger2.info(LOG_TAG, "Line registered, retrying pending cellular call")
                    retryPendingCellularCall()
                }
                // When replyPending is true, the incoming-call reply is not sent in this event,
                // even if pendingPushBean is null; it waits for a later registration.
                if (replyPending) {
                    val bean = pendingPushBean
                    if (bean != null) {
                        doReplyServerForNewAction(bean)
                        return
                    }
                } else if (incomingReplyPending) {
                    val item = pendingIncomingCall
                    if (item != null) {
                        // doReplyServerForPushIncomingCall sets incomingReplyPending from the
                        // result of replyToPush, so a refused reply stays queued for the next
                        // registration.
                        doReplyServerForPushIncomingCall(item)
                    }
                }
            }
        }
    }

    /**
     * Handle pbx module
     * This method is called to handle the pbx module.
     */
    fun handlePbxModule() {
        // Does nothing when AppModuleHolder has no PBX module yet.
        AppModuleHolder.instance.pbxModule?.let { initWithModule(it) }
    }

    /**
     * Initialize with a PBX module
     * This method is called to initialize the PBX cellular companion module.
     * @param moduleApi The PBX module API instance
     */
    fun initWithModule(moduleApi: IPBXModule) {
        // Uses the module passed in rather than AppModuleHolder. When that module has no companion
        // service, no event sink is set.
        val service = moduleApi.getIPBXCellularCompanionService()
        service?.setEventSink()
    }

    /**
     * is waiting dialog dismissed or none
     */
    fun isWaitingDialogDismissedOrNone(): Boolean {
        // Returns false before any dialog has been shown, because the flag starts false.
        return waitingDialogDismissed
    }

    /**
     * Whether the cellular companion info has been received
     */
    fun isCellularInfoReceived(): Boolean {
        // Once any info reply arrives, successful or not, this stays true until destroy resets it.
        return cellularInfoReceived
    }

    /**
     * Refresh network check
     * This method is called to refresh the network check for the PBX cellular companion service.
     */
    fun refreshNetworkCheck() {
        tryStartNetworkCheck()
    }

    /**
     * Refresh relay number contacts
     * This method is called to save the unstable relay numbers to the contact database.
     */
    fun refreshRelayNumberContacts() {
        saveUnstableRelayNumbers()
    }



    /**
     * Send verification code to mobile number
     * This method is called to send a verification code to the specified mobile number.
     * @param isoCode The ISO country code
     * @param verificationNumber The mobile number to verify
     * @param radioButtonType The type of radio button selected
     * @return True if the request was sent successfully, false otherwise
     */
    fun requestSendVerifyCode(
        isoCode: String?,
        verificationNumber: String?,
        radioButtonType: Int
    ): Boolean {
        Logger2.info(
            LOG_TAG,
            "requestSendVerifyCode:isoCode" + isoCode + ",verificationNumber:" + verificationNumber + ",radioButtonType:" + radioButtonType
        )
        MemLogEx.memlog("2Ne2G5wviPA", 1010, 2, "PbxCellularCompanionMgr requestSendVerifyCode:isoCode", isoCode ?: "", ",verificationNumber:", PhoneNumberFormatter.mask(verificationNumber ?: ""), ",radioButtonType:", radioButtonType.toString())
        val cellularCompanionService = getCompanionService()
        // Comparing with true turns a missing module or service into false instead of null; the
        // other request methods follow the same pattern.
        return cellularCompanionService?.sendVerifyCode(isoCode, verificationNumber, radioButtonType) == true
    }

    /**
     * Request verification of cellular country code
     * @param isoCode The country code to verify
     * @return True if the request was sent successfully, false otherwise
     */
    fun requestVerifyCellularCountryCode(isoCode : String): Boolean {
        Logger2.info(LOG_TAG,"requestVerifyCellularCountryCode:isoCode" + isoCode)
        val cellularCompanionService = getCompanionService()
        return cellularCompanionService?.verifyCellularCountryCode(isoCode) == true
    }

    /**
     * Bind the mobile number to the current user
     * This method is called to bind a mobile number after verification.
     * @param number The verified mobile number to bind
     * @param countryCode The country code of the mobile number
     * @param verifyCode The verification code
     * @param verifyType The type of verification used
     * @return True if the request was sent successfully, false otherwise
     */
    fun requestBindMobileNumber(
        number : String,
        countryCode : String,
        verifyCode : String,
        verifyType : Int
    ): Boolean {
        // The verification code is replaced with *** in both logs, and only the memlog masks the
        // number.
        Logger2.info(
            LOG_TAG,
            "requestBindMobileNumber:number" + number + ",countryCode:" + countryCode + ",verifyCode:" + "***" + ",verifyType:" + verifyType
        )
        MemLogEx.memlog("2Ne2G5wviPB", 1010, 2, "PbxCellularCompanionMgr requestBindMobileNumber:number", PhoneNumberFormatter.mask(number), ",countryCode:", countryCode, ",verifyCode:", "***", ",verifyType:", verifyType.toString())
        val service = getCompanionService()
        return service?.bindMobileNumber(number, countryCode, verifyCode, verifyType) == true
    }

    /**
     * Unbind a mobile number from the current user
     * This method is called to remove a previously bound mobile number.
     * @param number The mobile number to unbind
     * @return True if the request was sent successfully, false otherwise
     */
    fun requestUnbindMobileNumber(number: String): Boolean {
        Logger2.info(LOG_TAG, "requestUnbindMobileNumber:number" + number)
        MemLogEx.memlog("2Ne2G5wviPC", 1010, 2, "PbxCellularCompanionMgr requestUnbindMobileNumber:number", PhoneNumberFormatter.mask(number))
        val cellularCompanionService = getCompanionService()
        return cellularCompanionService?.unbindMobileNumber(number) == true
    }

    /**
     * Update the cellular companion mode
     * This method is called to enable or disable the wifi and cellular modes.
     * @param currentWifi Whether the wifi mode is enabled
     * @param currentCellular Whether the cellular mode is enabled
     * @return True if the request was sent successfully, false otherwise
     */
    fun requestUpdateCellularCompanionMode(
        currentWifi: Boolean,
        currentCellular: Boolean
    ): Boolean {
        Logger2.info(
            LOG_TAG,
            "requestUpdateCellularCompanionMode:enableWifi" + currentWifi + ",enableCellular:" + currentCellular
        )
        MemLogEx.memlog("2Ne2G5wviPD", 1010, 2, "PbxCellularCompanionMgr requestUpdateCellularCompanionMode:enableWifi", currentWifi.toString(), ",enableCellular:", currentCellular.toString())
        val service = getCompanionService()
        return service?.updateCellularCompanionMode(currentWifi, currentCellular) == true
    }

    /**
     * Handle completion of the cellular companion mode update
     * This method is called when the request for updating the cellular companion mode is completed.
     * @param result The result code indicating success or failure of the operation
     */
    fun onUpdateCompanionModeDone(result: Int) {
        // A result of 0 counts as success. tryStartNetworkCheck still requires both verified
        // modes, so an update that turns one mode off starts no detection.
        Logger2.info(LOG_TAG,"onRequestDoneForUpdateCellularCompanionMode,errorCode:$result")
        MemLogEx.memlog("2Ne2B4yL76O", 1010, 2, "PbxCellularCompanionMgr onRequestDoneForUpdateCellularCompanionMode,errorCode:", result.toString(), ",getVerifiedCellularMode:", isVerifiedCellularMode().toString(), ",getVerifiedWIFIMode:", isVerifiedWifiMode().toString())
        if (result == 0) {
            // when update resource successfully ,check the network state
            tryStartNetworkCheck()
        }
    }

    /**
     * In lazy mode the service receives a random delay from TimeUtils.randomDelay(30000);
     * otherwise it receives 0. The delay is applied by the service, not here, and the answer
     * arrives through onCellularCompanionInfoReceived.
     */
    fun requestCellularCompanionInfo(
        lazyMode: Boolean,
        invokeReason: Int
    ): Boolean {
        Logger2.info(
            LOG_TAG,
            "requestCellularCompanionInfo:lazyMode" + lazyMode + ",invokeReason:" + invokeReason
        )
        val cellularCompanionService = getCompanionService()
        return cellularCompanionService?.queryCellularCompanionInfo(
            lazyMode,
            if (lazyMode) TimeUtils.randomDelay(30000) else 0,
            invokeReason
        ) == true
    }

    /**
     * Marks the info as received even when res is false. Only a successful reply rewrites the
     * private relay labels and starts the network check.
     */
    fun onCellularCompanionInfoReceived(res: Boolean) {
        Logger2.info(LOG_TAG,"onRequestDoneForCellularCompanionInfo ,res:$res")
        // Set the flag to indicate we've received cellular info
        cellularInfoReceived = true
        if (res) {
            saveUnstableRelayNumbers()
            tryStartNetworkCheck()
        }
    }

    /**
     * Request a relay number for calling
     * This method is called to get a relay number when making a cellular call.
     * @param outboundDid The outbound DID number
     * @param destinationNumber In E.164 Format
     * @return True if the request was sent successfully, false otherwise
     */
    fun requestRelayNumber(outboundDid: String, destinationNumber: String): Boolean {
        // Only sends the request; the relay number arrives later through onRelayNumberReceived.
        // Returns false when no service exists or the service refuses.
        Logger2.info(LOG_TAG,"requestRelayNumber:outboundDid=" + outboundDid + ",destinationNumber=" + destinationNumber)
        MemLogEx.memlog("2Ne2QPos4XZ", 1010, 2, "PbxCellularCompanionMgr requestRelayNumber:outboundDid=", PhoneNumberFormatter.mask(outboundDid), ",destinationNumber=", PhoneNumberFormatter.mask(destinationNumber))
        val service = getCompanionService()
        return service?.requestRelayNumber(outboundDid, destinationNumber) == true
    }

    /**
     * Handle relay number request completion
     * This method is called when the request for a relay number is completed.
     * @param outboundDid The outbound DID number
     * @param destinationNumber In E.164 Format
     * @param relayNumber The relay number to call
     * @param numberType The type of the relay number
     */
    fun onRelayNumberReceived(outboundDid: String, destinationNumber: String, relayNumber: String, numberType: Int) {
        // Every reply first closes the pending outgoing state and removes the registration
        // timeout, so cancelCallOnTimeout cannot fire after it. Then, if the app instance exists,
        // cellular mode is usable and there is a front activity, it requests CALL_PHONE when that
        // is missing, labels a type-1 relay number in the contact, and 150 ms later hands the
        // relay number to showCallFailure.
        Logger2.info(LOG_TAG, "onRequestDoneForRelayNumber: outboundDid=" + outboundDid + ", destinationNumber=" + destinationNumber + ", relayNumber=" + relayNumber + ", numberType:" + numberType)
        MemLogEx.memlog("2Ne2B4yciES", 1010, 2, "PbxCellularCompanionMgr onRequestDoneForRelayNumber: outboundDid=", PhoneNumberFormatter.mask(outboundDid), ", destinationNumber=", PhoneNumberFormatter.mask(destinationNumber), ", relayNumber=", PhoneNumberFormatter.mask(relayNumber), ", numberType:", numberType.toString())
        // Clear the pending flag since we got a response
        cellularCallPending = false
        pendingCellularCall = null
        // Cancel the timeout
        pendingTimeoutRunnable?.let { 
            getMainHandler().removeCallbacks(it) 
        }
        pendingTimeoutRunnable = null
        // Mark that we received a relay number reply
        relayNumberReplied = true
        // Each early return below skips showCallFailure. A dialog shown by makeCellularCall then
        // stays until CallTimeoutTimer finishes, which dismisses it and shows the call-failed
        // error.
        val context = ZmBaseApplication.getInstance() ?: return
        // Check if cellular mode can be used before saving relay number
        if (!checkCanUseCellularMode()) {
            return
        }
        val frontActivity = ZMActivity.getFrontActivity() ?: return
        // The permission request uses request code 0 and its result is not awaited; the delayed
        // showCallFailure runs whatever the user chooses.
        if (ContextCompat.checkSelfPermission(context, "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) {
            frontActivity.requestPermissions(arrayOf("android.permission.CALL_PHONE"), 0)
        }
        // Save the stable relay number to contact database (only if type is 1)
        if (numberType == DEFAULT_TYPE) {
            checkAndWriteStableRelayNumberToContact(destinationNumber, relayNumber)
        }
        // Posting to the main handler makes showCallFailure run on the main thread, whichever
        // thread delivered this reply.
        getMainHandler().postDelayed(
            { showCallFailure(relayNumber) },
            150
        )
    }

    /**
     * On result 0 it does the same follow-up as a successful info reply, but leaves
     * cellularInfoReceived unchanged; any other result does nothing.
     */
    fun onSetModeResult(result: Int) {
        if (result == 0) {
            saveUnstableRelayNumbers()
            tryStartNetworkCheck()
        }
    }
    
    /**
     * Must run before the call and push flows can rely on callbacks. It attaches the registration,
     * feature-option and messenger listeners, creates the NetworkManager that replyToPushViaHttp
     * needs, and starts detection when both modes are verified.
     */
    fun start3() {
        SipLineManager.getInstance().addListener(sipRegisterListener)
        asyncTaskHelper.taskListener = taskCallback
        IDataServiceListenerUI.instance.addListener(pbxFeatureListener)
        ZoomMessengerHolder.getInstance().messengerUIListenerMgr.addListener(messengerListener)
        // Initialize the NetworkManager singleton
        initNetworkManager()
        tryStartNetworkCheck()
    }

    /**
     * Created on first use and bound to the main looper, so anything posted through it runs on the
     * main thread whichever thread posts it.
     */
    private fun getMainHandler(): Handler {
        return mainHandler ?: Handler(Looper.getMainLooper()).also {
            mainHandler = it
        }
    }

    
    /**
     * Clear the pending push reply state
     */
    private fun resetState() {
        // Clears only the two push-reply queues and their flags; the outgoing-call fields and
        // timers are left alone.
        pendingPushBean = null
        pendingIncomingCall = null
        replyPending = false
        incomingReplyPending = false
    }
    
    /**
     * Retry the pending cellular call after line registration
     */
    private fun retryPendingCellularCall() {
        // The registration timeout is removed before the request, so afterwards a slow reply is
        // bounded only by CallTimeoutTimer. On success the waiting dialog from makeCellularCall
        // stays up until the reply or the timer ends it.
        val pendingCall = pendingCellularCall ?: return
        Logger2.info(LOG_TAG, "Retrying cellular call after registration: did=${pendingCall.did}, destination=${pendingCall.destinationNumber}")
        // Cancel the registration timeout since we're retrying
        pendingTimeoutRunnable?.let { 
            getMainHandler().removeCallbacks(it) 
        }
        pendingTimeoutRunnable = null
        val success = requestRelayNumber(pendingCall.did, pendingCall.destinationNumber)
        if (success) {
            // Clear the pending call
            cellularCallPending = false
            pendingCellularCall = null
        } else {
            Logger2.error(LOG_TAG, "requestRelayNumber failed even after registration")
            failPendingCellularCall()
        }
    }

    /**
     * Finds the dialog by the tag showWaitingDialog uses. Without a front activity or that
     * fragment, it still cancels the timer and sets the dismissed flag, so
     * CallTimeoutTimer.onFinish shows nothing. dismissAllowingStateLoss lets this run after the
     * activity has saved its state.
     */
    private fun dismissWaitingDialog() {
        val frontActivity = ZMActivity.getFrontActivity()
        val fragmentManager = frontActivity?.supportFragmentManager
        val waitingDialog = fragmentManager?.findFragmentByTag("CellularCallWaitingDialog")
        if (waitingDialog is ZMDialogFragment) {
            waitingDialog.dismissAllowingStateLoss()
            Logger2.info(LOG_TAG, "dismissWaitingDialog")
        }
        callTimeoutTimer().cancel()
        waitingDialogDismissed = true
    }

    /**
     * Keeps one timer for the object's lifetime. destroy only cancels it, so the same instance is
     * started again after another start3; a call here made only to cancel creates the timer if
     * none exists.
     */
    private fun callTimeoutTimer(): CountDownTimer {
        return callTimeoutTimer ?: CallTimeoutTimer(
            waitingDialogTimeoutMs
        ).also {
            this.callTimeoutTimer = it
        }
    }

    /**
     * Fetch network manager instance
     */
    private fun fetchNetworkManager(): NetworkManager? = try {
        // Any exception from NetworkManager.get is logged and turned into null, which
        // replyToPushViaHttp reports as a failed reply.
        NetworkManager.get(NETWORK_NAME)
    } catch (e: Exception) {
        Logger2.error(
            LOG_TAG,
            "Failed to get NetworkManager: ${e.message}",
            e
        )
        null
    }

    /**
     * Fail a pending cellular call
     */
    private fun failPendingCellularCall() {
        // Used when the relay request cannot be sent. It clears the same outgoing state as
        // cancelCallOnTimeout, but also removes the posted timeout, because it can run before that
        // timeout fires.
        dismissWaitingDialog()
        cellularCallPending = false
        pendingCellularCall = null
        pendingTimeoutRunnable?.let {
            getMainHandler().removeCallbacks(it)
        }
        pendingTimeoutRunnable = null
        val context = ZmBaseApplication.getInstance() ?: return
        CmmSIPCallManager.getInstance().showErrorDialog(
            context.getString(R.string.zm_mm_msg_sip_call_failed_14480),
            context.getString(R.string.zm_lbl_not_registered)
        )
    }
    
    /**
     * Runs as the posted timeout runnable itself, so it only nulls the field instead of removing
     * it. It shows the same call-failed and not-registered strings as failPendingCellularCall.
     */
    private fun cancelCallOnTimeout() {
        Logger2.warn(LOG_TAG, "Registration timeout, canceling cellular call")
        dismissWaitingDialog()
        cellularCallPending = false
        pendingCellularCall = null
        pendingTimeoutRunnable = null
        val context = ZmBaseApplication.getInstance() ?: return
        CmmSIPCallManager.getInstance().showErrorDialog(
            context.getString(R.string.zm_mm_msg_sip_call_failed_14480),
            context.getString(R.string.zm_lbl_not_registered)
        )
    }
    
    // Save unstable relay numbers to contact database
    fun saveUnstableRelayNumbers() {
        // Reads the service's temp relay numbers and the line's primary DIDs on the calling
        // thread, then hands the contact write to asyncTaskHelper. It stops early without an
        // application instance, without contact permission, or when both lists are null or empty.
        val applicationContext = ZmBaseApplication.getInstance()?.applicationContext ?: return
        if (!hasContactPermission(applicationContext)) {
            Logger2.info(LOG_TAG, "checkAndWriteUnStableRelayNumberToContact, no contact permission")
            return
        }
        val tempRelayNumberList = getTempRelayNumberList()
        val primaryDidList = SipLineManager.getInstance().getPrimaryDidList()
        Logger2.info(LOG_TAG, "primaryDidList:$primaryDidList, tempRelayNumberList:$tempRelayNumberList")
        // Both lists must be empty to stop: an empty temp list with one primary DID still goes
        // ahead and writes that DID.
        if ((tempRelayNumberList == null || tempRelayNumberList.isEmpty()) && (primaryDidList == null || primaryDidList.isEmpty())) {
            Logger2.info(LOG_TAG, "checkAndWriteUnStableRelayNumberToContact, tempRelayNumberList size is 0")
            return
        }
        asyncTaskHelper.execute(
            false,
            1
        ) {
            saveUnstableRelayNumbersWithContext(
                applicationContext,
                tempRelayNumberList,
                primaryDidList
            )
        }
    }
    
    /**
     * Initialize NetworkManager with proper error handling
     */
    private fun initNetworkManager() {
        // An empty server URL returns without registering an instance. Every later HTTP reply then
        // finds no manager and reports false, which sends the reply down the fallback path in
        // onHttpReplyResult.
        try {
            val applicationContext = ZmBaseApplication.getInstance()?.applicationContext ?: return
            val url = CmmSIPCallManager.getInstance().getServerUrl()
            if (StringUtils.isEmpty(url)) {
                return
            }
            // These timeouts belong to the shared instance; replyToPushViaHttp builds its own
            // OkHttpClient with the same 10-second values for the ack call.
            val config = NetworkConfig(
                baseUrl = url!!,
                connectTimeout = 10000L,
                readTimeout = 10000L,
                writeTimeout = 10000L,
                retryOnFailure = true,
                verifySsl = true
            )
            NetworkManager.getOrCreate(NETWORK_NAME, applicationContext, config)
            Logger2.info(LOG_TAG, "NetworkManager initialized successfully")
        } catch (e: Exception) {
            Logger2.error(
                LOG_TAG,
                "Failed to initialize NetworkManager: ${e.message}",
                e
            )
        }
    }

    
    /**
     * Adds one label to the relay contact that pairs a display name with a stable relay number,
     * and creates the contact when it does not exist. It does nothing without an application
     * instance, with a null or empty number, or without contact permission.
     */
    fun checkAndWriteStableRelayNumberToContact(
        destinationNumber: String?,
        relayNumber: String?
    ) {
        val applicationContext = ZmBaseApplication.getInstance() ?: return
        if (StringUtils.isEmpty(destinationNumber) || StringUtils.isEmpty(relayNumber)) {
            return
        }
        if (!hasContactPermission(applicationContext)) {
            Logger2.info(LOG_TAG, "checkAndWriteStableRelayNumberToContact, no contact permission")
            return
        }
        // The display name is looked up only once the main board is initialized; otherwise it
        // stays empty and the label falls back to the number.
        val destinationName = if (ServiceLocator2.getInstance().getService(IMainService::class.java)?.isMainBoardInitialized == true) {
            ZMPhoneSearchHelper.getInstance().getDisplayNameWithCache(
                destinationNumber,
                false
            )
        } else {
            ""
        }
        Logger2.info(LOG_TAG, "checkAndWriteStableRelayNumberToContact, destinationNumber:$destinationNumber,destinationName:$destinationName,relayNumber:$relayNumber")
        // -11 is the read default, so equality means no id is stored yet. The contact is then
        // searched by name, and a positive id found this way is cached.
        var contactId = PreferenceUtil.readLongValue(
            "zm_pbx_cellular_mode_contact_id",
            -11L
        )
        if (contactId == -11L) {
            val rawContactId =
                PhoneContactHelper.findContactIdByName(
                    applicationContext,
                    VIA_ZOOM_LABEL
                )
            if (rawContactId != null && rawContactId > 0) {
                contactId = rawContactId
                PreferenceUtil.saveLongValue("zm_pbx_cellular_mode_contact_id", contactId)
            }
        }

        // Fall back to the destination number when no display name is found
        val labelName = if (StringUtils.isEmpty(destinationName)) destinationNumber!! else destinationName!!
        // Example: destination +15550100 with no known name and relay +15550199 produce the single
        // label (+15550100, +15550199).
        val labels: ArrayList<Pair<String, String>> = ArrayList()
        labels.add(Pair(labelName, relayNumber!!))
        // If the cached or found id does not match a contact with that name, including the -11
        // default, a new contact is inserted with just this label and its id replaces the cached
        // one. Nothing else happens in that call.
        if (!PhoneContactHelper.isContactExist(applicationContext, contactId, VIA_ZOOM_LABEL)) {
            val contentUriRawContactId = PhoneContactHelper.insertContact(
                applicationContext, VIA_ZOOM_LABEL,
                labels
            )
            if (contentUriRawContactId != null) {
                val rawContactIdVal = contentUriRawContactId.toLong()
                PreferenceUtil.saveLongValue("zm_pbx_cellular_mode_contact_id", rawContactIdVal)
                Logger2.info(LOG_TAG, "checkAndWriteStableRelayNumberToContact, save contactID:$rawContactIdVal")
            }
            return
        }

        // An existing label with the same name and number leaves the contact untouched; otherwise
        // updatePhoneLabels receives the relay number and the new label.
        if (!PhoneContactHelper.hasPhoneLabel(
                applicationContext,
                contactId,
                labelName,
                relayNumber
            )
        ) {
            PhoneContactHelper.updatePhoneLabels(
                applicationContext,
                contactId,
                relayNumber,
                labels
            )
            Logger2.info(LOG_TAG, "checkAndWriteStableRelayNumberToContact, addLabels contactID:$contactId,labels:$labels")
            MemLogEx.memlog("2Ne2B4yciET", 1010, 2, "PbxCellularCompanionMgr checkAndWriteStableRelayNumberToContact, addLabels contactID:", contactId.toString(), ",labels:", labels.size)
        }
    }

    
    /**
     * Save unstable relay numbers to contact database
     * Handles both Temp and Primary DID numbers
     */
    private fun saveUnstableRelayNumbersWithContext(
        context: Context,
        tempRelayNumberList: ArrayList<CmmCellularRelayNumberBean>?,
        primaryDidList: List<String?>?
    ) {
        var contactId = PreferenceUtil.readLongValue(
            "zm_pbx_cellular_mode_contact_id",
            -11L
        )
        if (contactId == -11L) {
            val rawContactId =
                PhoneContactHelper.findContactIdByName(
                    context,
                    VIA_ZOOM_LABEL
                )
            if (rawContactId != null && rawContactId > 0) {
                contactId = rawContactId
                PreferenceUtil.saveLongValue("zm_pbx_cellular_mode_contact_id", contactId)
            }
        }
        Logger2.info(LOG_TAG, "checkAndWriteUnStableRelayNumberToContact contact_id : $contactId")
        // With no existing contact, every temp relay number and primary DID becomes a Private
        // label on a new contact, with no duplicate check. With a contact, only labels it lacks
        // are appended. Example: temp [A, B] and DIDs [C], with A already labeled, add [B, C].
        if (!PhoneContactHelper.isContactExist(
                context,
                contactId,
                VIA_ZOOM_LABEL
            )
        ) {
            val labels: ArrayList<Pair<String?, String?>?> = ArrayList()
            if (tempRelayNumberList != null) {
                for (relayNumberItem in tempRelayNumberList) {
                    val labelName = "Private"
                    labels.add(Pair(labelName, relayNumberItem.number))
                }
            }
            if (primaryDidList != null) {
                for (primaryDid in primaryDidList) {
                    val labelName = "Private"
                    labels.add(Pair(labelName, primaryDid))
                }
            }
            val contentUriRawContactId = PhoneContactHelper.insertContact(
                context, VIA_ZOOM_LABEL,
                labels
            )
            if (contentUriRawContactId != null) {
                val rawContactIdVal = contentUriRawContactId.toLong()
                PreferenceUtil.saveLongValue("zm_pbx_cellular_mode_contact_id", rawContactIdVal)
                Logger2.info(LOG_TAG, "checkAndWriteUnStableRelayNumberToContact, save contactID:$rawContactIdVal")
            }
            return
        }

        val labels: ArrayList<Pair<String?, String?>?> = ArrayList()
        if (tempRelayNumberList != null) {
            for (relayNumberItem in tempRelayNumberList) {
                val labelName = "Private"
                if (!PhoneContactHelper.hasPhoneLabel(
                        context,
                        contactId,
                        labelName,
                        relayNumberItem.number
                    )
                ) {
                    labels.add(Pair(labelName, relayNumberItem.number))
                }
            }
        }
        if (primaryDidList != null) {
            for (primaryDid in primaryDidList) {
                val labelName = "Private"
                if (!PhoneContactHelper.hasPhoneLabel(
                        context,
                        contactId,
                        labelName,
                        primaryDid!!
                    )
                ) {
                    labels.add(Pair(labelName, primaryDid))
                }
            }
        }
        // Called even with an empty list when every number is already labeled.
        PhoneContactHelper.addPhoneLabels(context, contactId, labels)
        Logger2.info(LOG_TAG, "checkAndWriteUnStableRelayNumberToContact, addLabels contactID:$contactId,labels:$labels")
        MemLogEx.memlog("2Ne2B4yciEU", 1010, 2, "PbxCellularCompanionMgr checkAndWriteUnStableRelayNumberToContact, addLabels contactID:", contactId.toString(), ",labels:", labels.size)
    }
    
    /**
     * Dismisses the waiting dialog and passes the given string to AppSettingsOpener.openUrl with
     * the front activity; onRelayNumberReceived passes the relay number. Without a front activity
     * it returns before dismissing anything.
     */
    fun showCallFailure(message: String?) {
        val activity = ZMActivity.getFrontActivity() ?: return
        dismissWaitingDialog()
        AppSettingsOpener.openUrl(
            activity,
            message
        )
    }

    /**
     * The timer starts and the dismissed flag is cleared even when there is no front activity.
     * CallTimeoutTimer therefore still reports a timeout after waitingDialogTimeoutMs unless
     * something dismisses first.
     */
    private fun showWaitingDialog(cancelable: Boolean) {
        val supportFragmentManager: FragmentManager? = ZMActivity.getFrontActivity()?.supportFragmentManager
        if (supportFragmentManager != null) WaitingDialog.newInstance(R.string.zm_msg_waiting)
            .apply { 
                isCancelable = cancelable 
            }
            .show(supportFragmentManager, "CellularCallWaitingDialog")
        callTimeoutTimer().start()
        waitingDialogDismissed = false
        Logger2.info(LOG_TAG, "showWaitingDialog")
    }
    
    /**
     * Both read and write contact permissions are required; without either one, calls and contact
     * writes are refused.
     */
    private fun hasContactPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Shows an error dialog and fails when contact permission or a valid caller id is missing. A
     * blocked caller id sends anonymous as the DID; otherwise the display number is formatted for
     * the device's country. On a registered line it requests a relay number; otherwise it parks
     * the call, shows a non-cancelable waiting dialog, arms the 5-second timeout and returns true.
     */
    fun makeCellularCall(callPeerParam: CallPeerParam): Boolean {
        val applicationContext = ZmBaseApplication.getInstance()
        if (applicationContext == null) {
            return false
        }
        // have no access contact permission
        if (!hasContactPermission(applicationContext)) {
            CmmSIPCallManager.getInstance().showErrorDialog(
                applicationContext.getString(
                    R.string.zm_title_unable_access_contact_477324
                ),
                applicationContext.getString(
                    R.string.zm_msg_unable_access_contact_477324
                )
            )
            return false
        }
        val sipLineInfo = SipLineManager.getInstance().getCurrentCallerId()
        // isValidCallerId receives the possibly null value first; the null test that follows is
        // what lets sipLineInfo be used as non-null below.
        if (!SipLineManager.getInstance().isValidCallerId(sipLineInfo) || sipLineInfo == null) {
            CmmSIPCallManager.getInstance().showErrorDialog(
                applicationContext.getString(
                    R.string.zm_title_error
                ),
                applicationContext.getString(
                    R.string.zm_pbx_cellular_caller_id_error_1034082
                )
            )
            return false
        }
        var did: String = "anonymous"
        if (!sipLineInfo.getIsTypeBlock()) {
            val countryIso = CountryCodeHelper.getIsoCountryCode(
                ZmBaseApplication.getInstance()
            )
            did = PhoneNumberFormatter.formatPhoneNumber(sipLineInfo.getDisplayNumber(), countryIso, "")!!
        }
        val destinationNumber = callPeerParam.getPeerNumber()
        val formattedTorage = PhoneNumberFormatter.formatPhoneNumberAsE164(callPeerParam.getPeerNumber())
        Logger2.info(LOG_TAG,"makeCellularCall, did:$did, destinationNumber:$destinationNumber,afterFormat:$formattedTorage")
        val destination = callPeerParam.getPeerNumber()

        // A null peer number returns false with no dialog and no state change.
        if (destination == null) {
            return false
        }
        
        val isRegistered = SipLineManager.getInstance().isLineRegistered()
        Logger2.info(LOG_TAG, "makeCellularCall, isRegistered:$isRegistered")
        
        // Example: request accepted and no synchronous reply, so relayNumberReplied stays false,
        // the dialog shows and true is returned. Request refused, so failPendingCellularCall shows
        // the error and false is returned.
        if (isRegistered) {
            // Line is already registered, proceed with call
            relayNumberReplied = false
            val formattedDestination = PhoneNumberFormatter.formatPhoneNumberAsE164(destination)
            val requested = requestRelayNumber(did, formattedDestination)
            if (requested && !relayNumberReplied) {
                // only call this method when startOutCall
                showWaitingDialog(false)
                return requested
            }
            if (!requested) {
                failPendingCellularCall()
            }
            return requested
        } else {
            // Line is not registered, store the call for later and show waiting dialog
            Logger2.info(LOG_TAG, "makeCellularCall, line not registered, waiting for registration")
            val formattedDestination = PhoneNumberFormatter.formatPhoneNumberAsE164(destination)
            // The call is parked with the destination already in E.164, so the retry sends the
            // same value the immediate path would.
            pendingCellularCall = PendingCellularCall(did, formattedDestination)
            cellularCallPending = true
            // Show waiting dialog to inform user we're waiting for registration
            showWaitingDialog(false)
            // Set registration timeout - cancel call after 5 seconds if registration fails
            pendingTimeoutRunnable = Runnable { cancelCallOnTimeout() }
            // The runnable is kept in pendingTimeoutRunnable so the reply, retry and failure paths
            // can remove it before it fires.
            getMainHandler().postDelayed(pendingTimeoutRunnable!!, REGISTRATION_TIMEOUT_MS)
            return true
        }
    }
    
    /**
     * Both arguments are only logged; any change triggers a network check when both modes are
     * verified.
     */
    fun onNetworkState(curConnection: Boolean, lastConnection: Boolean) {
        Logger2.info(LOG_TAG, "onNetworkState，curConnection:$curConnection,lastConnection:$lastConnection")
        tryStartNetworkCheck()
    }

    /**
     * Example: both modes verified with the adapter network OK and data available gives false;
     * only cellular verified gives true; only Wi-Fi, or neither, gives false.
     */
    fun isNetworkSwitchPending(): Boolean {
        val isCellularMode = isVerifiedCellularMode()
        val isWifiMode = isVerifiedWifiMode()
        if (isWifiMode && isCellularMode) {
            // current has two resources need to switch
            return !isAdapterNetworkOk() || !NetworkUtil.hasDataNetwork(ZmBaseApplication.getInstance())
        } else if (isWifiMode && !isCellularMode) {
            // current has one resource ,only wifi resource
            return false
        } else {
            // it include two case:
            // 1. isCellularMode && isWifiMode are false
            // 2. only isCellularMode is true, isWifiMode is false
            return isCellularMode
        }
    }

    /**
     * Returns false without a verified number; otherwise returns whether the unbind request was
     * sent.
     */
    fun unbindVerifiedNumber(): Boolean {
        val verifiedMobileNumber: String? = getVerifiedMobileNumber()
        return if (verifiedMobileNumber != null) requestUnbindMobileNumber(verifiedMobileNumber) else false
    }

    /**
     * Stops adapter network detection; tryStartNetworkCheck starts it again only when both modes
     * are verified.
     */
    fun stopCellularCompanion() {
        getCompanionService()?.detectAdapterNetwork(false)
    }

    /**
     * Acts only when the deleted buddy is the signed-in user, by comparing jids; any other buddy's
     * deletion is ignored.
     */
    private fun onBuddyAccountDeleted(buddyAccountJid: String?) {
        val jid = CmmSIPCallManager.getZoomMessenger2()?.myself?.jid
        Logger2.info(LOG_TAG,"onBuddyAccountDeleted, jid:$buddyAccountJid,mySelfId:$jid")
        if (!StringUtils.isSameString(jid, buddyAccountJid)) {
            return
        }
        unbindVerifiedNumber()
    }

    /**
     * Runs after start3, a successful mode update, info and mode-set replies, network changes and
     * refreshNetworkCheck. It does nothing unless both the cellular and the Wi-Fi mode are
     * verified.
     */
    fun tryStartNetworkCheck() {
        if (isVerifiedCellularMode() && isVerifiedWifiMode()) {
            Logger2.info(LOG_TAG, "tryToStartNetworkCheck")
            getCompanionService()?.detectAdapterNetwork(true)
        }
    }

    /**
     * Undoes start3 and clears the outgoing-call state, the timers and the running coroutines. The
     * push-reply queue fields and their flags are not reset here; only resetState and the reply
     * paths change them.
     */
    fun destroy() {
        handlePbxModule()
        // Remove listeners
        SipLineManager.getInstance().removeListener(sipRegisterListener)
        IDataServiceListenerUI.instance.removeListener(pbxFeatureListener)
        ZoomMessengerHolder.getInstance().messengerUIListenerMgr.removeListener(messengerListener)
        // clear SipCallRelated
        asyncTaskHelper.taskListener = null
        asyncTaskHelper.cancel()
        callTimeoutTimer().cancel()
        pendingCellularCall = null
        cellularCallPending = false
        cellularInfoReceived = false
        pendingTimeoutRunnable?.let { 
            getMainHandler().removeCallbacks(it) 
        }
        pendingTimeoutRunnable = null
        relayNumberReplied = false
        // Cancel the coroutines running in the scope
        try {
            // coroutineScope is a val and is never recreated. Only its running children are
            // cancelled here, so later launches from replyToPushViaHttp still run.
            coroutineScope.coroutineContext.cancelChildren()
            Logger2.info(LOG_TAG, "Coroutine scope cancelled successfully")
        } catch (e: Exception) {
            Logger2.error(
                LOG_TAG,
                "Failed to cancel coroutine scope: ${e.message}",
                e
            )
        }
        // clean up NetworkManager instance
        try {
            NetworkManager.remove(NETWORK_NAME)
            Logger2.info(LOG_TAG, "NetworkManager instance cleaned up successfully")
        } catch (e: Exception) {
            Logger2.error(
                LOG_TAG,
                "Failed to clean up NetworkManager instance: ${e.message}",
                e
            )
        }
    }
    
    /**
     * Check if cellular mode can be used: the feature option is on, the caller DID is validated
     * and PBX is enabled
     */
    fun checkCanUseCellularMode(): Boolean {
        // Requires the cellular feature flag, a validated caller DID and cloud PBX all to be on;
        // onRelayNumberReceived uses it to decide whether to act on a reply.
        val applicationContext = ZmBaseApplication.getInstance()
        val featureOptionsOn = FeatureFlags2.isCellularFeatureOn()
        val hasValidatedCallerDid: Boolean = SipLineManager.getInstance().hasValidatedCallerDid()
        val pbxEnable: Boolean = CmmSIPCallManager.getInstance().isCloudPbxEnabled()
        val hasSimCard = if (applicationContext == null) false else LocaleUtils.hasSimCard(applicationContext)
        val sb: StringBuilder =
            StringBuilder().append("checkCanUseCellularMode: featureOptionsOn:").append(featureOptionsOn)
                .append(",hasValidatedCallerDid:")
                .append(hasValidatedCallerDid)
                .append(",pbxEnable:").append(pbxEnable)
                .append(",hasSimCard:").append(hasSimCard)


        Logger2.info(LOG_TAG, sb.toString())
        return featureOptionsOn && hasValidatedCallerDid && pbxEnable
    }
    
    /**
     * Requires the feature flag, a non-empty verified mobile number, a current resource id equal
     * to the verified one, and a validated caller DID.
     */
    fun checkCanPlaceCellularCall(): Boolean {
        val featureOptionsOn = FeatureFlags2.isCellularFeatureOn()
        val applicationContext = ZmBaseApplication.getInstance()
        val resourceId = if (applicationContext != null) hasContactPermission(applicationContext) else false
        val isVerifiedMobileNumberEmpty = StringUtils.isEmpty(getVerifiedMobileNumber())
        val isCurrentResourceIdEqualToVerifiedResourceId = StringUtils.isSameString(getCurrentResourceId(), getVerifiedResourceId())
        val isHasVerifiedCallerDid = SipLineManager.getInstance().hasValidatedCallerDid()
        Logger2.info(LOG_TAG, "checkCanUseCellularMode: featureOptionsOn:$featureOptionsOn" + ",numberNotEmpty:${!isVerifiedMobileNumberEmpty}" + ",permissions:$resourceId" + ",resourceIdEqual:$isCurrentResourceIdEqualToVerifiedResourceId" + ",hasValidatedCallerDid:$isHasVerifiedCallerDid")
        return featureOptionsOn && !isVerifiedMobileNumberEmpty && isCurrentResourceIdEqualToVerifiedResourceId && isHasVerifiedCallerDid
    }

    /**
     * Handles a relay push. It stores the push as pendingPushBean before any network work so a
     * later registration can retry it, labels a stable type-1 relay number for the outbound DID,
     * then sends the reply over HTTP and lets onHttpReplyResult decide whether to fall back. A
     * null context drops the push without storing it.
     */
    fun replyServerAndSaveContactForNewAction(activity: Context?, beanInfo: RelayNumberInfo, isMainBoardInitialized: Boolean) {
        Logger2.info(LOG_TAG, "replyServerAndSaveContactForNewAction, beanInfo: " + beanInfo + ", mainboard init: " + isMainBoardInitialized)
        if (activity == null) {
            return
        }
        
        // Store pending info FIRST before any network operations
        pendingPushBean = beanInfo
        
        // Save stable relay number if applicable
        if (beanInfo.relayNumberType == 1 && !StringUtils.isEmpty(beanInfo.relayNumber) && !StringUtils.isEmpty(beanInfo.outboundDid)) {
            checkAndWriteStableRelayNumberToContact(beanInfo.outboundDid, beanInfo.relayNumber)
        }
        
        // Try to use HTTP method first, fallback to original method if it fails
        replyToPushViaHttp(beanInfo) { success ->
            // This callback will be executed on the main thread
            onHttpReplyResult(beanInfo, isMainBoardInitialized, success)
        }
    }

    /**
     * Handle HTTP reply result on main thread
     */
    fun onHttpReplyResult(
        beanInfo: RelayNumberInfo,
        isMainBoardInitialized: Boolean,
        httpSuccess: Boolean
    ) {
        Logger2.info(
            LOG_TAG,
            "replyServerAndSaveContactForNewAction, HTTP reply result: $httpSuccess (on main thread)"
        )
        // On success the relay number is cached with the service and the queue is cleared. On
        // failure the service's replyToPush is used only when the main board is initialized and
        // the line registered; otherwise replyPending queues it. Example: HTTP fails before login
        // finishes, so a later registration calls doReplyServerForNewAction.
        if (httpSuccess) {
            // HTTP reply succeeded, clear pending info
            replyPending = false
            // Caches on every successful reply; doReplyServerForNewAction caches only type 1 with
            // non-empty numbers.
            cacheIncomingRelayNumber(
                beanInfo.outboundDid,
                beanInfo.callerNumber,
                beanInfo.relayNumber,
                beanInfo.relayNumberType
            )
            pendingPushBean = null
        } else {
            // HTTP reply failed, check if we need to fallback to original method
            if (isMainBoardInitialized && SipLineManager.getInstance().isLineRegistered()) {
                Logger2.info(
                    LOG_TAG,
                    "HTTP reply failed, fallback to original replyToPush method"
                )
                doReplyServerForNewAction(beanInfo)
            } else {
                replyPending = true
            }
        }
    }

    /**
     * Reply to the push over HTTP and report the result to the callback on the main thread
     */
    private fun replyToPushViaHttp(beanInfo: RelayNumberInfo, callback: ((Boolean) -> Unit)? = null) {
        Logger2.info(LOG_TAG, "[replyToPushViaHttp] Starting HTTP request, bean: " + beanInfo)
        // Runs on the IO dispatcher. It reports false for a missing manager, an empty client token
        // or any exception, and otherwise reports response.isSuccessful, always through
        // invokeCallbackOnMainThread.
        coroutineScope.launch {
            try {
                // get NetworkManager instance
                val netManager = fetchNetworkManager()
                if (netManager == null) {
                    Logger2.error(
                        LOG_TAG,
                        "[replyToPushViaHttp] NetworkManager not initialized"
                    )
                    invokeCallbackOnMainThread(callback, false)
                    return@launch
                }
                if (StringUtils.isEmpty(beanInfo.clientToken)) {
                    Logger2.error(
                        LOG_TAG,
                        "[replyToPushViaHttp] Client token is empty, cannot send HTTP request"
                    )
                    invokeCallbackOnMainThread(callback, false)
                    return@launch
                }
                // prepare request body
                val requestJSONObject = JSONObject().apply {
                    put("method", "reply_to_push")
                    put("sid", beanInfo.sid)
                    put("serverId", beanInfo.serverId)
                    put("siplb", beanInfo.siplb)
                    put("set", beanInfo.set)
                    put("trace_id", beanInfo.traceId)
                }
                Logger2.info(
                    LOG_TAG,
                    "[replyToPushViaHttp] Request body: " + requestJSONObject
                )
                MemLogEx.memlog("2Ne2B4yciEV", 1010, 2, "PbxCellularCompanionMgr [replyToPushViaHttp] Request body: ", requestJSONObject.toString())
                val requestBody =
                    requestJSONObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
                // create a special OkHttpClient, use AckServerApi
                val okHttpClient = OkHttpClient.Builder()
                    .connectTimeout(10000, TimeUnit.MILLISECONDS)
                    .readTimeout(10000, TimeUnit.MILLISECONDS)
                    .writeTimeout(10000, TimeUnit.MILLISECONDS)
                    .build()
                // create the API service with the custom OkHttpClient and the client token
                val apiService = netManager.createService(
                    AckServerApi::class.java,
                    okHttpClient
                ) { beanInfo.clientToken }
                val startTime = System.currentTimeMillis()
                Logger2.info(LOG_TAG, "[replyToPushViaHttp] Starting network request")
                Logger2.info(
                    LOG_TAG,
                    "[replyToPushViaHttp] Request details: sid=" + beanInfo.sid + ", trace_id=" + beanInfo.traceId
                )
                // ackServer is a suspending Retrofit call, so the coroutine waits without blocking
                // the IO thread. Because it returns Response, non-2xx answers come back with
                // isSuccessful false instead of throwing.
                val response = apiService.ackServer(requestBody)
                // The callback runs before the duration is logged, and withContext waits for it,
                // so the logged time includes the main-thread callback work.
                invokeCallbackOnMainThread(callback, response.isSuccessful)
                val endTime = System.currentTimeMillis()
                val duration = endTime - startTime
                Logger2.info(
                    LOG_TAG,
                    "[replyToPushViaHttp] Network request completed in " + duration + "ms"
                )
            } catch (e: Exception) {
                Logger2.error(
                    LOG_TAG,
                    "[replyToPushViaHttp] Exception occurred: " + e.message,
                    e
                )
                invokeCallbackOnMainThread(callback, false)
            }
        }
    }

    /**
     * Invoke callback on main thread
     */
    private suspend fun invokeCallbackOnMainThread(callback: ((Boolean) -> Unit)?, success: Boolean) {
        // withContext suspends the IO coroutine until the callback finishes on the main thread.
        // Callback exceptions are logged and not rethrown, so they never reach the catch in
        // replyToPushViaHttp.
        withContext(Dispatchers.Main) {
            try {
                Logger2.info(LOG_TAG, "[invokeCallbackOnMainThread] Invoking callback on main thread with result: $success")
                callback?.invoke(success)
            } catch (e: Exception) {
                Logger2.error(LOG_TAG, "[invokeCallbackOnMainThread] Exception when invoking callback: ${e.message}", e)
            }
        }
    }

    /**
     * Caches a type-1 relay number that has a non-empty number and DID, then sends the reply
     * through the service. replyPending becomes true when the service is missing or refuses, so
     * the next own-line registration retries; pendingPushBean is not cleared here.
     */
    fun doReplyServerForNewAction(beanInfo: RelayNumberInfo) {
        Logger2.info(LOG_TAG, "doReplyServerForNewAction, beanInfo: " + beanInfo)
        MemLogEx.memlog("2Ne2QPos4Xa", 1010, 2, "PbxCellularCompanionMgr doReplyServerForNewAction, beanInfo: ", beanInfo.toString())
        if (beanInfo.relayNumberType == 1 && !StringUtils.isEmpty(beanInfo.relayNumber) && !StringUtils.isEmpty(
                beanInfo.outboundDid
            )
        ) {
            cacheIncomingRelayNumber(
                beanInfo.outboundDid,
                beanInfo.callerNumber,
                beanInfo.relayNumber,
                beanInfo.relayNumberType
            )
        }
        replyPending = !replyToPush(
            beanInfo.sid,
            beanInfo.set,
            beanInfo.siplb,
            beanInfo.serverId,
            beanInfo.traceId
        )
    }


    /**
     * Ignores pushes without a context or without isNeedCrReply. Otherwise it stores the item; if
     * the main board or the line is not ready, the reply waits for sipRegisterListener, else it is
     * posted to the main handler.
     */
    fun replyServerAndSaveContactForIncomingCall(
        activity: Context?,
        item: NosSIPCallItem,
        isMainBoardInitialized: Boolean
    ) {
        val callerId = item.crCallerNumber
        val callerNumber = item.crOutBoundDID
        val myPhoneNumber = item.crRelayNumber
        val type = item.crRelayNumberType
        val isNeedCrReply = item.isNeedCrReply
        Logger2.info(LOG_TAG,"replyServerAndSaveContactForIncomingCall ,NosSIPCallItem info: crCallerNumber:$callerId, crOutBoundDID:$callerNumber, crRelayNumber:$myPhoneNumber, crRelayNumberType:$type, isNeedCrReply:$isNeedCrReply, mainboard init:$isMainBoardInitialized")
        if (activity == null || !item.isNeedCrReply) {
            return
        }
        pendingIncomingCall = item
        if (!isMainBoardInitialized || !SipLineManager.getInstance().isLineRegistered()) {
            incomingReplyPending = true
            return
        }
        // Posted rather than run inline, so the reply goes out on the main thread after the
        // current work.
        getMainHandler().post {
            doReplyServerForPushIncomingCall(item)
        }
    }

    /**
     * Reply to the server for an incoming call push and cache the relay number
     * @param item The incoming call info
     */
    fun doReplyServerForPushIncomingCall(item: NosSIPCallItem) {
        // 记录调用开始
        val callerId = item.crCallerNumber
        val callerNumber = item.crOutBoundDID
        val myPhoneNumber = item.crRelayNumber
        val type = item.crRelayNumberType
        val isNeedCrReply = item.isNeedCrReply
        Logger2.info(LOG_TAG, "doReplyServerForPushIncomingCall ,NosSIPCallItem info: crCallerNumber:$callerId, crOutBoundDID:$callerNumber, crRelayNumber:$myPhoneNumber, crRelayNumberType:$type, isNeedCrReply:$isNeedCrReply")
        MemLogEx.memlog("2Ne2QPos4Xb", 1010, 2, "PbxCellularCompanionMgr doReplyServerForPushIncomingCall ,NosSIPCallItem info: crCallerNumber:", PhoneNumberFormatter.mask(item.crCallerNumber ?: ""), ", crOutBoundDID:", PhoneNumberFormatter.mask(item.crOutBoundDID ?: ""), ", crRelayNumber:", PhoneNumberFormatter.mask(item.crRelayNumber ?: ""), ", crRelayNumberType:", item.crRelayNumberType.toString(), ", isNeedCrReply:", item.isNeedCrReply.toString())

        // 缓存和保存中继号码
        if (item.crRelayNumberType == 1) {
            // Only type-1 items with non-empty relay and caller numbers are cached and written to
            // the relay contact, labeled by the caller number.
            if (!StringUtils.isEmpty(item.crRelayNumber) && !StringUtils.isEmpty(item.crCallerNumber)) {
                cacheIncomingRelayNumber(item.crCallerNumber, item.crOutBoundDID, item.crRelayNumber, item.crRelayNumberType)
                checkAndWriteStableRelayNumberToContact(item.crCallerNumber, item.crRelayNumber)
            }
        }

        // 回复服务器
        incomingReplyPending = !replyToPush(
            item.sid,
            item.set,
            item.siplb,
            item.serverId,
            item.traceId
        )
    }
    
    /**
     * Forwards to the service and does nothing when the PBX module or the service is missing.
     */
    fun cacheIncomingRelayNumber(
        callerNumber: String,
        outboundDid: String,
        relayNumber: String,
        category: Int
    ) {
        Logger2.info(LOG_TAG,"cacheIncomingRelayNumber:callerNumber=$callerNumber,outboundDid=$outboundDid,relayNumber=$relayNumber,category=$category")
        getCompanionService()?.cacheIncomingRelayNumber(callerNumber, outboundDid, relayNumber, category)
    }

    /**
     * Returns false when there is no service or it rejects the request; callers store the negated
     * result in their pending flag.
     */
    fun replyToPush(
        sid: String,
        set: String,
        sipLb: String,
        serverId: String,
        traceId: String
    ): Boolean {
        Logger2.info(LOG_TAG,"replyToPush:sid=$sid,set=$set,sipLb=$sipLb,serverId=$serverId,traceId=$traceId")
        MemLogEx.memlog("2Ne2G5wviPE", 1010, 2, "PbxCellularCompanionMgr replyToPush:sid=", sid, ",set=", set, ",sipLb=", sipLb, ",serverId=", serverId, ",traceId=", traceId)
        val service = getCompanionService()
        return service?.replyToPush(sid, set, sipLb, serverId, traceId) == true
    }

    /**
     * Every service-backed method goes through here, so a missing PBX module turns their requests
     * into false or null results instead of exceptions.
     */
    fun getCompanionService(): IPBXCellularCompanionService? {
        val pbxModule = AppModuleHolder.instance.pbxModule
        if (pbxModule == null) {
            Logger2.info(LOG_TAG,"getIPTTService, api null")
            return null
        }
        return pbxModule.getIPBXCellularCompanionService()
    }

    fun getCurrentResourceId(): String? {
        val service = getCompanionService()
        val currentResourceID = service?.getCurrentResourceID()
        Logger2.info(
            LOG_TAG,
            "getCurrentResourceID:$currentResourceID"
        )
        return currentResourceID
    }

    fun getTempRelayNumberList(): ArrayList<CmmCellularRelayNumberBean>? {
        val service = getCompanionService()
        val relayNumberList: ArrayList<CmmCellularRelayNumberBean>? = service?.getTempRelayNumberList()
        Logger2.info(LOG_TAG,"tempRelayNumberList:$relayNumberList")
        return relayNumberList
    }

    fun getVerifiedResourceId(): String? {
        val service = getCompanionService()
        val verifiedResourceID = service?.getVerifiedResourceID()
        Logger2.info(LOG_TAG,"getVerifiedResourceID:$verifiedResourceID")
        return verifiedResourceID
    }

    fun getVerifiedMobileNumber(): String? {
        val service = getCompanionService()
        val verifiedMobileNumber = service?.getVerifiedMobileNumber()
        Logger2.info(LOG_TAG,"getVerifiedMobileNumber,verifiedMobileNumber:$verifiedMobileNumber")
        return verifiedMobileNumber
    }

    /**
     * A missing service counts as not verified, which keeps tryStartNetworkCheck and
     * isNetworkSwitchPending from acting.
     */
    fun isVerifiedCellularMode(): Boolean {
        val service = getCompanionService()
        val cellularMode: Boolean? = service?.isVerifiedCellularMode()
        Logger2.info(LOG_TAG,"getVerifiedCellularMode:$cellularMode")
        return cellularMode == true
    }

    fun isVerifiedWifiMode(): Boolean {
        val service = getCompanionService()
        val wIFIMode: Boolean? = service?.isVerifiedWifiMode()
        Logger2.info(LOG_TAG,"getVerifiedWIFIMode:$wIFIMode")
        return wIFIMode == true
    }

    /**
     * Short-circuits to false when there is no service.
     */
    public fun isAdapterNetworkOk(): Boolean {
        val service = getCompanionService()
        val result = service != null && service.isAdapterNetworkOK()
        Logger2.info(LOG_TAG, "isAdapterNetworkOK:$result")
        MemLogEx.memlog("2Ne2QPos4XY", 1010, 2, "PbxCellularCompanionMgr isAdapterNetworkOK:", result.toString())
        return result
    }

    /**
     * Counts down the waiting-dialog timeout in 1000 ms ticks that do nothing. onFinish dismisses
     * the dialog and shows the call-failed error only when no dismiss happened in the meantime.
     * The outer object's methods are called directly, which works because the enclosing
     * declaration is an object.
     */
    private class CallTimeoutTimer(waitingDialogTimeoutMs: Long) :
        CountDownTimer(waitingDialogTimeoutMs, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            if (!isWaitingDialogDismissedOrNone()) {
                Logger2.info(LOG_TAG,"timer onFinish: make cellular call time out ")
                dismissWaitingDialog()
                val applicationContext: Context? = ZmBaseApplication.getInstance()
                if (applicationContext != null) {
                    CmmSIPCallManager.getInstance().showErrorDialog(
                        applicationContext.getString(
                            R.string.zm_mm_msg_sip_call_failed_14480
                        ),
                        applicationContext.getString(
                            R.string.zm_lbl_not_registered
                        )
                    )
                    return
                }
                return
            }
        }
    }

    // Simple holder class for pending cellular call data
    data class PendingCellularCall(
        val did: String,
        val destinationNumber: String
    )


    // Retrofit interface for ack server API
    interface AckServerApi {
        /**
         * The leading slash makes Retrofit resolve this against the host of the base URL given in
         * initNetworkManager, dropping any path that base URL has. Response<Unit> lets the caller
         * read isSuccessful with no body.
         */
        @POST("/api/v2/pbx/client-fs/pb/cellular/ack-server")
        suspend fun ackServer(@Body requestBody: RequestBody): Response<Unit>
    }
}
