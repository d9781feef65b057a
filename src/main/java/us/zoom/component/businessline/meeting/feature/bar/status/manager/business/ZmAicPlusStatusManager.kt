/*
 * Shows and dismisses the AicPlus disclaimer dialogs, notice panel, tip dialog and messages in
 * response to meeting events, and adds no status items of its own. onInitialize registers a
 * conference status listener, starts collecting six view-model flows on the current front
 * activity, and runs the summary and AI consent checks once for features already enabled. Flow
 * emissions and conference commands pass through small on*Changed handlers into the show and
 * dismiss helpers. Each handler looks up the front activity at call time and skips its UI work
 * when there is none. onCleanup only unregisters the conference listener, while the flow
 * collectors belong to the activity's lifecycleScope.
 */
package us.zoom.component.businessline.meeting.feature.bar.status.manager.business

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belrozo.videobox.AppHelper
import kotlinx.coroutines.launch
import us.zoom.aicplus.conf.dialog.bottomsheet.ZmAicPlusNoticePanelBottomSheet
import us.zoom.aicplus.conf.dialog.ohter.ZmAicPlusCustomizedDisclaimerDialogFragment
import us.zoom.aicplus.conf.dialog.tips.ZmAicPlusTipDialogFragment
import us.zoom.aicplus.conf.mgr.ZmAicConfMeetingStatusManager
import us.zoom.aicplus.conf.viewmodel.AicPlusDisclaimerViewModel
import us.zoom.aicplus.conf.viewmodel.AicPlusReceiveConfViewModel
import us.zoom.aicplus.conf.viewmodel.AicPlusUniversalUiViewModel
import us.zoom.proguard.AicPlusEventDispatcher
import us.zoom.proguard.AicPlusEventState
import us.zoom.proguard.AicPlusEventType
import us.zoom.proguard.AicPlusMessageUtil
import us.zoom.proguard.AicDescriptionUtil
import us.zoom.proguard.AicSettings
import us.zoom.proguard.BaseStatusManager
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfStatusListener
import us.zoom.proguard.EventTracker
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingSdk
import us.zoom.proguard.StatusItem
import us.zoom.proguard.ViewModelHelper
import us.zoom.proguard.ActivityHolder
import us.zoom.uicommon.fragment.ZMDialogFragment

