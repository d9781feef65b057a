/*
 * Receives participant-list events from the meeting SDK's universal UI and turns them into batched
 * listener updates and dialog events. The add, remove, update and list-received callbacks collect
 * formatted user keys into a pending set, and a displayed-list change sets a flag. startListening
 * registers this observer and starts a loop on mainScope that hands the set and then the flag to
 * the PListUiListener, 500 ms apart. The show-dialog callbacks post SHOW events on the event bus
 * instead. stopListening unregisters the observer and cancels the loop, so the two calls go in
 * pairs.
 */
package us.zoom.component.businessline.meeting.feature.plist

import com.belrozo.videobox.confapp.ConfAppProtos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import us.zoom.component.businessline.meeting.events.ZmMeetingDialogEvent
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.proguard.ConfDialogData
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.FlagProvider
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingSdk
import us.zoom.proguard.PListUiListener
import us.zoom.proguard.UniversalUISinkObserver
import us.zoom.proguard.UserDialogData
import us.zoom.proguard.UserInfoData
import us.zoom.proguard.UserWarningData

class ZmPListCallback(
    private val mainScope: CoroutineScope,
    private val eventBus: ZmMeetingEventBus,
    private val sdk: MeetingSdk,
    private val interf: PListUiListener,
) : UniversalUISinkObserver {

    private var listenJob: Job? = null
    private var listChanged = false
    /**
     * This is a set, so a user reported by several callbacks between flushes reaches
     * onUserStatusChanged only once.
     */
    private val pendingUserNames = mutableSetOf<String>()


    override fun onUserNodesAdded(
        confInstInfo: ConfInstInfo,
        nodeKeys: ConfAppProtos.UuiPListNodeKeyListProto
    ) {
        // Only collects keys; the listener hears of them at the next flush in the startListening
        // loop.
        pendingUserNames.addAll(toUserNames(nodeKeys))
    }


    override fun onUserNodesRemoved(
        confInstInfo: ConfInstInfo,
        nodeKeys: ConfAppProtos.UuiPListNodeKeyListProto
    ) {
        pendingUserNames.addAll(toUserNames(nodeKeys))
    }


    override fun onUserNodesUpdated(
        confInstInfo: ConfInstInfo,
        nodeKeys: ConfAppProtos.UuiPListNodeKeyListProto
    ) {
        pendingUserNames.addAll(toUserNames(nodeKeys))
    }


    override fun onUserListReceived(
        confInstInfo: ConfInstInfo,
        nodeKeys: ConfAppProtos.UuiPListNodeKeyListProto
    ) {
        pendingUserNames.addAll(toUserNames(nodeKeys))
    }

    override fun onUserListSynced(
        confInstInfo: ConfInstInfo,
        nodeKeys: ConfAppProtos.UuiPListNodeKeyListProto
    ) {

    }



    private fun toUserNames(
        nodeKeys: ConfAppProtos.UuiPListNodeKeyListProto
    ): List<String> {
        return nodeKeys.nodeKeysList.map {
            // Each node key becomes the string PListUserNode.formatUserKey gives for its userKey;
            // an empty key list adds nothing.
            PListUserNode.formatUserKey(it.userKey)
        }
    }

    override fun onParticipantListDisplayedListChanged(confInstInfo: ConfInstInfo) {
        // Only marks the change, so onDisplayedListChanged fires at most once per loop cycle
        // however often this is called.
        listChanged = true
    }


    override fun onPlistClosed(confInstInfo: ConfInstInfo) {
        interf.onPlistClosed()
    }

    override fun onTurnOnMuteOnEntryDlg() {
        mainScope.launch {
            // Read inside the coroutine, so the setting goes to whichever instance is current when
            // it runs.
            val confInstInfo = sdk.config.confContext.currentConfInstInfo
            val audioSession = sdk.getNativeBridge().getAudioSessionApi()
            audioSession.setMuteOnEntry(confInstInfo, true)
            // With the flag on, the main instance gets the same mute-on-entry setting too.
            if (FlagProvider.isEnabled()) {
                audioSession.setMuteOnEntry(sdk.config.confContext.mainConfInstInfo, true)
            }
        }
    }


    override fun onConfInstInfoChanged(confInstInfo: ConfInstInfo) {

    }

    override fun onConfInstInfoReset(confInstInfo: ConfInstInfo) {

    }


    override fun onShowUserInfo(
        nodeKey: ConfAppProtos.UuiPListNodeKeyProto,
        userName: String
    ) {
        eventBus.post(
            mainScope,
            ZmMeetingDialogEvent.UserInfoEvent(
                ZmMeetingDialogEvent.Action.SHOW,
                UserInfoData(userName, nodeKey)
            )
        )
    }


    override fun onShowUserDialog(
        nodeKey: ConfAppProtos.UuiPListNodeKeyProto,
        userName: String
    ) {
        // The third UserDialogData argument is true here and false in onShowUserSettings;
        // otherwise both post the same event type.
        eventBus.post(
            mainScope,
            ZmMeetingDialogEvent.UserDialogEvent(
                ZmMeetingDialogEvent.Action.SHOW,
                UserDialogData(userName, nodeKey, true)
            )
        )
    }


    override fun onShowUserSettings(
        nodeKey: ConfAppProtos.UuiPListNodeKeyProto,
        userName: String
    ) {
        eventBus.post(
            mainScope,
            ZmMeetingDialogEvent.UserDialogEvent(
                ZmMeetingDialogEvent.Action.SHOW,
                UserDialogData(userName, nodeKey, false)
            )
        )
    }


    override fun onShowUserWarning(
        nodeKey: ConfAppProtos.UuiPListNodeKeyProto,
        userName: String
    ) {
        eventBus.post(
            mainScope,
            ZmMeetingDialogEvent.StatefulParamEvent(
                ZmMeetingDialogEvent.Action.SHOW,
                UserWarningData(userName, nodeKey)
            )
        )
    }

    override fun onShowConfDialog(confInstInfo: ConfInstInfo) {
        eventBus.post(
            mainScope,
            ZmMeetingDialogEvent.ConfDialogEvent(
                ZmMeetingDialogEvent.Action.SHOW,
                ConfDialogData(confInstInfo)
            )
        )
    }

    /** 开始监听 */
    fun startListening() {
        val universalUI = sdk.getMeetingServices().getPListUniversalUI()
        universalUI.observe(this)
        // Runs until stopListening cancels it; one full cycle takes about 1000 ms.
        listenJob = mainScope.launch {
            while (isActive) {
                delay(500)
                if (pendingUserNames.isNotEmpty()) {
                    Logger2.log(TAG, "dispatchUserStatus, ${pendingUserNames.size} changed")
                    // toList copies the set before clear, so the listener keeps its list after the
                    // set is emptied.
                    interf.onUserStatusChanged(pendingUserNames.toList())
                    pendingUserNames.clear()
                }
                delay(500)
                // The flag is checked half a cycle after the user flush, so a change marked just
                // after a check can wait about 1000 ms.
                if (listChanged) {
                    Logger2.log(TAG, "dispatchUserList, displayed list changed")
                    interf.onDisplayedListChanged()
                    listChanged = false
                }
            }
        }
    }


    /** 停止监听 */
    fun stopListening(){
        val universalUI = sdk.getMeetingServices().getPListUniversalUI()
        universalUI.unobserve(this)
        // Cancelling leaves any pending keys or flag in place, undelivered; a later startListening
        // would flush them.
        listenJob?.cancel()
    }

    companion object {
        private const val TAG = "ZmPListCallbacks"
    }
}
