/*
 * A Compose banner: a full-width, tappable text panel with rounded corners, drawn in the theme's
 * panel color and primary text color.
 */
package us.zoom.proguard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import us.zoom.videomeetings.R

/** The AI Companion banner of a pre-join page; tapping it opens its notice. */
@Composable
fun AICompanionBannerContent(onClick: () -> Unit) {
    // Modifier order matters. The outer 8dp vertical padding sits outside the rounded background,
    // the click area matches the background, and the 12dp padding insets the text inside it.
    CaptionText(
        style = ZmTextStyle.Body,
        text = stringResource(R.string.zm_ai_companion_576027),
        color = ZmThemeLocal.current.textPrimary(),
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .background(ZmThemeLocal.current.panelBackgroundColor(), RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(12.dp),
    )
}
