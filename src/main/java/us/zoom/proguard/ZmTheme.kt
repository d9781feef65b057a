package us.zoom.proguard

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Where a meeting composable is drawn: on the meeting itself, or on the layer over it (connecting, errors, popups). */
enum class ZmThemeScene {
    Meeting,
    Overlay
}

/** The colors of the meeting's compose UI (dark: the meeting shows video). */
class ZmColors(
    val background: Color,
    val overlayBackground: Color,
    val textPrimary: Color,
    val secondaryText: Color,
    val l2: Color,
    val buttonBackground: Color,
    val badgeBackground: Color,
    val onBadge: Color,
    private val primary: Color,
    private val icon: Color,
    private val avatar: Color,
    /** The titles and counts of the meeting toolbar's buttons. */
    val toolbarText: Color = Color(0xFFFFFFFF),
) {
    fun textColor(): Color = textPrimary

    fun iconColor(): Color = icon

    fun primaryColor(): Color = primary

    fun avatarBackground(): Color = avatar

    companion object {
        fun forScene(scene: ZmThemeScene): ZmColors = ZmColors(
            background = if (scene == ZmThemeScene.Meeting) Color(0xFF000000) else Color(0xFF1A1A1A),
            overlayBackground = Color(0xCC000000),
            textPrimary = Color(0xFFFFFFFF),
            secondaryText = Color(0xFFB0B0B0),
            l2 = Color(0xFF2E2E2E),
            buttonBackground = Color(0xFF333333),
            badgeBackground = Color(0xFFE02828),
            onBadge = Color(0xFFFFFFFF),
            primary = Color(0xFF0E71EB),
            icon = Color(0xFFFFFFFF),
            avatar = Color(0xFF444444),
        )
    }
}

/** The meeting colors of the theme around the composable ([ZmTheme]). */
val LocalZmColors = staticCompositionLocalOf { ZmColors.forScene(ZmThemeScene.Meeting) }

/** The meeting's compose theme: `ZmTheme(ZmThemeScene.Meeting) { ... }` gives the content the meeting colors. */
object ZmTheme {
    /** The meeting colors of the theme around the caller. */
    val colors: ZmColors
        @Composable @ReadOnlyComposable get() = LocalZmColors.current

    /** The width of the meeting bars' menus. */
    fun menuWidth(): Dp = 280.dp

    /** The background of the meeting bars' menus. */
    @Composable
    fun menuBackgroundColor(): Color = LocalZmColors.current.l2

    @Composable
    operator fun invoke(scene: ZmThemeScene = ZmThemeScene.Meeting, content: @Composable () -> Unit) {
        val colors = ZmColors.forScene(scene)
        CompositionLocalProvider(LocalZmColors provides colors) {
            MaterialTheme(
                colorScheme = darkColorScheme(
                    primary = colors.primaryColor(),
                    background = colors.background,
                    onBackground = colors.textPrimary,
                    surface = colors.l2,
                    onSurface = colors.textPrimary,
                ),
                content = content
            )
        }
    }
}
