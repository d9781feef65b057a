/*
 * Draws a meeting prompt as a scrolling column, with a header row holding the title and a close
 * button and, below it, the description. A null prompt and a prompt with empty fields both fall
 * back to empty text, so the header row is always laid out. An empty description is left out
 * rather than drawn as an empty line. Colors come from the current theme.
 */
package us.zoom.proguard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belrozo.videobox.confapp.ConfAppProtos.MeetingPromptItem
import us.zoom.videomeetings.R

/**
 * A meeting prompt from the core (its title and description) with a close button; [onClose] runs
 * when the user closes it. Without a prompt only the close button shows.
 */
@Composable
fun MeetingPromptContent(meetingPromptItem: MeetingPromptItem?, onClose: () -> Unit) {
    // Theme colors are read once here, and both texts and the icon take their colors from this
    // value.
    val colors = ZmThemeLocal.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        // weight(1f) gives the title all the width the icon button leaves, so a long title stays
        // clear of the close button.
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = meetingPromptItem?.title.orEmpty(),
                color = colors.primaryText,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.weight(1f)
            )
            // onClose is passed straight through as the click handler, so hiding the prompt is up
            // to the caller.
            IconButton(onClick = onClose) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = stringResource(R.string.zm_prism_acc_close),
                    tint = colors.iconColor()
                )
            }
        }
        // orEmpty turns a null prompt or a missing description into an empty string, which the
        // check below then skips.
        val description = meetingPromptItem?.description.orEmpty()
        if (description.isNotEmpty()) {
            Text(
                text = description,
                color = colors.secondaryText,
                fontSize = 14.sp,
                modifier = Modifier.padding(top = 8.dp)
            )
        }
    }
}
