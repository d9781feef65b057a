/*
 * Draws the host tools' two kinds of lists as Compose columns in the theme's colours.
 * HostToolsItemList.Content shows the main entries, where a tap anywhere on a row runs the entry's
 * onClick. The top-level HostToolsItemList function shows a page's settings and picks each row's
 * layout by the item's type: toggle rows or topic rows.
 */
package us.zoom.proguard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The host tools' entries (security, general, captions, participants): icon and title, a tap opens the page. */
object HostToolsItemList {
    fun topPadding(): Dp = 8.dp

    fun horizontalPadding(): Dp = 16.dp

    /**
     * Rows follow the order of items; an empty list draws an empty column.
     */
    @Composable
    fun Content(items: List<HostToolsListItem>) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // clickable comes before padding, so the 8 dp above and below belong to the tap area;
            // heightIn keeps each row at least 48 dp tall.
            items.forEach { item ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 48.dp)
                        .clickable(role = Role.Button) { item.onClick() }
                        .padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon has no content description, so accessibility services skip it and
                    // read the title beside it.
                    Icon(
                        painter = painterResource(item.icon),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = ZmThemeLocal.current.iconColor(),
                    )
                    Text(
                        text = stringResource(item.title),
                        color = ZmThemeLocal.current.textColor(),
                        modifier = Modifier.padding(start = 16.dp),
                    )
                }
            }
        }
    }
}

/**
 * A host tools page's setting rows: each toggle shows its title (and subtitle) and switch, a tap handing its shown
 * value on; a topic row shows its title over its current summary and opens on a tap.
 */
@Composable
fun HostToolsItemList(items: List<ToolListItem>) {
    Column(modifier = Modifier.fillMaxWidth()) {
        items.forEach { item ->
            when (item) {
                is ToggleListItem -> Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 48.dp)
                        .padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives the texts the width the switch leaves, so the switch stays
                    // at the end edge and long titles wrap.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(text = stringResource(item.title), color = ZmThemeLocal.current.textColor())
                        // subtitle is a string resource id; when it is null the row shows the
                        // title alone.
                        item.subtitle?.let {
                            Text(text = stringResource(it), color = ZmThemeLocal.current.secondaryTextColor())
                        }
                    }
                    // Only the switch reacts to taps, since the row itself is not clickable; with
                    // isEnabled false it is drawn disabled and ignores taps.
                    Switch(
                        checked = item.value,
                        enabled = item.isEnabled,
                        onCheckedChange = { item.onToggle(item.value) },
                    )
                }
                is TopicListItem -> Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 48.dp)
                        .clickable(enabled = item.isEnable, role = Role.Button, onClick = item.onClick)
                        .padding(vertical = 8.dp),
                ) {
                    // With isEnable false the row is still shown but ignores taps.
                    Text(text = stringResource(item.title), color = ZmThemeLocal.current.textColor())
                    // summary is already text, not a resource id; when it is null only the title
                    // is shown.
                    item.summary?.let { Text(text = it, color = ZmThemeLocal.current.secondaryTextColor()) }
                }
            }
        }
    }
}
