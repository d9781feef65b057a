/*
 * Compose screens cover the meeting view while the app moves between rooms, and an animated image
 * is one of the logos they use. SwitchingConfCover fills the screen with the theme background. It
 * centres a row holding a logo and an arrow, then a title line and a waiting line. Its flags
 * choose the logo, the arrow drawable and the title string. AnimatedConnectingImage supplies the
 * looping logo in the isNewBO and isPBO cases. It steps through four drawables on a timer held in
 * its own state.
 */
package us.zoom.component.businessline.meeting

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import kotlinx.coroutines.delay
import us.zoom.proguard.ZmTheme
import us.zoom.proguard.ZmThemeScene
import us.zoom.proguard.ZmThemeLocal
import us.zoom.videomeetings.R

/**
 * Each frame stays on screen this long, so one pass through all four frames takes 2000 ms.
 */
private const val FRAME_DELAY_MS = 500L

@Composable
fun AnimatedConnectingImage(modifier: Modifier = Modifier) {
    val totalFrames = 4
    // Frame index kept in 1..4; remember keeps it across recompositions, and each write recomposes
    // the Image with the matching drawable.
    var currentFrame by remember { mutableIntStateOf(1) }
    // Keyed on Unit, so the loop starts once when the image enters composition and is cancelled
    // when it leaves; the delay call is where that cancellation takes effect.
    LaunchedEffect(Unit) {
        while (true) {
            delay(FRAME_DELAY_MS)
            // Wraps 4 back to 1 (4 % 4 + 1 = 1), while for example 2 steps to 2 % 4 + 1 = 3.
            currentFrame = currentFrame % totalFrames + 1
        }
    }
    Image(
        painter =
        painterResource(
            when (currentFrame) {
                1 -> R.drawable.zm_anim_bo_connecting_1
                2 -> R.drawable.zm_anim_bo_connecting_2
                3 -> R.drawable.zm_anim_bo_connecting_3
                4 -> R.drawable.zm_anim_bo_connecting_4
                else -> R.drawable.zm_anim_bo_connecting_1
            },
        ),
        contentDescription = null,
        modifier = modifier,
    )
}

/**
 * switching or joining or exiting breakout rooms page
 */
@Composable
fun SwitchingConfCover(
    modifier: Modifier = Modifier,
    isJoin: Boolean,
    isSwitch: Boolean,
    isNewBO: Boolean = false,
    isPBO: Boolean = false,
    isGR: Boolean = false,
    isFailover: Boolean = false,
) {
    // Box fills the whole available area and paints the theme background behind the centred
    // column.
    Box(
        modifier =
        modifier
            .fillMaxSize()
            .background(ZmThemeLocal.current.backgroundColor()),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ConstraintLayout(
                modifier = Modifier.wrapContentSize(),
            ) {
                val (ivLogo, ivConnecting) = createRefs()
                // The logo is animated for isNewBO or isPBO and static for isGR or isFailover;
                // with all four flags false, no logo is drawn.
                if (isNewBO || isPBO) {
                    AnimatedConnectingImage(
                        Modifier
                            .wrapContentSize()
                            .constrainAs(ivLogo) {
                                centerTo(parent)
                            },
                    )
                } else {
                    if (isGR || isFailover) {
                        Image(
                            painter =
                            painterResource(
                                R.drawable.greenroom_transforms,
                            ),
                            contentDescription = null,
                            modifier =
                            Modifier
                                .wrapContentSize()
                                .constrainAs(ivLogo) {
                                    centerTo(parent)
                                },
                        )
                    }
                }
                // The leave arrow appears only when isNewBO or isPBO is set and neither isJoin nor
                // isSwitch is; every other combination uses the join arrow.
                val icon: Int =
                    if (isNewBO || isPBO) {
                        if (isJoin || isSwitch) {
                            R.drawable.zm_ic_bo_join_arrow
                        } else {
                            R.drawable.zm_ic_bo_leave_arrow
                        }
                    } else {
                        R.drawable.zm_ic_bo_join_arrow
                    }
                Image(
                    painter =
                    painterResource(
                        icon,
                    ),
                    contentDescription = null,
                    modifier =
                    Modifier
                        .wrapContentSize()
                        .constrainAs(ivConnecting) {
                            // The arrow's end edge sits 8 dp before the logo's start edge, and the
                            // arrow is vertically centred on the logo.
                            end.linkTo(ivLogo.start, margin = 8.dp)
                            centerVerticallyTo(ivLogo)
                        },
                )
            }
            // Title choice, traced: isPBO alone (isJoin and isSwitch false) gives the leaving
            // prompt; isGR with isJoin gives the backstage text, and isGR without it gives the
            // return text; isFailover alone falls to the generic connecting text. isSwitch is read
            // only in the isNewBO/isPBO branch.
            Text(
                text =
                stringResource(
                    id =
                    if (isNewBO || isPBO) {
                        if (isSwitch) {
                            R.string.zm_txt_wr_joining_bo_864961
                        } else {
                            if (isJoin) {
                                R.string.zm_txt_wr_joining_bo_864961
                            } else {
                                R.string.zm_bo_lbl_leaving_prompt
                            }
                        }
                    } else {
                        if (isGR) {
                            if (isJoin) {
                                R.string.zm_gr_joining_backstage
                            } else {
                                R.string.zm_gr_returning_webinar
                            }
                        } else {
                            R.string.zm_msg_connecting_786528
                        }
                    },
                ),
                modifier = Modifier.padding(top = 20.dp),
                color = ZmThemeLocal.current.textColor(),
                fontSize = 24.sp,
                textAlign = TextAlign.Center,
            )
            // This second line is the same for every flag combination.
            Text(
                text = stringResource(id = R.string.zm_bo_lbl_waiting_prompt),
                modifier = Modifier.padding(top = 16.dp),
                color = ZmThemeLocal.current.textColor(),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
@Preview(
    name = "PreviewSwitchingConfCover",
    showBackground = true,
    showSystemUi = false,
    locale = "en",
)
fun PreviewSwitchingConfCover() {
    ZmTheme(ZmThemeScene.Meeting) {
    }
}
