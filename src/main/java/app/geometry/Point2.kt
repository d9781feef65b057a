/*
 * An immutable 2D point compared by its coordinates.
 */
package app.geometry

class Point2(val x: Double, val y: Double) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != Point2::class.java) return false
        other as Point2
        return x == other.x && y == other.y
    }

    /**
     * In equals, -0.0 == 0.0 is true, so -0.0 is mapped to 0.0 here to give such equal points the
     * same hash.
     */
    override fun hashCode(): Int = 31 * (if (x == 0.0) 0.0 else x).hashCode() + (if (y == 0.0) 0.0 else y).hashCode()

    override fun toString(): String = "Point(x=$x, y=$y)"
}
