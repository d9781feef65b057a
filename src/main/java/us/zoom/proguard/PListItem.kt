package us.zoom.proguard

/**
 * One participant in the participant list, as the meeting describes it. Its display members stay
 * empty until [loadDisplayData] has read them from the meeting.
 */
interface PListItem {
    val id: String
    val name: String
    val searchKey: String
    val myselfLabel: String?
    val actionLabel: String?
    val avatar: AvatarInfo?
    val emojiIcon: AvatarInfo?
    val reactionIcon: AvatarInfo?
    val iconItems: List<AvatarInfo>

    /** The users shown under this one (for example a room's members). */
    val children: List<PListItem>
    val hasAudio: Boolean
    val hasVideo: Boolean
    val audioOn: Boolean
    val videoOn: Boolean

    fun loadDisplayData()

    fun canAdmit(): Boolean

    fun admit()
}
