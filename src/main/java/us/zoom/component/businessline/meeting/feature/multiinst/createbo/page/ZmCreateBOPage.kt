/*
 * Builds the Compose screens for creating and running breakout rooms: a pre-create form, a
 * pre-open room list with a more-options sheet, an options settings panel, move and assign
 * pickers, and the bottom panels for started and stopping sessions. MainView picks a panel from
 * the status collected from controller.boStatusFlow and from the controller's page flags. The page
 * reads flows and forwards user actions to the controller, so shared state lives there while
 * dialogs and countdowns keep small remembered states of their own. Paging flows become
 * LazyPagingItems that feed LazyColumn builders, where each loaded item is copied with callbacks
 * bound to the controller and null placeholders render nothing. Further ZmCreateBOPage
 * declarations hold a controller with other constructor shapes, and some have companion helpers
 * that forward events to it.
 */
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
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.IconButton
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import us.zoom.proguard.InputBorderState
import us.zoom.proguard.InputFieldDefaults
import us.zoom.proguard.InputFieldStyle
import us.zoom.proguard.InputFieldType
import androidx.compose.runtime.ComposableTarget
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import us.zoom.proguard.BoSessionState
import us.zoom.proguard.LocalZmColors
import us.zoom.proguard.RoomItem
import us.zoom.proguard.RoomUserItem
import us.zoom.proguard.ZmButton
import us.zoom.proguard.ZmButtonSize
import us.zoom.proguard.ZmButtonType
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.paging.compose.collectAsLazyPagingItems
import us.zoom.proguard.ColorStyle
import us.zoom.proguard.ZMButtonSize
import us.zoom.proguard.ZMF1Button
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.res.VectorResources_androidKt
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.FlowExtKt
import com.belrozo.videobox.confapp.qa.ComposeLayoutHelper
import kotlin.coroutines.CoroutineContext
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui.ZmCreateBOElementUIKt
import us.zoom.proguard.BoElementData
import us.zoom.proguard.StringUtils
import androidx.compose.ui.focus.focusProperties
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui.MoreOptionBottomSheet
import us.zoom.proguard.BoElementState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.focus.FocusProperties
import androidx.paging.compose.LazyPagingItems
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui.AssignToRoomItemUI
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui.UnAssignedRoomItemUI
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils.ZmPreCreateRadioEnum
import us.zoom.proguard.BoCreateModel
import us.zoom.proguard.BoItemState
import us.zoom.proguard.CreateBoUiState
import us.zoom.proguard.UnassignedState
import android.content.Context
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.a3_2
import androidx.compose.ui.draw.alpha
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui.ZmCreateBOElement
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui.ZmCreateBOOptionElement
import us.zoom.proguard.OptionItem
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui.ZmCreateBOElementUI
import us.zoom.proguard.BoElementHolder
import us.zoom.proguard.BoSessionInfo
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui.renderPreCreateRadioPanel
import ya.Unit

/**
 * Page that renders the breakout room screens from the controller's flows and getters and sends
 * every user action back to the controller; it extends ZmAbsComposePage and hooks in through the
 * MainPage override.
 */
