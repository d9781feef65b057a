package us.zoom.proguard

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap

/**
 * The recent audio levels as vertical bars centred on the middle line, newest on the right: level 1
 * (silence) is a dot and the highest level shown reaches to [top] pixels from the edges. Muted audio
 * shows every bar as silence.
 */
@Composable
fun AudioBars(
    modifier: Modifier,
    barData: List<Int>,
    barColor: Color,
    top: Float,
    isMuted: Boolean
) {
    Canvas(modifier = modifier.fillMaxHeight()) {
        if (barData.isEmpty()) return@Canvas
        val step = size.width / barData.size
        val barWidth = step / 2
        val maxLevel = barData.max().coerceAtLeast(1)
        val minHalf = barWidth / 2
        val maxHalf = (size.height / 2 - top).coerceAtLeast(minHalf)
        barData.forEachIndexed { index, level ->
            val shown = if (isMuted) 1 else level.coerceAtLeast(1)
            val fraction = if (maxLevel <= 1) 0f else (shown - 1).toFloat() / (maxLevel - 1)
            val half = minHalf + (maxHalf - minHalf) * fraction
            val x = step * index + step / 2
            drawLine(
                color = barColor,
                start = Offset(x, size.height / 2 - half),
                end = Offset(x, size.height / 2 + half),
                strokeWidth = barWidth,
                cap = StrokeCap.Round
            )
        }
    }
}
