package us.zoom.proguard

import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage

/** The page in the tablet's bottom panel: the page of its controller's route (the live captions). */
class ZmTabletBottomSidePage(controller: ZmTabletBottomSideController, host: PageHost, parent: ZmAbsComposePage?) :
    ContentPage(controller, host, parent, FeatureRoutes.bottomRoutes())
