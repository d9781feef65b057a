package us.zoom.proguard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Stand-in for the video renderer of one participant's video (the speaker page's big tile): a dark tile with the
 * participant's name from the meeting's user list at its bottom left, as a tile shows it while no video is drawn.
 */
@Composable
fun VideoTile(modifier: Modifier, videoInfo: StreamInfo) {
    val name = ConfContext2.getInstance().getUserList(videoInfo.confInstInfo.confInstType)
        .getUserById(videoInfo.userId)?.getScreenName()
    Box(modifier.background(Color(0xff1b1b1b)), contentAlignment = Alignment.BottomStart) {
        if (!name.isNullOrEmpty()) {
            Text(text = name, color = Color.White, modifier = Modifier.padding(8.dp))
        }
    }
}
