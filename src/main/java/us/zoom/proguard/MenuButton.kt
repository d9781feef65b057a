/*
 * Wraps a Material 3 DropdownMenuItem in the theme colours from ZmThemeLocal. Despite its name,
 * icon fills the trailing slot and leadingVisual the start slot, and either may be null. With
 * enable false, the text and both icons take menuItemDisabledContent and the item ignores clicks.
 */
package us.zoom.proguard

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** One option row of a menu ([ZMMenu]): its text, the visuals before and after it, and whether it can be chosen. */
@Composable
fun MenuButton(
    style: MenuButtonStyle.Type = MenuButtonStyle.Type.Default,
    text: String,
    onClick: () -> Unit,
    icon: (@Composable () -> Unit)? = null,
    leadingVisual: (@Composable () -> Unit)? = null,
    enable: Boolean = true
) {
    val colors = ZmThemeLocal.current
    // Alternate gets secondaryText and every other style gets menuItemContent, and that one colour
    // is used for the text and both icons.
    val content = if (style == MenuButtonStyle.Type.Alternate) colors.secondaryText else colors.menuItemContent
    // The 56dp minimum height and 12dp horizontal padding are fixed here and cannot be changed by
    // callers.
    DropdownMenuItem(
        text = { Text(text = text) },
        onClick = onClick,
        modifier = Modifier.sizeIn(minHeight = 56.dp),
        leadingIcon = leadingVisual,
        trailingIcon = icon,
        enabled = enable,
        colors = MenuDefaults.itemColors(
            textColor = content,
            leadingIconColor = content,
            trailingIconColor = content,
            disabledTextColor = colors.menuItemDisabledContent,
            disabledLeadingIconColor = colors.menuItemDisabledContent,
            disabledTrailingIconColor = colors.menuItemDisabledContent
        ),
        contentPadding = PaddingValues(horizontal = 12.dp)
    )
}
