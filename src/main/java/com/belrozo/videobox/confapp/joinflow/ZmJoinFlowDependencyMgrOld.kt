/*
 * Connects the shared join flow manager to this app's meeting SDK. It hands JoinFlowMgr an API
 * object with one implementation per join flow screen. When each screen's page is created, it
 * builds and starts a listener that feeds SDK events back through the callback JoinFlowMgr
 * supplies for that screen. Four flags record which screens are set up: the shared manager is
 * initialized when the first one starts and released when the last one is released. The waiting
 * room also registers a meeting event listener that forwards chat updates.
 */
package com.belrozo.videobox.confapp.joinflow

import android.content.Context
import com.belrozo.videobox.confapp.joinflow.avpreview.ZmAVPreviewApiOldImpl
import com.belrozo.videobox.confapp.joinflow.callIn.ZmCallInApiImplOld
import com.belrozo.videobox.confapp.joinflow.callout.ZmCallOutApiImplOld
import com.belrozo.videobox.confapp.joinflow.videopreview.ZmVideoPreviewApiImplOld
import com.belrozo.videobox.confapp.joinflow.waitingroom.ZmWaitingRoomApiImplOld
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.businessline.meeting.feature.joinflow.waitingroom.ZmWaitingRoomCallback
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.features.joinflow.JOIN_FLOW_TYPE
import us.zoom.proguard.ChatMessageInfo
import us.zoom.proguard.ChatMessageItem2
import us.zoom.proguard.JoinFlowApi
import us.zoom.proguard.JoinFlowMgr
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingSdk
import us.zoom.proguard.PageHost
import us.zoom.proguard.ServiceLocator3
import us.zoom.proguard.UICommand
import us.zoom.proguard.ZmCallInCallback
import us.zoom.proguard.ZmCallOutCallback
import us.zoom.proguard.ZmMeetingEventListener
import us.zoom.proguard.ZmVideoPreviewCallback

/**
 * The four constructor values are only passed on to the API implementations and callbacks built
 * below.
 */
