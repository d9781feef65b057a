/*
 * Connects the share feature to the meeting SDK through one process-wide object. initialize passes
 * generator functions to FeatureFlags, MeetingDiHolder, RenderApiHolder, ShareLabelModule and
 * ConfSdkHolder, then subscribes three listeners to the meeting service event streams. release
 * unsubscribes those listeners and releases the same holders. The API instances behind the
 * generators are created lazily on first request and kept across release, so a later initialize
 * reuses them. Activities passed to specifyActiveAttachedActivity are kept in a list whose active
 * flags follow each activity's lifecycle, and those calls are ignored before initialize.
 */
package com.belrozo.videobox.conference.ui.share

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.belrozo.videobox.VideoBoxApplication
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.AttachedActivityMgr
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfSdkHolder
import us.zoom.proguard.ConfStatusListener as ConfStatusObserver
import us.zoom.proguard.DirectShareApiImpl
import us.zoom.proguard.FeatureFlags
import us.zoom.proguard.FeatureToggles
import us.zoom.proguard.IShareBaseApi
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingDiHolder
import us.zoom.proguard.MultiConfObserver
import us.zoom.proguard.PageInfoApi
import us.zoom.proguard.RenderApi
import us.zoom.proguard.RenderApiHolder
import us.zoom.proguard.SessionApi
import us.zoom.proguard.ShareCommonModule
import us.zoom.proguard.ShareLabelApiImpl
import us.zoom.proguard.ShareLabelModule
import us.zoom.proguard.ShareListener
import us.zoom.proguard.ShareMgrApi
import us.zoom.proguard.ShareSourceApiImpl
import us.zoom.proguard.ShareStatusApi
import us.zoom.proguard.ShareSubApi
import us.zoom.proguard.ShareUiApi
import us.zoom.proguard.ShareViewApi

internal object ShareCombineInitializer {

    private const val TAG = "ShareCombineInitializer"

    /**
     * Guards initialize and release against repeats and gates specifyActiveAttachedActivity; it is
     * a plain field with no synchronization.
     */
    private var isInitialized = false

    /**
     * Each method forwards to a shared lazy instance, so every ShareBaseApi object returns the
     * same ShareUiApi, SessionApi and PageInfoApi.
     */
    private class ShareBaseApi : IShareBaseApi {
        override fun shareUiApi(): ShareUiApi {
            return getShareUiApi()
        }

        override fun sessionApi(): SessionApi {
            return getSessionApi()
        }

        override fun pageInfoApi(): PageInfoApi {
            return getPageInfoApi()
        }
    }

    /**
     * The three manager and view getters read the lazies on each call, while the
     * AttachedActivityMgr is captured once when the adapter is constructed.
     */
    private class SharePresenterApi : RenderApi {
        override fun shareMgrApi(): ShareMgrApi {
            return getShareMgrApi()
        }

        override fun shareStatusApi(): ShareStatusApi {
            return getShareStatusApi()
        }

        override fun shareViewApi(): ShareViewApi {
            return getShareViewApi()
        }

        override fun attachedActivityMgr(): AttachedActivityMgr {
            return attachedActivityMgr
        }

        /**
         * Evaluated at construction, so building a SharePresenterApi creates the
         * AttachedActivityMgr even if attachedActivityMgr() is never called.
         */
        private val attachedActivityMgr = getAttachedActivityMgr()
    }

