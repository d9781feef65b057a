/*
 * Builds a bottom control bar with a drag handle, an elapsed-time label, an optional audio-level
 * animation and a row of buttons. DefaultBottomBar is the entry point: it stacks these pieces in a
 * Column and picks a button layout from the state. When there is no start button it uses a
 * ConstraintLayout with ParentConstraintSet and ReferenceConstraintSet; otherwise it uses a plain
 * three-slot Row. Every button is drawn by ToggleState, which receives the id, name, enabled flag,
 * icon and action of a BottomBarButtonItem. The previews at the end feed sample states through
 * DefaultBottomBar to show both layouts.
 */
package us.zoom.meeting.inperson.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import us.zoom.proguard.AudioBars
import us.zoom.proguard.BottomBarButtonItem
import us.zoom.proguard.BottomBarState
import us.zoom.proguard.CaptionTheme
import us.zoom.proguard.TimeFormatUtil
import us.zoom.proguard.ToggleState
import us.zoom.videomeetings.R

/**
 * Centers the resize handle image across the full width at the top of the bar, keeping the image
 * at its own width.
 */
@Composable
internal fun DragIndicator() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Center
    ) {
        Image(
            painter = painterResource(R.drawable.zm_ic_resize_indicator_vector),
            contentDescription = "",
            modifier = Modifier.wrapContentWidth(),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Lays out three buttons spread from edge to edge with SpaceBetween, bottom-aligned inside 16dp
 * padding. It returns before composing anything when startBtn is null, so called directly without
 * a start button it draws nothing. That check also lets item.startBtn be read as non-null in the
 * first ToggleState call.
 */
@Composable
internal fun fullControlBar(item: BottomBarState.DefaultBottomState) {
    if (item.startBtn == null) return
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.Bottom,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        ToggleState(
            Modifier,
            item.startBtn.id,
            item.startBtn.name,
            item.startBtn.enabled,
            true,
            item.startBtn.icon,
            item.startBtn.action
        )
        // Only the middle button passes false as the fifth argument; the start and end buttons
        // pass true.
        ToggleState(
            Modifier,
            item.middleBtn.id,
            item.middleBtn.name,
            item.middleBtn.enabled,
            false,
            item.middleBtn.icon,
            item.middleBtn.action
        )
        ToggleState(
            Modifier,
            item.endBtn.id,
            item.endBtn.name,
            item.endBtn.enabled,
            true,
            item.endBtn.icon,
            item.endBtn.action
        )
    }
}

/**
 * Two-button layout with no start button: the middle button is centered in the bar and the end
 * button sits in the space to its right.
 */
@Composable
fun DefaultControlBar(item: BottomBarState.DefaultBottomState) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp)
    ) {
        val (start, end) = createRefs()
        // ParentConstraintSet ties all four edges to the parent, so with the default bias this box
        // is centered both horizontally and vertically.
        Box(
            modifier = Modifier.constrainAs(start, ParentConstraintSet),
            contentAlignment = Alignment.TopStart
        ) {
            ToggleState(
                Modifier,
                item.middleBtn.id,
                item.middleBtn.name,
                item.middleBtn.enabled,
                false,
                item.middleBtn.icon,
                item.middleBtn.action
            )
            // Spinner over the middle button while it is disabled
            if (item.middleBtn.enabled.not()) {
                // It is drawn after the button in the same Box, so it paints on top, and it is
                // centered within the box over the button.
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(70.dp)
                        .align(Alignment.Center),
                    color = colorResource(id = R.color.zm_v1_white),
                    strokeWidth = 5.dp
                )
            }
        }

        // The end box is bounded on both sides, so it centers in the gap to the middle box's
        // right. For example, with an inner width of 336 and a 70-wide middle box at 133–203, the
        // end box centers within the 133 units between 203 and 336, and its bottom lines up with
        // the middle box's bottom.
        Box(
            modifier = Modifier.constrainAs(end, ReferenceConstraintSet(start)),
            contentAlignment = Alignment.TopStart
        ) {
            ToggleState(
                Modifier,
                item.endBtn.id,
                item.endBtn.name,
                item.endBtn.enabled,
                true,
                item.endBtn.icon,
                item.endBtn.action
            )
        }
    }
}

/**
 * Stacks the drag handle, time, animation and buttons from top to bottom in that order. The button
 * layout depends only on item.startBtn: null selects the two-button DefaultControlBar, and any
 * other value selects the three-button fullControlBar.
 */
