/*
 * Drives the panel for stopping the AI companion, or for asking the host to stop it, by turning
 * native page info into an AICompanionState published on a StateFlow. attach registers
 * pageListener with the meeting event source, loads the first state and marks STOP as the router's
 * current page. detach undoes these steps in reverse order and restores the placeholder state.
 * While attached, each page refresh is routed through ZmAicPlusPageRouter, which reloads the
 * state, switches to the web view or calls dismissBlock. Button callbacks in the published
 * presenter point back into this controller, which forwards actions to the native AIC bridge or
 * AicSettings and shows messages when a button can't be clicked.
 */
package us.zoom.aicplus.conf.newflow

import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.confapp.ConfAppProtos.AskButtonNotClickableReason
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.aicplus.conf.ZmAicPlusPageRouter
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.AICompanionCallback
import us.zoom.proguard.AICompanionDataStore
import us.zoom.proguard.AICompanionPresenter
import us.zoom.proguard.AICompanionScope
import us.zoom.proguard.AICompanionState
import us.zoom.proguard.ActivityHolder
import us.zoom.proguard.AicContext
import us.zoom.proguard.AicRecordingManager
import us.zoom.proguard.AicSettings
import us.zoom.proguard.AicUiObserver
import us.zoom.proguard.ConfInstInfo
import us.zoom.videomeetings.R

/**
 * dismissBlock is the caller's close action, run when routing leaves this page, when the page is
 * hidden, and before the settings page opens.
 */
