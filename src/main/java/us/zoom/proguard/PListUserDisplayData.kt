package us.zoom.proguard

/** What a participant list row shows of a user. */
data class PListUserDisplayData(
    val name: String,
    val subtitle: String?,
    val emojiIcon: AvatarInfo?,
    val avatar: AvatarInfo?,
    val actionLabel: String?,
    val reactionIcon: AvatarInfo?,
    val audioIcon: Int?,
    val videoIcon: Int?,
    val canAdmit: Boolean,
    val statusIcons: List<AvatarInfo>,
    val onAdmit: () -> Unit,
)
