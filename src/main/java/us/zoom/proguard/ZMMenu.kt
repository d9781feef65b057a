package us.zoom.proguard

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A menu of the meeting's compose UI (a bar button's menu, a participant's actions): a popup anchored to where it is
 * placed, showing [content] while [expanded]; a tap outside it or back asks [onDismissRequest] to close it.
 */
@Composable
fun ZMMenu(
    modifier: Modifier = Modifier,
    expanded: Boolean = true,
    onDismissRequest: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    DropdownMenu(expanded = expanded, onDismissRequest = onDismissRequest, modifier = modifier, content = content)
}

/** One row of a [ZMMenu]: its text, an optional icon before it and one after it (a tick for the chosen row). */
@Composable
fun ZMMenuItem(
    text: String,
    onClick: () -> Unit,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
) {
    DropdownMenuItem(
        text = { Text(text) },
        onClick = onClick,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
    )
}
