/*
 * Builds the Jetpack Compose rows and panels used to create and manage breakout rooms. These
 * include participant rows with an avatar image or a coloured initials tile, and room header rows
 * that switch between a summary and an inline rename field. There are also option switches, radio
 * groups and a "more options" sheet. Each composable reads its display state from a passed-in
 * model (BoItemState, BoElementData, BoCreateModel, BoSessionInfo, BoElementHolder or
 * BoElementState) and reports taps by invoking that model's callbacks, then re-renders from
 * whatever the model holds next. Accessibility is set up next to layout: many rows clear their
 * children's semantics and publish one combined contentDescription. RoomLabelRow opens a paged
 * LazyColumn of users beneath the header when its room is expanded.
 */
@file:JvmName("ZmCreateBOElementUIKt")

package us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.proguard.AvatarInfo
import us.zoom.proguard.AvatarTextUtils
import us.zoom.proguard.BoItemState
import us.zoom.proguard.LocalZmColors
import us.zoom.proguard.StringUtils
import textutils.StringUtils
import bc.y
import us.zoom.proguard.ZmAvatar
import us.zoom.videomeetings.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import us.zoom.proguard.AvatarUI
import us.zoom.proguard.BoElementData
import us.zoom.proguard.BoSessionInfo
import us.zoom.proguard.CheckboxStyle
import us.zoom.proguard.Logger2
import us.zoom.proguard.ZmCheckbox
import us.zoom.proguard.ZmThemeLocal
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.semantics.role
import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import us.zoom.proguard.BoCreateModel
import us.zoom.proguard.ZmButton
import us.zoom.proguard.ZmButtonSize
import us.zoom.proguard.ZmButtonStyle
import us.zoom.proguard.ZmTextField
import us.zoom.proguard.ZmTextFieldPadding
import us.zoom.proguard.ZmTextFieldSize
import us.zoom.proguard.ZmTextFieldStyle
import us.zoom.proguard.ZmTextFieldTrailing
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import us.zoom.proguard.BoElementState
import us.zoom.proguard.CaptionToggle
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils.ZmPreCreateRadioEnum
import us.zoom.proguard.BoElementConfig
import us.zoom.proguard.BoElementHolder
import us.zoom.proguard.LocalThemeColors
import us.zoom.proguard.SelectableRadio
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import us.zoom.proguard.RoomItem
import us.zoom.proguard.RoomUserItem
import us.zoom.proguard.ZmTextFieldDefaults
import us.zoom.proguard.ZmTextFieldState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composer
import callback.CallbackResult

/**
 * Draws one participant row with a focusable name area and, when the user can be moved, a separate
 * move button. The index argument places both in screen-reader order. An 8dp Spacer is emitted
 * after the Row, so each call adds its own gap below the row in whatever column the caller stacks
 * it in.
 */
@Composable
fun RoomUserRow(userItem: BoItemState, index: Int) {
    // iconSize is shared by the avatar tile and the move button so both are 32dp. iconPadding does
    // double duty as the avatar's corner radius and as the gap between the name area and the move
    // button.
    val iconSize = 32.dp
    val iconPadding = 12.dp
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The branches are checked in order, so a user who is in the waiting room gets the
        // waiting-room suffix even if isParticipant is also true. A non-participant who has joined
        // gets the bare name with no suffix. The same string is both spoken and drawn as the
        // visible text below, so the two never differ.
        val itemContentDescription = when {
            userItem.isInWaitingRoom -> "${userItem.name}${stringResource(R.string.zm_bo_in_wr_label_974012)}"
            userItem.isParticipant -> if (userItem.isNotJoined) "${userItem.name}${stringResource(R.string.zm_bo_partipant_not_joined_label_528638)}" else "${userItem.name}${stringResource(R.string.zm_bo_partipant_label_528638)}"
            else -> if (userItem.isNotJoined) "${userItem.name}${stringResource(R.string.zm_bo_attendee_not_joined_label_528638)}" else userItem.name
        }
        // The empty onClick together with focusable() makes the name area reachable and actionable
        // for keyboard and screen reader without doing anything. clearAndSetSemantics then
        // replaces the avatar's and text's own semantics with the one combined label.
        Row(
            modifier = Modifier
                .weight(1f)
                .focusable()
                .clickable(onClick = {})
                .clearAndSetSemantics {
                    contentDescription = itemContentDescription
                    // The row's traversal index is index * 2 + 1, so index 0 gives 1 and index 1
                    // gives 3.
                    traversalIndex = (index * 2 + 1).toFloat()
                }
                .padding(end = iconPadding),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Which branch runs depends only on the avatar URL being null or empty. Either branch
            // produces a 32dp square with rounded corners, so the row keeps the same shape whether
            // an image is shown or not.
            if (StringUtils.isEmptyOrNull(userItem.avatarUrl)) {
                // No avatar image: show the name's initials on a coloured tile
                val nameText = AvatarTextUtils.getAvatarText(userItem.name)
                // Both the tile text and its background colour are derived from the user's name
                // alone, so the tile changes when the name changes.
                val nameTextColor = AvatarTextUtils.getAvatarColor(userItem.name)
                Box(
                    modifier = Modifier
                        .clearAndSetSemantics {}
                        .size(iconSize)
                        .background(nameTextColor, RoundedCornerShape(iconPadding)),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = nameText,
                        color = Color.White,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                    )
                }
            } else {
                // Keyed on the URL, so a new AvatarInfo is built only when avatarUrl changes and
                // not on every recomposition of the row.
                val avatarModel = remember(userItem.avatarUrl) {
                    AvatarInfo(userItem.avatarUrl)
                }
                // The avatar's semantics are cleared so that only the row's combined description
                // is announced. ContentScale.Crop fills the whole 32dp square before the rounded
                // clip is applied.
                ZmAvatar(
                    avatarModel,
                    null,
                    Modifier
                        .clearAndSetSemantics {}
                        .size(iconSize, iconSize)
                        .clip(RoundedCornerShape(iconPadding)),
                    contentScale = ContentScale.Crop
                )
            }

            // weight(1f) gives the label all width left after the avatar, and maxLines = 1 keeps
            // every row the same height however long the name is.
            Text(
                text = itemContentDescription,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                color = LocalZmColors.current.l2,
                textAlign = TextAlign.Start,
                maxLines = 1,
            )
        }

        // The move button exists only for movable users. Rows without it still draw their name
        // area at full remaining width because that area carries weight(1f).
        if (userItem.isMovable) {
            val moveToRooms = stringResource(R.string.zm_txt_create_bo_move_to_528638)
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_move_to_room),
                contentDescription = moveToRooms,
                modifier = Modifier
                    .focusable()
                    .semantics {
                        contentDescription = moveToRooms
                        // The button's index is index * 2 + 2, one above its row's index, so it is
                        // read right after its own name and before the next row. Index 0 gives
                        // button 2 and index 1 gives button 4.
                        traversalIndex = (index * 2 + 2).toFloat()
                    }
                    .clickable {
                        // The tapped item passes itself to its own moveCallback, so the callback
                        // needs no captured index to know which user to move.
                        userItem.moveCallback(userItem)
                    }
                    .border(
                        border = BorderStroke(1.dp, colorResource(R.color.zm_v1_gray_2700)),
                        shape = RoundedCornerShape(6.dp)
                    )
                    .size(iconSize)
                    .padding(6.dp),
                tint = Color.White
            )
        }
    }

    // This Spacer sits outside the Row, so the 8dp gap is added below the row rather than inside
    // its tap area.
    Spacer(modifier = Modifier.height(8.dp))
}

/**
 * Shows a participant as an avatar and a name, with optional reassign and end buttons pushed to
 * the trailing edge. A tap anywhere on the row logs the user and calls onClickUser. All callbacks
 * default to null and are called with ?.invoke, so a missing handler makes the tap a no-op rather
 * than an error.
 */
