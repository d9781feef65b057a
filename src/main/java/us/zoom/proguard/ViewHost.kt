package us.zoom.proguard

import android.view.View

/**
 * A page of the chat's sticker input (emoji, GIFs, personal stickers) as the input holds it: its view, whether it is
 * shown, showing and hiding it, the keyboard's height under it, and whether its touches stay its own.
 */
interface ViewHost {
    fun getRoot(): View?

    fun hasData(): Boolean

    fun show()

    fun hide()

    fun isPanelShown(): Boolean

    fun onPanelClosed() {}

    /** Reads the page's stickers again (only sticker pages have any). */
    fun refreshStickers() {}

    fun onKeyboardHeightChanged(keyboardHeight: Int)

    fun setDisallowControlActivityTouch(flag: Boolean)
}
