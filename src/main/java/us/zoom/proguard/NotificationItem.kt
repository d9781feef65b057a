package us.zoom.proguard

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * One person of a group picture or an avatar row: their picture, else their name and colour seed for
 * initials.
 */
class NotificationItem(val drawable: Drawable?, val name: String?, val colorSeed: String?) : RowAvatar {

    override fun drawable(context: Context): Drawable = drawable ?: NameAvatarDrawable(context, name ?: "", colorSeed)

    override fun contentDescription(): String? = name
}
