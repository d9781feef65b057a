package us.zoom.proguard

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The light sheet colors of the AAN bottom sheets (read as ColorThemeLocal.b().current): [c] the sheet's
 * background, [t2] title text, [i2] the accent of the Done action, [l2] the secondary text of Cancel, [a0] the
 * background of the cell group.
 */
class ColorTheme(
    private val sheetBackground: Color = Color(0xFFF4F5F7),
    private val titleText: Color = Color(0xFF131619),
    private val accentText: Color = Color(0xFF0E72ED),
    private val secondaryText: Color = Color(0xFF6E7680),
    private val cellBackground: Color = Color(0xFFFFFFFF)
) {
    fun c(): Color = sheetBackground
    fun t2(): Color = titleText
    fun i2(): Color = accentText
    fun l2(): Color = secondaryText
    fun a0(): Color = cellBackground
}

object ColorThemeLocal {
    private val local = staticCompositionLocalOf { ColorTheme() }

    @JvmStatic
    fun b(): ProvidableCompositionLocal<ColorTheme> = local
}
