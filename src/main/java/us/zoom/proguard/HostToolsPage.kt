/*
 * Builds the host tools panel as a page stack. Routes are plain strings, and createPage makes each
 * route's page on demand. Each page gets a controller built from the panel's
 * HostToolsPageController as its model, plus ZmMeetingSDKMgr, the app context and, for most pages,
 * the app event bus and scope. Every page also gets the same host, and this panel as its parent.
 */
package us.zoom.proguard

import us.zoom.component.businessline.meeting.feature.hosttools.controller.ZmHostToolsCaptionsPageController
import us.zoom.component.businessline.meeting.feature.hosttools.controller.ZmHostToolsGeneralPageController
import us.zoom.component.businessline.meeting.feature.hosttools.controller.ZmHostToolsParticipantsPageController
import us.zoom.component.businessline.meeting.feature.hosttools.controller.ZmHostToolsPrimaryPageController
import us.zoom.component.businessline.meeting.feature.hosttools.controller.ZmHostToolsSecurityPageController
import us.zoom.component.businessline.meeting.feature.hosttools.page.ZmHostToolsCaptionsPage
import us.zoom.component.businessline.meeting.feature.hosttools.page.ZmHostToolsGeneralPage
import us.zoom.component.businessline.meeting.feature.hosttools.page.ZmHostToolsParticipantsPage
import us.zoom.component.businessline.meeting.feature.hosttools.page.ZmHostToolsPrimaryPage
import us.zoom.component.businessline.meeting.feature.hosttools.page.ZmHostToolsSecurityPage
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/**
 * The host tools panel: the host tools list first, and the pages it opens (security, general, captions, participants)
 * one over the other. Back leaves the page on top; on the list the host closes the panel. A route whose page is not
 * made here shows nothing.
 */
class HostToolsPage(
    private val controller: HostToolsPageController,
    private val host: PageHost,
    parent: ZmAbsComposePage? = null,
) : PageStackPage(controller, host, parent) {

    /**
     * These route names are what pages pass to HostToolsModel.navigate; each accessor returns its
     * constant unchanged.
     */
    companion object {
        const val PRIMARY = "host_tools_primary"
        const val SECURITY = "host_tools_security"
        const val GENERAL = "host_tools_general"
        const val CAPTIONS = "host_tools_captions"
        const val PARTICIPANTS = "host_tools_participants"

        /**
         * HostToolsPageController hands this to PageStackController as its first route.
         */
        fun primaryPage(): String = PRIMARY

        fun securityPage(): String = SECURITY

        fun generalPage(): String = GENERAL

        fun captionPage(): String = CAPTIONS

        fun participantsPage(): String = PARTICIPANTS
    }

    override val startRoute: String = PRIMARY

    override val routes: List<String> = listOf(PRIMARY, SECURITY, GENERAL, CAPTIONS, PARTICIPANTS)

    /**
     * Any string outside the five routes gives null, so that route shows nothing.
     */
    override fun createPage(route: String): ZmAbsComposePage? = when (route) {
        PRIMARY -> ZmHostToolsPrimaryPage(
            ZmHostToolsPrimaryPageController(controller, ZmMeetingSDKMgr, AppContextProvider.eventBus, controller.getContext()),
            host,
            this
        )
        // Only the security controller gets a HostToolsDataSource, and a new one is made each time
        // this page is created.
        SECURITY -> ZmHostToolsSecurityPage(
            ZmHostToolsSecurityPageController(
                controller, ZmMeetingSDKMgr, AppContextProvider.eventBus, controller.getContext(), AppContextProvider.scope,
                HostToolsDataSource()
            ),
            host,
            this
        )
        // The general page gets the panel controller twice: once inside its own controller, and
        // once directly.
        GENERAL -> ZmHostToolsGeneralPage(
            ZmHostToolsGeneralPageController(
                controller, ZmMeetingSDKMgr, AppContextProvider.eventBus, controller.getContext(), AppContextProvider.scope
            ),
            controller,
            host,
            this
        )
        CAPTIONS -> ZmHostToolsCaptionsPage(
            ZmHostToolsCaptionsPageController(
                controller, ZmMeetingSDKMgr, AppContextProvider.eventBus, controller.getContext(), AppContextProvider.scope
            ),
            host,
            this
        )
        // The participants controller gets no event bus, unlike the other page controllers.
        PARTICIPANTS -> ZmHostToolsParticipantsPage(
            ZmHostToolsParticipantsPageController(controller, ZmMeetingSDKMgr, controller.getContext(), AppContextProvider.scope),
            host,
            this
        )
        else -> null
    }
}
