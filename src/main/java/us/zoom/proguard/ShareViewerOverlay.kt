package us.zoom.proguard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The share viewer page's source switcher: the shown source's title; when more than one source is shared, a tap opens
 * the list of sources, and a tap on one shows it.
 */
object ShareViewerOverlay {
    @Composable
    fun Content(state: ShareViewerState) {
        val current = state.currentItem ?: return
        Column(Modifier.background(Color(0xcc000000)).padding(8.dp)) {
            Text(
                text = current.title,
                color = Color.White,
                modifier = if (state.sourceCount > 1) Modifier.clickable(onClick = state.onToggleExpanded) else Modifier,
            )
            if (state.isExpanded) {
                state.sourceItems.forEachIndexed { index, item ->
                    Text(
                        text = item.title,
                        color = if (index == state.selectedIndex) Color.Cyan else Color.White,
                        modifier = Modifier.clickable { state.onSourceSelected(index) }.padding(top = 8.dp),
                    )
                }
            }
        }
    }
}
