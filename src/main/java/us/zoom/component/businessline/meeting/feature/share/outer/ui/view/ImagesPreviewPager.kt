/*
 * Shows a list of image URIs as a swipeable pager where each page can be pinch-zoomed, panned and
 * double-tap zoomed, with a dot indicator over the bottom edge. Page settling, page offset
 * returning to rest, zoom, pan, image load and gesture release all report through one queued
 * throttle, so onViewPortChanged runs at most once per interval, with the latest pending call
 * replayed afterwards. Each page keeps its own scale and offset and clamps the offset to limits
 * from calculateBoundaries, caching the last result with the inputs it came from. The custom
 * gesture detector leaves a pan unconsumed when the image cannot move sideways, so the pager can
 * take the swipe.
 */
package us.zoom.component.businessline.meeting.feature.share.outer.ui.view

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChanged
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.fastAny
import androidx.compose.ui.util.fastForEach
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.request.SuccessResult
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.proguard.Logger2
import us.zoom.videomeetings.R

private const val LOG_TAG = "ImagesPreviewPager"

@Composable
fun ImagesPreviewPager(
    uriListState: State<List<Uri>?>, onImageClick: () -> Unit,
    onViewPortChanged: () -> Unit
) {
    // Nothing is composed for a null or empty list, so the pager below always has at least one
    // page.
    val currentUriList = uriListState.value ?: return
    if (currentUriList.isEmpty()) return

    // The page count lambda reads the current list, so a new list emitted through uriListState
    // changes the count.
    val pagerState = rememberPagerState(initialPage = 0) { currentUriList.size }

    // Create throttler for viewport change events
    val viewPortChangeThrottler = rememberQueuedThrottle<Unit>(
        onThrottle = { onViewPortChanged() }
    )

    // The effect restarts on each settled page, and a restart cancels a pending delay, so quick
    // successive settles produce one report 100 ms after the last.
    LaunchedEffect(pagerState.settledPage) {
        delay(100)
        viewPortChangeThrottler(Unit)
    }

    // This restarts on every offset change during a drag, so only when the offset stays at exactly
    // zero for 100 ms is a report sent.
    LaunchedEffect(pagerState.currentPageOffsetFraction) {
        if (pagerState.currentPageOffsetFraction == 0f) {
            delay(100)
            viewPortChangeThrottler(Unit)
        }
    }

    val context = LocalContext.current
    // Read once and used as both width and height of every image request, so each image is decoded
    // to fit a square of the screen width.
    val screenWidth = remember { context.resources.displayMetrics.widthPixels }
    // One loader is shared by all pages; memory caching is on and disk caching off.
    val imageLoader = remember {
        ImageLoader.Builder(context)
            .crossfade(100)
            .respectCacheHeaders(false)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.DISABLED)
            .build()
    }

    // currentPage counts from zero, so the second of five images gives the arguments 2 and 5.
    val slideText = stringResource(
        R.string.zm_accessibility_share_image_slide_info_959297,
        pagerState.currentPage + 1,
        currentUriList.size
    )
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxSize()
            .semantics {
                contentDescription = slideText
            }
    ) {
        // Keying by URI string ties each page's remembered scale and offset to its image rather
        // than to its position.
        HorizontalPager(
            state = pagerState,
            key = { page -> currentUriList[page].toString() }
        ) { page ->
            val uri = currentUriList[page]
            // Page-level viewport reports go through the same throttle as the pager's, while taps
            // reach onImageClick directly.
            ImagePreview(
                uri,
                imageLoader,
                screenWidth,
                onImageClick,
                onViewPortChanged = { viewPortChangeThrottler(Unit) }
            )
        }
        // Passing the offset fraction lets the dots fade and resize continuously while a swipe is
        // in progress.
        HorizontalPagerIndicator(
            count = currentUriList.size,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(vertical = 10.dp),
            currentPage = pagerState.currentPage,
            targetPage = pagerState.targetPage,
            pageOffset = pagerState.currentPageOffsetFraction
        )
    }
}

