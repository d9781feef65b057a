/*
 * Implements CaptionApi by delegating queries and changes to SpeakingLanguageHelper, CaptionHelper
 * and the SDK conference module, and by posting display, dialog and popup events on eventBus
 * within mainScope for the UI to act on. Most getters read live state on each call rather than
 * caching, and the conference context is fetched afresh through getConfContext whenever it is
 * needed. Caption messages flow from SpeakingLanguageHelper by index through convertCcMessage,
 * which resolves speaker name and avatar and drops any message whose name cannot be resolved.
 * Settings snapshots are built by buildCaptionState, returned directly by getCaptionState and
 * pushed into a StateFlow by refreshCaptionState. Many later overrides are thin aliases for
 * earlier methods.
 */
package us.zoom.component.businessline.meeting.feature.captions

import android.content.Context
import com.belrozo.videobox.confapp.ConfAppProtos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import us.zoom.component.businessline.meeting.events.ZmFeatureDisplayEvent
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.businessline.meeting.events.ZmMeetingDialogEvent
import us.zoom.component.businessline.meeting.events.ZmMeetingPopupEvent
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.proguard.CaptionApi
import us.zoom.proguard.CaptionData
import us.zoom.proguard.CaptionHub
import us.zoom.proguard.CaptionHelper
import us.zoom.proguard.CaptionOptions
import us.zoom.proguard.CaptionPreferences
import us.zoom.proguard.CaptionPanelState
import us.zoom.proguard.CaptionSettings
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.FlagProvider
import us.zoom.proguard.LanguageOption
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingInfoProvider
import us.zoom.proguard.MoreToolPanel
import us.zoom.proguard.RequestCaptionDialog
import us.zoom.proguard.SpeakingLanguageHelper
import us.zoom.proguard.TranslationDialog
import us.zoom.videomeetings.R

/**
 * Uses appCtx for string resources and the local display name, and sends every UI change as an
 * event through eventBus on mainScope rather than touching views.
 */
