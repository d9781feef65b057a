/*
 * Ten scenes the main page can display, each one a BaseInsideScene.
 */
package us.zoom.switchscene.ui.data

import us.zoom.proguard.BaseInsideScene

/** What the main page shows. */
enum class MainInsideScene : BaseInsideScene {
    SpeakerScene,
    ShareViewerScene,
    SharePresentScene,
    SpotlightScene,
    WhiteboardScene,
    ZoomDocsShareScene,
    PipCompanionScene,
    ProductionStudioScene,
    OffAirScene,
    HostWillBeBackTipScene
}
