package us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.delay
import us.zoom.proguard.BoCreateModel
import us.zoom.proguard.BoItemState
import us.zoom.proguard.LocalZmColors
import us.zoom.proguard.ZmButton
import us.zoom.proguard.ZmButtonSize
import us.zoom.proguard.ZmButtonStyle
import us.zoom.proguard.ZmTextField
import us.zoom.proguard.ZmTextFieldPadding
import us.zoom.proguard.ZmTextFieldSize
import us.zoom.proguard.ZmTextFieldStyle
import us.zoom.proguard.ZmTextFieldTrailing

/**
 * Header row for one room. It shows the name, user count and edit, delete, join or assign
 * controls, or an inline name editor while editing. When expanded, it adds the paged member list
 * below.
 */
@Composable
fun RoomLabelRow(
    labelItem: BoCreateModel,
    items: LazyPagingItems<BoItemState>?,
    onClickMoveTo: (BoItemState) -> Unit
) {
    // Attached to the name field; used only while editing.
    val focusRequester = androidx.compose.runtime.remember { FocusRequester() }
    val editButtonFocusRequester = androidx.compose.runtime.remember { FocusRequester() }
    val focusManager = androidx.compose.ui.platform.LocalFocusManager.current

    // Starts as null, not false, so the first run (with editing already off) does not look like an
    // edit ending. Focus is restored only on a true-to-false change.
    val previousEditingState = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf<Boolean?>(null) }
    // When editing ends, move focus back to the edit button (retrying once if focus is not ready yet)
    androidx.compose.runtime.LaunchedEffect(labelItem.isEditing()) {
        val isEditing = labelItem.isEditing()
        if (previousEditingState.value == true && !isEditing) {
            // The 200 ms wait lets the text field leave composition and the edit button re-enter
            // it before focus moves. Focus is cleared first so the field gives it up, then the
            // edit button is asked 50 ms later.
            delay(200)
            try {
                focusManager.clearFocus()
                delay(50)
                editButtonFocusRequester.requestFocus()
            } catch (e: IllegalStateException) {
                try {
                    delay(300)
                    editButtonFocusRequester.requestFocus()
                } catch (e: Exception) {
                }
            } catch (e: Exception) {
            }
        }
        // Recorded after the check so the next run compares against this run's value.
        previousEditingState.value = isEditing
    }

    Column(
        modifier = androidx.compose.ui.Modifier.fillMaxWidth().heightIn(min = 48.dp),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
        horizontalAlignment = androidx.compose.ui.Alignment.Start
    ) {
        // Minimum 48 dp height keeps the row at a usable touch-target size in both modes.
        Row(
            modifier = androidx.compose.ui.Modifier.fillMaxWidth().heightIn(min = 48.dp),
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
        ) {

            if (!labelItem.isEditing()) {
                // Template rooms show a numbered name built from roomIndex; other rooms show
                // roomName as given.
                val roomName = if (labelItem.isTemplateName()) {
                    androidx.compose.ui.res.stringResource(us.zoom.videomeetings.R.string.zm_txt_template_room_name_528638, labelItem.roomIndex())
                } else {
                    labelItem.roomName()
                }
                val expandCollapseDesc = androidx.compose.ui.res.stringResource(
                    if (labelItem.isExpanded()) us.zoom.videomeetings.R.string.zm_ax_expand_list_528638 else us.zoom.videomeetings.R.string.zm_ax_collapse_list_528638
                )
                // Only a count of exactly 1 uses the singular string; 0 and counts above 1 use the
                // plural one.
                val roomUserCountDesc = if (labelItem.userCount().toInt() == 1) {
                    androidx.compose.ui.res.stringResource(us.zoom.videomeetings.R.string.zm_ax_room_user_count_528638, labelItem.userCount())
                } else {
                    androidx.compose.ui.res.stringResource(us.zoom.videomeetings.R.string.zm_ax_room_users_count_528638, labelItem.userCount())
                }
                // One combined label of name, user count and expand state. The inner rows clear
                // their semantics, so a screen reader reads this label once instead of each child.
                val rowDesc = "$roomName, $roomUserCountDesc, $expandCollapseDesc"

                Row(
                    modifier = androidx.compose.ui.Modifier
                        .semantics { contentDescription = rowDesc }
                        .clickable { labelItem.toggleExpanded() }
                        .weight(1f),
                    verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                ) {
                    // weight(1f) lets the icon and name take the free width, pushing the user
                    // count to the end of the clickable area.
                    Row(
                        modifier = androidx.compose.ui.Modifier
                            .clearAndSetSemantics { }
                            .weight(1f),
                        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                    ) {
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
                // Edit and delete controls are left out for status 3. The edit button's focus
                // requester is then unattached, so the focus restore above falls into its catch
                // branches.
                if (labelItem.boStatus() != 3) {
                    val editDesc = androidx.compose.ui.res.stringResource(
                        us.zoom.videomeetings.R.string.zm_accessbility_new_bo_edit_room_971653,
                        roomName
                    )
                    // editButtonFocusRequester is attached only here, so this box exists only when
                    // not editing and status is not 3.
                    Box(
                        modifier = androidx.compose.ui.Modifier
                            .focusRequester(editButtonFocusRequester)
                            .focusable()
                            .semantics { contentDescription = editDesc }
                            .clickable(enabled = labelItem.isEditable()) {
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
                        // The icon is greyed when not editable, matching the disabled click on the
                        // box.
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

                // Status 2 shows Join, labelled Joined once joined. Otherwise Assign appears only
                // when assignable, and neither button is shown in other cases.
                if (labelItem.boStatus() == 2) {
                    val text = if (labelItem.isJoined()) {
                        androidx.compose.ui.res.stringResource(us.zoom.videomeetings.R.string.zm_txt_bo_joined_528638)
                    } else {
                        androidx.compose.ui.res.stringResource(us.zoom.videomeetings.R.string.zm_bo_btn_join_bo)
                    }
                    // The role marks it as a button for accessibility services; enabled state
                    // comes from isJoinEnabled, separate from isJoined.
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
                // Status 3 cannot stay in edit mode: editing is exited and the composable returns
                // at once. That also skips the expanded list below for this composition.
                if (labelItem.boStatus() == 3) {
                    labelItem.onExitEditing().invoke()
                    return
                }
                // The controller can be null; every use goes through ?. so a missing one is
                // skipped.
                val keyboardController = androidx.compose.ui.platform.LocalSoftwareKeyboardController.current
                Row(
                    modifier = androidx.compose.ui.Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp),
                    verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                ) {
                    // Same name rule as the display row, used here as the placeholder when the
                    // edited text is empty.
                    val roomName = if (labelItem.isTemplateName()) {
                        androidx.compose.ui.res.stringResource(us.zoom.videomeetings.R.string.zm_txt_template_room_name_528638, labelItem.roomIndex())
                    } else {
                        labelItem.roomName()
                    }
                    // The clear control appears only when there is text to clear.
                    val trailing = if (labelItem.editingName().isEmpty()) ZmTextFieldTrailing.None else ZmTextFieldTrailing.Clear
                    val editRoomNameDesc = androidx.compose.ui.res.stringResource(us.zoom.videomeetings.R.string.zm_ax_edit_room_name_528638)
                    val keyboardOptions = androidx.compose.foundation.text.KeyboardOptions(
                        keyboardType = androidx.compose.ui.text.input.KeyboardType.Text,
                        imeAction = androidx.compose.ui.text.input.ImeAction.Done
                    )
                    // Done hides the keyboard, if a controller is available, before saving. Save
                    // and cancel are also reachable by the icons below.
                    val keyboardActions = androidx.compose.foundation.text.KeyboardActions(
                        onDone = {
                            keyboardController?.hide()
                            labelItem.saveEditing()
                        }
                    )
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


        // The member list is built only when expanded and a paging source is present. A null items
        // value shows the header alone.
        if (labelItem.isExpanded() && items != null) {
            Spacer(Modifier.height(8.dp))
            val configuration = androidx.compose.ui.platform.LocalConfiguration.current
            // Caps the LazyColumn at one screen height so it gets a bounded height inside the
            // surrounding Column rather than taking unlimited space.
            val screenHeightDp = configuration.screenHeightDp.dp
            androidx.compose.foundation.lazy.LazyColumn(
                modifier = androidx.compose.ui.Modifier
                    .focusable(enabled = true)
                    .heightIn(max = screenHeightDp)
                    .animateContentSize()
            ) {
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
