/*
 * Pointer-input modifiers and a demo composable that move content by writing into Animatable
 * values the caller owns and must apply as offsets itself. drag follows each drag delta, then
 * snaps to the corner of the quadrant it was released in. swipeToDismiss follows vertical drags
 * while tracking velocity. On release it flings an axis off the left or top edge when a spline
 * decay would carry it past the container's size. The demo springs a circle toward each tap.
 */
package us.zoom.uinova.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.calculateTargetValue
import androidx.compose.animation.core.spring
import androidx.compose.animation.splineBasedDecay
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.verticalDrag
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * width and height are the dragged element's size in pixels. They are subtracted from the
 * container's size to get the largest offset that keeps the element inside.
 */
fun Modifier.drag(
    offsetX: Animatable<Float, AnimationVector1D>,
    offsetY: Animatable<Float, AnimationVector1D>,
    width: Int,
    height: Int
) = composed {
    // With the key Unit the gesture coroutine is not restarted on recomposition. coroutineScope
    // lets the non-suspending callbacks launch the suspending snapTo calls.
    pointerInput(Unit) {
        coroutineScope {
            detectDragGestures(
                onDragStart = {
                    launch { }
                },
                onDragEnd = {
                    // Snap to the corner of the quadrant the element was released in.
                    launch {
                        // The center is the midpoint of the movable range. For example, a 1000px
                        // container and a 200px element give a range of 0..800 and a centerX of
                        // 400.
                        val centerX = (size.width - width) / 2f
                        val centerY = (size.height - height) / 2f
                        val currentX = offsetX.value
                        val currentY = offsetY.value
                        // Released at (500, 100) with centers (400, 300), the second branch snaps
                        // to (800, 0). A value exactly on a center counts as left or top.
                        if (currentX <= centerX && currentY <= centerY) {
                            offsetX.snapTo(0f)
                            offsetY.snapTo(0f)
                        } else if (currentX > centerX && currentY <= centerY) {
                            offsetX.snapTo((size.width - width) * 1.0f)
                            offsetY.snapTo(0f)
                        } else if (currentX <= centerX && currentY > centerY) {
                            offsetX.snapTo(0f)
                            offsetY.snapTo((size.height - height) * 1.0f)
                        } else if (currentX > centerX && currentY > centerY) {
                            offsetX.snapTo((size.width - width) * 1.0f)
                            offsetY.snapTo((size.height - height) * 1.0f)
                        }
                    }
                },
                onDrag = { change, dragAmount ->
                    change.consume()
                    launch {
                        // The delta is added to whatever value is current when the launched
                        // coroutine runs, and snapTo jumps there without animating.
                        offsetX.snapTo(offsetX.value + dragAmount.x)
                        offsetY.snapTo(offsetY.value + dragAmount.y)
                    }
                }
            )
        }
    }
}

fun Modifier.swipeToDismiss(
    offsetX: Animatable<Float, AnimationVector1D>,
    offsetY: Animatable<Float, AnimationVector1D>
) = composed {
    pointerInput(Unit) {
        coroutineScope {
            while (true) {
                // Each loop waits for a fresh press and keeps its pointer id, so verticalDrag
                // follows only that pointer.
                val pointerId = awaitPointerEventScope { awaitFirstDown().id }
                // A new tracker per gesture keeps earlier gestures out of the release velocity.
                val velocityTracker = VelocityTracker()

                awaitPointerEventScope {
                    // verticalDrag returns when the pointer lifts or is cancelled. Both axes still
                    // take positionChange, so horizontal movement during the drag is applied too.
                    verticalDrag(pointerId) { change ->
                        launch {
                            offsetX.snapTo(offsetX.value + change.positionChange().x)
                            offsetY.snapTo(offsetY.value + change.positionChange().y)
                        }
                        velocityTracker.addPosition(
                            change.uptimeMillis,
                            change.position
                        )
                    }
                }

                // The velocity is in pixels per second and drives the decay prediction below.
                val velocity = velocityTracker.calculateVelocity()
                val velocityX = velocity.x
                val velocityY = velocity.y

                launch {
                    // The decay spec uses the pointer scope's density.
                    val decay = splineBasedDecay<Float>(this@pointerInput)
                    // left
                    if (decay.calculateTargetValue(offsetX.value, velocityX) < -size.width) {
                        offsetX.updateBounds(-size.width.toFloat())
                        launch { offsetX.animateDecay(velocityX, decay) }
                    }
                    if (decay.calculateTargetValue(offsetY.value, velocityY) < -size.height) {
                        offsetY.updateBounds(-size.height.toFloat())
                        launch { offsetY.animateDecay(velocityY, decay) }
                    }
                }
            }
        }
    }
}

@Composable
fun AnimatableAnimateToGenericsType() {
    // VectorConverter lets one Animatable animate x and y together.
    val offset = remember { Animatable(Offset.Zero, Offset.VectorConverter) }

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFB99AFF))
            // Animate the circle towards each tap position.
            .pointerInput(key1 = Unit) {
                coroutineScope {
                    while (true) {
                        // The tap position is relative to the full-size Box and becomes the
                        // circle's target top-left corner.
                        val pointerOffset = awaitPointerEventScope { awaitFirstDown().position }
                        // The animation is launched so the loop can await the next tap. A new
                        // animateTo cancels the running one and starts from the current value.
                        launch {
                            offset.animateTo(pointerOffset, spring(stiffness = Spring.StiffnessLow))
                        }
                    }
                }
            }
    ) {
        Text(
            text = "Tap anywhere",
            modifier = Modifier.align(Alignment.Center)
        )
        Box(
            modifier = Modifier
                .offset {
                    // Reading the value inside the offset lambda defers it to placement, so each
                    // animation frame re-places the circle without recomposing.
                    val rawOffset = offset.value
                    val left = rawOffset.x.roundToInt()
                    val top = rawOffset.y.roundToInt()
                    IntOffset(x = left, y = top)
                }
                .size(40.dp)
                .background(Color(0xFF3C1361), CircleShape)
        )
    }
}
