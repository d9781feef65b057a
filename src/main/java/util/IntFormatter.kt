package util

/** Formats the int segments of packed ids for logs (decimal). */
object IntFormatter {
    @JvmStatic
    fun format(value: Int): String = value.toString()
}
