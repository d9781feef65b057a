package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller.ZmCreateBOPageController
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui.AssignToRoomItemUI
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui.UnAssignedRoomItemUI
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils.ZmPreCreateRadioEnum
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.proguard.AlertDialog2
import us.zoom.proguard.BoCreateModel
import us.zoom.proguard.BoItemState
import us.zoom.proguard.BoSessionState
import us.zoom.proguard.CreateBoUiState
import us.zoom.proguard.DialogStyle
import us.zoom.proguard.PageHost
import us.zoom.proguard.UnassignedState
import us.zoom.videomeetings.R

class ZmCreateBOPage(
    private val controller: ZmCreateBOPageController,
    private val dataSource: PageHost,
    private val parentPage: ZmAbsComposePage,
) : ZmAbsComposePage() {

    private companion object

    @Composable
    private fun RoomListPanel(modifier: Modifier = Modifier, mode: Int) {
        val boStatusFlow = controller.boStatusFlow.collectAsStateWithLifecycle()
        val unassignedFlow = controller.unassignedUserFlow.collectAsLazyPagingItems()

        var showDeleteDialog = remember { mutableStateOf(false) }
        var roomModifyInfo = remember { mutableStateOf(BoCreateModel()) }

        if (showDeleteDialog.value) {
            // Template-named rooms show the formatted template string with the room index instead
            // of the stored room name.
            val displayValue = if (roomModifyInfo.value.isTemplateName) {
                stringResource(R.string.zm_txt_template_room_name_528638, roomModifyInfo.value.roomIndex)
            } else {
                roomModifyInfo.value.roomName
            }
            // Shown only while the flag is set; both buttons clear the flag and reset the held
            // room to an empty model, so no earlier room stays behind for the next dialog.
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

    private fun readBoState(state: State<CreateBoUiState>): CreateBoUiState {
        return state.value
    }

    private fun readBoolState(state: MutableState<Boolean>): Boolean {
        return state.value
    }

    @Composable
    fun StartedBottomPanel(mode: Int) {
        Spacer(Modifier.height(12.dp))
        // Mode 3 shows only the stopping panel. Other modes get the padded started panel with a 24
        // dp gap below it.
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
     * Opens the confirm dialog for this room. The room is kept in shared state so the dialog and
     * its buttons act on the same room.
     */
    private fun onClickRoomDelete(
        room: BoCreateModel,
        showDeleteDialog: MutableState<Boolean>,
        roomModifyInfo: MutableState<BoCreateModel>
    ) {
        writeBooleanState(showDeleteDialog, true)
        roomModifyInfo.value = room
        // Focus and edit state are dropped while the confirm dialog is up.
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
     * Keys come from assignToRoomItemKey, which is shared with the assign-to-room list because
     * both lists page BoItemState.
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
        // Items not loaded yet are null and produce no row, though the slot still counts toward
        // itemCount.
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
        // A null slot is a placeholder page item and renders nothing.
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
}
