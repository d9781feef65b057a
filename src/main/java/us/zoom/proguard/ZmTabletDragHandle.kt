package us.zoom.proguard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/** The grips the user drags to resize the tablet's side panels: upright beside the right panel, flat above the bottom one. */
object ZmTabletDragHandle {
    @Composable
    fun renderRightHandle(modifier: Modifier) {
        Grip(modifier.size(width = 4.dp, height = 40.dp))
    }

    @Composable
    fun renderBottomHandle(modifier: Modifier) {
        Grip(modifier.size(width = 40.dp, height = 4.dp))
    }

    @Composable
    private fun Grip(modifier: Modifier) {
        Box(
            modifier = modifier
                .clip(RoundedCornerShape(2.dp))
                .background(LocalZmColors.current.secondaryText)
        )
    }
}
