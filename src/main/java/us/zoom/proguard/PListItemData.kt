package us.zoom.proguard

/** A participant list row as drawn: name, subtitle, tag button, avatar and icons. */
data class PListItemData(
    val name: String,
    val subtitle: String? = null,
    val tag: String? = null,
    val avatar: AvatarInfo? = null,
    val leadingTagIcon: AvatarInfo? = null,
    val trailingTagIcon: AvatarInfo? = null,
    val audioIcon: Int? = null,
    val videoIcon: Int? = null,
    val isTagSelected: Boolean = false,
    val statusIcons: List<AvatarInfo> = emptyList(),
    val onTagClick: () -> Unit = {},
)