@Composable
fun ZmRoomUserItem(
    user: BoItemState,
    modifier: Modifier = Modifier,
    showReAssignButton: Boolean = false,
    showEndButton: Boolean = false,
    isYouTag: Boolean = false,
    onClickReAssign: ((BoItemState) -> Unit)? = null,
    onClickEndAssignment: ((BoItemState) -> Unit)? = null,
    onClickUser: ((BoItemState) -> Unit)? = null
) {
    // The label is resolved once outside the Row so that both the text and any later use read the
    // same localized value.
    val youLabel = stringResource(R.string.zm_bo_you_tag_in_participate_510348)
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable {
                Logger2.info("ZmRoomUserItem", "onClick:$user")
                onClickUser?.invoke(user)
            }
            .padding(Dp(12f)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val displayName = user.name()
        // The tag is appended in parentheses after a space. For a name "Ann" and a label L, the
        // result is "Ann (L)". Without isYouTag the bare name is shown.
        val displayNameWithTag = if (isYouTag) "$displayName ($youLabel)" else displayName
        AvatarUI(user.avatarColor().value, user.name())
        Text(
            modifier = Modifier
                .padding(start = Dp(16f)),
            text = displayNameWithTag,
            color = ZmThemeLocal.current.l1(),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // The weighted Spacer takes all free width, which pushes the action buttons against the
        // end edge even when the name is short.
        Spacer(modifier = Modifier.weight(1f))
        // The two flags are independent, so both buttons can appear side by side. Each is capped
        // at 140dp wide so that long translations do not squeeze the name out.
        if (showReAssignButton) {
            ZmListAction(
                tag = "ZmRoomUserItem",
                modifier = Modifier
                    .wrapContentHeight()
                    .widthIn(max = Dp(140f)),
                text = stringResource(id = R.string.zm_btn_reassign_619869),
                description = stringResource(id = R.string.zm_ax_btn_reassign_routine_654134),
                onClick = {
                    Logger2.info("ZmRoomUserItem", ",onClickReAssign")
                    onClickReAssign?.invoke(user)
                }
            )
        }

        if (showEndButton) {
            ZmListAction(
                tag = "ZmRoomUserItem",
                modifier = Modifier
                    .wrapContentHeight()
                    .widthIn(max = Dp(140f)),
                text = stringResource(id = R.string.zm_btn_end_441059),
                description = stringResource(id = R.string.zm_ax_btn_end_assignment_routine_530193),
                onClick = { onClickEndAssignment?.invoke(user) }
            )
        }
    }
}

/**
 * Same layout as the BoItemState overload, but built on BoElementData. The row is selectable with
 * Role.Tab and its semantics merge into one node. The in-progress status replaces either action
 * button with a static label, and an optional info line is placed beneath the row.
 */
@Composable
fun ZmRoomUserItem(
    user: BoElementData,
    modifier: Modifier = Modifier,
    showReAssignButton: Boolean = false,
    showEndButton: Boolean = false,
    infoLabel: String? = null,
    onClickReAssign: ((BoElementData) -> Unit)? = null,
    onClickEndAssignment: ((BoElementData) -> Unit)? = null,
    onClickUser: ((BoElementData) -> Unit)? = null
) {
    Column(
        modifier = modifier
    ) {
        // The description comes from the model and is set on the merged row node, so it travels
        // with the row's selection state.
        val itemDescription = user.description()
        // this use for select current item
        val isSelected = user.isSelected()
        // This starts from a fresh Modifier, so anything the caller passes applies only to the
        // Column.
        val rowModifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .selectable(
                selected = isSelected,
                role = Role.Tab,
                onClick = {
                    Logger2.info("ZmRoomUserItem", "onClick:$user")
                    onClickUser?.invoke(user)
                })
            .padding(Dp(12f))
            .semantics(mergeDescendants = true) {
                this.contentDescription = itemDescription
            }

        // Only this row is selectable and padded. An infoLabel below it lies outside the tap and
        // selection area.
        Row(
            modifier = rowModifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The avatar and the visible text both use userInfo().displayName(), so they stay in
            // step.
            AvatarUI(user.avatarColor().value, user.userInfo().displayName())
            Text(
                modifier = Modifier
                    .padding(start = Dp(16f)),
                text = user.userInfo().displayName(),
                color = ZmThemeLocal.current.l1(),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(modifier = Modifier.weight(1f))
            if (showReAssignButton) {
                // If status().value is null, the safe call yields null and the comparison is
                // false, so the reassign button is shown. The label replaces the button only when
                // the status label id equals the in-progress string id.
                if (user.status().value?.labelId == R.string.zm_lbl_zcity_in_progress_795887) {
                    Text(
                        modifier = Modifier
                            .wrapContentHeight()
                            .padding(end = Dp(8f)),
                        text = stringResource(id = R.string.zm_lbl_zcity_in_progress_795887),
                        color = ZmThemeLocal.current.l2(),
                        fontSize = 12.sp
                    )
                } else {
                    ZmListAction(
                        tag = "ZmRoomUserItem",
                        modifier = Modifier
                            .wrapContentHeight()
                            .widthIn(max = Dp(140f)),
                        text = stringResource(id = R.string.zm_btn_reassign_619869),
                        description = stringResource(id = R.string.zm_ax_btn_reassign_routine_654134),
                        onClick = { onClickReAssign?.invoke(user) }
                    )
                }
            }

            // The end button follows the same in-progress rule as reassign. With both flags set
            // and the status in progress, the in-progress text is drawn twice.
            if (showEndButton) {
                if (user.status().value?.labelId == R.string.zm_lbl_zcity_in_progress_795887) {
                    Text(
                        modifier = Modifier
                            .wrapContentHeight()
                            .padding(end = Dp(8f)),
                        text = stringResource(id = R.string.zm_lbl_zcity_in_progress_795887),
                        color = ZmThemeLocal.current.l2(),
                        fontSize = 12.sp
                    )
                } else {
                    ZmListAction(
                        tag = "ZmRoomUserItem",
                        modifier = Modifier
                            .wrapContentHeight()
                            .widthIn(max = Dp(140f)),
                        text = stringResource(id = R.string.zm_btn_end_441059),
                        description = stringResource(id = R.string.zm_ax_btn_end_assignment_routine_530193),
                        onClick = { onClickEndAssignment?.invoke(user) }
                    )
                }
            }
        }

        // A non-null infoLabel is drawn even when it is empty, and it still takes its 72dp start
        // and 8dp bottom padding.
        if (infoLabel != null) {
            Text(
                modifier = Modifier
                    .padding(start = Dp(72f), bottom = Dp(8f))
                    .semantics(mergeDescendants = false) {
                    },
                text = infoLabel,
                color = ZmThemeLocal.current.l2(),
                fontSize = 12.sp
            )
        }
    }

}

/**
 * A checkbox row for assigning a user to a room. Both the whole-row toggle and the checkbox itself
 * call onClick(), and the checked state is always read back from isChecked(), so the model must
 * flip that value for the UI to change.
 */
@Composable
fun AssignToRoomUserRow(
    assignToRoomItem: BoItemState
) {
    // The participant suffix is joined to the name with no separator, so any spacing has to come
    // from the string resource itself.
    val nameWithTag = if (assignToRoomItem.hasParticipantLabel()) {
        "${assignToRoomItem.name()}${stringResource(id = R.string.zm_bo_partipant_label_528638)}"
    } else {
        assignToRoomItem.name()
    }
    Row(
        modifier = Modifier
            .toggleable(
                value = assignToRoomItem.isChecked(),
                onValueChange = { assignToRoomItem.onClick().invoke() },
                role = Role.Checkbox
            )
            .clearAndSetSemantics {
                contentDescription = nameWithTag
            }
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Without an avatar image, show a colored tile with the name's short form
        if (StringUtils.isEmptyOrNull(assignToRoomItem.avatarPath())) {
            // The tile colour comes from the model and the text from
            // AvatarTextUtils.shortName(name), so a missing avatar path still yields a 32dp
            // coloured tile.
            val tabColor = assignToRoomItem.avatarColor()
            val tabShortName = AvatarTextUtils.shortName(assignToRoomItem.name())
            Box(
                modifier = Modifier
                    .size(Dp(32f))
                    .background(tabColor, RoundedCornerShape(12.dp)),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = tabShortName,
                    color = Color.White,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
            }
        } else {
            // Keyed on avatarPath(), so the AvatarInfo is rebuilt only when the path changes.
            val avatarInfo = remember(assignToRoomItem.avatarPath()) { AvatarInfo(assignToRoomItem.avatarPath()) }
            AvatarUI(
                avatarInfo,
                null,
                Modifier
                    .size(Dp(32f), Dp(32f))
                    .clip(RoundedCornerShape(12.dp)),
                contentScale = ContentScale.Crop
            )
        }

        Text(
            modifier = Modifier
                .weight(1f)
                .padding(start = Dp(8f)),
            text = nameWithTag,
            color = ZmThemeLocal.current.l2(),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start,
            maxLines = 1
        )
        // The checkbox state is On or Off from isChecked(), never indeterminate. Its own onClick
        // repeats the row's callback, so a tap on it reaches the model through the same call.
        ZmCheckbox(
            modifier = Modifier,
            style = CheckboxStyle.Variant.Regular,
            state = if (assignToRoomItem.isChecked()) ToggleableState.On else ToggleableState.Off,
            onClick = {
                assignToRoomItem.onClick().invoke()
            }
        )
    }
}

/**
 * A 48dp row for choosing the target room of a move. It shows the room name, an ask-to-join suffix
 * and the user count, with a checkmark and a highlighted background when the room is selected.
 * Every interaction goes to currentItem.onClick().
 */
@Composable
fun MoveToRoomItem(
    currentItem: BoSessionInfo
) {

    // The ask-to-join text is appended directly to the room name with no separator.
    val nameWithTag = if (currentItem.isAskToJoin()) {
        "${currentItem.name()}${stringResource(id = R.string.zm_txt_ask_to_join_528638)}"
    } else {
        currentItem.name()
    }

    // The singular resource is used only for exactly one user. A count of 0 or 2 gets the plural
    // form, and the count is passed as the format argument in both cases.
    val participants = if (currentItem.userCount() == 1) {
        stringResource(id = R.string.zm_ax_room_user_count_528638, currentItem.userCount())
    } else {
        stringResource(id = R.string.zm_ax_room_users_count_528638, currentItem.userCount())
    }
    // The spoken text is the tagged name, a space, the count phrase and a trailing space. For a
    // room "A" with 3 users, it is "A " plus the plural count text plus " ".
    val itemDescription = "$nameWithTag $participants "

    // Both toggleable and clickable on this Row call the same onClick(). The selection value shown
    // to accessibility comes from isSelected(), not from any local state.
    Row(
        modifier = Modifier
            .toggleable(
                value = currentItem.isSelected(),
                onValueChange = { currentItem.onClick().invoke() },
                role = Role.Button
            )
            .clearAndSetSemantics {
                contentDescription = itemDescription
            }
            .clickable {
                currentItem.onClick().invoke()
            }
            .fillMaxWidth()
            .height(Dp(48f))
            .clip(RoundedCornerShape(6.dp))
            .background(
                if (currentItem.isSelected()) ZmThemeLocal.current.boElementSelectedBg() else Color.Transparent
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(start = Dp(12f)),
            text = nameWithTag,
            color = ZmThemeLocal.current.l2(),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start
        )

        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.icon_profile_boroom),
                contentDescription = null,
                modifier = Modifier.size(Dp(24f)),
                contentScale = ContentScale.Crop
            )

            Text(
                modifier = Modifier
                    .padding(start = Dp(4f)),
                text = "${currentItem.userCount()}",
                color = ZmThemeLocal.current.l2(),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start
            )
        }

        // The checkmark is always laid out and only faded with alpha, so it reserves the same 13
        // by 10 dp plus padding whether or not the room is selected, and the row's width does not
        // jump.
        Image(
            painter = painterResource(id = R.drawable.ic_move_to_room_selected),
            contentDescription = "",
            modifier = Modifier
                .padding(start = Dp(12f), end = Dp(12f))
                .size(
                    width = Dp(13f),
                    height = Dp(10f),
                )
                .alpha(if (currentItem.isSelected()) 1f else 0f),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Header for one room in the create list. While isEditing() is false it shows a summary with
 * expand toggle, edit, delete, and join or assign actions. While editing it shows a rename field
 * with cancel and save. When the room is expanded and items is non-null, a paged user list follows
 * beneath. All changes go through labelItem methods.
 */
@Composable
fun RoomLabelRow(
    labelItem: BoCreateModel,
    items: LazyPagingItems<BoItemState>?,
    onClickMoveTo: (BoItemState) -> Unit
) {
    // One requester is for the rename field and one for the edit button, because focus moves
    // between these two elements as editing starts and ends.
    val focusRequester = androidx.compose.runtime.remember { FocusRequester() }
    val editButtonFocusRequester = androidx.compose.runtime.remember { FocusRequester() }
    val focusManager = androidx.compose.ui.platform.LocalFocusManager.current

    // Starts as null, so the first effect run after entering composition never moves focus. Only a
    // real change from true to false triggers the return to the edit button.
    val previousEditingState = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf<Boolean?>(null) }
    // When editing ends, move focus back to the edit button (retrying once if focus is not ready yet)
    androidx.compose.runtime.LaunchedEffect(labelItem.isEditing()) {
        // The effect restarts on each change of isEditing(), and the value is re-read inside so
        // that the comparison uses the current state.
        val isEditing = labelItem.isEditing()
        if (previousEditingState.value == true && !isEditing) {
            // The edit button exists only in the summary branch, so the delays give it time to be
            // composed and attached before requestFocus is called on it.
            delay(200)
            try {
                focusManager.clearFocus()
                delay(50)
                editButtonFocusRequester.requestFocus()
            } catch (e: CancellationException) {
                // Rethrowing lets the coroutine stop when the key changes again or the row leaves
                // composition. Without it, the broader catch clauses below would swallow the
                // cancellation.
                throw e
            } catch (e: IllegalStateException) {
                // requestFocus throws IllegalStateException when the requester is not yet attached
                // to a node, so there is one more attempt 300ms later. A second failure of any
                // kind other than cancellation is ignored.
                try {
                    delay(300)
                    editButtonFocusRequester.requestFocus()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                }
            } catch (e: Exception) {
            }
        }
        // Stored after the focus work, so a run cancelled during one of its delays leaves the old
        // value in place for the next run to compare against.
        previousEditingState.value = isEditing
    }

    Column(
        modifier = androidx.compose.ui.Modifier.fillMaxWidth().heightIn(min = 48.dp),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
        horizontalAlignment = androidx.compose.ui.Alignment.Start
    ) {
        Row(
            modifier = androidx.compose.ui.Modifier.fillMaxWidth().heightIn(min = 48.dp),
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
        ) {

            if (!labelItem.isEditing()) {
                // Template rooms show a localized name formatted with roomIndex(). Other rooms use
                // roomName() as it is.
                val roomName = if (labelItem.isTemplateName()) {
                    androidx.compose.ui.res.stringResource(us.zoom.videomeetings.R.string.zm_txt_template_room_name_528638, labelItem.roomIndex())
                } else {
                    labelItem.roomName()
                }
                val expandCollapseDesc = androidx.compose.ui.res.stringResource(
                    if (labelItem.isExpanded()) us.zoom.videomeetings.R.string.zm_ax_expand_list_528638 else us.zoom.videomeetings.R.string.zm_ax_collapse_list_528638
                )
                // userCount() is converted with toInt() before comparing with 1, so only a count
                // of exactly one selects the singular text. The raw value is still what gets
                // passed as the format argument.
                val roomUserCountDesc = if (labelItem.userCount().toInt() == 1) {
                    androidx.compose.ui.res.stringResource(us.zoom.videomeetings.R.string.zm_ax_room_user_count_528638, labelItem.userCount())
                } else {
                    androidx.compose.ui.res.stringResource(us.zoom.videomeetings.R.string.zm_ax_room_users_count_528638, labelItem.userCount())
                }
                // The three parts are joined with ", ". For example, a template room gives its
                // formatted name, then the count phrase, then the expand or collapse phrase.
                val rowDesc = "$roomName, $roomUserCountDesc, $expandCollapseDesc"

                // This Row holds the spoken description and the expand tap, while its two child
                // Rows clear their own semantics, so the whole summary is read as the single
                // rowDesc. Its weight leaves the remaining width for the buttons that follow.
                Row(
                    modifier = androidx.compose.ui.Modifier
                        .semantics { contentDescription = rowDesc }
                        .clickable { labelItem.toggleExpanded() }
                        .weight(1f),
                    verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                ) {
                    Row(
                        modifier = androidx.compose.ui.Modifier
                            .clearAndSetSemantics { }
                            .weight(1f),
                        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                    ) {
                        // The icon follows isExpanded() in the same way as the spoken text, so the
                        // picture and the announcement change together on each toggle.
                        androidx.compose.material3.Icon(
                            imageVector = ImageVector.vectorResource(
                                if (labelItem.isExpanded()) us.zoom.videomeetings.R.drawable.ic_unfold_room else us.zoom.videomeetings.R.drawable.ic_fold_room
                            ),
                            contentDescription = expandCollapseDesc,
                            tint = androidx.compose.ui.graphics.Color.White
                        )
                        Text(
                            text = roomName,
                            modifier = androidx.compose.ui.Modifier,
                            color = LocalZmColors.current.textColor(),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = androidx.compose.ui.text.style.TextAlign.Start,
                            maxLines = 1
                        )
                    }
                    Row(
                        modifier = androidx.compose.ui.Modifier
                            .clearAndSetSemantics { },
                        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                    ) {
                        androidx.compose.foundation.Image(
                            painter = androidx.compose.ui.res.painterResource(us.zoom.videomeetings.R.drawable.icon_profile_boroom),
                            contentDescription = null,
                            modifier = androidx.compose.ui.Modifier.size(16.dp),
                            contentScale = ContentScale.Crop
                        )
                        Text(
                            text = labelItem.userCount().toString(),
                            modifier = androidx.compose.ui.Modifier.padding(start = 4.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                            color = LocalZmColors.current.textColor(),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = androidx.compose.ui.text.style.TextAlign.Start
                        )
                    }
                }

                Spacer(Modifier.width(8.dp))
                // Edit and delete are not drawn at all while boStatus() is 3. When they are drawn,
                // their taps work only while isEditable() is true.
                if (labelItem.boStatus() != 3) {
                    val editDesc = androidx.compose.ui.res.stringResource(
                        us.zoom.videomeetings.R.string.zm_accessbility_new_bo_edit_room_971653,
                        roomName
                    )
                    // The edit Box carries editButtonFocusRequester, which the editing effect
                    // above targets when editing ends. Because the Box is absent while boStatus()
                    // is 3, any focus request made then goes to the retry path.
                    Box(
                        modifier = androidx.compose.ui.Modifier
                            .focusRequester(editButtonFocusRequester)
                            .focusable()
                            .semantics { contentDescription = editDesc }
                            .clickable(enabled = labelItem.isEditable()) {
                                // startEditing() is expected to make isEditing() true, which swaps
                                // this branch for the rename field on the next composition.
                                labelItem.startEditing()
                            }
                            .border(
                                BorderStroke(
                                    1.dp,
                                    androidx.compose.ui.res.colorResource(us.zoom.videomeetings.R.color.zm_v1_gray_2700)
                                ),
                                androidx.compose.foundation.shape.RoundedCornerShape(6.dp)
                            )
                            .size(32.dp)
                            .padding(6.dp),
                        contentAlignment = androidx.compose.ui.Alignment.TopStart
                    ) {
                        // The icon is grey whenever editing is not allowed, matching the disabled
                        // click above, so its look tracks isEditable().
                        androidx.compose.material3.Icon(
                            imageVector = ImageVector.vectorResource(us.zoom.videomeetings.R.drawable.icon_edit_boroom),
                            contentDescription = null,
                            modifier = androidx.compose.ui.Modifier.size(20.dp),
                            tint = if (labelItem.isEditable()) {
                                androidx.compose.ui.graphics.Color.White
                            } else {
                                androidx.compose.ui.graphics.Color.Gray
                            }
                        )
                    }
                    Spacer(Modifier.width(8.dp))
                    val deleteDesc = androidx.compose.ui.res.stringResource(
                        us.zoom.videomeetings.R.string.zm_accessbility_new_bo_delete_room_914017,
                        roomName
                    )
                    // Delete follows the same enablement and tint rules as edit. The description
                    // is set both as contentDescription and again in semantics, with the same
                    // formatted room name.
                    androidx.compose.material3.Icon(
                        imageVector = ImageVector.vectorResource(us.zoom.videomeetings.R.drawable.icon_trash_boroom),
                        contentDescription = deleteDesc,
                        modifier = androidx.compose.ui.Modifier
                            .semantics { contentDescription = deleteDesc }
                            .clickable(enabled = labelItem.isEditable()) {
                                labelItem.deleteRoom()
                            }
                            .border(
                                BorderStroke(
                                    1.dp,
                                    androidx.compose.ui.res.colorResource(us.zoom.videomeetings.R.color.zm_v1_gray_2700)
                                ),
                                androidx.compose.foundation.shape.RoundedCornerShape(6.dp)
                            )
                            .size(32.dp)
                            .padding(6.dp),
                        tint = if (labelItem.isEditable()) {
                            androidx.compose.ui.graphics.Color.White
                        } else {
                            androidx.compose.ui.graphics.Color.Gray
                        }
                    )
                    Spacer(Modifier.width(8.dp))
                }

                // Status 2 shows a join button whose text depends on isJoined() and whose enabled
                // state comes from isJoinEnabled(). Any other status falls to the assign button,
                // and only if isAssignable(). If neither holds, no button is shown.
                if (labelItem.boStatus() == 2) {
                    val text = if (labelItem.isJoined()) {
                        androidx.compose.ui.res.stringResource(us.zoom.videomeetings.R.string.zm_txt_bo_joined_528638)
                    } else {
                        androidx.compose.ui.res.stringResource(us.zoom.videomeetings.R.string.zm_bo_btn_join_bo)
                    }
                    ZmButton(
                        modifier = androidx.compose.ui.Modifier.semantics { role = Role.Button },
                        enabled = labelItem.isJoinEnabled(),
                        style = ZmButtonStyle.Secondary,
                        size = ZmButtonSize.Small,
                        text = text,
                        onClick = { labelItem.joinRoom() }
                    )
                } else if (labelItem.isAssignable()) {
                    val text = androidx.compose.ui.res.stringResource(us.zoom.videomeetings.R.string.zm_mm_lbl_assign_sub_admin_dialog_btn_358252)
                    ZmButton(
                        modifier = androidx.compose.ui.Modifier.semantics { role = Role.Button },
                        style = ZmButtonStyle.Secondary,
                        size = ZmButtonSize.Small,
                        text = text,
                        onClick = { labelItem.assignRoom() }
                    )
                }
            } else {
                // If the model is still editing while boStatus() is 3, the header asks the model
                // to leave edit mode during composition and returns at once. Nothing further is
                // drawn in this pass, including the expanded list, until the model changes state.
                if (labelItem.boStatus() == 3) {
                    labelItem.onExitEditing().invoke()
                    return
                }
                // The controller may be null where no software keyboard is available, and the Done
                // action below uses a safe call for that case.
                val keyboardController = androidx.compose.ui.platform.LocalSoftwareKeyboardController.current
                Row(
                    modifier = androidx.compose.ui.Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp),
                    verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                ) {
                    // The display name is reused as the placeholder, so an empty field still shows
                    // the current or template name in grey.
                    val roomName = if (labelItem.isTemplateName()) {
                        androidx.compose.ui.res.stringResource(us.zoom.videomeetings.R.string.zm_txt_template_room_name_528638, labelItem.roomIndex())
                    } else {
                        labelItem.roomName()
                    }
                    // The clear button appears only while there is text to clear. An empty
                    // editingName() shows no trailing control.
                    val trailing = if (labelItem.editingName().isEmpty()) ZmTextFieldTrailing.None else ZmTextFieldTrailing.Clear
                    val editRoomNameDesc = androidx.compose.ui.res.stringResource(us.zoom.videomeetings.R.string.zm_ax_edit_room_name_528638)
                    val keyboardOptions = androidx.compose.foundation.text.KeyboardOptions(
                        keyboardType = androidx.compose.ui.text.input.KeyboardType.Text,
                        imeAction = androidx.compose.ui.text.input.ImeAction.Done
                    )
                    // Done hides the keyboard first and then saves, ending in the same
                    // saveEditing() call as the checkmark button.
                    val keyboardActions = androidx.compose.foundation.text.KeyboardActions(
                        onDone = {
                            keyboardController?.hide()
                            labelItem.saveEditing()
                        }
                    )
                    // The field is fully driven by the model: its value is editingName() and every
                    // keystroke goes to updateEditingName. If the model does not store the new
                    // text, the field keeps showing the old text.
                    ZmTextField(
                        modifier = androidx.compose.ui.Modifier
                            .semantics { contentDescription = editRoomNameDesc }
                            .focusRequester(focusRequester)
                            .fillMaxWidth()
                            .weight(1f),
                        value = labelItem.editingName(),
                        onValueChange = { labelItem.updateEditingName(it) },
                        onClear = { labelItem.clearEditingName() },
                        placeholder = roomName,
                        style = ZmTextFieldStyle.Default,
                        trailing = trailing,
                        size = ZmTextFieldSize.Medium,
                        contentPadding = ZmTextFieldPadding.normal(),
                        keyboardOptions = keyboardOptions,
                        keyboardActions = keyboardActions,
                        maxLines = 1
                    )
                    // Focus the text field when editing starts, retrying once if it is not attached yet
                    androidx.compose.runtime.LaunchedEffect(labelItem.isEditing()) {
                        // Runs on every change of isEditing(), but acts only when editing has just
                        // started. After a 100ms wait it requests focus, and any exception leads
                        // to one more try 200ms later.
                        if (labelItem.isEditing()) {
                            delay(100)
                            try {
                                focusRequester.requestFocus()
                            } catch (e: Exception) {
                                delay(200)
                                focusRequester.requestFocus()
                            }
                        }
                    }
                    Spacer(Modifier.width(8.dp))
                    val cancelDesc = androidx.compose.ui.res.stringResource(
                        us.zoom.videomeetings.R.string.zm_ax_cancel_edit_room_528638
                    )
                    androidx.compose.material3.Icon(
                        imageVector = ImageVector.vectorResource(us.zoom.videomeetings.R.drawable.ic_white_close),
                        contentDescription = cancelDesc,
                        modifier = androidx.compose.ui.Modifier
                            .semantics { contentDescription = cancelDesc }
                            .clickable { labelItem.cancelEditing() }
                            .size(28.dp)
                            .padding(6.dp),
                        tint = androidx.compose.ui.graphics.Color.White
                    )
                    Spacer(Modifier.width(8.dp))
                    val saveDesc = androidx.compose.ui.res.stringResource(
                        us.zoom.videomeetings.R.string.zm_ax_save_edit_room_528638
                    )
                    // Saving by the checkmark leaves the keyboard as it is, unlike the IME Done
                    // action, which hides it first.
                    androidx.compose.material3.Icon(
                        imageVector = ImageVector.vectorResource(us.zoom.videomeetings.R.drawable.ic_white_select),
                        contentDescription = saveDesc,
                        modifier = androidx.compose.ui.Modifier
                            .semantics { contentDescription = saveDesc }
                            .clickable { labelItem.saveEditing() }
                            .size(28.dp)
                            .padding(6.dp),
                        tint = androidx.compose.ui.graphics.Color.White
                    )
                }
            }
        }


        // The list is composed only while the room is expanded and a paging source is supplied. A
        // collapsed room or a null items argument shows the header alone.
        if (labelItem.isExpanded() && items != null) {
            Spacer(Modifier.height(8.dp))
            // Capping the height at the screen height gives the LazyColumn a finite bound even
            // when the parent offers unbounded height. animateContentSize smooths the change as
            // pages load.
            val configuration = androidx.compose.ui.platform.LocalConfiguration.current
            val screenHeightDp = configuration.screenHeightDp.dp
            androidx.compose.foundation.lazy.LazyColumn(
                modifier = androidx.compose.ui.Modifier
                    .focusable(enabled = true)
                    .heightIn(max = screenHeightDp)
                    .animateContentSize()
            ) {
                // The same labelItem and move callback are handed on, so every user row built by
                // buildPagedContent can report a move for this room.
                buildPagedContent(
                    items = items,
                    onClickMoveTo = onClickMoveTo,
                    labelItem = labelItem
                )
            }
            Spacer(Modifier.height(8.dp))
        }
    }
}

/**
 * An option block that shows a title with a toggle and, when the option has a sub-option and is
 * on, a second row with its own toggle, followed by a divider. Both rows use an empty onClick, and
 * the toggles show isEnableBtnChecked and isSubViewBtnChecked as the model holds them.
 */
@Composable
fun BoOptionsIncludeChild(zmBoOptionsItem: BoElementData) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.zm_v1_gray_1400)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The spoken text is an on or off phrase with the title formatted in. It is chosen from
        // the same flag that drives the toggle, so the two always agree.
        val semanticsDesc = if (zmBoOptionsItem.isEnableBtnChecked) {
            stringResource(R.string.zm_ax_switch_on_584257, zmBoOptionsItem.title)
        } else {
            stringResource(R.string.zm_ax_switch_off_584257, zmBoOptionsItem.title)
        }
        // 可勾选选项
        Row(
            modifier = Modifier
                .clearAndSetSemantics{contentDescription = semanticsDesc}
                .clickable(
                    onClick = {},
                )
                .fillMaxWidth()
                .heightIn(48.dp)
                .padding(horizontal = 24.dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = zmBoOptionsItem.title,
                modifier = Modifier.weight(1f),
                color = ZmThemeLocal.current.l2(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
            )

            // The toggle mirrors isEnableBtnChecked. Its second argument here is an empty lambda,
            // and the last two arguments are passed as false and true in that order.
            CaptionToggle(
                zmBoOptionsItem.isEnableBtnChecked,
                {},
                false,
                true,
            )
        }
        // 是否启用子选项
        if (zmBoOptionsItem.withSubView && zmBoOptionsItem.isEnableBtnChecked) {
            // The sub-row exists only while both withSubView and isEnableBtnChecked are true, so
            // switching the main option off removes it. Its semantics are cleared entirely, so the
            // screen reader gets no text from it.
            Row(
                modifier = Modifier
                    .clearAndSetSemantics {}
                    .clickable(
                        onClick = {},
                    )
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(horizontal = 24.dp, vertical = 0.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = zmBoOptionsItem.subTitle,
                    modifier = Modifier.weight(1f),
                    color = ZmThemeLocal.current.l2(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start,
                    lineHeight = 24.sp,
                )

                CaptionToggle(
                    zmBoOptionsItem.isSubViewBtnChecked,
                    {},
                    false,
                    true,
                )
            }
        }
        // The divider closes every block whether or not the sub-row is shown, separating
        // consecutive options.
        HorizontalDivider(
            color = colorResource(R.color.zm_v1_gray_1200),
            thickness = 1.dp,
        )
    }

}

