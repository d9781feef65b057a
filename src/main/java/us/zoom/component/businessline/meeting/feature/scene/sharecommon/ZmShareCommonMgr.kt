/*
 * Connects share handling to the meeting SDK and keeps the local user's share role in sync with
 * the SDK's share status. initialize sets up FeatureFlags and MeetingDiHolder, then subscribes two
 * observers to the SDK event bus. release undoes those steps and cancels any pending refresh.
 * refreshLocalShareStatus queues a main-thread coroutine that compares the current attendee role
 * with the last recorded one, fires the matching primary-share callback or secondary-active flag,
 * and then stores the new role.
 */
package us.zoom.component.businessline.meeting.feature.scene.sharecommon

import android.content.Context
import kotlin.LazyThreadSafetyMode
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfStatusListener
import us.zoom.proguard.FeatureFlags
import us.zoom.proguard.MeetingDiHolder
import us.zoom.proguard.RenderApiHolder
import us.zoom.proguard.ShareActionHandler
import us.zoom.proguard.ShareAttendeeInfo
import us.zoom.proguard.ShareControlState
import us.zoom.proguard.ShareSdkApi
import us.zoom.proguard.ShareSessionState
import us.zoom.proguard.ShareSourceRepository
import us.zoom.proguard.ShareStatusApi
import us.zoom.proguard.ShareStatusState
import us.zoom.proguard.ShareUiObserver
import us.zoom.proguard.ShareViewState
import us.zoom.proguard.Logger2

public class ZmShareCommonMgr(private val appCtx: Context, private val mainScope: CoroutineScope) {

    companion object {
        private const val TAG = "ZmShareCommonMgr"

        private fun newShareObserver(): ShareObserver {
            return ShareObserver()
        }

        private fun newShareStatusState(): ShareStatusState {
            return ShareStatusState()
        }

        private fun newShareSessionState(): ShareSessionState {
            return ShareSessionState()
        }

        private fun newShareViewState(): ShareViewState {
            return ShareViewState()
        }

        private fun newShareControlState(): ShareControlState {
            return ShareControlState()
        }

        private fun newShareUiObserver(): ShareUiObserver {
            return ShareUiObserver()
        }
    }

    /**
     * Makes initialize and release run only once per cycle; a repeated call to either one only
     * logs.
     */
    private var initialized = false

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first access to each of these lazies must
     * not race across threads.
     */
    private val statusState by lazy(LazyThreadSafetyMode.NONE) { newShareStatusState() }

    private val sessionState by lazy(LazyThreadSafetyMode.NONE) { newShareSessionState() }

    private val viewState by lazy(LazyThreadSafetyMode.NONE) { newShareViewState() }

    private val controlState by lazy(LazyThreadSafetyMode.NONE) { newShareControlState() }

    private val shareObserver by lazy(LazyThreadSafetyMode.NONE) { newShareObserver() }

    private val uiObserver by lazy(LazyThreadSafetyMode.NONE) { newShareUiObserver() }

    /**
     * Holds the refresh that is still pending; each new request replaces it, and it is cleared
     * when the refresh finishes or on release.
     */
    private var refreshJob: Job? = null

    private fun generateShareBaseApi(): ShareBaseApi {
        return ShareBaseApi(this)
    }

    /**
     * Read from FeatureFlags.di on every access, so it resolves to whatever initialize installed.
     */
    private val shareSdkApi: ShareSdkApi
        get() = FeatureFlags.di.shareSdkApi()

    private val coreController: ShareActionHandler
        get() = RenderApiHolder.di.shareActionHandler()

    private val shareStatusApi: ShareStatusApi
        get() = FeatureFlags.di.shareStatusApi()

    /**
     * MeetingDiHolder gets a lambda, not the object itself, so controlState is only created when
     * the holder first calls it.
     */
    fun initialize() {
        Logger2.e(TAG, "[initialize] isInitialized:$initialized")
        if (!initialized) {
            initialized = true
            FeatureFlags.initialize(::generateShareBaseApi)
            MeetingDiHolder.initialize(appCtx) { controlState }
            ZmMeetingSDKMgr.eventBus().confStatusEvent().observe(shareObserver)
            ZmMeetingSDKMgr.eventBus().uiEvent().observe(uiObserver)
        }
    }

