/*
 * Drives the AI Companion start panel during a meeting and publishes its state as a StateFlow. It
 * builds AICompanionState snapshots from the native page info and from the held
 * AICompanionSettings, and binds the panel's button callbacks to methods here. onStart registers
 * the observer, loads state and marks START as the current page; onStop reverses this and resets
 * the state. Page refresh events go to a START, STOP or WEBVIEW handler, and a hidden event calls
 * dismissBlock.
 */
package us.zoom.aicplus.conf.newflow

import app.sdk.LogFormatter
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
import us.zoom.proguard.AicContext
import us.zoom.proguard.AicSettings
import us.zoom.proguard.AicUiObserver
import us.zoom.videomeetings.R

/**
 * dismissBlock is called when the page is hidden and when the settings page is opened, so it
 * should close whatever hosts this controller.
 */
internal class StartAICompanionController(val dismissBlock: () -> Unit) {
  /**
   * Holds an all-default state with isHost true until loadAndGetUiState succeeds, and again after
   * onStop.
   */
  private val uiStateHolder =
    MutableStateFlow(
      AICompanionState(
        isHost = true,
        presenter = AICompanionPresenter(),
        dataStore = AICompanionDataStore(),
        callback = AICompanionCallback(scope = AICompanionScope()),
      ),
    )
  val uiStateFlow: StateFlow<AICompanionState> = uiStateHolder
  /**
   * Registered only between onStart and onStop. It runs on SDK events and on refreshConfInstInfo.
   */
  val observer = object : AicUiObserver {
    override fun onAiCompanionPageRefreshed(aicContext: AicContext) {
      when (ZmAicPlusPageRouter.resolvePage()) {
        ZmAicPlusPageRouter.Page.START -> {
          // When AicSettings is not ready, the held settings are reset with null before the state
          // is rebuilt.
          if (!AicSettings.isReady()) {
            AICompanionSettingsHolder.update(defaultSettings = null)
          }
          loadAndGetUiState()
        }

        ZmAicPlusPageRouter.Page.STOP -> {
          // This fully qualified AICompanionState is a different type from the imported
          // us.zoom.proguard.AICompanionState that this controller holds.
          AICompanionBottomSheet.show(us.zoom.aicplus.conf.newflow.AICompanionState.Stop)
        }

        ZmAicPlusPageRouter.Page.WEBVIEW -> {
          AicRecordingManager.getInstance().showWebViewPage()
        }

        else -> {

        }
      }
    }

    override fun onAiCompanionPageHidden(aicContext: AicContext) {
      dismissBlock()
    }
  }

  private fun getConfInstInfo() = ZmMeetingSDKMgr.config.confContext.currentConfInstInfo

