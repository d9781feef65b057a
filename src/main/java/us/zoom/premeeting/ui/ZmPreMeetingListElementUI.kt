package us.zoom.premeeting.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import us.zoom.proguard.LocalThemeColors

object ZmPreMeetingListElementUI {

    // Disabled meetings show their title dimmed.
    @Composable
    private fun MeetingTitleSection(title: String, enabled: Boolean) {
        // Titles stop at two lines and end in an ellipsis, and disabled dimming changes only the
        // theme colour's alpha, keeping its hue.
        Text(
            text = title,
            color = LocalThemeColors.current.textPrimary.copy(alpha = if (enabled) 1.0f else 0.72f),
            fontSize = 17.sp,
            fontWeight = FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}
