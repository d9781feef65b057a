package us.zoom.proguard

/** Placeholder: whether the phone tab's settings replace its More menu; nothing in the tree sets it, so the menu shows. */
object SettingsHolder {
    fun isEnabled(): Boolean = false
}
