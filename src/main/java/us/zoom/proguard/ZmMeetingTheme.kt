package us.zoom.proguard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The colors of the meeting toolbar's more panel (its buttons, their counts and badges). */
class ZmMeetingColors(
    val textPrimary: Color,
    val textSecondary: Color,
    val buttonBackground: Color,
    val badgeBackground: Color,
    val badgeBorder: Color,
    val countBackground: Color,
    val dotBackground: Color,
)

/** The meeting colors the panel uses outside a [ZmMeetingTheme]. */
object ZmMeetingThemeDefaults {
    fun colors(): ZmMeetingColors = ZmMeetingColors(
        textPrimary = Color(0xFFFFFFFF),
        textSecondary = Color(0xFFB0B0B0),
        buttonBackground = Color(0x1AFFFFFF),
        badgeBackground = Color(0xFFE02828),
        badgeBorder = Color(0xFF131619),
        countBackground = Color(0xFFE02828),
        dotBackground = Color(0xFFE02828),
    )
}

/** The meeting colors of the theme around the composable ([ZmMeetingTheme]). */
val LocalZmMeetingColors = staticCompositionLocalOf { ZmMeetingThemeDefaults.colors() }

/** The app's theme in [style] with the meeting colors for the content. */
@Composable
fun ZmMeetingTheme(style: ZmThemeStyle, content: @Composable () -> Unit) {
    ZmComposeTheme(style) {
        CompositionLocalProvider(LocalZmMeetingColors provides ZmMeetingThemeDefaults.colors(), content = content)
    }
}
