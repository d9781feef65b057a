package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import kotlinx.coroutines.delay
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller.ZmCreateBOPageController
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.proguard.ButtonIconSet
import us.zoom.proguard.ActionButton
import us.zoom.proguard.ButtonTextStyle
import us.zoom.videomeetings.R

class ZmCreateBOPage(
    private val controller: ZmCreateBOPageController,
    private val view: ZmAbsComposePage,
) : ZmAbsComposePage() {

    companion object

    @Composable
    private fun showStoppingBottomPanel() {
        // Seeded once from getCurrentSessionId() when this panel enters composition. Later changes
        // on the controller are not picked up while the panel stays composed.
        val delaySessionAlerted = remember {
            mutableStateOf(controller.getCurrentSessionId())
        }
        val delaySessionAlertedId = getLongState2(delaySessionAlerted)
        // The effect is keyed on the current value, so each decrement restarts it. This gives one
        // tick per second until zero. For example, starting at 3, the panel shows 3, 2 and 1, then
        // the closed-soon tip once the value reaches 0.
        LaunchedEffect(delaySessionAlertedId) {
            // Guards against ticking below zero. At zero or less, no more decrements happen.
            if (getLongState2(delaySessionAlerted) > 0) {
                delay(1000L)
                setStateValue(delaySessionAlerted, getLongState2(delaySessionAlerted) - 1)
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(
                    color = colorResource(id = R.color.zm_v1_yellow_650)
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                Box(
                    modifier = Modifier.align(Alignment.Center),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Decorative only: semantics are cleared and there is no description, so
                    // screen readers skip the warning icon.
                    Image(
                        modifier = Modifier
                            .size(24.dp)
                            .clearAndSetSemantics {  },
                        painter = painterResource(id = R.drawable.zm_ic_warning),
                        contentDescription = null,
                        contentScale = ContentScale.Crop
                    )
                    // A positive value is formatted into the countdown tip. Zero or negative falls
                    // back to the text with no number.
                    val tip = if (getLongState2(delaySessionAlerted) > 0) {
                        stringResource(
                            R.string.zm_txt_bo_room_close_tip_528638,
                            getLongState2(delaySessionAlerted)
                        )
                    } else {
                        stringResource(R.string.zm_txt_bo_room_closed_soon_tip_528638)
                    }
                    // Icon and text share the same top-start corner of the Box. The 32dp
                    // horizontal padding keeps the text clear of the 24dp icon.
                    Text(
                        text = tip,
                        modifier = Modifier.padding(
                            horizontal = 32.dp,
                            vertical = 0.dp
                        )
                    )
                }
            }
        }
    }

    @Composable
    fun PreOpenBottomPanel() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 24.dp,
                    vertical = 0.dp
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // weight(1f) gives the open button all width left after the 12dp spacer and the 48dp
            // more button.
            ActionButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                title = stringResource(id = R.string.zm_txt_open_room_528638),
                onClick = {
                    controller.onCreateClicked()
                },
                colorStyle = ButtonTextStyle.Style.Primary,
                enableIcon = ButtonIconSet.Icon.Default
            )
            Spacer(modifier = Modifier.width(12.dp))
            IconButton(
                onClick = {
                    controller.onMoreClicked()
                },
                modifier = Modifier
                    .background(
                        colorResource(id = R.color.zm_v1_gray_1400),
                        RoundedCornerShape(12.dp)
                    )
                    .size(48.dp),
                content = {
                    Icon(
                        imageVector = Icons.Filled.MoreVert,
                        contentDescription = null
                    )
                },
            )
        }
    }

}
