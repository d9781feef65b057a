/*
 * Turns live transcription events from the meeting SDK into caption data for a UI listener, and
 * keeps a cache of those captions up to date. startListening registers this object for LTT and
 * conference-status events. It also starts a loop on the given scope that sends the whole cache to
 * the listener at most every 500 ms, and only after handleMessage has set the shared listChanged
 * flag. Each incoming message is checked against the current conference type, decoded from
 * protobuf and given a speaker name; it is sent to the listener at once when its op qualifies, and
 * then added to, updated in or removed from the cache. Language, user and status events only ask
 * the UI to refresh its caption state, and stopListening unregisters, cancels the loop and empties
 * the cache.
 */
package us.zoom.component.businessline.meeting.feature.captions

import android.content.Context
import com.belrozo.videobox.confapp.ConfAppProtos.CCMessage
import com.belrozo.videobox.view.AvatarView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.libtools.ZmBaseApplication
import us.zoom.proguard.AppContextProvider
import us.zoom.proguard.CaptionData
import us.zoom.proguard.CaptionManager
import us.zoom.proguard.CaptionRequestDialogInfo
import us.zoom.proguard.CaptionUiListener
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfStatusListener
import us.zoom.proguard.ConfUserInfo
import us.zoom.proguard.FlagProvider
import us.zoom.proguard.LTTListener
import us.zoom.proguard.Logger2
import us.zoom.proguard.LttMessageCache
import us.zoom.proguard.MeetingSdk
import us.zoom.proguard.SimuliveHelper
import us.zoom.proguard.SpeakingLanguageHelper
import us.zoom.videomeetings.R

/**
 * Handles Live Transcription (LTT) text callbacks from the Meeting SDK.
 * 
 * This callback processes transcript messages, manages the caption cache,
 * and notifies the UI layer of caption changes.
 * 
 * @param callback The listener for caption events
 * @param cache Cache for storing caption data
 */