    private class ConfStatusListener : ConfStatusObserver {
        override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, ret: Long) {
            // Only two command codes are handled and any other cmd is ignored: 196 forwards the
            // conference instance type and ret to the confStatusHandler, and 1 clears the page
            // info only while FeatureToggles.isEnabled() returns true.
            when (cmd) {
                196 -> MeetingDiHolder.di.confStatusHandler()
                    .onConfStatusChanged(confInstInfo.confInstType, ret)
                1 -> {
                    if (FeatureToggles.isEnabled()) {
                        clearPageInfo()
                    }
                }
            }
        }
    }

    /**
     * Looks up its activity's entry at each callback, so once the entry is gone, for example after
     * release clears the list, the ?. calls do nothing and only an error is logged.
     */
    internal class AttachedActivityObserver(private val activity: FragmentActivity) :
        DefaultLifecycleObserver {
        var currentActivity: FragmentActivity? = activity

        /**
         * Sets the flag without clearing the others, so several entries can be active at once; the
         * activityHandler is notified even when no entry matches.
         */
        override fun onResume(owner: LifecycleOwner) {
            activity.findMatchedAttachedActivityInfo()?.isActive = true
            MeetingDiHolder.di.activityHandler().onActivityResumed()
        }

        override fun onPause(owner: LifecycleOwner) {
            activity.findMatchedAttachedActivityInfo()?.isActive = false
        }

        /**
         * Drops the entry so the list does not hold a destroyed activity.
         */
        override fun onDestroy(owner: LifecycleOwner) {
            activity.findMatchedAttachedActivityInfo()?.let { attachedActivities.remove(it) }
            currentActivity = null
        }

    }

    // Refreshes the page info after joining, leaving or switching a sub conference.
    private val confSubListener: MultiConfObserver = object : MultiConfObserver {
        // Each of the three callbacks refreshes only when errorCode is 0; the room id is not used.
        override fun OnJoinSub(confInstInfo: ConfInstInfo, nRoomID: Int, errorCode: Int) {
            if (errorCode == 0) {
                getPageInfoApi().refresh()
            }
        }

        override fun OnLeaveSub(confInstInfo: ConfInstInfo, nRoomID: Int, errorCode: Int) {
            if (errorCode == 0) {
                getPageInfoApi().refresh()
            }
        }

        override fun OnSwitchSub(confInstInfo: ConfInstInfo, nRoomID: Int, errorCode: Int) {
            if (errorCode == 0) {
                getPageInfoApi().refresh()
            }
        }
    }

    /**
     * Filled by specifyActiveAttachedActivity, shrunk by the observer on destroy, and emptied by
     * release.
     */
    private val attachedActivities: MutableList<AttachedActivityInfo> = mutableListOf()

    /**
     * NONE mode does no locking, so a first access from two threads at once could build two
     * instances. These lazies are never reset, so the instances survive release and are reused
     * after the next initialize.
     */
    private val sessionApiLazy = lazy(LazyThreadSafetyMode.NONE) { SessionApi() }

    private val confStatusListenerLazy = lazy(LazyThreadSafetyMode.NONE) { ConfStatusListener() }

    private val pageInfoApiLazy = lazy(LazyThreadSafetyMode.NONE) { PageInfoApi() }

    private val shareUiApiLazy = lazy(LazyThreadSafetyMode.NONE) { ShareUiApi() }

    private val shareLabelApiLazy = lazy(LazyThreadSafetyMode.NONE) { ShareLabelApiImpl() }

    private val shareStatusApiLazy = lazy(LazyThreadSafetyMode.NONE) { ShareStatusApi() }

    private val sharePresenterApiLazy = lazy(LazyThreadSafetyMode.NONE) { ShareViewApi() }

    private val shareMgrApiLazy = lazy(LazyThreadSafetyMode.NONE) { ShareMgrApi() }

    private val attachedActivityMgrLazy = lazy(LazyThreadSafetyMode.NONE) { AttachedActivityMgr() }

    /**
     * The ShareSourceCallback is created once, together with the ShareSourceApiImpl, on first use.
     */
    private val shareSourceApiLazy = lazy(LazyThreadSafetyMode.NONE) { ShareSourceApiImpl(ShareSourceCallback()) }

    private val shareSubApiLazy = lazy(LazyThreadSafetyMode.NONE) { ShareSubApi() }

    private val shareUtilApiLazy = lazy(LazyThreadSafetyMode.NONE) { DirectShareApiImpl() }

    private fun getSessionApi() = sessionApiLazy.value

    private fun getConfStatusListener() = confStatusListenerLazy.value

    private fun getPageInfoApi() = pageInfoApiLazy.value

    private fun getShareUtilApi() = shareUtilApiLazy.value

    private fun getShareUiApi() = shareUiApiLazy.value

    private fun getShareLabelApi() = shareLabelApiLazy.value

    private fun getShareStatusApi() = shareStatusApiLazy.value

    private fun getShareViewApi() = sharePresenterApiLazy.value

    private fun getShareMgrApi() = shareMgrApiLazy.value

    private fun getAttachedActivityMgr() = attachedActivityMgrLazy.value

    private fun getShareSourceApi() = shareSourceApiLazy.value

    private fun getShareSubApi() = shareSubApiLazy.value

    internal fun clearPageInfo() {
        Logger2.info(TAG, "clearPageInfo")
        getPageInfoApi().clear()
    }

    /**
     * A new ShareBaseApi is made per call, but all its methods delegate to the shared lazies, so
     * the instances behave the same.
     */
    private fun generateShareBaseApi() = ShareBaseApi()

    /**
     * Unlike the base and presenter generators, these two return the single lazy instance every
     * time.
     */
    private fun generateShareLabelApi() = getShareLabelApi()

    private fun generateShareSourceApi() = getShareSourceApi()

    private fun generateSharePresenterApi() = SharePresenterApi()


    /**
     * Binds through the lazy AttachedActivityMgr and neither checks isInitialized nor touches
     * attachedActivities.
     */
    fun bindAttachedActivity(activity: FragmentActivity) {
        Logger2.info(TAG, "[bindAttachedActivity]")
        getAttachedActivityMgr().getActivityBinder().bind(activity)
    }

    /**
     * Compares with == against every entry instead of stopping at the first hit, so with
     * duplicates the last match wins and a success line is logged per match. Returns null and logs
     * an error when the receiver is not listed.
     */
    private fun FragmentActivity.findMatchedAttachedActivityInfo(): AttachedActivityInfo? {
        var result: AttachedActivityInfo? = null

        attachedActivities.forEach { item ->
            if (this == item.activity) {
                result = item
                Logger2.info(TAG, "[getMatchedAttachedActivityInfo] success")
            }
        }
        if (result == null) {
            Logger2.error(TAG, "[getMatchedAttachedActivityInfo] failed")
        }

        return result
    }

    /**
     * Example: with A active, calling this for B sets A inactive, appends B as active and attaches
     * an observer to B's lifecycle. Calling it twice for one activity appends a second entry and a
     * second observer.
     */
    internal fun specifyActiveAttachedActivity(activity: FragmentActivity) {
        Logger2.info(TAG, "[specifyActiveAttachedActivity] isInitialized:$isInitialized")
        if (!isInitialized) {
            // avoid register lifecycle observer while it haven't be initialized,
            return
        }

        attachedActivities.forEach { item ->
            item.isActive = false
        }

        attachedActivities.add(AttachedActivityInfo(activity, true))
        activity.lifecycle.addObserver(AttachedActivityObserver(activity))
    }

    internal fun bindScreenShareStatusChangedListener(
        listener: ShareListener,
        lifecycle: Lifecycle
    ) {
        Logger2.info(TAG, "[bindScreenShareStatusChangedListener]")
        // Hands the lifecycle along with the listener to the screen share status source of
        // RenderApiHolder.di; no isInitialized check is made here.
        RenderApiHolder.di.screenShareStatus().addListener(listener, lifecycle)
    }

    internal fun initialize() {
        if (!isInitialized) {
            Logger2.info(TAG, "[initialize]")
            // Set before any holder starts, so if a step below throws, the flag stays true and a
            // retry only logs an error.
            isInitialized = true
            val context: Context = VideoBoxApplication.getNonNullAppContext()
            // Holders receive function references rather than instances, so the adapters and lazy
            // APIs are built only when a holder invokes them.
            FeatureFlags.initialize(::generateShareBaseApi)
            MeetingDiHolder.initialize(context, ::generateShareSourceApi)
            RenderApiHolder.initialize(context, ::generateSharePresenterApi)
            ShareCommonModule.initialize(context)
            ShareLabelModule.initialize(context, ::generateShareLabelApi)
            ConfSdkHolder.initialize(context) { getShareUtilApi() }

            // Subscribes the same objects that release later passes to unobserve, which works
            // because they come from lazies and a val rather than being created here.
            ZmMeetingSDKMgr.let {
                it.getMeetingServices().confStatusEvents().observe(getConfStatusListener())
                it.getMeetingServices().shareEvents().observe(getShareSubApi())
                it.getMeetingServices().multiConfEvents().observe(confSubListener)
            }
        } else {
            Logger2.error(TAG, "[initialize] already initialized")
        }
    }

    internal fun release() {
        if (isInitialized) {
            Logger2.info(TAG, "[release]")
            // Cleared first, so a second release call only logs an error.
            isInitialized = false

            ZmMeetingSDKMgr.let {
                it.getMeetingServices().confStatusEvents().unobserve(getConfStatusListener())
                it.getMeetingServices().shareEvents().unobserve(getShareSubApi())
                it.getMeetingServices().multiConfEvents().unobserve(confSubListener)
            }

            // The page info and tracked activities are dropped while the lazy APIs stay. Observers
            // already attached to activity lifecycles are not removed and find no entry
            // afterwards.
            getPageInfoApi().clear()
            attachedActivities.clear()

            ConfSdkHolder.release()
            ShareLabelModule.release()
            MeetingDiHolder.release()
            RenderApiHolder.release()
            ShareCommonModule.release()
        } else {
            Logger2.error(TAG, "[release] already released")
        }
    }

}
