/*
 * Compose pieces of the invite page: a tab row and a button. InviteTabBar draws one tab per entry
 * of dataGroups, marks the one equal to currentItem and reports taps through onItemSelected. It
 * keeps no selection of its own, so the caller must pass the new currentItem back for the
 * highlight to move. ActionButton takes its colors and padding from the icon set and its font size
 * from the text style.
 */
package us.zoom.proguard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** The invite page's tabs in one row; the selected one is filled. */
@Composable
fun InviteTabBar(
    dataGroups: List<InviteItem>,
    currentItem: InviteItem,
    onItemSelected: (InviteItem) -> Unit,
) {
    Row(modifier = Modifier.fillMaxWidth()) {
        dataGroups.forEach { item ->
            val selected = item == currentItem
            // Selection goes by equality, so duplicate entries all show as selected. weight(1f)
            // splits the row evenly, so three tabs take a third each.
            Text(
                text = stringResource(item.label),
                color = Color.White,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .weight(1f)
                    .background(if (selected) Color(0xFF0E71EB) else Color.Transparent, RoundedCornerShape(8.dp))
                    .selectable(selected = selected, role = Role.Tab, onClick = { onItemSelected(item) })
                    .padding(vertical = 8.dp),
            )
        }
    }
}

/** A rounded text button of the invite page in the colors of its set; a disabled button takes no click. */
@Composable
fun ActionButton(
    text: String,
    iconSet: ButtonIconSet,
    textStyle: ButtonTextStyle,
    isEnabled: Boolean = true,
    onClick: () -> Unit,
) {
    Button(onClick = onClick, enabled = isEnabled, colors = iconSet.buttonColors(), contentPadding = iconSet.padding) {
        Text(text = text, fontSize = textStyle.fontSize)
    }
}
