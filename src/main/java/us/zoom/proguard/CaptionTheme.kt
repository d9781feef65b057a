/*
 * Gives caption UI code named colors that all read from the meeting theme's ZmThemeColors. Each
 * read of colors, colorScheme or colors() builds a new CaptionColors around ZmThemeLocal.current.
 * The values therefore follow whichever theme provides that local where the read happens, and the
 * read must take place inside composition. CaptionColors stores no color itself, and many of its
 * names return the same theme value; for example textPrimary, primaryText and primaryColor all
 * give primaryText.
 */
package us.zoom.proguard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/** The colors of the caption, transcription and in-person meeting UI, taken from the theme around them ([ZmThemeLocal]). */
class CaptionColors(private val theme: ZmThemeColors) {
    /**
     * These properties are getters, so each access reads the theme again rather than a value
     * captured when the object was built.
     */
    val textPrimary: Color get() = theme.primaryText
    val textSecondary: Color get() = theme.secondaryText
    val textDisabled: Color get() = theme.menuItemDisabledContent
    val textAction: Color get() = theme.infoColor
    val titleText: Color get() = theme.primaryText
    val fillSecondary: Color get() = theme.cardBackgroundColor()

    fun textPrimary(): Color = theme.primaryText
    fun textSecondary(): Color = theme.secondaryText
    fun primaryText(): Color = theme.primaryText
    fun secondaryText(): Color = theme.secondaryText
    fun primaryTextColor(): Color = theme.primaryText
    fun secondaryTextColor(): Color = theme.secondaryText
    fun primaryColor(): Color = theme.primaryText
    fun secondaryColor(): Color = theme.secondaryText
    fun accentText(): Color = theme.infoColor
    fun disabledText(): Color = theme.menuItemDisabledContent
    /**
     * disabledBackground and containerColor both return the theme's container color, and
     * groupBackground matches fillSecondary.
     */
    fun disabledBackground(): Color = theme.containerColor()
    fun groupBackground(): Color = theme.cardBackgroundColor()
    fun containerColor(): Color = theme.containerColor()
    fun pageBackground(): Color = theme.backgroundColor
    fun bottomBarBackground(): Color = theme.popupBackground
    fun outline(): Color = theme.divider
    fun buttonBackground(): Color = theme.denyButtonColor()
    fun buttonText(): Color = theme.denyButtonTextColor()
    fun iconColor(): Color = theme.iconColor()
    fun iconTint(): Color = theme.iconColor()
    fun selectedIconColor(): Color = theme.infoColor
    fun selectedTextColor(): Color = theme.infoColor

    /** Text levels: h2 a second-level heading, l2 a second-level (minor) text. */
    fun h2(): Color = theme.h2()
    fun l2(): Color = theme.l2()
}

/** The caption UI's theme: its colors follow the compose theme the page is drawn in. */
object CaptionTheme {
    /**
     * instance is the object itself.
     */
    val instance: CaptionTheme get() = this

    val colors: CaptionColors
        /**
         * The read-only marker holds because this getter only reads a composition local and writes
         * nothing to the composition.
         */
        @Composable @ReadOnlyComposable get() = CaptionColors(ZmThemeLocal.current)

    val colorScheme: CaptionColors
        @Composable @ReadOnlyComposable get() = CaptionColors(ZmThemeLocal.current)

    @Composable
    @ReadOnlyComposable
    fun colors(): CaptionColors = CaptionColors(ZmThemeLocal.current)
}
