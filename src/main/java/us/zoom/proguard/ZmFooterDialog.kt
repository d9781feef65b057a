/*
 * Shows a modal bottom sheet with a title, a message and an OK button, tagged for tests with the
 * caller's tag. The same onDismiss handles both ways out: the OK tap and the sheet's own dismiss
 * request, such as a swipe down or a tap outside it.
 */
package us.zoom.proguard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import us.zoom.videomeetings.R

/** A notice at the bottom of the screen: its title and message, closed by its OK or by dismissing the sheet. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ZmFooterDialog(tag: String, title: String, message: String, onDismiss: () -> Unit) {
    // Nothing here hides the sheet on OK. It stays shown while the caller keeps composing it, so
    // the caller's onDismiss must clear whatever state shows it.
    ModalBottomSheet(onDismissRequest = onDismiss, modifier = Modifier.testTag(tag)) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)) {
            CaptionText(style = ZmTextStyle.TitleStyle, text = title)
            CaptionText(style = ZmTextStyle.Body, text = message, modifier = Modifier.padding(top = 8.dp))
            TextButton(onClick = onDismiss, modifier = Modifier.padding(top = 8.dp)) {
                CaptionText(style = ZmTextStyle.ButtonStyle, text = stringResource(R.string.zm_btn_ok))
            }
        }
    }
}
