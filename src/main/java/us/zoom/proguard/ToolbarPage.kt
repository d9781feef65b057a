package us.zoom.proguard

import androidx.compose.runtime.Composable

/**
 * A page a meeting bar's button opens over itself (a menu: layout mode, meeting info, reactions, recording, more, end
 * meeting): the bar keeps it on the item of the button whose tag it carries until it is dismissed.
 */
interface ToolbarPage {
    val tag: String

    @Composable
    fun MainPage()
}
