package us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.proguard.AvatarInfo
import us.zoom.proguard.AvatarTextUtils
import us.zoom.proguard.AvatarUI
import us.zoom.proguard.BoElementData
import us.zoom.proguard.BoItemState
import us.zoom.proguard.BoSessionInfo
import us.zoom.proguard.CheckboxStyle
import us.zoom.proguard.Logger2
import us.zoom.proguard.StringUtils
import us.zoom.proguard.ZmCheckbox
import us.zoom.proguard.ZmThemeLocal
import us.zoom.videomeetings.R

/**
 * This row is for a BoItemState. Tapping the row logs it and calls onClickUser. The reassign and
 * end actions are controlled by separate flags, so both can appear together.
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
        // This appends the "you" label in parentheses after the name, giving the form "name
        // (label)".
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
        // The spacer takes all remaining width, pushing any actions to the end of the row.
        Spacer(modifier = Modifier.weight(1f))
        if (showReAssignButton) {
            // The action is capped at 140dp wide so a long translation cannot squeeze out the
            // name.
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
 * This row is for a BoElementData and is exposed as a selectable tab. It can show an info line
 * below, indented 72dp from the start.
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
        val itemDescription = user.description()
        // this use for select current item
        val isSelected = user.isSelected()
        // This builds on the same modifier the Column received, so anything the caller passes
        // applies to both the Column and the Row.
        val rowModifier = modifier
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
                // Descendants are merged and the spoken text is the item's description, so a
                // screen reader does not read the avatar and name separately.
                this.contentDescription = itemDescription
            }

        Row(
            modifier = rowModifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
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
                // When the status label is the in-progress one, plain text replaces the reassign
                // action. A null status shows the action.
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

            if (showEndButton) {
                // This applies the same in-progress rule as the reassign action, so neither action
                // can be tapped while the item is in progress.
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

        // The info line appears only when a label is passed. An empty string still takes up the
        // padded space.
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

@Composable
fun AssignToRoomUserRow(
    assignToRoomItem: BoItemState
) {
    // The label resource is appended with no separator, so any spacing must come from the resource
    // text itself.
    val nameWithTag = if (assignToRoomItem.hasParticipantLabel()) {
        "${assignToRoomItem.name()}${stringResource(id = R.string.zm_bo_partipant_label_528638)}"
    } else {
        assignToRoomItem.name()
    }
    // The whole row toggles as a checkbox. Its semantics are replaced by the tagged name, so the
    // inner checkbox is not announced on its own.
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
            val tabColor = assignToRoomItem.avatarColor()
            // The tile shows the short form of the plain name, without the participant label.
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
            // This is keyed on the avatar path, so AvatarInfo is rebuilt only when the path
            // changes, not on every recomposition.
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
        // The checkbox state mirrors isChecked(). Tapping it calls the same onClick as toggling
        // the row.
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
 * This is one room entry in the move-to-room list. It shows the name, an optional ask-to-join tag,
 * the user count, and a check mark when selected.
 */
@Composable
fun MoveToRoomItem(
    currentItem: BoSessionInfo
) {

    // For rooms that ask to join, the ask-to-join text is appended directly after the name, with
    // no separator added here.
    val nameWithTag = if (currentItem.isAskToJoin()) {
        "${currentItem.name()}${stringResource(id = R.string.zm_txt_ask_to_join_528638)}"
    } else {
        currentItem.name()
    }

    // Only a count of exactly 1 uses the singular string. 0 and every other count use the plural
    // one, for example 3 gives the plural string filled with 3.
    val participants = if (currentItem.userCount() == 1) {
        stringResource(id = R.string.zm_ax_room_user_count_528638, currentItem.userCount())
    } else {
        stringResource(id = R.string.zm_ax_room_users_count_528638, currentItem.userCount())
    }
    // The spoken text is the tagged name followed by the count phrase. The visible count beside
    // the icon is not announced separately.
    val itemDescription = "$nameWithTag $participants "

    // clearAndSetSemantics replaces the children's semantics, so a screen reader reads only
    // itemDescription for the whole row. Background comes after clip, so the selected highlight
    // gets the 6dp rounded corners.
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

        // The check mark stays in the layout at alpha 0 when the room is not selected, so
        // selecting a room does not shift the name or the count sideways.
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
