package us.zoom.proguard

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf

/** The app's compose theme: `ZmComposeTheme(style) { ... }` gives the content the colors of the style. */
object ZmComposeTheme {
    private val LocalStyle = staticCompositionLocalOf { ZmThemeStyle.Default }

    val Default: ZmThemeStyle = ZmThemeStyle.Default
    val defaultTheme: ZmThemeStyle = ZmThemeStyle.Default
    val Standard: ZmThemeStyle = ZmThemeStyle.Default
    val Primary: ZmThemeStyle = ZmThemeStyle.Default
    val ThemeToken: ZmThemeStyle = ZmThemeStyle.Default

    /** The style of the theme around the caller. */
    val current: ZmThemeStyle
        @Composable @ReadOnlyComposable get() = LocalStyle.current

    object Style {
        val Dark: ZmThemeStyle = ZmThemeStyle.Dark
    }

    object Mode {
        val DARK: ZmThemeStyle = ZmThemeStyle.Dark
    }

    object Presets {
        val Default: ZmThemeStyle = ZmThemeStyle.Default
    }

    object Defaults {
        val theme: ZmThemeStyle = ZmThemeStyle.Default
    }

    @Composable
    internal fun ProvideStyle(style: ZmThemeStyle, content: @Composable () -> Unit) {
        CompositionLocalProvider(LocalStyle provides style, content = content)
    }

    @Composable
    operator fun invoke(style: ZmThemeStyle, content: @Composable () -> Unit) {
        ZmThemeLocal(style, content)
    }

    @Composable
    operator fun invoke(mode: ZmThemeMode, content: @Composable () -> Unit) {
        val style = when (mode) {
            ZmThemeMode.AutoWithMaterial3Theme -> if (isSystemInDarkTheme()) ZmThemeStyle.Dark else ZmThemeStyle.Default
        }
        ZmThemeLocal(style, content)
    }
}