    fun refreshLocalShareStatus() {
        Logger2.e(TAG, "[refreshLocalShareStatus]")
        // Only the most recent refresh request is allowed to run.
        refreshJob?.cancel()
        // Runs in a new Main scope rather than mainScope, so refreshJob is the only handle for
        // cancelling it. yield suspends first, which gives a call made right after this one the
        // chance to cancel this job before any work runs.
        refreshJob = CoroutineScope(Dispatchers.Main).launch {
                yield()
                refreshLocalShareStatusImpl()
                // Not reached if the job is cancelled or the refresh throws.
                refreshJob = null
            }
    }

    /**
     * A null status counts as Default, and shouldSkip is true only when a status exists and the
     * API reports it unchanged.
     */
    private fun refreshLocalShareStatusImpl() {
        val value = shareStatusApi.getShareStatus(false)
        var shouldSkip = if (value != null) {
            shareStatusApi.isShareStatusUnchanged(value, false)
        } else {
            false
        }
        val shareAttendeeInfo = value?.attendeeInfo() ?: ShareAttendeeInfo.Default
        var selfAttenderRole = shareSdkApi.getLastAttendeeInfo(false)
        // Skips only when the role is unchanged and is either Default or has an unchanged status.
        // For example, last Primary, now Primary, status changed: no skip, so
        // onSelfPrimaryShareStart fires again.
        if (shareAttendeeInfo == selfAttenderRole) {
            if (shareAttendeeInfo == ShareAttendeeInfo.Default || shouldSkip) {
                Logger2.e(TAG, "[refreshLocalShareStatusImpl] not changed, should skip")
                return
            }
        }
        Logger2.e(TAG, "[refreshLocalShareStatusImpl] changed, from $selfAttenderRole to $shareAttendeeInfo ")
        // Each transition first ends the previous role and then begins the new one. Primary to
        // Secondary calls onSelfPrimaryShareStop and then sets secondary active. Secondary to
        // Default only sets secondary inactive.
        if (shareAttendeeInfo == ShareAttendeeInfo.Default) {
            if (selfAttenderRole == ShareAttendeeInfo.Primary) {
                coreController.onSelfPrimaryShareStop()
            } else if (selfAttenderRole == ShareAttendeeInfo.Secondary) {
                ShareSourceRepository.getInstance().setSecondaryShareActive(false)
            }
        } else if (shareAttendeeInfo == ShareAttendeeInfo.Primary) {
            if (selfAttenderRole == ShareAttendeeInfo.Secondary) {
                ShareSourceRepository.getInstance().setSecondaryShareActive(false)
            }
            coreController.onSelfPrimaryShareStart()
        } else if (shareAttendeeInfo == ShareAttendeeInfo.Secondary) {
            if (selfAttenderRole == ShareAttendeeInfo.Primary) {
                coreController.onSelfPrimaryShareStop()
            }
            ShareSourceRepository.getInstance().setSecondaryShareActive(true)
        } else {
            // Reached for any ShareAttendeeInfo value other than the three handled above.
            throw NoWhenBranchMatchedException()
        }
        // Stored only after the callbacks succeed, so the next refresh compares against this role;
        // an early skip or a throw leaves the old role in place.
        shareSdkApi.setLastAttendeeInfo(shareAttendeeInfo, false)
    }

    /**
     * Unsubscribes the observers before releasing the holders their callbacks use, then drops any
     * queued refresh.
     */
    fun release() {
        Logger2.e(TAG, "[release] isInitialized:$initialized")
        if (initialized) {
            initialized = false
            ZmMeetingSDKMgr.eventBus().uiEvent().unobserve(uiObserver)
            ZmMeetingSDKMgr.eventBus().confStatusEvent().unobserve(shareObserver)
            MeetingDiHolder.release()
            FeatureFlags.release()
            refreshJob?.cancel()
            refreshJob = null
        }
    }

    public class ShareObserver : ConfStatusListener {

        /**
         * Only cmd 196 is forwarded to MeetingDiHolder's confStatusHandler, passing the instance
         * type and ret; every other command is ignored.
         */
        override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, ret: Long) {
            if (cmd == 196) {
                MeetingDiHolder.di.confStatusHandler().onConfStatusChanged(confInstInfo.confInstType, ret)
            }
        }
    }
}
