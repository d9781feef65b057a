/*
 * Pairs each app theme with its full color set. Default passes every color to ZmThemeColors
 * explicitly, with isDark false.
 */
package us.zoom.proguard

import androidx.compose.ui.graphics.Color

/** The app's compose themes: [Default] the light app theme, [Dark] the in-meeting one. */
enum class ZmThemeStyle(val themeData: ZmThemeColors) {
    Default(
        ZmThemeColors(
            background = Color(0xFFFFFFFF),
            panelBackground = Color(0xFFFFFFFF),
            mainText = Color(0xFF131619),
            minorText = Color(0xFF6E7680),
            deny = Color(0xFFEDEFF2),
            card = Color(0xFFF7F9FA),
            line = Color(0xFFE4E7EB),
            accent = Color(0xFF0E71EB),
            isDark = false
        )
    ),
    /**
     * Dark's colors are a default ZmThemeColors(), the same set LocalColors falls back to.
     */
    Dark(ZmThemeColors());

    companion object {
        val default: ZmThemeStyle = Default
    }
}
