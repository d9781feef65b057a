package us.zoom.proguard

/** An activation code as it is shown to the user: its characters in groups of four, "" for none. */
object ActivationCodeFormatter {
    @JvmStatic
    fun format(code: String?): String = code?.chunked(4)?.joinToString("-") ?: ""
}
