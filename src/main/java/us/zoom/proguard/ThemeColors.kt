package us.zoom.proguard

import androidx.compose.ui.graphics.Color

/** The app theme's colours for views that are drawn outside compose (the window of a sheet). */
class ThemeColors private constructor(private val style: ZmThemeStyle) {

    /** The background of a bottom sheet in this theme. */
    fun bottomSheetBackground(): Color = style.themeData.panelBackgroundColor()

    companion object {
        /** The colours of the app's default theme, the one its compose sheets take. */
        @JvmStatic
        fun current(): ThemeColors = ThemeColors(ZmComposeTheme.defaultTheme)
    }
}
