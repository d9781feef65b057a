/*
 * Runs the share-viewer page: it watches the share-source flow and turns its value into the UI
 * state of a source picker, or sends the scene back to default when no sources remain. onLoad
 * starts the collection, which is tracked in jobs so that onUnload can cancel it, while onPrepare2
 * and onClear2 start and stop the stripe video controller. Each source is sorted into a special,
 * secondary or default item by its share type code, and its title comes from the share module's
 * name helper. The picker's callbacks are stored in the state as references to this controller's
 * own methods.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.controller

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.businessline.meeting.feature.common.video.ZmStripeVideoCtrl
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.ShareSource
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.present_mode.ui.PurePresentModeViewerFragment
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.BundleUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingDiHolder
import us.zoom.proguard.MeetingSdk
import us.zoom.proguard.MeetingState
import us.zoom.proguard.SceneManager
import us.zoom.proguard.ShareSourceItem
import us.zoom.proguard.ShareSourceRepository
import us.zoom.proguard.ShareSourceRequestFactory
import us.zoom.proguard.ShareSourceSelectEvent
import us.zoom.proguard.ShareViewerState

internal class ZmShareViewerPageController(
    private val appCtx: Context,
    private val sdk: MeetingSdk,
    private val sceneMgr: SceneManager,
    private val eventBus: ZmMeetingEventBus,
    private val mainScope: CoroutineScope,
) : ZmAbsComposePageController() {

    override fun getContext(): Context = appCtx

    val videoCtrl = ZmStripeVideoCtrl(sdk, eventBus, clearScope)

    private val mutableUiState = MutableStateFlow(ShareViewerState())
    val uiState: StateFlow<ShareViewerState> = mutableUiState.asStateFlow()

    /**
     * Holds the coroutines started by launchSuspendJob, so that onUnload can cancel and drop all
     * of them.
     */
    private val jobs = mutableListOf<Job>()

    override fun onClear2() {
        Logger2.info(TAG, "[onClear]")
        videoCtrl.stop()
    }

    override fun onLoad() {
        Logger2.info(TAG, "[onLoad]")
        launchSuspendJob {
            // The collection runs on mainScope until onUnload cancels it, and each emitted value
            // rebuilds the picker state or leaves the scene.
            ShareSourceRepository.getInstance().shareSourceCountFlow().collect { shareSource ->
                handleNormalShareSourceCountChanged(shareSource)
            }
        }
    }

    override fun onPrepare2() {
        Logger2.info(TAG, "[onPrepare]")
        videoCtrl.start()
    }

    override fun onUnload() {
        Logger2.info(TAG, "[onUnload]")
        // Cancelling before clearing means no collector is left running without a reference; a
        // later onLoad then starts a fresh one.
        jobs.forEach { it.cancel() }
        jobs.clear()
    }

    fun createPresentModeFragment(): PurePresentModeViewerFragment {
        return PurePresentModeViewerFragment()
    }

    private fun handleNormalShareSourceCountChanged(newCount: ShareSource) {
        Logger2.info(TAG, "[handleNormalShareSourceCountChanged] newCount:${newCount}")
        when (newCount) {
            is ShareSource.MultipleSources -> {
                onMultipleSourcesChanged(newCount.typeList)
            }

            is ShareSource.NoneSource -> {
                // With no share sources left, the UI state is not rebuilt; the scene change ends
                // the page.
                sceneMgr.switchToDefaultScene()
            }
        }
    }

    private fun onMultipleSourcesChanged(typeList: List<MeetingState>) {
        // The special check runs before the secondary one, so each entry gets exactly one item
        // type; any state that is not a ShareSourceEntry becomes a default item.
        val sourceItems = typeList.mapIndexed { index, displayState ->
            when {
                isSpecialShareType(displayState) -> {
                    ShareSourceItem.SpecialShareItem(
                        getShareTypeTitle(displayState)
                    )
                }

                isSecondaryShareType(displayState) -> {
                    ShareSourceItem.SecondaryShareItem(
                        getShareTypeTitle(displayState)
                    )
                }

                else -> {
                    ShareSourceItem.DefaultShareItem(
                        getShareTypeTitle(displayState)
                    )
                }
            }
        }

        // Gives -1 when the current content is not in the list, and the first match if it appears
        // more than once.
        val newSelectedIndex = typeList.indexOfFirst { current ->
            isCurrentShareType(current)
        }

        val sourceCount = typeList.size
        mutableUiState.update { preState ->
            preState.copy(
                isExpanded = if (sourceCount > 1) preState.isExpanded else false,
                currentItem = buildCurrentShareSourceItem(),
                sourceCount = sourceCount,
                sourceItems = sourceItems,
                selectedIndex = newSelectedIndex,
                onToggleExpanded = ::toggleExpanded,
                onSwitchSource = ::resetState,
                onSourceSelected = ::switchToSelectedShareSource
            )
        }
    }

    private fun isCurrentShareType(type: MeetingState): Boolean {
        // Uses equality against the process's current content, so a null current content matches
        // no entry.
        return type == MeetingDiHolder.di.getShareSourceProcess().getCurrentContent()
    }

    private fun isSecondaryShareType(type: MeetingState): Boolean {
        return type is MeetingState.ShareSourceEntry &&
            MeetingDiHolder.di.getShareApi().getShareType(type.instType, type.sourceId) == 24
    }

    private fun isSpecialShareType(type: MeetingState): Boolean {
        return type is MeetingState.ShareSourceEntry &&
            MeetingDiHolder.di.getShareApi().getShareType(type.instType, type.sourceId) == 26
    }

    /**
     * Builds a request context from the entry's instance type and user id, then asks the share
     * module's name helper for the display name.
     */
    private fun getShareTypeTitle(type: MeetingState): String {
        val resCtx = ShareSourceRequestFactory.create(
            ZmMeetingSDKMgr.config.getShareModule(),
            BundleUtils.convertInstType(type.instType),
            type.userId
        )
        return ZmMeetingSDKMgr.config.getShareModule().getNameHelper().getDisplayName(resCtx)
    }

    private fun toggleExpanded() {
        mutableUiState.update { value ->
            value.copy(
                isExpanded = !value.isExpanded
            )
        }
    }

    private fun resetState() {
        mutableUiState.update { value ->
            value.copy(
                isExpanded = false
            )
        }
    }

    private fun buildCurrentShareSourceItem(): ShareSourceItem? {
        // Returns null when there is no current content, so currentItem can be empty while
        // sourceItems is filled.
        val state = MeetingDiHolder.di.getShareSourceProcess().getCurrentContent() ?: return null
        return when {
            isSpecialShareType(state) -> {
                ShareSourceItem.SpecialShareItem(
                    getShareTypeTitle(state)
                )
            }

            isSecondaryShareType(state) -> {
                ShareSourceItem.SecondaryShareItem(
                    getShareTypeTitle(state)
                )
            }

            else -> {
                ShareSourceItem.DefaultShareItem(
                    getShareTypeTitle(state)
                )
            }
        }
    }

    private fun switchToSelectedShareSource(index: Int) {
        // Reads the flow's present value rather than the list held in the UI state, so the index
        // is checked against the newest sources.
        val multiSources =
            ShareSourceRepository.getInstance().shareSourceCountFlow().value as? ShareSource.MultipleSources
        if (multiSources == null) {
            Logger2.error(TAG, "[switchToSelectedShareSource] don not have multiple share sources")
            mutableUiState.update {
                // Without multiple sources, the whole state is replaced with a fresh
                // ShareViewerState instead of only being collapsed.
                ShareViewerState()
            }
            return
        }

        val typeList = multiSources.typeList
        // Rejects an index outside the list; for example, with 3 sources, index 3 or -1 only
        // collapses the picker and switches nothing.
        if(index < 0 || index >= typeList.size) {
            Logger2.error(TAG, "[switchToSelectedShareSource] index is wrong")
            mutableUiState.update {
                it.copy(
                    isExpanded = false)
            }
            return
        }

        MeetingDiHolder.di.getShareSourceProcess().switchShareSource(
            ShareSourceSelectEvent(
                shareSourceType = typeList[index]
            )
        )

        // The current item is rebuilt after the switch request, so it shows whatever the process
        // reports as current at that moment.
        mutableUiState.update {
            it.copy(
                isExpanded = false,
                selectedIndex = index,
                currentItem = buildCurrentShareSourceItem()
            )
        }
    }

    private fun launchSuspendJob(
        block: suspend CoroutineScope.() -> Unit,
    ) {
        // Each launched job is recorded so that onUnload can cancel it; jobs started here are not
        // removed from the list when they finish.
        jobs.add(
            mainScope.launch {
                block.invoke(this)
            }
        )
    }

    companion object {
        private const val TAG = "ZmShareViewerPageController"
    }
}
