/*
 * Draws a page header as a full-width column. The top row is centred vertically and holds the
 * navigation icon button and then the title. A divider follows below unless the caller turns it
 * off. All colours come from ZmThemeLocal's current theme where the header is composed. The header
 * keeps no state, and a click on the icon goes straight to onNavigationClick.
 */
package us.zoom.proguard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/** The top bar of a meeting panel's page: its navigation button (close or back), its title, and a line below. */
object ZmPageHeader {
    @Composable
    fun Header(
        navigationIcon: ImageVector,
        navigationContentDescription: String,
        title: String,
        onNavigationClick: () -> Unit,
        showDivider: Boolean = true,
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onNavigationClick) {
                    // The button has only an icon, so contentDescription is the only text it gives
                    // accessibility services and should name its action.
                    Icon(imageVector = navigationIcon, contentDescription = navigationContentDescription,
                        tint = ZmThemeLocal.current.iconColor())
                }
                CaptionText(style = ZmTextStyle.NavigationTitleStyle, text = title, color = ZmThemeLocal.current.textColor())
            }
            // showDivider defaults to true; with false the header ends at the row.
            if (showDivider) {
                HorizontalDivider(color = ZmThemeLocal.current.divider)
            }
        }
    }
}