@Composable
private fun ImagePreview(
    uri: Uri,
    imageLoader: ImageLoader,
    screenWidth: Int,
    onImageClick: () -> Unit,
    onViewPortChanged: () -> Unit
) {
    val context = LocalContext.current
    // Rebuilt only for a new URI; both the AsyncImage and the size probe at the end run this same
    // request, so they share one memory cache key.
    val imageRequest = remember(uri) {
        ImageRequest.Builder(context)
            .data(uri)
            .memoryCacheKey(uri.toString())
            .size(screenWidth, screenWidth)
            .build()
    }

    // Stays zero until the size probe succeeds; until then calculateBoundaries returns all-zero
    // limits and every pan is clamped to the origin.
    var imageSize by remember { mutableStateOf(IntSize.Zero) }
    var containerSize by remember { mutableStateOf(IntSize.Zero) }
    var scale by remember { mutableStateOf(1f) }
    var offset by remember { mutableStateOf(Offset.Zero) }
    // Holds the last computed limits together with the container size, image size and scale they
    // came from, so repeated gesture events at an unchanged scale skip the calculation.
    var bounds by remember { mutableStateOf(BoundariesCache.Empty) }

    // Any change of size, scale or offset restarts this effect, so a continuous pinch reports only
    // once it pauses for 100 ms.
    LaunchedEffect(imageSize, containerSize, scale, offset) {
        delay(100)
        onViewPortChanged()
    }

    AsyncImage(
        model = imageRequest,
        contentDescription = null,
        imageLoader = imageLoader,
        modifier = Modifier
            .fillMaxSize()
            .onSizeChanged {
                // A new layout size resets zoom and pan because the old offset may lie outside the
                // new limits.
                containerSize = it
                scale = 1f
                offset = Offset.Zero
            }
            .graphicsLayer(
                scaleX = scale,
                scaleY = scale,
                translationX = offset.x,
                translationY = offset.y,
                clip = true
            )
            .pointerInput(uri) {
                // The pointer input sits after graphicsLayer, so pan arrives in the scaled layer's
                // units; multiplying by scale turns it back into screen pixels, e.g. at scale 2 a
                // 40 px drag arrives as 20 and moves the image 40.
                detectImageTransformGestures(
                    onGesture = { _, pan, zoom ->
                        scale = (scale * zoom).coerceIn(1f, 3f)
                        // Reuse the cached boundaries while size and scale are unchanged
                        val boundaries = if (bounds.matches(containerSize, imageSize, scale)) {
                            bounds.boundaries
                        } else {
                            calculateBoundaries(containerSize, imageSize, scale).also {
                                bounds = BoundariesCache(containerSize, imageSize, scale, it)
                            }
                        }
                        val target = offset + pan * scale
                        val newOffset = Offset(
                            target.x.coerceIn(boundaries.minX, boundaries.maxX),
                            target.y.coerceIn(boundaries.minY, boundaries.maxY)
                        )
                        if (zoom == 1f) {
                            // A pan that cannot move the image horizontally is left to the pager
                            val moved = abs((newOffset - offset).x) > 0f
                            offset = newOffset
                            if (!moved) {
                                onViewPortChanged()
                            }
                            // Only horizontal movement counts: at scale 1 the X limits are both
                            // zero, so every pan returns false, stays unconsumed and swipes the
                            // pager.
                            moved
                        } else {
                            offset = newOffset
                            // Events carrying a zoom are always consumed so the pager does not
                            // scroll during a pinch.
                            true
                        }
                    },
                    onRelease = { onViewPortChanged() }
                )
            }
            .pointerInput(uri) {
                detectTapGestures(
                    onDoubleTap = { _ ->
                        if (scale == 3f) {
                            scale = 1f
                            offset = Offset.Zero
                        } else if (scale >= 1f) {
                            // Step the zoom up to 2x, then to 3x
                            val targetScale = if (scale >= 2f) 3f else 2f
                            // Scaling the offset by the zoom ratio keeps the same image point
                            // under the center, e.g. offset 30 at scale 2 becomes 45 at scale 3,
                            // before clamping.
                            val target = offset * targetScale / scale
                            val boundaries = if (bounds.matches(containerSize, imageSize, targetScale)) {
                                bounds.boundaries
                            } else {
                                calculateBoundaries(containerSize, imageSize, targetScale).also {
                                    bounds = BoundariesCache(containerSize, imageSize, targetScale, it)
                                }
                            }
                            offset = Offset(
                                target.x.coerceIn(boundaries.minX, boundaries.maxX),
                                target.y.coerceIn(boundaries.minY, boundaries.maxY)
                            )
                            scale = targetScale
                        }
                    },
                    onTap = { onImageClick() }
                )
            },
        onSuccess = { onViewPortChanged() },
        contentScale = ContentScale.Fit
    )

    // Learns the drawable's intrinsic size for the boundary math; a drawable that reports a
    // non-positive size leaves the limits at zero.
    LaunchedEffect(uri) {
        val result = imageLoader.execute(imageRequest)
        if (result is SuccessResult) {
            val d = result.drawable
            imageSize = IntSize(d.intrinsicWidth, d.intrinsicHeight)
        }
    }
}