class ZmLttTextCallback(
    private val mainScope: CoroutineScope,
    private val sdk: MeetingSdk,
    private val callback: CaptionUiListener,
    private val cache: LttMessageCache,
    private val appContext: Context,
) : LTTListener, ConfStatusListener {
    companion object {
        private const val TAG = "ZmLttTextCallback"
    }

    /**
     * Handle of the batching loop started by startListening; reset cancels it.
     */
    private var job: Job? = null
    /**
     * Dirty flag shared by handleMessage, which sets it after each handled op except 6, and the
     * loop, which clears it after sending cache.all. Many messages within one 500 ms window
     * therefore produce a single list update.
     */
    private var listChanged = false

    /**
     * Starts listening for caption events.
     */
    fun startListening() {
        Logger2.debug(TAG, "startListening: ")
        // Both registrations pass this object, which is why it implements both LTTListener and
        // ConfStatusListener; stopListening removes the same two registrations.
        sdk.getMeetingServices().confStatusEvents().observe(this)
        sdk.getMeetingServices().getLTTObservable().observe(this)
        
        // Create a coroutine to periodically dispatch the list of cached captions
        // but only when the list has changed
        job = mainScope.launch {
            while (isActive) {
                delay(500L)
                
                if (listChanged) {
                    Logger2.debug(TAG, "dispatchList, message list changed")
                    // The full cached list is sent here, while single messages have already gone
                    // out through onCaptionMessage in dispatchMessage.
                    callback.onMessageUpdated(cache.all)
                    listChanged = false
                }
            }
        }
    }

    /**
     * Stops listening for caption events and cleans up resources.
     */
    fun stopListening() {
        Logger2.debug(TAG, "stopListening: ")
        sdk.getMeetingServices().getLTTObservable().unobserve(this)
        sdk.getMeetingServices().confStatusEvents().unobserve(this)
        // Unregistering happens before reset, which cancels the loop, empties the cache and clears
        // the dirty flag.
        reset()
    }

    /**
     * Entry point for transcript packets. invoke drops a packet whose conference type differs from
     * the current conference. A parse failure or any exception thrown while handling is logged and
     * not rethrown, so later packets are still processed.
     */
    override fun OnLTTTextMessageReceived(
        confInstInfo: ConfInstInfo,
        contentArray: ByteArray,
        op: Int
    ) = invoke(confInstInfo) {
        try {
            val ccMessage = CCMessage.parseFrom(contentArray)
            Logger2.debug(TAG, "OnLTTTextMessageReceived: content = ${ccMessage.content} speakerId = ${ccMessage.speakerId} id = ${ccMessage.id} time = ${ccMessage.time}")
            handleMessage(confInstInfo, ccMessage, op)
        } catch (e: Exception) {
            Logger2.error(TAG, "OnLTTTextMessageReceived: error processing message", e)
        }
    }
    
    /**
     * Whether live transcription is available; always true.
     */
    private fun isAvailable() = true
    
    /**
     * Checks if the operation type carries transcript content.
     */
    private fun isTranscriptOp(op: Int): Boolean {
        // Only these four ops are sent one by one. Any other op that reaches the else branch of
        // handleMessage, such as 7, is still cached and appears in the next list update.
        return op == 1 ||
                op == 2 ||
                op == 3 ||
                op == 5
    }
    
    /**
     * Looks up the speaker by the message's speakerId within the conference given by confInstInfo.
     * The result is nullable, and every caller accepts null.
     */
    private fun getSpeakerInfo(
        confInstInfo: ConfInstInfo,
        ccMessage: CCMessage,
    ): ConfUserInfo? = ZmMeetingSDKMgr.config.getUserModule().getUserRepository().getUser(confInstInfo, ccMessage.speakerId)
    
    /**
     * Gets a speaker's name from a CCMessage with fallback handling.
     */
    private fun getSpeakerName(confInstInfo: ConfInstInfo, ccMessage: CCMessage): String {
        // Precedence is: the host label for a simulive gateway speaker, then the per-message
        // screen name, then the user's display name, which is empty for a null user. The helpers
        // catch their own errors, so mostly getSpeakerInfo can throw out to the catch below; for
        // speakerId 42 that yields "Speaker 42".
        return try {
            val userInfo = getSpeakerInfo(confInstInfo, ccMessage)
            
            if (isSimuliveRsGateway(userInfo)) {
                // This return leaves the function from inside the try and skips the screen-name
                // lookup.
                return getHostDisplayName()
            }
            
            val msgId = ccMessage.id
            val screenName = getZrMsgScreenName(confInstInfo, msgId)
            // An empty screen name counts as missing, so "" falls back to the user's display name.
            if (screenName.isNullOrEmpty()) {
                getUserScreenName(userInfo)
            } else {
                screenName
            }
        } catch (e: Exception) {
            Logger2.errorWithArgs(
                TAG,
                "getName: error getting speaker name for msgId=${ccMessage.id}, speakerId=${ccMessage.speakerId}",
                e
            )
            "Speaker ${ccMessage.speakerId}"
        }
    }
    
    /**
     * Gets the display name used for the host.
     */
    private fun getHostDisplayName(): String {
        return try {
            // Gives an empty string when there is no application context or the lookup throws, so
            // the speaker name becomes empty.
            ZmBaseApplication.getAppContext()?.getString(R.string.zm_lbl_waiting_room_chat_title_host) ?: ""
        } catch (e: Exception) {
            Logger2.error(TAG, "getHostDisplayName: error getting host display name", e)
            ""
        }
    }
    
    /**
     * Gets the ZR message screen name, handling cases where it's not available
     */
    private fun getZrMsgScreenName(confInstInfo: ConfInstInfo, msgId: String): String? {
        // Returns null on failure, so getSpeakerName treats an error the same as a missing name.
        return try {
            ZmMeetingSDKMgr.config.getCaptionModule()
                .getSpeakerNameResolver()
                .getZRMsgScreenName(confInstInfo, msgId)
        } catch (e: Exception) {
            Logger2.errorWithArgs(
                TAG,
                "getZRMsgScreenName: error getting ZR message screen name for msgId=$msgId",
                e
            )
            null
        }
    }
    
    /**
     * Processes and routes an incoming CCMessage based on operation type.
     */
    private fun handleMessage(
        confInstInfo: ConfInstInfo,
        msg: CCMessage?,
        op: Int
    ) {
        // Op 6 returns before listChanged is set, so it neither changes the cache nor triggers a
        // list update.
        msg ?: return
        if (op == 6) return
        
        try {
            when (op) {
                // Removal by id is not sent through onCaptionMessage; only the next list update
                // shows it.
                4 -> cache.remove(msg.id)
                else -> {
                    // The message is sent to the listener before it is cached. A null result from
                    // a failed conversion skips both steps, yet listChanged is still set below.
                    val create = createTranscriptMessage(confInstInfo, msg, op)
                    create?.let { dispatchMessage(op, msg = it) }
                    
                    create?.let {
                        // A message whose id is already cached replaces the stored entry rather
                        // than adding a second one with the same id.
                        if (cache.get(it.msgId) != null) {
                            cache.update(it)
                            Logger2.debug(TAG, "onLTTTextMessageReceived: updated message ${it.msgId}, cache size: ${cache.size()}")
                        } else {
                            cache.add(it)
                            Logger2.debug(TAG, "onLTTTextMessageReceived: added message ${it.msgId}, cache size: ${cache.size()}")
                        }
                    }
                }
            }

            // Reached for every op except 6, unless an exception was thrown above; in that case
            // the flag keeps its previous value.
            listChanged = true
        } catch (e: Exception) {
            Logger2.error(
                TAG,
                "onLTTTextMessageReceived: error processing live transcript message",
                e
            )
        }
    }

    private fun getUserScreenName(userInfo: ConfUserInfo?): String {
        return try {
            // A null user gives "", while "Unknown Speaker" is returned only when the formatter
            // throws.
            userInfo?.let { ZmMeetingSDKMgr.config.getUserModule().getUserNameFormatter().getDisplayName(it) } ?: ""
        } catch (e: Exception) {
            Logger2.error(TAG, "getUserScreenName: error getting user screen name", e)
            "Unknown Speaker"
        }
    }

    /**
     * Builds avatar parameters for the speaker of a CCMessage.
     */
    private fun buildAvatarParams(
        confInstInfo: ConfInstInfo,
        ccMessage: CCMessage,
        speakerName: String
    ): AvatarView.Params {
        val params = AvatarView.ParamsBuilder(0, true).setName(speakerName, speakerName)
        if (CaptionManager.isCaptionSupported()) {
            val speakerNameResolver = ZmMeetingSDKMgr.config.getCaptionModule().getSpeakerNameResolver()
            if (speakerNameResolver.getSpeakerName(confInstInfo, ccMessage.id) != null) {
                params.setPath(speakerNameResolver.getSpeakerName(confInstInfo, ccMessage.id))
                return params
            }
            params.setPath(getSpeakerInfo(confInstInfo, ccMessage)?.let { ZmMeetingSDKMgr.config.getUserModule().getUserNameFormatter().getDisplayName(it) })
            return params
        }
        params.setPath("")
        return params
    }
    
    /**
     * Checks if the user is a simulive RS gateway; false when the simulive feature is off.
     */
    private fun isSimuliveRsGateway(userInfo: ConfUserInfo?): Boolean {
        return try {
            // The feature check comes first, so the repository is queried only when simulive is
            // enabled; any error counts as not a gateway.
            if (!SimuliveHelper.isSimuliveEnabled()) {
                false
            } else {
                ZmMeetingSDKMgr.config.getUserModule()
                    .getUserRepository()
                    .isSimuliveRsGateway(userInfo)
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "isSimuliveRSGateway: error checking simulive RS gateway", e)
            false
        }
    }

    override fun OnMeetingSpeakingLanguageUpdatedByUser(
        confInstInfo: ConfInstInfo,
        newLanguage: Int
    ) {
        // Only the UI refresh is triggered; the cache and listChanged are left untouched.
        callback.onCaptionUIStateChanged()
    }

    override fun SinkSub(
        confInstInfo: ConfInstInfo,
        language: Int,
        source: Int,
        success: Boolean
    ) {
        callback.onCaptionUIStateChanged()
    }

    override fun OnEventSpeakingLanguageIncorrect(
        confInstInfo: ConfInstInfo,
        configuredLanguage: Int,
        potentialLanguage: Int
    ) {
        super<LTTListener>.OnEventSpeakingLanguageIncorrect(confInstInfo, configuredLanguage, potentialLanguage)
    }

    override fun OnMeetingSpeakingLanguageUpdated(
        confInstInfo: ConfInstInfo,
        newLanguage: Int,
        oldLanguage: Int
    ) {
        callback.onCaptionUIStateChanged()
    }

    override fun OnStartLTTRequestReceived(
        confInstInfo: ConfInstInfo,
        userFrom: Long,
        enableTranslation: Boolean
    ) {
        // The dialog goes to the session-wide listener rather than to callback. userFrom becomes
        // the requestor, and enableTranslation becomes the dialog's isTurnOnCaption flag.
        AppContextProvider.session.callbacks.listener.onTranslationPrompt(
            confInstInfo,
            buildDialogInfo(confInstInfo, userFrom, enableTranslation)
        )
    }

    override fun OnStartLTTRequestApproved(confInstInfo: ConfInstInfo) {
        super<LTTListener>.OnStartLTTRequestApproved(confInstInfo)
    }

    override fun OnBatchUserStatusChanged(
        confInstInfo: ConfInstInfo,
        userCMD: Int,
        userIDArray: LongArray,
        uniqueUserIDArray: LongArray,
        userActionArray: IntArray,
        isMyselfArray: BooleanArray
    ) {
        when (userCMD) {
            // Only user command 1 refreshes caption state; every other command is ignored.
            1 -> callback.onCaptionUIStateChanged()
            else -> Unit
        }
    }

    override fun OnASRIdentifiedSpeakingLanguage(
        confInstInfo: ConfInstInfo,
        speakingLanguage: Int
    ) {
        super<LTTListener>.OnASRIdentifiedSpeakingLanguage(confInstInfo, speakingLanguage)
    }

    override fun OnMeetingSpeakingLanguageUpdatedByRoster(
        confInstInfo: ConfInstInfo,
        newLanguage: Int
    ) {
        callback.onCaptionUIStateChanged()
    }

    override fun OnUserStatusChanged(
        confInstInfo: ConfInstInfo,
        cmd: Int,
        userID: Long,
        userAction: Int,
        isMyself: Boolean
    ) {
        // Same rule as the batch variant: only command 1 causes a refresh.
        when (cmd) {
            1 -> callback.onCaptionUIStateChanged()
            else -> Unit
        }
    }

    override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, status: Int) {
        when(status) {
            // Status 7 resets the session status to 0 and reports the reset before the refresh
            // below. Every status, 7 included, still triggers onCaptionUIStateChanged.
            7 -> {
                AppContextProvider.let {
                    it.session.statusHolder.listener.status = 0
                    it.session.callbacks.listener.onStatusReset()
                }
            }
            else -> Unit
        }
        callback.onCaptionUIStateChanged()
    }


    /**
     * Processes and dispatches caption messages to the UI layer.
     */
    private fun dispatchMessage(op: Int, msg: CaptionData) {
        // Dispatching is separate from caching: a message filtered out here is still stored and
        // reaches the UI through the next list update.
        if (shouldDispatch(op)) {
            callback.onCaptionMessage(msg)
        }
    }

    /**
     * Checks whether a message with the given operation should be dispatched to the UI.
     */
    private fun shouldDispatch(op: Int): Boolean {
        when {
            // Checks run in order: the speaking-language setting, then the op, then availability,
            // and any failure suppresses the immediate send. For example, op 3 with speaking
            // language disabled returns false.
            !SpeakingLanguageHelper.isSpeakingLanguageEnabled() -> return false
            !isTranscriptOp(op) -> return false
            !isAvailable() -> return false
            else -> return true
        }
    }

    private fun buildDialogInfo(confInstInfo: ConfInstInfo, requestor: Long, isTurnOnCaption: Boolean): CaptionRequestDialogInfo {
        // When the flag is set, the generic title and message are used whatever isTurnOnCaption
        // is, and the flag is also passed into the result.
        val isFlagSet = FlagProvider.isFlagSet()
        var title = appContext.getString(R.string.zm_dlg_on_request_cation_title_561470)
        var msg = appContext.getString(R.string.zm_dlg_on_request_cation_msg_561470)

        if (isFlagSet) {
            msg = appContext.getString(R.string.zm_dlg_on_request_cation_msg_561470)
        } else {
            // true selects the caption-and-translation wording; false keeps the generic title and
            // formats the message with the meeting's speaking language name.
            if (isTurnOnCaption) {
                title = appContext.getString(R.string.zm_dlg_on_request_cation_and_translation_title_561470)
                msg = appContext.getString(R.string.zm_dlg_on_request_cation_and_translation_msg_561470)
            } else {
                val languageName = SpeakingLanguageHelper.getSpeakingLanguageName(confInstInfo)
                msg = appContext.getString(R.string.zm_captions_first_toggle_on_without_translation_msg_971876, languageName)
            }
        }

        val btnPositive = appContext.getString(R.string.zm_fecc_btn_approve)
        val btnNegative = appContext.getString(R.string.zm_btn_decline)
        return CaptionRequestDialogInfo(true, requestor, isTurnOnCaption, title, msg, btnPositive, btnNegative, "", isFlagSet)
    }

    private fun resolveSpeakerName(confInstInfo: ConfInstInfo, msg: CCMessage): String? {
        // Returns null when captions are unsupported, and otherwise prefers the resolver's name
        // over the user's display name. Unlike getSpeakerName it catches nothing, so an error here
        // reaches createTranscriptMessage, which then returns null.
        return when {
            CaptionManager.isCaptionSupported() -> {
                val speakerNameResolver = ZmMeetingSDKMgr.config.getCaptionModule().getSpeakerNameResolver()
                when {
                    speakerNameResolver.getSpeakerName(confInstInfo, msg.id) != null -> { speakerNameResolver.getSpeakerName(confInstInfo, msg.id) }
                    else -> { getSpeakerInfo(confInstInfo, msg)?.let { ZmMeetingSDKMgr.config.getUserModule().getUserNameFormatter().getDisplayName(it) } }
                }
            }

            else -> null
        }
    }

    /**
     * Converts a CCMessage (Caption/Transcript Message) to a transcription message.
     * 
     * @param msg The CCMessage to convert
     * @return The converted transcription message, or null if conversion fails
     */
    private fun createTranscriptMessage(
        confInstInfo: ConfInstInfo,
        msg: CCMessage,
        op: Int
    ): CaptionData? {
        return try {
            val name = getSpeakerName(confInstInfo, msg)
            val resolvedName = resolveSpeakerName(confInstInfo, msg)
            val lang = msg.language.toInt()
            // Languages 400 and 401 change where the text goes. For 400, content lands in
            // msgContent, translationText is null and isRealTime is false. For any other language,
            // content goes to translationText, msgContent is null and isRealTime is true.
            val isIgnoredOnUI = lang == 400 || lang == 401
            // timestamp is msg.time times 1000, so 5 becomes 5000. speakerName is always a
            // non-null string, while resolvedName may be null.
            CaptionData(
                msgId = msg.id,
                msgContent = msg.content.takeIf { isIgnoredOnUI },
                speakerId = msg.speakerId,
                speakerName = name,
                timestamp = msg.time * 1000,
                sourceLanguage = msg.language.toInt(),
                spokenLanguage = msg.audioLanguage.toInt(),
                isRealTime = !isIgnoredOnUI,
                translationText = msg.content.takeUnless { isIgnoredOnUI },
                resolvedName = resolvedName,
            )
        } catch (e: Exception) {
            Logger2.error(
                TAG,
                "createTranscriptionMessageFromCCMessage: error creating transcription message for msgId=${msg.id}",
                e
            )
            null
        }
    }

    /**
     * Resets the callback listener to its initial state.
     */
    private fun reset() {
        // Cancels the batching loop, then empties the cache and clears the flag, so a later start
        // begins with no pending update.
        job?.cancel()
        cache.clear()
        listChanged = false
    }

    /**
     * Clears the caption cache.
     */
    fun clearCache() {
        // Unlike reset, this leaves listChanged as it is. Unless a change is already pending, the
        // UI sees the emptied list only after the next handled message sets the flag.
        cache.clear()
    }

    /**
     * Executes a block of code only if the conference type matches the current conference.
     * 
     * @param confInstInfo The conference instance information
     * @param block The block of code to execute
     */
    private operator fun invoke(
        confInstInfo: ConfInstInfo,
        block: () -> Unit
    ) {
        // Compares conference types only, not instances, and a mismatch drops the event silently.
        // Only OnLTTTextMessageReceived uses this guard; the other callbacks run unconditionally.
        if (ZmMeetingSDKMgr.config.confContext.currentConfInstInfo.confInstType != confInstInfo.confInstType) return
        block.invoke()
    }
}
