package us.zoom.proguard

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/** How an apps action sheet shows one entry: its action's title, an optional icon and text color. */
class ActionSheetItemStyle @JvmOverloads constructor(
    private val action: ZappActionSheetItem,
    @DrawableRes private val iconRes: Int? = null,
    @ColorRes private val textColorRes: Int? = null,
) {
    fun getAction(): ZappActionSheetItem = action

    fun getTitle(context: Context): String = action.getTitle()

    fun getIconRes(): Int? = iconRes

    fun getTextColorRes(): Int? = textColorRes
}
