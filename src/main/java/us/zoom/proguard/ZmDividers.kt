package us.zoom.proguard

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A thin horizontal line between sections in the theme's secondary text color. */
@Composable
fun ZmHorizontalDivider(modifier: Modifier = Modifier) {
    HorizontalDivider(modifier = modifier, thickness = 1.dp, color = ZmThemeLocal.current.secondaryText.copy(alpha = 0.2f))
}

/** A thin vertical line as tall as its row, in the theme's secondary text color. */
@Composable
fun ZmVerticalDivider(modifier: Modifier = Modifier) {
    VerticalDivider(modifier = modifier.fillMaxHeight(), thickness = 1.dp, color = ZmThemeLocal.current.secondaryText.copy(alpha = 0.2f))
}
