package us.zoom.proguard

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * What a list page shows while its list is empty (AbsMMListFragment.onBindEmptyView): an icon, the
 * tips line, an optional second line and an optional action button with its click. A resource id
 * of 0 leaves that line out.
 */
class EmptyConfig(
    @DrawableRes private val iconId: Int,
    @StringRes private val text: Int,
    @StringRes private val subText: Int = 0,
    @StringRes private val reactText: Int = 0,
    private val listener: View.OnClickListener? = null
) {
    @DrawableRes
    fun iconRes(): Int = iconId

    @StringRes
    fun tipsRes(): Int = text

    @StringRes
    fun subTipsRes(): Int = subText

    @StringRes
    fun reactTextRes(): Int = reactText

    fun reactClickListener(): View.OnClickListener? = listener
}