class ZmCaptionApi(
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
    private val eventBus: ZmMeetingEventBus,
) : CaptionApi {

    /**
     * Latest CaptionSettings snapshot; it starts at CaptionSettings.INITIAL and is replaced only
     * by refreshCaptionState.
     */
    private val captionStateHolder = MutableStateFlow(CaptionSettings.INITIAL)
    /**
     * Built on the first getCaptionFeature call and reused afterwards; Kotlin's default lazy is
     * synchronized, so concurrent first calls still create a single instance.
     */
    private val moreToolPanel = lazy {
        CaptionOptions()
    }

    fun onAttached() {

    }

    /**
     * Fetched from the SDK config on every call, so methods that need the context several times
     * call this several times.
     */
    private fun getConfContext(): ConfInstInfo {
        return ZmMeetingSDKMgr.config.getConfModule().getConfInstInfo()
    }

    /**
     * Suspends only by signature: the count is read on the caller's dispatcher, unlike
     * getTranscriptionMessages, which moves to IO.
     */
    override suspend fun getCaptionCount(): Int {
        return SpeakingLanguageHelper.getCaptionCount()
    }

    /**
     * Accepts ids 0 through 46 inclusive: 46 passes, while 47 and -1 fail.
     */
    override fun isLanguageSupported(languageId: Int): Boolean {
        return languageId > -1 && languageId < 47
    }

    override fun getCaptionState(): CaptionSettings {
        return buildCaptionState()
    }

    override fun isCaptionsAvailable(): Boolean {
        return CaptionHelper.isCaptionsAvailable()
    }

    override fun isCaptionsDisabled(): Boolean {
        return SpeakingLanguageHelper.isCaptionsDisabled(getConfContext())
    }

    override fun canEnableCaptions(): Boolean {
        return CaptionHelper.canEnableCaptions()
    }

    override fun isCaptionsRunning(): Boolean {
        return SpeakingLanguageHelper.isCaptionsRunning()
    }

    override fun canShowCaptions(): Boolean {
        return CaptionHelper.canEnableCaptions()
    }

    override fun setCaptionsAvailable(enabled: Boolean): Boolean {
        return SpeakingLanguageHelper.setCaptionsAvailable(getConfContext(), enabled)
    }

    override fun isTranscriptionActive(): Boolean {
        return SpeakingLanguageHelper.isTranscriptionActive(getConfContext())
    }


    override fun setTranscriptionEnabled(enabled: Boolean): Boolean {
        return SpeakingLanguageHelper.setTranscriptionEnabled(getConfContext(), enabled)
    }

    /**
     * Returns converted messages for the half-open index range from startIndex up to but not
     * including endIndex, clamped to the captions that exist.
     */
    override suspend fun getTranscriptionMessages(
        startIndex: Int,
        endIndex: Int,
    ): List<CaptionData> {
        try {
            return withContext(Dispatchers.IO) {
                val transcriptionMessages = mutableListOf<CaptionData>()
                // Clamping example: startIndex -3 and endIndex 10 with 5 captions gives 0 until 5,
                // that is, indices 0 to 4.
                val totalCount = SpeakingLanguageHelper.getCaptionCount()
                val actualStart = maxOf(0, startIndex)
                val actualEnd = minOf(totalCount, endIndex)

                // Also covers an empty caption store or a reversed range such as start 4 and end
                // 2.
                if (actualStart >= actualEnd) {
                    return@withContext emptyList()
                }
                for (index in actualStart until actualEnd) {
                    // Indices whose message is missing or fails conversion are skipped, so the
                    // list can be shorter than the range and list positions need not match caption
                    // indices.
                    SpeakingLanguageHelper.getCaptionMessage(index)?.let { ccMessage ->
                        convertCcMessage(ccMessage)?.let { transcriptionMessage ->
                            transcriptionMessages.add(transcriptionMessage)
                        }
                    }
                }

                transcriptionMessages
            }
        } catch (e: Exception) {
            // Any failure, including one inside the IO block, is logged with the requested bounds
            // and becomes an empty list instead of propagating.
            Logger2.error(
                LOG_TAG,
                "Error getting transcription messages from $startIndex to $endIndex",
                e
            )
            return emptyList()
        }
    }

    /**
     * Returns null instead of throwing, so callers can drop bad messages with ?.let.
     */
    private fun convertCcMessage(ccMessage: ConfAppProtos.CCMessage): CaptionData? {
        try {
            // A null name, for example after getSpeakerName logs a failure, drops the whole
            // message.
            val speakerName = getSpeakerName(ccMessage) ?: return null
            val avatarPath = getAvatarPath(ccMessage)
            // translated when the caption language is set and differs from the audio language
            val isTranslated = ccMessage.language.toInt() != 400
                    && ccMessage.language != ccMessage.audioLanguage
                    && ccMessage.language.toInt() != -1

            // Worked case: language 5 with audioLanguage 3 marks the message translated, so
            // translationText repeats content and isRealTime carries the same flag; language -1,
            // or equal languages, leaves translationText null. The time field is scaled by 1000,
            // so 12 becomes 12000.
            return CaptionData(
                msgId = ccMessage.id,
                msgContent = ccMessage.content,
                speakerId = ccMessage.speakerId,
                speakerName = speakerName,
                timestamp = ccMessage.time * 1000L,
                sourceLanguage = ccMessage.language.toInt(),
                spokenLanguage = ccMessage.audioLanguage.toInt(),
                isRealTime = isTranslated,
                translationText = if (isTranslated) ccMessage.content else null,
                avatarPath = avatarPath
            )
        } catch (e: Exception) {
            Logger2.error(
                LOG_TAG,
                "Error converting CCMessage to TranscriptionMessage for msgId=${ccMessage.id}",
                e
            )
            return null
        }
    }

    /**
     * Resolution order: the local user gets the own display name from appCtx; anyone else gets the
     * cached name for the message id, or the user's display name when no cached name is found.
     * Exceptions are logged and give null.
     */
    private fun getSpeakerName(ccMessage: ConfAppProtos.CCMessage): String? {
        return try {
            val user = CaptionHelper.getUser(ccMessage)
            if (CaptionHelper.isMyself(user)) {
                return CaptionHelper.getMyDisplayName(appCtx)
            }
            // An empty cached name is treated like a missing one and falls through to the user's
            // display name.
            val speakerName = CaptionHelper.getCachedSpeakerName(ccMessage.id)
                ?.takeIf { it.isNotEmpty() }
            speakerName ?: CaptionHelper.getUserDisplayName(user)
        } catch (e: Exception) {
            Logger2.error(
                LOG_TAG, "Error getting speaker name for msgId=${ccMessage.id}, " +
                        "speakerId=${ccMessage.speakerId}", e
            )
            null
        }
    }

    /**
     * Returns null when avatars are turned off for the conference or on any exception; otherwise
     * the speaker name resolver decides per message id between its own speaker avatar path and the
     * user's avatar path.
     */
    private fun getAvatarPath(ccMessage: ConfAppProtos.CCMessage): String? {
        try {
            if (ZmMeetingSDKMgr.config.getConfModule().getUserApi().isShowAvatarEnabled(getConfContext())) {
                val speakerNameResolver = ZmMeetingSDKMgr.config.getCaptionModule().getSpeakerNameResolver()
                if (speakerNameResolver.shouldShowZRSpeakerAvatar(getConfContext(), ccMessage.id)) {
                    return speakerNameResolver.getZRSpeakerAvataPath(getConfContext(), ccMessage.id)
                } else {
                    val user = CaptionHelper.getUser(ccMessage)
                    return CaptionHelper.getAvatarPath(user)
                }
            } else {
                return null
            }
        } catch (e: Exception) {
            Logger2.error(LOG_TAG, "Error getting avatar path for msgId=${ccMessage.id}", e)
            return null
        }
    }


    /**
     * Sets two separate flags: the preference key read by handleCaptionButtonClick and
     * shouldShowSelectLanguageDialog, and the CaptionPreferences dialog flag. Afterwards neither
     * path offers the select-language dialog.
     */
    override fun markLanguageDialogShown() {
        PreferenceUtil.saveBooleanValue(
            "ZM_DONT_SHOW_SELECT_MY_CAPTION_LANG_DIALOG",
            true
        )
        CaptionPreferences.setSelectLanguageDialogDisabled(true)
    }

    override fun getLanguageName(languageId: Int): String {
        // A null result from the helper becomes an empty string, so callers never get null.
        return SpeakingLanguageHelper.getLanguageName(getConfContext(), languageId) ?: ""
    }

    /**
     * Three branches: when captions are available and select-language is allowed, the caption UI
     * is hidden; when they are available otherwise, captions are enabled or the translation dialog
     * is shown, then the panel is shown; when they are unavailable, the request dialog may be
     * posted.
     */
    override fun handleCaptionButtonClick() {
        if (CaptionHelper.isCaptionsAvailable()) {
            // True only when languages exist and captions are currently disabled; that case goes
            // to hideCaptionDetailUi.
            if (isSelectMyCaptionLangAllowed()) {
                hideCaptionDetailUi()
            } else {
                if (CaptionHelper.isCaptionTranslationEnabled() && CaptionHelper.isTranslationLanguageAvailable()) {
                    // The dialog is posted only while the preference key is unset and no caption
                    // language has been selected, and captions are not enabled on that path.
                    if (!PreferenceUtil.readBooleanValue(
                            "ZM_DONT_SHOW_SELECT_MY_CAPTION_LANG_DIALOG",
                            false
                        ) && !CaptionPreferences.isMyCaptionLanguageSelected()
                    ) {
                        eventBus.post(
                            mainScope, ZmMeetingDialogEvent.EnableTranslationDialogEvent(
                                ZmMeetingDialogEvent.Action.SHOW, buildEnableTranslationDialog()
                            )
                        )
                    } else {
                        SpeakingLanguageHelper.enableCaptions(getConfContext(), false)
                    }
                } else {
                    SpeakingLanguageHelper.enableCaptions(getConfContext(), false)
                }
                // Runs after either branch above, so the panel is marked visible and toggled even
                // when the translation dialog was posted instead of enabling captions.
                SpeakingLanguageHelper.setCaptionPanelVisible(getConfContext(), true)
                eventBus.post(
                    mainScope,
                    ZmFeatureDisplayEvent.CaptionPanelEvent(ZmFeatureDisplayEvent.Action.TOGGLE)
                )
            }
        } else {
            // When captions are unavailable and cannot be requested, the click does nothing.
            if (CaptionHelper.canRequestCaptions()) {
                eventBus.post(
                    mainScope, ZmMeetingDialogEvent.RequestCaptionDialogEvent(
                        ZmMeetingDialogEvent.Action.SHOW, buildRequestCaptionDialog()
                    )
                )
            }
        }
    }

    /**
     * Does nothing unless translation is supported; a pending select-language dialog takes
     * priority and ends the call.
     */
    override fun toggleTranslation() {
        if (CaptionHelper.isTranslationSupported()) {
            if (shouldShowSelectLanguageDialog()) {
                eventBus.post(
                    mainScope, ZmMeetingDialogEvent.EnableTranslationDialogEvent(
                        ZmMeetingDialogEvent.Action.SHOW, buildEnableTranslationDialog()
                    )
                )
                return
            }
            // -1 turns translation off
            val language = if (CaptionHelper.isTranslationOn()) {
                -1
            } else {
                // When translation is off, the current spoken language is read and written back
                // unchanged, then applied below.
                SpeakingLanguageHelper.getSpokenLanguage(getConfContext())
            }
            // Only the turning-on path applies the translation language; turning off just stores
            // the value.
            val shouldApply = language != -1
            SpeakingLanguageHelper.setSpokenLanguage(getConfContext(), language)
            if (shouldApply) {
                SpeakingLanguageHelper.applyTranslationLanguage()
            }
        }
    }

    /**
     * Dismisses the caption popup; dismiss() is an alias for this method.
     */
    override fun dismissMeetingPopup() {

        eventBus.post(
            mainScope,
            ZmMeetingPopupEvent.CaptionPopupEvent(ZmMeetingPopupEvent.Action.DISMISS)
        )
    }

    override fun dismissCaptionMenuPopup() {
        eventBus.post(
            mainScope,
            ZmMeetingPopupEvent.CaptionMenuPopupEvent(ZmMeetingPopupEvent.Action.DISMISS)
        )
    }

    override fun isLiveTranscriptSupported(): Boolean {
        return MeetingInfoProvider.WatchOnlyMode.isLiveTranscriptSupported()
    }

    /**
     * Posts SHOW on ToggleEvent; requestCloseCCDetailUi posts HIDE on the same event type.
     */
    override fun navigateToDetailUi() {
        Logger2.info(LOG_TAG, "navigateToDetailUI")
        eventBus.post(
            mainScope,
            ZmFeatureDisplayEvent.ToggleEvent(ZmFeatureDisplayEvent.Action.SHOW)
        )
    }

    override fun requestCloseCCDetailUi() {
        Logger2.info(LOG_TAG, "requestCloseCCDetailUI")
        eventBus.post(
            mainScope,
            ZmFeatureDisplayEvent.ToggleEvent(ZmFeatureDisplayEvent.Action.HIDE)
        )
    }


    /**
     * Order: captions are disabled in the conference, the panel flag is cleared, and then
     * listeners are told to hide the panel, the reverse of the show path in
     * handleCaptionButtonClick.
     */
    fun hideCaptionDetailUi() {
        SpeakingLanguageHelper.disableCaptions(getConfContext())
        SpeakingLanguageHelper.setCaptionPanelVisible(getConfContext(), false)
        eventBus.post(
            mainScope,
            ZmFeatureDisplayEvent.CaptionPanelEvent(ZmFeatureDisplayEvent.Action.HIDE)
        )
    }

    /**
     * Enabling always passes false as the request flag; enableCaptions is the variant that
     * forwards its own isFromRequest.
     */
    override fun setCaptionsState(bEnable: Boolean, withTranslation: Boolean) {
        if (bEnable) {
            SpeakingLanguageHelper.enableCaptions(getConfContext(), false)
        } else {
            SpeakingLanguageHelper.disableCaptions(getConfContext())
        }
    }

    override fun getSpokenLanguage(): Int {
        return SpeakingLanguageHelper.getSpokenLanguage(getConfContext())
    }

    override fun setSpokenLanguage(language: Int) {
        SpeakingLanguageHelper.setSpokenLanguage(getConfContext(), language)
    }

    override fun getLanguageIds(): IntArray? {
        return SpeakingLanguageHelper.getLanguageIds(getConfContext())
    }

    override fun isTranslationEnabled(): Boolean {
        return CaptionHelper.canRequestCaptions()
    }


    override fun getTranslationLanguage(): Int {
        return SpeakingLanguageHelper.getTranslationLanguage(getConfContext())
    }

    override fun getAvailableTranslationLanguages(): IntArray? {
        return SpeakingLanguageHelper.getAvailableTranslationLanguages(getConfContext())
    }


    override fun setShowBothCaptions(showBoth: Boolean) {
        SpeakingLanguageHelper.setShowBothCaptions(getConfContext(), showBoth)
    }

    /**
     * Marking a language as selected stops shouldShowSelectLanguageDialog and the button-click
     * path from offering the select-language dialog again.
     */
    override fun enableTranslationLanguage(language: Int) {
        SpeakingLanguageHelper.enableTranslationLanguage(getConfContext(), language)
        CaptionPreferences.setMyCaptionLanguageSelected(true)
    }

    /**
     * Returns the same CaptionOptions instance on every call, taken from the lazy holder.
     */
    override fun getCaptionFeature(): MoreToolPanel {
        return moreToolPanel.value
    }

    override fun applyCaptionSettings() {
        SpeakingLanguageHelper.applyCaptionSettings(getConfContext())
    }

    override fun performCaptionAction() {
        // Notifies the caption hub's dispatcher that caption UI state changed; no local state is
        // touched.
        CaptionHub.instance.dispatcher.onCaptionUIStateChanged()
    }

    override fun isCaptionsLocked(): Boolean {
        return false
    }

    /**
     * Title and buttons are fixed; only the message text differs between webinar and meeting.
     */
    private fun buildRequestCaptionDialog(): RequestCaptionDialog {
        val isWebinar: Boolean = FlagProvider.isWebinar()
        val title: String = appCtx.getString(R.string.zm_dlg_request_cation_title_561470)
        val content: String = if (isWebinar) appCtx.getString(R.string.zm_dlg_request_cation_webinar_msg_561470) else appCtx.getString(
            R.string.zm_dlg_request_cation_meeting_msg_561470
        )
        val send: String = appCtx.getString(R.string.zm_btn_send)
        val cancel: String = appCtx.getString(R.string.zm_btn_cancel)
        return RequestCaptionDialog(true, title, content, send, cancel, false)
    }


    /**
     * The message is formatted with the conference's current UI language name, so the text
     * reflects that language at build time.
     */
    private fun buildEnableTranslationDialog(): TranslationDialog {
        val title: String =
            appCtx.getString(R.string.zm_caption_enable_translation_title_940554)
        val currentUiLangName: String = SpeakingLanguageHelper.getCurrentUiLanguageName(getConfContext())
        val content = appCtx.getString(
            R.string.zm_caption_enable_translation_msg_940554,
            currentUiLangName
        )
        val translation = appCtx.getString(
            R.string.zm_caption_enable_translation_select_my_caption_language_940554
        )
        val save: String = appCtx.getString(R.string.zm_btn_save)
        return TranslationDialog(true, title, content, translation, save)
    }

    /**
     * When the caption feature is off, returns the initial panel state with live transcript
     * disabled.
     */
    override fun getCaptionUiState(): CaptionPanelState {
        return if (!CaptionHelper.isCaptionFeatureEnabled()) {
            CaptionPanelState.INITIAL_CAPTION_PANEL_STATE.copy(
                isLiveTranscriptEnabled = false,
            )
        } else {
            // Every field is read fresh from the helpers on each call. The host,
            // speaking-language-enabled and two update flags are fixed to false, and
            // isTranslateLangVisible needs both transcript support and the conference reporting
            // the translation language as visible, the same pair buildCaptionState uses.
            CaptionPanelState(
                isMeetingHost = false,
                isSpeakingLanguageEnabled = false,
                isMySpokenLanguageVisible = CaptionHelper.isSpokenLanguageSupported(),
                speakingLanguageName = CaptionHelper.getSpokenLanguageName(),
                isMySpokenLanguageDisabled = CaptionHelper.isSpokenLanguageSupported(),
                isSpeakingLangOnlyOption = CaptionHelper.isSpeakingLanguageOnly(),
                selectedSpeakLangIndex = CaptionHelper.getSelectedSpeakingLanguage(),
                isSpeakingLangAvailable = CaptionHelper.isSpeakingLanguageOnly(),
                isSpeakingLanguageSldVisible = CaptionHelper.isLanguageSelectable(),
                speakingOnlyLanguageName = CaptionHelper.getSpeakingOnlyLanguageName(appCtx),
                isTranslationSelectable = CaptionHelper.isLanguageSelectable(),
                isCaptionFlagEnabled = CaptionHelper.isTranslationSupported(),
                isMySpokenLangFlagEnabled = CaptionHelper.isTranslationOn(),
                isTranslationIconVisible = CaptionHelper.isTranslationSupported(),
                isReboundScreenMesg = CaptionHelper.getTranslationLanguageName(),
                selectedTranslateLangIndex = CaptionHelper.hasTranslationFlag(),
                isTranslationAvailable = CaptionHelper.isTranscriptSupported(),
                isTranslateLangVisible = CaptionHelper.isTranscriptSupported()
                        && SpeakingLanguageHelper.isTranslationLanguageVisible(getConfContext()),
                isLiveTranscriptionVisible = CaptionHelper.isLiveTranscriptionEnabled(),
                isTranslationLangsDisabled = CaptionHelper.isTranslationLanguagesDisabled(),
                shouldUpdateSubtitleToggle = CaptionHelper.shouldUpdateSubtitleToggle(),
                shouldShowClosedCaptionDetail = CaptionHelper.isCaptionTranslationEnabled(),
                shouldUpdateButtonsState = false,
                shouldUpdateLanguageList = false,
            )
        }
    }


    companion object {
        /**
         * Tag passed to every Logger2 call in this class.
         */
        private const val LOG_TAG = "ZmCaptionApi"
    }

    /**
     * Posts TOGGLE on CaptionsFeatureEvent; openSettings and close post SHOW and HIDE on the same
     * event type.
     */
    override fun toggleCaptionsFeature() {
        eventBus.post(
            mainScope,
            ZmFeatureDisplayEvent.CaptionsFeatureEvent(ZmFeatureDisplayEvent.Action.TOGGLE)
        )
    }

    /**
     * True only when the helper has languages and captions are disabled for the conference. It
     * drives the first branch of handleCaptionButtonClick and
     * shouldUpdateAdvancedSpeakingLanguageTab in buildCaptionState.
     */
    private fun isSelectMyCaptionLangAllowed(): Boolean {
        return SpeakingLanguageHelper.hasLanguages() && SpeakingLanguageHelper.isCaptionsDisabled(getConfContext())
    }

    /**
     * The saved preference key suppresses the dialog outright; otherwise the dialog is offered
     * until a caption language has been selected.
     */
    private fun shouldShowSelectLanguageDialog(): Boolean {
        if (PreferenceUtil.readBooleanValue("ZM_DONT_SHOW_SELECT_MY_CAPTION_LANG_DIALOG", false)) {
            return false
        }
        return !CaptionPreferences.isMyCaptionLanguageSelected()
    }

    /**
     * isAllowedToManage and isHost return the same watch-only host check.
     */
    override fun isAllowedToManage(): Boolean {
        return MeetingInfoProvider.WatchOnlyMode.isHost()
    }

    override fun isHost(): Boolean {
        return MeetingInfoProvider.WatchOnlyMode.isHost()
    }

    /**
     * Rebuilds the snapshot and stores it in captionStateHolder; StateFlow does not emit a value
     * equal to the current one, so collectors see only actual changes.
     */
    fun refreshCaptionState() {
        val newState = buildCaptionState()

        Logger2.info(LOG_TAG, "updateCaptionState: $newState")

        captionStateHolder.value = newState
    }

    /**
     * Builds a full snapshot from live helper state. A failure anywhere is logged and yields
     * CaptionSettings.INITIAL, which callers cannot tell apart from a genuine initial state.
     */
    private fun buildCaptionState(): CaptionSettings {
        return try {
            val isCcAllowed = isSelectMyCaptionLangAllowed()
            val isMainCcEnabled = CaptionHelper.isTranslationOn()
            val hasLanguages = SpeakingLanguageHelper.hasLanguages()

            // spokenLanguage is null when spoken language is unsupported, and a missing name
            // becomes an empty string.
            val spokenLanguage = if (CaptionHelper.isSpokenLanguageSupported()) {
                LanguageOption(
                    languageId = SpeakingLanguageHelper.getSpokenLanguage(getConfContext()),
                    languageName = CaptionHelper.getSpokenLanguageName() ?: "",
                    selected = false
                )
            } else null

            // translationLanguage needs translation to be both supported and currently on, so it
            // is null while translation is off, even where supported.
            val translationLanguage = if (CaptionHelper.isTranslationSupported() && isMainCcEnabled) {
                LanguageOption(
                    languageId = SpeakingLanguageHelper.getTranslationLanguage(getConfContext()),
                    languageName = CaptionHelper.getTranslationLanguageName() ?: "",
                    selected = false
                )
            } else null


            CaptionSettings(
                shouldUpdateAdvancedSpeakingLanguageTab = isCcAllowed,
                mainSwitchCc = isMainCcEnabled,
                hasLanguages = hasLanguages,
                spokenLanguage = spokenLanguage,
                translationLanguage = translationLanguage,
                hasTranslationFlag = CaptionHelper.hasTranslationFlag(),
                shouldUpdateRemoteTranscriptionPermission = CaptionHelper.isTranscriptSupported()
                        && SpeakingLanguageHelper.isTranslationLanguageVisible(getConfContext()),
                canMutableMySpokenLang = CaptionHelper.isCaptionsAvailable(),
                shouldUpdateCaptionLanguageTab = CaptionHelper.canRequestCaptions(),
                shouldUpdateCaptionsSwitchState = CaptionHelper.isSpokenLanguageSupported()
                        || CaptionHelper.isTranslationSupported(),
                isBlockAttendeeCcReplace = CaptionHelper.isLiveTranscriptionEnabled()
            )
        } catch (e: Exception) {
            Logger2.error(LOG_TAG, "Error building caption state", e)
            CaptionSettings.INITIAL
        }
    }

    /**
     * True only for co-hosts: the user must be host or co-host, and the host check must be false.
     */
    override val isCoHost: Boolean
        get() = ZmMeetingSDKMgr.config.getConfModule().getUserApi().isHostOrCoHost(getConfContext()) && !isHost()

    override val isAllowCaptions: Boolean
        get() = !isCaptionsDisabled()

    override val isLockLanguage: Boolean
        get() = isSpeakingLanguageLockedByHost()

    override val isSpeakingLanguageLocked: Boolean
        get() = isSpeakingLanguageLockedByHost()

    override val isFeatureEnabled: Boolean
        get() = CaptionHelper.isCaptionFeatureEnabled()

    override val isAutoCaptions: Boolean
        get() = CaptionHelper.isLiveTranscriptionEnabled()

    /**
     * A new object is created on each read, and isTranslationOn is captured at creation, so
     * holders see a snapshot rather than live state.
     */
    override val translation: CaptionApi.Translation?
        get() = if (CaptionHelper.isTranslationSupported()) {
            object : CaptionApi.Translation {
                override val isTranslationOn: Boolean = CaptionHelper.isTranslationOn()
            }
        } else null

    /**
     * Builds a fresh two-field CaptionSettings on every read, separate from captionStateHolder and
     * buildCaptionState.
     */
    override val captionSettings: CaptionSettings
        get() = CaptionSettings(
            isTranslationEnabled = CaptionHelper.isTranslationOn(),
            isShowOriginalAndTranslated = CaptionHelper.hasTranslationFlag(),
        )

    override val isTranslationAvailable: Boolean
        get() = CaptionHelper.isTranslationSupported()

    /**
     * lastIndex is the count minus one, so 3 captions give index 2, and 0 captions give -1, which
     * returns null. latestMessage is converted once at creation and is null if the message is
     * missing or conversion fails.
     */
    override fun getDataSource(): CaptionApi.DataSource? {
        val lastIndex = SpeakingLanguageHelper.getCaptionCount() - 1
        if (lastIndex < 0) return null
        return object : CaptionApi.DataSource {
            override val lastIndex: Int = lastIndex
            override val latestMessage: CaptionData? =
                SpeakingLanguageHelper.getCaptionMessage(lastIndex)?.let { convertCcMessage(it) }
        }
    }

    /**
     * Both values are captured when the object is created, and each call makes a new snapshot.
     */
    override fun getSettings(): CaptionApi.Settings = object : CaptionApi.Settings {
        override val captionsEnabled: Boolean = isCaptionsRunning()
        override val translationEnabled: Boolean = CaptionHelper.isTranslationOn()
    }

    override fun openSettings() {
        eventBus.post(mainScope, ZmFeatureDisplayEvent.CaptionsFeatureEvent(ZmFeatureDisplayEvent.Action.SHOW))
    }

    override fun close() {
        eventBus.post(mainScope, ZmFeatureDisplayEvent.CaptionsFeatureEvent(ZmFeatureDisplayEvent.Action.HIDE))
    }

    /**
     * The overrides from here on mostly delegate to earlier methods of this class under the
     * interface's names.
     */
    override fun navigateToDetail() = navigateToDetailUi()

    override fun backToParent() = close()

    override fun dismiss() = dismissMeetingPopup()

    /**
     * Delegates to toggleTranslation, so calling it while translation is on turns translation off.
     */
    override fun enableTranslation() = toggleTranslation()

    /**
     * Unlike setCaptionsState, this forwards isFromRequest to the helper when enabling.
     */
    override fun enableCaptions(enable: Boolean, isFromRequest: Boolean) {
        if (enable) {
            SpeakingLanguageHelper.enableCaptions(getConfContext(), isFromRequest)
        } else {
            SpeakingLanguageHelper.disableCaptions(getConfContext())
        }
    }

    override fun enableOriginalAndTranslation(enable: Boolean) = setShowBothCaptions(enable)

    override fun confirmCaptionSettings() = applyCaptionSettings()

    override fun isLocked(): Boolean = isCaptionsLocked()

    override fun isSpeakingLanguageLockedByHost(): Boolean = SpeakingLanguageHelper.isCaptionLanguageLocked(getConfContext())

    override fun getSpeakingLanguages(): IntArray? = getLanguageIds()

    override fun isLanguageAvailable(languageId: Int): Boolean = isLanguageSupported(languageId)

    override fun getSelectedSpeakingLanguage(): Int = getSpokenLanguage()

    override fun getSelectedTranslationLanguage(): Int = getTranslationLanguage()

    override fun setSpeakingLanguage(languageId: Int) = setSpokenLanguage(languageId)

    /**
     * Goes through enableTranslationLanguage, so it also marks a caption language as selected.
     */
    override fun setTranslationLanguage(languageId: Int) = enableTranslationLanguage(languageId)

    /**
     * Applies the translation language already stored, without changing it.
     */
    override fun applyCaptionLanguage() {
        SpeakingLanguageHelper.applyTranslationLanguage()
    }

    override fun refreshCaptionSettings() = refreshCaptionState()

    /**
     * All three back-navigation calls dismiss the same language-select popup.
     */
    override fun navigateBackFromLidSpeaking() = dismissLanguageSelect()

    override fun navigateBackFromCaptionLanguage() = dismissLanguageSelect()

    override fun navigateBackFromLanguageSelection() = dismissLanguageSelect()

    private fun dismissLanguageSelect() {
        eventBus.post(mainScope, ZmMeetingPopupEvent.LanguageSelectPopup(ZmMeetingPopupEvent.Action.DISMISS))
    }

    /**
     * setAllowCaptions and setLockLanguage pass the helper's Boolean result back unchanged.
     */
    override fun setAllowCaptions(allow: Boolean): Boolean = setCaptionsAvailable(allow)

    override fun setLockLanguage(lock: Boolean): Boolean =
        SpeakingLanguageHelper.setCaptionLanguageLocked(getConfContext(), lock)
}
