package us.zoom.proguard

import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage

/** The phone's gallery scene (the page its feature registers in SceneRoutes). */
class GalleryScenePage(
    controller: ScenePageController,
    host: PageHost,
    parent: ZmAbsComposePage?,
) : SceneHostPage(controller, host, parent, SceneRoutes.routeGallery())
