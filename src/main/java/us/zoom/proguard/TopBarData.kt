package us.zoom.proguard

import android.graphics.drawable.Drawable

/** Plain holder of the top bar's user state. */
class TopBarData(
    override var avatar: Int,
    override var avatarDrawable: Drawable?,
    override var presence: UserStatus,
) : ResultState