/**
 * A semantics block with no effect, usable wherever a modifier needs one.
 */
private val applyEmptySemantics: SemanticsPropertyReceiver.() -> Unit={}

private val ElementModelEmptyAction:()->Unit={}
/**
 * The returned lambda reads state.onAction at each call rather than when it is created, so
 * replacing the callback on the state later is still respected.
 */
private fun ElementModelThunk(state: BoElementState): () -> Unit {
    return {
        state.onAction.invoke()
    }
}
// Passes the text on only when it parses as a number; otherwise an empty string is reported.
private fun ElementModelCallback(item: BoElementData): (String) -> Unit {
    return { str ->
        if (y.L(str) != null) {
            item.onInputChanged.invoke(str)
        } else {
            // When the check fails, the callback receives an empty string instead of keeping the
            // last accepted value, so an invalid entry clears the input.
            item.onInputChanged.invoke("")
        }
    }
}
/**
 * The KeyboardActionScope receiver is not used. With a null controller the action does nothing.
 */
private fun hideKeyboardAction(controller: SoftwareKeyboardController?): KeyboardActionScope.() -> Unit {
    return {
        controller?.hide()
    }
}
/**
 * The Boolean from the toggle is ignored and onClick is invoked in every case, so the session
 * decides its own new checked state.
 */
