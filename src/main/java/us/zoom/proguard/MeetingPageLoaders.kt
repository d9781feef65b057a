package us.zoom.proguard

import android.content.Context
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingPopupPageController
import us.zoom.component.businessline.meeting.layout.tablet.controller.ZmTabletLayoutController
import us.zoom.component.businessline.meeting.layout.xr.controller.ZmXRLayoutController
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/**
 * The controllers of the meeting screen's layouts, one of each per process: the meeting screen builds its layouts
 * (phone, tablet, spatial) and its popup and alert layers over them (the layouts' child pages get theirs from
 * MeetingControllerProvider). A page that is rebuilt (after a switch between conference instances) gets the same
 * controller again; clearing the page clears it.
 * The controllers reach the meeting through the meeting SDK and the process's event bus.
 */
object MeetingPageLoaders {
    private val appCtx: Context
        get() = ZmMeetingSDKMgr.appCtx

    private val phoneController by lazy { ZmPhoneLayoutController(appCtx) }
    private val tabletController by lazy { ZmTabletLayoutController(ZmMeetingSDKMgr, AppContextProvider.eventBus, appCtx) }
    private val spatialController by lazy { ZmXRLayoutController(ZmMeetingSDKMgr, AppContextProvider.eventBus, appCtx) }
    private val popupController by lazy { ZmMeetingPopupPageController(ZmMeetingSDKMgr, AppContextProvider.eventBus, appCtx) }
    private val alertController by lazy { ZmMeetingAlertPageController(ZmMeetingSDKMgr, AppContextProvider.eventBus, appCtx) }

    fun getPhoneLoader(): ZmPhoneLayoutController = phoneController

    fun getTabletLoader(): ZmTabletLayoutController = tabletController

    fun getSpatialLoader(): ZmXRLayoutController = spatialController

    fun getPopupLoader(): ZmMeetingPopupPageController = popupController

    fun getAlertLoader(): ZmMeetingAlertPageController = alertController
}
