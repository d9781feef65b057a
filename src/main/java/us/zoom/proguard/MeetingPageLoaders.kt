package us.zoom.proguard

import android.content.Context
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingControlPageController
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingPopupPageController
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingTipPageController
import us.zoom.component.businessline.meeting.layout.tablet.controller.ZmTabletLayoutController
import us.zoom.component.businessline.meeting.layout.tablet.controller.ZmTabletRootPageController
import us.zoom.component.businessline.meeting.layout.xr.controller.ZmXRLayoutController
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/**
 * The controllers of the meeting screen's pages, one of each per process: the meeting screen builds its layouts
 * (phone, tablet, spatial) and its popup and alert layers over them, and the layouts their child pages. A page that is
 * rebuilt (after a switch between conference instances) gets the same controller again; clearing the page clears it.
 * The controllers reach the meeting through the meeting SDK and the process's event bus.
 */
object MeetingPageLoaders {
    private val appCtx: Context
        get() = ZmMeetingSDKMgr.appCtx

    private val phoneLoader by lazy { ZmPhoneLayoutController(appCtx) }
    private val tabletLoader by lazy { ZmTabletLayoutController(ZmMeetingSDKMgr, AppContextProvider.eventBus, appCtx) }
    private val spatialLoader by lazy { ZmXRLayoutController(ZmMeetingSDKMgr, AppContextProvider.eventBus, appCtx) }
    private val popupLoader by lazy { ZmMeetingPopupPageController(ZmMeetingSDKMgr, AppContextProvider.eventBus, appCtx) }
    private val alertLoader by lazy { ZmMeetingAlertPageController(ZmMeetingSDKMgr, AppContextProvider.eventBus, appCtx) }
    private val controlController by lazy {
        ZmMeetingControlPageController(ZmMeetingSDKMgr, AppContextProvider.eventBus, appCtx)
    }
    private val sceneController by lazy { MeetingSceneController(ZmMeetingSDKMgr, AppContextProvider.eventBus, appCtx) }
    private val rightSideController by lazy {
        ZmTabletRightSideController(appCtx)
    }
    private val bottomSideController by lazy {
        ZmTabletBottomSideController(appCtx)
    }
    private val sceneManager by lazy { SceneManager(AppContextProvider.eventBus, AppContextProvider.scope) }
    private val tabletRootController by lazy {
        ZmTabletRootPageController(
            requireNotNull(AppContextProvider.lifecycleManager), ZmMeetingSDKMgr, sceneManager, AppContextProvider.eventBus,
            appCtx
        )
    }
    private val tipController by lazy {
        // The meeting screen opens after the meeting service started the meeting, which set the lifecycle manager.
        ZmMeetingTipPageController(
            requireNotNull(AppContextProvider.lifecycleManager), ZmMeetingSDKMgr, AppContextProvider.eventBus, appCtx
        )
    }

    fun getPhoneLoader(): ZmPhoneLayoutController = phoneLoader

    fun getTabletLoader(): ZmTabletLayoutController = tabletLoader

    fun getSpatialLoader(): ZmXRLayoutController = spatialLoader

    fun getPopupLoader(): ZmMeetingPopupPageController = popupLoader

    fun getAlertLoader(): ZmMeetingAlertPageController = alertLoader

    fun getMeetingControlPageController(): ZmMeetingControlPageController = controlController

    fun getSceneController(): MeetingSceneController = sceneController

    fun getTabletRightSideController(): ZmTabletRightSideController = rightSideController

    fun getTabletBottomSideController(): ZmTabletBottomSideController = bottomSideController

    /** Which scene the meeting's main area shows (speaker, gallery, shared content). */
    fun getSceneManager(): SceneManager = sceneManager

    fun getTabletRootPageController(): ZmTabletRootPageController = tabletRootController

    fun getMeetingTipPageController(): ZmMeetingTipPageController = tipController
}
