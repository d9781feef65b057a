/*
 * Acts as both the share source manager and its own host, one per process. initialize builds a
 * ShareSourceUseCaseImpl and a ShareSinkUseCaseImpl over the ShareSourceRepository instance and
 * exposes them as di. It also registers a relay on the meeting services' share events so that
 * those events reach the sink. release undoes these steps in the opposite order. initialize must
 * run before appCtx, di or api is read. A second initialize while a source exists does nothing,
 * and after release a new initialize builds a fresh source, sink and relay.
 */
package us.zoom.proguard

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import us.zoom.component.businessline.meeting.feature.share.source.base.IShareSourceMgr
import us.zoom.component.businessline.meeting.feature.share.source.base.IShareSourceMgrHost
import us.zoom.component.businessline.meeting.feature.share.source.usecase.ShareSinkUseCaseImpl
import us.zoom.component.businessline.meeting.feature.share.source.usecase.ShareSourceUseCaseImpl
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/**
 * The meeting's share source manager as the share screens reach it: the states of what the share screens show and its
 * notifications. While initialized, the meeting's share events reach its share sink use case, which keeps the share
 * source list (ShareSourceRepository) that its share source use case publishes in the states.
 */
object MeetingDiHolder : IShareSourceMgr, IShareSourceMgrHost {

    /**
     * Created once with the object. Neither release nor a later initialize replaces it, so
     * observers keep the same instance.
     */
    override val states: ShareSourceStates = ShareSourceStates()

    override val notifications: ShareSourceNotifications = ShareSourceNotifications()

    /** The share screens' store: the states and notifications above. */
    val shareStore: MeetingDiHolder
        get() = this

    /**
     * MainScope runs its coroutines on the main dispatcher under a SupervisorJob, so one failing
     * child does not cancel the others. release does not touch it.
     */
    override val lifecycleScope: CoroutineScope = MainScope()

    /**
     * Set only by initialize. Reading it before the first initialize throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var appCtx: Context
        private set

    /**
     * Assigned by each initialize that gets past the guard. release does not clear it, so it still
     * holds the last source and sink pair.
     */
    override lateinit var di: ShareSourceDi
        private set

    /**
     * Null before initialize and after release. At those times, reading api fails checkNotNull
     * with IllegalStateException.
     */
    private var apiGenerator: (() -> ShareSourceApi)? = null

    /** Made by the meeting's generator each time it is asked for (the generator decides when it is created). */
    override val api: ShareSourceApi
        get() = checkNotNull(apiGenerator).invoke()

    /**
     * Doubles as the initialized flag: initialize returns at once while this is non-null, and
     * release sets it back to null.
     */
    private var shareSource: ShareSourceUseCaseImpl? = null

    /**
     * Kept so release can unobserve the very instance that initialize registered.
     */
    private var shareEventRelay: ShareEventRelay? = null

    override fun initialize(applicationContext: Context, apiGenerator: () -> ShareSourceApi) {
        if (shareSource != null) return
        appCtx = applicationContext
        this.apiGenerator = apiGenerator
        val repository = ShareSourceRepository.getInstance()
        val source = ShareSourceUseCaseImpl(repository, this)
        // The source is initialized before the sink and the relay exist, so no share event can
        // reach the repository through this holder while the source starts.
        source.initialize()
        shareSource = source
        val sink = ShareSinkUseCaseImpl(repository, ShareSourceTrackRepository(), this)
        di = ShareSourceDi(source, sink)
        val relay = ShareEventRelay(sink)
        // Registered last, once the sink is built, so each forwarded event finds a ready sink.
        ZmMeetingSDKMgr.getMeetingServices().shareEvents().observe(relay)
        shareEventRelay = relay
    }

    override fun release() {
        // Unobserving first stops events from reaching the sink while the source is released and
        // the repository reset. A release before any initialize skips the unobserve and the source
        // release, but still resets the repository and clears the generator.
        shareEventRelay?.let { ZmMeetingSDKMgr.getMeetingServices().shareEvents().unobserve(it) }
        shareEventRelay = null
        shareSource?.release()
        shareSource = null
        ShareSourceRepository.getInstance().reset()
        apiGenerator = null
    }

