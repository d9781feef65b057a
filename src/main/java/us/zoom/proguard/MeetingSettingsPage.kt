package us.zoom.proguard

import us.zoom.component.businessline.meeting.feature.meetingsettings.controller.ZmMeetingSettingsPrimaryPageController
import us.zoom.component.businessline.meeting.feature.meetingsettings.controller.ZmMeetingSettingsZoomroomPageController
import us.zoom.component.businessline.meeting.feature.meetingsettings.page.ZmMeetingSettingPrimaryPage
import us.zoom.component.businessline.meeting.feature.meetingsettings.page.ZmMeetingSettingZoomroomPage
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/**
 * The in-meeting settings container: the settings list first, and the settings pages it opens (captions, meeting,
 * sharing, rooms) one over the other. Back leaves the page on top; on the first page the host closes the container.
 * A route whose page is not made here shows nothing.
 */
class MeetingSettingsPage(
    private val controller: MeetingSettingsPageController,
    private val host: PageHost,
    parent: ZmAbsComposePage?,
) : PageStackPage(controller, host, parent) {

    companion object {
        private const val ROUTE_SETTINGS = "meeting_settings_primary"
        private const val ROUTE_CAPTIONS = "meeting_settings_captions"
        private const val ROUTE_MEETING = "meeting_settings_meeting"
        private const val ROUTE_SHARING = "meeting_settings_sharing"
        private const val ROUTE_ZOOM_ROOMS = "meeting_settings_zoom_rooms"

        fun settings(): String = ROUTE_SETTINGS

        fun captions(): String = ROUTE_CAPTIONS

        fun meetingSettings(): String = ROUTE_MEETING

        fun sharing(): String = ROUTE_SHARING

        fun zoomRooms(): String = ROUTE_ZOOM_ROOMS
    }

    override val startRoute: String = ROUTE_SETTINGS

    override val routes: List<String> = listOf(ROUTE_SETTINGS, ROUTE_CAPTIONS, ROUTE_MEETING, ROUTE_SHARING, ROUTE_ZOOM_ROOMS)

    override fun createPage(route: String): ZmAbsComposePage? = when (route) {
        ROUTE_SETTINGS -> ZmMeetingSettingPrimaryPage(
            ZmMeetingSettingsPrimaryPageController(controller, ZmMeetingSDKMgr, AppContextProvider.eventBus, controller.getContext()),
            host,
            this
        )
        ROUTE_ZOOM_ROOMS -> ZmMeetingSettingZoomroomPage(
            ZmMeetingSettingsZoomroomPageController(
                controller, ZmMeetingSDKMgr, AppContextProvider.eventBus, controller.getContext(), AppContextProvider.scope,
                MeetingSettingsDataSource()
            ),
            host,
            this
        )
        else -> null
    }
}
