package utils

/** Small string checks. */
object StringFormatter {
    @JvmStatic
    fun isNullOrEmpty(text: String?): Boolean = text.isNullOrEmpty()
}