private fun sessionCheckedAction(session: BoSessionInfo): (Boolean) -> Unit {
    return {
        session.onClick.invoke()
    }
}
/**
 * Same call as sessionCheckedAction but without an argument, for use where a plain click lambda is
 * required.
 */
private fun sessionClickAction(session: BoSessionInfo): () -> Unit {
    return {
        session.onClick.invoke()
    }
}

// Semantics blocks and click callbacks used by the create-BO element UI.

private fun setButtonRole(receiver: SemanticsPropertyReceiver) {
    // Sets only the role and leaves contentDescription as it is on the node.
    receiver.role = Role.Button
}

// Empty blocks for clearAndSetSemantics: the element exposes no semantics of its own.
private fun emptySemanticsA(receiver: SemanticsPropertyReceiver) {
}

private fun emptySemanticsB(receiver: SemanticsPropertyReceiver) {
}

private fun emptySemanticsC(receiver: SemanticsPropertyReceiver) {
}

private fun emptySemanticsD(receiver: SemanticsPropertyReceiver) {
}

private fun emptySemanticsE(receiver: SemanticsPropertyReceiver) {
}

private fun emptySemanticsF(receiver: SemanticsPropertyReceiver) {
}

/**
 * Sends the fixed THIRD constant to the holder's onSelect.
 */
