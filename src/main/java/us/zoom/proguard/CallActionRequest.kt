package us.zoom.proguard

/** A page asks the phone tab to call a row back: the row's id, its number and name, and the kind of call ([getType]). */
class CallActionRequest(private val id: String?, private val number: String?, private val displayName: String?, private val type: Int) {
    fun getId(): String? = id

    fun getNumber(): String? = number

    fun getDisplayName(): String? = displayName

    fun getType(): Int = type
}
