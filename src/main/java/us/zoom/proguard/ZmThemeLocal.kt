package us.zoom.proguard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The meeting UI's compose colors (the dark in-meeting theme); pages read them as ZmThemeLocal.current. */
class ZmThemeColors(
    private val background: Color = Color(0xFF1A1A1A),
    private val panelBackground: Color = Color(0xFF242424),
    private val primaryText: Color = Color(0xFFFFFFFF),
    private val secondaryText: Color = Color(0xFF9B9B9B),
    private val deny: Color = Color(0xFF3A3A3A)
) {
    fun backgroundColor(): Color = background
    fun panelBackgroundColor(): Color = panelBackground
    fun textColor(): Color = primaryText
    fun requestsTextColor(): Color = primaryText
    fun emptyHintTextColor(): Color = secondaryText
    fun denyButtonColor(): Color = deny
    fun denyButtonTextColor(): Color = primaryText
}

object ZmThemeLocal {
    val LocalColors = staticCompositionLocalOf { ZmThemeColors() }

    val current: ZmThemeColors
        @Composable @ReadOnlyComposable get() = LocalColors.current
}
