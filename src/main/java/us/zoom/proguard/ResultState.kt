package us.zoom.proguard

import android.graphics.drawable.Drawable

/**
 * The signed-in user's state as the main screen's top bar shows it: avatar (drawable resource, -1
 * for none), avatar drawable and presence.
 */
interface ResultState {
    var avatar: Int
    var avatarDrawable: Drawable?
    var presence: UserStatus

    /** The avatar the top bar shows now. */
    fun getTopBarAvatar(): Int = avatar

    fun refresh() {}

    /** Shows a name avatar (initials, colour from [colorSeed]) instead of a picture. */
    fun setAvatar(name: String?, colorSeed: String?) {}
}
