/*
 * Draws webinar emoji reactions that rise up a full-size canvas. WebinarReaction keeps the
 * director listening while it is in the composition and collects each received emoji. It turns the
 * emoji's icon key into a cached bitmap painter and adds it to the animation state along with the
 * container width. On each draw, every emoji is placed by its progress, swayed sideways on a sine
 * wave and faded near the top. Finished emojis are removed whenever their count changes. The
 * painter cache is file-level state shared by every use of WebinarReaction, and it is cleared when
 * any of them is disposed.
 */
package us.zoom.component.businessline.meeting.feature.reaction.webinar.compose

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.sin
import us.zoom.component.businessline.meeting.feature.reaction.webinar.director.ZmWebinarReactionDirector
import us.zoom.proguard.EmojiReaction
import us.zoom.proguard.ReactionIcons
import us.zoom.proguard.WebinarReactionStates

private const val emojiSizeDp = 20
/**
 * Progress above which alpha falls linearly to zero: at progress 0.835 alpha is 0.5, and at 1 it
 * is 0.
 */
private const val fadeThreshold = 0.67f
private const val maxCacheSize = 100

/**
 * Keyed by drawable resource id. mutableMapOf keeps insertion order, so keys.first() is the
 * earliest inserted entry.
 */
private val painterCache = mutableMapOf<Int, Painter>()

private fun clearPainterCache() {
    painterCache.clear()
}

private fun countFinishedEmojis(state: ZmWebinarReactionAnimationState): Int {
    return state.getEmojis().count { it.finished }
}

/**
 * Pairs startListening with stopListening in onDispose, so the director listens only while the
 * composable is composed. Disposal also empties the shared painter cache.
 */
private fun bindDirector(
    director: ZmWebinarReactionDirector,
    scope: DisposableEffectScope,
): DisposableEffectResult {
    director.startListening()
    return scope.onDispose {
        director.stopListening()
        clearPainterCache()
    }
}


@Composable
fun WebinarReaction(
    modifier: Modifier = Modifier,
) {
    val density = LocalDensity.current
    val context = LocalContext.current
    val emojiSizePx = remember { with(density) { emojiSizeDp.dp.toPx() } }
    val director = remember { ZmWebinarReactionDirector() }
    val animationState = WebinarReactionStates.rememberAnimationState()
    val animationScope = rememberCoroutineScope()
    // Wrapped in derivedStateOf so that readers are notified only when the count value itself
    // changes.
    val finishedCount = remember { derivedStateOf { countFinishedEmojis(animationState) } }

    DisposableEffect(Unit) {
        bindDirector(director, this)
    }

    // Keyed on the finished count. A count of 0 skips removal.
    LaunchedEffect(finishedCount.value) {
        if (finishedCount.value > 0) {
            animationState.removeFinished()
        }
    }

    BoxWithConstraints(modifier = modifier) {
        val containerWidthPx = with(density) { maxWidth.toPx() }

        // Restart collection whenever the available width changes.
        LaunchedEffect(containerWidthPx) {
            director.emojiReceiveFlow.asFlow().collect {
                // Emojis whose icon cannot be resolved or loaded are dropped without being
                // animated.
                val painter = loadEmojiPainter(context, it) ?: return@collect
                animationState.addEmoji(animationScope, painter, containerWidthPx)
            }
        }

        Canvas(modifier = Modifier.fillMaxSize()) {
            drawEmojis(animationState, emojiSizePx, this)
        }
    }
}

private fun drawEmojis(
    animationState: ZmWebinarReactionAnimationState,
    emojiSizePx: Float,
    drawScope: DrawScope,
) {
    val canvasHeight = drawScope.size.height

    for (emoji in animationState.getEmojis()) {
        val progress = emoji.progress.value
        // Progress 0 puts the emoji at the bottom edge and 1 at the top. With a height of 600 and
        // progress 0.25, y is 450.
        val currentY = canvasHeight - progress * canvasHeight

        // Horizontal sway follows a sine wave along the vertical travel.
        val sine = sin(
            2.0 * PI / emoji.motion.period * currentY + emoji.motion.phase
        ).toFloat()
        // Subtracting half the emoji size centres the icon on the swayed x. With baseX 100,
        // amplitude 10, sine 1 and a 20px emoji, the left edge is 100.
        val baseCenterX = emoji.motion.baseX + emoji.motion.amplitude * sine - emojiSizePx / 2f

        // Fade out over the last part of the travel.
        val alpha = if (progress > fadeThreshold) {
            val fadeRange = 1f - fadeThreshold
            val fadeProgress = (progress - fadeThreshold) / fadeRange
            1f - fadeProgress
        } else {
            1f
        }

        // Moves the origin so the painter draws its box at (0,0). The finally block undoes the
        // move so the next emoji starts from the untranslated origin, even if drawing throws.
        drawScope.drawContext.transform.translate(
            left = baseCenterX,
            top = currentY,
        )
        try {
            with(emoji.painter) {
                drawScope.draw(
                    size = Size(emojiSizePx, emojiSizePx),
                    alpha = alpha.coerceIn(0f, 1f),
                )
            }
        } finally {
            drawScope.drawContext.transform.translate(left = -baseCenterX, top = -currentY)
        }
    }
}

private fun loadEmojiPainter(context: Context, emoji: EmojiReaction): Painter? {
    // An unknown key or a resource id of 0 yields null, and no cache lookup happens.
    val iconRes = ReactionIcons.iconRes(emoji.iconKey)?.takeIf { it != 0 } ?: return null

    painterCache[iconRes]?.let { return it }

    try {
        val painter = drawableToPainter(context.getDrawable(iconRes))
        if (painter != null) {
            // Evict the oldest entry once the cache is full.
            if (painterCache.size >= maxCacheSize) {
                // Hits do not reorder the map, so this evicts the first inserted entry rather than
                // the least recently used one. The size stays at most maxCacheSize.
                painterCache.remove(painterCache.keys.first())
            }
            painterCache[iconRes] = painter
            return painter
        }
    } catch (e: Exception) {
    }
    // Reached when the drawable is null or loading throws; the exception is swallowed and the
    // caller skips the emoji.
    return null
}

private fun drawableToPainter(drawable: Drawable?): Painter? {
    if (drawable == null) {
        return null
    }
    // Each side is raised to at least 64px, which covers drawables that report no intrinsic size
    // (-1). A 48x96 drawable becomes a 64x96 bitmap.
    val size = maxOf(drawable.intrinsicWidth, 64)
    val height = maxOf(drawable.intrinsicHeight, 64)
    val bitmap = Bitmap.createBitmap(size, height, Bitmap.Config.ARGB_8888)
    val canvas = android.graphics.Canvas(bitmap)
    // Stretches the drawable over the whole bitmap, so small icons are scaled up to the 64px
    // minimum.
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap.asImageBitmap().let { BitmapPainter(it) }
}
