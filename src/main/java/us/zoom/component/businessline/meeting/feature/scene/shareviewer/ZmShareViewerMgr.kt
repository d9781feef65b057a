/*
 * Manages the share viewer for a meeting. initialize sets up the share data and viewer modules,
 * the DI holder and the share viewer page route, then starts collecting the share source list.
 * Each emission becomes a ShareSource written to a repository-wide state flow, exposed read-only
 * as readOnlyState, and the scene manager is told when the state moves from NoneSource to a list.
 * initialize and release are paired through the initialized flag; release cancels the collector,
 * resets the state and tears the modules down in reverse order.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.controller.ZmShareViewerPageController
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.page.ZmShareViewerPage
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingDiHolder
import us.zoom.proguard.MeetingState
import us.zoom.proguard.SceneManager
import us.zoom.proguard.SceneRoutes
import us.zoom.proguard.ShareDataModule
import us.zoom.proguard.ShareSourceApi
import us.zoom.proguard.ShareSourceList
import us.zoom.proguard.ShareSourceNotifications
import us.zoom.proguard.ShareSourceRepository
import us.zoom.proguard.ShareSourceStates
import us.zoom.proguard.ShareViewerDelegate
import us.zoom.proguard.ShareViewerModule

class ZmShareViewerMgr(
    private val appCtx: Context,
    private val sceneMgr: SceneManager,
    private val eventBus: ZmMeetingEventBus,
    private val mainScope: CoroutineScope
) {
    /**
     * Comes from a singleton repository, so every manager instance writes to the same flow;
     * release resets it to NoneSource.
     */
    private val state = ShareSourceRepository.getInstance().shareSource
    val readOnlyState = state.asStateFlow()

    /**
     * Created on first use inside initialize, and that one instance is handed to both
     * ShareViewerModule and MeetingDiHolder through their factory lambdas; NONE mode adds no
     * locking.
     */
    private val holder by lazy(LazyThreadSafetyMode.NONE) {
        ShareViewerHolder()
    }

    class ShareViewerHolder : ShareViewerDelegate, ShareSourceApi

    private var initialized = false

    private var observerJob: Job? = null

    /**
     * received share changed
     */
    fun onReceivingShareStatusChanged(isReceiving: Boolean) {
        Logger2.e(TAG, "[onReceivingShareStatusChanged] isReceiving:$isReceiving")
    }

    fun initialize() {
        Logger2.e(TAG, "[initialize]")
        // Repeat calls do nothing until release clears the flag.
        if (initialized) return
        initialized = true
        ShareDataModule.initialize(appCtx)
        ShareViewerModule.initialize(appCtx) { holder }
        // the meeting's share events fill the share source list that registerObserver follows
        MeetingDiHolder.initialize(appCtx) { holder }
        // the share viewer scene's page, built when the scene shows shared content
        SceneRoutes.registerPage(SceneRoutes.routeShareViewer()) { host, parent ->
            ZmShareViewerPage(ZmShareViewerPageController(appCtx, ZmMeetingSDKMgr, sceneMgr, eventBus, mainScope), host, parent)
        }
        // Runs last because states is read from MeetingDiHolder, which is initialized above.
        registerObserver()
    }

    private fun registerObserver() {
        Logger2.e(TAG, "[registerObserver]")
        observerJob = mainScope.launch {
            states.shareSourceFlow().collect(object : kotlinx.coroutines.flow.FlowCollector<ShareSourceList?> {
                override suspend fun emit(value: ShareSourceList?) {
                    val old = state.value
                    // A null list, or no entries left after filtering, gives NoneSource; for
                    // example two ShareSourceEntry types give MultipleSources holding those two.
                    val new = value?.shareSources
                        ?.map { it.shareSourceType }
                        ?.filterIsInstance<MeetingState.ShareSourceEntry>()
                        ?.takeIf { it.isNotEmpty() }
                        ?.let {
                            ShareSource.MultipleSources(it)
                        } ?: ShareSource.NoneSource
                    state.update { new }
                    // the first share source appearing is reported to the scene manager
                    if (old is ShareSource.NoneSource && new !is ShareSource.NoneSource) {
                        // Moving from one non-empty list to another does not call this again; it
                        // fires again only after the list has emptied.
                        sceneMgr.onShareSourceStarted()
                    }
                }
            })
        }
    }

    val states: ShareSourceStates
        get() = MeetingDiHolder.states

    val notifications: ShareSourceNotifications
        get() = MeetingDiHolder.notifications

    fun release() {
        Logger2.e(TAG, "[release]")
        // Calling release before initialize, or twice, does nothing.
        if (!initialized) return
        initialized = false
        // a later meeting's manager alone follows the share source list, from no shared content
        observerJob?.cancel()
        observerJob = null
        state.update { ShareSource.NoneSource }

        // Torn down in the reverse order of their setup in initialize.
        MeetingDiHolder.release()
        ShareViewerModule.release()
        ShareDataModule.release()
    }

    companion object {
        private const val TAG = "ZmShareViewerMgr"
    }
}
