package us.zoom.proguard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** Stand-in for the video renderer of one participant's video (the speaker page's big tile): an empty dark tile. */
@Composable
fun VideoTile(modifier: Modifier, videoInfo: StreamInfo) {
    Box(modifier.background(Color(0xff1b1b1b)))
}
