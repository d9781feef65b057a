package us.zoom.proguard

import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage

/** The page in the tablet's right panel: the page of its controller's route (participants, captions, transcript). */
class ZmTabletRightSidePage(controller: ZmTabletRightSideController, host: PageHost, parent: ZmAbsComposePage?) :
    ContentPage(controller, host, parent, FeatureRoutes.rightRoutes())
