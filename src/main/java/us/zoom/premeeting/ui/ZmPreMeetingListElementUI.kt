/*
 * Builds the Compose screens of a meeting list: grouped sections of meeting cards with per-card
 * option menus, a bottom row of meeting buttons with chat, AI and more popups, and a searchable
 * transfer list driven by a view model. MeetingListView hands each MeetingLabelGroup to
 * MeetingListSection, which composes one MeetingListItem card per meeting; the card's more button
 * opens a popup that moreOptionsMenu fills from a captured MoreOptionsPopupModel.
 * TransferMeetingListSearchLayout collects the view model's meeting and search flows and chooses a
 * list, error or skeleton view by the state's type. Popup visibility lives in remembered flags
 * local to each composable, and each menu entry runs its own action before dismissing.
 */
package us.zoom.premeeting.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import us.zoom.proguard.AccessibilityInfo
import us.zoom.proguard.ActionButton
import us.zoom.proguard.AicMenuOptions
import us.zoom.proguard.ButtonIconSet
import us.zoom.proguard.ButtonTextStyle
import us.zoom.proguard.CaptionText
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingItem
import us.zoom.proguard.MenuButton
import us.zoom.proguard.MoreOptionsPopupModel
import us.zoom.proguard.StringUtils
import us.zoom.proguard.TransferMeetingItem
import us.zoom.proguard.ZmTextStyle
import us.zoom.proguard.ZmThemeLocal
import us.zoom.proguard.ZmTheme
import us.zoom.videomeetings.R
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.role
import us.zoom.proguard.MeetingRowActions
import us.zoom.proguard.MeetingLabelGroup
import us.zoom.proguard.MeetingListItem
import us.zoom.proguard.MeetingTimeInfo
import us.zoom.proguard.MenuOption
import android.view.View
import androidx.appcompat.widget.TooltipCompat
import androidx.compose.foundation.background
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.ui.semantics.isTraversalGroup
import us.zoom.proguard.ChatMenuData
import android.content.Context
import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import us.zoom.proguard.BottomBtnViewState
import us.zoom.proguard.BtnSize
import us.zoom.proguard.BtnType
import us.zoom.proguard.MeetingButtons
import us.zoom.proguard.TextUtil
import androidx.compose.foundation.lazy.LazyListScope
import us.zoom.proguard.ChatMenuModel
import us.zoom.proguard.LocalZmColors
import us.zoom.proguard.MoreOptionsModel
import us.zoom.proguard.ZMMenu
import us.zoom.proguard.ZMMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MenuDefaults
import us.zoom.proguard.MenuButtonStyle
import us.zoom.proguard.MoreOptionsMenuIcons
import androidx.compose.foundation.layout.height
import us.zoom.proguard.MeetingHostInfo
import us.zoom.proguard.MeetingRoomInfo
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.clip
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.foundation.layout.offset
import androidx.compose.ui.layout.ContentScale
import us.zoom.proguard.Avatar
import us.zoom.proguard.AvatarInfo
import us.zoom.proguard.MeetingJoinersInfo
import us.zoom.proguard.OptionsPopupModel

/**
 * Holds the composables that draw the pre-meeting list of grouped meetings.
 * Entry points for the pre-meeting list element. The more-options menu is private and keeps a
 * fixed option order: first through ninth, in three groups.
 */
object ZmPreMeetingListElementUI {
    /**
     * MeetingJoinersSection passes this limit to both joiners() and overflowCount(), so the avatar
     * row and the overflow caption are computed against the same cap of 6.
     */
    private const val SHOW_AVATAR_JOINERS_MAX = 6
    /**
     * Each joiner avatar is this many dp square and is also offset by this many dp per index, so
     * the avatars sit edge to edge. For example, the third avatar (index 2) starts at 40dp and
     * ends at 60dp.
     */
    private const val JOINER_AVATAR_SIZE_DP = 20


    /**
     * Runs the popup's primary action, then the given action.
     */
    private fun onPrimaryActionClick(action: () -> Unit, popupModel: OptionsPopupModel) {
        // The popup model's primary action runs before the caller's action, so anything the caller
        // does afterwards, such as closing the popup, already sees the result of the primary
        // action.
        popupModel.primaryAction()
        action()
    }

    /**
     * Sets both the Button role and the spoken label, so a screen reader announces the node as a
     * button named by the given string rather than reading its children.
     */
    private fun applyButtonSemantics(s: String, semantics: SemanticsPropertyReceiver) {
        with(semantics) {
            this.role = Role.Button
            contentDescription = s
        }
    }