private fun selectThirdOption(holder: BoElementHolder) {
    holder.onSelect.invoke(ZmPreCreateRadioEnum.THIRD)
}

/**
 * Sends the fixed SECOND constant to the holder's onSelect.
 */
private fun selectSecondOption(holder: BoElementHolder) {
    holder.onSelect.invoke(ZmPreCreateRadioEnum.SECOND)
}

/**
 * Each run*ButtonAction helper invokes one of the model's numbered button callbacks, read at call
 * time, with no other effect.
 */
private fun runFourthButtonAction(model: BoCreateModel) {
    model.fourthButtonAction.invoke()
}

private fun runThirdButtonAction(model: BoCreateModel) {
    model.thirdButtonAction.invoke()
}

private fun runSecondButtonAction(model: BoCreateModel) {
    model.secondButtonAction.invoke()
}

private fun runFirstButtonAction(model: BoCreateModel) {
    model.firstButtonAction.invoke()
}

private fun runFifthButtonAction(model: BoCreateModel) {
    model.fifthButtonAction.invoke()
}

/**
 * Clearing goes through inputTrigger with an empty string, the same path as typed text, so
 * listeners see a clear as an ordinary input change.
 */
private fun triggerInputClear(model: BoCreateModel) {
    model.inputTrigger.invoke("")
}

/**
 * The clearToDescription and setDescription helpers set only contentDescription on the receiver
 * they are given.
 */
private fun clearToDescriptionA(label: String, receiver: SemanticsPropertyReceiver) {
    receiver.contentDescription = label
}

private fun clearToDescriptionB(label: String, receiver: SemanticsPropertyReceiver) {
    receiver.contentDescription = label
}

private fun setDescription(label: String, receiver: SemanticsPropertyReceiver) {
    receiver.contentDescription = label
}

/**
 * The setButtonDescription and clearToButtonDescription helpers set the label and Role.Button, so
 * a screen reader announces the element as a button with that name.
 */
