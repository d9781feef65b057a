/*
 * A stateless single-line field: the caller holds the text and must feed each value from
 * onValueChange back in as value, or typing shows no change. It takes the full width with 8 dp
 * above it.
 */
package us.zoom.proguard

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The one-line name field of the join flow's edit name dialog. */
@Composable
fun NameTextField(value: String, onValueChange: (String) -> Unit, modifier: Modifier = Modifier) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        singleLine = true,
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
    )
}
