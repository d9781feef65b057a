package us.zoom.zphone.zpsi.server.avaya

import com.belrozo.videobox.AppHelper
import com.belrozo.videobox.ptapp.PhoneProtos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import us.zoom.libtools.ZmBaseApplication
import us.zoom.module.api.IMainService
import us.zoom.proguard.AppModuleHolder
import us.zoom.proguard.DisplayCallItem
import us.zoom.proguard.Logger2
import us.zoom.proguard.SipRegisterResult
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.ICallServiceListenerUI
import us.zoom.zphone.server.SipCallInfo
import us.zoom.zphone.zpbx.ui.SipIncomeActivity
import us.zoom.zphone.zpsi.CmmPSIServiceHelper
import us.zoom.zphone.zpsi.server.IPSICallServiceListenerUI

/**
 * Helper class for managing Avaya FNU buttons.
 *
 * Handles:
 * - Button lifecycle management and state synchronization
 * - Group call pickup functionality
 * - Incoming call notification management
 */
class CmmAvayaServiceHelper {

    companion object {
        private const val TAG = "CmmAvayaServiceHelper"

        // Sort priority by FNU button type
        val typePriority = mapOf(
            3 to 1,     // Highest
            4 to 2,
            5 to 3,
            9 to 4,
            2 to 5,
            7 to 6,
            6 to 7,
            8 to 8      // Lowest
        )

        /**
         * The synchronized lazy gives a single instance across threads; every listener and the
         * button state live on it.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CmmAvayaServiceHelper() }

        @JvmStatic
        val instance: CmmAvayaServiceHelper by instanceLazy
    }

    private val rebootListener = RebootListener()
    private val callListener = object : ICallServiceListenerUI.ICallServiceListenerAdapter() {
        override fun OnRegisterResult(result: SipRegisterResult) {
            // The show check needs SIP registration. A push item received before registration
            // finished is re-announced and re-checked once a register result arrives.
            if (callItem?.isFromPush == true) {
                notifyGroupPickupItemUpdated(callItem?.getCallId())
                checkAndShowGroupIncomingCall()
            }
        }
    }

    private val psiListener = PsiCallListener()

    private val buttonList: MutableList<IFNUButton> by lazy { ArrayList<IFNUButton>() }
    private val buttonMap: MutableMap<String, IFNUButton> by lazy { HashMap<String, IFNUButton>() }

    private var callItem: DisplayCallItem? = null

    /**
     * Initialize the Avaya service helper and register all listeners.
     *
     * This method:
     * - Registers call service listener to handle SIP call registration events
     * - Registers PSI call listener for push token deactivation
     * - Registers reboot listener to handle Avaya device reboot events
     * - Initializes conference helper
     *
     * @see unInit
     */
    fun init() {
        Logger2.i(TAG, "init: initializing CmmAvayaServiceHelper")
        ICallServiceListenerUI.instance.addListener(callListener)
        IPSICallServiceListenerUI.instance.addListener(psiListener)
        IAvayaModuleListenerUI.createInstance().addListener(rebootListener)
        CmmAvayaConferenceHelper.getInstance().init()
    }

    /**
     * Uninitialize the Avaya service helper and unregister all listeners.
     *
     * This method:
     * - Unregisters all previously registered listeners
     * - Uninitializes conference helper
     * - Clears button list and active call item
     *
     * @see init
     */
    fun unInit() {
        Logger2.i(TAG, "unInit: uninitializing CmmAvayaServiceHelper")
        ICallServiceListenerUI.instance.removeListener(callListener)
        IPSICallServiceListenerUI.instance.removeListener(psiListener)
        IAvayaModuleListenerUI.createInstance().removeListener(rebootListener)
        CmmAvayaConferenceHelper.getInstance().unInit()

        // This runs after the listeners are removed, so no callback can recreate the buttons or the
        // group pickup item during teardown.
        onDestroyButtons()
    }

    /**
     * Initiate logout from Avaya service.
     *
     * This method:
     * - Disconnects PSI service immediately
     * - Lets the SIP call manager wait up to 2 seconds for the push deactivation
     *
     * @see disconnectPsiService
     */
    fun logout() {
        Logger2.i(TAG, "logout -> Waiting for push deactivation ")
        // The PSI service is disconnected first. The deactivation result arrives through
        // psiListener, which calls logoutAndUninit.
        disconnectPsiService()
        // The wait for push deactivation is capped at 2000 ms.
        CmmSIPCallManager.getInstance().scheduleDeregistrationTimeout(2000L)
    }

    private fun disconnectPsiService() {
        val psiService = AppModuleHolder.instance.getPsiCallService()
        psiService?.deactivatePushToken()
    }

    /**
     * Check whether the call belongs to an Avaya conference.
     */
    fun isConferenceCall(callId: String?): Boolean =
        CmmAvayaConferenceHelper.getInstance().hasActiveRecording(callId)

    /**
     * Initialize and configure FNU buttons from the button list.
     *
     * This method is called when the button list is received from the Avaya server and performs:
     * - Clears all existing buttons from internal storage
     * - Sorts buttons by the priority of their FNU type, then by label
     * - Registers all buttons in internal maps for fast lookup
     * - Initializes button listeners for state change notifications
     *
     * @param buttons List of FNU buttons received from the server
     */
    fun onCreateButtons(buttons: List<IFNUButton>) {
        Logger2.i(TAG, "onCreateButtons: creating %d buttons", buttons.size)

        // The list and the map are rebuilt together so that lookups by id and ordered iteration
        // see the same buttons.
        buttonList.clear()
        buttonMap.clear()

        val comparator = FallbackComparator(ButtonPriorityComparator())
        val sortedButtons = buttons.sortedWith(comparator)

        // If two buttons share an instanceID, the map keeps the later one in sorted order, while
        // the list keeps both.
        sortedButtons.forEach { button ->
            buttonMap[button.instanceId] = button
            buttonList.add(button)
            // The listener is attached only after the button is registered, so status callbacks
            // can find it through the list and the map.
            button.setListener()
        }

        Logger2.d(TAG, "onCreateButtons: filtered button count=%d", buttonList.size)
        // The show check also needs a non-empty button list, so a push item that arrived before
        // the buttons is re-checked once they exist.
        if (callItem?.isFromPush == true) {
            notifyGroupPickupItemUpdated(callItem?.getCallId())
            checkAndShowGroupIncomingCall()
        }
    }

    /**
     * Remove all FNU buttons and clear the group pickup item.
     */
    fun onDestroyButtons() {
        Logger2.d(TAG, "onDestroyButtons: clearing %d buttons", buttonList.size)
        buttonList.clear()
        buttonMap.clear()
        clearGroupPickupItem()
    }

    /**
     * Handle incoming enhanced notification from the push service.
     *
     * @param callingName The name of the calling party
     * @param callingNumber The number of the calling party
     * @param calledName The name of the called party
     * @param calledNumber The number of the called party
     * @param notiStatus The notification state
     *
     * @see processEnhancedNotify
     */
    fun onPushEnhancedNotify(
        callingName: String?,
        callingNumber: String?,
        calledName: String?,
        calledNumber: String?,
        notiStatus: Int,
    ) {
        Logger2.i(TAG, "onPushEnhancedNotify: notiStatus=%d, callingNumber=%s, calledNumber=%s", notiStatus, callingNumber, calledNumber)
        processEnhancedNotify(notiStatus, true, callingName, callingNumber, calledName, calledNumber)
    }

    /**
     * Handle enhanced notification from server button status changes.
     *
     * Statuses outside 0..3 are ignored; valid ones are processed with the
     * calling/called party info of the notification.
     *
     * @param buttonId The instance ID of the button that changed status
     * @param noti The enhanced notification protocol buffer containing call information
     *
     * @see processEnhancedNotify
     */
    fun onEnhancedNotify(buttonId: String, noti: PhoneProtos.EnhancedNotificationProto) {
        Logger2.d(TAG, "onEnhancedNotify: buttonId=%s, curStatus=%d", buttonId, noti.curStatus)

        // Server notices are limited to 0..3 before processing; the push entry point passes its
        // status through unchecked.
        if (noti.curStatus < 0 || noti.curStatus > 3) {
            Logger2.w(TAG, "onEnhancedNotify: invalid status=%d", noti.curStatus)
            return
        }

        processEnhancedNotify(
            notiStatus = noti.curStatus,
            fromPush = false,
            callingName = noti.callingName,
            callingNumber = noti.callingNumber,
            calledName = noti.calledName,
            calledNumber = noti.calledNumber
        )
    }

    private fun processEnhancedNotify(
        notiStatus: Int,
        fromPush: Boolean,
        callingName: String? = null,
        callingNumber: String? = null,
        calledName: String? = null,
        calledNumber: String? = null,
    ) {
        Logger2.d(TAG, "processEnhancedNotify: status=%d, fromPush=%b", notiStatus, fromPush)

        // Every status other than 2 or 3 clears the item. The push path does no range check, so
        // any push status outside 2 and 3 also clears.
        if (notiStatus != 2 && notiStatus != 3) {
            Logger2.d(TAG, "processEnhancedNotify: clearing group pickup item")
            clearGroupPickupItem()
        } else if (notiStatus == 2) {
            // A status-2 notice builds a fresh item when none is held or the held one's
            // displayStatus is not 2. If an alerting item is already held, it is replaced only
            // when the new notice carries a calling number, so a follow-up without one keeps the
            // earlier caller details.
            val shouldCreat = callItem == null || callItem?.curStatus != 2
            if (shouldCreat) {
                Logger2.d(TAG, "processEnhancedNotify: creating new display item")
                callItem = DisplayCallItem(
                    callingName = callingName,
                    callingNumber = callingNumber,
                    calledName = calledName,
                    calledNumber = calledNumber,
                    curStatus = notiStatus,
                    isFromPush = fromPush
                )
            } else if (!callingNumber.isNullOrEmpty()) {
                Logger2.d(TAG, "processEnhancedNotify: updating existing display item")
                callItem = DisplayCallItem(
                    callingName = callingName,
                    callingNumber = callingNumber,
                    calledName = calledName,
                    calledNumber = calledNumber,
                    curStatus = notiStatus,
                    isFromPush = fromPush
                )
            }
            checkAndShowGroupIncomingCall()
        } else {
            // Status 3 replaces the held item unless its displayStatus is 2, so a ringer notice
            // does not overwrite an item that is already alerting.
            if (callItem?.curStatus != 2) {
                Logger2.d(TAG, "processEnhancedNotify: creating ringer item")
                callItem = DisplayCallItem(
                    callingName = callingName,
                    callingNumber = callingNumber,
                    calledName = calledName,
                    calledNumber = calledNumber,
                    curStatus = notiStatus,
                    isFromPush = fromPush
                )
            }
            // Only server-side notices start the ringer here; push notices never call startRing.
            if (!fromPush) {
                startRing()
            }
        }
        // This runs after every branch. After a clear, callItem is null, so the update is sent
        // with a null id, following the one clearGroupPickupItem already sent.
        notifyGroupPickupItemUpdated(callItem?.getCallId())
    }

    /**
     * Handle button status change events from the Avaya server.
     *
     * If the button is the group call pickup button (type 3) and the new status
     * is not alerting (2), clears the group pickup incoming call item.
     *
     * @param buttonId The instance ID of the button that changed status
     * @param prevStatus The button's previous status
     * @param curStatus The button's current status
     *
     * @see clearGroupPickupItem
     */
    fun onButtonStatusChanged(buttonId: String, prevStatus: Int, curStatus: Int) {
        val button = buttonList.find { it.instanceId == buttonId }
        // Unknown ids and buttons of other types are ignored. Only a type-3 button leaving status
        // 2 drops the pickup item.
        if (button != null && button.fnuType == 3 && curStatus != 2) {
            clearGroupPickupItem()
        }
    }

    /**
     * Find a FNU button by its instance ID.
     *
     * @param id The button instance ID to search for
     * @return The matching button or null if not found
     */
    fun findButton(id: String?): IFNUButton? {
        // Null and empty ids return null without a map lookup.
        if (id.isNullOrEmpty()) return null
        return buttonMap[id]
    }

    /**
     * Find a FNU button by its type.
     *
     * @param type The FNU button type to search for
     * @return The first matching button or null if not found
     */
    fun findButtonByType(type: Int): IFNUButton? {
        // HashMap iteration order is unspecified, so with several buttons of one type the one
        // returned is not tied to the sorted order of buttonList.
        return buttonMap.values.find { button ->
            button.fnuType == type
        }
    }

    /**
     * Submit values to a button.
     *
     * Builds a map of input/toggle values and submits to the button.
     *
     * @param buttonId The button instance ID
     * @param text Optional text value for input buttons
     * @param enable Optional enable state for toggle buttons
     * @return true if submit succeeded
     */
    fun buttonSubmit(buttonId: String, text: String? = null, enable: Boolean? = null): Boolean {
        Logger2.i(TAG, "buttonSubmit: buttonId=%s, text=%s, enable=%s", buttonId, text, enable)

        val button = findButton(buttonId)
        if (button == null) {
            Logger2.w(TAG, "buttonSubmit: button not found")
            return false
        }

        // Keys are protocol field keys. Type 2 can carry both text (key 0) and toggle (key 1) in
        // one submit. If either requested value is unsupported for the type, nothing is sent.
        val submitMap = HashMap<Int, String>()

        // 处理 input value
        if (text != null) {
            val inputKey = mapTypeToInputKey(button.fnuType)
            if (inputKey == null) {
                Logger2.w(TAG, "buttonSubmit: no input value key for type=%d", button.fnuType)
                return false
            }
            submitMap[inputKey] = text
        }

        // 处理 toggle value
        if (enable != null) {
            val toggleKey = mapTypeToToggleKey(button.fnuType)
            if (toggleKey == null) {
                Logger2.w(TAG, "buttonSubmit: no toggle value key for type=%d", button.fnuType)
                return false
            }
            // The toggle state is sent as the strings "on" and "off".
            submitMap[toggleKey] = if (enable) "on" else "off"
        }

        // With both text and enable null, the map stays empty and the call returns false without
        // contacting the button.
        if (submitMap.isEmpty()) {
            Logger2.w(TAG, "buttonSubmit: submit map is empty")
            return false
        }

        val result = button.submit(submitMap)
        Logger2.d(TAG, "buttonSubmit: result=%b", result)
        return result
    }

    /**
     * Map FNU button type to input value protocol field key.
     *
     * @param type The FNU button type
     * @return The input value key or null if not supported
     */
    private fun mapTypeToInputKey(type: Int): Int? {
        return when (type) {
            // Types 2, 4 and 5 accept text; types 3, 6, 7, 8 and 9 do not.
            2 -> 0
            4 -> 2
            5 -> 3
            else -> null
        }
    }

    /**
     * Map FNU button type to toggle state protocol field key.
     *
     * @param type The FNU button type
     * @return The toggle value key or null if not supported
     */
    private fun mapTypeToToggleKey(type: Int): Int? {
        // Types 2, 6, 8 and 9 accept a toggle; types 3, 4, 5 and 7 do not.
        return when (type) {
            2 -> 1
            6 -> 4
            8 -> 18
            9 -> 19
            else -> null
        }
    }

    /**
     * Get the current list of FNU buttons.
     *
     * @return List of buttons
     */
    fun getButtons(): List<IFNUButton> = buttonList

    /**
     * Find the button of FNU type 9.
     *
     * @return The button or null if not found
     */
    fun findPickupButton(): IFNUButton? {
        return findButtonByType(9)
    }

    /**
     * Check if there is a pending group call to pickup.
     *
     * This checks that:
     * - An incoming group call is being received (callItem != null)
     * - The button list is not empty
     * - The incoming call should not be suppressed
     *
     * @return true if a group call pickup operation can be initiated, false otherwise
     *
     * @see shouldSuppressIncomingCall
     */
    fun hasPickupGroupCall(): Boolean {
        // This does not look at the item's status, only that one is held.
        val has = (callItem != null && buttonList.isNotEmpty()) && !shouldSuppressIncomingCall()
        Logger2.d(TAG, "hasPickupGroupCall: %b", has)
        return has
    }

    /**
     * Attempt to pickup an incoming group call.
     *
     * This method:
     * - Checks if there is an incoming call notification (callItem != null)
     * - Finds the Group Call Pickup button (type 3) in the button list
     * - Submits a pickup request with the caller and callee information
     * - If successful, clears the incoming call notification
     *
     * @return true if the pickup request was successfully sent, false otherwise
     *
     * @see clearGroupPickupItem
     */
    fun pickupGroupCall(): Boolean {
        Logger2.i(TAG, "pickupGroupCall")
        if (callItem == null) {
            Logger2.w(TAG, "pickupGroupCall: no group call item")
            return false
        }
        // The first type-3 button is taken from the sorted list. findPickupButton looks up type 9
        // instead.
        val button = buttonList.find { it.fnuType == 3 }
        val result = if (button == null) {
            false
        } else {
            val info = PhoneProtos.FNUPickupInfoProto.newBuilder()
                .setCallingName(callItem?.callingName.orEmpty())
                .setCallingNumber(callItem?.callingNumber.orEmpty())
                .setCalledName(callItem?.calledName.orEmpty())
                .setCalledNumber(callItem?.calledNumber.orEmpty())
                .build()
            button.pickup(info)
        }
        Logger2.d(TAG, "pickupGroupCall: result=%b", result)
        // A failed or impossible pickup keeps the item and the ringer as they are.
        if (result) {
            clearGroupPickupItem()
        }
        return result
    }

    /**
     * Clear the group pickup incoming call item.
     *
     * This method:
     * - Nullifies the callItem to clear the incoming call state
     * - Notifies that the group pickup item has been updated
     * - Stops the ringtone if no SIP call is ringing
     *
     * @see notifyGroupPickupItemUpdated
     */
    private fun clearGroupPickupItem() {
        // When no item is held, this returns with no notification and no ringer change, so
        // repeated clears are harmless.
        if (callItem == null) return
        Logger2.i(TAG, "clearGroupPickupItem: clearing call item")
        callItem = null
        notifyGroupPickupItemUpdated()
        // stopRing leaves the ringer alone while a SIP call is ringing.
        stopRing()
    }

    //<editor-fold desc="Notify group pickup item">
    /**
     * Notify on the main dispatcher that the group pickup item has been updated.
     *
     * @see callItem
     */
    private fun notifyGroupPickupItemUpdated(callId: String? = null) {
        // Each update is posted to the main dispatcher from whatever thread calls this. It runs
        // after this method returns, in a new scope that nothing cancels.
        CoroutineScope(Dispatchers.Main).launch {
            ButtonUniversalListenerUI.getInstance().notifyGroupPickupItemUpdate(callId)
        }
    }
    //</editor-fold>

    /**
     * Start playing the incoming call ringtone.
     *
     * This method:
     * - Retrieves the main service
     * - Checks if ringing should start using the current application context
     *
     * Used when a group call notification is received.
     *
     * @see stopRing
     */
    private fun startRing() {
        (AppHelper.logAndGetService(TAG, "startRing", arrayOf<Any>(), IMainService::class.java) as IMainService?)
            ?.let { service ->
                ZmBaseApplication.getAppContext()?.let { service.checkStartRing(it) }
            }
    }

    /**
     * Stop playing the incoming call ringtone.
     *
     * This method:
     * - Checks if a SIP call is ringing (callRinging)
     * - Only stops the ringer if no SIP call is ringing
     *
     * Used when:
     * - A group call notification is cleared/dismissed
     * - A group pickup operation completes
     *
     * @see startRing
     */
    private fun stopRing() {
        val sipCallMgr = CmmSIPCallManager.getInstance()
        // Skipped while a SIP call rings, so clearing a group item does not silence that call's
        // ringtone.
        if (!sipCallMgr.isCallRinging) {
            (AppHelper.logAndGetService(TAG, "stopRing", arrayOf<Any>(), IMainService::class.java) as IMainService?)
                ?.stopZoomPhoneRing()
        }
    }

    /**
     * Check if an incoming group call should be displayed and show the incoming call UI.
     *
     * This method validates all the following conditions before displaying the incoming call activity:
     * - A group call is incoming and its status is alerting (2)
     * - The called name is not empty
     * - SIP registration is completed and the button list is not empty
     * - The call is from push notification OR the Group Call Pickup button (type 3) is alerting
     * - The incoming call display is not suppressed
     *
     * If all conditions are met, launches the [SipIncomeActivity] to display the incoming call UI.
     *
     * @see shouldSuppressIncomingCall
     */
    fun checkAndShowGroupIncomingCall() {
        val callMgr = CmmSIPCallManager.getInstance()
        Logger2.d(TAG, "checkAndShowGroupIncomingCall: notiStatus=%d, calledName=%s, isSipRegistered=%b, buttonListSize=%d",
            callItem?.curStatus, callItem?.calledName, callMgr.isSipRegistered, buttonList.size)
        // A null calledName passes this check; only an empty one blocks the display.
        if ((callItem?.curStatus != 2)
            || (callItem?.calledName?.isEmpty() == true)
            || (!callMgr.isSipRegistered || buttonList.isEmpty())) {
            Logger2.w(TAG, "checkAndShowGroupIncomingCall: conditions not met, returning")
            return
        }

        // Items from server notices are shown only while a type-3 button is alerting (status 2);
        // push items skip this button check.
        if (callItem?.isFromPush != true) {
            // 非ws的呼入就check是否有按钮处在振铃状态
            val button = findButtonByType(3)
            if (button == null || button.status != 2) {
                Logger2.w(TAG, "checkAndShowGroupIncomingCall: not from push and button not alerting")
                return
            }
        }

        // The UI is not shown while a SIP call is already ringing, while calls are hidden in a
        // meeting, or under the policy restriction.
        if (!shouldSuppressIncomingCall()) {
            Logger2.i(TAG, "checkAndShowGroupIncomingCall: showing incoming call UI")
            ZmBaseApplication.getAppContext()?.let {
                SipIncomeActivity.show(it, callItem?.getCallId())
            }
        } else {
            Logger2.d(TAG, "checkAndShowGroupIncomingCall: incoming call suppressed")
        }
    }

    fun onPushEnhancedNotifyOff(){
        Logger2.i(TAG, "onPushEnhancedNotifyOff")
        // Status 1 falls into the clearing branch with no party details, so this drops any held
        // item.
        processEnhancedNotify(1, true)
    }

    fun getLocalCallItem(callId: String): SipCallInfo? {
        Logger2.d(TAG, "getLocalCallItem: callId=%s", callId)
        // The callId parameter is non-null, so when no item is held the comparison fails and null
        // is returned.
        return if (callItem?.getCallId() == callId) {
            callItem
        } else {
            Logger2.w(TAG, "getLocalCallItem: no matching call item")
            null
        }
    }

    /**
     * Check if incoming calls should be suppressed.
     *
     * This method returns true if any of the following conditions are met:
     * - Call is hidden in a meeting ([CmmSIPCallManager.isHidePhoneInComingCallWhileInMeeting])
     * - A policy restriction is active ([CmmSIPCallManager.isMitelRestrictedByPolicy])
     * - A SIP call is currently ringing ([CmmSIPCallManager.isCallRinging])
     *
     * When true, incoming call notifications should not be shown to the user.
     *
     * @return true if incoming call display should be suppressed, false otherwise
     */
    fun shouldSuppressIncomingCall(): Boolean {
        val callMgr = CmmSIPCallManager.getInstance()
        val suppress = callMgr.isHidePhoneInComingCallWhileInMeeting() ||
                callMgr.isMitelRestrictedByPolicy() || callMgr.isCallRinging
        Logger2.d(TAG, "shouldSuppressIncomingCall: %b", suppress)
        return suppress
    }

    /**
     * Check if call forwarding is enabled for this account.
     *
     * This method checks if any button of type 2, 6 or 7 has status 3.
     *
     * @return true if call forwarding buttons enabled
     */
    fun isCallForwardEnabled(): Boolean {
        // 检查相关按钮是否开启
        for (button in buttonList) {
            when (button.fnuType) {
                2, 6, 7 -> {
                    // A status of 3 on any type 2, 6 or 7 button counts as enabled; the first
                    // match returns.
                    if (button.status == 3) {
                        Logger2.d(TAG, "isCallForwardEnabled: true, type=%d", button.fnuType)
                        return true
                    }
                }
                else -> {
                    // 其余按钮状态不检查
                }
            }
        }
        Logger2.d(TAG, "isCallForwardEnabled: false")
        return false
    }

    //<editor-fold desc="Broadcast Listener">
    class PsiCallListener : IPSICallServiceListenerUI.IPSICallServiceListener {
        /**
         * sipRespCode is not checked, so any deactivation result cancels the pending call timeout
         * before logging out.
         */
        override fun onDeactivePushTokenResult(sipRespCode: Int) {
            val callMgr = CmmSIPCallManager.getInstance()
            callMgr.cancelPendingCallTimeout()
            callMgr.logoutAndUninit(false)
        }
    }

    class RebootListener : IAvayaModuleListenerUI.ModuleListener {
        override fun onReboot() {
            Logger2.i(TAG, "OnReboot")
            CmmPSIServiceHelper.instance.reboot()
        }
    }

    /**
     * Comparator for sorting FNU buttons by predefined priority.
     *
     * Compares two buttons by their FNU types using the priority map,
     * with unmapped types assigned the lowest priority (MAX priority value).
     */
    private class ButtonPriorityComparator : Comparator<IFNUButton> {
        override fun compare(o1: IFNUButton, o2: IFNUButton): Int {
            // Types missing from typePriority sort after all mapped ones. compareTo avoids the
            // overflow that subtracting Int.MAX_VALUE would cause. For example, type 3 (priority
            // 1) sorts before 9 (4), which sorts before 2 (5).
            val p1 = typePriority[o1.fnuType] ?: Int.MAX_VALUE
            val p2 = typePriority[o2.fnuType] ?: Int.MAX_VALUE
            return p1.compareTo(p2)
        }
    }

    /**
     * Comparator that adds a secondary comparison for fallback ordering.
     *
     * If the primary comparator returns 0 (ties), the button labels are
     * compared by their natural order.
     *
     * @property comparator The primary comparator (typically [ButtonPriorityComparator])
     */
    private class FallbackComparator(
        private val comparator: Comparator<IFNUButton>,
    ) : Comparator<IFNUButton> {
        override fun compare(
            o1: IFNUButton,
            o2: IFNUButton,
        ): Int {
            val result = comparator.compare(o1, o2)
            if (result != 0) {
                return result
            }
            val label1 = o1.label
            val label2 = o2.label
            // compareValues places a null label before any non-null label, so ties on type never
            // throw.
            return compareValues(label1, label2)
        }
    }
    //</editor-fold>
}