@Composable
fun DefaultBottomBar(
    item: BottomBarState.DefaultBottomState,
    time: Long,
    animate: Boolean,
    audioData: List<Int>,
    enabled: Boolean,
    onDrag: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = { onDrag() })
            .background(CaptionTheme.colorScheme.bottomBarBackground())
            .padding(horizontal = 0.dp, vertical = 8.dp)
            .semantics(mergeDescendants = false) {}
    ) {
        DragIndicator()
        DefaultTimeBar(time)
        DefaultAnimationBar(
            modifier = Modifier,
            animate = animate,
            audioData = audioData,
            isMuted = enabled
        )
        if (item.startBtn == null) {
            DefaultControlBar(item)
        } else {
            fullControlBar(item)
        }
    }
}


/**
 * Shows the duration string from TimeFormatUtil.formatDurationWithHourMode. It also builds a
 * longer accessibility phrase by passing that same string into a format string resource.
 */
@Composable
internal fun DefaultTimeBar(
    time: Long
) {
    val timeStr = TimeFormatUtil.formatDurationWithHourMode(time)
    val accessibilityInfo = stringResource(
        id = R.string.zm_meeting_ax_recording_duration_893176,
        timeStr
    )
    Text(
        text = timeStr,
        modifier = Modifier
            .padding(horizontal = 0.dp, vertical = 8.dp)
            .semantics {
                // Gives accessibility services the full duration phrase as this node's text and
                // marks the node as focused.
                text = AnnotatedString(accessibilityInfo)
                focused = true
            },
        color = colorResource(id = R.color.zm_v2_txt_information),
        fontSize = 18.sp,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
        lineHeight = 24.sp
    )
}

/**
 * Composes nothing when animate is false, so the bar loses the 48dp row entirely rather than
 * keeping an empty gap. When animate is true, weight(1f) on each child splits the row into equal
 * halves: audio-level bars on the left and a timeline image with a horizontal line on the right.
 */
@Composable
fun DefaultAnimationBar(
    modifier: Modifier,
    animate: Boolean,
    audioData: List<Int>,
    isMuted: Boolean = false
) {
    if (animate) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(48.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            AudioBars(
                modifier = modifier.weight(1f),
                barData = audioData,
                barColor = colorResource(id = R.color.border_border_primary),
                top = 2f,
                isMuted = isMuted,
            )
            Box(
                modifier = modifier.weight(1f),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.zm_ic_timeline_vector),
                    contentDescription = "",
                    modifier = Modifier
                        .wrapContentWidth()
                        .align(Alignment.CenterStart),
                    contentScale = ContentScale.Crop
                )
                // Painted after the Image, so the line lies over it. The stroke is 4 pixels in a
                // fixed grey and runs across the full canvas width at half the canvas height.
                Canvas(modifier = Modifier.fillMaxWidth()) {
                    drawLine(
                        color = Color(0xFF98A0A9),
                        strokeWidth = 4f,
                        start = Offset(0f, size.height / 2),
                        end = Offset(size.width, size.height / 2)
                    )
                }
            }

        }
    }
}

@Preview(showBackground = true)
@Composable
private fun DragIndicatorPreview() {
    DragIndicator()
}

/**
 * Sets only middleBtn and endBtn by name and leaves startBtn at its default value.
 */
@Preview(showBackground = true)
@Composable
private fun DefaultBottomBarPreview() {
    val middleBtn = BottomBarButtonItem(
        R.drawable.zm_ic_pause_vector,
        R.string.zm_record_btn_pause,
        true,
        R.string.zm_record_btn_pause,
        {}
    )
    val endBtn = BottomBarButtonItem(
        R.drawable.zm_ic_done_vector,
        R.string.zm_btn_end_meeting,
        true,
        R.string.zm_btn_end_meeting,
        {}
    )
    val state = BottomBarState.DefaultBottomState(
        true, middleBtn = middleBtn, endBtn = endBtn
    )
    DefaultBottomBar(
        item = state, time = 78, animate = true, audioData = listOf(1),
        enabled = true,
        onDrag = {}
    )
}

/**
 * Passes a start button as the second constructor argument, so startBtn is non-null and
 * DefaultBottomBar takes the fullControlBar path.
 */
@Preview(showBackground = true)
@Composable
private fun DefaultFullBottomBarPreview() {
    val startBtn = BottomBarButtonItem(
        R.drawable.zm_ic_delete_vector,
        R.string.zm_record_btn_pause,
        true,
        R.string.zm_record_btn_pause,
        {}
    )
    val middleBtn = BottomBarButtonItem(
        R.drawable.zm_ic_pause_vector,
        R.string.zm_record_btn_pause,
        true,
        R.string.zm_record_btn_pause,
        {}
    )
    val endBtn = BottomBarButtonItem(
        R.drawable.zm_ic_done_vector,
        R.string.zm_btn_end_meeting,
        true,
        R.string.zm_btn_end_meeting,
        {}
    )
    val state = BottomBarState.DefaultBottomState(
        true, startBtn, middleBtn, endBtn
    )
    DefaultBottomBar(
        item = state, time = 78, animate = true, audioData = listOf(1),
        enabled = true,
        onDrag = {}
    )
}