    /** Hands the meeting's share events on to the share sink use case, by conference instance type. */
    private class ShareEventRelay(private val sink: ShareSinkEventListener) : ShareUIObserver {
        override fun OnStartSendShare(confInstInfo: ConfInstInfo, sharePortId: String, shareSourceId: Long) =
            sink.onStartSendShare(confInstInfo.confInstType, sharePortId, shareSourceId)

        override fun OnStopSendShare(confInstInfo: ConfInstInfo, sharePortId: String) =
            sink.onStopSendShare(confInstInfo.confInstType, sharePortId)

        override fun OnShareSessionCompleted(confInstInfo: ConfInstInfo) =
            sink.onShareSessionCompleted(confInstInfo.confInstType)

        override fun OnNewShareSourceViewable(confInstInfo: ConfInstInfo, shareSourceId: Long) =
            sink.onNewShareSourceViewable(confInstInfo.confInstType, shareSourceId)

        override fun OnShareSourceClosed(confInstInfo: ConfInstInfo, shareSourceId: Long) =
            sink.onShareSourceClosed(confInstInfo.confInstType, shareSourceId)

        override fun OnShareSpotlightChanged(confInstInfo: ConfInstInfo, shareSourceId: Long) =
            sink.onShareSpotlightChanged(confInstInfo.confInstType, shareSourceId)

        override fun OnShareSourceAnnotationSupportPropertyChanged(confInstInfo: ConfInstInfo, shareSourceId: Long, supportAnnotate: Boolean) =
            sink.onShareSourceAnnotationSupportPropertyChanged(confInstInfo.confInstType, shareSourceId, supportAnnotate)

        override fun OnShareSourceSendStatusChanged(confInstInfo: ConfInstInfo, shareSourceId: Long, paused: Boolean) =
            sink.onShareSourceSendStatusChanged(confInstInfo.confInstType, shareSourceId, paused)

        override fun OnShareSettingTypeChanged(confInstInfo: ConfInstInfo, type: Int) =
            sink.onShareSettingTypeChanged(confInstInfo.confInstType, type)

        /**
         * Unlike the other callbacks, this one forwards neither the conference instance type nor
         * senderId. The sink gets no arguments.
         */
        override fun OnRequestedToStartShareDesktopForProctoringMode(confInstInfo: ConfInstInfo, senderId: Long) =
            sink.onRequestedToStartShareDesktopForProctoringMode()

        override fun OnShareContentFlashDetected(confInstInfo: ConfInstInfo, shareSourceId: Long) =
            sink.onShareContentFlashDetected(confInstInfo.confInstType, shareSourceId)

        override fun OnStartReceivingShareContent(confInstInfo: ConfInstInfo, shareSourceId: Long) =
            sink.onStartReceivingShareContent(confInstInfo.confInstType, shareSourceId)

        override fun OnShareContentSizeChanged(confInstInfo: ConfInstInfo, shareSourceId: Long) =
            sink.onShareContentSizeChanged(confInstInfo.confInstType, shareSourceId)

        override fun OnFirstFrameReceived(confInstInfo: ConfInstInfo, shareSourceId: Long) =
            sink.onFirstFrameReceived(confInstInfo.confInstType, shareSourceId)

        override fun OnStartViewPureComputerAudio(confInstInfo: ConfInstInfo, shareSourceId: Long) =
            sink.onStartViewPureComputerAudio(confInstInfo.confInstType, shareSourceId)

        override fun OnStopViewPureComputerAudio(confInstInfo: ConfInstInfo, shareSourceId: Long) =
            sink.onStopViewPureComputerAudio(confInstInfo.confInstType, shareSourceId)

        override fun OnSharerScreensParamUpdated(confInstInfo: ConfInstInfo, shareSourceId: Long) =
            sink.onSharerScreensParamUpdated(confInstInfo.confInstType, shareSourceId)
    }
}
