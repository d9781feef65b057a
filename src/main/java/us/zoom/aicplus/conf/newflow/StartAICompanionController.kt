package us.zoom.aicplus.conf.newflow

import app.sdk.LogFormatter
import app.util.AppHelpers
import com.belrozo.videobox.confapp.ConfAppProtos
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.aicplus.conf.ZmAicPlusPageRouter
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.AICompanionCallback
import us.zoom.proguard.AICompanionDataStore
import us.zoom.proguard.AICompanionPresenter
import us.zoom.proguard.AICompanionScope
import us.zoom.proguard.AICompanionSettings
import us.zoom.proguard.AICompanionSettingsHolder
import us.zoom.proguard.AICompanionState
import us.zoom.proguard.ActivityHolder
import us.zoom.proguard.AicRecordingManager
import us.zoom.proguard.AicSettings
import us.zoom.proguard.ConfInfoObserver
import us.zoom.proguard.ConfInstInfo
import us.zoom.videomeetings.R

/**
 * Holds the start-page UI state, reloaded from page info on start and on each conference update.
 */
internal class StartAICompanionController(val dismissBlock: () -> Unit) {
  /**
   * Defaults with isHost true stand until the first successful load replaces them; onStop restores
   * the same values.
   */
  private val uiStateHolder =
    MutableStateFlow(
      AICompanionState(
        isHost = true,
        questions = AICompanionPresenter(),
        settings = AICompanionDataStore(),
        callback = AICompanionCallback(scope = AICompanionScope()),
      ),
    )
  val uiStateFlow: StateFlow<AICompanionState> = uiStateHolder
  val observer = object : ConfInfoObserver {
    override fun onUpdate(confInstInfo: ConfInstInfo) {
      when (ZmAicPlusPageRouter.resolvePage()) {
        ZmAicPlusPageRouter.Page.START -> {
          // START is the only page that reloads state; other pages get only their own action.
          if (!AicSettings.isReady()) {
            // A null default clears the saved choices, so the next load takes each checkbox from
            // page info.
            AICompanionSettingsHolder.update(defaultSettings = null)
          }
          loadAndGetUiState()
        }

        ZmAicPlusPageRouter.Page.STOP -> {
          AICompanionBottomSheet.setState(state = AICompanionBottomSheet.State.Stop)
        }

        ZmAicPlusPageRouter.Page.WEBVIEW -> {
          AicRecordingManager.getInstance().close()
        }

        else -> {

        }
      }
    }

    // A refresh closes the sheet rather than reloading it.
    override fun onRefresh(confInstInfo: ConfInstInfo) {
      dismissBlock()
    }
  }

  private fun getConfInstInfo() = AppHelpers.getMeetingSettings(
    provider = ZmMeetingSDKMgr
  )

  fun askButtonNotClickable(reason: ConfAppProtos.AskButtonNotClickableReason) {
    val res = when (reason) {
      ConfAppProtos.AskButtonNotClickableReason.ASK_BUTTON_NOT_CLICKABLE_NO_HOST_IN_MEETING -> {
        R.string.zm_aic_plus_need_admin_for_ai_806694
      }

      ConfAppProtos.AskButtonNotClickableReason.ASK_BUTTON_NOT_CLICKABLE_NO_SUPPORTED_HOST_IN_MEETING -> {
        R.string.zm_aic_plus_no_supported_host_in_meeting_1121770
      }

      ConfAppProtos.AskButtonNotClickableReason.ASK_BUTTON_NOT_CLICKABLE_REQUEST_NOT_ALLOWED -> {
        R.string.zm_aic_plus_request_not_allow_1075193

      }

      ConfAppProtos.AskButtonNotClickableReason.ASK_BUTTON_NOT_CLICKABLE_RESTRICTED_BY_EXTERNAL_PARTICIPANT -> {
        R.string.zm_aic_plus_restricted_external_participant_1121770
      }

      ConfAppProtos.AskButtonNotClickableReason.ASK_BUTTON_NOT_CLICKABLE_RESTRICTED_BY_EXTERNAL_EXTERNAL -> {
        R.string.zm_aic_plus_restricted_external_external_1121770
      }

      else -> 0
    }
    // Reasons without a mapped string give 0, and then no message is shown.
    if (res != 0) {
      ActivityHolder.showMessage(
        textId = res,
      )
    }
  }

  fun openLearMorePage(meetingPrompt: ConfAppProtos.MeetingPromptItem) {
    ZmAICompanionLearnMoreBottomSheet.showSheet(prompt = meetingPrompt)
  }

  fun updateSettings(questions: Boolean, summary: Boolean, transcript: Boolean) {
    AICompanionSettingsHolder.update(
      defaultSettings = AICompanionSettings(
        questions = questions,
        summary = summary,
        transcript = transcript,
      ),
    )
  }

