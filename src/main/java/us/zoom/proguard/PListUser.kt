package us.zoom.proguard

/** One participant in the participant list, as the meeting describes it. */
interface PListUser {
    val id: String
    val searchKey: String
    val name: String
    val hasAudio: Boolean
    val audioOn: Boolean
    val hasVideo: Boolean
    val videoOn: Boolean

    fun getNodeId(): Long

    fun getAvatar(): AvatarInfo

    fun getSubTitle(): String?

    fun getDescription(): String?

    fun getPrimaryBadge(): String?

    fun getSecondaryBadge(): String?

    fun isRightBtnVisible(): Boolean

    fun getExtraIcons(): List<Int>

    fun onRightBtnClicked()

    /** The users shown under this one (for example a room's members). */
    fun getSubUsers(): List<PListUser>
}
