package us.zoom.proguard

/**
 * A rectangle of a render view's GL surface, in surface pixels: where a render unit draws
 * ([left], [top] from the surface's top-left corner, [width] x [height]).
 */
data class RenderArea(
    var left: Int = 0,
    var top: Int = 0,
    var width: Int = 0,
    var height: Int = 0,
) : Cloneable {

    public override fun clone(): RenderArea = copy()

    /** Takes over the other area's place and size. */
    fun set(other: RenderArea) {
        left = other.left
        top = other.top
        width = other.width
        height = other.height
    }

    /** The area's right edge (left + width). */
    val right: Int get() = left + width

    fun isEmpty(): Boolean = width <= 0 || height <= 0
}