  fun askHostToStartAICompanion(questions: Boolean, summary: Boolean, transcript: Boolean) {
    LogFormatter.getInstance(provider = ZmMeetingSDKMgr).askHostToStart(
      ConfInstInfo = getConfInstInfo(),
      isQueryChecked = questions,
      isSummaryChecked = summary,
      isNewTranscriptChecked = summary && transcript,
    )
  }

  fun startAICompanion(questions: Boolean, summary: Boolean, transcript: Boolean) {
    LogFormatter.getInstance(provider = ZmMeetingSDKMgr).startCompanion(
      ConfInstInfo = getConfInstInfo(),
      isQueryChecked = questions,
      isSummaryChecked = summary,
      isNewTranscriptChecked = summary && transcript,
    )
  }

  fun loadAndGetUiState() {
    val confInfo = getConfInstInfo()

    // When getPageInfo returns null the current state is kept unchanged.
    ZmMeetingSDKMgr.config.session.aiCompanion.getPageInfo(ConfInstInfo = confInfo)?.let {
      val newState = AICompanionState(
        isHost = it.isHostCohost,
        questions = AICompanionPresenter(
          queryFeatureItemMessage = it.promptItem,
          isAskHostButtonVisibleOrClickable = when {
            // Hosts and co-hosts see the Start button's visibility, others the ask-host button's.
            it.isHostCohost -> it.isStartAiCompanionBtnVisible
            else -> it.isAskHostToStartBtnVisible
          },
          isAskHostToStartBtnClickable = when {
            // For hosts the button is always clickable; the page's clickable flag applies only to
            // the ask-host button.
            it.isHostCohost -> true
            else -> it.isAskHostToStartBtnClickable
          },
          reason = it.askButtonNotClickableReason,
          isSettingsButtonVisible = it.isSettingBtnVisible,
          askHostButtonText = when {
            it.isHostCohost -> R.string.zm_aic_plus_start_806694
            else -> R.string.zm_aic_plus_ask_host_start_1121770
          },
          confLearnMorePrompt = it.mobileAicStartPanelLearnMorePrompt.title,
          openSettingsPage = ::openSettingPage,
          startAICOrAskHostToStartAIC =
            if (it.isHostCohost) ::startAICompanion else ::askHostToStartAICompanion,
          askHostButtonNotClickable = ::askButtonNotClickable,
          openLearnMorePage = ::openLearMorePage,
        ),
        settings = AICompanionDataStore(
          questionsLabel = when {
            AicSettings.isWebinar() -> R.string.zm_aic_plus_webinar_questions_793510
            else -> R.string.zm_meeting_question_647125
          },
          queriesChecked = AICompanionSettingsHolder.current()?.questions ?: true,
          isQueryVisible = it.isQueryVisible,
          isQueryClickable = it.isQueryClickable,
        ),
        callback = AICompanionCallback(
          summaryLabel = when {
            AicSettings.isWebinar() -> R.string.zm_aic_plus_webinar_summary_793510
            else -> R.string.zm_meeting_summary_647125
          },
          isSummaryEnabled = AICompanionSettingsHolder.current()?.summary ?: true,
          isSummaryVisible = it.isSummaryVisible,
          isSummaryClickable = it.isSummaryClickable,
          scope = AICompanionScope(
            checked = AICompanionSettingsHolder.current()?.transcript
              ?: it.isNewTranscriptCheckedByDefault,
            visible = it.isNewTranscriptVisible,
            clickable = it.isNewTranscriptClickable,
          ),
        ),
      )
      uiStateHolder.value = newState
    }
  }

  fun onStart() {
    // The observer is registered before the first load, so updates arriving after registration
    // reload the state.
    ZmMeetingSDKMgr.getMeetingServices().infoEvents.observe(observer)
    loadAndGetUiState()
    ZmAicPlusPageRouter.setCurrentPage(ZmAicPlusPageRouter.Page.START)
  }

  fun onStop() {
    // The page is cleared before unobserving, and the state reset drops stale data before the next
    // onStart.
    ZmAicPlusPageRouter.clearCurrentPage(ZmAicPlusPageRouter.Page.START)
    ZmMeetingSDKMgr.getMeetingServices().infoEvents.unobserve(observer)
    uiStateHolder.value = AICompanionState(
      isHost = true,
      questions = AICompanionPresenter(),
      settings = AICompanionDataStore(),
      callback = AICompanionCallback(scope = AICompanionScope()),
    )
  }

  fun refreshConfInstInfo() {
    // Runs the same routing as a live conference update, using the current conference info.
    observer.onUpdate(
      ZmMeetingSDKMgr.config.infoProvider.confInstInfo,
    )
  }

  fun openSettingPage() {
    // The pending page is set before dismissBlock runs, so the dismissal already sees SETTINGS
    // pending.
    ZmAicPlusPageRouter.setPendingPage(ZmAicPlusPageRouter.Page.SETTINGS)
    dismissBlock()
    LogFormatter.getInstance(provider = ZmMeetingSDKMgr).openSettings(
      ConfInstInfo = getConfInstInfo(),
    )
  }
}
