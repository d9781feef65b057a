package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.delay
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller.ZmCreateBOPageController
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.proguard.ActionButton
import us.zoom.proguard.AlertDialog2
import us.zoom.proguard.AvatarTextUtils
import us.zoom.proguard.BoInputField
import us.zoom.proguard.ButtonIconSet
import us.zoom.proguard.ButtonTextStyle
import us.zoom.proguard.DialogStyle
import us.zoom.proguard.PageHost
import us.zoom.proguard.TextFieldColors2
import us.zoom.proguard.TextFieldStyle
import us.zoom.proguard.ZmThemeLocal
import us.zoom.videomeetings.R

/**
 * Compose page for the breakout-room host panel. All state and actions go through the controller.
 */
class ZmCreateBOPage(
    private val controller: ZmCreateBOPageController,
    private val dataSource: PageHost
) : ZmAbsComposePage() {

    companion object

    /**
     * Shows the broadcast input row while a broadcast is started. Otherwise it shows the
     * countdown, the broadcast button and the close-all button with its confirmation dialog.
     */
    @Composable
    private fun showStartedBottomPanel() {
        // One broadcast state drives both branches. Starting a broadcast swaps the close and
        // broadcast buttons for the input row.
        val uiState by controller.broadcastFlow.collectAsStateWithLifecycle()
        if (uiState.isBOStarted) {
            val softwareKeyboardController = LocalSoftwareKeyboardController.current
            val focusRequester = remember { FocusRequester() }
            val isBOStarted = uiState.isBOStarted
            // Keyed on the started flag, so focus is requested when the broadcast field first
            // appears. It is not requested again on each recomposition.
            LaunchedEffect(isBOStarted) {
                if (uiState.isBOStarted) {
                    focusRequester.requestFocus()
                }
            }
            // 广播输入框部分
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val dialogText = stringResource(R.string.zm_txt_bo_broadcast_hint_528638)
                BoInputField(
                    modifier = Modifier
                        .semantics {
                            // The hint text doubles as the field's accessibility label, so screen
                            // readers announce its purpose even when the field holds text.
                            contentDescription = dialogText
                        }
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(top = 10.dp)
                        .focusRequester(focusRequester),
                    value = uiState.inputText,
                    onValueChange = {
                        controller.updateInputText(it)
                    },
                    onClear = {
                        controller.updateInputText("")
                    },
                    hint = dialogText,
                    style = TextFieldStyle.Default,
                    colors = TextFieldColors2.Default,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text
                    ),
                    keyboardActions = KeyboardActions(onDone = {
                        softwareKeyboardController?.hide()
                        controller.sendInputMessage()
                    })
                )
                Spacer(modifier = Modifier.size(8.dp))
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_white_close),
                    contentDescription = stringResource(id = R.string.zm_ax_cancel_broadcast_528638),
                    modifier = Modifier
                        .clickable {
                            // Closing the input goes through the controller, which owns the
                            // started flag that selects this branch.
                            controller.closeInputField()
                        }
                        .size(28.dp)
                        .padding(top = 10.dp),
                    tint = Color.White
                )
                Spacer(modifier = Modifier.size(8.dp))
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.zm_schedule_sending),
                    contentDescription = stringResource(id = R.string.zm_ax_send_broadcast_528638),
                    modifier = Modifier
                        .clickable {
                            controller.sendInputMessage()
                        }
                        .size(28.dp)
                        .padding(top = 10.dp),
                    tint = Color.White
                )
            }
        } else {
            val boStatus by controller.boStatusFlow.collectAsStateWithLifecycle()
            // Remembered inside the not-started branch, so the dialog flag resets to hidden
            // whenever the broadcast field takes over and this branch leaves composition.
            var isShow by remember {
                mutableStateOf(false)
            }
            if (isShow) {
                // While rooms are in progress, the dialog message includes the elapsed duration.
                // Otherwise it uses the plain message.
                val message = if (boStatus.isInProgress) {
                    stringResource(
                        R.string.zm_bo_btn_end_all_bo_dialog_msg_with_time_331718,
                        boStatus.getDurationString()
                    )
                } else {
                    stringResource(
                        R.string.zm_bo_btn_end_all_bo_dialog_msg_331718
                    )
                }
                // Confirm stops all rooms before hiding the dialog. Cancel only hides it.
                AlertDialog2(
                    modifier = Modifier.padding(
                        horizontal = 48.dp,
                    ),
                    confirmStyle = DialogStyle.DialogActionButtonStyle.Danger,
                    confirmText = stringResource(R.string.zm_bo_btn_close_all_bo_151447),
                    cancelText = stringResource(R.string.zm_btn_cancel),
                    confirmAction = {
                        controller.stopAllBO()
                        isShow = false
                    },
                    cancelAction = {
                        isShow = false
                    },
                    title = stringResource(R.string.zm_bo_close_dialog_title_331718),
                    message = message
                )
            }
            // The countdown row shows only when the UI is enabled and the controller reports time
            // left above zero.
            if (boStatus.isUIEnabled && controller.getBORemainingTips() > 0) {
                // Seeded once from the controller when this block enters composition. Later
                // controller values are not picked up while it stays composed.
                var remainingTime by remember {
                    mutableStateOf(controller.getBORemainingTips())
                }
                // 倒计时，每秒减一
                LaunchedEffect(key1 = remainingTime) {
                    if (remainingTime > 0) {
                        var newCount = remainingTime
                        while (newCount > 0) {
                            delay(1000)
                            newCount--
                            remainingTime = newCount
                        }
                    }
                }
                // Called during composition rather than from an effect, so it runs on every
                // recomposition while the count is zero.
                if (remainingTime.toInt() == 0) {
                    controller.showRemainingTime()
                }
                val text = AvatarTextUtils.getFormatTime(remainingTime)
                val annotatedString = buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            ZmThemeLocal.current.onSurfaceColor,
                            TextUnit(13f, TextUnitType.Sp)
                        )
                    ) {
                        append(stringResource(R.string.zm_txt_bo_progress_528638))
                    }
                    withStyle(
                        SpanStyle(
                            ZmThemeLocal.current.infoColor,
                            TextUnit(13f, TextUnitType.Sp),
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        // The spaces keep the bold time apart from the surrounding label strings.
                        append(" $text ")
                    }
                    withStyle(
                        SpanStyle(
                            ZmThemeLocal.current.onSurfaceColor,
                            TextUnit(13f, TextUnitType.Sp)
                        )
                    ) {
                        append(stringResource(R.string.zm_txt_bo_remaining_528638))
                    }
                }
                Box(modifier = Modifier.fillMaxWidth()) {
                    Text(text = annotatedString, modifier = Modifier.align(Alignment.Center))
                }
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(12.dp)
                )
            }
            // Tapping this button calls showBOEndTime before updateBroadcastState. It shows only
            // when the UI state asks for the stop button.
            if (uiState.isShowStopBOBtn) {
                // 广播按钮
                ActionButton(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = stringResource(R.string.zm_txt_bo_broadcast_528638),
                    style = ButtonTextStyle.PrimaryProminent,
                    iconType = ButtonIconSet.CloseRoomIcon,
                    onClick = {
                        controller.showBOEndTime()
                        controller.updateBroadcastState()
                    }
                )
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(12.dp)
                )
            }

            // All four color slots share one red, so the disabled state looks the same as the
            // enabled one. The button only opens the confirmation dialog and never ends rooms
            // directly.
            ActionButton(
                modifier = Modifier
                    .fillMaxWidth(),
                text = stringResource(id = R.string.zm_txt_close_room_528638),
                style = ButtonTextStyle.PrimaryProminent,
                iconType = ButtonIconSet.EndIcon,
                loadingTextColor = Color.White,
                onClick = {
                    // 显示关闭确认弹窗
                    isShow = true
                },
                colors = ButtonColors(
                    containerColor = colorResource(id = R.color.zm_v1_red_A300),
                    contentColor = colorResource(id = R.color.zm_v1_red_A300),
                    disabledContainerColor = colorResource(id = R.color.zm_v1_red_A300),
                    disabledContentColor = colorResource(id = R.color.zm_v1_red_A300)
                )
            )
        }
    }

}
