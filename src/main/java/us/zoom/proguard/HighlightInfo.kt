package us.zoom.proguard

/** A voicemail row to flash on the voicemail page: its kind ([getType] 1 = a voicemail), its id, and whether it animates. */
class HighlightInfo(private val type: Int, private val id: String?, private val animate: Boolean) {
    fun getType(): Int = type

    fun getId(): String? = id

    fun isAnimate(): Boolean = animate
}
