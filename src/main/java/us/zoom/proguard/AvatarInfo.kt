package us.zoom.proguard

import android.graphics.Bitmap

/** The picture of an [Avatar]: loaded from [avatarUrl], else the decoded [bitmap], else the drawable [iconRes_opt]. */
data class AvatarInfo(
    val avatarUrl: String? = null,
    val iconRes_opt: Int? = null,
    val bitmap: Bitmap? = null
) {
    constructor(
        avatarUrl: String?,
        avatarName: String?,
        avatarPath: String?,
        avatarText: String?,
        bitmap: Bitmap?,
        iconRes: Int
    ) : this(avatarUrl, iconRes, bitmap)
}
