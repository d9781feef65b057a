package us.zoom.proguard

/** What a participant list row shows of a user. */
data class PListUserDisplayData(
    val name: String,
    val subtitle: String?,
    val description: String?,
    val avatar: AvatarInfo,
    val primaryBadge: String?,
    val secondaryBadge: String?,
    val audioIcon: Int?,
    val videoIcon: Int?,
    val rightBtnVisible: Boolean,
    val extraIcons: List<Int>,
    val onRightBtnClick: () -> Unit,
)
