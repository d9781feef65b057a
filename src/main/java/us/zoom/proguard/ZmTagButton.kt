package us.zoom.proguard

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The height and text size of a [ZmTagButton]. */
enum class ZmTagSize(val height: Float, val fontSize: Float) {
    Small(24f, 12f),
}

/** The look of a [ZmTagButton]. */
enum class ZmTagStyle {
    Secondary,
}

/** A small tag-shaped button with [text]; [selected] shows it selected. */
@Composable
fun ZmTagButton(
    selected: Boolean,
    size: ZmTagSize,
    style: ZmTagStyle,
    text: String,
    onClick: () -> Unit,
) {
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = { Text(text = text, fontSize = size.fontSize.sp) },
        modifier = Modifier.height(size.height.dp),
    )
}
