package us.zoom.meeting.inperson.ui

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import us.zoom.videomeetings.R

/**
 * Composable for circle border text with blinking option
 * @param text Text to display
 * @param modifier Modifier for the component
 * @param textColor Color of the text (default: white for better contrast)
 * @param borderColor Border color
 * @param backgroundColor Background color of the circle
 * @param borderWidth Width of the border
 * @param size Size of the circle
 * @param fontSize Font size of the text
 * @param fontWeight Font weight of the text
 * @param padding Padding around the text
 * @param enableBlinking Enable blinking animation
 * @param blinkDuration Duration of blinking animation in milliseconds
 * @param totalDuration Time in milliseconds after which a finite blinking stops
 * @param blinkInfinite Whether to repeat blinking infinitely
 */
@Composable
fun CircleBorderText(
    text: String,
    modifier: Modifier = Modifier,
    textColor: Color = Color.White, // Use white text for better visibility on colored background
    borderColor: Color = Color(0xFF3B90F7),
    backgroundColor: Color = Color.Transparent,
    borderWidth: androidx.compose.ui.unit.Dp = 1.dp,
    size: androidx.compose.ui.unit.Dp = 32.dp,
    fontSize: androidx.compose.ui.unit.TextUnit = 14.sp,
    fontWeight: FontWeight = FontWeight.Normal,
    padding: androidx.compose.ui.unit.Dp = 4.dp,
    enableBlinking: Boolean = false,
    blinkDuration: Int = 1000,
    totalDuration: Int = 3000,
    blinkInfinite: Boolean = false,
    blinkCount: Int = 3
) {
    // Animation state for visibility
    var isAnimating by remember(enableBlinking) { mutableStateOf(enableBlinking) }
    
    // Auto-disable animation after duration
    LaunchedEffect(enableBlinking, totalDuration) {
        // blinkInfinite is not a key of this effect, so toggling it alone neither starts nor
        // cancels the countdown. While blinkInfinite is true, nothing ever clears isAnimating.
        if (enableBlinking && !blinkInfinite) {
            // delay returns at once for a zero or negative totalDuration, so blinking ends almost
            // immediately. A change of enableBlinking or totalDuration cancels the pending wait
            // and starts the full delay again.
            delay(totalDuration.toLong())
            // isAnimating only moves from true to false here. remember is keyed on enableBlinking,
            // so a later change of that parameter starts again from its new value.
            isAnimating = false
        }
    }
    
    // Blinking animation for scale and alpha
    val infiniteTransition = rememberInfiniteTransition(label = "blink_scale")
    // Alpha runs from 1 to 0.3 over blinkDuration and then reverses, so one full blink takes 2 ×
    // blinkDuration. With the 1000 ms default, that is 2 s per cycle.
    val alpha by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0.3f,
        animationSpec = infiniteRepeatable(
            animation = tween(blinkDuration, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "alpha"
    )
    
    // Scale peaks at 1.2. graphicsLayer does not change the layout size, so a 32 dp circle draws
    // at 38.4 dp, reaching 3.2 dp past its bounds on each side and over its neighbours.
    val scale by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 1.2f,
        animationSpec = infiniteRepeatable(
            animation = tween(blinkDuration, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "scale"
    )
    
    // Finite animation for fade out when not blinking infinitely
    val finiteInfiniteTransition = rememberInfiniteTransition(label = "finite_blink_scale")
    // This uses the same spec as alpha. The finite case differs only because the effect above
    // turns isAnimating off after totalDuration. Both transitions start at composition, so they
    // run in step.
    val finiteAlpha by finiteInfiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0.3f,
        animationSpec = infiniteRepeatable(
            animation = tween(blinkDuration, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "finite_alpha"
    )
    
    val finiteScale by finiteInfiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 1.2f,
        animationSpec = infiniteRepeatable(
            animation = tween(blinkDuration, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "finite_scale"
    )
    
    // Apply animations to visual properties
    val currentAlpha = if (isAnimating) {
        if (blinkInfinite) {
            alpha // Always blink when infinite
        } else {
            finiteAlpha // Use finite animation for countdown
        }
    } else {
        // When blinking stops, the value snaps to 1 from wherever the cycle was, with no fade
        // back. With blinkDuration 1000 and totalDuration 3000, the stop lands at the end of the
        // second fade-down, so alpha jumps from 0.3 to 1.
        1f // No animation
    }
    // This follows the same selection as currentAlpha, so scale and alpha always start and stop
    // together.
    val currentScale = if (isAnimating) {
        if (blinkInfinite) {
            scale // Always blink when infinite
        } else {
            finiteScale // Use finite animation for countdown
        }
    } else {
        1f // No animation
    }
    
    // graphicsLayer comes after size and before background and border, so scale and alpha act on
    // the circle, the border and the text together while the laid-out size stays fixed. Padding
    // comes last, so it insets only the text; the border is drawn on the full size.
    Box(
        modifier = modifier
            .size(size)
            .graphicsLayer(
                scaleX = currentScale,
                scaleY = currentScale,
                alpha = currentAlpha
            )
            .background(
                color = backgroundColor,
                shape = CircleShape
            )
            .border(
                width = borderWidth,
                color = borderColor,
                shape = CircleShape
            )
            .padding(padding),
        contentAlignment = Alignment.Center
    ) {
        // The explicit textAlign takes precedence over the one in style; both are Center. At a
        // size of 20 dp or less, line height is 0.9 × fontSize, so 8 sp gives 7.2 sp.
        Text(
            text = text,
            color = textColor,
            fontSize = fontSize,
            fontWeight = fontWeight,
            textAlign = TextAlign.Center,
            style = TextStyle(
                textAlign = TextAlign.Center,
                // Tighter line height for small circles
                lineHeight = if (size <= 20.dp) fontSize * 0.9f else fontSize
            )
        )
    }
}

/**
 * Composable for smaller circle border text with blinking option
 * @param text Text to display
 * @param modifier Modifier for the component
 * @param textColor Color of the text (default: white for better contrast)
 * @param borderColor Border color
 * @param backgroundColor Background color of the circle
 * @param borderWidth Width of the border
 * @param size Size of the circle
 * @param fontSize Font size of the text
 * @param fontWeight Font weight of the text
 * @param padding Padding around the text
 * @param enableBlinking Enable blinking animation
 * @param blinkDuration Duration of blinking animation in milliseconds
 * @param totalDuration Time in milliseconds after which a finite blinking stops
 * @param blinkInfinite Whether to repeat blinking infinitely
 * @param contentDescription Accessibility description of the component
 */
@Composable
fun SmallCircleBorderText(
    text: String,
    modifier: Modifier = Modifier,
    textColor: Color = Color.White, // Use white text for better visibility on colored background
    borderColor: Color = Color(0xFF3B90F7),
    backgroundColor: Color = Color.Transparent,
    borderWidth: androidx.compose.ui.unit.Dp = 1.dp,
    size: androidx.compose.ui.unit.Dp = 16.dp,
    fontSize: androidx.compose.ui.unit.TextUnit = 8.sp,
    fontWeight: FontWeight = FontWeight.Normal,
    padding: androidx.compose.ui.unit.Dp = 0.dp,
    enableBlinking: Boolean = false,
    blinkDuration: Int = 1000,
    totalDuration: Int = 3000,
    blinkInfinite: Boolean = false,
    blinkCount: Int = 3,
    contentDescription: String = ""
) {
    // Animation state for visibility
    var isAnimating by remember(enableBlinking) { mutableStateOf(enableBlinking) }
    
    // Auto-disable animation after duration
    LaunchedEffect(enableBlinking, totalDuration) {
        // This works as in CircleBorderText. With blinkInfinite true, the badge blinks for as long
        // as it stays composed.
        if (enableBlinking && !blinkInfinite) {
            // A zero or negative totalDuration ends the blinking on the first run of the effect.
            delay(totalDuration.toLong())
            // This runs only if the delay completes. Leaving composition or changing a key cancels
            // the wait before this line is reached.
            isAnimating = false
        }
    }
    
    // Blinking animation for scale and alpha
    val infiniteTransition = rememberInfiniteTransition(label = "blink_scale")
    val alpha by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0.3f,
        animationSpec = infiniteRepeatable(
            animation = tween(blinkDuration, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "alpha"
    )
    
    // Here scale runs from 1 to 0 and back, so the badge shrinks to nothing instead of growing.
    // With blinkDuration 1000, it vanishes at 1 s, 3 s, 5 s and so on, and it never draws past its
    // bounds.
    val scale by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(blinkDuration, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "scale"
    )
    
    // Finite animation for fade out when not blinking infinitely
    val finiteInfiniteTransition = rememberInfiniteTransition(label = "finite_blink_scale")
    val finiteAlpha by finiteInfiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0.3f,
        animationSpec = infiniteRepeatable(
            animation = tween(blinkDuration, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "finite_alpha"
    )
    
    // This matches the infinite scale above, so the finite case also shrinks to 0 on each
    // fade-down.
    val finiteScale by finiteInfiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(blinkDuration, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "finite_scale"
    )
    
    // Apply animations to visual properties
    val currentAlpha = if (isAnimating) {
        if (blinkInfinite) {
            alpha // Always blink when infinite
        } else {
            finiteAlpha // Use finite animation for countdown
        }
    } else {
        1f // No animation
    }
    val currentScale = if (isAnimating) {
        if (blinkInfinite) {
            scale // Always blink when infinite
        } else {
            finiteScale // Use finite animation for countdown
        }
    } else {
        // A badge stopped mid-shrink jumps straight back to full size.
        1f // No animation
    }
    
    // clearAndSetSemantics is the last modifier and replaces the semantics of the whole subtree,
    // so accessibility services get only contentDescription, not the displayed text.
    Box(
        modifier = modifier
            .size(size)
            .graphicsLayer(
                scaleX = currentScale,
                scaleY = currentScale,
                alpha = currentAlpha
            )
            .background(
                color = backgroundColor,
                shape = CircleShape
            )
            .border(
                width = borderWidth,
                color = borderColor,
                shape = CircleShape
            )
            .padding(padding)
            .clearAndSetSemantics { this.contentDescription = contentDescription },
        contentAlignment = Alignment.Center
    ) {
        // The Text also clears its own semantics, so its string never merges into the Box node.
        // Line height is 0.85 × fontSize, so the 8 sp default gives 6.8 sp.
        Text(
            text = text,
            modifier = Modifier.clearAndSetSemantics {  },
            color = textColor,
            fontSize = fontSize,
            fontWeight = fontWeight,
            textAlign = TextAlign.Center,
            style = TextStyle(
                textAlign = TextAlign.Center,
                lineHeight = fontSize * 0.85f
            )
        )
    }
}

/**
 * Adaptive composable for circle border text that adjusts to content size with blinking option
 * @param text Text to display
 * @param modifier Modifier for the component
 * @param textColor Color of the text (default: white for better contrast)
 * @param borderColor Border color
 * @param backgroundColor Background color of the circle
 * @param borderWidth Width of the border
 * @param fontSize Font size of the text
 * @param fontWeight Font weight of the text
 * @param cornerPadding Padding around the text
 * @param enableBlinking Enable blinking animation
 * @param blinkDuration Duration of blinking animation in milliseconds
 * @param totalDuration Time in milliseconds after which a finite blinking stops
 * @param blinkInfinite Whether to repeat blinking infinitely
 */
@Composable
fun AdaptiveCircleBorderText(
    text: String,
    modifier: Modifier = Modifier,
    textColor: Color = Color.White, // Use white text for better visibility on colored background
    borderColor: Color = Color(0xFF3B90F7),
    backgroundColor: Color = Color.Transparent,
    borderWidth: androidx.compose.ui.unit.Dp = 1.dp,
    padding: androidx.compose.ui.unit.Dp = 24.dp,
    fontSize: androidx.compose.ui.unit.TextUnit = 14.sp,
    fontWeight: FontWeight = FontWeight.Normal,
    cornerPadding: androidx.compose.ui.unit.Dp = 4.dp,
    enableBlinking: Boolean = false,
    blinkDuration: Int = 1000,
    totalDuration: Int = 3000,
    blinkInfinite: Boolean = false,
    blinkCount: Int = 3
) {
    // Animation state for visibility
    var isAnimating by remember(enableBlinking) { mutableStateOf(enableBlinking) }
    
    // Auto-disable animation after duration
    LaunchedEffect(enableBlinking, totalDuration) {
        // This is the same countdown as the other two variants. blinkCount plays no part in when
        // blinking stops; only totalDuration does.
        if (enableBlinking && !blinkInfinite) {
            delay(totalDuration.toLong())
            isAnimating = false
        }
    }
    
    // Blinking animation for scale and alpha
    val infiniteTransition = rememberInfiniteTransition(label = "blink_scale")
    val alpha by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0.3f,
        animationSpec = infiniteRepeatable(
            animation = tween(blinkDuration, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "alpha"
    )
    
    // Scale peaks at 1.2 of the wrapped content size, so longer text spills further past its
    // bounds: a 100 dp wide pill draws at 120 dp, 10 dp over on each side.
    val scale by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 1.2f,
        animationSpec = infiniteRepeatable(
            animation = tween(blinkDuration, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "scale"
    )
    
    // Finite animation for fade out when not blinking infinitely
    val finiteInfiniteTransition = rememberInfiniteTransition(label = "finite_blink_scale")
    val finiteAlpha by finiteInfiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0.3f,
        animationSpec = infiniteRepeatable(
            animation = tween(blinkDuration, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "finite_alpha"
    )
    
    val finiteScale by finiteInfiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 1.2f,
        animationSpec = infiniteRepeatable(
            animation = tween(blinkDuration, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "finite_scale"
    )
    
    // Apply animations to visual properties
    val currentAlpha = if (isAnimating) {
        if (blinkInfinite) {
            alpha // Always blink when infinite
        } else {
            finiteAlpha // Use finite animation for countdown
        }
    } else {
        1f // No animation
    }
    val currentScale = if (isAnimating) {
        if (blinkInfinite) {
            scale // Always blink when infinite
        } else {
            finiteScale // Use finite animation for countdown
        }
    } else {
        1f // No animation
    }
    
    // wrapContentSize sizes the box to the text plus cornerPadding. CircleShape rounds each corner
    // by half the shorter side, so text that is wider than it is tall gives a capsule rather than
    // a circle.
    Box(
        modifier = modifier
            .wrapContentSize()
            .graphicsLayer(
                scaleX = currentScale,
                scaleY = currentScale,
                alpha = currentAlpha
            )
            .background(
                color = backgroundColor,
                shape = CircleShape
            )
            .border(
                width = borderWidth,
                color = borderColor,
                shape = CircleShape
            )
            .padding(cornerPadding),
        contentAlignment = Alignment.Center
    ) {
        // Line height equals fontSize here, with no tightening, because the box grows with its
        // content.
        Text(
            text = text,
            color = textColor,
            fontSize = fontSize,
            fontWeight = fontWeight,
            textAlign = TextAlign.Center,
            style = TextStyle(
                textAlign = TextAlign.Center,
                lineHeight = fontSize
            )
        )
    }
}

/**
 * Preview for circle border text composable
 */
@Preview(showBackground = true)
@Composable
fun CircleBorderTextPreview() {
    // The second badge uses the default totalDuration of 3000 ms with 800 ms halves, which is
    // 1.875 full cycles before it snaps back.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Normal static circle border text
        CircleBorderText(
            text = "EN",
            textColor = Color.White,
            borderColor = Color(0xFF3B90F7),
            size = 32.dp
        )
        
        // Blinking circle border text
        CircleBorderText(
            text = "BLINK",
            textColor = Color.White,
            borderColor = Color(0xFF3B90F7),
            backgroundColor = Color(0xFF3B90F7),
            size = 32.dp,
            enableBlinking = true,
            blinkDuration = 800
        )
    }
}

/**
 * Preview showing different text variations for circle border text
 */
@Preview(showBackground = true)
@Composable
fun CircleBorderTextVariationsPreview() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // English variations
        CircleBorderText(
            text = "EN",
            textColor = Color.White,
            borderColor = Color(0xFF3B90F7),
            backgroundColor = Color(0xFF3B90F7)
        )
        
        // Chinese variations
        CircleBorderText(
            text = "CN",
            textColor = Color.White,
            borderColor = Color(0xFF09A639),
            backgroundColor = Color(0xFF09A639)
        )
        
        // Japanese variations
        CircleBorderText(
            text = "JP",
            textColor = Color.White,
            borderColor = Color(0xFFFF2638),
            backgroundColor = Color(0xFFFF2638)
        )

        SmallCircleBorderText(
            text = "EN",
            textColor = Color.White,
            borderColor = colorResource(id = R.color.text_text_error),
            backgroundColor = colorResource(id = R.color.text_text_error),
            size = 16.dp,
            fontSize = 8.sp,
            padding = 0.dp
        )
        
        // Custom sized circle border text
        CircleBorderText(
            text = "A",
            textColor = Color.Black,
            borderColor = Color.Gray,
            backgroundColor = Color.LightGray,
            size = 24.dp,
            fontSize = 12.sp
        )
        
        // This pairs with the next call: the same colours and 16 dp size in both variants.
        SmallCircleBorderText(
            text = "EN",
            textColor = colorResource(id = R.color.text_text_strong_neutral),
            borderColor = colorResource(id = R.color.text_text_strong_neutral),
            backgroundColor = colorResource(id = R.color.background_bg_default),
            size = 16.dp,
            fontSize = 8.sp,
            padding = 0.dp
        )
        
        // At 16 dp this takes the branch for 20 dp or less, so line height is 8 sp × 0.9 = 7.2 sp.
        CircleBorderText(
            text = "EN",
            textColor = colorResource(id = R.color.text_text_strong_neutral),
            borderColor = colorResource(id = R.color.text_text_strong_neutral),
            backgroundColor = colorResource(id = R.color.background_bg_default),
            size = 16.dp,
            fontSize = 8.sp,
            padding = 0.dp
        )
        
        // At 48 dp this is above the 20 dp threshold, so line height stays at 20 sp.
        CircleBorderText(
            text = "B",
            textColor = Color.Black,
            borderColor = Color.Gray,
            backgroundColor = Color.LightGray,
            size = 48.dp,
            fontSize = 20.sp
        )
        
        // Longer text variations
        AdaptiveCircleBorderText(
            text = "Long Text",
            textColor = Color.White,
            borderColor = Color(0xFF73439A),
            backgroundColor = Color(0xFF73439A)
        )
        
        // Blinking examples
        CircleBorderText(
            text = "BLINK",
            textColor = Color.White,
            borderColor = Color(0xFF3B90F7),
            backgroundColor = Color(0xFF3B90F7),
            enableBlinking = true,
            blinkDuration = 600
        )
        
        // The default totalDuration of 3000 ms with blinkDuration 800 gives 1.875 cycles. Each
        // fade-down shrinks this badge to zero size, unlike the CircleBorderText blink above,
        // which grows to 1.2.
        SmallCircleBorderText(
            text = "BLINK",
            textColor = Color.White,
            borderColor = Color(0xFFFF2638),
            backgroundColor = Color(0xFFFF2638),
            enableBlinking = true,
            blinkDuration = 800 // Short blinking for testing
        )
        
        // The default 3000 ms over 2000 ms cycles gives 1.5 cycles, so the stop lands at the end
        // of a fade-down.
        AdaptiveCircleBorderText(
            text = "BLINK",
            textColor = Color.White,
            borderColor = Color(0xFF09A639),
            backgroundColor = Color(0xFF09A639),
            enableBlinking = true,
            blinkDuration = 1000 // Medium blinking for testing
        )
    }
}

/**
 * Preview showing how to customize small circle border text with different color combinations and blinking options
 */
@Preview(showBackground = true)
@Composable
fun SmallCircleBorderTextBlinkingPreview() {
    // Each entry's cycle is 2 × blinkDuration, so how many blinks show is totalDuration divided by
    // that.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // 3000 / 1600 = 1.875 cycles, so this stops late in the second shrink.
        SmallCircleBorderText(
            text = "3SEC",
            textColor = Color.White,
            borderColor = Color(0xFF3B90F7),
            backgroundColor = Color(0xFF3B90F7),
            enableBlinking = true,
            blinkDuration = 800,
            totalDuration = 3000,
            blinkInfinite = false
        )
        
        // 5000 / 2000 = 2.5 cycles, so this stops at minimum alpha and zero scale and then snaps
        // to full size.
        SmallCircleBorderText(
            text = "5SEC",
            textColor = Color.White,
            borderColor = Color(0xFF09A639),
            backgroundColor = Color(0xFF09A639),
            enableBlinking = true,
            blinkDuration = 1000,
            totalDuration = 5000,
            blinkInfinite = false
        )
        
        // 2000 / 800 = 2.5 cycles, so this also stops at zero scale.
        SmallCircleBorderText(
            text = "2SEC",
            textColor = Color.White,
            borderColor = Color(0xFFFF2638),
            backgroundColor = Color(0xFFFF2638),
            enableBlinking = true,
            blinkDuration = 400,
            totalDuration = 2000,
            blinkInfinite = false
        )
        
        // Infinite blinking
        SmallCircleBorderText(
            text = "INF",
            textColor = Color.White,
            borderColor = Color(0xFF73439A),
            backgroundColor = Color(0xFF73439A),
            enableBlinking = true,
            blinkDuration = 600,
            blinkInfinite = true
        )
        
        // Static (no blinking)
        SmallCircleBorderText(
            text = "STATIC",
            textColor = Color.White,
            borderColor = Color(0xFF666666),
            backgroundColor = Color(0xFF666666),
            enableBlinking = false
        )
    }
}

/**
 * Preview comparing small circle border text with different blinking durations
 */
@Preview(showBackground = true)
@Composable
fun SmallCircleBorderTextDurationComparisonPreview() {
    // The cycle counts are 1000 / 400 = 2.5, 3000 / 600 = 5 and 5000 / 1000 = 5. The first stops
    // while shrunk to zero; the others stop back at full size.
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // 1 second duration
        SmallCircleBorderText(
            text = "1S",
            textColor = Color.White,
            borderColor = Color(0xFF3B90F7),
            backgroundColor = Color(0xFF3B90F7),
            enableBlinking = true,
            blinkDuration = 200, // Fast blinking
            totalDuration = 1000, // 1 second total duration
            blinkInfinite = false
        )
        
        // 3 second duration
        SmallCircleBorderText(
            text = "3S",
            textColor = Color.White,
            borderColor = Color(0xFF09A639),
            backgroundColor = Color(0xFF09A639),
            enableBlinking = true,
            blinkDuration = 300, // Medium blinking
            totalDuration = 3000, // 3 second total duration
            blinkInfinite = false
        )
        
        // 5 second duration
        SmallCircleBorderText(
            text = "5S",
            textColor = Color.White,
            borderColor = Color(0xFFFF2638),
            backgroundColor = Color(0xFFFF2638),
            enableBlinking = true,
            blinkDuration = 500, // Slow blinking
            totalDuration = 5000, // 5 second total duration
            blinkInfinite = false
        )
        
        // Infinite duration
        SmallCircleBorderText(
            text = "\u221e",
            textColor = Color.White,
            borderColor = Color(0xFF73439A),
            backgroundColor = Color(0xFF73439A),
            enableBlinking = true,
            blinkDuration = 400, // Medium blinking
            blinkInfinite = true // Infinite total duration
        )
    }
}

/**
 * Preview showing how to customize small circle border text with different color combinations
 */
@Preview(showBackground = true)
@Composable
fun SmallCircleBorderTextPreview() {
    // None of these badges blink. contentDescription stays at its default, so each exposes that
    // value instead of its text.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // English text
        SmallCircleBorderText(
            text = "EN",
            textColor = Color.White,
            borderColor = Color(0xFF3B90F7),
            backgroundColor = Color(0xFF3B90F7))

        // Chinese text
        SmallCircleBorderText(
            text = "CN",
            textColor = Color.White,
            borderColor = Color(0xFF09A639),
            backgroundColor = Color(0xFF09A639))
        
        // Japanese text
        SmallCircleBorderText(
            text = "JP",
            textColor = Color.White,
            borderColor = Color(0xFFFF2638),
            backgroundColor = Color(0xFFFF2638))

        SmallCircleBorderText(
            text = "EN",
            textColor = colorResource(id = R.color.text_text_strong_neutral),
            borderColor = colorResource(id = R.color.text_text_strong_neutral),
            backgroundColor = colorResource(id = R.color.background_bg_default)
        )
    }
}

/**
 * Preview showing how to customize adaptive sized circle border text
 */
@Preview(showBackground = true)
@Composable
fun AdaptiveCircleBorderTextPreview() {
    // The blinking entry uses 1200 ms halves against the default 3000 ms total, which is 3000 /
    // 2400 = 1.25 cycles. It stops midway through the second fade-down.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Small adaptive circle border text
        AdaptiveCircleBorderText(
            text = "EN",
            textColor = Color.White,
            borderColor = Color(0xFF3B90F7)
        )
        
        // Medium adaptive circle border text with blinking
        AdaptiveCircleBorderText(
            text = "Long Text",
            textColor = Color.White,
            borderColor = Color(0xFF73439A),
            backgroundColor = Color(0xFF73439A),
            enableBlinking = true,
            blinkDuration = 1200
        )
    }
}
