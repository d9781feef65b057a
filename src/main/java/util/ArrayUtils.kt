package util

object ArrayUtils {
    /** Number of elements of an array with the given dimensions: their product (1 for no dimensions). */
    @JvmStatic
    fun computeLength(shape: IntArray): Int {
        var length = 1
        for (dimension in shape) {
            length *= dimension
        }
        return length
    }
}
