package us.zoom.proguard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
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

    @Composable
    fun Content(items: List<HostToolsListItem>) {
        Column(modifier = Modifier.fillMaxWidth()) {
            items.forEach { item ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 48.dp)
                        .clickable(role = Role.Button) { item.onClick() }
                        .padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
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