private fun setButtonDescriptionA(label: String, receiver: SemanticsPropertyReceiver) {
    receiver.contentDescription = label
    receiver.role = Role.Button
}

private fun setButtonDescriptionB(label: String, receiver: SemanticsPropertyReceiver) {
    receiver.contentDescription = label
    receiver.role = Role.Button
}

private fun setButtonDescriptionC(label: String, receiver: SemanticsPropertyReceiver) {
    receiver.contentDescription = label
    receiver.role = Role.Button
}

private fun setButtonDescriptionD(label: String, receiver: SemanticsPropertyReceiver) {
    receiver.contentDescription = label
    receiver.role = Role.Button
}

private fun setButtonDescriptionE(label: String, receiver: SemanticsPropertyReceiver) {
    receiver.contentDescription = label
    receiver.role = Role.Button
}

private fun clearToButtonDescriptionA(label: String, receiver: SemanticsPropertyReceiver) {
    receiver.contentDescription = label
    receiver.role = Role.Button
}

private fun clearToButtonDescriptionB(label: String, receiver: SemanticsPropertyReceiver) {
    receiver.contentDescription = label
    receiver.role = Role.Button
}

private fun clearToButtonDescriptionC(label: String, receiver: SemanticsPropertyReceiver) {
    receiver.contentDescription = label
    receiver.role = Role.Button
}

private fun clearToButtonDescriptionD(label: String, receiver: SemanticsPropertyReceiver) {
    receiver.contentDescription = label
    receiver.role = Role.Button
}

/**
 * Logs before calling cancelAction, so the log entry is written even if the action throws.
 */
private fun onCancelClick(state: BoElementState) {
    Logger2.log("MoreOptionBottomSheet", "onClickCancel")
    state.cancelAction.invoke()
}

/**
 * Runs the configure callback of the given config and nothing else.
 */
private fun invokeConfigAction(config: BoElementConfig) {
    config.actionConfigure.invoke()
}

/**
 * Draws a titled group of two or three radio rows. Which row is selected comes from
 * data.selectedRadio, and each row reports taps through onRadioSelected with its own constant. The
 * spoken text of each row also carries its position and the group size.
 */
@Composable
fun renderPreCreateRadioPanel(data: BoElementHolder) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = data.title,
            color = LocalThemeColors.current.t2(),
            fontSize = 16.sp,
            fontWeight = FontWeight.W700,
            lineHeight = 24.sp,
            modifier = Modifier
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Accessibility text: selection state, label, role and position in the group
        renderTextRadio(
            BoElementConfig(
                select = data.selectedRadio == ZmPreCreateRadioEnum.FIRST,
                contentDescription = "${stringResource(if (data.selectedRadio == ZmPreCreateRadioEnum.FIRST) R.string.zm_accessibility_icon_item_selected_19247 else R.string.zm_accessibility_icon_item_unselected_151495)}," +
                        "${data.firstOption},${stringResource(R.string.zm_msg_radio_button_292937)}" +
                        ",${stringResource(R.string.zm_pbx_voicemail_accessibility_of_330349,1,if (data.hasThirdOption) 3 else 2)}",
                content = data.firstOption,
                action = { data.onRadioSelected(ZmPreCreateRadioEnum.FIRST) }
            )
        )


        // Positions are fixed per row, and the total is 3 only when hasThirdOption is true.
        // Without a third option, the first row reads position 1 of 2 and the second reads 2 of 2.
        renderTextRadio(
            BoElementConfig(
                select = data.selectedRadio == ZmPreCreateRadioEnum.SECOND,
                contentDescription = "${stringResource(if (data.selectedRadio == ZmPreCreateRadioEnum.SECOND) R.string.zm_accessibility_icon_item_selected_19247 else R.string.zm_accessibility_icon_item_unselected_151495)}," +
                        "${data.secondOption},${stringResource(R.string.zm_msg_radio_button_292937)}" +
                        ",${stringResource(R.string.zm_pbx_voicemail_accessibility_of_330349,2,if (data.hasThirdOption) 3 else 2)}",
                content = data.secondOption,
                action = { data.onRadioSelected(ZmPreCreateRadioEnum.SECOND) }
            )
        )

        // The third row needs both hasThirdOption and a non-null thirdOption. Inside let, the text
        // is non-null, and it is passed as both content and description.
        if (data.hasThirdOption) {
            data.thirdOption?.let {
                renderTextRadio(
                    BoElementConfig(
                        select = data.selectedRadio == ZmPreCreateRadioEnum.THIRD,
                        contentDescription = "${stringResource(if (data.selectedRadio == ZmPreCreateRadioEnum.THIRD) R.string.zm_accessibility_icon_item_selected_19247 else R.string.zm_accessibility_icon_item_unselected_151495)}," +
                                "${data.thirdOption},${stringResource(R.string.zm_msg_radio_button_292937)}" +
                                ",${stringResource(R.string.zm_pbx_voicemail_accessibility_of_330349,3,3)}",
                        content = it,
                        action = { data.onRadioSelected(ZmPreCreateRadioEnum.THIRD) }
                    )
                )
            }

        }

    }
}

/**
 * A switch row where the whole Row is the toggle with Role.Switch. onValueChange ignores the
 * proposed value and calls data.onToggle(), so the new state must come back through data.checked.
 * The spoken text is just the title.
 */
@Composable
fun renderBoSwitch(data: BoElementData) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .toggleable(
                value = data.checked,
                enabled = true,
                role = Role.Switch,
                onValueChange = { data.onToggle() }
            )
            .semantics(true) { }
            .clearAndSetSemantics {
                contentDescription = data.title
            }
            .heightIn(min = 48.dp)
            .padding(horizontal = 24.dp)

    ) {
        Text(
            text = data.title,
            color = LocalThemeColors.current.l2(),
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            textAlign = TextAlign.Start,
            modifier = Modifier.weight(1f)
        )
        // The toggle shows data.checked and gets a null callback, so taps are handled by the Row's
        // toggleable instead.
        CaptionToggle(data.checked, null, false, true)
    }
}

/**
 * One radio row built from a config. Both the row click and the radio's own click call
 * config.action(). The radio and text clear their semantics, so only config.contentDescription is
 * announced.
 */
@Composable
fun renderTextRadio(config: BoElementConfig) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .clickable {
                config.action()
            }
            .fillMaxWidth()
            .clearAndSetSemantics {
                contentDescription = config.contentDescription
            }
    ) {
        SelectableRadio(modifier = Modifier
            .clearAndSetSemantics { },
            selected = config.select,
            onClick = { config.action() })
        Text(
            text = config.content,
            color = LocalThemeColors.current.l2(),
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            lineHeight = 24.sp,
            textAlign = TextAlign.Start,
            modifier = Modifier
                .weight(1f)
                .clearAndSetSemantics {
                }
        )

    }
}

/**
 * Takes the description from the item at the moment the semantics block runs.
 */
private fun setBoContentDescription(item: BoElementData, semantics: SemanticsPropertyReceiver) {
    semantics.contentDescription = item.getContentDescription()
}

/**
 * 房间折叠/展开点击
 */
private fun onRoomFoldClick(roomItem: RoomItem) {
    // Logs with the RoomLabelRow tag and then runs the room's fold callback.
    Logger2.info("RoomLabelRow", ",onClickFlod")
    roomItem.getOnClickRoomFold().invoke()
}

/**
 * 标签编辑完成：收起键盘并回调
 */
private fun onLabelEditDone(
    controller: SoftwareKeyboardController?,
    roomItem: RoomItem,
    scope: KeyboardActionScope
) {
    // The keyboard is hidden before the room is told editing is done. The scope argument is not
    // read.
    controller?.hide()
    roomItem.getOnEditDone().invoke()
}

/**
 * 标签文本变化回调
 */
private fun onLabelTextChange(roomItem: RoomItem, str: String) {
    // The text is passed through StringUtils.truncate with 50 before the callback, so the room
    // receives the truncated form and not the raw input.
    roomItem.getOnLabelTextChange().invoke(StringUtils.truncate(50, str))
}

/**
 * 人员名单分页列表内容
 */
private fun roomUserListContent(
    items: LazyPagingItems<RoomUserItem>,
    onRoomUserItemClicked: (RoomUserItem) -> Unit,
    item: RoomItem,
    scope: LazyListScope
) {
    // One slot is made per itemCount entry, keyed through pagedItemKey. Each slot renders through
    // renderPagedRoomItem with this LazyItemScope and its index.
    scope.items(
        count = items.itemCount,
        key = { index -> pagedItemKey(items, index) }
    ) { index ->
        renderPagedRoomItem(items, onRoomUserItemClicked, item, this, index)
    }
}

/**
 * An action with no effect, for places that need a callback but should not react.
 */
private fun emptyAction() {
}

/**
 * Sets label, button role and reading order together. An index of 3 becomes traversalIndex 3.0.
 */
