package us.zoom.proguard

import us.zoom.component.businessline.meeting.layout.phone.page.scene.ZmMeetingScenePage
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage

/** The phone's sign-language interpretation scene (the page its feature registers in SceneRoutes). */
class AslScenePage(
    controller: ScenePageController,
    host: PageHost,
    parent: ZmAbsComposePage?,
) : SceneHostPage(controller, host, parent, ZmMeetingScenePage.ASL_TAG)
