package us.zoom.proguard

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import us.zoom.videomeetings.R

/** A child page's top bar in the meeting's panels: Back, then the page's [title]. */
@Composable
fun PageHeader(title: String, onBackClick: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = onBackClick) {
            Text(text = stringResource(R.string.zm_btn_back))
        }
        CaptionText(style = ZmTextStyle.NavigationTitleStyle, text = title, color = ZmThemeLocal.current.textColor())
    }
}
