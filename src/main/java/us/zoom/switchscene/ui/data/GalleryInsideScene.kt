package us.zoom.switchscene.ui.data

import us.zoom.proguard.BaseInsideScene

/** How the gallery page shows: with its controls, or immersive. */
enum class GalleryInsideScene : BaseInsideScene {
    NormalScene,
    ImmersiveScene
}