class ZmJoinFlowDependencyMgrOld(
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
    private val eventBus: ZmMeetingEventBus,
    private val sdk: MeetingSdk,
) {

    companion object {
        private const val TAG = "ZmJoinFlowDependencyMgrOld"
    }

    /**
     * Each callback is non-null only between the init and the release of its type, and only when
     * JoinFlowMgr offered a callback for that type.
     */
    private var callInCallback: ZmCallInCallback? = null
    private var callOutCallback: ZmCallOutCallback? = null
    private var videoPreviewCallback: ZmVideoPreviewCallback? = null
    private var waitingRoomCallback: ZmWaitingRoomCallback? = null
    /**
     * Each flag turns true on the first init for its type, even when no callback was built, and
     * turns false on release. Together the four flags decide when the shared manager is set up or
     * torn down.
     */
    private var isInitVideoPreview = false
    private var isInitWaitingRoom = false
    private var isInitCallIn = false
    private var isInitCallOut = false

    /**
     * NONE skips locking, so these delegates must first be read from a single thread. The api
     * object below reads all five while the manager is being constructed, so every implementation
     * exists as soon as the manager does.
     */
    private val avPreviewApiImpl: ZmAVPreviewApiOldImpl by lazy(LazyThreadSafetyMode.NONE) {
        createAvPreviewApiImpl()
    }

    private val videoPreviewApiImpl: ZmVideoPreviewApiImplOld by lazy(LazyThreadSafetyMode.NONE) {
        createVideoPreviewApiImpl(this)
    }

    private val waitingRoomApiImpl: ZmWaitingRoomApiImplOld by lazy(LazyThreadSafetyMode.NONE) {
        createWaitingRoomApiImpl(this)
    }

    private val callInApiImpl: ZmCallInApiImplOld by lazy(LazyThreadSafetyMode.NONE) {
        createCallInApiImpl(this)
    }

    private val callOutApiImpl: ZmCallOutApiImplOld by lazy(LazyThreadSafetyMode.NONE) {
        createCallOutApiImpl(this)
    }

    /**
     * This must stay declared after the five delegates it reads, because property initializers run
     * top to bottom. Each getter returns the same instance for the life of the manager.
     */
    private val api: JoinFlowApi = object : JoinFlowApi {
        private val avPreviewApi = avPreviewApiImpl
        private val videoPreviewApi = videoPreviewApiImpl
        private val waitingRoomApi = waitingRoomApiImpl
        private val callInApi = callInApiImpl
        private val callOutApi = callOutApiImpl
        override fun getAvPreviewApi(): ZmAVPreviewApiOldImpl = avPreviewApi
        override fun getVideoPreviewApi(): ZmVideoPreviewApiImplOld = videoPreviewApi
        override fun getWaitingRoomApi(): ZmWaitingRoomApiImplOld = waitingRoomApi
        override fun getCallInApi(): ZmCallInApiImplOld = callInApi
        override fun getCallOutApi(): ZmCallOutApiImplOld = callOutApi
    }

    /**
     * Every handler returns true, and only incoming chat messages do anything: they tell the
     * waiting room callback, if one exists, to refresh. The handler is registered in
     * initWaitingRoom and removed when the waiting room is released.
     */
    private val callBackConfUIEventHandler = object : ZmMeetingEventListener {

        override fun onUserStatusChanged(
            instType: Int,
            cmd: Int,
            userId: Long,
            userAction: Int,
        ): Boolean {
            return true
        }

        override fun onUsersStatusChanged(
            instType: Int,
            isLargeGroup: Boolean,
            userCmd: Int,
            userIds: List<Long>,
        ): Boolean {
            return true
        }

        override fun onChatMessagesReceived(
            instType: Int,
            isLargeGroup: Boolean,
            chatMessages: List<ChatMessageInfo>,
        ): Boolean {
            waitingRoomCallback?.notifyChatMessageUpdated()
            return true
        }

        override fun onUserEvents(
            instType: Int,
            isLargeGroup: Boolean,
            eventType: Int,
            userEvents: List<ChatMessageItem2>,
        ): Boolean {
            return true
        }

        override fun <T> handleUICommand(cmd: UICommand<T>): Boolean {
            return true
        }
    }

    private fun initialize(type: JOIN_FLOW_TYPE) {
        Logger2.i(
            TAG,
            "initialize called, type=$type, isInitVideoPreview=$isInitVideoPreview, isInitWaitingRoom=$isInitWaitingRoom, isInitCallIn=$isInitCallIn, isInitCallOut=$isInitCallOut"
        )

        // The shared join flow is set up only once, before the first page is shown
        if (!isInitVideoPreview && !isInitWaitingRoom && !isInitCallIn && !isInitCallOut) {
            // The API must be set before JoinFlowMgr.initialize is called, and both must happen
            // before the init calls below, because those calls ask JoinFlowMgr for the callbacks
            // it creates.
            JoinFlowMgr.setJoinFlowApi(api)
            JoinFlowMgr.initialize()
        }

        // Example: if CALL_IN comes first, all flags are false, so the shared setup runs and
        // isInitCallIn becomes true. A later WAITING_ROOM call skips the shared setup and only
        // builds the waiting room listener.
        when (type) {
            JOIN_FLOW_TYPE.WAITING_ROOM -> initWaitingRoom()
            JOIN_FLOW_TYPE.CALL_IN -> initCallIn()
            JOIN_FLOW_TYPE.CALL_OUT -> initCallOut()
            JOIN_FLOW_TYPE.VIDEO_PREVIEW -> initVideoPreview()
        }
    }

    private fun initVideoPreview() {
        // A repeat call for the same type is ignored until release clears the flag.
        if (!isInitVideoPreview) {
            // If JoinFlowMgr has no callback, the field stays null but the flag is still set, so
            // nothing listens and no retry happens until release.
            videoPreviewCallback =
                JoinFlowMgr.getVideoPreviewApiCallback()?.let { ZmVideoPreviewCallback(sdk, it) }
            videoPreviewCallback?.startListening()
            isInitVideoPreview = true
        }
    }

    private fun initWaitingRoom() {
        if (!isInitWaitingRoom) {
            waitingRoomCallback =
                JoinFlowMgr.getWaitingRoomApiCallback()?.let { ZmWaitingRoomCallback(mainScope, sdk, it) }

            waitingRoomCallback?.startListening()
            // The listener is keyed by this class name, which release uses to remove it again.
            ServiceLocator3.getInstance().addListener(
                ZmJoinFlowDependencyMgrOld::class.java.name,
                callBackConfUIEventHandler
            )
            isInitWaitingRoom = true
        }
    }

    private fun initCallIn() {
        if (!isInitCallIn) {
            callInCallback =
                JoinFlowMgr.getCallInApiCallback()?.let { ZmCallInCallback(sdk, it) }

            callInCallback?.startListening()
            isInitCallIn = true
        }
    }

    private fun initCallOut() {
        if (!isInitCallOut) {
            callOutCallback =
                JoinFlowMgr.getCallOutApiCallback()?.let { ZmCallOutCallback(sdk, it) }

            callOutCallback?.startListening()
            isInitCallOut = true
        }
    }

    /**
     * Each factory takes the owning manager explicitly because the lazy lambdas pass this. Only
     * the waiting room implementation needs more than the SDK.
     */
    private fun createVideoPreviewApiImpl(owner: ZmJoinFlowDependencyMgrOld): ZmVideoPreviewApiImplOld {
        return ZmVideoPreviewApiImplOld(owner.sdk)
    }

    private fun createCallOutApiImpl(owner: ZmJoinFlowDependencyMgrOld): ZmCallOutApiImplOld {
        return ZmCallOutApiImplOld(owner.sdk)
    }

    private fun createCallInApiImpl(owner: ZmJoinFlowDependencyMgrOld): ZmCallInApiImplOld {
        return ZmCallInApiImplOld(owner.sdk)
    }

    private fun createWaitingRoomApiImpl(owner: ZmJoinFlowDependencyMgrOld): ZmWaitingRoomApiImplOld {
        return ZmWaitingRoomApiImplOld(owner.appCtx, owner.mainScope, owner.eventBus, owner.sdk)
    }

    private fun createAvPreviewApiImpl(): ZmAVPreviewApiOldImpl {
        return ZmAVPreviewApiOldImpl()
    }

    /**
     * Sets up the shared manager and this type's listener before asking JoinFlowMgr for the page,
     * so the page's callback is already listening when the page is built. The null third argument
     * is passed on unchanged.
     */
    fun createDisplayPage(type: JOIN_FLOW_TYPE, host: PageHost): ZmAbsComposePage {
        initialize(type)
        return JoinFlowMgr.createDisplayPage(type, host, null)
    }

    fun release(type: JOIN_FLOW_TYPE) {
        Logger2.i(
            TAG,
            "release called, type=$type, isInitVideoPreview=$isInitVideoPreview, isInitWaitingRoom=$isInitWaitingRoom, isInitCallIn=$isInitCallIn, isInitCallOut=$isInitCallOut"
        )

        // Each branch stops its listener, drops it and clears its flag, undoing what the matching
        // init did. A type that was never set up only sets a flag that is already false.
        when (type) {
            JOIN_FLOW_TYPE.WAITING_ROOM -> {
                waitingRoomCallback?.let {
                    it.stopListening()
                }
                waitingRoomCallback = null
                isInitWaitingRoom = false
                // Removes the chat listener that initWaitingRoom registered under the same key.
                ServiceLocator3.getInstance().removeListener(ZmJoinFlowDependencyMgrOld::class.java.name)
            }
            JOIN_FLOW_TYPE.CALL_IN -> {
                callInCallback?.let {
                    it.stopListening()
                }
                callInCallback = null
                isInitCallIn = false
            }
            JOIN_FLOW_TYPE.CALL_OUT -> {
                callOutCallback?.let {
                    it.stopListening()
                }
                callOutCallback = null
                isInitCallOut = false
            }
            JOIN_FLOW_TYPE.VIDEO_PREVIEW -> {
                videoPreviewCallback?.let {
                    it.stopListening()
                }
                videoPreviewCallback = null
                isInitVideoPreview = false
            }
        }

        // Tear down the shared join flow once no page is left
        if (!isInitVideoPreview && !isInitWaitingRoom && !isInitCallIn && !isInitCallOut) {
            // Continuing the example: releasing CALL_IN while the waiting room is still up leaves
            // JoinFlowMgr alone. Releasing WAITING_ROOM afterwards clears the last flag and
            // reaches this call. Releasing any type while nothing is set up also reaches it.
            JoinFlowMgr.release()
        }
    }

    fun updateDisplayPage(type: JOIN_FLOW_TYPE) {
        when (type) {
            JOIN_FLOW_TYPE.VIDEO_PREVIEW -> TODO("Not yet implemented")
            JOIN_FLOW_TYPE.WAITING_ROOM -> {
                // The refresh is forwarded only while the waiting room is set up; otherwise the
                // call does nothing.
                if (isInitWaitingRoom) {
                    waitingRoomCallback?.notifyChatMessageUpdated()
                }
            }
            JOIN_FLOW_TYPE.CALL_IN -> TODO("Not yet implemented")
            JOIN_FLOW_TYPE.CALL_OUT -> TODO("Not yet implemented")
        }
    }
}