class ZmAicPlusStatusManager(
    val sdk: MeetingSdk,
    val appCtx: Context
) : BaseStatusManager(STATUS_NAME) {

    companion object {
        private const val TAG = "ZmAicPlusStatusManager"
        private const val STATUS_NAME = "aicplus_status"
    }

    /**
     * When the native UI bridge reports that the current conference instance needs the customized
     * disclaimer for the user who started AI, the SUMMARY disclaimer dialog is shown on the front
     * activity. Otherwise a message with code 2 is shown for the current conference instance type.
     * If that check passes but there is no front activity, nothing is shown, because the message
     * is only the else branch.
     */
    private fun showSummaryDisclaimer() {
        if (sdk.getNativeBridge().getAicUniversalUi().isNeedShowCustomizedDisclaimerForStartAiUser(sdk.config.confContext.currentConfInstInfo)) {
            ActivityHolder.getFrontActivity()?.let {
                ZmAicPlusCustomizedDisclaimerDialogFragment.showDisclaimer(
                    it,
                    ZmAicPlusCustomizedDisclaimerDialogFragment.BizType.SUMMARY
                )
            }
        } else {
            AicPlusMessageUtil.showMessage(AppHelper.getConfInstType(), 2)
        }
    }

    /**
     * Same decision as showSummaryDisclaimer, but it shows the AI disclaimer type and uses message
     * code 9 as the fallback.
     */
    private fun showAiDisclaimer() {
        if (sdk.getNativeBridge().getAicUniversalUi().isNeedShowCustomizedDisclaimerForStartAiUser(sdk.config.confContext.currentConfInstInfo)) {
            ActivityHolder.getFrontActivity()?.let {
                ZmAicPlusCustomizedDisclaimerDialogFragment.showDisclaimer(
                    it,
                    ZmAicPlusCustomizedDisclaimerDialogFragment.BizType.AI
                )
            }
        } else {
            AicPlusMessageUtil.showMessage(AppHelper.getConfInstType(), 9)
        }
    }

    /**
     * The bottom sheet is chosen whenever AicSettings asks for the notice panel. Otherwise the tip
     * dialog is shown only if shouldShow allows it. The class name serves both as the tag checked
     * and the tag used to show, so the check and the show refer to the same fragment entry.
     */
    private fun showNoticePanel() {
        val act = ActivityHolder.getFrontActivity() ?: return
        if (AicSettings.shouldShowAicPlusNoticePanel()) {
            ZmAicPlusNoticePanelBottomSheet.show(act.supportFragmentManager)
        } else {
            if (ZMDialogFragment.shouldShow(
                    act.supportFragmentManager,
                    ZmAicPlusTipDialogFragment::class.java.name,
                    null
                )
            ) {
                ZmAicPlusTipDialogFragment().show(
                    act.supportFragmentManager,
                    ZmAicPlusTipDialogFragment::class.java.name
                )
            }
        }
    }

    /**
     * Held as one instance so that the object passed to observe in onInitialize is the same one
     * passed to unobserve in onCleanup.
     */
    private val confStatus = object : ConfStatusListener {

        override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, ret: Long) {
            super.OnConfStatusChanged(confInstInfo, cmd, ret)
            when (cmd) {
                // CMD_CONF_MEETING_TRANSCRIPTION_STATUS_CHANGED
                328 -> {
                    Logger2.log(TAG, "OnConfStatusChanged(): CMD_CONF_MEETING_TRANSCRIPTION_STATUS_CHANGED")
                    AicPlusMessageUtil.showMessage(AppHelper.getConfInstType(), 8)
                }
                // Dismisses both the AI and SUMMARY disclaimers when a front activity exists. The
                // StatusChanged dispatch sits outside the let block, so it runs even without an
                // activity.
                46 -> {
                    ActivityHolder.getFrontActivity()?.let {
                        ZmAicPlusCustomizedDisclaimerDialogFragment.dismissDisclaimer(
                            it,
                            ZmAicPlusCustomizedDisclaimerDialogFragment.BizType.AI
                        )
                        ZmAicPlusCustomizedDisclaimerDialogFragment.dismissDisclaimer(
                            it,
                            ZmAicPlusCustomizedDisclaimerDialogFragment.BizType.SUMMARY
                        )
                    }
                    AicPlusEventDispatcher.dispatch(AicPlusEventType.StatusChanged)
                }
            }
        }

    }

    /**
     * With no front activity, no collectors are started and nothing here retries later. Each
     * repeatOnLifecycle(STARTED) block collects only while the activity is at least STARTED, is
     * cancelled on stop and restarts on start. Values emitted while the activity is stopped reach
     * these collectors only if the flow replays them.
     */
    private fun initViewModels() {
        val activity = ActivityHolder.getFrontActivity() ?: return
        // The result of getViewModel is cast explicitly, so a ViewModel of another type would
        // throw ClassCastException here.
        val viewModel = ViewModelHelper.getInstance().getViewModel(activity, AicPlusReceiveConfViewModel::class.java) as AicPlusReceiveConfViewModel
        val uiViewModel = ViewModelHelper.getInstance().getViewModel(activity, AicPlusUniversalUiViewModel::class.java) as AicPlusUniversalUiViewModel
        val disclaimerViewModel = ViewModelHelper.getInstance().getViewModel(activity, AicPlusDisclaimerViewModel::class.java) as AicPlusDisclaimerViewModel
        activity.lifecycleScope.launch {
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.meetingStatusRefreshQueryState.collect {
                    onAiChanged(it)
                }
            }
        }
        activity.lifecycleScope.launch {
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.meetingStatusRefreshSummaryState.collect {
                    onSummaryChanged(it)
                }
            }
        }
        activity.lifecycleScope.launch {
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiViewModel.summaryInfoSharedFlow.collect {
                    onNoticeChanged(it)
                }
            }
        }
        activity.lifecycleScope.launch {
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                disclaimerViewModel.audioVideoDisclaimerState.collect {
                    onAudioVideoBlockChanged(it)
                }
            }
        }
        activity.lifecycleScope.launch {
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                disclaimerViewModel.regulatedUserDisclaimerState.collect {
                    onTranscriptChanged(it)
                }
            }
        }
        activity.lifecycleScope.launch {
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                disclaimerViewModel.closeAllDisclaimerState.collect {
                    onSummaryToggleChanged(it)
                }
            }
        }
    }

    /**
     * Every emission runs the summary consent check, and showSummaryDisclaimer is reached only
     * through the callback passed to that check.
     */
    private fun onSummaryChanged(changed: Boolean) {
        EventTracker.checkSummaryConsent(null, false) {
            showSummaryDisclaimer()
        }
    }

    /**
     * Every emission runs the AI consent check, with showAiDisclaimer passed as its callback.
     */
    private fun onAiChanged(changed: Boolean) {
        EventTracker.checkAiConsent(null, false) {
            showAiDisclaimer()
        }
    }

    private fun onNoticeChanged(changed: Boolean) {
        showNoticePanel()
    }

    /**
     * True shows the BLOCK_AUDIO_VIDEO disclaimer and false dismisses it. Without a front
     * activity, the value is ignored.
     */
    private fun onAudioVideoBlockChanged(changed: Boolean) {
        ActivityHolder.getFrontActivity()?.let {
            if (changed) {
                ZmAicPlusCustomizedDisclaimerDialogFragment.showDisclaimer(
                    it,
                    ZmAicPlusCustomizedDisclaimerDialogFragment.BizType.BLOCK_AUDIO_VIDEO
                )
            } else {
                ZmAicPlusCustomizedDisclaimerDialogFragment.dismissDisclaimer(
                    it,
                    ZmAicPlusCustomizedDisclaimerDialogFragment.BizType.BLOCK_AUDIO_VIDEO
                )
            }
        }
    }

    /**
     * The isHandled flag is set right after the description is shown, so the same state object is
     * not shown again when collection restarts and the state is collected a second time. If there
     * is no front activity, the method returns before the flag is set, so a later emission of that
     * state can still be shown.
     */
    private fun onTranscriptChanged(state: AicPlusEventState) {
        val activity = ActivityHolder.getFrontActivity() ?: return
        if (!state.isHandled) {
            AicDescriptionUtil.show(activity, state.title, state.description)
            state.isHandled = true
        }
    }

    /**
     * Any emission, whatever its value, dismisses every disclaimer dialog on the front activity.
     */
    private fun onSummaryToggleChanged(changed: Boolean) {
        val activity = ActivityHolder.getFrontActivity() ?: return
        ZmAicPlusCustomizedDisclaimerDialogFragment.dismissAllDisclaimers(activity)
    }

    /**
     * Always empty, because this manager only drives dialogs and messages.
     */
    override fun getStatusItems(): Map<String, StatusItem> {
        return emptyMap()
    }

    override fun onInitialize() {
        Logger2.log(TAG, "[onInitialize()] initializing aicplus status manager")
        // The listener is registered first, then the collectors are started, and then the one-off
        // consent checks run for features that are already on when initialization happens.
        sdk.getMeetingServices().confStatusEvents().observe(confStatus)
        initViewModels()

        // run makes AicSettings the receiver, so isSummaryEnabled and isAICON are called on it.
        AicSettings.run {
            if (isSummaryEnabled()) {
                EventTracker.checkSummaryConsent(null, false) {
                    showSummaryDisclaimer()
                }
            }
            if (isAICON()) {
                EventTracker.checkAiConsent(null, false) {
                    showAiDisclaimer()
                }
            }
        }

        EventTracker.refresh()
        ZmAicConfMeetingStatusManager.showAicStatusWhenHostCohostJoin()
    }

    override fun onCleanup() {
        Logger2.log(TAG, "[onInitialize()] cleaning aicplus status manager")
        // Only the listener is removed here. The flow collectors stop with the activity's
        // lifecycleScope, not with this call.
        sdk.getMeetingServices().confStatusEvents().unobserve(confStatus)
    }
}
