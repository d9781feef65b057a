/*
 * Draws a dark strip of 16:9 tiles for one page of streams, centred in a row between left and
 * right arrows, and works out from its measured size how many tiles fit on a page. The caller owns
 * pageIndex and pageCount: the page count worked out here goes out through onUpdatePageCount, and
 * the arrows only call back, so the caller must feed the new index and count back in.
 */
package us.zoom.proguard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import us.zoom.videomeetings.R

/**
 * The video stripe over shared content: one page of the meeting's video streams in 16:9 tiles, with arrows to the
 * other pages; the page count follows how many tiles fit, as the stripe's renderer (ZmStripeRenderView) counts them.
 * Stand-in for that renderer: the tiles show no video.
 */
object StripeLayout {
    /**
     * Used as dp for the row padding and, halved, around each tile, but the page arithmetic below
     * subtracts it twice from the pixel size.
     */
    private const val UNIT_GAP = 6
    private const val ASPECT = 16f / 9f

    @Composable
    fun Content(
        modifier: Modifier,
        streamInfos: List<StreamInfo>,
        pageIndex: Int,
        pageCount: Int,
        onClickPrevPage: () -> Unit,
        onClickNextPage: () -> Unit,
        onUpdatePageCount: (Int) -> Unit,
    ) {
        BoxWithConstraints(modifier.background(Color(0xff1b1b1b))) {
            val (width, height) = with(LocalDensity.current) { maxWidth.roundToPx() to maxHeight.roundToPx() }
            // For example, 1000 by 200 px gives min((200 - 12) * 16 / 9 = 334, 988) = 334, so
            // perPage is 988 / 334 = 2.
            val unitWidth = minOf(((height - UNIT_GAP * 2) * ASPECT).toInt(), width - UNIT_GAP * 2)
            // A strip 12 px or less high or wide gives unitWidth 0 or below, and the fallback of 1
            // avoids dividing by zero.
            val perPage = if (unitWidth > 0) maxOf(1, (width - UNIT_GAP * 2) / unitWidth) else 1
            // Rounds up, so 5 streams at 2 per page make 3 pages, and no streams make 0.
            val count = (streamInfos.size + perPage - 1) / perPage
            // Keyed on count, so the caller hears only when the count changes, not on every
            // recomposition.
            LaunchedEffect(count) { onUpdatePageCount(count) }
            Row(
                modifier = Modifier.fillMaxSize().padding(UNIT_GAP.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (pageIndex > 0) {
                    Image(painterResource(R.drawable.zm_prism_icon_arrow_left_small), null, Modifier.clickable(onClick = onClickPrevPage))
                }
                // The last page may hold fewer tiles, and a pageIndex past the end shows none;
                // each tile's width follows the row height, not unitWidth.
                streamInfos.drop(pageIndex * perPage).take(perPage).forEach { _ ->
                    Box(Modifier.fillMaxHeight().aspectRatio(ASPECT).padding(UNIT_GAP.dp / 2).background(Color.DarkGray))
                }
                // With pageCount 0 or 1 no right arrow shows.
                if (pageIndex < pageCount - 1) {
                    // The left arrow drawable is reused, turned 180 degrees to point right.
                    Image(
                        painterResource(R.drawable.zm_prism_icon_arrow_left_small), null,
                        Modifier.rotate(180f).clickable(onClick = onClickNextPage)
                    )
                }
            }
        }
    }
}
