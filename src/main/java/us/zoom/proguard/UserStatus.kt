package us.zoom.proguard

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import us.zoom.videomeetings.R

/**
 * A user's presence as the prism avatar shows it: the status badge icon drawn at the avatar's
 * corner and the words read out with the avatar's name. [None] shows no badge.
 */
sealed class UserStatus(
    @DrawableRes private val iconRes: Int,
    @StringRes private val descriptionRes: Int,
    private val description: String? = null,
) {
    object None : UserStatus(0, 0)
    object Available : UserStatus(R.drawable.zm_status_available, R.string.zm_lbl_presence_status_available_40739)
    object Away : UserStatus(R.drawable.zm_status_away, R.string.zm_lbl_presence_status_away_40739)
    object Busy : UserStatus(R.drawable.zm_status_busy, R.string.zm_lbl_presence_status_busy_256131)
    object DoNotDisturb : UserStatus(R.drawable.zm_status_dnd, R.string.zm_lbl_presence_status_dnd_40739)
    object OutOfOffice : UserStatus(R.drawable.zm_status_out_of_offices, R.string.zm_lbl_presence_status_out_of_office_351919)

    /** A status named by its own text (for example one a web page sends), with one of the badge icons. */
    class Custom(@DrawableRes iconRes: Int, description: String?) : UserStatus(iconRes, 0, description)

    @DrawableRes
    fun getIconRes(): Int = iconRes

    @StringRes
    fun getDescriptionRes(): Int = descriptionRes

    /** The status's own text, or null when it is read from [getDescriptionRes]. */
    fun getDescription(): String? = description

    override fun toString(): String = javaClass.simpleName

    companion object {
        /** The status a top bar starts with before the user's presence is known. */
        @JvmStatic
        val Default: UserStatus
            get() = None
    }
}
