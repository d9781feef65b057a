package us.zoom.proguard

import us.zoom.component.businessline.meeting.feature.bar.tool.controller.ZmToolbarPageController
import us.zoom.component.businessline.meeting.feature.captions.ZmCaptionApi
import us.zoom.component.businessline.meeting.feature.bar.top.controller.ZmTopbarPageController
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingControlPageController
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingTipPageController
import us.zoom.component.businessline.meeting.layout.tablet.controller.ZmTabletRootPageController
import us.zoom.component.features.captions.controller.CaptionUIMode
import us.zoom.component.features.captions.controller.ZmCaptionPageController
import us.zoom.component.features.captions.page.ZmCaptionPage
import us.zoom.component.features.plist.controller.ZmPListPageController
import us.zoom.component.features.plist.page.ZmPListPage
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/**
 * The meeting screen's UI component in this process (AppContextProvider.SessionHolder.getComponent()): the layouts get
 * their child pages' controllers from its controller provider.
 */
object MeetingUiComponent {
    fun getControllerProvider(): MeetingControllerProvider = MeetingControllerProvider
}

/**
 * The controllers of the layouts' child pages (the tablet's root and side pages, the meeting controls and their top bar
 * and toolbar, the tips), one of
 * each per process: a child page that is rebuilt (after a switch between conference instances) gets the same controller
 * again. The layouts' own controllers come from MeetingPageLoaders.
 */
object MeetingControllerProvider {
    private val appCtx
        get() = ZmMeetingSDKMgr.appCtx

    private val controlController by lazy {
        ZmMeetingControlPageController(ZmMeetingSDKMgr, AppContextProvider.eventBus, appCtx)
    }
    private val topbarController by lazy {
        ZmTopbarPageController(ZmMeetingSDKMgr, AppContextProvider.eventBus, sceneMgr, appCtx)
    }
    private val toolbarController by lazy { ZmToolbarPageController(ZmMeetingSDKMgr, AppContextProvider.eventBus, appCtx) }
    private val rightSideController by lazy {
        ZmTabletRightSideController(appCtx).apply {
            registerPage(FeatureRoutes.PLIST) { host, parent -> ZmPListPage(ZmPListPageController(pListData, pListData, appCtx), host, parent) }
            registerPage(FeatureRoutes.CAPTIONS) { host, parent ->
                ZmCaptionPage(ZmCaptionPageController(captionApi, appCtx, CaptionHub.instance.dispatcher), host, parent, CaptionUIMode.SETTINGS)
            }
        }
    }
    private val pListData by lazy { PListDataSource(ZmMeetingSDKMgr, AppContextProvider.eventBus, AppContextProvider.scope) }
    /** The meeting's caption API; the caption pages reach it through CaptionApiProvider. */
    private val captionApi by lazy {
        ZmCaptionApi(appCtx, AppContextProvider.scope, AppContextProvider.eventBus).also {
            it.onAttached()
            CaptionApiProvider.setCaptionApi(it)
        }
    }
    private val bottomSideController by lazy { ZmTabletBottomSideController(appCtx) }
    private val sceneMgr by lazy { SceneManager(AppContextProvider.eventBus, AppContextProvider.scope) }
    private val tabletRootController by lazy {
        // The meeting screen opens after the meeting service started the meeting, which set the lifecycle manager.
        ZmTabletRootPageController(
            requireNotNull(AppContextProvider.lifecycleManager), ZmMeetingSDKMgr, sceneMgr, AppContextProvider.eventBus,
            appCtx
        )
    }
    private val sceneController by lazy { MeetingSceneController(ZmMeetingSDKMgr, AppContextProvider.eventBus, appCtx) }
    private val blankSceneController by lazy { ScenePageController(appCtx) }
    private val driverSceneController by lazy { ScenePageController(appCtx) }
    private val primarySceneController by lazy { PrimarySceneController(sceneMgr, AppContextProvider.eventBus, appCtx) }
    private val aslSceneController by lazy { ScenePageController(appCtx) }
    private val gallerySceneController by lazy { ScenePageController(appCtx) }
    private val hostToolsController by lazy { HostToolsPageController(appCtx) }
    private val meetingSettingsController by lazy { MeetingSettingsPageController(appCtx) }
    private val tipController by lazy {
        ZmMeetingTipPageController(
            requireNotNull(AppContextProvider.lifecycleManager), ZmMeetingSDKMgr, AppContextProvider.eventBus, appCtx
        )
    }

    fun getMeetingControlPageController(): ZmMeetingControlPageController = controlController

    fun getTopbarPageController(): ZmTopbarPageController = topbarController

    fun getCaptionApi(): CaptionApi = captionApi

    fun getToolbarPageController(): ZmToolbarPageController = toolbarController

    /** The panel of the feature routes (the tablet's right panel; the phone shows it over the whole screen). */
    fun getTabletRightSideController(): ZmTabletRightSideController = rightSideController

    fun getTabletBottomSideController(): ZmTabletBottomSideController = bottomSideController

    /** Which scene the meeting's main area shows (speaker, gallery, shared content). */
    fun getSceneManager(): SceneManager = sceneMgr

    fun getTabletRootPageController(): ZmTabletRootPageController = tabletRootController

    fun getMeetingTipPageController(): ZmMeetingTipPageController = tipController

    /** Which scenes the phone layout's scene page offers and which one is selected. */
    fun getMeetingSceneController(): MeetingSceneController = sceneController

    /** The controllers of the phone's meeting scenes (ZmMeetingScenePage's pages). */
    fun blankController(): ScenePageController = blankSceneController

    fun driverController(): ScenePageController = driverSceneController

    fun primaryController(): PrimarySceneController = primarySceneController

    fun aslController(): ScenePageController = aslSceneController

    fun galleryController(): ScenePageController = gallerySceneController

    /** The host tools panel's controller (the panel's pages and the host screen's handler). */
    fun getHostToolsPageController(): HostToolsPageController = hostToolsController

    /** The in-meeting settings container's controller (its pages and the settings screen's handler). */
    fun getSettingsController(): MeetingSettingsPageController = meetingSettingsController
}
