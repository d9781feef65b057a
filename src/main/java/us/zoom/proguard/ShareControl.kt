package us.zoom.proguard

/**
 * Zoom and pan of what is being shared from the camera or an image: the share control panels (BaseShareControlView)
 * ask before they act and forward their buttons to the view that shows the content.
 */
interface ShareControl {
    fun canZoomIn(): Boolean

    fun canZoomOut(): Boolean

    fun canMoveUp(): Boolean

    fun canMoveDown(): Boolean

    fun canMoveLeft(): Boolean

    fun canMoveRight(): Boolean

    fun zoomIn()

    fun zoomOut()

    fun up()

    fun moveDown()

    fun moveLeft()

    fun moveRight()
}