private fun setButtonDescriptionWithIndex(description: String, index: Int, semantics: SemanticsPropertyReceiver) {
    semantics.contentDescription = description
    semantics.role = Role.Button
    semantics.traversalIndex = index.toFloat()
}

// ============================================================================
// Paging Helper Functions
// ============================================================================

/**
 * 获取分页项的稳定key，如果item为null则返回index
 */
private fun pagedItemKey(items: LazyPagingItems<RoomUserItem>, index: Int): Any {
    // Reading items[index] marks that position as accessed for Paging, so computing a key can
    // itself trigger a page load. An item that is not yet loaded falls back to its index, so slot
    // 7 gets the key 7 until its data arrives.
    val item = items[index]
    return item?.getId() ?: index
}

/**
 * 渲染分页房间项，支持null安全处理
 */
@Composable
private fun renderPagedRoomItem(
    items: LazyPagingItems<RoomUserItem>,
    onRoomUserItemClicked: (RoomUserItem) -> Unit,
    item: RoomItem,
    scope: LazyItemScope,
    index: Int
) {
    // A null entry renders nothing for that slot until its page loads.
    val pagingItem = items[index]

    // The row gets a copy of the user whose click reports the original item, and it is enabled
    // only when the room state is not 3.
    pagingItem?.let { itemUser ->
        RoomUserRow(
            item = itemUser.copy(
                onClick = { onRoomUserItemClicked(itemUser) },
                isEnabled = item.getRoomState() != 3
            ),
            index = index
        )
    }
}

// ============================================================================
// Event Handlers
// ============================================================================

private fun invokeRoomUserAction(item: RoomUserItem) {
    // Runs the user's own click callback.
    item.getOnClick().invoke()
}

/**
 * Runs the room's option callback.
 */
private fun invokeRoomOption(roomItem: RoomItem) {
    roomItem.getOnClickOption().invoke()
}

/**
 * Sets only Role.Button, leaving the description as it is.
 */
private fun setButtonRole(semantics: SemanticsPropertyReceiver) {
    semantics.role = Role.Button
}

/**
 * Runs the state's click callback.
 */
private fun invokeBoStateAction(state: BoElementState) {
    state.getOnClick().invoke()
}

/**
 * 渲染Bo选项项
 */
@Composable
fun BoOptionsItem(
    item: BoElementData
) {
    // A header from renderHeader followed, when the item is selected and input-enabled, by a
    // titled numeric text field. The divider is placed outside the Column, so it is drawn after
    // the block in the caller's layout.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.zm_v1_gray_1400)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        renderHeader(item)

        // Both conditions must hold. Deselecting the item or disabling input removes the title,
        // the field and their spacers at once.
        if (item.isSelected() && item.isInputEnabled()) {
            val label = item.getInputTitle()
            val textColor = ZmThemeLocal.getLocalColors().current.l2()
            Text(
                text = label,
                modifier = Modifier
                    .padding(horizontal = 24.dp),
                color = textColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start
            )
            Spacer(modifier = Modifier.height(6.dp))


            val keyboardController = LocalSoftwareKeyboardController.current
            // The field state is Empty for an empty value and Filled otherwise, chosen fresh from
            // getInputValue() on each recomposition.
            val borderColor = if ((item.getInputValue()).isEmpty()) {
                ZmTextFieldState.Empty
            } else {
                ZmTextFieldState.Filled
            }
            // The value is controlled by the model, and typing and clearing both go through
            // getOnInputValueChange, with clearing sending an empty string. The number keyboard
            // and the Done action that only hides the keyboard are set below.
            ZmTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics {
                        contentDescription = item.getInputTitle()
                    }
                    .padding(horizontal = 24.dp),
                value = item.getInputValue(),
                onValueChange = { value ->
                    item.getOnInputValueChange().invoke(value)
                },
                onClear = {
                    item.getOnInputValueChange().invoke("")
                },
                placeholder = item.getInputHint(),
                style = ZmTextFieldStyle.Default,
                state = borderColor,
                size = ZmTextFieldSize.Default,
                colors = ZmTextFieldDefaults.colors(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        keyboardController?.hide()
                    }
                ),
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
    }

    HorizontalDivider(thickness = 1.dp, color = colorResource(R.color.zm_v1_gray_1200))
}

private fun invokeBoConfigAction(config: BoElementConfig) {
    config.getOnClick().invoke()
}

private fun setBoConfigDescription(config: BoElementConfig, semantics: SemanticsPropertyReceiver) {
    semantics.contentDescription = config.getContentDescription()
}

/**
 * A sheet with a focus-taking title, three actions (recreate, add room, options) and a cancel row.
 * The caller owns focusRequester, which is attached to the title and requested once when the sheet
 * enters composition.
 */
@Composable
fun MoreOptionBottomSheet(
    moreOptionItem: BoElementState,
    focusRequester: FocusRequester
) {
    // The outer Column carries its own description, separate from the texts inside it.
    val moreOptionDescription = stringResource(R.string.zm_ax_more_option_974989)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .background(colorResource(R.color.zm_v1_gray_2900), RoundedCornerShape(12.dp))
            .semantics { contentDescription = moreOptionDescription }
    ) {
        Spacer(modifier = Modifier.height(32.dp))

        val title = stringResource(R.string.zm_txt_more_option_528638)
        // The empty clickable and focusable() let the title take focus, and its semantics are
        // replaced by the title text.
        Text(
            text = title,
            modifier = Modifier
                .focusRequester(focusRequester)
                .focusable()
                .clickable { }
                .clearAndSetSemantics { contentDescription = title }
                .padding(start = 12.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
            color = ZmThemeLocal.localColors().current.primaryTextColor(),
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start
        )

        // Move focus to the title once the sheet is shown.
        LaunchedEffect(Unit) {
            // Keyed on Unit, so focus is requested only once per entry into composition. Effects
            // run after the composition is applied, so the title's requester is attached by then.
            focusRequester.requestFocus()
        }

        Column(
            modifier = Modifier
                .padding(18.dp)
                .fillMaxWidth()
                .background(colorResource(R.color.zm_v1_gray_1400), RoundedCornerShape(12.dp))
        ) {
            Spacer(modifier = Modifier.height(12.dp))

            val recreateText = stringResource(R.string.zm_txt_recreate_528638)
            // The description is set from the same resource as the text, so the spoken and visible
            // labels match.
            Text(
                text = stringResource(R.string.zm_txt_recreate_528638),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { moreOptionItem.onRecreateClick() }
                    .padding(start = 12.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                    .clearAndSetSemantics { contentDescription = recreateText },
                color = ZmThemeLocal.localColors().current.primaryTextColor(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start
            )

            Spacer(modifier = Modifier.height(12.dp))
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 12.dp),
                thickness = 1.dp,
                color = colorResource(R.color.zm_v1_gray_1200)
            )

            val addRoomText = stringResource(R.string.zm_txt_add_room_528638)
            Spacer(modifier = Modifier.height(12.dp))
            // When isAddRoomEnabled() is false, the click is disabled and the text turns dark
            // grey, so both look and behaviour follow one flag.
            Text(
                text = stringResource(R.string.zm_txt_add_room_528638),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = moreOptionItem.isAddRoomEnabled()) { moreOptionItem.onAddRoomClick() }
                    .padding(start = 12.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                    .clearAndSetSemantics { contentDescription = addRoomText },
                color = if (moreOptionItem.isAddRoomEnabled()) {
                    ZmThemeLocal.localColors().current.primaryTextColor()
                } else {
                    Color.DarkGray
                },
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start
            )

            Spacer(modifier = Modifier.height(12.dp))
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 12.dp),
                thickness = 1.dp,
                color = colorResource(R.color.zm_v1_gray_1200)
            )
            Spacer(modifier = Modifier.height(12.dp))

            val optionsText = stringResource(R.string.zm_txt_options_528638)
            Text(
                text = stringResource(R.string.zm_txt_options_528638),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { moreOptionItem.onOptionsClick() }
                    .padding(start = 12.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                    .clearAndSetSemantics { contentDescription = optionsText },
                color = ZmThemeLocal.localColors().current.primaryTextColor(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start
            )
            Spacer(modifier = Modifier.height(12.dp))
        }

        val cancelText = stringResource(R.string.zm_btn_cancel_160917)
        // Cancel is centred and calls onCancelClick on the state.
        Text(
            text = stringResource(R.string.zm_btn_cancel_160917),
            modifier = Modifier
                .clickable { moreOptionItem.onCancelClick() }
                .fillMaxWidth()
                .clearAndSetSemantics { contentDescription = cancelText },
            color = ZmThemeLocal.localColors().current.primaryTextColor(),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(12.dp))
    }
}

// Public entry points that forward to the lambda and composable bodies declared elsewhere in this file.

