package us.zoom.proguard

/** What the meeting's camera pages do with this device's camera and my video's render. */
object CameraFacingHelper {

    /** Applies my video effects (background, filters) to the render of my video, a preview render or the meeting's. */
    @JvmStatic
    fun refreshBackground(renderInfo: Long, isPreview: Boolean) {
        VideoEffectsManager.updateRender(renderInfo, isPreview)
        VideoEffectsManager.refreshEffects()
    }
}