  /**
   * Bound as the callback for a tap on the disabled button. It maps the native reason to a message
   * string.
   */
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
    // Reasons not listed above map to 0, and then no message is shown.
    if (res != 0) {
      ActivityHolder.showMessage(
        textId = res,
      )
    }
  }

  fun openLearMorePage(meetingPrompt: ConfAppProtos.MeetingPromptItem) {
    ZmAICompanionLearnMoreBottomSheet.showSheet(meetingPrompt = meetingPrompt)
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

  /**
   * Transcript is sent only together with summary. For example, summary=false with transcript=true
   * sends isNewTranscriptChecked=false.
   */
  fun askHostToStartAICompanion(questions: Boolean, summary: Boolean, transcript: Boolean) {
    LogFormatter.getInstance(provider = ZmMeetingSDKMgr).askHostToStart(
      ConfInstInfo = getConfInstInfo(),
      isQueryChecked = questions,
      isSummaryChecked = summary,
      isNewTranscriptChecked = summary && transcript,
    )
  }

  /**
   * Same flag rules as askHostToStartAICompanion, but calls startCompanion. A host or cohost is
   * routed here by loadAndGetUiState.
   */
  fun startAICompanion(questions: Boolean, summary: Boolean, transcript: Boolean) {
    LogFormatter.getInstance(provider = ZmMeetingSDKMgr).startCompanion(
      ConfInstInfo = getConfInstInfo(),
      isQueryChecked = questions,
      isSummaryChecked = summary,
      isNewTranscriptChecked = summary && transcript,
    )
  }

  /**
   * Rebuilds the entire state from the native page info. If getAiCompanionPageInfo returns null,
   * the previous state stays unchanged.
   */
  fun loadAndGetUiState() {
    val confInfo = getConfInstInfo()

    ZmMeetingSDKMgr.getNativeBridge().getAicUniversalUi().getAiCompanionPageInfo(confInfo)?.let {
      val newState = AICompanionState(
        isHost = it.isHostCohost,
        presenter = AICompanionPresenter(
          promptItem = it.promptItem,
          isStopCompanionVisible = when {
            // Hosts see the start button's visibility and others see the ask-host button's. The
            // field name aside, this button starts the companion or asks the host to start it.
            it.isHostCohost -> it.isStartAiCompanionBtnVisible
            else -> it.isAskHostToStartBtnVisible
          },
          isStopCompanionClickable = when {
            // Hosts can always click the button. For others, clickability comes from the native
            // flag, and a tap while disabled goes to askButtonNotClickable.
            it.isHostCohost -> true
            else -> it.isAskHostToStartBtnClickable
          },
          askButtonNotClickableReason = it.askButtonNotClickableReason,
          isSettingBtnVisible = it.isSettingBtnVisible,
          stopCompanionButtonTitle = when {
            it.isHostCohost -> R.string.zm_aic_plus_start_806694
            else -> R.string.zm_aic_plus_ask_host_start_1121770
          },
          stopCompanionDescription = it.mobileAicStartPanelLearnMorePrompt.title,
          onSettingButtonClicked = ::openSettingPage,
          onStopCompanionButtonClicked =
            if (it.isHostCohost) ::startAICompanion else ::askHostToStartAICompanion,
          onStopCompanionButtonEnableClicked = ::askButtonNotClickable,
          onClickLearnMore = ::openLearMorePage,
        ),
        dataStore = AICompanionDataStore(
          titleRes = when {
            AicSettings.isWebinar() -> R.string.zm_aic_plus_webinar_questions_793510
            else -> R.string.zm_meeting_question_647125
          },
          isChecked = AICompanionSettingsHolder.current()?.questions ?: true,
          isVisible = it.isQueryVisible,
          isEnabled = it.isQueryClickable,
        ),
        callback = AICompanionCallback(
          titleRes = when {
            AicSettings.isWebinar() -> R.string.zm_aic_plus_webinar_summary_793510
            else -> R.string.zm_meeting_summary_647125
          },
          isChecked = AICompanionSettingsHolder.current()?.summary ?: true,
          isVisible = it.isSummaryVisible,
          isEnabled = it.isSummaryClickable,
          scope = AICompanionScope(
            isChecked = AICompanionSettingsHolder.current()?.transcript
              ?: it.isNewTranscriptCheckedByDefault,
            isVisible = it.isNewTranscriptVisible,
            isEnabled = it.isNewTranscriptClickable,
          ),
        ),
      )
      // Collectors of uiStateFlow receive the new snapshot. StateFlow skips emitting when the new
      // value equals the current one.
      uiStateHolder.value = newState
    }
  }

  fun onStart() {
    // The observer is registered before the first load, and the START page is marked only after
    // the load.
    ZmMeetingSDKMgr.getMeetingServices().getAicPlusEventSource().observe(observer)
    loadAndGetUiState()
    ZmAicPlusPageRouter.setCurrentPage(ZmAicPlusPageRouter.Page.START)
  }

  fun onStop() {
    // Mirrors onStart in reverse order. The page is cleared first, then the observer is removed,
    // then the state is reset to the same defaults used at construction.
    ZmAicPlusPageRouter.clearCurrentPage(ZmAicPlusPageRouter.Page.START)
    ZmMeetingSDKMgr.getMeetingServices().getAicPlusEventSource().unobserve(observer)
    uiStateHolder.value = AICompanionState(
      isHost = true,
      presenter = AICompanionPresenter(),
      dataStore = AICompanionDataStore(),
      callback = AICompanionCallback(scope = AICompanionScope()),
    )
  }

  /**
   * Runs the same routing as an SDK page refresh, so it may show the stop sheet or the web view
   * instead of reloading.
   */
  fun refreshConfInstInfo() {
    // Runs the same routing as a live page refresh.
    observer.onAiCompanionPageRefreshed(AicContext(1))
  }

  fun openSettingPage() {
    // The SETTINGS page is set as pending before dismissBlock runs and before the openSettings
    // call is made.
    ZmAicPlusPageRouter.setPendingPage(ZmAicPlusPageRouter.Page.SETTINGS)
    dismissBlock()
    LogFormatter.getInstance(provider = ZmMeetingSDKMgr).openSettings(
      ConfInstInfo = getConfInstInfo(),
    )
  }
}
