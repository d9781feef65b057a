package us.zoom.proguard

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import us.zoom.meeting.inperson.data.ZmStatusBarItemType

/**
 * An item of the in-person meeting's status bar: an icon (ICON) or a short text such as a
 * language tag (TEXT). textRes is the item's spoken label; the primary item is drawn highlighted.
 */
class TopBarItem(
    val type: ZmStatusBarItemType,
    @DrawableRes val iconRes: Int,
    @StringRes val textRes: Int,
    val isPrimary: Boolean,
    val text: String,
    @ColorRes val textColor: Int,
    val textSize: Float,
    val onClick: () -> Unit
) {
    constructor(@DrawableRes iconRes: Int, @StringRes textRes: Int, onClick: () -> Unit) :
        this(ZmStatusBarItemType.ICON, iconRes, textRes, false, "", 0, 0f, onClick)

    constructor(@DrawableRes iconRes: Int, @StringRes textRes: Int, isPrimary: Boolean, onClick: () -> Unit) :
        this(ZmStatusBarItemType.ICON, iconRes, textRes, isPrimary, "", 0, 0f, onClick)

    constructor(
        text: String,
        @ColorRes textColor: Int,
        textSize: Float,
        isPrimary: Boolean = false,
        @StringRes textRes: Int,
        onClick: () -> Unit
    ) : this(ZmStatusBarItemType.TEXT, 0, textRes, isPrimary, text, textColor, textSize, onClick)
}
