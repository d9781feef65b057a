package us.zoom.proguard

import androidx.annotation.StringRes

/** One action of a participant list menu: its text, whether it shows, what it does and whether the menu then closes. */
interface PListActionItem {
    @StringRes
    fun getText(): Int

    fun isVisible(): Boolean

    fun getAction(): () -> Unit

    fun isDismissOnClick(): Boolean
}
