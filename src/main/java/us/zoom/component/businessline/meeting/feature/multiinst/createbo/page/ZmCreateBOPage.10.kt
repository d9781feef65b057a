package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Text
import androidx.compose.material3.a3_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller.ZmCreateBOPageController
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui.ZmCreateBOElement
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui.ZmCreateBOOptionElement
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils.ZmPreCreateRadioEnum
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.proguard.OptionItem
import us.zoom.proguard.PageHost
import us.zoom.proguard.RoomItem
import us.zoom.proguard.RoomUserItem
import us.zoom.proguard.UnassignedState
import us.zoom.proguard.ZmThemeLocal
import us.zoom.videomeetings.R

/**
 * Compose page for creating breakout rooms: builds the room list, the move-to-room option list and
 * the main session row, and forwards every user action to the controller.
 */
class ZmCreateBOPage(
    context: Context
) : ZmAbsComposePage(context) {

    /**
     * Read by almost every builder and callback here, so it must be assigned before any content is
     * built. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var controller: ZmCreateBOPageController
    private lateinit var composePage: ZmAbsComposePage
    private lateinit var dataSource: PageHost

    companion object

    private fun LazyListScope.buildRoomListContent(
        roomCountPagingData: LazyPagingItems<RoomItem>,
        loadRoomType: Int,
        uiState: State<UnassignedState>,
        assignmentSettings: State<AssignmentSettings>,
        isBoUserSearch: Boolean,
        isMainSessionSelected: MutableState<Boolean>,
        lastSelectedRoomId: MutableState<Long>
    ) {
        // The main session row is shown only while some participants are still unassigned (count
        // above 0).
        if (uiState.value.unassignedCount > 0L) {
            item {
                addMainSessionItem(loadRoomType)
            }
        }

        // Runs on every rebuild of the list, so the controller's max room count tracks the number
        // of paged rooms, placeholders included.
        controller.setMaxRoomCountAndUpdate(roomCountPagingData.itemCount)
        val autoAssignParticipants = assignmentSettings.value.autoAssignParticipants
        val roomUserLimit = assignmentSettings.value.roomUserLimit
        // True only for load type 1 with at least one unassigned participant. It gates
        // isAssignEnabled for every room.
        val shouldAddLoadMorePlaceholder = loadRoomType == 1 && uiState.value.unassignedCount > 0L

        // Rooms not loaded yet are keyed by index. A Long roomId never equals an Int index, so the
        // two kinds of key cannot collide.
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
        // Indexing the paging items can trigger loading. A null room is a placeholder that is not
        // loaded yet and renders nothing.
        val room = roomCountPagingData[index]

        when (room) {
            null -> {}

            else -> {
                // With auto-assign on, a room must be below its user limit. With userCount 5:
                // limit 5 gives false, limit 6 gives true, if the placeholder flag also holds.
                val isAssignEnabled = shouldAddLoadMorePlaceholder &&
                        (!autoAssignParticipants || room.userCount < roomUserLimit)

                // The second clause is the exact negation of isEnableEncryptRoom. A room that
                // enables the encrypt action never shows the lock icon.
                val isShowLockIcon = (!autoAssignParticipants || room.userCount < roomUserLimit) &&
                        (!controller.isBoAutoStart() || room.roomId != controller.getRoomUserLimit())

                val isEnableEncryptRoom =
                    controller.isBoAutoStart() && room.roomId == controller.getRoomUserLimit()

                // The callbacks capture roomId, not index, so they stay bound to this room after
                // reSortBySelectedState reorders the list.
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
     * Builds one row per move-to-room option. Options not loaded yet are keyed by index.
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
        // Type 1 always renders the main session row. Other options render only once loaded, and a
        // null option renders nothing.
        when (option?.type) {
            1 -> MoveMainSession()
            else -> {
                when (option) {
                    null -> {}
                    else -> {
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
        return when (val item = users.get(index)) {
            is RoomUserItem -> item.userId
            else -> index
        }
    }

    /**
     * Clears the move-to-room state by passing false.
     */
    private fun disableSelection() {
        controller.onClickMoveToRoomDone(false)
    }

    /**
     * Marks the main session as the assign target by passing true.
     */
    private fun enableSelection() {
        controller.onClickAssignToRoomDone(true)
    }

    @Composable
    private fun MoveMainSession() {
        val mainSessionText = stringResource(R.string.zm_txt_bo_room_main_session_528638)
        // Tapping the row reaches the controller through both the toggle (new value) and the click
        // (always true). Either way it ends in onClickAssignToRoomDone.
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
}