class ZmCreateBOPage(
    private val controller: ZmCreateBOPageController,
    private val dataSource: PageHost
) : ZmAbsComposePage() {

    companion object

    /**
     * Bottom area of a running session with two modes chosen by uiState.isBOStarted from
     * broadcastFlow. While the flag is true it shows the broadcast input row with close and send
     * icons; otherwise it shows the remaining-time line, an optional broadcast button and the red
     * close-all button, which only opens a confirmation dialog.
     */
    @Composable
    private fun showStartedBottomPanel() {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so in
        // the background the panel keeps showing the last collected value.
        val uiState by controller.broadcastFlow.collectAsStateWithLifecycle()
        if (uiState.isBOStarted) {
            val softwareKeyboardController = LocalSoftwareKeyboardController.current
            // The requester is remembered so the same instance stays attached to the input field
            // across recompositions; a new requester each time would not be attached when
            // requestFocus runs.
            val focusRequester = remember { FocusRequester() }
            val isBOStarted = uiState.isBOStarted
            // Running in an effect delays requestFocus until after the field carrying the
            // focusRequester modifier has been applied, because asking an unattached requester for
            // focus throws. The effect runs once when the input row enters composition, and the
            // inner check reads the current flag again before asking.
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
                // The same hint string serves as the field's placeholder and its accessibility
                // description, so screen readers hear the hint even once text is typed.
                val dialogText = stringResource(R.string.zm_txt_bo_broadcast_hint_528638)
                // Each keystroke goes to controller.updateInputText and the field shows
                // uiState.inputText back, so the text lives in the controller and survives as long
                // as the controller does; the clear action writes an empty string through the same
                // call. The Done action hides the keyboard first and then calls
                // controller.sendInputMessage.
                BoInputField(
                    modifier = Modifier
                        .semantics {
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
                // The close icon only calls controller.closeInputField; nothing typed is sent from
                // here.
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_white_close),
                    contentDescription = stringResource(id = R.string.zm_ax_cancel_broadcast_528638),
                    modifier = Modifier
                        .clickable {
                            controller.closeInputField()
                        }
                        .size(28.dp)
                        .padding(top = 10.dp),
                    tint = Color.White
                )
                Spacer(modifier = Modifier.size(8.dp))
                // The send icon calls the same controller.sendInputMessage as the keyboard's Done
                // action, but unlike Done it leaves the software keyboard as it is.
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
            // Collected only in this branch, so while the broadcast input row is shown this panel
            // does not read the status flow.
            val boStatus by controller.boStatusFlow.collectAsStateWithLifecycle()
            // Visibility of the close-all dialog is local to this branch; remember, not
            // rememberSaveable, keeps it, so a configuration change resets it to false.
            var isShow by remember {
                mutableStateOf(false)
            }
            if (isShow) {
                // While the session is in progress the message includes the string from
                // boStatus.getDurationString() as its format argument; otherwise the variant
                // without a time is used.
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
                // Confirm calls controller.stopAllBO and then hides the dialog; cancel only hides
                // it. Both paths write false to isShow, so the dialog leaves composition on the
                // next recomposition.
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
            // The countdown line appears only when the UI is enabled and
            // controller.getBORemainingTips() is positive; the getter is called during
            // composition, so it is read again on every recomposition of this branch.
            if (boStatus.isUIEnabled && controller.getBORemainingTips() > 0) {
                // Seeded once from the controller when this branch enters composition; later
                // controller values do not reset it while the remembered state stays in place.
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
                // This call is made in composition, not in a callback, so it runs on each
                // recomposition that happens while the local count is zero.
                if (remainingTime.toInt() == 0) {
                    controller.showRemainingTime()
                }
                // AvatarTextUtils.getFormatTime turns the count into the text placed between the
                // two fixed labels.
                val text = AvatarTextUtils.getFormatTime(remainingTime)
                // One Text is built from three spans at 13 sp: the progress label and the
                // remaining label in onSurfaceColor, and the formatted time in bold infoColor with
                // a space on each side.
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
            // The broadcast button is shown only while uiState.isShowStopBOBtn is true; its click
            // calls showBOEndTime first and updateBroadcastState second, and the second call is
            // what moves the flow into the input-row mode.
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

            // Both container slots share one red and both content slots use white, so the disabled
            // state looks the same as the enabled one. The button only opens the confirmation dialog and never ends rooms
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
                    contentColor = Color.White,
                    disabledContainerColor = colorResource(id = R.color.zm_v1_red_A300),
                    disabledContentColor = Color.White
                )
            )
        }
    }

    /**
     * Yellow warning bar shown while rooms are stopping, with a seconds countdown taken once from
     * controller.getCurrentSessionId() when the bar enters composition and counted down locally
     * afterwards.
     */
    @Composable
    private fun showStoppingBottomPanel() {
        val delaySessionAlerted = remember {
            mutableStateOf(controller.getCurrentSessionId())
        }
        // The effect is keyed on the current value, so each decrement restarts it: wait one
        // second, subtract one, repeat while positive. Example: starting at 3 the bar reads 3, 2
        // and 1, then switches to the closing-soon text; a start value of 0 or less shows the
        // closing-soon text at once and never waits.
        val delaySessionAlertedId = getLongState2(delaySessionAlerted)
        LaunchedEffect(delaySessionAlertedId) {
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
                    // The warning icon is decorative: its semantics are cleared and its
                    // contentDescription is null, so only the tip text is announced.
                    Image(
                        modifier = Modifier
                            .size(24.dp)
                            .clearAndSetSemantics {  },
                        painter = painterResource(id = R.drawable.zm_ic_warning),
                        contentDescription = null,
                        contentScale = ContentScale.Crop
                    )
                    // While the count is positive it is passed as the format argument of the close
                    // tip, so the tip text changes each second along with the countdown.
                    val tip = if (getLongState2(delaySessionAlerted) > 0) {
                        stringResource(
                            R.string.zm_txt_bo_room_close_tip_528638,
                            getLongState2(delaySessionAlerted)
                        )
                    } else {
                        stringResource(R.string.zm_txt_bo_room_closed_soon_tip_528638)
                    }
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

    /**
     * Bottom row before rooms are opened: the open button takes the width left after the 12 dp gap
     * and the 48 dp more-options icon; the button calls controller.onCreateClicked and the icon
     * calls controller.onMoreClicked.
     */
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

    /**
     * Heading and single-line numeric input for the room count. The field reads
     * controller.getRoomCountInput() and writes through controller.preCreateBO_inputCountPerRoom,
     * so the typed text lives in the controller and getPerRoomStr reads the same value.
     */
    @Composable
    private fun PreCreateTopContent() {
        val keyboardController = LocalSoftwareKeyboardController.current

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The heading text doubles as the field's accessibility description below.
            val bkAvatarContentDes =
                stringResource(id = R.string.zm_txt_create_bo_num_528638)

            Text(
                text = bkAvatarContentDes,
                color = ZmThemeLocal.localColors().current.t2(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 24.sp
            )

            // an empty room count input uses a different border state
            val numberBorderColor =
                if (controller.getRoomCountInput().isEmpty()) InputBorderState.Empty else InputBorderState.Filled

            // Clearing sends an empty string, which switches the border to InputBorderState.Empty
            // on the next recomposition and which getPerRoomStr counts as one room. The Done
            // action only hides the keyboard and sends nothing.
            BoInputField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)
                    .semantics {
                        this.contentDescription = bkAvatarContentDes
                    },
                onValueChange = {
                    controller.preCreateBO_inputCountPerRoom(it)
                },
                onClearClick = {
                    controller.preCreateBO_inputCountPerRoom("")
                },
                keyboardOption = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                value = controller.getRoomCountInput(),
                placeholderId = "1",
                type = InputFieldType.Default,
                borderState = numberBorderColor,
                style = InputFieldStyle.Default,
                textPadding = InputFieldDefaults.textPadding(),
                maxLines = 1,
                minLines = 1
            )

            Spacer(modifier = Modifier.height(24.dp))
        }

    }

    /**
     * Full-screen wrapper that places a close header above the same PreCreatePanel used for first
     * creation; closing calls controller.closePage.
     */
    @Composable
    private fun RecreatePanel() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.zm_v1_gray_1800)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {

                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_white_close),
                    contentDescription = stringResource(id = R.string.zm_btn_close),
                    modifier = Modifier
                        .clickable {
                            controller.closePage()
                        },
                    tint = Color.White
                )

                // The title takes weight 1 so it centres in the space right of the close icon; its
                // semantics are cleared, so screen readers move from the close icon straight to
                // the form.
                Text(
                    text = stringResource(id = R.string.zm_txt_bo_recreate_528638),
                    modifier = Modifier
                        .weight(1F)
                        .clearAndSetSemantics {

                        },
                    color = colorResource(id = R.color.zm_v1_white),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )

            }

            Spacer(modifier = Modifier.height(12.dp))

            PreCreatePanel()
        }

    }

    /**
     * Builds the hint for how many users land in each room from the typed room count and
     * controller.getPreCreateUserCount(), using integer division with the remainder choosing
     * between an exact and a range string. Examples: 6 users in 3 rooms give 2 per room; 10 users
     * in 3 rooms give 3 with remainder 1, so the range string gets 3 and 4; 2 users in 5 rooms
     * give 0 with a remainder, so the zero-or-one string is used.
     */
    @Composable
    private fun getPerRoomStr(): String {
        // Empty, zero or non-numeric input counts as 1 room, matching the field's placeholder "1".
        val roomCount: Int = (controller.getRoomCountInput().toIntOrNull()?.takeIf { it != 0 } ?: 1)
        val userCount: Int = controller.getPreCreateUserCount().toInt()
        // A single user skips the division: with one room the one-user string is used, with more
        // rooms the zero-or-one string.
        return if (userCount == 1)
        {
            if (roomCount == 1)
            {
                stringResource(id = R.string.zm_txt_create_bo_one_user_count_per_room_528638)
            } else {
                stringResource(id = R.string.zm_txt_create_bo_0_one_user_count_per_room_528638)
            }
        } else
        {
            // With 0 users both quotient and remainder are 0, so the plural string is used with
            // the value 0.
            val userCountPerRoom: Int = (userCount / roomCount)
            if ((userCount % roomCount) == 0)
            {
                //can be commonly distributed
                if (userCountPerRoom == 1)
                {
                    stringResource(id = R.string.zm_txt_create_bo_one_user_count_per_room_528638)
                } else {
                    stringResource(id = R.string.zm_txt_create_bo_users_count_per_room_528638, userCountPerRoom)
                }
            } else {
                //can NOT be commonly distributed
                if (userCountPerRoom == 0)
                {
                    stringResource(id = R.string.zm_txt_create_bo_0_one_user_count_per_room_528638)
                } else {
                    stringResource(
                        id = R.string.zm_txt_create_bo_0_users_count_per_room_528638,
                        userCountPerRoom,
                        userCountPerRoom + 1
                    )
                }

            }
        }
    }

    /**
     * Routes the screen by the collected status. Pre-creation wins over every non-zero status;
     * status 1 chooses among the options, recreate, assign and rename pages before falling back to
     * the not-started content; statuses 2 and 3 choose assign or rename before the started
     * content. Any other status leaves an empty full-size Box.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private fun MainView() {
        val boStatus by controller.boStatusFlow.collectAsStateWithLifecycle()
        // Nothing is shown while the status is 0.
        if (boStatus == 0) {
            return
        }
        Box(modifier = Modifier.fillMaxSize()) {
            // The controller's page flags are plain calls checked in order, so when several are
            // true the first one in this chain decides which page appears.
            if (controller.isPreCreating()) {
                PreCreatePanel()
            } else if (boStatus == 1) {
                if (controller.isOptionsPageShown()) {
                    OptionsPage()
                } else if (controller.isRecreatePageShown()) {
                    RecreatePage()
                } else if (controller.isAssignPageShown()) {
                    AssignPage()
                } else if (controller.isRenamePageShown()) {
                    RenamePage()
                } else {
                    NotStartedContent(boStatus)
                }
            } else if (boStatus == 2 || boStatus == 3) {
                // In statuses 2 and 3 the options and recreate pages are not offered; only the
                // assign and rename pages can replace the started content.
                if (controller.isAssignPageShown()) {
                    AssignPage()
                } else if (controller.isRenamePageShown()) {
                    RenamePage()
                } else {
                    StartedContent(boStatus)
                }
            }
        }
    }

    /**
     * Optional tip above the full-width create button; the tip flag is read from
     * controller.isTipShown() on each composition and the button calls
     * controller.createBreakoutRooms.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private fun PreCreateBottomContent() {
        val isTipShown = controller.isTipShown()
        Column(modifier = Modifier.fillMaxWidth()) {
            if (isTipShown) {
                Text(
                    text = preCreateTipText(),
                    modifier = Modifier.fillMaxWidth(),
                    color = LocalZmColors.current.secondaryText,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
            ZmButton(
                modifier = Modifier.fillMaxWidth(),
                type = ZmButtonType.Primary,
                size = ZmButtonSize.Large,
                text = stringResource(R.string.zm_txt_create_bo_528638),
                onClick = { controller.createBreakoutRooms() }
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
    }

    /**
     * Stacks the room count header, the assignment content and the create button. In the
     * scrollable layout the list gets weight 1, so it takes the free height and the button stays
     * at the bottom; otherwise the content is laid out at its natural height.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private fun PreCreatePanel() {
        // Session state is collected once here and passed down, so either content variant renders
        // from the same value.
        val boSessionState by controller.boSessionStateFlow.collectAsStateWithLifecycle()
        // Padding comes before background in the modifier chain, so the gray is painted only
        // inside the 24 dp side insets.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp)
                .background(colorResource(R.color.zm_v1_gray_1800))
        ) {
            PreCreateTopContent()
            if (controller.isScrollableLayout()) {
                PreCreateListContent(
                    Modifier.weight(1.0f).fillMaxWidth(),
                    boSessionState
                )
            } else {
                PreCreateContent(boSessionState)
            }
            PreCreateBottomContent()
        }
    }

    /**
     * Emits the base page content first and MainView after it, so this page's view is added on top
     * of whatever the base class provides.
     */
    @Composable
    override fun MainPage() {
        super.MainPage()
        MainView()
    }

    /**
     * Panel listing the rooms the user can be moved to.
     */
    @Composable
    private fun moveToRoomPanel() {
        // The display name from reassignUserFlow titles the panel; the State is read through
        // value, so a new name recomposes the header.
        val userName = controller.reassignUserFlow.collectAsStateWithLifecycle()
        Column(
            Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.zm_v1_gray_1800)),
            Arrangement.Top,
            Alignment.Start
        ) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The close icon calls disableSelection, which reports
                // controller.onClickMoveToRoomDone(false).
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_white_close),
                    contentDescription = stringResource(id = R.string.zm_btn_close),
                    modifier = Modifier.clickable {
                        disableSelection()
                    },
                    tint = Color.White
                )
                // Names longer than 25 characters are shortened
                val txtTitle = userName.value.displayName().let {
                    // Example: a 30-character name becomes its first 25 characters plus three
                    // dots, 28 in all; a name of exactly 25 characters stays as it is.
                    if (it.length > 25) {
                         it.substring(0, 25) + "..."
                    } else {
                         it
                    }
                }
                Text(
                    text = stringResource(id = R.string.zm_txt_reassign_to_room_528638, txtTitle),
                    modifier = Modifier
                        .weight(1f),
                    color = colorResource(id = R.color.zm_v1_white),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                )
            }
            // Paged room options are collected here and keyed by option id in buildMoveToRoomList,
            // so rows keep their identity while pages load or reorder.
            val queryData = controller.moveToRoomsFlow.collectAsLazyPagingItems()
            LazyColumn(
                Modifier
                    .weight(1f)
                    .animateContentSize()
                    .padding(horizontal = 24.dp)
            ) {
                buildMoveToRoomList(queryData, controller)
            }

            Spacer(modifier = Modifier.height(12.dp))
            // The Move button is enabled only while controller.hasSelectedRoom() returns true; its
            // click calls showRoomList, which reports controller.onClickMoveToRoomDone(true), the
            // counterpart of the close icon's false.
            ZMF1Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                enabled = controller.hasSelectedRoom(),
                size = ZMButtonSize.L,
                colorStyle = ColorStyle.NEUTRAL,
                label = stringResource(id = R.string.zm_txt_move_528638),
                onClick = {
                    showRoomList()
                }
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
    }

    /**
     * Set the content description of a button and declare it as a button.
     */
    private fun Modifier.clearAndSetButtonSemantics(desc: String): Modifier = clearAndSetSemantics {
        // clearAndSetSemantics drops the semantics of child nodes, so only this description and
        // the Button role are exposed for the whole element.
        semanticsDescription(desc)
        role = Role.Button
    }

    /**
     * Set the content description of some semantics.
     */
    private fun SemanticsPropertyReceiver.semanticsDescription(desc: String) {
        // Sets the description on the receiver passed in, so it can be used from any semantics
        // block, as clearAndSetButtonSemantics does.
        contentDescription = desc
    }

    // Options panel: a header row with close and done actions, then a scrollable list of breakout room options.
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private fun OptionsSettingsPanel(composer: Composer, changed: Int) {
        // Opens a restart group for this panel; the scope registered at the end lets the runtime
        // re-run the panel on its own when something it read changes.
        val restartComposer = composer.startRestartGroup(-1727641737)
        // dirty merges the caller's changed bits with whether this page instance changed, when the
        // caller has not already recorded that; shouldExecute then lets the body be skipped when
        // nothing changed and skipping is allowed.
        val dirty = if ((changed and 6) == 0) {
            (if (restartComposer.changedInstance(this)) 4 else 2) or changed
        } else {
            changed
        }
        if (restartComposer.shouldExecute((dirty and 3) != 2, dirty and 1)) {
            // Tracing calls are made only while a trace is running, and they pair with the
            // traceEventEnd call at the end of the body.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1727641737, dirty, -1, "us.zoom.component.businessline.meeting.feature.multiinst.createbo.page.ZmCreateBOPage.OptionsSettingsPanel (ZmCreateBOPage.kt:977)")
            }
            val companion = Modifier.Companion_2
            val fillMaxSize = SizeKt.`fillMaxSize$default`(companion, 0.0f, 1, null)
            val gray1800 = R.color.zm_v1_gray_1800
            val panelBackground = ColorResources_androidKt.colorResource(gray1800, restartComposer, 0)
            val panelInset = 6f
            // ComposeLayoutHelper.withBackground wraps the full-size modifier with the gray panel
            // colour; the same helper with the same inset also wraps the option list further down.
            val panelModifier = ComposeLayoutHelper.withBackground(panelInset, fillMaxSize, panelBackground)
            val arrangement = Arrangement.INSTANCE
            val top = arrangement.getTop()
            val alignment = Alignment.Companion_2
            // The outer Column is emitted step by step: a measure policy for top arrangement and
            // start alignment, then node creation or reuse, then its measure policy, locals, key
            // hash and modifier on the node.
            val columnPolicy: MeasurePolicy = ColumnKt.columnMeasurePolicy(top, alignment.getStart(), restartComposer, 0)
            val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0).hashCode()
            val columnLocals: CompositionLocalMap = restartComposer.getCurrentCompositionLocalMap()
            val columnModifier = ComposedModifierKt.materializeModifier(restartComposer, panelModifier)
            val nodeCompanion = ComposeUiNode.Companion_2
            val columnConstructor = nodeCompanion.getConstructor()
            // A missing applier makes invalidApplier fail before any node is emitted.
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            // On first composition the composer creates a new layout node; on recomposition
            // useNode reuses the existing one, so the node keeps its identity across
            // recompositions.
            restartComposer.startReusableNode()
            if (restartComposer.getInserting()) {
                restartComposer.createNode(columnConstructor)
            } else {
                restartComposer.useNode()
            }
            val columnUpdater = Updater.constructor_impl(restartComposer)
            val columnHashSetter = androidx.compose.animation.b_2.t(nodeCompanion, columnUpdater, columnPolicy, columnUpdater, columnLocals)
            // The composite key hash is written only when inserting or when the remembered hash
            // differs, so an unchanged hash costs no update on recomposition.
            if (columnUpdater.getInserting() || columnUpdater.rememberedValue() != columnKeyHash) {
                androidx.camera.core.s.D(columnHashSetter, columnKeyHash, columnUpdater, columnKeyHash)
            }
            Updater.set_impl_2(columnUpdater, columnModifier, nodeCompanion.getSetModifier())
            val columnScope = ColumnScopeInstance.INSTANCE

            // Header row
            val fillMaxWidth = SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null)
            val spacing = 12f
            // The header row gets 12 dp padding on all sides; spacing is reused for the gaps
            // between the header, the sections and the bottom.
            val rowModifier = PaddingKt.padding_3ABfNKs(fillMaxWidth, Dp.constructor_impl(spacing))
            val rowPolicy: MeasurePolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignment.getTop(), restartComposer, 0)
            val rowKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0).hashCode()
            val rowLocals: CompositionLocalMap = restartComposer.getCurrentCompositionLocalMap()
            val rowMaterialized = ComposedModifierKt.materializeModifier(restartComposer, rowModifier)
            val rowConstructor = nodeCompanion.getConstructor()
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            // The header row follows the same create-or-reuse sequence as the outer column and is
            // closed by the first endNode below.
            restartComposer.startReusableNode()
            if (restartComposer.getInserting()) {
                restartComposer.createNode(rowConstructor)
            } else {
                restartComposer.useNode()
            }
            val rowUpdater = Updater.constructor_impl(restartComposer)
            val rowHashSetter = androidx.compose.animation.b_2.t(nodeCompanion, rowUpdater, rowPolicy, rowUpdater, rowLocals)
            if (rowUpdater.getInserting() || rowUpdater.rememberedValue() != rowKeyHash) {
                androidx.camera.core.s.D(rowHashSetter, rowKeyHash, rowUpdater, rowKeyHash)
            }
            Updater.set_impl_2(rowUpdater, rowMaterialized, nodeCompanion.getSetModifier())
            val rowScope = RowScopeInstance.INSTANCE
            val roleCompanion = Role.Companion
            val closeRole = Role.box_impl(roleCompanion.getButton_o7Vup1c())
            // The close click lambda is remembered and rebuilt only when this page instance
            // changes or the slot is still empty, so the clickable modifier receives the same
            // lambda on ordinary recompositions.
            val closeChanged = restartComposer.changedInstance(this)
            var closeClick = restartComposer.rememberedValue()
            if (closeChanged || closeClick === Composer.Companion_2.getEmpty()) {
                closeClick = PageQueryThunk(this, 0)
                restartComposer.updateRememberedValue(closeClick)
            }
            // The close icon becomes clickable with the Button role, and the close string is its
            // description.
            val closeModifier = ClickableKt.`clickable_oSLSa3U$default`(companion, false, null, closeRole, null,
                closeClick as () -> Unit, 11, null)
            IconKt.Icon_ww6aTOc(VectorResources_androidKt.vectorResource(ImageVector.Companion,
                R.drawable.ic_white_close, restartComposer, 6),
                StringResources_androidKt.stringResource(R.string.zm_btn_close, restartComposer, 0), closeModifier,
                Color.Companion.getWhite_0d7_KjU(), restartComposer, 3072, 0)
            // The title takes weight 1 in the row, so it centres in the space between the close
            // icon and the done text.
            val titleModifier = RowScope.`weight$default`(rowScope, companion, 1.0f, false, 2, null)
            val titleText = StringResources_androidKt.stringResource(R.string.zm_txt_bo_options_528638, restartComposer, 0)
            val white = R.color.zm_v1_white
            val titleColor = ColorResources_androidKt.colorResource(white, restartComposer, 0)
            val titleSize = TextUnitKt.getSp(16)
            val fontWeights = FontWeight.Companion
            val bold = fontWeights.getBold()
            val textAligns = TextAlign.Companion
            TextKt.Text_Nvy7gAk(titleText, titleModifier, titleColor, null, titleSize, null, bold, null, 0L, null,
                TextAlign.box_impl(textAligns.getCenter_e0LSkKk()), 0L, 0, false, 1, 0, null, null, restartComposer,
                1597440, 24576, 244648)
            val doneRes = R.string.zm_btn_done
            val doneText = StringResources_androidKt.stringResource(doneRes, restartComposer, 0)
            val doneRole = Role.box_impl(roleCompanion.getButton_o7Vup1c())
            val doneChanged = restartComposer.changedInstance(this)
            var doneClick = restartComposer.rememberedValue()
            if (doneChanged || doneClick === Composer.Companion_2.getEmpty()) {
                // Done gets its own remembered CreateBOActionLambda created with this page; every
                // toggle below uses the same pattern with its own remembered action.
                doneClick = CreateBOActionLambda(this, 4)
                restartComposer.updateRememberedValue(doneClick)
            }
            val doneModifier = ClickableKt.`clickable_oSLSa3U$default`(companion, false, null, doneRole, null,
                doneClick as () -> Unit, 11, null)
            // The semantics lambda depends on the done text, so the text is its change check and
            // the lambda is rebuilt when the string changes, for example after a locale switch.
            val doneTextChanged = restartComposer.changed(doneText)
            var doneSemantics = restartComposer.rememberedValue()
            if (doneTextChanged || doneSemantics === Composer.Companion_2.getEmpty()) {
                doneSemantics = CreateBOTextLambda(doneText, 1)
                restartComposer.updateRememberedValue(doneSemantics)
            }
            // clearAndSetSemantics hides the Text's own semantics, so the done node exposes only
            // what the remembered lambda sets.
            val doneSemanticsModifier = SemanticsModifierKt.clearAndSetSemantics(doneModifier,
                doneSemantics as (SemanticsPropertyReceiver) -> Unit)
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(doneRes, restartComposer, 0), doneSemanticsModifier,
                ColorResources_androidKt.colorResource(white, restartComposer, 0), null, TextUnitKt.getSp(16), null,
                fontWeights.getBold(), null, 0L, null, TextAlign.box_impl(textAligns.getCenter_e0LSkKk()), 0L, 0,
                false, 1, 0, null, null, restartComposer, 1597440, 24576, 244648)
            // Closes the header row; nodes emitted after this belong to the outer column again.
            restartComposer.endNode()
            // 12 dp gap between the header row and the option list.
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, Dp.constructor_impl(spacing)), restartComposer, 6)

            // Scrollable list of options
            val listModifier = ComposeLayoutHelper.withBackground(panelInset,
                ScrollKt.`verticalScroll$default`(SizeKt.`fillMaxSize$default`(companion, 0.0f, 1, null),
                    ScrollKt.rememberScrollState(0, restartComposer, 0, 1), false, null, false, 14, null),
                ColorResources_androidKt.colorResource(gray1800, restartComposer, 0))
            // The option list is a second column that scrolls vertically with a remembered scroll
            // state, so its position survives recomposition; it uses the same gray background
            // helper as the outer column.
            val listPolicy: MeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), restartComposer,
                0)
            val listKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0).hashCode()
            val listLocals: CompositionLocalMap = restartComposer.getCurrentCompositionLocalMap()
            val listMaterialized = ComposedModifierKt.materializeModifier(restartComposer, listModifier)
            val listConstructor = nodeCompanion.getConstructor()
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            restartComposer.startReusableNode()
            if (restartComposer.getInserting()) {
                restartComposer.createNode(listConstructor)
            } else {
                restartComposer.useNode()
            }
            val listUpdater = Updater.constructor_impl(restartComposer)
            val listHashSetter = androidx.compose.animation.b_2.t(nodeCompanion, listUpdater, listPolicy, listUpdater, listLocals)
            if (listUpdater.getInserting() || listUpdater.rememberedValue() != listKeyHash) {
                androidx.camera.core.s.D(listHashSetter, listKeyHash, listUpdater, listKeyHash)
            }
            Updater.set_impl_2(listUpdater, listMaterialized, nodeCompanion.getSetModifier())
            // The section header depends on controller.isBoEnabled(); each branch sits in its own
            // replace group, so switching branches replaces those slots instead of reusing state
            // from the other branch.
            val participantsHeader: String
            if (controller.isBoEnabled()) {
                restartComposer.startReplaceGroup(1307270315)
                participantsHeader = StringResources_androidKt.stringResource(R.string.zm_lab_bo_option_attendee_panelist_528638,
                    restartComposer, 0)
                restartComposer.endReplaceGroup()
            } else {
                restartComposer.startReplaceGroup(1307273791)
                participantsHeader = StringResources_androidKt.stringResource(R.string.zm_lab_bo_option_participant_958204, restartComposer,
                    0)
                restartComposer.endReplaceGroup()
            }
            val horizontalInset = 24f
            TextKt.Text_Nvy7gAk(participantsHeader,
                PaddingKt.`padding_VpY3zN4$default`(companion, Dp.constructor_impl(horizontalInset), 0.0f, 2, null),
                Color.`copy_wmQWz5c$default`(restartComposer.consume(ZmThemeLocal.getLocalThemeColors()).getMainTextColor(), 0.5f, 0.0f, 0.0f, 0.0f, 14, null), null,
                TextUnitKt.getSp(16), null, fontWeights.getNormal(), null, 0L, null,
                TextAlign.box_impl(textAligns.getCenter_e0LSkKk()), 0L, 0, false, 1, 0, null, null, restartComposer,
                1597488, 24576, 244648)
            ComposeLayoutHelper.heightSpacer(spacing, companion, restartComposer, 6)
            // The options state is collected with lifecycle awareness; each toggle row below reads
            // its values through optionsState(state).
            val state: State<BoSessionState> = FlowExtKt.collectAsStateWithLifecycle(controller.getBoConfigsStateRead(), null as LifecycleOwner?,
                null as Lifecycle.State?, null as CoroutineContext?, restartComposer, 0, 7)
            // The replace group opened in either branch is closed by the single endReplaceGroup
            // after the string lookup, so the lookup belongs to the group of the branch taken.
            val chooseRes: Int
            if (controller.isBoEnabled()) {
                restartComposer.startReplaceGroup(1307296705)
                chooseRes = R.string.zm_lab_bo_panelist_choose_528638
            } else {
                restartComposer.startReplaceGroup(1307298884)
                chooseRes = R.string.zm_lab_bo_participant_choose_958204
            }
            val chooseText = StringResources_androidKt.stringResource(chooseRes, restartComposer, 0)
            restartComposer.endReplaceGroup()
            // The participant choose-room row shows isChooseRoomAllowed, and its click goes
            // through its own remembered action.
            val chooseAllowed = optionsState(state).isChooseRoomAllowed()
            val chooseChanged = restartComposer.changedInstance(this)
            var chooseToggle = restartComposer.rememberedValue()
            if (chooseChanged || chooseToggle === Composer.Companion_2.getEmpty()) {
                chooseToggle = CreateBOActionLambda(this, 5)
                restartComposer.updateRememberedValue(chooseToggle)
            }
            val chooseClick = chooseToggle as () -> Unit
            ZmCreateBOElementUIKt.BoOptionsItem(BoElementData(0, chooseText, chooseAllowed, false, false, false, null, null, 0, null, null, null, chooseClick,
                null, 12273, null), restartComposer, 0)
            // The attendee choose-room row exists only when BO is enabled; the else branch opens
            // an empty replace group, so the one endReplaceGroup after the if closes either
            // branch.
            if (controller.isBoEnabled()) {
                restartComposer.startReplaceGroup(1872091547)
                val attendeeChooseText = StringResources_androidKt.stringResource(R.string.zm_lab_bo_attendee_choose_528638,
                    restartComposer, 0)
                val attendeeChooseAllowed = optionsState(state).isAttendeeChooseRoomAllowed()
                val attendeeChanged = restartComposer.changedInstance(this)
                var attendeeToggle = restartComposer.rememberedValue()
                if (attendeeChanged || attendeeToggle === Composer.Companion_2.getEmpty()) {
                    attendeeToggle = CreateBOActionLambda(this, 6)
                    restartComposer.updateRememberedValue(attendeeToggle)
                }
                val attendeeClick = attendeeToggle as () -> Unit
                ZmCreateBOElementUIKt.BoOptionsItem(BoElementData(0, attendeeChooseText, attendeeChooseAllowed, false, false, false, null, null, 0, null, null, null,
                    attendeeClick, null, 12273, null), restartComposer, 0)
            } else {
                restartComposer.startReplaceGroup(1826597311)
            }
            restartComposer.endReplaceGroup()
            // With waiting-room moves supported, auto-move appears as an item with a sub-option
            // for waiting-room users, each with its own remembered toggle; otherwise a plain
            // auto-move item is shown, labelled for panelists or participants depending on
            // isBoEnabled.
            if (controller.isWaitingRoomMoveSupported()) {
                restartComposer.startReplaceGroup(1872669821)
                val autoMoveText = StringResources_androidKt.stringResource(R.string.zm_lab_bo_auto_move_particpant_to_room_974012,
                    restartComposer, 0)
                val autoMove = optionsState(state).isAutoMoveToRoom()
                val autoMoveWaitingRoomText = StringResources_androidKt.stringResource(R.string.zm_lab_bo_auto_move_wr_to_room_974012,
                    restartComposer, 0)
                val autoMoveWaitingRoom = optionsState(state).isAutoMoveWaitingRoomToRoom()
                val autoMoveChanged = restartComposer.changedInstance(this)
                var autoMoveToggle = restartComposer.rememberedValue()
                if (autoMoveChanged || autoMoveToggle === Composer.Companion_2.getEmpty()) {
                    autoMoveToggle = CreateBOActionLambda(this, 7)
                    restartComposer.updateRememberedValue(autoMoveToggle)
                }
                val autoMoveClick = autoMoveToggle as () -> Unit
                val waitingRoomChanged = restartComposer.changedInstance(this)
                var waitingRoomToggle = restartComposer.rememberedValue()
                if (waitingRoomChanged || waitingRoomToggle === Composer.Companion_2.getEmpty()) {
                    waitingRoomToggle = CreateBOActionLambda(this, 8)
                    restartComposer.updateRememberedValue(waitingRoomToggle)
                }
                val waitingRoomClick = waitingRoomToggle as () -> Unit
                ZmCreateBOElementUIKt.BoOptionsItemWithSubOption(BoElementData(0, autoMoveText, autoMove, false, true, autoMoveWaitingRoom, autoMoveWaitingRoomText, null, 0, null, null, null, autoMoveClick,
                    waitingRoomClick, 3969, null), restartComposer, 0)
                restartComposer.endReplaceGroup()
            } else {
                restartComposer.startReplaceGroup(1873621924)
                val autoMoveText: String
                if (controller.isBoEnabled()) {
                    restartComposer.startReplaceGroup(1307367625)
                    autoMoveText = StringResources_androidKt.stringResource(R.string.zm_lab_bo_auto_move_panel_to_room_528638,
                        restartComposer, 0)
                    restartComposer.endReplaceGroup()
                } else {
                    restartComposer.startReplaceGroup(1307370830)
                    autoMoveText = StringResources_androidKt.stringResource(R.string.zm_lab_bo_auto_move_particpant_to_room_958204,
                        restartComposer, 0)
                    restartComposer.endReplaceGroup()
                }
                val autoMove = optionsState(state).isAutoMoveToRoom()
                val autoMoveChanged = restartComposer.changedInstance(this)
                var autoMoveToggle = restartComposer.rememberedValue()
                if (autoMoveChanged || autoMoveToggle === Composer.Companion_2.getEmpty()) {
                    autoMoveToggle = CreateBOActionLambda(this, 9)
                    restartComposer.updateRememberedValue(autoMoveToggle)
                }
                val autoMoveClick = autoMoveToggle as () -> Unit
                ZmCreateBOElementUIKt.BoOptionsItem(BoElementData(0, autoMoveText, autoMove, false, false, false, null, null, 0, null, null, null,
                    autoMoveClick, null, 12273, null), restartComposer, 0)
                restartComposer.endReplaceGroup()
            }
            // The move-to-main-session row is offered only when BO is not enabled, with the same
            // empty-group pattern for the other branch.
            if (!controller.isBoEnabled()) {
                restartComposer.startReplaceGroup(1874416888)
                val mainSessionText = StringResources_androidKt.stringResource(R.string.zm_lab_bo_auto_move_panel_to_mainsession_958204,
                    restartComposer, 0)
                val autoMoveToMain = optionsState(state).isAutoMoveToMainSession()
                val mainSessionChanged = restartComposer.changedInstance(this)
                var mainSessionToggle = restartComposer.rememberedValue()
                if (mainSessionChanged || mainSessionToggle === Composer.Companion_2.getEmpty()) {
                    mainSessionToggle = CreateBOActionLambda(this, 10)
                    restartComposer.updateRememberedValue(mainSessionToggle)
                }
                val mainSessionClick = mainSessionToggle as () -> Unit
                ZmCreateBOElementUIKt.BoOptionsItem(BoElementData(0, mainSessionText, autoMoveToMain, false, false, false, null, null, 0, null, null, null,
                    mainSessionClick, null, 12273, null), restartComposer, 0)
            } else {
                restartComposer.startReplaceGroup(1826597311)
            }
            restartComposer.endReplaceGroup()
            // The return-to-main row is shown in every case and reads isReturnToMainAllowed.
            val returnToMainText = StringResources_androidKt.stringResource(R.string.zm_lab_bo_can_return_to_main_528638,
                restartComposer, 0)
            val returnToMainAllowed = optionsState(state).isReturnToMainAllowed()
            val returnChanged = restartComposer.changedInstance(this)
            var returnToggle = restartComposer.rememberedValue()
            if (returnChanged || returnToggle === Composer.Companion_2.getEmpty()) {
                returnToggle = CreateBOActionLambda(this, 11)
                restartComposer.updateRememberedValue(returnToggle)
            }
            val returnClick = returnToggle as () -> Unit
            ZmCreateBOElementUIKt.BoOptionsItem(BoElementData(0, returnToMainText, returnToMainAllowed, false, false, false, null, null, 0, null, null, null, returnClick,
                null, 12273, null), restartComposer, 0)
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, Dp.constructor_impl(spacing)), restartComposer, 6)

            // Room capacity
            val capacityHeaderModifier = PaddingKt.`padding_VpY3zN4$default`(companion, Dp.constructor_impl(horizontalInset), 0.0f, 2, null)
            // The capacity section repeats the section layout: a padded header, a spacer, then one
            // options item.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.zm_lab_bo_option_bo_capacity_528638,
                restartComposer, 0), capacityHeaderModifier,
                Color.`copy_wmQWz5c$default`(restartComposer.consume(ZmThemeLocal.getLocalThemeColors()).getMainTextColor(), 0.5f, 0.0f, 0.0f, 0.0f, 14, null), null,
                TextUnitKt.getSp(16), null, fontWeights.getNormal(), null, 0L, null,
                TextAlign.box_impl(textAligns.getCenter_e0LSkKk()), 0L, 0, false, 1, 0, null, null, restartComposer,
                1597488, 24576, 244648)
            ComposeLayoutHelper.heightSpacer(spacing, companion, restartComposer, 6)
            val capacityLabelRes: Int
            if (controller.isBoEnabled()) {
                restartComposer.startReplaceGroup(1307447486)
                capacityLabelRes = R.string.zm_lab_bo_num_per_room_528638
            } else {
                restartComposer.startReplaceGroup(1307449598)
                capacityLabelRes = R.string.zm_lab_bo_num_per_room_958204
            }
            val capacityLabel = StringResources_androidKt.stringResource(capacityLabelRes, restartComposer, 0)
            restartComposer.endReplaceGroup()
            // When the committed capacity and the typed input are the same string, an empty input
            // is passed and the committed value travels separately as capacityValue. Example:
            // capacity 50 with input 50 passes an empty string; input 45 passes 45.
            val capacityUnchanged = StringUtils.isSameString(optionsState(state).getRoomCapacity().toString(), optionsState(state).getRoomCapacityInput())
            val emptyText = ""
            val capacityInput = if (capacityUnchanged) "" else optionsState(state).getRoomCapacityInput()
            val capacityTitle = StringResources_androidKt.stringResource(R.string.zm_lab_bo_set_room_capacity_528638,
                restartComposer, 0)
            val capacityEnabled = optionsState(state).isRoomCapacityEnabled()
            val capacityValue = optionsState(state).getRoomCapacity().toString()
            val capacityValueChanged = restartComposer.changedInstance(this)
            var capacityInputHandler = restartComposer.rememberedValue()
            if (capacityValueChanged || capacityInputHandler === Composer.Companion_2.getEmpty()) {
                // Text changes for capacity go through a remembered CreateBOValueLambda and the
                // enable switch through a remembered CreateBOActionLambda, both rebuilt only when
                // this page instance changes.
                capacityInputHandler = CreateBOValueLambda(this, 10)
                restartComposer.updateRememberedValue(capacityInputHandler)
            }
            val capacityChange = capacityInputHandler as (String) -> Unit
            val capacityToggleChanged = restartComposer.changedInstance(this)
            var capacityToggle = restartComposer.rememberedValue()
            if (capacityToggleChanged || capacityToggle === Composer.Companion_2.getEmpty()) {
                capacityToggle = CreateBOActionLambda(this, 1)
                restartComposer.updateRememberedValue(capacityToggle)
            }
            val capacityClick = capacityToggle as () -> Unit
            ZmCreateBOElementUIKt.BoOptionsItem(BoElementData(0, capacityTitle, capacityEnabled, true, false, false, null, capacityLabel, 500, capacityInput, capacityValue, capacityChange, capacityClick,
                null, 8305, null), restartComposer, 0)
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, Dp.constructor_impl(spacing)), restartComposer, 6)

            // Room closing
            val closingHeaderModifier = PaddingKt.`padding_VpY3zN4$default`(companion, Dp.constructor_impl(horizontalInset), 0.0f, 2, null)
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.zm_lab_bo_option_bo_closing_528638,
                restartComposer, 0), closingHeaderModifier,
                Color.`copy_wmQWz5c$default`(restartComposer.consume(ZmThemeLocal.getLocalThemeColors()).getMainTextColor(), 0.5f, 0.0f, 0.0f, 0.0f, 14, null), null,
                TextUnitKt.getSp(16), null, fontWeights.getNormal(), null, 0L, null,
                TextAlign.box_impl(textAligns.getCenter_e0LSkKk()), 0L, 0, false, 1, 0, null, null, restartComposer,
                1597488, 24576, 244648)
            ComposeLayoutHelper.heightSpacer(spacing, companion, restartComposer, 6)
            // Close-time input follows the capacity rule: it is blanked when it equals the
            // committed close time written as a string.
            val closeTimeInput = if (StringUtils.isSameString(optionsState(state).getCloseRoomTime().toString(), optionsState(state).getCloseRoomTimeInput())) "" else optionsState(state).getCloseRoomTimeInput()
            val closeTimeTitle = StringResources_androidKt.stringResource(R.string.zm_lab_bo_close_room_time_528638,
                restartComposer, 0)
            val closeTimeEnabled = optionsState(state).isCloseRoomTimeEnabled()
            val closeTimeLabel = StringResources_androidKt.stringResource(R.string.zm_lab_bo_after_any_time_528638, restartComposer,
                0)
            val closeTimeValue = optionsState(state).getCloseRoomTime().toString()
            val closeTimeValueChanged = restartComposer.changedInstance(this)
            var closeTimeInputHandler = restartComposer.rememberedValue()
            if (closeTimeValueChanged || closeTimeInputHandler === Composer.Companion_2.getEmpty()) {
                closeTimeInputHandler = CreateBOValueLambda(this, 0)
                restartComposer.updateRememberedValue(closeTimeInputHandler)
            }
            val closeTimeChange = closeTimeInputHandler as (String) -> Unit
            val closeTimeToggleChanged = restartComposer.changedInstance(this)
            var closeTimeToggle = restartComposer.rememberedValue()
            if (closeTimeToggleChanged || closeTimeToggle === Composer.Companion_2.getEmpty()) {
                closeTimeToggle = CreateBOActionLambda(this, 2)
                restartComposer.updateRememberedValue(closeTimeToggle)
            }
            val closeTimeClick = closeTimeToggle as () -> Unit
            ZmCreateBOElementUIKt.BoOptionsItem(BoElementData(0, closeTimeTitle, closeTimeEnabled, true, false, false, null, closeTimeLabel, 10000, closeTimeInput, closeTimeValue, closeTimeChange,
                closeTimeClick, null, 8305, null), restartComposer, 0)
            // Countdown input uses the same rule with the test written the other way round: input
            // that differs from the committed time is passed, otherwise the shared empty string.
            val countdownInput = if (!StringUtils.isSameString(optionsState(state).getCountdownTime().toString(), optionsState(state).getCountdownTimeInput())) optionsState(state).getCountdownTimeInput() else emptyText
            val countdownTitle = StringResources_androidKt.stringResource(R.string.zm_lab_bo_countdown_time_528638, restartComposer,
                0)
            val countdownEnabled = optionsState(state).isCountdownEnabled()
            val countdownLabel = StringResources_androidKt.stringResource(R.string.zm_lab_bo_countdown_timer_time_528638,
                restartComposer, 0)
            val countdownValue = optionsState(state).getCountdownTime().toString()
            val countdownValueChanged = restartComposer.changedInstance(this)
            var countdownInputHandler = restartComposer.rememberedValue()
            if (countdownValueChanged || countdownInputHandler === Composer.Companion_2.getEmpty()) {
                countdownInputHandler = CreateBOValueLambda(this, 1)
                restartComposer.updateRememberedValue(countdownInputHandler)
            }
            val countdownChange = countdownInputHandler as (String) -> Unit
            val countdownToggleChanged = restartComposer.changedInstance(this)
            var countdownToggle = restartComposer.rememberedValue()
            if (countdownToggleChanged || countdownToggle === Composer.Companion_2.getEmpty()) {
                countdownToggle = CreateBOActionLambda(this, 3)
                restartComposer.updateRememberedValue(countdownToggle)
            }
            val countdownClick = countdownToggle as () -> Unit
            ZmCreateBOElementUIKt.BoOptionsItem(BoElementData(0, countdownTitle, countdownEnabled, true, false, false, null, countdownLabel, 10000, countdownInput, countdownValue, countdownChange,
                countdownClick, null, 8305, null), restartComposer, 0)
            // Closes the scrolling option list column.
            restartComposer.endNode()
            // This spacer lands in the outer column below the scrolling list, before the outer
            // column is closed.
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, Dp.constructor_impl(spacing)), restartComposer, 6)
            restartComposer.endNode()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // When skipping, the composer keeps the previous output of the whole group.
            restartComposer.skipToGroupEnd()
        }
        // endRestartGroup returns null when there is nothing to restart; otherwise the registered
        // lambda re-runs this panel with the same changed value.
        val scope: ScopeUpdateScope? = restartComposer.endRestartGroup()
        if (scope != null) {
            scope.updateScope(CreateBOIndexedComposable(this, changed, 2))
        }
    }

    /**
     * Room list page before opening: the top content fills the free height, the create and edit
     * buttons sit below, and while controller.isMorePanelShowing is true a dimmed overlay with
     * MoreOptionBottomSheet covers the page.
     */
    @Composable
    @Suppress("LongMethod")
    private fun PreOpenPanel(mode: Int) {
        val moreOptionsFocusRequester = remember { FocusRequester() }

        Box(modifier = Modifier.fillMaxSize()) {
            // The empty clickable consumes taps on the panel background so they do not pass to
            // content behind it; while the more panel shows, focus properties with canFocus false
            // are added to this column.
            Column(
                modifier = Modifier
                    .clickable { }
                    .fillMaxSize()
                    .background(
                        color = colorResource(id = R.color.zm_v1_gray_1800)
                    )
                    .then(
                        if (controller.isMorePanelShowing) {
                            Modifier.focusProperties {
                                canFocus = false
                            }
                        } else {
                            Modifier
                        }
                    )
            ) {
                CreateBOTopContent(
                    Modifier
                        .weight(1.0f)
                        .fillMaxWidth(),
                    mode
                )

                // The buttons are removed, not just hidden, while the panel shows, so the top
                // content then fills the whole height.
                if (!controller.isMorePanelShowing) {
                    Spacer(Modifier.height(24.dp))
                    CreateAndEditButton()
                    Spacer(Modifier.height(24.dp))
                }
            }

            // The scrim fills the page, dims it and closes the panel on tap through
            // controller.dismissMorePanel with focusMoreOptionsBtn = true.
            if (controller.isMorePanelShowing) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable {
                            controller.dismissMorePanel(focusMoreOptionsBtn = true)
                        }
                        .background(
                            color = Color.Black.copy(alpha = 0.5f)
                        ), contentAlignment = Alignment.BottomCenter
                ) {
                    // The sheet container carries the accessibility description but cannot take
                    // focus itself; focus goes to moreOptionsFocusRequester, requested once when
                    // the overlay enters composition since the effect key is Unit.
                    val a11yDesc = stringResource(R.string.zm_ax_more_option_974989)
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .semantics {
                                contentDescription = a11yDesc
                            }
                            .focusProperties {
                                canFocus = false
                            }
                    ) {
                        LaunchedEffect(Unit) {
                            moreOptionsFocusRequester.requestFocus()
                        }

                        // Editing is allowed unless mode 2 is shown without edit-while-started,
                        // and only while loadedRoomCount is below boConfigsMutable. Example: mode
                        // 1 with 5 of 50 rooms allows it; 50 of 50 rooms, or mode 2 without the
                        // flag, does not.
                        val canEditBO = (mode != 2 || controller.isCanEditWhileStart)
                                && (controller.loadedRoomCount < controller.boConfigsMutable)

                        // The four callbacks call onAddBoRoom, onAddPreAssignBoUser,
                        // onImportPreAssignBoUserFileList and
                        // onDownloadPreAssignBoUsersPersonalTemplate on the controller, and
                        // canEditBO is passed with them.
                        MoreOptionBottomSheet(
                            boElementState = BoElementState(
                                { controller.onAddBoRoom() },
                                { controller.onAddPreAssignBoUser() },
                                { controller.onImportPreAssignBoUserFileList() },
                                { controller.onDownloadPreAssignBoUsersPersonalTemplate() },
                                canEditBO
                            ),
                            moreOptionsFocusRequester
                        )
                    }
                }
            }
        }
    }

    /**
     * Collapsible header for the unassigned group: one accessible row with name, count badge and
     * expand icon, and while expanded a paged user list below it rendered by roomListContent.
     */
    @Composable
    fun unAssignedRoomLabel(
        collapseFrom: Int,
    ) {
        Column(
            modifier = Modifier
                .heightIn(min = 48.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val roomState by controller.unassignedRoomStateFlow.collectAsStateWithLifecycle()

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 48.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The same expand or collapse string is used in the row description and the icon's
                // description; the icon's own one is not announced because the row clears its
                // children's semantics.
                val toggleDescription = stringResource(
                    if (roomState.expanded) R.string.zm_ax_expand_list_528638 else R.string.zm_ax_collapse_list_528638
                )
                // Singular text only when userCount is exactly 1; every other value, 0 included,
                // uses the plural text.
                val countDescription = if (roomState.userCount.toInt() == 1) {
                    stringResource(R.string.zm_ax_room_user_count_528638, roomState.userCount)
                } else {
                    stringResource(R.string.zm_ax_room_users_count_528638, roomState.userCount)
                }
                // The row is announced as one phrase: name, count text and toggle text joined with
                // commas.
                val description = "${roomState.name}, $countDescription, $toggleDescription"

                // Taps anywhere in the weighted part call controller.toggleUnassignedRoomExpanded;
                // the expanded flag shown comes back through unassignedRoomStateFlow.
                Row(
                    modifier = Modifier
                        .clearAndSetSemantics { contentDescription = description }
                        .clickable { controller.toggleUnassignedRoomExpanded() }
                        .weight(1f),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = ImageVector.vectorResource(
                            id = if (roomState.expanded) R.drawable.ic_unfold_room else R.drawable.ic_fold_room
                        ),
                        contentDescription = stringResource(
                            if (roomState.expanded) R.string.zm_ax_expand_list_528638 else R.string.zm_ax_collapse_list_528638
                        ),
                        tint = Color.White,
                    )
                    Text(
                        text = roomState.name,
                        modifier = Modifier,
                        color = LocalZmColors.current.textPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start,
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // Badge with the number of unassigned users
                    Box(
                        modifier = Modifier
                            .defaultMinSize(16.dp, 16.dp)
                            .border(BorderStroke(1.dp, LocalZmColors.current.textPrimary), RoundedCornerShape(6.dp))
                            .background(colorResource(id = R.color.zm_v1_red_A120), RoundedCornerShape(6.dp))
                            .padding(horizontal = 2.dp)
                    ) {
                        Text(
                            text = roomState.userCount.toString(),
                            modifier = Modifier.defaultMinSize(minWidth = 16.dp),
                            color = LocalZmColors.current.textPrimary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }

            if (roomState.expanded) {
                // Nested inside a lazy list item, this LazyColumn needs a finite maximum height;
                // the screen height in dp serves as that bound.
                val screenHeight = LocalConfiguration.current.screenHeightDp.dp
                // Paging is collected only while expanded, so collapsing removes the collection
                // from composition.
                val items = controller.unassignedUserPagingFlow.collectAsLazyPagingItems()
                LazyColumn(
                    modifier = Modifier
                        .heightIn(max = screenHeight)
                        .animateContentSize()
                ) {
                    roomListContent(items, collapseFrom, this)
                }
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }

    /**
     * Started layout: the preview grid takes the free height and the bottom panel follows;
     * collapseFrom is passed to both as the mode.
     */
    @Composable
    private fun BoStartedPanel(
        collapseFrom: Int,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.zm_v1_gray_1800)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            ItemsPreviewGrid(modifier = Modifier.weight(1f).fillMaxWidth(), collapseFrom)


            StartedBottomPanel(mode = collapseFrom)
        }
    }

    // Hides the keyboard and broadcasts the typed message when the IME action is done
    private fun KeyboardActionScope.onKeyboardDone(keyboardController: SoftwareKeyboardController?) {
        keyboardController?.hide()
        controller.onClickBroadcast()
    }


    /**
     * Calls controller.onClickStopBo and then closes the dialog by writing false to the visibility
     * state passed in.
     */
    private fun onCreateClicked(showState: MutableState<Boolean>) {
        controller.onClickStopBo()
        showState.value = false
    }

    /**
     * Paged room list with a delete confirmation: a row's delete action stores the room in
     * roomModifyInfo and raises showDeleteDialog, and this function renders the dialog from those
     * two states.
     */
    @Composable
    private fun RoomListPanel(modifier: Modifier = Modifier, mode: Int) {
        val boStatusFlow = controller.boStatusFlow.collectAsStateWithLifecycle()
        val unassignedFlow = controller.unassignedUserFlow.collectAsLazyPagingItems()

        // Both states are remembered here and handed to addRoomListItems, whose row callbacks
        // write them.
        var showDeleteDialog = remember { mutableStateOf(false) }
        var roomModifyInfo = remember { mutableStateOf(BoCreateModel()) }

        if (showDeleteDialog.value) {
            // Template-named rooms show the template string with their roomIndex as argument;
            // other rooms show roomName as it is.
            val displayValue = if (roomModifyInfo.value.isTemplateName) {
                stringResource(R.string.zm_txt_template_room_name_528638, roomModifyInfo.value.roomIndex)
            } else {
                roomModifyInfo.value.roomName
            }
            // OK calls controller.onClickRoomClear with the stored roomId; both buttons then hide
            // the dialog and reset roomModifyInfo to a fresh BoCreateModel, so no stale room is
            // carried into the next dialog.
            AlertDialog2.ConfirmDialog(
                modifier = Modifier.padding(horizontal = 48.dp),
                dialogConfig = DialogStyle.DialogConfig.Normal,
                positiveText = stringResource(R.string.zm_btn_ok),
                negativeText = stringResource(R.string.zm_btn_no),
                onPositiveClicked = {
                    controller.onClickRoomClear(roomModifyInfo.value.roomId)
                    showDeleteDialog.value = false
                    roomModifyInfo.value = BoCreateModel()
                },
                onNegativeClicked = {
                    showDeleteDialog.value = false
                    roomModifyInfo.value = BoCreateModel()
                },
                dialogTitle = stringResource(R.string.zm_title_delete_contact_150672, displayValue)
            )
        }

        // The list state is remembered so the scroll position survives recomposition.
        val listState = rememberLazyListState()
        val assignStatusFlow = controller.assignStatusFlow.collectAsStateWithLifecycle()
        // Rooms stay editable unless mode 2 is shown and editing while started is not allowed
        val isEditable = !(mode == 2 && !controller.isCanEditWhileStart())

        LazyColumn(
            modifier = modifier.padding(horizontal = 24.dp),
            state = listState,
        ) {
            addRoomListItems(
                unassignedFlow,
                mode,
                boStatusFlow,
                assignStatusFlow,
                isEditable,
                showDeleteDialog,
                roomModifyInfo
            )
        }
    }

    private fun onClickRoomUserLimit() {
        controller.onClickRoomUserLimit()
    }

    /**
     * These readers return the current value; reading value during composition subscribes the
     * calling scope to later changes of that state.
     */
    private fun readBoState(state: State<CreateBoUiState>): CreateBoUiState {
        return state.value
    }

    private fun readBoolState(state: MutableState<Boolean>): Boolean {
        return state.value
    }

    /**
     * Mode 3 shows the stopping bar; any other mode shows the started controls with 24 dp side
     * padding and a 24 dp gap below. The 12 dp spacer above is emitted in both cases.
     */
    @Composable
    fun StartedBottomPanel(mode: Int) {
        Spacer(Modifier.height(12.dp))
        if (mode == 3) {
            showStoppingBottomPanel()
        } else {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
            ) {
                showStartedBottomPanel()
                Spacer(Modifier.height(24.dp))
            }
        }
    }

    private fun readLongState(state: MutableState<Long>): Long {
        return state.value
    }

    private fun readUnassignedState(state: State<UnassignedState>): UnassignedState {
        return state.value
    }

    private fun removeRoom(vg: BoCreateModel) {
        controller.onClickRoomAssign(vg)
    }

    /**
     * Raises the dialog flag and stores the room that RoomListPanel names in its dialog, then
     * clears the focused and editing room in the controller so no room stays in inline editing
     * while the dialog is up.
     */
    private fun onClickRoomDelete(
        room: BoCreateModel,
        showDeleteDialog: MutableState<Boolean>,
        roomModifyInfo: MutableState<BoCreateModel>
    ) {
        writeBooleanState(showDeleteDialog, true)
        roomModifyInfo.value = room
        controller.clearFocusedRoom()
        controller.clearEditingRoom()
    }

    private fun writeLongState(state: MutableState<Long>, value: Long) {
        state.value = value
    }

    private fun onRoomNameChanged(item: BoCreateModel, newName: String) {
        controller.onNameChanged(item.roomId, newName)
    }

    // Falls back to the index while the page item is not loaded
    private fun roomItemKey(
        unassignedFlow: LazyPagingItems<BoCreateModel>,
        index: Int
    ): Any {
        // Indexing LazyPagingItems with get also reports that the index was accessed, which can
        // make paging load the pages around it.
        return unassignedFlow[index]?.roomId ?: index
    }

    private fun onClickRoomSelect(vg: BoCreateModel) {
        controller.onClickRoomSelect(vg)
    }

    private fun onRoomClick(xg: BoItemState) {
        controller.onClickReAssign(xg)
    }

    private fun disableFocus(focusProperties: FocusProperties) {
        focusProperties.canFocus = false
    }

    /**
     * Adds one lazy item per paged entry, keyed by itemId through assignToRoomItemKey, and renders
     * each with unAssignedRoomItem using the given page and mode.
     */
    private fun LazyListScope.addUnAssignedRoomItems(
        unassignedFlow: LazyPagingItems<BoItemState>,
        pageRef: ZmCreateBOPage,
        mode: Int,
    ) {
        items(
            count = unassignedFlow.itemCount,
            key = { index -> assignToRoomItemKey(unassignedFlow, index) }
        ) { index ->
            unAssignedRoomItem(unassignedFlow, pageRef, mode, index)
        }
    }

    private fun clearRoomSelection() {
        controller.onSelectMainSession()
    }

    private fun onRoomCleared() {
        controller.onClickClearRooms()
    }

    private fun onInputChanged(input: String) {
        controller.onPreCreateRoomUserNumChange(input)
    }

    // Drops all semantics of the node
    private fun clearSemantics(receiver: SemanticsPropertyReceiver) {
    }

    private fun setDescription(description: String, receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = description
    }

    @Composable
    private fun unAssignedRoomItem(
        unassignedFlow: LazyPagingItems<BoItemState>,
        pageRef: ZmCreateBOPage,
        mode: Int,
        index: Int
    ) {
        // Unloaded entries are null and render nothing; a loaded item is copied with a click
        // handler that calls onRoomClick on pageRef, and with enabled false in mode 3.
        val item = unassignedFlow[index]
        if (item != null) {
            UnAssignedRoomItemUI(
                item.copy(
                    onActionClick = {
                        pageRef.onRoomClick(item)
                    },
                    enabled = mode != 3
                ),
                index
            )
        }
    }

    private fun onRadioSelected2(radioIndex: ZmPreCreateRadioEnum) {
        controller.onPreCreateRadioChanged(radioIndex)
    }

    private fun getSessionState(state: State<BoSessionState>): BoSessionState {
        return state.value
    }

    /**
     * Reports true to controller.onClickMoveToRoomDone; disableSelection reports false to the same
     * call.
     */
    private fun showRoomList() {
        controller.onClickMoveToRoomDone(true)
    }

    private fun getLongState2(state: MutableState<Long>): Long {
        return state.value
    }

    private fun readSessionState(state: State<BoSessionState>): BoSessionState {
        return state.value
    }

    private fun writeBooleanState(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    private fun hideRoomList() {
        controller.onClickAssignToRoomDone(false)
    }

    /**
     * Same builder as addUnAssignedRoomItems but without a mode, rendering each entry through
     * assignToRoomItem.
     */
    private fun LazyListScope.addAssignToRoomItems(
        unassignedFlow: LazyPagingItems<BoItemState>, pageRef: ZmCreateBOPage
    ) {
        items(
            count = unassignedFlow.itemCount,
            key = { index -> assignToRoomItemKey(unassignedFlow, index) }
        ) { index ->
            assignToRoomItem(unassignedFlow, pageRef, index)
        }
    }

    // Falls back to the index while the page item is not loaded
    private fun assignToRoomItemKey(unassignedFlow: LazyPagingItems<BoItemState>, index: Int): Any {
        return unassignedFlow[index]?.itemId ?: index
    }

    @Composable
    private fun assignToRoomItem(
        unassignedFlow: LazyPagingItems<BoItemState>,
        pageRef: ZmCreateBOPage,
        index: Int
    ) {
        // Loaded items get onItemClick wired to pageRef.onRoomClick, the same
        // controller.onClickReAssign that the unassigned rows use.
        val item = unassignedFlow[index]
        if (item != null) {
            AssignToRoomItemUI(
                item.copy(
                    onItemClick = {
                        pageRef.onRoomClick(item)
                    }
                )
            )
        }
    }


    /**
     * Fills the room LazyColumn: an optional unassigned header first, then one item per paged room
     * keyed by roomId, with the index as fallback for unloaded entries.
     */
    private fun LazyListScope.buildRoomListContent(
        roomCountPagingData: LazyPagingItems<RoomItem>,
        loadRoomType: Int,
        uiState: State<UnassignedState>,
        assignmentSettings: State<AssignmentSettings>,
        isBoUserSearch: Boolean,
        isMainSessionSelected: MutableState<Boolean>,
        lastSelectedRoomId: MutableState<Long>
    ) {
        // The header item is added only when at least one user is unassigned.
        if (uiState.value.unassignedCount > 0L) {
            item {
                addMainSessionItem(loadRoomType)
            }
        }

        // Called every time this builder runs, not only when the count changes, with the current
        // roomCountPagingData.itemCount.
        controller.setMaxRoomCountAndUpdate(roomCountPagingData.itemCount)
        val autoAssignParticipants = assignmentSettings.value.autoAssignParticipants
        val roomUserLimit = assignmentSettings.value.roomUserLimit
        // Example: load type 1 with 4 unassigned users gives true; load type 1 with 0 unassigned,
        // or any other load type, gives false.
        val shouldAddLoadMorePlaceholder = loadRoomType == 1 && uiState.value.unassignedCount > 0L

        items(
            roomCountPagingData.itemCount,
            key = { index ->
                val item = roomCountPagingData[index]
                item?.roomId ?: index
            }
        ) { index ->
            addRoomItem(
                roomCountPagingData,
                shouldAddLoadMorePlaceholder,
                autoAssignParticipants,
                roomUserLimit,
                controller,
                isBoUserSearch,
                loadRoomType,
                isMainSessionSelected,
                lastSelectedRoomId,
                index
            )
        }
    }

    @Composable
    private fun addMainSessionItem(loadRoomType: Int) {
        unAssignedRoomLabel(loadRoomType)
    }

    @Composable
    private fun addRoomItem(
        roomCountPagingData: LazyPagingItems<RoomItem>,
        shouldAddLoadMorePlaceholder: Boolean,
        autoAssignParticipants: Boolean,
        roomUserLimit: Long,
        controller: ZmCreateBOPageController,
        isBoUserSearch: Boolean,
        loadRoomType: Int,
        isMainSessionSelected: MutableState<Boolean>,
        lastSelectedRoomId: MutableState<Long>,
        index: Int
    ) {
        val room = roomCountPagingData[index]

        // A null room is an unloaded placeholder and renders nothing.
        when (room) {
            null -> {}

            else -> {
                // Assignment needs the placeholder flag and, under auto-assign, a room below the
                // user limit. Example: auto-assign with limit 5 gives true for a room of 4 and
                // false for a room of 5; without auto-assign only the placeholder flag counts.
                val isAssignEnabled = shouldAddLoadMorePlaceholder &&
                        (!autoAssignParticipants || room.userCount < roomUserLimit)

                // The lock icon uses the same capacity test and is left out for the room whose
                // roomId equals controller.getRoomUserLimit() while auto start is on;
                // isEnableEncryptRoom is true for exactly that room.
                val isShowLockIcon = (!autoAssignParticipants || room.userCount < roomUserLimit) &&
                        (!controller.isBoAutoStart() || room.roomId != controller.getRoomUserLimit())

                val isEnableEncryptRoom =
                    controller.isBoAutoStart() && room.roomId == controller.getRoomUserLimit()

                // Every row action is bound to room.roomId at the time of this composition. The
                // click also clears the main-session selection and records this room as the last
                // selected before asking the controller to re-sort.
                val newRoom =
                    room.copy(
                        onPreviewDetailClicked = {
                            controller.openDetailRoomCompose(room.roomId)
                        },
                        onSelectedAction = {
                            controller.setRoomIsSelected(room.roomId, true)
                        },
                        onClick = {
                            isMainSessionSelected.value = false
                            lastSelectedRoomId.value = room.roomId
                            controller.reSortBySelectedState(room.roomId)
                        },
                        encryptSelectedAction = {
                            controller.updateSelectedEncryptRooms(room.roomId)
                        },
                        copyAction = {
                            controller.copyRoom(room.roomId)
                        },
                        onRenameAction = { name: String ->
                            controller.renameRoom(room.roomId, name)
                        },
                        clearAction = {
                            controller.clearRoom(room.roomId)
                        },
                        encryptRoomAction = {
                            controller.encryptTargetRoom(room.roomId)
                        },
                        autoAssignedType = isBoUserSearch,
                        isShowLockIcon = isShowLockIcon,
                        loadRoomType = loadRoomType,
                        copyEncryptRoomAction = {
                            controller.copyTargetRoom(room.roomId)
                        },
                        isAssignEnabled = isAssignEnabled,
                        isEnableEncryptRoom = isEnableEncryptRoom,
                    )

                // The participants of a room are only loaded while the room is expanded
                ZmCreateBOElement(room = newRoom,
                    roomParticipantsPagingData = if (newRoom.isExpanded) {
                        // collectAsLazyPagingItems is called only in the expanded branch, so the
                        // participant collection enters and leaves composition with the expansion.
                        controller.getRoomUsersPagingData(room.roomId)
                            .collectAsLazyPagingItems()
                    } else {
                        null
                    },
                    onValueChange = { value ->
                        applySearchText(value)
                    }
                )

            }
        }
    }

    /**
     * One lazy item per paged option, keyed through getMoveToRoomKey and rendered by
     * addMoveToRoomItem with the controller passed in.
     */
    private fun LazyListScope.buildMoveToRoomList(
        options: LazyPagingItems<OptionItem>,
        controller: ZmCreateBOPageController
    ) {
        items(
            options.itemCount, key = { index ->
                getMoveToRoomKey(options, index)
            }
        ) {
            addMoveToRoomItem(
                controller = controller, index = it, moveToRoomOptions = options
            )
        }
    }

    private fun getMoveToRoomKey(
        options: LazyPagingItems<OptionItem>,
        index: Int
    ): Any {
        // Loaded options key by id; a null placeholder fails the is-check and keys by its index.
        return when (val item = options.get(index)) {
            is OptionItem -> item.id
            else -> index
        }
    }

    @Composable
    private fun addMoveToRoomItem(
        controller: ZmCreateBOPageController, index: Int, moveToRoomOptions: LazyPagingItems<OptionItem>
    ) {
        val option = moveToRoomOptions[index]
        // Type 1 renders the main-session row whatever the option's other fields are; a null
        // option has a null type, reaches the inner when and renders nothing.
        when (option?.type) {
            1 -> MoveMainSession()
            else -> {
                when (option) {
                    null -> {}
                    else -> {
                        // The option is copied with a click that hands it to
                        // controller.onClickMoveToRoom, so the controller receives the item as
                        // loaded.
                        ZmCreateBOOptionElement(
                            option.copy(
                                onClick = {
                                    controller.onClickMoveToRoom(option)
                                })
                        )
                    }
                }
            }
        }
    }

    /**
     * Row text changes from ZmCreateBOElement reach controller.onPreCreateRoomCountChange through
     * here.
     */
    private fun applySearchText(value: String) {
        controller.onPreCreateRoomCountChange(value)
    }

    private fun selectRadio(option: ZmPreCreateRadioEnum) {
        controller.onPreCreateRadioSelected(option)
    }

    private fun getRoomUserKey(
        users: LazyPagingItems<RoomUserItem>,
        index: Int
    ): Any {
        // Same key rule as getMoveToRoomKey: userId for loaded users, the index for placeholders.
        return when (val item = users.get(index)) {
            is RoomUserItem -> item.userId
            else -> index
        }
    }

    private fun disableSelection() {
        controller.onClickMoveToRoomDone(false)
    }

    private fun enableSelection() {
        controller.onClickAssignToRoomDone(true)
    }

    /**
     * Main-session row of the move list, highlighted with the selected background while
     * controller.isMainSessionSelectedFlag() is true.
     */
    @Composable
    private fun MoveMainSession() {
        val mainSessionText = stringResource(R.string.zm_txt_bo_room_main_session_528638)
        // The row combines toggleable, which reports the new value to onClickAssignToRoomDone,
        // with a clickable that reports true through enableSelection; clearAndSetSemantics leaves
        // only the main-session text for screen readers.
        Row(
            modifier = a3_2.f(
                Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                6
            )
                .background(
                    if (controller.isMainSessionSelectedFlag()) {
                        ZmThemeLocal.localColors().current.selectedBackground
                    } else {
                        Color.Transparent
                    }
                )
                .toggleable(
                    value = controller.isMainSessionSelectedFlag(),
                    role = Role.Button,
                    onValueChange = {
                        controller.onClickAssignToRoomDone(it)
                    }
                )
                .clickable {
                    enableSelection()
                }
                .clearAndSetSemantics {
                    contentDescription = mainSessionText
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The visible label has its semantics cleared, so it is not announced twice next to
            // the row's description.
            Text(
                text = stringResource(R.string.zm_txt_bo_room_main_session_528638),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 12.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                    .clearAndSetSemantics {},
                color = ZmThemeLocal.localColors().current.primaryText,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start
            )
            // Check mark stays in the layout and is only made visible when the main session is selected
            Image(
                painter = painterResource(R.drawable.ic_move_to_room_selected),
                contentDescription = "selected",
                modifier = Modifier
                    .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 0.dp)
                    .size(13.dp, 10.dp)
                    .alpha(if (controller.isMainSessionSelectedFlag()) 1f else 0f)
                    .clearAndSetSemantics {},
                contentScale = ContentScale.Crop
            )
        }
    }

    /**
     * Picker for assigning the target from moveTargetRoomFlow to a room: a header with close and
     * title, the paged room list, and an Assign button enabled while controller.canAssign()
     * returns true.
     */
    @Composable
    private fun assignToRoomPanel() {
        val moveTargetRoom = controller.moveTargetRoomFlow().collectAsStateWithLifecycle()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.zm_v1_gray_1800))
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp)
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_white_close),
                    contentDescription = stringResource(R.string.zm_btn_close),
                    modifier = Modifier.clickable { onCloseClick() },
                    tint = Color.White
                )
                // The title uses AvatarTextUtils.getDisplayName of the current target, so a new
                // target in the flow recomposes the heading.
                Text(
                    text = stringResource(
                        R.string.zm_txt_move_to_room_528638,
                        AvatarTextUtils.getDisplayName(moveTargetRoom.value)
                    ),
                    modifier = Modifier.weight(1f),
                    color = colorResource(R.color.zm_v1_white),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
            }

            val roomItems = controller.roomListFlow().collectAsLazyPagingItems()

            // 小房间列表
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .animateContentSize()
                    .padding(horizontal = 24.dp),
            ) {
                // Items are added without keys, so their positions identify them; entries are
                // passed to AssignToRoomItem as read, null placeholders included.
                items(count = roomItems.itemCount) { index ->
                    AssignToRoomItem(roomItems[index])
                }
            }
            Spacer(modifier = Modifier.height(12.dp))

            ActionButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                enabled = controller.canAssign(),
                buttonTextStyle = ButtonTextStyle.Default,
                buttonIconSet = ButtonIconSet.Default,
                text = stringResource(id = R.string.zm_txt_assign_528638),
                onClick = { onAssignClick() },
            )

            // Spacer for bottom padding
            Spacer(modifier = Modifier.height(12.dp))
        }
    }

    private fun onRoomUserSelected(roomUserItem: BoItemState) {
        this.controller.onItemSelected(roomUserItem)
    }

    private fun onMoveToRoomSelected(session: BoSessionInfo) {
        this.controller.selectSession(session)
    }

    private fun onSelectMainSession(isMain: Boolean) {
        this.controller.selectMainSession()
    }


    /**
     * Handles interaction logic for the Create BO Page.
     * Each method triggers a corresponding logic action in the controller.
     */
    private fun onAssignmentRadioSelected(selected: ZmPreCreateRadioEnum) {
        this.controller.onRadioSelected(selected)
    }

    private fun onInputChanged(text: String) {
        this.controller.onInputChanged(text)
    }

    private fun onSubmitClicked(input: String) {
        this.controller.onSecondaryInputChanged(input)
    }

    private fun hideKeyboard(softwareKeyboardController: SoftwareKeyboardController?, ks: KeyboardActionScope) {
        softwareKeyboardController?.hide()
    }


    /**
     * Scrollable radio sections for who is included and how users are assigned, plus an attendee
     * assignment section while attendees are included; each section reports its choice through the
     * method reference given.
     */
    @Composable
    private fun preCreateContent(modifier: Modifier = Modifier, sessionState: BoSessionState) {
        // Including attendees selects the first option; otherwise the panelists-only option is
        // selected.
        val includeElement = BoElementHolder(
            title = stringResource(id = R.string.zm_txt_create_bo_include_528638),
            assignedStatus = if (sessionState.isIncludeAttendees()) ZmPreCreateRadioEnum.FIRST
            else ZmPreCreateRadioEnum.SECOND,
            rad1 = stringResource(id = R.string.zm_txt_create_bo_include_attendee_528638),
            rad2 = stringResource(id = R.string.zm_txt_create_bo_panelist_only_528638),
            assignToParticipantNow = ::onIncludeRadioSelected
        )
        // Assignment type 1 maps to the first option, type 2 to the third when participants may
        // choose and to the second otherwise, and any other type to the first. Example: type 2
        // without choosing selects the manual option.
        val assignmentElement = BoElementHolder(
            title = stringResource(id = R.string.zm_txt_create_bo_Assignment_528638),
            assignedStatus = when (sessionState.assignmentType()) {
                1 -> ZmPreCreateRadioEnum.FIRST
                2 -> if (sessionState.allowParticipantsToChoose()) ZmPreCreateRadioEnum.THIRD else ZmPreCreateRadioEnum.SECOND
                else -> ZmPreCreateRadioEnum.FIRST
            },
            rad1 = stringResource(id = R.string.zm_txt_create_bo_Assignment_auto_528638),
            rad2 = stringResource(id = R.string.zm_txt_create_bo_Assignment_manually_528638),
            rad3 = stringResource(id = R.string.zm_txt_create_bo_Assignment_choose_528638),
            singleOption = true,
            assignToParticipantNow = ::onAssignmentRadioSelected
        )

        Column(modifier = modifier.verticalScroll(rememberScrollState())) {
            ZmCreateBOElementUI(includeElement)
            Spacer(modifier = Modifier.height(24.dp))
            ZmCreateBOElementUI(assignmentElement)
            Spacer(modifier = Modifier.height(24.dp))

            // Attendee type 1 selects the first option and every other type the second, so an
            // unknown type shows the choose option.
            if (sessionState.isIncludeAttendees()) {
                ZmCreateBOElementUI(
                    BoElementHolder(
                        title = stringResource(
                            id = R.string.zm_txt_create_bo_attendee_Assignment_528638
                        ),
                        assignedStatus = when (sessionState.attendeeAssignmentType()) {
                            1 -> ZmPreCreateRadioEnum.FIRST
                            2 -> ZmPreCreateRadioEnum.SECOND
                            else -> ZmPreCreateRadioEnum.SECOND
                        },
                        rad1 = stringResource(
                            id = R.string.zm_txt_create_bo_Assignment_auto_528638
                        ),
                        rad2 = stringResource(
                            id = R.string.zm_txt_create_bo_attendee_Assignment_choose_528638
                        ),
                        assignToParticipantNow = ::onAttendeeAssignmentRadioSelected
                    )
                )
                Spacer(modifier = Modifier.height(24.dp))
            }
        }

    }

    /**
     * Single assignment radio panel for a meeting-wide form; unlike preCreateContent, type 2 is
     * split by session.isManual() rather than by allowParticipantsToChoose, and selections go to
     * controller.onPreCreateRadioChanged through onRadioSelected2.
     */
    @Composable
    private fun MBPreCreateContent(session: BoSessionState) {
        val stringAssignment = stringResource(id = R.string.zm_txt_create_meeting_bo_Assignment_958204)
        val stringAutoAssignment = stringResource(id = R.string.zm_txt_create_bo_Assignment_auto_528638)
        val stringManualAssignment = stringResource(id = R.string.zm_txt_create_bo_Assignment_manually_528638)
        val stringMixAssignment = stringResource(id = R.string.zm_txt_create_meeting_bo_Assignment_choose_958204)

        // Type 2 selects the second or third option; every other type selects the first.
        val radioIndex = when (session.assignmentType()) {
            0 -> ZmPreCreateRadioEnum.FIRST

            2 -> {
                val isManual = session.isManual()
                if (isManual) ZmPreCreateRadioEnum.SECOND else ZmPreCreateRadioEnum.THIRD
            }

            else -> ZmPreCreateRadioEnum.FIRST
        }

        renderPreCreateRadioPanel(
            BoElementHolder(
                titleStr = stringAssignment,
                radioIndex = radioIndex,
                autoAssignment = stringAutoAssignment,
                manualAssignment = stringManualAssignment,
                mixAssignment = stringMixAssignment,
                isValid = true,
                radioSelectedListener = { radioIndex -> onRadioSelected2(radioIndex) }
            )
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Declaration that holds the controller and another page as view, with only an empty companion.
 */
class ZmCreateBOPage(
    private val controller: ZmCreateBOPageController,
    private val view: ZmAbsComposePage,
) : ZmAbsComposePage() {

    companion object
}

/**
 * Declaration whose only state is the controller passed in.
 */
class ZmCreateBOPage(private val controller: ZmCreateBOPageController) : ZmAbsComposePage() {

    companion object
}

/**
 * Declaration whose companion holds helpers that take the page and forward to its controller; the
 * companion can read the private controller because it is nested in the class.
 */
public class ZmCreateBOPage(
    private val controller: ZmCreateBOPageController
) : ZmAbsComposePage() {

    public companion object {
        private fun showOptionsPage(page: ZmCreateBOPage) {
            page.controller.setOptionsPageShown(true)
        }

        private fun createBreakoutRooms(page: ZmCreateBOPage) {
            page.controller.createBreakoutRooms()
        }

        /**
         * Only room.roomId reaches the controller here, while onRoomClick and onRoomItemClick pass
         * the whole item to onRoomClicked.
         */
        private fun onRoomIdClick(page: ZmCreateBOPage, room: RoomItem) {
            page.controller.onRoomIdClicked(room.roomId)
        }

        private fun onRoomClick(page: ZmCreateBOPage, room: RoomItem) {
            page.controller.onRoomClicked(room)
        }

        private fun onRoomOptionClick(page: ZmCreateBOPage, room: RoomItem) {
            page.controller.onRoomOptionClicked(room)
        }

        // Empty semantics block: the node exposes no semantics of its own.
        private fun clearSemantics(receiver: SemanticsPropertyReceiver) {
        }

        private fun onRoomUserClick(page: ZmCreateBOPage, roomUserItem: RoomUserItem) {
            page.controller.onRoomUserClicked(roomUserItem)
        }

        private fun onRoomItemClick(page: ZmCreateBOPage, room: RoomItem) {
            page.controller.onRoomClicked(room)
        }
    }
}

/**
 * Declaration that builds its own controller with the no-argument constructor during construction,
 * so each page instance gets a new controller next to the stored composePage.
 */
class ZmCreateBOPage(private val composePage: ZmAbsComposePage) : ZmAbsComposePage() {

    companion object

    private val controller = ZmCreateBOPageController()
}

/**
 * Declaration whose controller is created in the init block with this page as argument; controller
 * is a val without an initializer, so init is where it gets its single assignment.
 */
@StabilityInferred(parameters = 0)
class ZmCreateBOPage : ZmAbsComposePage() {

    /**
     * Feature controller
     */
    private val controller: ZmCreateBOPageController


    private companion object {}

    init {
        controller = ZmCreateBOPageController(this)
    }
}

class ZmCreateBOPage(
    private val controller: ZmCreateBOPageController,
) : ZmAbsComposePage() {

    companion object
}

/**
 * Declaration that keeps the controller, a PageHost and a parent page as private properties, with
 * a private empty companion.
 */
class ZmCreateBOPage(
    private val controller: ZmCreateBOPageController,
    private val dataSource: PageHost,
    private val parentPage: ZmAbsComposePage,
) : ZmAbsComposePage() {

    private companion object
}

/**
 * Declaration that passes a Context to the base constructor; its three lateinit properties throw
 * UninitializedPropertyAccessException if read before they are assigned.
 */
class ZmCreateBOPage(
    context: Context
) : ZmAbsComposePage(context) {

    private lateinit var controller: ZmCreateBOPageController
    private lateinit var composePage: ZmAbsComposePage
    private lateinit var dataSource: PageHost

    companion object
}

/**
 * Declaration that keeps the controller and a parent page as private properties.
 */
class ZmCreateBOPage(
    private val controller: ZmCreateBOPageController,
    private val parentPage: ZmAbsComposePage
) : ZmAbsComposePage() {

    companion object
}

/**
 * Declaration that passes controller, host and parent to the base constructor and also keeps them
 * as private properties; its companion adds ZmCreateBOPage extension helpers that forward UI
 * events to the controller.
 */
class ZmCreateBOPage(
    controller: ZmCreateBOPageController,
    host: PageHost,
    parent: ZmAbsComposePage
) : ZmAbsComposePage(controller, host, parent) {

    companion object {
        private const val TAG = "ZmCreateBOPage"

        private fun ZmCreateBOPage.resetNeedPush() {
            controller.onNeedPushChanged(false)
        }

        private fun ZmCreateBOPage.onTemplateRoomNameClick() {
            controller.onClickTemplateRoomName()
        }

        /**
         * Clears the room count by sending an empty string, the same call used for typed changes
         * in applySearchText.
         */
        private fun ZmCreateBOPage.clearSearch() {
            controller.onPreCreateRoomCountChange("")
        }

        private fun ZmCreateBOPage.onAssignmentChanged() {
            controller.onAssignmentChanged()
        }

        private fun ZmCreateBOPage.onRetry() {
            controller.onClickStartRoom()
        }

        private fun ZmCreateBOPage.onDeleteClick() {
            controller.onClickMoreOption()
        }

        /**
         * onRefreshClick and onAcceptClick both call checkAndHideMorePanelView, so the two behave
         * the same.
         */
        private fun ZmCreateBOPage.onRefreshClick() {
            controller.checkAndHideMorePanelView()
        }

        private fun ZmCreateBOPage.onAcceptClick() {
            controller.checkAndHideMorePanelView()
        }

        private fun ZmCreateBOPage.onCreateClick() {
            controller.onClickCreateRoom()
        }

        private fun ZmCreateBOPage.onCancelClick() {
            controller.onClickMoreOptionCancel()
        }

        private fun ZmCreateBOPage.onPreviewClick() {
            controller.onClickIncludeWR()
        }

        private fun ZmCreateBOPage.onNextStep() {
            controller.onClickStartBo()
        }

        private fun ZmCreateBOPage.onSectionExpand() {
            controller.onClickStartBoStatus()
        }

        private fun ZmCreateBOPage.onAddRoomClick() {
            controller.onClickAddRoom()
        }

        private fun ZmCreateBOPage.onRadioSelected(radioIndex: ZmPreCreateRadioEnum) {
            controller.onPreCreateRadioChanged(radioIndex)
        }

        /**
         * Reads and writes of remembered state values.
         */
        private fun ZmCreateBOPage.readIntState(state: State<Int>): Int = state.value

        private fun ZmCreateBOPage.readBoolState(state: MutableState<Boolean>): Boolean = state.value

        /**
         * Writing the value notifies readers of the state, so composables that read it recompose
         * with the new BoCreateModel.
         */
        private fun ZmCreateBOPage.writeUserState(state: MutableState<BoCreateModel>, value: BoCreateModel) {
            state.value = value
        }
    }

    /**
     * host and parent are constructor parameters, so these initializers copy them into properties
     * the members can read.
     */
    private val dataSource: PageHost = host
    private val composePage: ZmAbsComposePage = parent
    /**
     * In this initializer controller names the constructor parameter, which shadows the property,
     * so the property takes the value passed in; the three properties are set in declaration order
     * after the base constructor has run.
     */
    private val controller = controller
}
