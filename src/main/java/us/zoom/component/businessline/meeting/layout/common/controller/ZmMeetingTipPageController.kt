/*
 * Turns tip events from the meeting event bus into three observable UI states: the visible top
 * tips, the visible bottom tips and a single disclaimer. Each incoming meeting tip becomes a UI
 * model and is appended to a full list for its position, and only the first three entries of each
 * list are published. Publishing always goes through scheduleAutoHideFor, which also starts a
 * delayed removal job for each auto-hiding tip that has just entered the visible window. removeTip
 * republishes the lists and drops the tip's job, event listening starts in onPrepare2 on
 * clearScope, and onClear2 empties everything.
 */
package us.zoom.component.businessline.meeting.layout.common.controller

import android.content.Context

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsPosition
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.proguard.DisclaimerTip
import us.zoom.proguard.DisclaimerTipUiModel
import us.zoom.proguard.LifecycleManager
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingSdk
import us.zoom.proguard.MeetingTip
import us.zoom.proguard.MeetingTipUiModel
import us.zoom.proguard.TipEvent

class ZmMeetingTipPageController(
    private val lifecycleMgr: LifecycleManager,
    private val sdk: MeetingSdk,
    private val eventBus: ZmMeetingEventBus,
    private val appCtx: Context,
) : ZmAbsComposePageController() {

    /**
     * Published flows hold only the visible slice of each list, at most MAX_VISIBLE_TIPS entries,
     * while the private lists below hold every pending tip.
     */
    private val _topTips = MutableStateFlow<List<MeetingTipUiModel>>(value = emptyList())
    val topTips: StateFlow<List<MeetingTipUiModel>> = _topTips
    private val _bottomTips = MutableStateFlow<List<MeetingTipUiModel>>(value = emptyList())
    val bottomTips: StateFlow<List<MeetingTipUiModel>> = _bottomTips
    private val _disclaimerTip = MutableStateFlow<DisclaimerTipUiModel?>(value = null)
    val disclaimerTip: StateFlow<DisclaimerTipUiModel?> = _disclaimerTip

    /**
     * Full ordered tip lists. New tips go to the end, so with three tips already showing, a fourth
     * waits hidden until an earlier one is removed.
     */
    private val _topTipsModel = arrayListOf<MeetingTipUiModel>()
    private val _bottomTipsModel = arrayListOf<MeetingTipUiModel>()
    /**
     * Running auto-hide jobs keyed by tip id. A tip only gets an entry when it becomes visible and
     * its autoHideDuration flag is set.
     */
    private val _autoHideJobMap = mutableMapOf<String, Job>()

    companion object {
        private const val TAG = "ZmMeetingTipPageController"
        // Size of the visible window for each position.
        private const val MAX_VISIBLE_TIPS = 3
    }

    fun listenToTipEvents(scope: CoroutineScope): Job = eventBus.subscribe(scope) { event ->
        when (event) {
            is TipEvent.EventDismissAll -> {
                Logger2.log(TAG, "[listenToTipEvents] processing EventDismissAll")
                clearTips()
            }
            is TipEvent.EventAddMeetingTip -> {
                Logger2.log(TAG, "[listenToTipEvents] processing EventAddMeetingTip, tip=${event.tip}")
                addMeetingTip(event.tip)
            }
            is TipEvent.EventRemoveMeetingTip -> {
                Logger2.log(TAG, "[listenToTipEvents] processing EventRemoveMeetingTip, tipId=${event.tipId}")
                // The event's id is turned into a string because the UI models store ids as
                // strings, as built in addMeetingTip.
                removeTip(event.tipId.toString())
            }
            is TipEvent.EventAddDisclaimerTip -> {
                Logger2.log(TAG, "[listenToTipEvents] processing EventAddDisclaimerTip, disclaimer=${event.disclaimer}")
                addDisclaimerTip(event.disclaimer)
            }
            is TipEvent.EventRemoveDisclaimerTip -> {
                Logger2.log(TAG, "[listenToTipEvents] processing EventRemoveDisclaimerTip, disclaimerId=${event.disclaimerId}")
                removeDisclaimerTip(event.disclaimerId)
            }
            is TipEvent.EventDismissAllDisclaimers -> {
                Logger2.log(TAG, "[listenToTipEvents] processing EventDismissAllDisclaimers")
                dismissAllDisclaimers()
            }
        }
    }

    private fun addMeetingTip(meetingTip: MeetingTip) {
        // A tip without a position goes to the bottom, though a Banner is moved to the top below
        // whatever it carries.
        val tipPosition = meetingTip.position ?: MeetingTipsPosition.BOTTOM

        // default
        var newTip = MeetingTipUiModel(id = meetingTip.id.toString(), title = meetingTip.title, position = tipPosition, disclaimer = meetingTip.disclaimer, icon = meetingTip.icon, message = meetingTip.message)

        // Important, WithPrimaryButton, WithLink and WithSecondaryButton mark the tip important,
        // while RosterHost and Banner clear that flag. A tip matching none of these branches keeps
        // the default model.
        when (meetingTip) {
            is MeetingTip.Important -> newTip = newTip.copy(isImportant = true)
            is MeetingTip.WithPrimaryButton -> newTip = newTip.copy(isImportant = true, primaryButtonText = meetingTip.primaryButtonText, onPrimaryBtnClick = meetingTip.onPrimaryBtnClick)
            is MeetingTip.WithLink -> newTip = newTip.copy(isImportant = true, linkText = meetingTip.linkText, onLinkClick = meetingTip.onLinkClick)
            is MeetingTip.WithSecondaryButton -> newTip = newTip.copy(isImportant = true, secondaryButtonText = meetingTip.secondaryButtonText, onSecondaryBtnClick = meetingTip.onSecondaryBtnClick, onItemClick = meetingTip.onItemClick)
            is MeetingTip.RosterHost -> newTip = newTip.copy(isImportant = false, primaryButtonText = meetingTip.primaryButtonText, onPrimaryBtnClick = meetingTip.onPrimaryBtnClick, isRosterHost = true, secondaryButtonText = meetingTip.secondaryButtonText, onSecondaryBtnClick = meetingTip.onSecondaryBtnClick, onItemClick = meetingTip.onItemClick)
            is MeetingTip.Banner -> newTip = newTip.copy(
                position = MeetingTipsPosition.TOP,
                isImportant = false,
                isBanner = true,
                bannerTitle = meetingTip.bannerTitle,
                bannerMessage = meetingTip.bannerMessage,
                bannerActionText = meetingTip.bannerActionText,
                onBannerAction = meetingTip.onBannerAction,
                onBannerClick = meetingTip.onBannerClick,
                onBannerClose = meetingTip.onBannerClose
            )
        }

        // removeTip runs first so an id appears once across both lists. A tip shown at the bottom
        // and sent again as a Banner therefore moves to the top, and it is re-appended at the end,
        // so it can fall outside the visible window.
        when (newTip.position) {
            MeetingTipsPosition.TOP -> {
                // avoid duplicate tips
                removeTip(newTip.id)
                _topTipsModel.add(newTip)
                scheduleAutoHideFor(MeetingTipsPosition.TOP)
            }
            MeetingTipsPosition.BOTTOM -> {
                // avoid duplicate tips
                removeTip(newTip.id)
                _bottomTipsModel.add(newTip)
                scheduleAutoHideFor(MeetingTipsPosition.BOTTOM)
            }
        }
    }

    /**
     * Only the disclaimer currently shown is cleared, so a removal for an id that was already
     * replaced does nothing.
     */
    fun removeDisclaimerTip(disclaimerId: String) {
        val current = _disclaimerTip.value
        if (current?.id == disclaimerId) {
            _disclaimerTip.value = null
            Logger2.log(TAG, "[removeDisclaimerTip] removed disclaimer with id: $disclaimerId")
        }
    }

    /**
     * There is a single disclaimer slot, so a new disclaimer replaces any shown one.
     */
    private fun addDisclaimerTip(disclaimerTip: DisclaimerTip) {
        val uiModel = DisclaimerTipUiModel.from(disclaimerTip)
        _disclaimerTip.value = uiModel
        Logger2.log(TAG, "[addDisclaimerTip] showing disclaimer: $uiModel")
    }

    /**
     * Removes the id from both lists and republishes each list that changed, so a hidden tip can
     * slide into view and get its own auto-hide job. Example: bottom holds A, B, C, D with A, B, C
     * visible; removing B publishes A, C, D and starts a timer for D if its flag is set.
     */
    fun removeTip(tipId: String) {
        val removedFromTop = _topTipsModel.removeAll { it.id == tipId }
        val removedFromBottom = _bottomTipsModel.removeAll { it.id == tipId }

        if (removedFromTop) {
            scheduleAutoHideFor(MeetingTipsPosition.TOP)
        }
        if (removedFromBottom) {
            scheduleAutoHideFor(MeetingTipsPosition.BOTTOM)
        }
        // When neither list held the id, the job map is left as is.
        if (removedFromTop.not() && removedFromBottom.not()) return

        // Cancelling the old job stops a re-added tip with the same id from being removed by the
        // earlier timer.
        _autoHideJobMap[tipId]?.cancel()
        _autoHideJobMap.remove(tipId)
    }

    private fun clearTips() {
        _topTipsModel.clear()
        // The empty lists are published directly because no tip can become visible here, so there
        // is no auto-hide job to start.
        _topTips.value = _topTipsModel.take(MAX_VISIBLE_TIPS)

        _bottomTipsModel.clear()
        _bottomTips.value = _bottomTipsModel.take(MAX_VISIBLE_TIPS)

        // Pending timers are cancelled so none calls removeTip after the lists are cleared.
        _autoHideJobMap.values.forEach { it.cancel() }
        _autoHideJobMap.clear()
    }

    private fun dismissAllDisclaimers() {
        _disclaimerTip.value = null
        Logger2.log(TAG, "[dismissAllDisclaimers] dismissed all disclaimers")
    }

    // Publishes the visible tips and starts auto-hide jobs for tips that just became visible.
    private fun scheduleAutoHideFor(tipPosition: MeetingTipsPosition) {
        when (tipPosition) {
            MeetingTipsPosition.TOP -> {
                // The previous visible slice is read before publishing so that newly visible tips
                // can be told apart. Tips that were already showing keep their running job instead
                // of restarting their timer.
                val current = _topTips.value
                val updated = _topTipsModel.take(MAX_VISIBLE_TIPS)
                _topTips.value = updated
                for (tip in updated) {
                    if (tip.autoHideDuration) {
                        val alreadyVisible = current.any { it.id == tip.id }
                        if (!alreadyVisible) {
                            _autoHideJobMap[tip.id] = scheduleAutoHide(tip)
                        }
                    }
                }
            }
            MeetingTipsPosition.BOTTOM -> {
                val current = _bottomTips.value
                val updated = _bottomTipsModel.take(MAX_VISIBLE_TIPS)
                _bottomTips.value = updated
                for (tip in updated) {
                    if (tip.autoHideDuration) {
                        val alreadyVisible = current.any { it.id == tip.id }
                        if (!alreadyVisible) {
                            _autoHideJobMap[tip.id] = scheduleAutoHide(tip)
                        }
                    }
                }
            }
        }
    }

    private fun scheduleAutoHide(tip: MeetingTipUiModel): Job {
        // The timer runs in clearScope. After autoHideDelay it removes the tip by id, which also
        // republishes the list and lets the next hidden tip in.
        val job = clearScope.launch {
            delay(tip.autoHideDelay)
            removeTip(tip.id)
        }
        return job
    }

    override fun getContext(): Context = appCtx

    override fun onPrepare2() {
        super.onPrepare2()
        // Tip events are only handled after prepare, on the controller's clearScope.
        listenToTipEvents(clearScope)
    }

    override fun onClear2() {
        super.onClear2()
        // Clearing cancels every auto-hide job and empties both tip flows, and the disclaimer is
        // dropped as well.
        clearTips()
        dismissAllDisclaimers()
    }
}
