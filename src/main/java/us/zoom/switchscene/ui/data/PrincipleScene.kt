package us.zoom.switchscene.ui.data

/** The meeting's main pages: the main (speaker/share) page and the gallery page. */
enum class PrincipleScene {
    MainScene,
    GalleryViewScene
}
