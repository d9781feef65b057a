package us.zoom.proguard

/** The picture of an [Avatar]: loaded from [avatarUrl], or the drawable [iconRes_opt]. */
data class AvatarInfo(
    val avatarUrl: String? = null,
    val iconRes_opt: Int? = null
)
