/*
 * Draws the top bar as one row: a clickable link area that shrinks to its text, a flexible spacer
 * that pushes the status marks to the end, then a recording mark and a sharing label. Each mark is
 * present only while its flag is true. The small private dot serves both as the news badge on the
 * link and as the recording indicator.
 */
package us.zoom.proguard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.component.businessline.meeting.feature.hosttools.data.UserRole
import us.zoom.videomeetings.R

/**
 * The meeting's top bar: the meeting's link, which opens the meeting info ([onClose]; a red dot while it has news), and
 * the recording and sharing marks. [platformFlag] and [webinarRole] are carried for the bar's owner; nothing is drawn
 * for them (the resources hold no role labels).
 */
@Composable
fun TopbarContent(
    modifier: Modifier = Modifier,
    meetingInfoUrl: String,
    platformFlag: Int,
    meetingInfoRedDotVisible: Boolean,
    onClose: () -> Unit,
    webinarRole: UserRole?,
    isSharing: Boolean,
    isRecording: Boolean,
) {
    val colors = LocalZmColors.current
    Row(
        modifier = modifier.background(colors.background).padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With fill = false the link takes at most the space that is left, not all of it. A long
        // link is cut to one ellipsized line instead of pushing the marks off the row.
        Box(modifier = Modifier.weight(1f, fill = false).clickable(onClick = onClose)) {
            Text(
                text = meetingInfoUrl,
                color = colors.textPrimary,
                fontSize = 14.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.padding(end = 8.dp),
            )
            // The dot sits in the box's top-end corner, over the text's 8dp end padding, so it
            // does not cover the last characters.
            if (meetingInfoRedDotVisible) {
                Dot(modifier = Modifier.align(Alignment.TopEnd))
            }
        }
        // Takes all the remaining width, so the marks stay at the row's end even when the link is
        // short.
        Spacer(modifier = Modifier.weight(1f))
        if (isRecording) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                Dot()
                Text(text = stringResource(R.string.zm_record_status_recording), color = colors.textPrimary, fontSize = 12.sp)
            }
        }
        if (isSharing) {
            Text(text = stringResource(R.string.zm_lbl_sharing_1058359), color = colors.textPrimary, fontSize = 12.sp)
        }
    }
}

@Composable
private fun Dot(modifier: Modifier = Modifier) {
    Box(modifier = modifier.size(6.dp).background(LocalZmColors.current.badgeBackground, CircleShape))
}
