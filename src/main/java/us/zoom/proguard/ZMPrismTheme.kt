/*
 * Holds the Prism light and dark palettes in a static composition local. ZMPrismTheme chooses a
 * palette from a ThemeToken and provides it to its content. Widgets such as ZMPrismDivider and
 * ActionButton then read LocalZMPrismColors.current. ZMPrismColors also hands out its four sheet
 * colours as Long values. ZMPrismIcon maps icon entries to drawable resources, which
 * prismIconPainter loads with painterResource.
 */
package us.zoom.proguard

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import us.zoom.videomeetings.R

/** The Prism design system's compose themes. */
enum class ThemeToken {
    Light,
    Dark
}

/** The colours the Prism compose widgets read (LocalZMPrismColors.current / PrismColors.colors()). */
class ZMPrismColors(
    val coachMarkTitleColor: Color,
    val coachMarkDescriptionColor: Color,
    val coachMarkIconColor: Color,
    val actionTextColor: Color,
    val dividerColor: Color,
    val newLabelBackgroundColor: Color,
    val newLabelBorderColor: Color,
    val newLabelTextColor: Color,
    private val sheetBackground: Color,
    private val sheetContainer: Color,
    private val sheetContent: Color,
    private val dragHandle: Color,
) {
    // The bottom sheet variations keep their colours as packed ARGB values.
    fun containerColor(): Long = sheetBackground.value.toLong()
    /**
     * The Long carries the same bits as Compose's packed Color.value; for these sRGB colours the
     * ARGB bytes sit in the upper 32 bits.
     */
    fun sheetContainerColor(): Long = sheetContainer.value.toLong()
    fun topBarContentColor(): Long = sheetContent.value.toLong()
    fun dragHandleColor(): Long = dragHandle.value.toLong()

    companion object {
        val Light = ZMPrismColors(
            coachMarkTitleColor = Color(0xFF232333),
            coachMarkDescriptionColor = Color(0xFF6E7680),
            coachMarkIconColor = Color(0xFF232333),
            actionTextColor = Color(0xFF0E72ED),
            dividerColor = Color(0xFFDCDCE0),
            newLabelBackgroundColor = Color(0xFFE8F2FE),
            newLabelBorderColor = Color(0xFF0E72ED),
            newLabelTextColor = Color(0xFF0E72ED),
            sheetBackground = Color(0x66000000),
            sheetContainer = Color(0xFFFFFFFF),
            sheetContent = Color(0xFF232333),
            dragHandle = Color(0xFFDCDCE0),
        )
        // The sheet scrim here has alpha 0x99 against Light's 0x66, so it dims more; the other
        // entries are opaque.
        val Dark = ZMPrismColors(
            coachMarkTitleColor = Color(0xFFFFFFFF),
            coachMarkDescriptionColor = Color(0xFFB8BCC2),
            coachMarkIconColor = Color(0xFFFFFFFF),
            actionTextColor = Color(0xFF4A9BF7),
            dividerColor = Color(0xFF3A3A48),
            newLabelBackgroundColor = Color(0xFF14304F),
            newLabelBorderColor = Color(0xFF4A9BF7),
            newLabelTextColor = Color(0xFF4A9BF7),
            sheetBackground = Color(0x99000000),
            sheetContainer = Color(0xFF242424),
            sheetContent = Color(0xFFFFFFFF),
            dragHandle = Color(0xFF52525E),
        )
    }
}

/**
 * Content with no ZMPrismTheme above it gets Light. Because the local is static, providing a new
 * palette recomposes the whole provided subtree rather than only the readers.
 */
val LocalZMPrismColors = staticCompositionLocalOf { ZMPrismColors.Light }

object PrismColors {
    /**
     * Only reads a composition local, so ReadOnlyComposable lets Compose skip creating a group for
     * this call.
     */
    @Composable
    @ReadOnlyComposable
    fun colors(): ZMPrismColors = LocalZMPrismColors.current
}

/** Gives the content the Prism colours of theme. */
@Composable
fun ZMPrismTheme(theme: ThemeToken, content: @Composable () -> Unit) {
    // Any token other than Dark gives Light, which with two entries means Light itself.
    val colors = if (theme == ThemeToken.Dark) ZMPrismColors.Dark else ZMPrismColors.Light
    CompositionLocalProvider(LocalZMPrismColors provides colors, content = content)
}

/** The Prism icons the compose widgets draw. */
enum class ZMPrismIcon(val drawableRes: Int) {
    Close(R.drawable.zm_prism_icon_close)
}

@Composable
fun prismIconPainter(icon: ZMPrismIcon): Painter = painterResource(icon.drawableRes)

/** A 1dp line in the theme's divider colour. */
@Composable
fun ZMPrismDivider(modifier: Modifier = Modifier) {
    // The colour is read from the current palette, so the line switches with the surrounding
    // theme.
    HorizontalDivider(modifier = modifier, thickness = 1.dp, color = LocalZMPrismColors.current.dividerColor)
}

/** A full-width text action (a coach mark's action row) in the theme's action colour. */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    buttonColor: ButtonTextStyle,
    backgroundColor: ButtonIconSet,
    text: String,
    onClick: () -> Unit,
    fontWeight: FontWeight = FontWeight.Normal,
) {
    // The padding comes from backgroundColor and the font size from buttonColor. fillMaxWidth is
    // chained after the caller's modifier, so the caller's own width modifiers apply first.
    TextButton(onClick = onClick, modifier = modifier.fillMaxWidth(), contentPadding = backgroundColor.padding) {
        // The text colour always comes from the theme's actionTextColor and does not depend on
        // either parameter.
        Text(
            text = text,
            color = LocalZMPrismColors.current.actionTextColor,
            fontSize = buttonColor.fontSize,
            fontWeight = fontWeight
        )
    }
}
