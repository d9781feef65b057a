package us.zoom.proguard

/** A request of an app to stream the meeting, as its toast shows it: the app, its owner and the ability. */
class RtmsReqToastInfo(val appId: String, val ownerIndex: Long, val ability: Int) {
    private var displayName: String? = null
    private var icon: String? = null
    private var owner: String? = null
    private var ownerDetails: String? = null

    fun getAppDisplayName(): String? = displayName

    fun setAppDisplayName(name: String?) {
        displayName = name
    }

    fun getIconPath(): String? = icon

    fun setIconPath(path: String?) {
        icon = path
    }

    fun getOwnerName(): String? = owner

    fun setOwnerName(name: String?) {
        owner = name
    }

    fun getOwnerInfo(): String? = ownerDetails

    fun setOwnerInfo(info: String?) {
        ownerDetails = info
    }
}
