package us.zoom.proguard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlin.math.abs

/**
 * One dot per page of a pager, the page on screen highlighted: while a swipe is past half way the page it heads to
 * ([targetPage]) is. A tap on a dot asks for its page. Nothing is drawn for a single page.
 */
@Composable
fun PageIndicator(
    totalPages: Int,
    currentPage: Int,
    targetPage: Int,
    pageOffsetFraction: Float,
    modifier: Modifier = Modifier,
    onClick: (Int) -> Unit = {},
) {
    if (totalPages <= 1) {
        return
    }
    val selected = if (abs(pageOffsetFraction) > 0.5f) targetPage else currentPage
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        for (page in 0 until totalPages) {
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .background(color = if (page == selected) Color.White else Color(0x66FFFFFF), shape = CircleShape)
                    .clickable { onClick(page) }
            )
        }
    }
}