fun lambdaOnElementTextChange(data: BoElementData, text: String): CallbackResult {
    // Returns whatever onElementTextChange gives for the data and text, adding no work of its own.
    return onElementTextChange(data, text)
}

/**
 * Each forwarder below returns the CallbackResult of the function it names, with its arguments
 * passed on unchanged.
 */
fun lambdaOnModelCreate(model: BoCreateModel): CallbackResult {
    return onModelCreate(model)
}

fun lambdaOnModelLoadMore(model: BoCreateModel): CallbackResult {
    return onModelLoadMore(model)
}

fun lambdaOnSessionInfoClick(info: BoSessionInfo): CallbackResult {
    return onSessionInfoClick(info)
}

fun lambdaClearCheckSemantics(receiver: SemanticsPropertyReceiver): CallbackResult {
    return clearCheckSemantics(receiver)
}

/**
 * The Composer and the two Int arguments are passed through untouched, so this wrapper adds no
 * composition work of its own.
 */
fun lambdaRenderElementRow(data: BoElementData, changed: Int, composer: Composer, force: Int): CallbackResult {
    return renderElementRow(data, changed, composer, force)
}

fun lambdaRenderConfig(config: BoElementConfig, changed: Int, composer: Composer, force: Int): CallbackResult {
    return renderConfig(config, changed, composer, force)
}

fun lambdaRenderFocusable(state: BoElementState, requester: FocusRequester, changed: Int, composer: Composer, force: Int): CallbackResult {
    return renderFocusable(state, requester, changed, composer, force)
}

fun lambdaOnElementCheckedChange(data: BoElementData, checked: Boolean): CallbackResult {
    return onElementCheckedChange(data, checked)
}

fun lambdaDescribeRoomName(text: String, receiver: SemanticsPropertyReceiver): CallbackResult {
    return describeRoomName(text, receiver)
}

fun lambdaApplyConfigSemantics(config: BoElementConfig, receiver: SemanticsPropertyReceiver): CallbackResult {
    return applyConfigSemantics(config, receiver)
}

fun lambdaClearIconSemantics(receiver: SemanticsPropertyReceiver): CallbackResult {
    return clearIconSemantics(receiver)
}

fun lambdaDescribeListItem(text: String, receiver: SemanticsPropertyReceiver): CallbackResult {
    return describeListItem(text, receiver)
}

fun lambdaRenderItem(item: BoItemState, changed: Int, composer: Composer, force: Int): CallbackResult {
    return renderItem(item, changed, composer, force)
}

fun lambdaDescribeCancelButton(text: String, receiver: SemanticsPropertyReceiver): CallbackResult {
    return describeCancelButton(text, receiver)
}

fun lambdaApplyElementSemantics(data: BoElementData, receiver: SemanticsPropertyReceiver): CallbackResult {
    return applyElementSemantics(data, receiver)
}

fun lambdaOnModelSearchChange(model: BoCreateModel, text: String): CallbackResult {
    return onModelSearchChange(model, text)
}

/**
 * The paged items and action are star-projected, so this wrapper cannot call the action with a
 * typed argument itself. It only hands it on with the model and scope.
 */
fun lambdaPagedListItems(items: LazyPagingItems<*>, action: Function1<*, *>, model: BoCreateModel, scope: LazyListScope): CallbackResult {
    return pagedListItems(items, action, model, scope)
}

fun lambdaClearDividerSemantics(receiver: SemanticsPropertyReceiver): CallbackResult {
    return clearDividerSemantics(receiver)
}

fun lambdaOnElementToggle(data: BoElementData, checked: Boolean): CallbackResult {
    return onElementToggle(data, checked)
}

fun lambdaClearBadgeSemantics(receiver: SemanticsPropertyReceiver): CallbackResult {
    return clearBadgeSemantics(receiver)
}

fun lambdaApplyRootSemantics(receiver: SemanticsPropertyReceiver): CallbackResult {
    return applyRootSemantics(receiver)
}

fun lambdaHideKeyboardOnAction(controller: SoftwareKeyboardController?, scope: KeyboardActionScope): CallbackResult {
    return hideKeyboardOnAction(controller, scope)
}

fun lambdaDescribeCreateButton(text: String, receiver: SemanticsPropertyReceiver): CallbackResult {
    return describeCreateButton(text, receiver)
}

fun lambdaOnStateClick(state: BoElementState): CallbackResult {
    return onStateClick(state)
}

/**
 * The action arrives as a star-projected Function1 and is passed on unchanged with the item.
 */
fun lambdaOnItemSelect(action: Function1<*, *>, item: BoItemState): CallbackResult {
    return onItemSelect(action, item)
}

fun lambdaRenderElementSection(data: BoElementData, changed: Int, composer: Composer, force: Int): CallbackResult {
    return renderElementSection(data, changed, composer, force)
}

fun lambdaOnElementDismiss(data: BoElementData): CallbackResult {
    return onElementDismiss(data)
}

fun lambdaOnStateClear(state: BoElementState): CallbackResult {
    return onStateClear(state)
}

fun lambdaApplyElementStateSemantics(data: BoElementData, receiver: SemanticsPropertyReceiver): CallbackResult {
    return applyElementStateSemantics(data, receiver)
}

fun lambdaOnElementClick(data: BoElementData): CallbackResult {
    return onElementClick(data)
}

/**
 * As with the other render forwarders, the composer and both Int arguments go through unchanged.
 */
fun lambdaRenderPagedList(model: BoCreateModel, items: LazyPagingItems<*>, action: Function1<*, *>, changed: Int, composer: Composer, force: Int): CallbackResult {
    return renderPagedList(model, items, action, changed, composer, force)
}

fun lambdaOnHolderSelect(holder: BoElementHolder): CallbackResult {
    return onHolderSelect(holder)
}

fun lambdaHideKeyboardAndSearch(controller: SoftwareKeyboardController?, model: BoCreateModel, scope: KeyboardActionScope): CallbackResult {
    return hideKeyboardAndSearch(controller, model, scope)
}

/**
 * Returns Any rather than CallbackResult, because it yields whatever key pagedItemKey produces for
 * the given index.
 */
fun lambdaPagedItemKey(items: LazyPagingItems<*>, index: Int): Any {
    return pagedItemKey(items, index)
}

fun lambdaOnConfigConfirm(config: BoElementConfig): CallbackResult {
    return onConfigConfirm(config)
}

fun lambdaDescribeRoomCount(text: String, receiver: SemanticsPropertyReceiver): CallbackResult {
    return describeRoomCount(text, receiver)
}

fun lambdaDescribeParticipantCount(text: String, receiver: SemanticsPropertyReceiver): CallbackResult {
    return describeParticipantCount(text, receiver)
}

fun lambdaOnConfigDismiss(config: BoElementConfig): CallbackResult {
    return onConfigDismiss(config)
}

fun lambdaOnStateDone(state: BoElementState): CallbackResult {
    return onStateDone(state)
}

fun lambdaOnModelCancel(model: BoCreateModel): CallbackResult {
    return onModelCancel(model)
}

fun lambdaDescribeAssignMode(text: String, receiver: SemanticsPropertyReceiver): CallbackResult {
    return describeAssignMode(text, receiver)
}

/**
 * Passes the model, items, action and composition arguments in the same order it receives them.
 */
fun lambdaRenderPagedMenu(model: BoCreateModel, items: LazyPagingItems<*>, action: Function1<*, *>, changed: Int, composer: Composer, force: Int): CallbackResult {
    return renderPagedMenu(model, items, action, changed, composer, force)
}

fun lambdaClearArrowSemantics(receiver: SemanticsPropertyReceiver): CallbackResult {
    return clearArrowSemantics(receiver)
}

fun lambdaClearLabelSemantics(receiver: SemanticsPropertyReceiver): CallbackResult {
    return clearLabelSemantics(receiver)
}

fun lambdaOnSessionInfoToggle(info: BoSessionInfo, checked: Boolean): CallbackResult {
    return onSessionInfoToggle(info, checked)
}

fun lambdaDescribeTitle(text: String, receiver: SemanticsPropertyReceiver): CallbackResult {
    return describeTitle(text, receiver)
}

fun lambdaOnModelRefresh(model: BoCreateModel): CallbackResult {
    return onModelRefresh(model)
}

fun lambdaDescribeSearchField(text: String, receiver: SemanticsPropertyReceiver): CallbackResult {
    return describeSearchField(text, receiver)
}

fun lambdaOnModelBack(model: BoCreateModel): CallbackResult {
    return onModelBack(model)
}

fun lambdaDescribeSubtitle(text: String, receiver: SemanticsPropertyReceiver): CallbackResult {
    return describeSubtitle(text, receiver)
}

/**
 * Takes no arguments, so the dismiss handler gets no model and no item.
 */
fun lambdaOnDismissRequest(): CallbackResult {
    return onDismissRequest()
}