@Composable
private fun HorizontalPagerIndicator(
    count: Int, currentPage: Int, targetPage: Int, pageOffset: Float,
    modifier: Modifier = Modifier, color: Color = Color.White,
    selectedSize: Dp = 6.dp, unselectedSize: Dp = 8.dp, spacing: Dp = 2.dp
) {
    // With the defaults the bar is 2 × 2 + 8 = 12 dp tall.
    val bgHeight = (spacing * 2) + unselectedSize

    Row(
        modifier = modifier
            .wrapContentSize()
            .height(bgHeight)
            .background(
                color = Color(0x7F000000),
                shape = CircleShape
            )
            .semantics { hideFromAccessibility() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        repeat(count) { index ->
            val (dotColor, dotSize) = if (index != currentPage && targetPage != index) {
                // Pages that are neither current nor target get 30 % alpha and selectedSize.
                color.copy(alpha = 0.3f) to selectedSize
            } else {
                // For currentPage 2 and offset 0.25, dot 2 gets fraction 0.75 (alpha 0.75, 6 + 2 ×
                // 0.75 = 7.5 dp) and target dot 3 gets |2 − 3 + 0.25| = 0.75, fraction 0.25.
                val pageIsLeaving = abs(currentPage - index + pageOffset).coerceIn(0f, 1f)
                val fraction = 1f - pageIsLeaving
                color.copy(alpha = fraction) to (selectedSize + (unselectedSize - selectedSize) * fraction)
            }
            // The horizontal padding makes each dot's slot exactly bgHeight wide whatever its
            // current size, so the row width does not change during a swipe.
            Box(
                modifier = Modifier
                    .padding(horizontal = (bgHeight - dotSize) / 2, vertical = dotSize / 4)
                    .size(dotSize)
                    .background(color = dotColor, shape = CircleShape)
            )
        }
    }
}

/**
 * The first call runs at once; calls during the following interval only overwrite the pending
 * value, which is delivered after the delay, and the loop stops once an interval passes with no
 * new call.
 */
@Composable
fun <T> rememberQueuedThrottle(
    intervalMillis: Long = 300L,
    onThrottle: (T) -> Unit
): (T) -> Unit {
    val scope = rememberCoroutineScope()
    // Null marks "nothing pending", so a null value passed for a nullable T is not delivered by
    // the loop.
    val latestValue = remember { mutableStateOf<T?>(null) }
    val isRunning = remember { mutableStateOf(false) }

    return remember(scope, onThrottle, intervalMillis) {
        { value: T ->
            latestValue.value = value

            if (!isRunning.value) {
                isRunning.value = true
                // The loop runs in the composition's scope, so leaving the composition cancels any
                // pending replay.
                scope.launch {
                    while (latestValue.value != null) {
                        val v = latestValue.value!!
                        latestValue.value = null
                        onThrottle(v)
                        delay(intervalMillis)
                    }
                    isRunning.value = false
                }
            }
        }
    }
}

private fun calculateBoundaries(
    containerSize: IntSize,
    imageSize: IntSize,
    scale: Float
): Boundaries {

    val iw = imageSize.width
    val ih = imageSize.height

    // Zero limits pin the offset at the origin until a valid size is known.
    if (iw <= 0 || ih <= 0 || scale <= 0f) {
        Logger2.log(LOG_TAG, "[calculateBoundaries] image size is invalid!")
        return Boundaries(0f, 0f, 0f, 0f)
    }

    val cw = containerSize.width.toFloat()
    val ch = containerSize.height.toFloat()

    // baseScale is the Fit scale; e.g. container 1000 × 2000 and image 500 × 500 give 2, and at
    // zoom 3 the image is 3000 × 3000, so X may move ±1000 and Y ±500.
    val baseScale = minOf(cw / iw, ch / ih)
    val sw = iw * baseScale * scale
    val sh = ih * baseScale * scale

    val extraW = sw - cw
    val extraH = sh - ch

    // The limits are symmetric because graphicsLayer scales around the center, so the enlarged
    // image overhangs equally on each side.
    return Boundaries(
        minX = if (extraW > 0) -extraW / 2f else 0f,
        maxX = if (extraW > 0) extraW / 2f else 0f,
        minY = if (extraH > 0) -extraH / 2f else 0f,
        maxY = if (extraH > 0) extraH / 2f else 0f
    )
}

/**
 * Transform detection past the touch slop; [onGesture] returns whether the event is consumed.
 */
private suspend fun PointerInputScope.detectImageTransformGestures(
    onGesture: (centroid: Offset, pan: Offset, zoom: Float) -> Boolean,
    onRelease: () -> Unit
) {
    awaitEachGesture {
        var zoom = 1f
        var pan = Offset.Zero
        var pastTouchSlop = false
        val touchSlop = viewConfiguration.touchSlop

        // Unconsumed is not required, so a gesture starts even when another handler already
        // consumed the down event.
        awaitFirstDown(requireUnconsumed = false)
        do {
            val event = awaitPointerEvent()
            val zoomChange = event.calculateZoom()
            val panChange = event.calculatePan()

            // Zoom and pan accumulate until either motion exceeds the touch slop; after that each
            // event's own change is passed on.
            if (!pastTouchSlop) {
                zoom *= zoomChange
                pan += panChange

                val centroidSize = event.calculateCentroidSize(useCurrent = false)
                val zoomMotion = abs(1 - zoom) * centroidSize
                val panMotion = pan.getDistance()

                pastTouchSlop = zoomMotion > touchSlop || panMotion > touchSlop
            }

            if (pastTouchSlop) {
                val centroid = event.calculateCentroid(useCurrent = false)
                // Events with no zoom or pan change are treated as consumed without calling
                // onGesture.
                val consumed = if (zoomChange == 1f && panChange == Offset.Zero) {
                    true
                } else {
                    onGesture(centroid, panChange, zoomChange)
                }
                // Changes are consumed only when onGesture returns true; otherwise they remain for
                // the enclosing pager.
                if (consumed) {
                    event.changes.fastForEach {
                        if (it.positionChanged()) {
                            it.consume()
                        }
                    }
                }
            }

            // This fires on every release or exit event, including one finger lifting mid-pinch,
            // while the loop continues until no pointer is pressed.
            if (event.type == PointerEventType.Release || event.type == PointerEventType.Exit) {
                onRelease()
            }
        } while (event.changes.fastAny { it.pressed })
    }
}
