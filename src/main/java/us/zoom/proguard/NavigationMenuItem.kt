package us.zoom.proguard

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * An entry of the navigation bar as the reorder sheet lists it: its unique id, label and icon, its
 * priority (higher first), whether it is shown and whether the user may move it.
 */
@Parcelize
data class NavigationMenuItem(
    val uniqueId: String,
    @StringRes val labelResId: Int,
    @DrawableRes val iconResId: Int,
    var priority: Int,
    val isEnabled: Boolean,
    val isOrderChangeable: Boolean = true,
) : Parcelable {
    @get:StringRes
    val titleResId: Int
        get() = labelResId
}

/** The new order of an entry: its unique id and priority. */
typealias NavigationSortData = NavigationMenuItem
