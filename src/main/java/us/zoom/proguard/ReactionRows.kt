/*
 * Compose rows of buttons for the meeting's reaction menu. DynamicReactionRow, NormalReactionRow
 * and NonVerbalFeedbackRow each build a list of (emoji, marked, click) triples and hand it to
 * ReactionRow, which lays out one ReactionButton per triple across the full width. RaiseHandRow
 * instead lays out its own icon and label. A button shows the emoji's drawable from ReactionIcons
 * when one exists, else the emoji as text.
 */
package us.zoom.proguard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.videomeetings.R

/** One reaction of the reaction menu: its drawable when the resources hold one, else the emoji as text. */
@Composable
private fun ReactionButton(emoji: String, marked: Boolean = false, onClick: () -> Unit) {
    // Marked buttons, such as the clap while clapped or the user's current feedback, get a colored
    // rounded background. The rest stay transparent.
    val background = if (marked) Color(0x330E71EB) else Color.Transparent
    // Each button is a fixed 44 dp square with 8 dp rounded corners. The whole square takes the
    // tap, and the icon or text is centered in it.
    Box(
        modifier = Modifier.size(44.dp).background(background, RoundedCornerShape(8.dp)).clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // iconRes looks the drawable up by name on each composition and gives null when none
        // exists. An emoji without art then still shows, as 24 sp text, instead of an empty box.
        val icon = ReactionIcons.iconRes(emoji)
        if (icon != null) {
            // The emoji string itself is what a screen reader announces for the image.
            Image(painter = painterResource(id = icon), contentDescription = emoji, modifier = Modifier.size(28.dp))
        } else {
            Text(text = emoji, fontSize = 24.sp)
        }
    }
}

@Composable
private fun ReactionRow(items: List<Triple<String, Boolean, () -> Unit>>) {
    // SpaceBetween pins the first and last buttons to the row's edges and spaces the rest evenly,
    // whatever the count: six in the reaction rows, five in the feedback row.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        items.forEach { (emoji, marked, onClick) -> ReactionButton(emoji, marked, onClick) }
    }
}

/** The animated reactions (DynamicEmojiType's order). */
@Composable
fun DynamicReactionRow(
    skinTone: Int,
    onBalloonClick: () -> Unit,
    onRocketClick: () -> Unit,
    onThumbupClick: () -> Unit,
    onJoyClick: () -> Unit,
    onTadaClick: () -> Unit,
    onHeartClick: () -> Unit,
) {
    ReactionRow(
        listOf(
            Triple("\uD83C\uDF88", false, onBalloonClick),
            Triple("\uD83D\uDE80", false, onRocketClick),
            Triple("\uD83D\uDC4D", false, onThumbupClick),
            Triple("\uD83D\uDE02", false, onJoyClick),
            Triple("\uD83C\uDF89", false, onTadaClick),
            Triple("\u2764", false, onHeartClick),
        )
    )
}

/** The six reactions; the clap is marked while [clapped]. */
@Composable
fun NormalReactionRow(
    skinTone: Int,
    clapped: Boolean,
    onClapClick: () -> Unit,
    onThumbupClick: () -> Unit,
    onHeartClick: () -> Unit,
    onJoyClick: () -> Unit,
    onOpenMouthClick: () -> Unit,
    onTadaClick: () -> Unit,
) {
    ReactionRow(
        listOf(
            Triple("\uD83D\uDC4F", clapped, onClapClick),
            Triple("\uD83D\uDC4D", false, onThumbupClick),
            Triple("\u2764", false, onHeartClick),
            Triple("\uD83D\uDE02", false, onJoyClick),
            Triple("\uD83D\uDE2E", false, onOpenMouthClick),
            Triple("\uD83C\uDF89", false, onTadaClick),
        )
    )
}

/** The non-verbal feedback: yes, no, slower, faster, away (coffee); each marked while it is the user's feedback. */
@Composable
fun NonVerbalFeedbackRow(
    yesMarked: Boolean,
    noMarked: Boolean,
    slowMarked: Boolean,
    fastMarked: Boolean,
    coffeeMarked: Boolean,
    onYesClick: () -> Unit,
    onNoClick: () -> Unit,
    onSlowClick: () -> Unit,
    onFastClick: () -> Unit,
    onCoffeeClick: () -> Unit,
) {
    // The marked flags only change backgrounds. The row keeps no state of its own, so after a tap
    // the caller must pass new flags for the marks to move.
    ReactionRow(
        listOf(
            Triple("\u2705", yesMarked, onYesClick),
            Triple("\u274C", noMarked, onNoClick),
            Triple("\u23EA", slowMarked, onSlowClick),
            Triple("\u23E9", fastMarked, onFastClick),
            Triple("\u2615", coffeeMarked, onCoffeeClick),
        )
    )
}

/** The raise / lower hand button ([hand]: the user's hand is up). */
@Composable
fun RaiseHandRow(skinTone: Int, hand: Boolean, onHandClick: () -> Unit) {
    // The whole row, icon and label together, is a single tap target.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onHandClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = ReactionIcons.getRaiseHandIcon(skinTone)),
            contentDescription = null,
            modifier = Modifier.size(28.dp),
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The label offers the opposite of the current state: lower hand while the hand is up,
        // raise hand otherwise.
        Text(text = stringResource(if (hand) R.string.zm_btn_lower_hand else R.string.zm_btn_raise_hand), color = Color.White)
    }
}