class StopAICompanionController(
    private val dismissBlock: () -> Unit
) {
    /**
     * Placeholder state with isHost true until the first loadAndGetUiState replaces it.
     */
    private val uiStateFlow = MutableStateFlow(
        AICompanionState(
            isHost = true,
            presenter = AICompanionPresenter(),
            dataStore = AICompanionDataStore(),
            callback = AICompanionCallback(scope = AICompanionScope()),
        )
    )

    /**
     * Read-only view of uiStateFlow. Collectors see the placeholder until attach or a STOP refresh
     * loads real data, and see it again after detach.
     */
    val uiStateSource: StateFlow<AICompanionState> = uiStateFlow

    // Default state of the new-transcript option, sent along with the stop request.
    private var isNewTranscriptChecked = false


    /**
     * Registered only in attach and removed in detach. Neither handler reads its aicContext
     * argument.
     */
    val pageListener = object : AicUiObserver {
        override fun onAiCompanionPageRefreshed(aicContext: AicContext) {
            // Routing depends only on what the router resolves at refresh time: STOP reloads this
            // page's state, WEBVIEW hands off to the recording manager's web view, and any other
            // page closes this one.
            when (ZmAicPlusPageRouter.resolvePage()) {
                ZmAicPlusPageRouter.Page.STOP -> {
                    loadAndGetUiState()
                }

                ZmAicPlusPageRouter.Page.WEBVIEW -> {
                    AicRecordingManager.getInstance().showWebViewPage()
                }

                else -> {
                    dismissBlock()
                }
            }
        }

        override fun onAiCompanionPageHidden(aicContext: AicContext) {
            dismissBlock()
        }
    }

    /**
     * Looked up on every call rather than cached, so each native call uses the conference instance
     * current at that moment.
     */
    private fun getConfInstInfo(): ConfInstInfo {
        return ZmMeetingSDKMgr.config.confContext.currentConfInstInfo
    }

    /**
     * Starts or stops the native feature named by a one-element list. It differs from
     * setStopAiCompanionEnabled only in that list's value.
     */
    fun setAskHostStopEnabled(checked: Boolean) {
        if (checked) {
            ZmMeetingSDKMgr.getNativeBridge().getAicUniversalUi().startAicFeature(getConfInstInfo(), listOf(2))
        } else {
            ZmMeetingSDKMgr.getNativeBridge().getAicUniversalUi().stopAicFeature(getConfInstInfo(), listOf(2))
        }
    }

    fun setStopAiCompanionEnabled(checked: Boolean) {
        if (checked) {
            ZmMeetingSDKMgr.getNativeBridge().getAicUniversalUi().startAicFeature(getConfInstInfo(), listOf(1))
        } else {
            ZmMeetingSDKMgr.getNativeBridge().getAicUniversalUi().stopAicFeature(getConfInstInfo(), listOf(1))
        }
    }

    fun openLearMorePage(meetingPrompt: ConfAppProtos.MeetingPromptItem) {
        ZmAICompanionLearnMoreBottomSheet.showSheet(meetingPrompt)
    }


    private fun askHostToStopAiCompanion(withQueries: Boolean, withSummary: Boolean, hasTranscriptChecked: Boolean){


        ZmMeetingSDKMgr.getNativeBridge().getAicUniversalUi().askHostToStopAiCompanion(getConfInstInfo())
    }

    private fun stopAiCompanion(withQueries: Boolean, withSummary: Boolean, hasTranscriptChecked: Boolean){


        ZmMeetingSDKMgr.getNativeBridge().getAicUniversalUi().stopAiCompanion(getConfInstInfo())
    }

    /**
     * Maps a reason to a message resource and shows it. Reasons other than the five listed give
     * null and show nothing. The presenter wires this method to the disabled stop button's click.
     */
    fun askStartButtonNotClickable(reason: AskButtonNotClickableReason) {
        val msgResId = when (reason) {
            AskButtonNotClickableReason.ASK_BUTTON_NOT_CLICKABLE_NO_HOST_IN_MEETING ->
                R.string.zm_aic_plus_need_admin_for_ai_806694

            AskButtonNotClickableReason.ASK_BUTTON_NOT_CLICKABLE_NO_SUPPORTED_HOST_IN_MEETING ->
                R.string.zm_aic_plus_no_supported_host_in_meeting_1121770

            AskButtonNotClickableReason.ASK_BUTTON_NOT_CLICKABLE_REQUEST_NOT_ALLOWED ->
                R.string.zm_aic_plus_request_not_allow_1075193

            AskButtonNotClickableReason.ASK_BUTTON_NOT_CLICKABLE_RESTRICTED_BY_EXTERNAL_PARTICIPANT ->
                R.string.zm_aic_plus_restricted_external_participant_1121770

            AskButtonNotClickableReason.ASK_BUTTON_NOT_CLICKABLE_RESTRICTED_BY_EXTERNAL_EXTERNAL ->
                R.string.zm_aic_plus_restricted_external_external_1121770

            else -> null
        }
        msgResId?.let {
            ActivityHolder.showMessage(it)
        }
    }


    /**
     * Uses the same mapping but with stop-specific texts for the first three reasons. The two
     * external-restriction reasons share their strings with askStartButtonNotClickable. The
     * presenter wires this method to the enabled stop button's click.
     */
    fun askStopButtonNotClickable(reason: AskButtonNotClickableReason) {
        val msgResId = when (reason) {
            AskButtonNotClickableReason.ASK_BUTTON_NOT_CLICKABLE_NO_HOST_IN_MEETING ->
                R.string.zm_aic_plus_stop_need_admin_for_ai_1121770

            AskButtonNotClickableReason.ASK_BUTTON_NOT_CLICKABLE_NO_SUPPORTED_HOST_IN_MEETING ->
                R.string.zm_aic_plus_stop_no_supported_host_in_meeting_1121770

            AskButtonNotClickableReason.ASK_BUTTON_NOT_CLICKABLE_REQUEST_NOT_ALLOWED ->
                R.string.zm_aic_plus_stop_request_not_allow_1121770

            AskButtonNotClickableReason.ASK_BUTTON_NOT_CLICKABLE_RESTRICTED_BY_EXTERNAL_PARTICIPANT ->
                R.string.zm_aic_plus_restricted_external_participant_1121770

            AskButtonNotClickableReason.ASK_BUTTON_NOT_CLICKABLE_RESTRICTED_BY_EXTERNAL_EXTERNAL ->
                R.string.zm_aic_plus_restricted_external_external_1121770

            else -> null
        }
        msgResId?.let {
            ActivityHolder.showMessage(it)
        }
    }

    /**
     * If the bridge returns no page info, this returns before touching uiStateFlow or
     * isNewTranscriptChecked, so the previous state stays published.
     */
    fun loadAndGetUiState(){
        val confInstInfo = getConfInstInfo()
        val questionData = ZmMeetingSDKMgr.getNativeBridge()
            .getAicUniversalUi()
            .getAiCompanionPageInfo(confInstInfo) ?: return

        val stopCompanion = questionData
        // Selects every host/non-host branch below and becomes isHost in the published state.
        val isCohost = questionData.isHostCohost


        // A host or cohost gets a stop button that is always clickable and follows the stop
        // button's visibility. Other users get the ask-host button's visibility and clickability,
        // and its title and handler.
        val presenter = AICompanionPresenter(
            promptItem = stopCompanion.promptItem,
            isStopCompanionVisible = if (isCohost) {
                stopCompanion.isStopAiCompanionBtnVisible
            } else {
                stopCompanion.isAskHostToStopBtnVisible
            },
            isStopCompanionClickable = if(isCohost) true else {stopCompanion.isAskHostToStopBtnClickable},
            askButtonNotClickableReason = stopCompanion.askButtonNotClickableReason,
            isSettingBtnVisible = stopCompanion.isSettingBtnVisible,
            stopCompanionButtonTitle = if (isCohost) {
                R.string.zm_aic_plus_stop_ai_companion_1060090

            }else{
                R.string.zm_aic_plus_ask_host_stop_ai_companion_1041055
            },
            stopCompanionDescription = stopCompanion.mobileAicStartPanelLearnMorePrompt.title,
            onSettingButtonClicked = this::openSettingPage,
            onStopCompanionButtonClicked = if (isCohost) this::stopAiCompanion else this::askHostToStopAiCompanion,
            onStopCompanionButtonDisableClicked = this::askStartButtonNotClickable,
            onStopCompanionButtonEnableClicked = this::askStopButtonNotClickable,
            onClickLearnMore = this::openLearMorePage
        )
        // Hosts always see the plain questions title. Other users see a request-to-start title
        // until queries have started. Example: a non-host in a webinar with isQueryStarted false
        // gets zm_aic_plus_request_start_webinar_questions_1121770; once it is true, they get
        // zm_aic_plus_webinar_questions_793510.
        val queryButtonTitle = if (isCohost) {
            if(AicSettings.isWebinar()) R.string.zm_aic_plus_webinar_questions_793510
            else R.string.zm_meeting_question_647125
        } else{
            if(AicSettings.isWebinar()) {
                if(stopCompanion.isQueryStarted) R.string.zm_aic_plus_webinar_questions_793510
                else R.string.zm_aic_plus_request_start_webinar_questions_1121770
            }

            else {
                if(stopCompanion.isQueryStarted) R.string.zm_meeting_question_647125
                else R.string.zm_aic_plus_request_start_meeting_questions_1121770
            }
        }

        val queryScope = AICompanionDataStore(
            titleRes = queryButtonTitle,
            isChecked = stopCompanion.isQueryStarted,
            isVisible = stopCompanion.isQueryVisible,
            isEnabled = stopCompanion.isQueryClickable
        )

        // Follows the same rule as the questions title, keyed on isSummaryStarted instead.
        val summaryButtonTitle = if (isCohost) {
            if(AicSettings.isWebinar()) R.string.zm_aic_plus_webinar_summary_793510
            else R.string.zm_meeting_summary_647125
        } else{
            if(AicSettings.isWebinar()) {
                if(stopCompanion.isSummaryStarted) R.string.zm_aic_plus_webinar_summary_793510
                else R.string.zm_aic_plus_request_start_webinar_summary_1121770
            }

            else {
                if(stopCompanion.isSummaryStarted) R.string.zm_meeting_summary_647125
                else R.string.zm_aic_plus_request_start_meeting_summary_1121770
            }
        }
        // Carries the summary toggle's fields directly and the new-transcript toggle's fields in
        // its nested scope.
        val summaryScope = AICompanionCallback(
            scope = AICompanionScope(
                isChecked = stopCompanion.isNewTranscriptStarted,
                isVisible = stopCompanion.isNewTranscriptVisible,
                isEnabled = stopCompanion.isNewTranscriptClickable
            ),
            titleRes = summaryButtonTitle,
            isChecked = stopCompanion.isSummaryStarted,
            isVisible = stopCompanion.isSummaryVisible,
            isEnabled = stopCompanion.isSummaryClickable,
        )


        // Replaces the whole state in one assignment, so collectors never see old and new fields
        // mixed.
        uiStateFlow.value = AICompanionState(
            isHost = isCohost,
            presenter = presenter,
            dataStore = queryScope,
            callback = summaryScope,
        )

        // Overwritten on every successful load, so sendStopAiCompanion sends the default from the
        // latest page info. No code here changes it from user input.
        isNewTranscriptChecked = stopCompanion.isNewTranscriptCheckedByDefault
    }

    /**
     * Records SETTINGS as the pending page before dismissBlock runs, then asks the native side to
     * open the settings page for the current conference.
     */
    fun openSettingPage(){
        ZmAicPlusPageRouter.setPendingPage(ZmAicPlusPageRouter.Page.SETTINGS)
        dismissBlock()
        ZmMeetingSDKMgr.getNativeBridge().getAicUniversalUi().openAiCompanionSettingPage(getConfInstInfo())
    }

    /**
     * Order: start observing refreshes, load the initial state, then mark STOP as the router's
     * current page.
     */
    fun attach() {
        ZmMeetingSDKMgr.getMeetingServices().getAicPlusEventSource().observe(pageListener)
        loadAndGetUiState()
        ZmAicPlusPageRouter.setCurrentPage(ZmAicPlusPageRouter.Page.STOP)
    }

    /**
     * Reverses attach. Because of the reset, a later attach shows isHost true until
     * loadAndGetUiState succeeds.
     */
    fun detach() {
        ZmAicPlusPageRouter.clearCurrentPage(ZmAicPlusPageRouter.Page.STOP)
        ZmMeetingSDKMgr.getMeetingServices().getAicPlusEventSource()
            .unobserve(pageListener)

        uiStateFlow.value = AICompanionState(
            isHost = true,
            presenter = AICompanionPresenter(),
            dataStore = AICompanionDataStore(),
            callback = AICompanionCallback(scope = AICompanionScope()),
        )
    }


    /**
     * Calls the listener directly, so it can reload, open the web view or dismiss, exactly as an
     * event-driven refresh would.
     */
    fun dispatchCurrentPage(){
        // This only re-runs routing for whatever page the
        // router resolves now.
        pageListener.onAiCompanionPageRefreshed(AicContext(1))
    }

    /**
     * Submits through AicSettings with fixed arguments only. Unlike sendStopAiCompanion, none of
     * its arguments depends on controller state.
     */
    fun sendAskHostStop() {
        AicSettings.submitRequest(
            getConfInstInfo(),
            2,
            true,
            false,
            false
        )
    }


    /**
     * The last argument is isNewTranscriptChecked, taken from the latest successful load, or false
     * if nothing has loaded.
     */
    fun sendStopAiCompanion() {
        AicSettings.submitRequest(
            getConfInstInfo(),
            1,
            false,
            true,
            isNewTranscriptChecked
        )
    }

}
