package us.zoom.proguard

/** An app that asks the user to confirm its access to the meeting's streams (the confirmation dialog). */
class RtmsConfirmInfo(val appId: String, val appName: String, val ability: Int) {
    private var displayName: String? = null
    private var icon: String? = null

    fun getAppDisplayName(): String? = displayName

    fun setAppDisplayName(name: String?) {
        displayName = name
    }

    fun getIconPath(): String? = icon

    fun setIconPath(path: String?) {
        icon = path
    }
}