    // Disabled meetings show their title dimmed.
    @Composable
    private fun MeetingTitleSection(title: String, enabled: Boolean) {
        // The 0.72 alpha is the same dimming factor the host, room, lobby and time rows use, so a
        // disabled card fades evenly. copy() returns a new Color and leaves the theme value
        // unchanged; long titles wrap to at most two lines and then end with an ellipsis.
        Text(
            text = title,
            color = ZmThemeLocal.current.textPrimary.copy(alpha = if (enabled) 1.0f else 0.72f),
            fontSize = 17.sp,
            fontWeight = FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }

    /**
     * Displays a meeting as a clickable card. A ringing meeting gets a border and a subtler
     * background.
     *
     * @param meetingItem The MeetingItem containing all the meeting information
     * @param modifier Modifier to be applied to the meeting item
     * @param onMeetingClick Not used by the card; a click runs the meeting item's own action
     */
    @Composable
    fun MeetingListItem(
        meetingItem: MeetingItem,
        modifier: Modifier = Modifier,
        onMeetingClick: (() -> Unit)? = null
    ) {
        // The flag is remembered without a key, so it survives recompositions and changes to
        // meetingItem. The more button sets it to true and the popup's dismiss callback sets it
        // back to false.
        val showMoreOptionsSheet = remember { mutableStateOf(false) }
        // Options model captured while the popup is hidden, so an open popup keeps its content
        val capturedMoreOptionsSheetModel = remember { mutableStateOf<MoreOptionsPopupModel?>(null) }

        // Runs on first composition and again when the meeting item (its isInProgress flag among its
        // fields) changes. Until the first run the model is null, which keeps the more button
        // disabled.
        LaunchedEffect(meetingItem) {
            // While the popup is open the capture is skipped, so a refreshed meetingItem cannot
            // swap the options shown. The effect is keyed only on meetingItem, so a skipped
            // capture is retried on the next change of the item and not when the popup closes.
            if (!showMoreOptionsSheet.value) {
                capturedMoreOptionsSheetModel.value = meetingItem.getMoreOptionsSheetModel()
            }
        }

        // Enabled unless the meeting is ringing and not always enabled
        val isEnabled = meetingItem.isAlwaysEnabled || !meetingItem.ringInfo.isRinging
        // The log call runs on every recomposition of the card, so it repeats whenever any state
        // read here changes.
        Logger2.info("MeetingListItem", ",isEnabled==$isEnabled")
        // add 1dp 12dp border
        val hasRingtone = meetingItem.ringInfo.ringtoneTag.isNotEmpty()

        // Styling goes by ringtoneTag and the more button's state goes by isRinging. A non-empty
        // tag both draws the ringing border and switches the container to the subtler fill. A
        // ringing item that is not always enabled keeps its card clickable and disables only the
        // more button.
        Card(
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp)
                .then(
                    if (hasRingtone) {
                        // The border comes after the vertical padding in the chain, so it is drawn
                        // inside the 8dp margins and follows the card's 12dp corners. clickable
                        // comes last, so the padding strip outside the border does not react to
                        // taps.
                        Modifier.border(
                            width = 1.dp,
                            color = ZmThemeLocal.current.ringingBorderColor(),
                            shape = RoundedCornerShape(12.dp)
                        )
                    } else {
                        // An empty Modifier keeps the chain unchanged when there is no ringtone,
                        // so the same modifier order applies in both cases.
                        Modifier
                    }
                )
                .clickable {
                    // The whole card runs the item's own onItemClick whatever isEnabled is. The
                    // onMeetingClick parameter plays no part here.
                    invokeMeetingAction(meetingItem)
                },
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = if (hasRingtone) colorResource(
                R.color.fill_fill_subtler_primary
            ) else ZmThemeLocal.current.cardBackgroundColor()),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
        ) {
            // Normal meeting item row
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Center: Title and subtitle
                Column(modifier = Modifier.weight(1f)) {
                    // Title
                    Text(
                        text = meetingItem.topic,
                        color = ZmThemeLocal.current.textPrimary(),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )

                    // Subtitle
                    Text(
                        text = meetingItem.subtitle.orEmpty(),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }

                // More button
                IconButton(
                    onClick = {
                        showMoreOptionsSheet.value = true
                    },
                    enabled = isEnabled && capturedMoreOptionsSheetModel.value != null
                ) {
                    Icon(
                        imageVector = Icons.Filled.MoreVert,
                        contentDescription = null
                    )
                }
            }
            // More options popup menu
            MoreOptionsPopup(
                visible = showMoreOptionsSheet.value,
                onDismissRequest = { showMoreOptionsSheet.value = false },
                captured = capturedMoreOptionsSheetModel.value,
            )
        }
    }

    /**
     * Title text of the More Options popup.
     */
    @Composable
    private fun MoreOptionsPopupContent(model: MoreOptionsPopupModel) {
        // minWidth keeps the popup header at least 140dp wide, so a short title does not shrink
        // the menu to a narrow column.
        Text(
            text = model.header.title,
            modifier = Modifier.sizeIn(minWidth = 140.dp),
            color = ZmThemeLocal.current.textNormal(),
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            textAlign = TextAlign.Start,
            lineHeight = 24.sp
        )
    }

    // Leaves the cleared semantics empty
    private fun noOpSemantics(semantics: SemanticsPropertyReceiver) {
    }

    /**
     * Runs the meeting item's own click action.
     */
    private fun invokeMeetingAction(item: MeetingItem) {
        // Runs the callback stored on the item. The card's clickable is the only caller in the
        // shown code.
        item.onItemClick.invoke()
    }

    /**
     * Renders each AIC menu option that has a label as a menu button with an accessibility
     * description.
     */
    @Composable
    private fun ColumnScope.AicMenuOptionsContent(
        menu: AicMenuOptions,
        onDismiss: () -> Unit
    ) {
        // Options are drawn in the order of menu.items. Each one needs a non-empty label; an
        // option without one is neither shown nor selectable.
        for (option in menu.items) {
            if (!StringUtils.isEmpty(option.label)) {
                // The label is passed as the format argument of the accessibility string, so each
                // entry's spoken description contains its own label.
                val description = stringResource(R.string.zm_accessibility_button_99142, option.label)
                // The role and description are set on the wrapping Box, so assistive technology
                // sees one button node for each option.
                Box(modifier = Modifier.semantics { buttonSemanticsWithDescription(description, this) }) {
                    // Selecting an option runs its onSelected callback first and then onDismiss,
                    // so the popup closes only after the option's work has been started.
                    MenuButton(text = option.label, onClick = {
                        option.onSelected.invoke()
                        onDismiss()
                    })
                }
            }
        }
    }

    /**
     * Meeting name of a transfer card, at most two lines and truncated with an ellipsis.
     */
    @Composable
    private fun TransferMeetingNameSection(name: String) {
        // The transfer meeting name uses the regular text style at 17sp and the primary text
        // colour. It wraps to two lines and then ends with an ellipsis.
        CaptionText(
            style = ZmTextStyle.Regular,
            text = name,
            color = ZmThemeLocal.current.textPrimary(),
            fontSize = 17.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }

    /**
     * Renders the action buttons (Switch / paired user) of a transfer card, each only when
     * the transfer item offers it.
     */
    @Composable
    private fun TransferActionButtonsSection(transferItem: TransferMeetingItem) {
        // Both buttons are optional. When neither flag is set, the row is still composed full
        // width but contains nothing.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each button is added only when its flag on the transfer item is true, so none, one
            // or both can appear, with 8dp between them.
            if (transferItem.canSwitch) {
                val text = stringResource(R.string.cross_banner_btn_switch_981625)
                ActionButton(
                    textStyle = ButtonTextStyle.Normal,
                    iconResId = ButtonIconSet.Normal,
                    shapeShape = RoundedCornerShape(8.dp),
                    text = text,
                    onClick = { transferItem.onSwitchClick() }
                )
            }
            // The paired-user button follows the Switch button when both are shown, because the
            // row lays out its children in call order.
            if (transferItem.hasPairedUser) {
                val text2 = stringResource(R.string.zm_paired_user_ax_387478)
                ActionButton(
                    textStyle = ButtonTextStyle.Normal,
                    iconResId = ButtonIconSet.Normal,
                    shapeShape = RoundedCornerShape(8.dp),
                    text = text2,
                    onClick = { transferItem.onPairedUserClick() }
                )
            }
        }
    }

    /**
     * Sets the accessibility description as the content description.
     */
    private fun applyContentDescription(
        info: AccessibilityInfo,
        semantics: SemanticsPropertyReceiver
    ) {
        // Only the content description is set here, not a role, so the node is announced with the
        // description text alone.
        semantics.contentDescription = info.actionDescription
    }

    /**
     * Hosts a platform ImageView inside Compose through AndroidView and shows a drawable at 16dp.
     */
    @Composable
    private fun DrawableIcon(
        @DrawableRes iconRes: Int,
        modifier: Modifier = Modifier,
    ) {
        androidx.compose.ui.viewinterop.AndroidView(
            factory = { ctx ->
                android.widget.ImageView(ctx).apply {
                    // The resource is applied in the factory block, which AndroidView runs once
                    // when it creates the view; there is no update block that would apply a later
                    // iconRes.
                    setImageResource(iconRes)
                    // FIT_CENTER scales the drawable to fit inside the 16dp box, keeps its aspect
                    // ratio and centres it.
                    scaleType = android.widget.ImageView.ScaleType.FIT_CENTER
                }
            },
            modifier = modifier.size(16.dp)
        )
    }

    /**
     * An icon wrapped in a clickable Box. The Box has no padding, so the tap target is exactly the
     * 20dp icon.
     */
    @Composable
    private fun IconButtonWithPrism(
        painter: Painter,
        contentDescription: String,
        onClick: () -> Unit,
    ) {
        Box(
            modifier = Modifier
                .clickable { onClick() },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painter,
                contentDescription = contentDescription,
                modifier = Modifier.size(20.dp),
            )
        }

    }

    /**
     * Shows the upcoming text and the time text with a separator between them, followed by a
     * recurring-meeting icon. Only the secondary parts are dimmed when isEnable is false.
     */
    @Composable
    private fun MeetingUpcomingSection(timeInfo: MeetingTimeInfo, isEnable: Boolean = true) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Because fill is false, the inner row takes only the width it needs but can shrink
            // when the texts are long. This leaves room for the 8dp gap and the 16dp recurring
            // icon at the end.
            Row(
                modifier = Modifier.weight(1f, fill = false),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The upcoming text is dimmed to 0.72 alpha when isEnable is false. It is kept to
                // one line.
                if (timeInfo.upcomingTimeText.isNotEmpty()) {
                    // Secondary texts are dimmed while the meeting is not enabled
                    CaptionText(
                        style = ZmTextStyle.Caption.Regular,
                        text = timeInfo.upcomingTimeText,
                        color = ZmThemeLocal.current.secondaryText.copy(alpha = if (isEnable) 1.0f else 0.72f),
                        fontSize = 14.sp,
                        maxLines = 1
                    )
                }

                if (timeInfo.timeText.isNotEmpty()) {
                    // The separator is only needed when both texts are shown
                    if (timeInfo.upcomingTimeText.isNotEmpty()) {
                        // For example, upcoming "In 5 min" and time "10:00" render as "In 5 min ·
                        // 10:00". With an empty upcoming text only "10:00" appears, with no
                        // separator.
                        Text(
                            text = " · ",
                            color = ZmThemeLocal.current.secondaryText.copy(alpha = if (isEnable) 1.0f else 0.72f),
                            fontSize = 14.sp
                        )
                    }
                    // The time text always uses full textPrimary; isEnable does not dim it, unlike
                    // the upcoming text and the separator.
                    CaptionText(
                        style = ZmTextStyle.Caption.Regular,
                        text = timeInfo.timeText,
                        color = ZmThemeLocal.current.textPrimary,
                        fontSize = 14.sp,
                        maxLines = 1
                    )
                }
            }

            // The icon needs both a non-empty upcoming text and isRecurring. A recurring meeting
            // that only has a time text therefore shows no icon.
            if (timeInfo.upcomingTimeText.isNotEmpty() && timeInfo.isRecurring) {
                Spacer(modifier = Modifier.width(8.dp))
                // The icon has a spoken description taken from a string resource, and its tint is
                // dimmed together with the other secondary parts.
                androidx.compose.material3.Icon(
                    painter = painterResource(R.drawable.zm_meeting_recurring_icon),
                    contentDescription = stringResource(R.string.zm_schedule_meeting_recurring_397534),
                    modifier = Modifier.size(16.dp),
                    tint = ZmThemeLocal.current.secondaryText.copy(alpha = if (isEnable) 1.0f else 0.72f)
                )
            }
        }

    }

    /**
     * Same role-and-label pair as applyButtonSemantics above, written as a Modifier extension so
     * it can sit in a modifier chain.
     */
    private fun Modifier.applyButtonSemantics(label: String) = this.semantics {
        role = Role.Button
        contentDescription = label
    }

    /**
     * clearAndSetSemantics with an empty block removes this node's semantics and its children's,
     * hiding them from accessibility services.
     */
    private fun Modifier.ignoreSemantics() = this.clearAndSetSemantics { }

    /**
     * Writing a MutableState schedules recomposition of every composable that reads it. This is
     * how the confirmation dialog is shown or hidden.
     */
    private fun updateDialogState(state: MutableState<Boolean>, value: Boolean) {
        state.value = value

    }

    /**
     * Runs the active meeting's item click callback.
     */
    private fun invokeAction(m: MeetingListItem.OnActiveMeeting) {
        m.onItemClick()
    }

    /**
     * Runs the primary action's click handler from the row's action set.
     */
    private fun runPrimaryAction(actions: MeetingRowActions) {
        actions.primaryAction.onClick()
    }

    /**
     * Runs the option's callback first and dismisses second, the same order the menu entries in
     * this object use.
     */
    private fun runOptionThenDismiss(option: MenuOption, onDismiss: () -> Unit) {
        option.onSelected()
        onDismiss()
    }

    // Asks for confirmation through the dialog when needed, otherwise runs the action directly
    private fun onSecondaryActionClick(
        needConfirm: Boolean,
        actions: MeetingRowActions,
        dialogState: MutableState<Boolean>,
    ) {
        // When confirmation is needed, only the dialog flag is raised and secondaryAction is not
        // run here. Without confirmation, the secondary action runs immediately.
        if (needConfirm) {
            updateDialogState(dialogState, true)
        } else {
            actions.secondaryAction.onClick()
        }
    }

    /**
     * Clearing the flag hides the dialog on the next recomposition.
     */
    private fun dismissDialog(dialogState: MutableState<Boolean>) {
        updateDialogState(dialogState, false)
    }

    /**
     * Entry point for the grouped list. Each MeetingLabelGroup becomes one lazy item drawn by
     * MeetingListSection.
     */
    @Composable
    fun MeetingListView(
        meetingItems: List<MeetingLabelGroup>,
        modifier: Modifier = Modifier,
        listState: LazyListState = rememberLazyListState(),
    ) {
        // Vertical content padding of 8dp and 8dp between groups. fillMaxSize is added after the
        // caller's modifier.
        LazyColumn(
            modifier = modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // No key is given, so lazy items are identified by their position. The cards inside a
            // group are laid out eagerly by MeetingListSection, so a whole group is composed as
            // one item.
            items(meetingItems) { meetingItem ->
                MeetingListSection(meetingItem)
            }
        }
    }

    /**
     * A popup with a single entry whose label comes from a string resource. Tapping it runs the
     * model's onClick and then closes the popup.
     */
    @Composable
    private fun chatMenuOptionsPopup(
        showMoreOptionPopup: Boolean,
        onDismiss: () -> Unit,
        menuOptions: ChatMenuData,
    ) {
        // isTraversalGroup makes screen readers finish reading the popup's contents before moving
        // on to other nodes.
        ZMMenu(
            Modifier
                .background(ZmThemeLocal.current.backgroundColor)
                .semantics { isTraversalGroup = true },
            showMoreOptionPopup,
            onDismiss,
        ) {
            // onClick runs the menu data's handler first and calls onDismiss second, so the popup
            // closes after the action has been invoked.
            DropdownMenuItem(
                text = { Text(stringResource(R.string.zm_option_chat_menu_448218_basic)) },
                onClick = {
                    menuOptions.onClick()
                    onDismiss()
                },
            )
        }
    }

    /**
     * Runs the item's click callback.
     */
    private fun invokeCallback(iz: MeetingItem) {
        iz.onItemClick()
    }

    /** Card content of a meeting list item. */
    @Composable
    private fun ColumnScope.meetingListItem(
        iz: MeetingItem,
        shouldShowDivider: Boolean,
        aiCompanionAnchorView: MutableState<View?>,
        shouldShowAiCompanionGuild: MutableState<Boolean>,
    ) {
        // The card body is a column with 16dp side padding, 8dp vertical padding and 6dp between
        // rows. The AI Companion guide check below runs after the column.
        Column(
            modifier = Modifier.fillMaxWidth().padding(
                horizontal = 16.dp,
                vertical = 8.dp
            ),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // shouldShowDivider is the flag passed as the enabled state of the title, host, lobby
            // and room rows, so false dims them to 0.72 alpha.
            MeetingTitleSection(
                iz.topic,
                shouldShowDivider
            )
            // The host row is always drawn. Its joiner-count suffix appears only when the count is
            // positive.
            MeetingHostInfoSection(iz.hostInfo, shouldShowDivider)
            // The lobby row appears only when its info reports itself visible.
            if (iz.lobbyEventInfo.isVisible) {
                LobbyEventInfoSection(
                    iz.lobbyEventInfo.infoText,
                    shouldShowDivider
                )
            }
            // Joiner avatars take precedence: the room row is considered only when the item has no
            // joiners, so the two never appear together.
            if (iz.hasJoiners) {
                MeetingJoinersSection(iz.joinersInfo)
            } else if (iz.roomInfo.isVisible) {
                MeetingRoomInfoSection(
                    iz.roomInfo,
                    shouldShowDivider
                )
            }
            // The time row is drawn only when the time info is visible. It uses
            // MeetingUpcomingSection's default enabled state, so it is not dimmed by
            // shouldShowDivider.
            if (iz.meetingTimeInfo.isVisible) {
                MeetingUpcomingSection(iz.meetingTimeInfo)
            }
            // The anchor callback stores the view in the shared MutableState, which the guide
            // check below reads.
            if (iz.meetingAiInfo.accessibility.isVisible) {
                // Keeps the button's view as the anchor for the guide.
                AiCompanionButton(iz.meetingAiInfo.accessibility, { view: View ->
                    aiCompanionAnchorView.value = view
                })
            }
        }
        // The guide needs both the flag and a stored anchor. The two strings are resolved here
        // because stringResource is composable and cannot be called inside the coroutine.
        if (shouldShowAiCompanionGuild.value && aiCompanionAnchorView.value != null) {
            val title: String = stringResource(
                R.string.zm_meeting_voice_recording_summary_guild_title_893176
            )
            val content: String = stringResource(
                R.string.zm_meeting_voice_recording_summary_guild_content_893176
            )
            // Keyed on Unit, the effect runs once each time this branch enters composition. A
            // later change of anchor view does not reapply the tooltip until the branch leaves
            // composition and comes back.
            LaunchedEffect(Unit) {
                // TooltipCompat sets the view's tooltip text as title and content separated by a
                // newline. The platform shows it on long press or hover of that view.
                aiCompanionAnchorView.value?.let { view ->
                    TooltipCompat.setTooltipText(view, "$title\n$content")
                }
            }
        }
    }

    /** No-op view callback. */
    private fun blankView(view: View) = Unit

    /**
     * The bottom row of a meeting: meeting and open-event buttons on the left, and chat, AI and
     * more icons with their popups on the right.
     */
    @Composable
    private fun BottomBtnViewSelection(
        meetingInfo: BottomBtnViewState,
        onSelect: (BottomBtnViewState) -> Unit = {}
    ) {
        // Each popup has its own flag, so opening one does not close the others. An icon tap sets
        // its flag to true and that popup's dismiss callback sets it back to false.
        var moreMenuPopVisible by remember { mutableStateOf(false) }
        var aicMenuPopVisible by remember { mutableStateOf(false) }
        var chatMenuPopVisible by remember { mutableStateOf(false) }

        // SpaceBetween pushes the button group to the start and the icon group to the end.
        Row (modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Because fill is false, the button group takes only the width it needs but may
            // shrink, which keeps the trailing icons visible.
            Row (
                modifier = Modifier.weight(1f, fill = false),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // While an open-event button is shown, the AI companion and meeting buttons stay hidden
                var isOpenEvent = meetingInfo.openEventBtn().isVisible() || meetingInfo.openEventExtraBtn().isVisible()
                // For example, with a visible open-event button and an enabled AI companion, the
                // AI companion button is still hidden; it appears only when neither open-event
                // button is visible.
                if (isOpenEvent == false) {
                    if (meetingInfo.aiCompanionInfo().isEnabled()) {
                        AiCompanionButton(meetingInfo.aiCompanionInfo())
                    }
                }
                // Three conditions must all hold: the meeting button is visible, no open-event
                // button is visible, and its text is not empty or null. A visible button with
                // empty text is not drawn.
                if(meetingInfo.meetingBtn().isVisible() && isOpenEvent == false && !TextUtil.isEmptyOrNull(meetingInfo.meetingBtn().getText())) {
                    val btnText = TextUtil.safeString(meetingInfo.meetingBtn().getText())
                    // The meeting button's isEnabled value is what is passed as leftIcon.
                    MeetingButtons.MeetingButton(
                        text = btnText,
                        btnType = BtnType.Normal,
                        leftIcon = meetingInfo.meetingBtn().isEnabled(),
                        btnSize = BtnSize.Regular,
                        onClick = { meetingInfo.meetingBtn().onClick() }
                    )
                }
                // The open-event button depends only on its own visibility and text, not on the
                // meeting button.
                if(meetingInfo.openEventBtn().isVisible() && !TextUtil.isEmptyOrNull(meetingInfo.openEventBtn().getText())) {
                    val btnText = TextUtil.safeString(meetingInfo.openEventBtn().getText())
                    MeetingButtons.MeetingButton(
                        text = btnText,
                        btnType = BtnType.Normal,
                        leftIcon = meetingInfo.openEventBtn().isEnabled(),
                        btnSize = BtnSize.Regular,
                        onClick = { meetingInfo.openEventBtn().onClick() }
                    )
                }
                // The extra open-event button uses the compact size and passes no leftIcon
                // argument.
                if(meetingInfo.openEventExtraBtn().isVisible() && !TextUtil.isEmptyOrNull(meetingInfo.openEventExtraBtn().getText())){
                    val btnText = TextUtil.safeString(meetingInfo.openEventExtraBtn().getText())
                    MeetingButtons.MeetingButton(
                        text = btnText,
                        btnType = BtnType.Normal,
                        onClick = { meetingInfo.openEventExtraBtn().onClick() },
                        btnSize = BtnSize.Compact
                    )
                }
            }

            Row (
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // showActionIcons gates all three trailing icons; when it is false, the trailing
                // row stays empty.
                if (meetingInfo.showActionIcons()) {
                    if (meetingInfo.chatIcon().isVisible()) {
                        var chatPositioner = meetingInfo.chatMenu().isMenuEnabled()
                        // padding comes before size and clickable, so only the 20dp image reacts
                        // to taps and the 16dp on each side is just spacing.
                        Image(
                            painter = painterResource(id = R.drawable.zm_meetinglist_chat),
                            contentDescription = stringResource(R.string.zm_mi_chat),
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .size(20.dp)
                                .clickable(onClick = {
                                    chatMenuPopVisible = true
                                    if (!chatPositioner){
                                        chatPositioner = meetingInfo.chatMenu().isMenuEnabled()
                                    }
                                })
                        )
                        // The chat icon's popup is AicMenuOptionsPopup fed with chatMenu(), so its
                        // entries come from that menu's items list and each closes the popup after
                        // its callback.
                        AicMenuOptionsPopup(
                            showMoreOptionPopup = chatMenuPopVisible,
                            onDismiss = { chatMenuPopVisible = false },
                            meetingInfo.chatMenu()
                        )
                    }

                    // The AI icon opens chatMenuOptionsPopup fed with aicMenu(), which shows one
                    // fixed-label entry that runs aicMenu().onClick.
                    if(meetingInfo.aicIcon().isVisible()){
                        // The image and its popup share one Box, so the popup is composed right
                        // next to the icon that opens it.
                        Box(
                            contentAlignment = Alignment.TopStart,
                            content = {
                                Image(
                                    painter = painterResource(id = R.drawable.zm_meetinglist_aic),
                                    contentDescription = stringResource(R.string.zm_ai_companion_576027),
                                    modifier = Modifier
                                        .padding(end = 16.dp)
                                        .size(20.dp)
                                        .clickable(onClick = {
                                            aicMenuPopVisible = true
                                        })
                                )

                                chatMenuOptionsPopup(
                                    showMoreOptionPopup = aicMenuPopVisible,
                                    onDismiss = { aicMenuPopVisible = false },
                                    meetingInfo.aicMenu()
                                )
                            },
                            modifier = Modifier
                        )
                    }
                    // The more icon and its popup are drawn only when moreMenu() reports itself
                    // available. The tint comes from the theme's icon colour.
                    if (meetingInfo.moreMenu().isAvailable()) {
                        Box(
                            contentAlignment = Alignment.TopStart,
                            content = {
                                Icon(
                                    painter = painterResource(id = R.drawable.icon_more_option_boroom),
                                    contentDescription = stringResource(id = R.string.zm_accessibility_option_action_317830),
                                    Modifier
                                        .size(20.dp)
                                        .clickable(onClick = {
                                            moreMenuPopVisible = true
                                        }),
                                    tint = ZmThemeLocal.localColors().current.iconColor()
                                )
                                // More Option Popup
                                MoreOptionsPopup(
                                    showMoreOptionPopup = moreMenuPopVisible,
                                    onDismiss = { moreMenuPopVisible = false },
                                    meetingInfo.moreMenu()
                                )
                            },
                            modifier = Modifier
                        )
                    }
                }
            }
        }
    }
    /**
     * Builds a platform ImageView showing resId, scaled with FIT_CENTER to fit its bounds while
     * keeping the aspect ratio.
     */
    private fun createImageView(resId: Int, context: Context): ImageView {
        return ImageView(context).apply {
            setImageResource(resId)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }

    /**
     * One of three MoreOptionsPopup overloads, told apart by parameter types. This one takes a
     * MoreOptionsModel and lets the model compose its own entries, handing it onDismiss.
     */
    @Composable
    private fun MoreOptionsPopup(
        showMoreOptionPopup: Boolean,
        onDismiss: () -> Unit,
        dataModel: MoreOptionsModel
    ) {
        val popupBackground = LocalZmColors.current.background
        ZMMenu(Modifier.background(popupBackground), showMoreOptionPopup, onDismiss) {
            dataModel.MenuItems(onDismiss)
        }
    }


    /**
     * The meeting card's more menu: the captured model's options (none while no model was
     * captured).
     */
    @Composable
    private fun MoreOptionsPopup(
        visible: Boolean,
        onDismissRequest: () -> Unit,
        captured: MoreOptionsPopupModel?
    ) {
        // The popup opens only when visible is true and a model was captured, so a tap before the
        // first capture shows nothing. The menu's content receiver is passed on as
        // moreOptionsMenu's ColumnScope.
        ZMMenu(Modifier.background(ZmThemeLocal.current.popupBackground), visible && captured != null, onDismissRequest) {
            // The content lambda checks for null again before drawing the options; captured is a
            // parameter, so the check also smart-casts it to non-null for the call.
            if (captured != null) {
                moreOptionsMenu(captured, onDismissRequest, this)
            }
        }
    }

    /** A transfer row's more toggle, shown when [showMoreOptions]; a tap runs [onToggleMoreOptions]. */
    @Composable
    private fun MoreOptionsPopup(
        showMoreOptions: Boolean,
        onToggleMoreOptions: () -> Unit
    ) {
        // This overload opens no popup. It shows a more icon only when showMoreOptions is true and
        // runs the toggle callback on tap.
        if (showMoreOptions) {
            IconButton(onClick = onToggleMoreOptions) {
                Icon(
                    imageVector = Icons.Filled.MoreVert,
                    contentDescription = stringResource(R.string.zm_accessibility_option_action_317830)
                )
            }
        }
    }

    /**
     * A popup with up to three fixed entries, each named by its own label getter and running its
     * own click handler before onDismiss.
     */
    @Composable
    private fun ChatMenuOptionsPopup(
        visible: Boolean,
        onDismiss: () -> Unit,
        menuModel: ChatMenuModel
    ) {
        val popupBackground = LocalZmColors.current.background
        ZMMenu(Modifier.background(popupBackground), visible, onDismiss) {
            // Each option sits in a Box that announces it as a button to accessibility services.
            if (!TextUtil.isEmptyOrNull(menuModel.firstOptionLabel())) {
                // An entry whose label is empty or null is skipped. The description formats the
                // label into the accessibility string. For example, with an empty first label only
                // the second and third entries appear.
                val firstDescription = stringResource(
                    R.string.zm_accessibility_button_99142,
                    menuModel.firstOptionLabel()
                )
                // Only a content description is set here, not the Button role that
                // AicMenuOptionsContent adds.
                Box(Modifier.semantics { contentDescription = firstDescription }) {
                    ZMMenuItem(
                        menuModel.firstOptionLabel(),
                        {
                            // The entry's handler runs before onDismiss, so the menu closes after
                            // the action has started.
                            menuModel.onFirstOptionClick()
                            onDismiss()
                        }
                    )
                }
            }
            // The three checks are independent, so any subset of entries can show, always in
            // first, second, third order.
            if (!TextUtil.isEmptyOrNull(menuModel.secondOptionLabel())) {
                val secondDescription = stringResource(
                    R.string.zm_accessibility_button_99142,
                    menuModel.secondOptionLabel()
                )
                Box(Modifier.semantics { contentDescription = secondDescription }) {
                    ZMMenuItem(
                        menuModel.secondOptionLabel(),
                        {
                            menuModel.onSecondOptionClick()
                            onDismiss()
                        }
                    )
                }
            }
            if (!TextUtil.isEmptyOrNull(menuModel.thirdOptionLabel())) {
                val thirdDescription = stringResource(
                    R.string.zm_accessibility_button_99142,
                    menuModel.thirdOptionLabel()
                )
                Box(Modifier.semantics { contentDescription = thirdDescription }) {
                    ZMMenuItem(
                        menuModel.thirdOptionLabel(),
                        {
                            menuModel.onThirdOptionClick()
                            onDismiss()
                        }
                    )
                }
            }
        }
    }

    /**
     * Each string is its own lazy key, so the list must hold no duplicates; LazyColumn throws when
     * two items share a key.
     */
    private fun populateItems(items: List<String>, lazyListScope: LazyListScope) {
        lazyListScope.items(items, key = { it }) { item ->
            Text(text = item)
        }
    }

    /*
     * Content of the more-options popup menu: three groups of options, the second and the
     * third preceded by a divider when any of their options is shown.
     */
    @Composable
    private fun moreOptionsMenu(
        moreOptionsPopupModel: MoreOptionsPopupModel,
        doAction: () -> Unit,
        zMMenu: ColumnScope
    ) {
        // Options are laid out in a fixed order: first to third with the default MenuButton style,
        // a divider, fourth to sixth with the Alternate style, a divider, the seventh as a
        // MenuButton, then the eighth and ninth as DropdownMenuItems. Each entry runs its option's
        // onClick and then doAction.
        if (moreOptionsPopupModel.firstOption().isVisible()) {
            val description = stringResource(
                R.string.zm_accessibility_button_99142,
                moreOptionsPopupModel.firstOption().label()
            )
            // The Box carries the formatted description. A visible but disabled option is still
            // drawn and described, with enable set to false.
            Box(
                modifier = Modifier.semantics { contentDescription = description },
                contentAlignment = Alignment.TopStart
            ) {
                MenuButton(
                    text = moreOptionsPopupModel.firstOption().label(),
                    onClick = {
                        moreOptionsPopupModel.firstOption().onClick()
                        doAction()
                    },
                    icon = MoreOptionsMenuIcons.firstOptionIcon,
                    enable = moreOptionsPopupModel.firstOption().isEnabled()
                )
            }
        }

        // The second option follows the same pattern as the first, with its own icon.
        if (moreOptionsPopupModel.secondOption().isVisible()) {
            val description = stringResource(
                R.string.zm_accessibility_button_99142,
                moreOptionsPopupModel.secondOption().label()
            )
            Box(
                modifier = Modifier.semantics { contentDescription = description },
                contentAlignment = Alignment.TopStart
            ) {
                MenuButton(
                    text = moreOptionsPopupModel.secondOption().label(),
                    onClick = {
                        moreOptionsPopupModel.secondOption().onClick()
                        doAction()
                    },
                    icon = MoreOptionsMenuIcons.secondOptionIcon,
                    enable = moreOptionsPopupModel.secondOption().isEnabled()
                )
            }
        }

        // The third option closes the first group. No divider follows unless a later option is
        // visible.
        if (moreOptionsPopupModel.thirdOption().isVisible()) {
            val description = stringResource(
                R.string.zm_accessibility_button_99142,
                moreOptionsPopupModel.thirdOption().label()
            )
            Box(
                modifier = Modifier.semantics { contentDescription = description },
                contentAlignment = Alignment.TopStart
            ) {
                MenuButton(
                    text = moreOptionsPopupModel.thirdOption().label(),
                    onClick = {
                        moreOptionsPopupModel.thirdOption().onClick()
                        doAction()
                    },
                    icon = MoreOptionsMenuIcons.thirdOptionIcon,
                    enable = moreOptionsPopupModel.thirdOption().isEnabled()
                )
            }
        }

        // The divider is drawn when any of the fourth, fifth or sixth options is visible; the
        // order of the checks does not matter. If the first three are hidden, the divider becomes
        // the menu's top line.
        if (moreOptionsPopupModel.fifthOption().isVisible() || moreOptionsPopupModel.sixthOption().isVisible() || moreOptionsPopupModel.fourthOption().isVisible()) {
            HorizontalDivider(
                 thickness = 1.dp, color = ZmThemeLocal.current.divider
            )
        }
        if (moreOptionsPopupModel.fourthOption().isVisible()) {
            val description = stringResource(
                R.string.zm_accessibility_button_99142,
                moreOptionsPopupModel.fourthOption().label()
            )
            Box(
                modifier = Modifier.semantics { contentDescription = description },
                contentAlignment = Alignment.TopStart
            ) {
                // The Alternate style sets the fourth to sixth options apart from the first group.
                MenuButton(
                    style = MenuButtonStyle.Type.Alternate,
                    text = moreOptionsPopupModel.fourthOption().label(),
                    onClick = {
                        moreOptionsPopupModel.fourthOption().onClick()
                        doAction()
                    },
                    icon = MoreOptionsMenuIcons.fourthOptionIcon,
                    enable = moreOptionsPopupModel.fourthOption().isEnabled()
                )
            }
        }

        if (moreOptionsPopupModel.fifthOption().isVisible()) {
            val description = stringResource(
                R.string.zm_accessibility_button_99142,
                moreOptionsPopupModel.fifthOption().label()
            )
            Box(
                modifier = Modifier.semantics { contentDescription = description },
                contentAlignment = Alignment.TopStart
            ) {
                MenuButton(
                    style = MenuButtonStyle.Type.Alternate,
                    text = moreOptionsPopupModel.fifthOption().label(),
                    onClick = {
                        moreOptionsPopupModel.fifthOption().onClick()
                        doAction()
                    },
                    icon = MoreOptionsMenuIcons.fifthOptionIcon,
                    enable = moreOptionsPopupModel.fifthOption().isEnabled()
                )
            }
        }

        if (moreOptionsPopupModel.sixthOption().isVisible()) {
            val description = stringResource(
                R.string.zm_accessibility_button_99142,
                moreOptionsPopupModel.sixthOption().label()
            )
            Box(
                modifier = Modifier.semantics { contentDescription = description },
                contentAlignment = Alignment.TopStart
            ) {
                MenuButton(
                    style = MenuButtonStyle.Type.Alternate,
                    text = moreOptionsPopupModel.sixthOption().label(),
                    onClick = {
                        moreOptionsPopupModel.sixthOption().onClick()
                        doAction()
                    },
                    icon = MoreOptionsMenuIcons.sixthOptionIcon,
                    enable = moreOptionsPopupModel.sixthOption().isEnabled()
                )
            }
        }

        // The second divider depends only on the seventh to ninth options. For example, with only
        // the first and eighth visible, the first divider is skipped and this one sits between
        // them.
        if (moreOptionsPopupModel.seventhOption().isVisible() || moreOptionsPopupModel.eighthOption().isVisible() || moreOptionsPopupModel.ninthOption().isVisible()) {
            HorizontalDivider(
                thickness = 1.dp, color = ZmThemeLocal.current.divider
            )
        }

        if (moreOptionsPopupModel.seventhOption().isVisible()) {
            val description = stringResource(
                R.string.zm_accessibility_button_99142,
                moreOptionsPopupModel.seventhOption().label()
            )
            Box(
                modifier = Modifier.semantics { contentDescription = description },
                contentAlignment = Alignment.TopStart
            ) {
                // The seventh option uses the default MenuButton style even though it belongs to
                // the last group.
                MenuButton(
                    text = moreOptionsPopupModel.seventhOption().label(),
                    onClick = {
                        moreOptionsPopupModel.seventhOption().onClick()
                        doAction()
                    },
                    icon = MoreOptionsMenuIcons.seventhOptionIcon,
                    enable = moreOptionsPopupModel.seventhOption().isEnabled()
                )
            }
        }
        if (moreOptionsPopupModel.eighthOption().isVisible()) {
            val description = stringResource(
                R.string.zm_accessibility_button_99142,
                moreOptionsPopupModel.eighthOption().label()
            )
            // The eighth option uses DropdownMenuItem directly, with a minimum height of 56dp, a
            // trailing icon and 12dp side padding. When isEnabled is false, the disabled colour
            // set applies.
            DropdownMenuItem(
                text = {
                    Text(text = moreOptionsPopupModel.eighthOption().label())
                },
                onClick = {
                    moreOptionsPopupModel.eighthOption().onClick()
                    doAction()
                },
                modifier = Modifier.sizeIn(minHeight = 56.dp).semantics { contentDescription = description },
                trailingIcon = MoreOptionsMenuIcons.eighthOptionIcon,
                enabled = moreOptionsPopupModel.eighthOption().isEnabled(),
                colors = MenuDefaults.itemColors(
                    textColor = ZmThemeLocal.current.menuItemContent,
                    leadingIconColor = ZmThemeLocal.current.menuItemContent,
                    trailingIconColor = ZmThemeLocal.current.menuItemContent,
                    disabledTextColor = ZmThemeLocal.current.menuItemDisabledContent,
                    disabledLeadingIconColor = ZmThemeLocal.current.menuItemDisabledContent,
                    disabledTrailingIconColor = ZmThemeLocal.current.menuItemDisabledContent
                ),
                contentPadding = PaddingValues(horizontal = 12.dp)
            )
        }

        if (moreOptionsPopupModel.ninthOption().isVisible()) {
            val description = stringResource(
                R.string.zm_accessibility_button_99142,
                moreOptionsPopupModel.ninthOption().label()
            )
            // The ninth option repeats the eighth's layout and colours, with its own label, icon
            // and handler.
            DropdownMenuItem(
                text = {
                    Text(text = moreOptionsPopupModel.ninthOption().label())
                },
                onClick = {
                    moreOptionsPopupModel.ninthOption().onClick()
                    doAction()
                },
                modifier = Modifier.sizeIn(minHeight = 56.dp).semantics { contentDescription = description },
                trailingIcon = MoreOptionsMenuIcons.ninthOptionIcon,
                enabled = moreOptionsPopupModel.ninthOption().isEnabled(),
                colors = MenuDefaults.itemColors(
                    textColor = ZmThemeLocal.current.menuItemContent,
                    leadingIconColor = ZmThemeLocal.current.menuItemContent,
                    trailingIconColor = ZmThemeLocal.current.menuItemContent,
                    disabledTextColor = ZmThemeLocal.current.menuItemDisabledContent,
                    disabledLeadingIconColor = ZmThemeLocal.current.menuItemDisabledContent,
                    disabledTrailingIconColor = ZmThemeLocal.current.menuItemDisabledContent
                ),
                contentPadding = PaddingValues(horizontal = 12.dp)
            )
        }
    }

    private fun labelKey(labelData: MeetingLabelGroup): Any {
        // The key is built from the group's id. For example, id 3 gives "label_3".
        return "label_${labelData.id}"
    }

    /**
     * Draws a group's header and then either one card per meeting or an empty-state message.
     */
    @Composable
    fun MeetingListSection(
        labelData: MeetingLabelGroup,
        modifier: Modifier = Modifier
    ) {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Header section - always visible
            MeetingLabelHeader(labelData.label, Modifier.fillMaxWidth())

            // The branch goes by hasMeetings, not by the size of meetingItems.
            if (labelData.hasMeetings) {
                // Meetings list
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // toList() makes a new list. The remember key is compared with equals, so
                    // in-place changes to the same meetingItems object are not picked up until the
                    // key compares unequal.
                    val meetingsList = remember(labelData.meetingItems) {
                        labelData.meetingItems.toList()
                    }
                    // A plain loop, not a lazy list, so every card in the group is composed at
                    // once.
                    for (meeting in meetingsList) {
                        MeetingListItem(
                            meetingItem = meeting,
                            modifier = Modifier.fillMaxWidth(),
                            onMeetingClick = {
                            }
                        )
                    }
                }
            } else {
                // Empty state
                Spacer(modifier = Modifier.height(16.dp))
                // The empty-state text sits between two 16dp spacers and uses the primary text
                // colour at 0.72 alpha.
                CaptionText(
                    text = stringResource(R.string.zm_meeting_list_no_events_981625),
                    style = ZmTextStyle.TitleStyle,
                    color = ZmThemeLocal.localScheme.current.primaryText.copy(alpha = 0.72f),
                    fontSize = 17.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }

    /**
     * Shows the host name and, when joinerCount is positive, a dot separator and a count. Exactly
     * 1 uses the singular string; for example, 3 uses the plural string with 3 as its argument. A
     * count of zero or less shows only the name.
     */
    @Composable
    private fun MeetingHostInfoSection(hostInfo: MeetingHostInfo, isEnabled: Boolean) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Host name
            CaptionText(
                text = hostInfo.hostName,
                style = ZmTextStyle.SubtitleStyle,
                color = ZmThemeLocal.localScheme.current.primaryText
                    .copy(alpha = if (isEnabled) 1.0f else 0.72f),
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // Joiner count if available
            if (hostInfo.joinerCount > 0) {
                // The separator and the count share the host name's dimming, so the whole row
                // fades together when disabled.
                Text(
                    text = " \u00b7 ",
                    fontSize = 14.sp,
                    color = ZmThemeLocal.localScheme.current.primaryText
                        .copy(alpha = if (isEnabled) 1.0f else 0.72f)
                )
                CaptionText(
                    text = if (hostInfo.joinerCount == 1)
                        stringResource(R.string.zm_meeting_list_plist_one_981625, hostInfo.joinerCount)
                    else
                        stringResource(R.string.zm_meeting_list_plist_count_981625, hostInfo.joinerCount),
                    style = ZmTextStyle.SubtitleStyle,
                    color = ZmThemeLocal.localScheme.current.primaryText
                        .copy(alpha = if (isEnabled) 1.0f else 0.72f),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }

    /**
     * A 16dp leading icon, a 6dp gap and the room name on one ellipsized line, all dimmed to 0.72
     * alpha when disabled.
     */
    @Composable
    private fun MeetingRoomInfoSection(roomInfo: MeetingRoomInfo, isEnabled: Boolean) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Leading icon
            Icon(
                painter = painterResource(id = R.drawable.zm_leading_icon),
                contentDescription = "",
                modifier = Modifier.size(16.dp),
                tint = ZmThemeLocal.localScheme.current.primaryText
                    .copy(alpha = if (isEnabled) 1.0f else 0.72f)
            )
            Spacer(modifier = Modifier.width(6.dp))
            // Room name
            CaptionText(
                text = roomInfo.roomName,
                style = ZmTextStyle.SubtitleStyle,
                color = ZmThemeLocal.localScheme.current.primaryText
                    .copy(alpha = if (isEnabled) 1.0f else 0.72f),
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }

    /**
     * A centred placeholder: a 64dp icon, then a title and a centred sub-note, separated by 12dp
     * and 8dp spacers.
     */
    @Composable
    fun NoMeetingDataView(
        modifier: Modifier = Modifier
    ) {
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painterResource(R.drawable.zm_event_date_picker),
                contentDescription = null,
                modifier = Modifier.size(64.dp),
                tint = ZmThemeLocal.localColors().current.secondaryTextColor()
            )

            Spacer(Modifier.height(12.dp))

            Text(
                text = stringResource(R.string.zm_msg_no_upcoming_meetings),
                color = ZmThemeLocal.localColors().current.primaryTextColor()
            )

            Spacer(Modifier.height(8.dp))

            Text(
                text = stringResource(R.string.zm_msg_no_upcoming_meetings_sub_note),
                color = ZmThemeLocal.localColors().current.secondaryTextColor(),
                textAlign = TextAlign.Center
            )
        }
    }

    @Composable
    fun TransferMeetingListItem(
        transferItem: TransferMeetingItem,
        modifier: Modifier = Modifier
    ) {
        // This overload takes a TransferMeetingItem. The overload further down takes a
        // MeetingListItem, and the argument type decides which one is called.
        val cardBg = ZmThemeLocal.localColors().current.cardBackgroundColor()
        Card(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = cardBg),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp) // 轻投影
        ) {
        }
    }

    /**
     * The group's label in the header style, spanning the full width.
     */
    @Composable
    fun MeetingLabelHeader(
        label: String,
        modifier: Modifier = Modifier
    ) {
        Box(
            modifier = modifier
                .fillMaxWidth()
            ,
            contentAlignment = Alignment.TopStart
        ) {
            CaptionText(
                style = ZmTextStyle.Header,
                text = label,
                modifier = Modifier.fillMaxWidth(),
                color = ZmThemeLocal.localColors().current.labelColor()
            )
        }
    }

    /**
     * Callers pass the card's shouldShowDivider flag as isHost, and false dims every part of the
     * row to 0.72 alpha.
     */
    @Composable
    private fun LobbyEventInfoSection(infoText:String,isHost:Boolean) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Event 图标
            Icon(
                painter = painterResource(R.drawable.zm_settings_events_icon),
                contentDescription = "",
                modifier = Modifier.size(16.dp),
                tint = ZmThemeLocal.localColors().current.labelColor()
                    .copy(alpha = if (isHost) 1.0f else 0.72f)
            )

            Spacer(modifier = Modifier.width(6.dp))

            CaptionText(
                style = ZmTextStyle.Info,
                text = stringResource(R.string.zm_ze_meeting_info_title_503540),
                color = ZmThemeLocal.localColors().current.labelColor()
                    .copy(alpha = if (isHost) 1.0f else 0.72f),
                fontSize = 13.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // 分隔符 .
            Spacer(modifier = Modifier.width(8.dp))
            // A 4dp circle drawn as the separator, with 8dp on each side. It is drawn whether or
            // not infoText is empty.
            Box(
                modifier = Modifier
                    .size(4.dp)
                    .clip(CircleShape)
                    .background(
                        ZmThemeLocal.localColors().current.labelColor()
                            .copy(alpha = if (isHost) 1.0f else 0.72f)
                    )
            )

            Spacer(modifier = Modifier.width(8.dp))

            // The info text follows the dot only when it is not empty.
            if (infoText.isNotEmpty()) {
                CaptionText(
                    style = ZmTextStyle.Info,
                    text = infoText,
                    color = ZmThemeLocal.localColors().current.labelColor()
                        .copy(alpha = if (isHost) 1.0f else 0.72f),
                    fontSize = 13.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }

    /**
     * Shows the tab UI that the renderer builds for the selected view name.
     */
    @Composable
    fun ZmTransferMeetingListElementUI(
        modifier: Modifier = Modifier,
        renderer: MeetingListRenderer
    ) {
        // The initial selection is the renderer's first view name, or an empty string when it has
        // none. Because remember has no key, a later change of renderer does not reset the
        // selection.
        var selectedViewName by remember {
            mutableStateOf(
                if (renderer.getViewNames().isNotEmpty())
                    renderer.getViewNames()[0]
                else
                    ""
            )
        }

        Column(
            modifier = modifier
        ) {
            // The renderer draws the tab for the current name, which is an empty string when
            // getViewNames() was empty.
            renderer.getTabUI(selectedViewName)
        }
    }

    /**
     * Centres the message across the whole available area and tags the box so UI tests can find
     * the error view.
     */
    @Composable
    fun NoMeetingAssignedError(errorMessage: String) {
        Box(
            modifier = Modifier.fillMaxSize()
                .testTag(MeetingListTestTags.UI.TRANSFER_MEETING_LIST_ERROR),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = errorMessage,
                color = ZmThemeLocal.current.textColor(),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(TransferPresenterConstants.ErrorSection.ERROR_MESSAGE_PADDING_DP.dp)
            )
        }
    }

    /**
     * A right-aligned row of error buttons with margins taken from the error-section constants.
     */
    @Composable
    fun TransferErrorActionButtons(errorButtons: List<TransferErrorButtonModel>) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = TransferPresenterConstants.ErrorSection.BUTTON_HORIZONTAL_MARGIN_DP.dp,
                    end = TransferPresenterConstants.ErrorSection.BUTTON_HORIZONTAL_MARGIN_DP.dp,
                    top = TransferPresenterConstants.ErrorSection.BUTTON_VERTICAL_MARGIN_DP.dp,
                    bottom = TransferPresenterConstants.ErrorSection.BUTTON_VERTICAL_MARGIN_DP.dp
                ),
        ) {
            // The weighted spacer takes all free width, which pushes the buttons to the end of the
            // row.
            Spacer(modifier = Modifier.weight(1f))
            // Only the first button gets the extra start padding. For example, with two buttons
            // the first is padded by BUTTON_START_PADDING_DP and the second by 0dp. Every button
            // carries the same test tag.
            errorButtons.forEachIndexed { index, buttonModel ->
                Button(
                    buttonModel.onClick,
                    modifier = Modifier
                        .padding(start = if (index == 0) TransferPresenterConstants.ErrorSection.BUTTON_START_PADDING_DP.dp else 0.dp)
                        .wrapContentSize()
                        .testTag(MeetingListTestTags.UI.HOST_ACTION_BUTTON_UI),
                    colors = ButtonDefaults.buttonColors(containerColor = ZmThemeLocal.current.containerColor()),
                ) {
                    Text(
                        buttonModel.labelText,
                        color = ZmThemeLocal.current.textColor(),
                        textAlign = TextAlign.Center,
                        fontSize = TransferPresenterMeetingUI.TRANSFER_ERROR_BUTTON_TEXT_SIZE_SP.sp
                    )
                }
            }

        }
    }

    /**
     * viewModel is declared nullable but must be non-null: the !! below throws
     * NullPointerException when it is null.
     */
    @Composable
    fun TransferMeetingListSearchLayout(
        modifier: Modifier = Modifier,
        viewModel: MeetingListViewModel?,
        meetingSelectionListener: ((MeetingListItem) -> Unit)
    ) {
        val tag = "TransferMeetingListSearchLayout"
        // The typed query is the driver of search. Each change reruns the second effect below.
        var searchQuery by remember { mutableStateOf("") }

        // The rows shown in quick-list mode. Both effects write this state.
        var searchResults by remember { mutableStateOf<List<MeetingListItem>>(emptyList()) }

        // True exactly when the query is not empty. It switches the list between the search rows
        // and the scheduled and reserved sections.
        var showQuickList by remember { mutableStateOf(false) }

        val context = LocalContext.current

        val focusManager = LocalFocusManager.current

        // Both messages are compared with the state's statusMessage when the search field is
        // cleared, to decide whether to search again.
        val meetingLoadingSuccessMessage =
            MeetingListStringResHelper.getTransferMeetingLoadingMessage(context)

        val meetingLoadingErrorMessage =
            MeetingListStringResHelper.transferMeetingLoadErrorMessage(context)

        // Collect meeting uiModel from view model's meetings StateFlow
        val meetingUiModel by viewModel!!.meetings.collectAsState()

        // No !! is needed here, because the !! on the line above smart-casts viewModel to non-null
        // for the rest of the function. The flow starts from an empty list.
        val receivedResults by viewModel.searchResults.collectAsState(initial = emptyList())

        // This effect is keyed only on the meetings state. Each new value resets the list to cloud
        // meetings followed by webinar meetings while no query is typed. The effect below
        // reapplies search results only when the query or the received results change.
        LaunchedEffect(meetingUiModel) {
            val transferMeetingUiModelValue =
                (meetingUiModel as? TransferMeetingUiModel.TransferMeetingListState)

            val cloudMeetings = transferMeetingUiModelValue?.cloudMeetings ?: emptyList()

            val webinarMeetings = transferMeetingUiModelValue?.webinarMeetings ?: emptyList()

            // For example, with an empty query, cloud [A, B] and webinar [C], the result is [A, B,
            // C]. With a typed query, the received results replace it.
            searchResults = if (searchQuery.isEmpty()) cloudMeetings + webinarMeetings else receivedResults

            // Logs the status on each new meetings value, including null when the state is of
            // another type.
            Logger2.i(tag, "Transfer meet status: ${transferMeetingUiModelValue?.transferMeetingStatus}")
        }

        // Every query change pushes the query to the view model. When results arrive, the effect
        // runs again and sets the same query once more, then copies the results while the query is
        // not empty.
        LaunchedEffect(searchQuery, receivedResults) {
            viewModel.setSearchQuery(searchQuery)
            showQuickList = searchQuery.isNotEmpty()
            if(searchQuery.isNotEmpty())
                searchResults = receivedResults
            else{
                // An empty query restores cloud followed by webinar meetings. Any other state type
                // gives an empty list.
                searchResults = (meetingUiModel as? TransferMeetingUiModel.TransferMeetingListState)?.cloudMeetings
                    ?.plus((meetingUiModel as? TransferMeetingUiModel.TransferMeetingListState)?.webinarMeetings ?: emptyList())
                    ?: emptyList()
            }
        }

        // Shows either the loading or an error dialog based on the API transfer meeting state
        if ((meetingUiModel as? TransferMeetingUiModel.TransferMeetingListState)?.transferMeetingStatus != null) {
            // The explicit cast is repeated because meetingUiModel is a delegated property, which
            // Kotlin cannot smart-cast. The loading or error dialog is composed before the list.
            MeetingLoadingState(meetingUiModel as TransferMeetingUiModel.TransferMeetingListState, context)
        }

        Column(
            modifier = modifier
        ) {
            // Search Bar
            meetingsSearchBar(
                modifier = Modifier,
                searchQuery = searchQuery,
                onValueChange = {
                    searchQuery = it
                },
                onClear = {
                    searchQuery = ""
                    focusManager.clearFocus()
                    if (meetingLoadingSuccessMessage == (meetingUiModel as? TransferMeetingUiModel.TransferMeetingListState)?.statusMessage ||
                        meetingLoadingErrorMessage == (meetingUiModel as? TransferMeetingUiModel.TransferMeetingListState)?.statusMessage
                    ) {
                        // searchQuery was just set to an empty string in this lambda, so this call
                        // searches with an empty query. It runs only when the status message
                        // equals the loading-success or load-error text.
                        viewModel.searchTransferMeetings(searchQuery)
                    }
                }
            )

            // Binding the state to a local val lets each branch smart-cast it. The when is a
            // statement, so only the listed types draw anything.
            when (val state = meetingUiModel) {
                is TransferMeetingUiModel.TransferMeetingListState -> {
                    LazyColumn(modifier = Modifier.padding(horizontal = 8.dp)) {
                        item {
                            // A 4dp spacer item at the top of the list.
                            Spacer(modifier = Modifier.padding(4.dp))
                        }

                        // The no-results text is shown while a query matches nothing.
                        if (searchResults.isEmpty() && showQuickList) {
                            item {
                                Text(
                                    stringResource(R.string.no_search_results),
                                    modifier = Modifier
                                        .padding(16.dp)
                                        .align(Alignment.CenterHorizontally),
                                    textAlign = TextAlign.Center
                                )
                            }
                        } else {
                            // For example, query "ab" with two results shows a quick-list header
                            // and two rows; query "ab" with no results shows the no-results text;
                            // an empty query shows the scheduled and reserved sections taken from
                            // the state, not searchResults.
                            if (showQuickList) {
                                // Quick List Section
                                if (searchResults.isNotEmpty()) {
                                    item {
                                        Text(
                                            text = stringResource(R.string.quickList),
                                            color = ZmThemeLocal.current.textColor(),
                                            modifier = Modifier.padding(vertical = 8.dp),
                                            style = MaterialTheme.typography.headlineSmall,
                                            fontWeight = FontWeight.Medium
                                        )
                                    }

                                    // Search rows have no key, so they are identified by position.
                                    // Each row reports a selection through
                                    // meetingSelectionListener.
                                    items(searchResults) { meeting ->
                                        MeetingListElementLayout(
                                            meetingItem = meeting,
                                            meetingSelectionListener = meetingSelectionListener
                                        )
                                    }
                                }
                            } else {
                                // User Scheduled Meetings Section
                                if (state.userScheduledMeetings.isNotEmpty()) {
                                    item {
                                        Text(
                                            text = stringResource(R.string.meetings),
                                            color = ZmThemeLocal.current.textColor(),
                                            modifier = Modifier.padding(vertical = 8.dp),
                                            style = MaterialTheme.typography.headlineSmall,
                                            fontWeight = FontWeight.Medium
                                        )
                                    }

                                    items(state.userScheduledMeetings) { meeting ->
                                        MeetingListElementLayout(
                                            meetingItem = meeting,
                                            meetingSelectionListener = meetingSelectionListener
                                        )
                                    }
                                }

                                // User Reserved Meetings Section
                                if (state.userReservedMeetings.isNotEmpty()) {
                                    item {
                                        Text(
                                            text = stringResource(R.string.webinars),
                                            color = ZmThemeLocal.current.textColor(),
                                            modifier = Modifier.padding(vertical = 8.dp),
                                            style = MaterialTheme.typography.headlineSmall,
                                            fontWeight = FontWeight.Medium
                                        )
                                    }

                                    items(state.userReservedMeetings) { meeting ->
                                        MeetingListElementLayout(
                                            meetingItem = meeting,
                                            meetingSelectionListener = meetingSelectionListener
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                is TransferMeetingUiModel.NoMeetingScheduledOrReserved -> {
                    // The message comes straight from the state and is shown with the centred
                    // error view.
                    NoMeetingAssignedError(state.message)
                }
                is TransferMeetingUiModel.TransferMeetingError -> {
                    // The error view shows the message first and then the action buttons, centred
                    // vertically within the full area.
                    Column(
                        modifier = modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center
                    ) {
                        NoMeetingAssignedError(state.errorModel.message)

                        // A null or empty button list skips both the spacer and the button row.
                        state.errorModel.errorButtons?.takeIf { it.isNotEmpty() }?.let { buttons ->
                            Spacer(modifier = Modifier.height(TransferPresenterConstants.ErrorSection.BUTTON_TOP_SPACER_HEIGHT_DP.dp))
                            TransferErrorActionButtons(errorButtons = buttons)
                        }
                    }
                }

                is TransferMeetingUiModel.TransferMeetingLoading -> {
                    ZmTheme {
                        // The skeleton list shown while meetings load is composed inside ZmTheme.
                        MeetingListSkeleton()
                    }
                }
            }
        }
    }


    /**
     * Skeleton loader for meeting list.
     *
     * @param modifier Modifier for container
     * @param skeletonItemCount Number of skeleton items to show (default: 5)
     */
    @Composable
    fun MeetingListSkeleton(
        modifier: Modifier = Modifier,
        skeletonItemCount: Int = 5
    ) {
        // Draws skeletonItemCount placeholder cards, 5 by default, with the same padding and
        // spacing as MeetingListView.
        LazyColumn(
            modifier = modifier.fillMaxSize(),
            contentPadding = PaddingValues(vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items(skeletonItemCount) {
                MeetingItemSkeleton()
            }
        }
    }

     /**
      * A pulsing placeholder card made of four text bars and two square blocks.
      */
     @Composable
     private fun MeetingItemSkeleton() {

        val infiniteTransition = rememberInfiniteTransition(label = "skeleton")
        // The alpha moves from 0.3 to 0.7 over 500ms and then reverses, so one full pulse takes
        // 1s. Each card has its own transition, started when it is composed.
        val alpha by infiniteTransition.animateFloat(
            initialValue = 0.3f, // slightly dimmer start
            targetValue = 0.7f,  // slightly brighter end
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = 500
                ),
                repeatMode = RepeatMode.Reverse
            ),
            label = "alpha"
        )

        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = ZmThemeLocal.current.containerColor()),
            elevation = CardDefaults.cardElevation(2.dp)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The bars narrow from 95% to 85%, 80% and 70% of the width. Each is 20dp high,
                // with 4dp corners and 12dp between them.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.95f)
                        .height(20.dp)
                        .background(ZmThemeLocal.current.skeletonColor().copy(alpha = alpha), RoundedCornerShape(4.dp))
                )

                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.85f)
                        .height(20.dp)
                        .background(ZmThemeLocal.current.skeletonColor().copy(alpha = alpha), RoundedCornerShape(4.dp))
                )

                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.8f)
                        .height(20.dp)
                        .background(ZmThemeLocal.current.skeletonColor().copy(alpha = alpha), RoundedCornerShape(4.dp))
                )

                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.7f)
                        .height(20.dp)
                        .background(ZmThemeLocal.current.skeletonColor().copy(alpha = alpha), RoundedCornerShape(4.dp))
                )

                Row(modifier = Modifier
                    .fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // padding comes before width and height, so this block takes 48dp in the row
                    // while only its inner 32dp square is painted.
                    Box(
                        modifier = Modifier
                            .padding(8.dp)
                            .width(32.dp)
                            .height(32.dp)
                            .background(ZmThemeLocal.current.skeletonColor().copy(alpha = alpha))
                    )
                    Box(
                        modifier = Modifier
                            .width(32.dp)
                            .height(32.dp)
                            .background(ZmThemeLocal.current.skeletonColor().copy(alpha = alpha))
                    )
                }
            }
        }
    }

    /**
     * A card with the item's more toggle, its options label and its action buttons, in that order.
     */
    @Composable
    fun TransferMeetingListItem(
        meetingItem: MeetingListItem,
        onNilTransferRequestFailure: (String) -> Unit,
        onIllegalArgumentFailure: () -> Unit
    ) {

        Card {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The toggle icon is composed only when showToggle() is true, and tapping it runs
                // the item's toggle action.
                MoreOptionsPopup(showMoreOptions = meetingItem.showToggle(), onToggleMoreOptions = meetingItem.toggleAction())

                moreOptionsLabel(meetingItem.moreOptions())

                // The buttons come from the MeetingListItem overload of
                // TransferActionButtonsSection, chosen by the argument type.
                TransferActionButtonsSection(item = meetingItem)

            }
        }
    }

    /**
     * A centred placeholder with an icon, a title and a description. The icon defaults to a
     * platform drawable tinted with the given colour.
     */
    @Composable
    fun emptyState(
        modifier: Modifier = Modifier,
        icon: Int = android.R.drawable.stat_notify_sync,
        iconTint: Color = Color(0xFF1F1F1F),
        title: String,
        description: String,
        illustrationLabel: String? = null
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // size comes before padding, so the image's box is 96dp square and the 16dp bottom
            // padding leaves a 96x80dp area for the drawing.
            Image(
                painter = painterResource(id = icon),
                contentDescription = illustrationLabel,
                modifier = Modifier
                    .size(96.dp)
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = 16.dp),
                colorFilter = androidx.compose.ui.graphics.ColorFilter.tint(iconTint)
            )
            // The title and description use the Material theme's typography and surface colours
            // instead of the ZmThemeLocal colours used elsewhere here.
            Text(
                text = title,
                style = MaterialTheme.typography.headlineMedium,
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center
            )
            Text(
                text = description,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(top = 8.dp, bottom = 16.dp)
            )
        }
    }

    /**
     * Turns the item's buttons() string into buttons aligned to the end. An empty string shows
     * only the transfer button.
     */
    @Composable
    private fun TransferActionButtonsSection(
        item: MeetingListItem,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both failure handlers come from the transfer-host specification's completion
            // handler. If that handler is null, both arguments are null and validation failures
            // call nothing.
            if (item.buttons().isEmpty()) {
                // Show transfer button by default when no buttons are listed
                transferButton(
                    item = item,
                    onNilTransferRequestFailure = transferHostRequestSpecification.getCompletionHandler()?.getOnNeedRefreshTransferState(),
                    onIllegalArgumentFailure = transferHostRequestSpecification.getCompletionHandler()?.getOnIllegalArgument()
                )
            } else {
                // Button list mode: render only the requested comma-separated action buttons
                item.buttons().split(",").map { it.trim() }.forEachIndexed { index, action ->
                    if (index > 0) {
                        // Items after the first are preceded by a 12dp spacer, even when the name
                        // matches no case below.
                        Spacer(modifier = Modifier.width(12.dp))
                    }
                    // Names must match exactly, case included. For example, "joinButton,
                    // copyInviteUrlBtn" becomes a join button, a 12dp spacer and a copy-link
                    // button, while "joinButton,foo" becomes a join button followed by an empty
                    // 12dp gap.
                    when (action) {
                        "transferHostButton" -> transferButton(
                            item = item,
                            onNilTransferRequestFailure = transferHostRequestSpecification.getCompletionHandler()?.getOnNeedRefreshTransferState(),
                            onIllegalArgumentFailure = transferHostRequestSpecification.getCompletionHandler()?.getOnIllegalArgument()
                        )
                        "joinButton", "rejoinButton" -> primaryButton(callback = item.joinMeetingUICallback())
                        "startBtn" -> primaryButton(callback = item.startMeetingUICallback())
                        "copyInviteUrlBtn" -> actionButton(
                            actionText = MeetingListStringResHelper.getTransferCopyMeetingInviteLinkText(),
                            fontSize = 16,
                            alignment = Modifier.width(320.dp).testTag(MeetingListTestTags.Action.COPY_LINK_BUTTON),
                            callback = item.copyMeetingInviteLinkUICallback()
                        )
                        "waitingRoomBtn" -> actionButton(
                            actionText = MeetingListStringResHelper.getTransferAdmitWaitingRoomAttendeeText(),
                            fontSize = 16,
                            alignment = Modifier.width(320.dp).testTag(MeetingListTestTags.Action.ADMIT_WAITING_ROOM_ATTENDEE_BUTTON),
                            callback = item.admitWaitingAttendeeUICallback()
                        )
                        "disconnectAudioBtn" -> actionButton(
                            actionText = MeetingListStringResHelper.getTransferDisconnectAudioText(),
                            fontSize = 16,
                            alignment = Modifier.width(320.dp).testTag(MeetingListTestTags.Action.DISCONNECT_BUTTON),
                            callback = item.disconnectAudioUICallback()
                        )
                        "editMeetingBtn" -> actionButton(
                            actionText = MeetingListStringResHelper.getTransferEditMeetingTitle(),
                            fontSize = 16,
                            alignment = Modifier.width(320.dp).testTag(MeetingListTestTags.Action.EDIT_BUTTON),
                            callback = item.editMeetingUICallback()
                        )
                        "forceEndMeetingBtn" -> actionButton(
                            actionText = MeetingListStringResHelper.getTransferForceEndMeeting(),
                            fontSize = 16,
                            alignment = Modifier.width(320.dp).testTag(MeetingListTestTags.Action.FORCE_END_BUTTON),
                            callback = item.forceEndMeetingUICallback()
                        )
                    }
                }
            }
        }
    }

    /**
     * A transfer-host button guarded by validation and a confirmation dialog. Two remembered flags
     * track whether the dialog is open and whether a valid click is pending.
     */
    @Composable
    private fun transferButton(
        item: MeetingListItem,
        onNilTransferRequestFailure: (() -> Unit)? = null,
        onIllegalArgumentFailure: (() -> Unit)? = null
    ) {
        // Set to true after a tap that passes validation. While it is set, the next tap only
        // clears it.
        val isConfirmationButtonClicked = remember { mutableStateOf(false) }
        val showConfirmationDialog = remember { mutableStateOf(false) }

        // Read from transferSpecification on each composition. When it is true the button is
        // disabled; the local flags do not disable it.
        val isTransferModeSet = transferSpecification.isTransferModeSet()
        val containerColor = if (isTransferModeSet) {
            ZmThemeLocal.current.containerColor()
        } else {
            ZmThemeLocal.current.containerColor()
        }

        // The dialog is composed only while the flag is set. Both of its outcomes clear both
        // flags, so the next tap starts again with validation.
        if (showConfirmationDialog.value) {
            // Confirming starts the host transfer for this meeting and closes the
            // dialog.
            ConfirmationDialog(
                onConfirm = {
                    showConfirmationDialog.value = false
                    isConfirmationButtonClicked.value = false
                    TransferPresenterMeetingUI.transferHost(meetingId = item.meetingId().toLong(), completionHandler = transferHostRequestSpecification.getCompletionHandler(), validationSpecification = transferHostRequestSpecification.getValidationSpecification())

                },
                onDismiss = {
                    showConfirmationDialog.value = false
                    isConfirmationButtonClicked.value = false
                }
            )
        }

        RoundedButton(
            text = MeetingListStringResHelper.getTransferHostButtonLabel(),
            containerColor = containerColor,
            enabled = !isTransferModeSet,
            type = RoundedButtonType.PRIMARY,
            modifier = Modifier.testTag(MeetingListTestTags.Action.TRANSFER_BUTTON),
            onClick = {
                if (!isConfirmationButtonClicked.value) {
                    // For example, on the first tap a valid request opens the dialog and sets the
                    // clicked flag. An invalid request runs its failure callback inside
                    // validateInvocation, leaves the dialog closed and keeps the flag false.
                    showConfirmationDialog.value =
                        validateInvocation(onNilTransferRequestFailure, onIllegalArgumentFailure)

                    isConfirmationButtonClicked.value = showConfirmationDialog.value
                } else {
                    isConfirmationButtonClicked.value = false
                }
            }
        )
    }

    /**
     * Three cases: a null request calls the refresh callback and returns false; a request of type
     * V2_TRANSFER_HOST_REQUEST returns true; any other type calls the illegal-argument callback
     * and returns false. A null callback means nothing is called.
     */
    private fun validateInvocation(
        onNilTransferRequestFailure: (() -> Unit)? = null,
        onIllegalArgumentFailure: (() -> Unit)? = null
    ): Boolean {
        return if (transferSpecification.isTransferRequestNull()) {
            onNilTransferRequestFailure?.invoke()
            false
        } else if (transferSpecification.isTransferRequestType(V2_TRANSFER_HOST_REQUEST)) {
            true
        } else {
            onIllegalArgumentFailure?.invoke()
            false
        }
    }

    /**
     * A confirm and cancel dialog for transferring the host role. Tapping outside it or pressing
     * back goes through onDismissRequest, which is the same onDismiss as Cancel.
     */
    @Composable
    private fun ConfirmationDialog(
        onConfirm: () -> Unit,
        onDismiss: () -> Unit,
    ) {
        // The context is needed by the helpers for the body text and the confirm label; the title
        // and cancel label are fetched without it.
        val context = androidx.compose.ui.platform.LocalContext.current
        AlertDialog(
            onDismissRequest = onDismiss,
            title = {
                Text(
                    text = MeetingListStringResHelper.getTransferHostButtonLabel(),
                    style = MaterialTheme.typography.headlineSmall
                )
            },
            text = {
                Text(
                    text = MeetingListStringResHelper.confirmationDialogText(context),
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.testTag(MeetingListTestTags.TransferHost.TRANSFER_HOST_CONFIRM_DIALOG)
                )
            },
            confirmButton = {
                TextButton(
                    onClick = onConfirm,
                ) {
                    Text(MeetingListStringResHelper.getTransferConfirmPositiveButtonLabel(
                        context
                    ))
                }
            },
            dismissButton = {
                TextButton(
                    onClick = onDismiss,
                ) {
                    Text(MeetingListStringResHelper.getTransferCancelNegativeButtonLabel())
                }
            }
        )
    }

    /**
     * Only an exact true counts, so both null and false return false.
     */
    @Composable
    private fun isTransferModeSet(isTransferModeSetState: State<Boolean?>): Boolean {
        return isTransferModeSetState.value == true
    }

    /**
     * A 20dp icon, an 8dp gap and a one-line title, both in the primary colour.
     */
    @Composable
    private fun TransferDeviceSection(
        @DrawableRes iconId: Int,
        title: String,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(iconId),
                contentDescription = "",
                modifier = Modifier.size(20.dp),
                tint = LocalZmColors.current.primaryColor()
            )
            Spacer(modifier = Modifier.width(8.dp))
            CaptionText(
                ZmTextStyle.SubtitleStyle.subtitle,
                title,
                color = LocalZmColors.current.primaryColor(),
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }

    @Composable
    private fun AiCompanionButton(
        accessibilityInfo: AccessibilityInfo,
        onAnchorView: (View) -> Unit = {}
    ) {
        // The button's view anchors the AI Companion guide.
        val anchorView = LocalView.current
        // LocalView.current is the Android View hosting this composition, so the view handed on is
        // the host view shared by every composable in it. The callback reruns only if that host
        // changes.
        LaunchedEffect(anchorView) {
            onAnchorView(anchorView)
        }
        // The row replaces its children's semantics with one description, so a screen reader reads
        // the button as a single node. The visible text shows the same description string.
        Row(Modifier.clearAndSetSemantics {
            contentDescription = accessibilityInfo.actionDescription
        }, horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
            // The two 16dp icons and the text are drawn at 0.72 alpha and have their own semantics
            // cleared, so they add nothing to what is announced.
            Icon(
                painter = painterResource(R.drawable.zm_passmeeting_aic),
                contentDescription = null,
                modifier = Modifier.size(16.dp).clearAndSetSemantics { },
                tint = LocalZmColors.current.iconColor().copy(alpha = 0.72f)
            )
            Spacer(modifier = Modifier.width(4.dp))
            Icon(
                painter = painterResource(R.drawable.zm_passmeeting_recording),
                contentDescription = null,
                modifier = Modifier.size(16.dp).clearAndSetSemantics { },
                tint = LocalZmColors.current.iconColor().copy(alpha = 0.72f)
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = accessibilityInfo.actionDescription,
                modifier = Modifier.clearAndSetSemantics { },
                color = LocalZmColors.current.textColor().copy(alpha = 0.72f),
                fontSize = 14.sp
            )
        }
    }

    /**
     * Shows up to SHOW_AVATAR_JOINERS_MAX joiner avatars side by side, followed by an overflow
     * caption when there are more joiners.
     */
    @Composable
    private fun MeetingJoinersSection(
        joinersInfo: MeetingJoinersInfo
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The same cap is passed to overflowCount() below, so the avatars and the caption come
            // from one limit.
            val joiners = joinersInfo.joiners(SHOW_AVATAR_JOINERS_MAX)

            if (joiners.isNotEmpty()) {
                // A Box measures its largest child and ignores offsets, so it reports one avatar's
                // width. For example, with 3 joiners the avatars end at 60dp, the Box reports
                // 20dp, and the spacer below adds (3 - 1) * 20 + 12 = 52dp, placing the next
                // element at 72dp.
                Box(modifier = Modifier.height(32.dp)) {
                    // For example, index 0 sits at 0dp, index 1 at 20dp and index 2 at 40dp. Each
                    // avatar is vertically centred in the 32dp-high box.
                    joiners.forEachIndexed { index, joiner ->
                        Box(
                            modifier = Modifier
                                .offset(x = (JOINER_AVATAR_SIZE_DP * index).dp)
                                .size(JOINER_AVATAR_SIZE_DP.dp)
                                .clip(RoundedCornerShape(12.dp))
                                .background(color = LocalZmColors.current.avatarBackground())
                                .align(Alignment.CenterStart)
                        ) {
                            // On a 20dp box the 12dp corners are scaled down to fit, so the clip
                            // draws a circle.
                            when {
                                // A non-empty avatar URL shows the image, cropped to fill the
                                // circle. Otherwise the joiner's display name is drawn as 12sp
                                // text.
                                joiners[index].avatarUrl().isNotEmpty() -> {
                                    Avatar(
                                        remember(joiner.avatarUrl()) {
                                            AvatarInfo(
                                                avatarUrl = joiner.avatarUrl()
                                            )
                                        },
                                        null,
                                        Modifier
                                            .size(JOINER_AVATAR_SIZE_DP.dp)
                                            .clip(RoundedCornerShape(12.dp)),
                                        contentScale = ContentScale.Crop
                                    )
                                }

                                else -> {
                                    Text(
                                        text = joiners[index].displayName(),
                                        color = LocalZmColors.current.textColor().copy(alpha = 0.72f),
                                        fontSize = 12.sp,
                                        textAlign = TextAlign.Center,
                                    )
                                }
                            }
                        }
                    }
                }

                // The avatar box only measures one avatar; the spacer reserves room for the offset ones
                Spacer(
                    modifier = Modifier.width(
                        if (joiners.isNotEmpty()) ((joiners.size - 1) * JOINER_AVATAR_SIZE_DP + 12).dp else 0.dp
                    )
                )
            }

            // The caption appears only for a positive count, which is the format argument of the
            // string.
            val overflowCount = joinersInfo.overflowCount(SHOW_AVATAR_JOINERS_MAX)
            if (overflowCount > 0) {
                CaptionText(
                    ZmTextStyle.SubtitleStyle.subtitle,
                    stringResource(
                        R.string.zm_meeting_list_in_meeting_user_981625, overflowCount
                    ),
                    color = LocalZmColors.current.textColor()
                )
            }
        }
    }

    /**
     * Popup menu listing the AI Companion menu options.
     */
    @Composable
    private fun AicMenuOptionsPopup(
        showMoreOptionPopup: Boolean,
        onDismiss: () -> Unit,
        options: AicMenuOptions,
    ) {
        // The popup background comes from the theme, and the traversal group keeps the options
        // together for screen readers.
        ZMMenu(
            Modifier
                .background(ZmThemeLocal.LocalColors.current.popupBackground)
                .semantics { isTraversalGroup = true },
            showMoreOptionPopup,
            onDismiss,
        ) {
            AicMenuOptionsContent(options, onDismiss)
        }
    }

    /**
     * Sets the Button role and the given description. AicMenuOptionsContent calls it on each
     * option's wrapping Box.
     */
    private fun buttonSemanticsWithDescription(s: String, semantics: SemanticsPropertyReceiver) {
        with(semantics) {
            this.role = Role.Button
            contentDescription = s
        }
    }
}

/**
 * A top-level entry point that passes its three arguments unchanged to
 * TransferMeetingListSearchLayout. The suppression silences the unused-declaration warning.
 */
@Suppress("unused")
@Composable
fun ZmTransferMeetingListUI(
   modifier: Modifier = Modifier,
   viewModel: MeetingListViewModel?,
   meetingSelectionListener: ((MeetingListItem) -> Unit)
) = ZmPreMeetingListElementUI.TransferMeetingListSearchLayout(modifier, viewModel, meetingSelectionListener)
