package us.zoom.proguard

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A button of the in-person meeting's bottom bar: its icon (spoken as [id]) over its label [name].
 * The main (pause/resume) button is drawn large, the [isSecondary] ones beside it smaller; a
 * disabled button shows dimmed and does not react.
 */
@Composable
fun ToggleState(
    modifier: Modifier,
    @StringRes id: Int,
    @StringRes name: Int,
    enabled: Boolean,
    isSecondary: Boolean,
    @DrawableRes icon: Int,
    action: () -> Unit
) {
    Column(
        modifier = modifier
            .alpha(if (enabled) 1f else 0.5f)
            .clickable(enabled = enabled, onClick = action),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = stringResource(id = id),
            modifier = Modifier.size(if (isSecondary) 48.dp else 70.dp)
        )
        Text(
            text = stringResource(id = name),
            modifier = Modifier.padding(top = 4.dp),
            color = CaptionTheme.colors.textPrimary,
            fontSize = 12.sp
        )
    }
}
