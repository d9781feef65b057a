/*
 * Keeps the meeting UI's colors in a static composition local and hands them to composables. A
 * page wraps its content in ZmThemeLocal(style) or one of the named style entry points. Each of
 * these passes the style through ZmComposeTheme.ProvideStyle. It then provides the style's
 * ZmThemeColors twice: as LocalColors, and converted by zmColors as LocalZmColors. Both sit inside
 * a Material3 theme built from the same colors. Content reads them through current, colors() or
 * ZmTheme.colors, and a read outside any provider gets a default ZmThemeColors, which is the dark
 * set.
 */
package us.zoom.proguard

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The meeting UI's compose colors (the dark in-meeting theme); pages read them as ZmThemeLocal.current. */
class ZmThemeColors(
    private val background: Color = Color(0xFF1A1A1A),
    private val panelBackground: Color = Color(0xFF242424),
    private val mainText: Color = Color(0xFFFFFFFF),
    private val minorText: Color = Color(0xFF9B9B9B),
    private val deny: Color = Color(0xFF3A3A3A),
    private val card: Color = Color(0xFF2E2E2E),
    private val line: Color = Color(0xFF3A3A3A),
    private val accent: Color = Color(0xFF0E71EB),
    val colorDanger: Color = Color(0xFFE02828),
    val colorWarning: Color = Color(0xFFF5A623),
    val isDark: Boolean = true
) {
    /**
     * These properties and the functions below return the eight private colors under the names
     * different pages use; each name maps to one of them, a few with an alpha applied.
     */
    val textPrimary: Color get() = mainText
    val primaryText: Color get() = mainText
    val secondaryText: Color get() = minorText
    val backgroundColor: Color get() = background
    val onSurfaceColor: Color get() = mainText
    val infoColor: Color get() = accent
    val labelBackground: Color get() = card
    val divider: Color get() = line
    val menuItemContent: Color get() = mainText
    /**
     * Disabled menu items use the minor text color at 38% opacity, so they stay readable but
     * recede.
     */
    val menuItemDisabledContent: Color get() = minorText.copy(alpha = 0.38f)
    /**
     * Same tint as boElementSelectedBg: the accent at 16% opacity, so the selected row's content
     * still shows through.
     */
    val selectedBackground: Color get() = accent.copy(alpha = 0.16f)
    val popupBackground: Color get() = panelBackground

    /**
     * Function forms of the same values: backgroundColor() and the backgroundColor property return
     * the same color.
     */
    fun backgroundColor(): Color = background
    fun panelBackgroundColor(): Color = panelBackground
    fun textColor(): Color = mainText
    fun textPrimary(): Color = mainText
    fun primaryText(): Color = mainText
    fun primaryTextColor(): Color = mainText
    fun secondaryTextColor(): Color = minorText
    fun textNormal(): Color = minorText
    fun requestsTextColor(): Color = mainText
    fun emptyHintTextColor(): Color = minorText
    fun captionTextColor(): Color = minorText
    fun denyButtonColor(): Color = deny
    fun denyButtonTextColor(): Color = mainText
    fun iconColor(): Color = mainText
    fun labelColor(): Color = minorText
    fun cardBackgroundColor(): Color = card
    fun containerColor(): Color = card
    fun skeletonColor(): Color = line
    fun ringingBorderColor(): Color = accent
    fun boElementSelectedBg(): Color = accent.copy(alpha = 0.16f)

    /** The same colors as the meeting theme's [ZmColors], for pages that read [LocalZmColors]. */
    fun zmColors(): ZmColors = ZmColors(
        background = background,
        overlayBackground = Color(0xCC000000),
        textPrimary = mainText,
        secondaryText = minorText,
        l2 = card,
        buttonBackground = deny,
        badgeBackground = colorDanger,
        onBadge = Color(0xFFFFFFFF),
        primary = accent,
        icon = mainText,
        avatar = line
    )

    /** Text levels: l1 the first (main) text, l2 the second; h2 a second-level heading; t2 a second-level (minor) text. */
    fun l1(): Color = mainText
    /**
     * Here l2 is the minor text color, not the card color that zmColors puts into ZmColors.l2.
     */
    fun l2(): Color = minorText
    fun h2(): Color = mainText
    fun t2(): Color = minorText
}

object ZmThemeLocal {
    @JvmField
    val LocalColors = staticCompositionLocalOf { ZmThemeColors() }

    /** The theme a page takes when it names none. */
    val Default: ZmThemeStyle = ZmThemeStyle.Default

    val current: ZmThemeColors
        @Composable @ReadOnlyComposable get() = LocalColors.current

    /**
     * localScheme, getLocalColors() and localColors() all return the same LocalColors object, for
     * example to pass to a CompositionLocalProvider.
     */
    val localScheme: ProvidableCompositionLocal<ZmThemeColors>
        get() = LocalColors

    fun getLocalColors(): ProvidableCompositionLocal<ZmThemeColors> = LocalColors

    fun localColors(): ProvidableCompositionLocal<ZmThemeColors> = LocalColors

    @Composable
    @ReadOnlyComposable
    fun colors(): ZmThemeColors = LocalColors.current

    /** Gives [content] the colors of [theme] (and a Material3 theme of the same colors). */
    @Composable
    operator fun invoke(theme: ZmThemeColors, content: @Composable () -> Unit) {
        // Both locals come from the same theme, so pages reading LocalZmColors and pages reading
        // LocalColors see matching colors inside this subtree.
        CompositionLocalProvider(LocalColors provides theme, LocalZmColors provides theme.zmColors()) {
            // The scheme starts from Material3's dark or light defaults, chosen by isDark, and
            // overrides seven roles; every other role keeps the library default.
            MaterialTheme(
                colorScheme = (if (theme.isDark) darkColorScheme() else lightColorScheme()).copy(
                    primary = theme.infoColor,
                    background = theme.backgroundColor,
                    onBackground = theme.primaryText,
                    surface = theme.popupBackground,
                    onSurface = theme.primaryText,
                    onSurfaceVariant = theme.secondaryText,
                    error = theme.colorDanger
                ),
                content = content
            )
        }
    }

    /**
     * Default is the light ZmThemeStyle.Default, so a page that names no theme is light even
     * though LocalColors falls back to dark.
     */
    @Composable
    operator fun invoke(theme: ZmThemeStyle = Default, content: @Composable () -> Unit) {
        // ProvideStyle receives the style first; the colors provided inside it come from the
        // style's themeData.
        ZmComposeTheme.ProvideStyle(theme) {
            invoke(theme.themeData, content)
        }
    }

    /**
     * ZmTheme, Theme, Provide and provideTheme all lead to this style form. Theme uses the style
     * its token maps to; for example, Sheet gives the light Default.
     */
    @Composable
    fun ZmTheme(theme: ZmThemeStyle, content: @Composable () -> Unit) {
        invoke(theme, content)
    }

    @Composable
    fun Theme(themeToken: ZmThemeToken, content: @Composable () -> Unit) {
        invoke(themeToken.style, content)
    }

    @Composable
    fun Provide(config: ZmThemeStyle, content: @Composable () -> Unit) {
        invoke(config, content)
    }

    @Composable
    fun provideTheme(token: ZmThemeStyle, content: @Composable () -> Unit) {
        invoke(token, content)
    }
}
