package us.zoom.proguard

/** One action of a participant list menu: its text, whether it shows, what it does and whether the menu then closes. */
interface PListActionItem {
    fun getText(): String

    fun isVisible(): Boolean

    fun getAction(): () -> Unit

    fun isDismissOnClick(): Boolean
}
