/*
 * Drives a breakout-room management page: it reads room status, configuration and room lists from
 * the BoSdk and exposes them as Compose state and StateFlows, and turns UI clicks into control API
 * calls. onPrepare2 reads the initial status, build flag and configs, starts the room pager, and
 * then registers boEventListener and boDataObserver; onClear2 unregisters both and empties the
 * paging data. SDK callbacks and the internal on* hooks patch the current PagingData values with
 * map or filter, or start a pager collector again, rather than rebuilding state. Configuration
 * edits go into editingConfigs and reach the SDK only through onClickOptionsDone or
 * onClickStartBo; boConfigs changes only when the SDK reports configs.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.map
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils.ZmBOFragmentHideEnum
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils.ZmPreCreateRadioEnum
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.proguard.BoConfigCodec
import us.zoom.proguard.BOConfigHelper
import us.zoom.proguard.BOControlObserver
import us.zoom.proguard.BoFeatureHelper
import us.zoom.proguard.BoSdk
import us.zoom.proguard.BoSettings
import us.zoom.proguard.BoStatusHelper
import us.zoom.proguard.BoUiState
import us.zoom.proguard.BroadcastState
import us.zoom.proguard.BoRoomEventHandler
import us.zoom.proguard.Logger2
import us.zoom.proguard.MoveToRoomPagingSource
import us.zoom.proguard.RoomItem
import us.zoom.proguard.RoomLabel
import us.zoom.proguard.RoomUserItem
import us.zoom.proguard.RoomUsersPagingSource
import us.zoom.proguard.RoomsPagingSource
import us.zoom.proguard.StringUtils
import us.zoom.proguard.UnassignedState
import us.zoom.videomeetings.R

/**
 * Page controller whose state lives until onClear2; the context comes from the constructor, and
 * each SDK call goes through sdk.meeting().breakoutRoom().
 */
class ZmCreateBOPageController(
    private val sdk: BoSdk,
    private val eventBus: ZmMeetingEventBus,
    private val appCtx: Context
) : ZmAbsComposePageController() {
    companion object {
        private const val TAG = "ZmCreateBOPageController"
    }

    /**
     * Upper bound for the pre-create room count input; initBoConfigStatus overwrites it with
     * boConfigs.value.maxRoomCount.
     */
    var maxRoomCount = 200
    private val defaultRoomCount = 1
    /**
     * Page size for the room list, the per-room user pagers and the move-to-room pager; it also
     * drives the last-page check in onBoRoomAdded.
     */
    private val pageSize = 25

    private val _uiState = MutableStateFlow(BoUiState())
    val uiState: StateFlow<BoUiState> = _uiState
    var isWebinar by mutableStateOf(true)
    var isAttendeeSupported by mutableStateOf(false)
    var isPreCreateModeMatched by mutableStateOf(false)
    var needToBeBuild by mutableStateOf(true)
    /**
     * Room count used by the last-page check in onBoRoomAdded and as the upper argument of
     * getBoRoomList; initBoConfigStatus resets it to 1 when the session still needs to be built.
     */
    var roomCount by mutableStateOf(1L)
    /**
     * Raw text of the pre-create room count field; onClickStartBo parses it, using 1 when it is
     * empty, not numeric or zero.
     */
    var roomCountInput by mutableStateOf("")
    private val _boConfigs = MutableStateFlow(BoSettings())
    val boConfigs: StateFlow<BoSettings> = _boConfigs
    /**
     * Working copy of the configs for the options and pre-create panels, filled from boConfigs
     * when options open; toggles change only this copy until it is pushed.
     */
    private val _editingConfigs = MutableStateFlow(BoSettings())
    val editingConfigs: StateFlow<BoSettings> = _editingConfigs
    /**
     * Last known breakout status as an Int; onBoStatusChanged updates it only for non-zero
     * statuses, and several checks compare it with 0, 1, 2 and 3.
     */
    private val _boStatusFlow = MutableStateFlow(0)
    var createBoStatusFlow: StateFlow<Int> = _boStatusFlow
    var preCreateUserCount by mutableStateOf(1L)
    /**
     * getContext() can be called here because appCtx is a primary constructor property, which
     * Kotlin assigns before property initializers run.
     */
    private val _unassignedState = MutableStateFlow(
        UnassignedState(getContext().getString(R.string.zm_txt_unassign_528638))
    )
    val unassignedState: StateFlow<UnassignedState> = _unassignedState
    private val _moveToRoomsPagingData = MutableStateFlow(PagingData.empty<RoomLabel>())
    val moveToRoomsPagingData: StateFlow<PagingData<RoomLabel>> = _moveToRoomsPagingData
    /**
     * Single pager for unassigned users, built once; updateUnassignUserList starts collecting it
     * again, which creates a new paging source.
     */
    private val unassignedUsersPager: Pager<Int, RoomUserItem> =
        Pager(PagingConfig(25)) { RoomUsersPagingSource(true, 0) }
    private val _unassignedUsersPagingData = MutableStateFlow(PagingData.empty<RoomUserItem>())
    val unassignedUsersPagingData: StateFlow<PagingData<RoomUserItem>> = _unassignedUsersPagingData
    /**
     * Assign mode that counts as the automatic one for pre-create matching; it starts at 1 and
     * onPrepare2 replaces it with the codec default for webinar or meeting.
     */
    private var autoAssignMode by mutableStateOf(1)
    private val roomsPager: Pager<Int, RoomItem> =
        Pager(PagingConfig(pageSize = 25, prefetchDistance = 5)) { RoomsPagingSource(pageSize) }
    private val _roomsPagingData = MutableStateFlow(PagingData.empty<RoomItem>())
    val roomsPagingData: StateFlow<PagingData<RoomItem>> = _roomsPagingData
    /**
     * Number of rooms the list has loaded, as reported by updateLoadedRoomCount; resetRoomState
     * sets it to 0.
     */
    private var loadedRoomCount by mutableStateOf(0)
    /**
     * One StateFlow of user pages per room id, created by getRoomUsersPagingData or
     * refreshRoomUserPagingData and dropped in onBoRoomRemoved and onClear2.
     */
    private val roomUsersPagingDataMap = mutableStateMapOf<Int, MutableStateFlow<PagingData<RoomUserItem>>>()
    /**
     * Collector job per room id; getRoomUsersPagingData cancels the old job before launching a new
     * one, so each room has at most one collector.
     */
    private val roomUsersJobMap = mutableMapOf<Int, Job>()
    private var roomsPagerJob: Job? = null
    private var unassignedUsersJob: Job? = null
    private var moveToRoomsJob: Job? = null
    var isAssigningToRoom by mutableStateOf(false)
    private val _assignTargetRoom = MutableStateFlow(RoomItem())
    val assignTargetRoom: StateFlow<RoomItem> = _assignTargetRoom
    /**
     * Join indexes of the users picked for assignment; the list is changed in place, so
     * hasSelectedUsers is the value the UI watches for selection.
     */
    private val _reAssignUserJoinIndex = MutableStateFlow(ArrayList<Long>())
    var hasSelectedUsers by mutableStateOf(false)
    var isMoveToRoomShowing by mutableStateOf(false)
    private val _movingUser = MutableStateFlow(RoomUserItem())
    val movingUser: StateFlow<RoomUserItem> = _movingUser
    /**
     * Target room of the move-to-room dialog; 0 means no room is selected, which is how
     * hasSelectedRoom is worked out.
     */
    private var reMoveToRoomId by mutableStateOf(0)
    var hasSelectedRoom by mutableStateOf(false)
    var morePanelShowStatus by mutableStateOf(false)
    var isOptionsShowing by mutableStateOf(false)
    var isPreCreateShowing by mutableStateOf(false)
    var startTime by mutableStateOf(0L)
    var stopTime by mutableStateOf(0L)
    var isInBoMeeting by mutableStateOf(false)
    var isMainSessionSelected by mutableStateOf(false)
    var currentRoomId by mutableStateOf(0)
    private val _broadcastState = MutableStateFlow(BroadcastState())
    val broadcastState: StateFlow<BroadcastState> = _broadcastState
    var canEditWhileStart by mutableStateOf(true)

    /**
     * Of all the callbacks, only control changes, config changes and status changes reach the
     * controller; the other overrides only write a debug log.
     */
    private val boEventListener: BOControlObserver = object : BOControlObserver {
        override fun onControlChanged(bHasOld: Boolean, bOldCan: Boolean, bNewCan: Boolean) {
            Logger2.debug(TAG, ",OnControlChanged")
            this@ZmCreateBOPageController.onControlChanged(bNewCan)
        }

        override fun onBOConfigsChanged(oldConfigsBytes: ByteArray, newConfigsBytes: ByteArray) {
            Logger2.debug(TAG, ",OnBOConfigsChanged")
            // The build flag is refreshed before the new configs are parsed, so the progress flag
            // and unassigned count reflect the latest build state.
            refreshNeedBuildStatus()
            onBoConfigsChanged(newConfigsBytes)
        }

        override fun onBroadcastMessageToBO(nReqID: Long, bOK: Boolean) {
            Logger2.debug(TAG, ",OnBroadcastMessageToBO")
        }

        override fun onBroadcastMessage(nReqID: Long, bOK: Boolean) {
            Logger2.debug(TAG, ",OnBroadcastMessage")
        }

        override fun onBOStatusChanged(oldStatus: Int, newStatus: Int) {
            Logger2.debug(TAG, ",OnBOStatusChanged")
            this@ZmCreateBOPageController.onBoStatusChanged(oldStatus, newStatus)
        }

        override fun onStop(bOK: Boolean) {
            Logger2.debug(TAG, ",OnStop")
        }

        override fun onBOUserUpdate(updateInfoBytes: ByteArray) {
            Logger2.debug(TAG, ",OnBORoomAttrUpdate")
        }

        override fun onReachParticipantLimits(bReach: Boolean) {
            Logger2.debug(TAG, ",OnBORoomAttrUpdate")
        }

        override fun onClearAll(nReqID: Long, bOK: Boolean) {
            Logger2.debug(TAG, ",OnClearAll")
        }

        override fun onMoveUserToMainSession(nReqID: Long, bOK: Boolean) {
            Logger2.debug(TAG, ",OnMoveUserToMainSession")
        }

        override fun onRemoveBO(nReqID: Long, bOK: Boolean) {
            Logger2.debug(TAG, ",OnRemoveBO")
        }

        override fun onBORoomUpdate(addBytes: ByteArray, modifyBytes: ByteArray, removeBytes: ByteArray) {
            Logger2.debug(TAG, ",OnBORoomUpdate")
        }

        override fun onApplyDraftConfig(nReqID: Long, bOK: Boolean) {
            Logger2.debug(TAG, ",OnApplyDraftConfig")
        }

        override fun onBORoomAttrUpdate(roomBytes: ByteArray) {
            Logger2.debug(TAG, ",OnBORoomAttrUpdate")
        }

        override fun onRecvJoinBONotify(nRoomID: Long, nSponsorUniqueID: Long) {
            Logger2.debug(TAG, ",OnRecvJoinBONotify")
        }

        override fun onBOMessage(strMsg: String, nUniqueIDWhoSend: Long) {
            Logger2.debug(TAG, ",OnBORoomAttrUpdate")
        }

        override fun onBOListReady() {
            Logger2.debug(TAG, ",OnBOListReady")
        }

        override fun onRecvLeaveBONotify(nRoomID: Long, nSponsorUniqueID: Long) {
            Logger2.debug(TAG, ",OnRecvLeaveBONotify")
        }

        override fun onInMainSessionStateChanged(changeBytes: ByteArray) {
            Logger2.debug(TAG, ",OnBORoomAttrUpdate")
        }

        override fun onCreateBO(nReqID: Long, bOK: Boolean) {
            Logger2.debug(TAG, ",OnCreateBO")
        }

        override fun onRenameBO(nReqID: Long, bOK: Boolean) {
            Logger2.debug(TAG, ",OnRenameBO")
        }

        override fun onSetRoomUserLimits(nReqID: Long, bOK: Boolean) {
            Logger2.debug(TAG, ",OnSetRoomUserLimits")
        }

        override fun onMoveUserToBO(nReqID: Long, bOK: Boolean) {
            Logger2.debug(TAG, ",OnMoveUserToBO")
        }

        override fun onApplyBuild(nReqID: Long, bOK: Boolean) {
            Logger2.debug(TAG, ",OnApplyBuild")
        }

        override fun onStart(bOK: Boolean) {
            Logger2.debug(TAG, ",OnStart")
        }
    }

    /**
     * Room data handler built with this controller; it is observed in onPrepare2 and unobserved in
     * onClear2.
     */
    private val boDataObserver: BoRoomEventHandler = BoRoomListener(this)

    /**
     * Sets the participant mode for the chosen radio: FIRST uses autoAssignMode, any other choice
     * uses 2; choose-room is on only for choices other than FIRST and SECOND. Example: SECOND
     * gives mode 2 with choose-room false.
     */
    fun onPreCreateRadioSelected(selectIndex: ZmPreCreateRadioEnum) {
        val value = editingConfigs.value
        val participantAssignMode = when (selectIndex) {
            ZmPreCreateRadioEnum.FIRST -> autoAssignMode
            else -> 2
        }
        val participantCanChooseRoom = when (selectIndex) {
            ZmPreCreateRadioEnum.FIRST, ZmPreCreateRadioEnum.SECOND -> false
            else -> true
        }
        _editingConfigs.value = value.copy(
            participantAssignMode = participantAssignMode,
            participantCanChooseRoom = participantCanChooseRoom
        )
        // The match flag depends on the assign modes just written, so it is recomputed after every
        // change.
        updatePreCreateCanConfirm()
    }

    fun updateLoadedRoomCount(loadRoomCount: Int) {
        loadedRoomCount = loadRoomCount
    }

    private fun refreshRoomsPagingData(newRoomItems: List<RoomItem>) {
        Logger2.debug(TAG, ",refreshRoomsPagingData ")
        _roomsPagingData.value = PagingData.from(newRoomItems)
    }

    /**
     * Losing control dismisses the page; regaining it changes nothing here.
     */
    private fun onControlChanged(newCanControl: Boolean) {
        Logger2.debug(TAG, ",onControlChanged newCanControl=$newCanControl")
        if (!newCanControl) {
            _uiState.value = uiState.value.copy(needDismiss = true)
        }
    }

    internal fun onRoomCountChanged(count: Long) {
        roomCount = count
    }

    fun onBroadcastMessageChange(value: String) {
        _broadcastState.value = broadcastState.value.copy(broadcastMessage = value)
    }

    /**
     * Flips isFold only on the room with the matching id and leaves the others unchanged.
     */
    fun onClickFold(room: RoomItem) {
        Logger2.debug(TAG, ",onClickFold roomId==" + room.roomId)
        _roomsPagingData.value = roomsPagingData.value.map { item ->
            if (item.roomId == room.roomId) item.copy(isFold = !item.isFold) else item
        }
        checkAndHideMorePanelView()
    }

    /**
     * Makes a hidden fragment visible again, which undoes the HIDE set by onClickStartBo once
     * rooms arrive.
     */
    internal fun onBoRoomAdded(roomItems: List<RoomItem>) {
        Logger2.debug(TAG, ",onBoRoomAdded begin")
        if (uiState.value.fragmentShow == ZmBOFragmentHideEnum.HIDE) {
            _uiState.value = uiState.value.copy(fragmentShow = ZmBOFragmentHideEnum.SHOW)
        }
        if (roomItems.isNotEmpty()) {
            // currentPage is only logged; for example 30 loaded rooms with page size 25 gives page
            // 2.
            val currentPage = loadedRoomCount / pageSize + 1
            Logger2.debug(
                TAG,
                ", loadedRoomCount=" + loadedRoomCount + " currentPage=" + currentPage + " roomCount=" + roomCount
            )
            // When several rooms arrive at once, the whole pager is collected again instead of
            // patching the list. Each call replaces the previous collector.
            if (roomItems.size > 1) {
                initBoRoomList()
                return
            }
            // only the last page needs to show the newly added room right away
            if (loadedRoomCount > roomCount - pageSize) {
                // Replaces the paged list with a static PagingData built from the fetched rooms; a
                // null byte result or a failed parse leaves the list as it was.
                val roomsBytes = sdk.meeting().breakoutRoom().dataApi().getBoRoomList(1, roomCount.toInt())
                if (roomsBytes != null) {
                    val rooms = BoConfigCodec.parseRooms(roomsBytes)
                    if (rooms != null) {
                        refreshRoomsPagingData(rooms)
                    }
                }
            }
        }
    }

    /**
     * Empty input is kept as typed so the field can be cleared. Otherwise non-numeric text becomes
     * defaultRoomCount and values above maxRoomCount are clamped; for example "350" with a maximum
     * of 200 is stored as "200".
     */
    fun onPreCreateRoomCountChange(inputCount: String) {
        Logger2.debug(TAG, ",onPreCreateRoomCountChange inputCount==$inputCount")
        if (StringUtils.isEmpty(inputCount)) {
            roomCountInput = inputCount
            return
        }
        val inputRoomCount = inputCount.toIntOrNull() ?: defaultRoomCount
        roomCountInput = (if (inputRoomCount > maxRoomCount) maxRoomCount else inputRoomCount).toString()
    }

    /**
     * The map serves as a lookup set; only rooms in roomIds query the SDK again for their user
     * count.
     */
    internal fun onRoomUserCountChange(roomIds: IntArray) {
        Logger2.debug(TAG, ",onRoomUserCountChange roomIds=$roomIds")
        val roomIdMap = roomIds.associateWith { it }
        _roomsPagingData.value = roomsPagingData.value.map { room ->
            if (roomIdMap.containsKey(room.roomId)) {
                room.copy(userCount = sdk.meeting().breakoutRoom().dataApi().getBORoomUserCount(room.roomId))
            } else {
                room
            }
        }
    }

    fun onClickCancelEdit(roomId: Int) {
        _roomsPagingData.value = roomsPagingData.value.map { room ->
            if (room.roomId == roomId) room.copy(isEditing = false) else room
        }
        checkAndHideMorePanelView()
    }

    /**
     * Reloads users only for rooms whose user flow already exists, that is rooms the UI has asked
     * for; other rooms are ignored.
     */
    internal fun onBoRoomUserAdded(roomId: Long) {
        Logger2.debug(TAG, ",boRoomUserAdded begin roomId=$roomId")
        val id = roomId.toInt()
        if (roomUsersPagingDataMap[id] != null) {
            Logger2.debug(TAG, ",boRoomUserAdded getRoomUsersPagingData")
            getRoomUsersPagingData(id)
        }
        Logger2.debug(TAG, ",boRoomUserAdded end")
    }

    /**
     * Precondition: a non-empty value must be digits only, since Integer.parseInt throws
     * otherwise. Values above 10000 are clamped, for example "25000" becomes "10000"; an empty
     * value is stored as is.
     */
    fun onPreCreateDurationChange(time: String) {
        if (time.isNotEmpty()) {
            val maxCount: Int = 10000
            val countTrim: Int =
                if (Integer.parseInt(time) <= maxCount) Integer.parseInt(time) else maxCount
            _editingConfigs.value = editingConfigs.value.copy(autoCloseTimeText = countTrim.toString())
            return
        }
        _editingConfigs.value = editingConfigs.value.copy(autoCloseTimeText = time)
    }

    private fun removeRoomUsersPagingData(roomId: Int) {
        roomUsersPagingDataMap.remove(roomId)
    }

    /**
     * Both timers are cleared first so that only the transition that applies can set one again.
     */
    private fun onBoStatusChanged(oldStatus: Int, newStatus: Int) {
        Logger2.debug(TAG, ",onBoStatusChanged oldStatus==$oldStatus newStatus==$newStatus")
        startTime = 0L
        stopTime = 0L
        // Status 0 dismisses the page and returns early, so _boStatusFlow keeps its earlier value.
        if (newStatus == 0) {
            _uiState.value = uiState.value.copy(needDismiss = true)
            return
        }
        // On 1 to 2 the room UI is reset before the remaining timer time is read; on 2 to 3 the
        // stop time is read first and the reset comes after.
        if (oldStatus == 1 && newStatus == 2) {
            resetRoomState()
            startTime = sdk.meeting().breakoutRoom().controlApi().getBORemainTimerTime()
        }
        if (oldStatus == 2 && newStatus == 3) {
            isInBoMeeting = BoStatusHelper.isInBoMeeting()
            stopTime = sdk.meeting().breakoutRoom().controlApi().getBORemainStopTime()
            resetRoomState()
        }
        // The flow is updated before the broadcast and edit checks because both read
        // createBoStatusFlow and act only when it is 2.
        _boStatusFlow.value = newStatus
        initBroadCastStatus()
        initCanEditWhileStart()
    }

    private fun refreshUnassignedUsersPagingData(newRoomUserItem: List<RoomUserItem>) {
        Logger2.debug(TAG, ",refreshRoomsPagingData ")
        _unassignedUsersPagingData.value = PagingData.from(newRoomUserItem)
    }

    /**
     * Whole room items are replaced by id; ids in roomItems that are not in the current list are
     * not added.
     */
    internal fun onBoRoomModified(roomItems: List<RoomItem>) {
        Logger2.debug(TAG, ",onRoomModified begin")
        val roomMap = roomItems.associateBy { it.roomId }
        _roomsPagingData.value = roomsPagingData.value.map { room ->
            roomMap[room.roomId] ?: room
        }
    }

    /**
     * Only FIRST includes attendees; any other choice also forces attendeeCanChooseRoom to false,
     * while FIRST keeps its earlier value.
     */
    fun onPreCreateIncludeAttendeeChange(selectIndex: ZmPreCreateRadioEnum) {
        Logger2.debug(TAG, ",onPreCreateIncludeAttendeeChange selectIndex==$selectIndex")
        val includeAttendee = selectIndex == ZmPreCreateRadioEnum.FIRST
        val value = editingConfigs.value
        val attendeeCanChooseRoom = value.attendeeCanChooseRoom
        _editingConfigs.value = value.copy(
            includeAttendee = includeAttendee,
            attendeeCanChooseRoom = if (selectIndex == ZmPreCreateRadioEnum.FIRST) attendeeCanChooseRoom else false
        )
        updatePreCreateCanConfirm()
        // The user count is read after the match flag is recomputed, because
        // updatePreCreateUserCount reads the SDK only when the modes match.
        updatePreCreateUserCount()
    }

    /**
     * Only asks the SDK to remove the room; the list changes when onBoRoomRemoved runs.
     */
    fun onClickRemove(roomId: Int) {
        Logger2.debug(TAG, ",onClickRemove roomId=$roomId")
        sdk.meeting().breakoutRoom().controlApi().removeBO(listOf(roomId))
        checkAndHideMorePanelView()
    }

    /**
     * Edit mode ends whether or not a rename is sent, so cancelling by entering a blank name still
     * closes the editor.
     */
    fun onClickRenameDone(roomItem: RoomItem) {
        Logger2.debug(TAG, ",onClickRenameDone roomItem==$roomItem")
        _roomsPagingData.value = roomsPagingData.value.map { room ->
            if (room.roomId == roomItem.roomId) room.copy(isEditing = false) else room
        }
        val editingName = roomItem.editingName
        // Names made only of whitespace are not sent; for example "  \t" becomes empty after the
        // regex and returns early.
        if (StringUtils.isEmpty(Regex("\\s").replace(editingName, ""))) {
            return
        }
        Logger2.debug(TAG, ",onClickRenameDone roomItem.editingName==" + roomItem.editingName)
        sdk.meeting().breakoutRoom().controlApi().renameBO(roomItem.roomId.toLong(), roomItem.editingName, false)
    }

    /**
     * Only one room can be in edit mode: the matching room gets isEditing true and every other
     * room gets false.
     */
    fun onClickRename(roomItem: RoomItem) {
        Logger2.debug(TAG, ",onClickRename roomItem==$roomItem")
        _roomsPagingData.value = roomsPagingData.value.map { room ->
            room.copy(isEditing = room.roomId == roomItem.roomId)
        }
        checkAndHideMorePanelView()
    }

    /**
     * Precondition: the text must be digits only, since Integer.parseInt throws otherwise. 0
     * becomes 1 and values above 500 become 500; for example "0" becomes "1" and "900" becomes
     * "500".
     */
    fun onPreCreateRoomUserNumChange(roomUserNum: String) {
        if (roomUserNum.isNotEmpty()) {
            val maxCount: Int = 500
            val countTrim: Int = when {
                Integer.parseInt(roomUserNum) <= maxCount ->
                    if (Integer.parseInt(roomUserNum) == 0) 1 else Integer.parseInt(roomUserNum)

                else -> maxCount
            }
            _editingConfigs.value = editingConfigs.value.copy(roomUserLimitText = countTrim.toString())
            return
        }
        _editingConfigs.value = editingConfigs.value.copy(roomUserLimitText = roomUserNum)
    }

    /**
     * With needPush the serialized editing configs go to the SDK, and boConfigs is not written
     * here; either way the panel closes and the cancel button comes back.
     */
    fun onClickOptionsDone(needPush: Boolean) {
        if (needPush) {
            sdk.meeting().breakoutRoom().controlApi()
                .changeBoConfigs(BoConfigCodec.serializeConfigs(editingConfigs.value))
        }
        isOptionsShowing = false
        _uiState.value = uiState.value.copy(cancelButtonShow = true)
    }

    fun onRoomUserSelectChanged(zmRoomUserItem: RoomUserItem) {
        Logger2.debug(
            TAG,
            ",onRoomUserSelectChanged zmRoomUserItem=" + zmRoomUserItem.userName + " zmRoomUserItem.joinIndex=" +
                zmRoomUserItem.joinIndex
        )
        // Tapping a user adds the join index or removes it; for example tapping index 7 twice
        // leaves the list unchanged.
        if (_reAssignUserJoinIndex.value.contains(zmRoomUserItem.joinIndex)) {
            _reAssignUserJoinIndex.value.remove(zmRoomUserItem.joinIndex)
        } else {
            _reAssignUserJoinIndex.value.add(zmRoomUserItem.joinIndex)
        }
        hasSelectedUsers = _reAssignUserJoinIndex.value.isNotEmpty()
        Logger2.debug(
            TAG,
            ",onRoomUserSelectChanged reAssignUserJoinIndex=" + _reAssignUserJoinIndex.value +
                " hasSelectedUsers=" + hasSelectedUsers
        )
        // Each user's isSelected is set to whether the user is currently selected.
        _unassignedUsersPagingData.value = _unassignedUsersPagingData.value.map { user ->
            user.copy(isSelected = _reAssignUserJoinIndex.value.contains(user.joinIndex))
        }
    }

    /**
     * Returns the room's stored flow right away, while the new collector fills it in the
     * background.
     */
    fun getRoomUsersPagingData(roomId: Int): Flow<PagingData<RoomUserItem>> {
        Logger2.debug(TAG, ",getRoomUsersPagingData ")
        // getOrPut keeps a single flow per room id, so callers keep the same instance across
        // reloads. Every call replaces the room's previous collector.
        val pagingDataFlow = roomUsersPagingDataMap.getOrPut(roomId) {
            MutableStateFlow(PagingData.empty())
        }
        val pager = Pager(PagingConfig(pageSize)) { RoomUsersPagingSource(false, roomId) }
        roomUsersJobMap[roomId]?.cancel()
        roomUsersJobMap[roomId] = clearScope.launch {
            pager.flow.cachedIn(this).collectLatest {
                // Writes through a map lookup, so once the room is removed from the map later
                // pages are not stored.
                roomUsersPagingDataMap[roomId]?.value = it
            }
        }
        return pagingDataFlow
    }

    fun onPreCreateTimeChange(time: String) {
        if (time.isNotEmpty()) {
            val maxCount: Int = 10000
            val countTrim: Int =
                if (Integer.parseInt(time) <= maxCount) Integer.parseInt(time) else maxCount
            _editingConfigs.value = editingConfigs.value.copy(countdownTimeText = countTrim.toString())
            return
        }
        _editingConfigs.value = editingConfigs.value.copy(countdownTimeText = time)
    }

    /**
     * The options panel is overwritten only while it is open, so server changes replace edits in
     * progress there; at other times the draft is left alone.
     */
    private fun onBoConfigsChanged(newConfigsBytes: ByteArray) {
        _boConfigs.value = BoConfigCodec.parseConfigs(newConfigsBytes)
        Logger2.debug(TAG, "onBoConfigsChanged=" + _boConfigs.value)
        if (isOptionsShowing) {
            _editingConfigs.value = boConfigs.value
        }
    }

    /**
     * Sends the move only on confirm: main session if selected, otherwise the room in
     * reMoveToRoomId. All selection state is then cleared for both confirm and cancel.
     */
    fun onClickMoveToRoomDone(needMove: Boolean) {
        val joinIndex = movingUser.value.joinIndex
        Logger2.debug(
            TAG,
            ",onClickMoveToRoomDone needMove=" + needMove + " joinIndex=" + joinIndex +
                " isMainSessionSelected=" + isMainSessionSelected
        )
        if (needMove) {
            if (isMainSessionSelected) {
                sdk.meeting().breakoutRoom().controlApi().moveUserToMainSession(mutableListOf(joinIndex), false, true)
            } else {
                sdk.meeting().breakoutRoom().controlApi().moveUserToBo(mutableListOf(joinIndex), reMoveToRoomId)
            }
        }
        // Clears the selection mark on the room list entry with the chosen id; the move-to-room
        // list is left as it is.
        _roomsPagingData.value = roomsPagingData.value.map { room ->
            if (room.roomId == reMoveToRoomId) room.copy(isSelected = false) else room
        }
        isMoveToRoomShowing = false
        _movingUser.value = RoomUserItem()
        isMainSessionSelected = false
        reMoveToRoomId = 0
        hasSelectedRoom = false
        _uiState.value = uiState.value.copy(cancelButtonShow = true)
    }

    /**
     * The more panel closes first; with no unassigned users nothing else happens and the assign
     * mode does not open.
     */
    fun onClickRoomAssign(room: RoomItem) {
        Logger2.debug(TAG, ",onClickRoomAssign room=" + room.roomId)
        checkAndHideMorePanelView()
        if (unassignedState.value.count == 0L) {
            return
        }
        _reAssignUserJoinIndex.value.clear()
        hasSelectedUsers = false
        isAssigningToRoom = true
        _assignTargetRoom.value = room
        // Assign mode forces the unassigned user list to load even when the section is folded.
        updateUnassignUserList()
        _uiState.value = uiState.value.copy(cancelButtonShow = false)
    }

    /**
     * Moves the selected users only when confirmed and at least one is selected, then always
     * leaves assign mode and clears the selection.
     */
    fun onClickAssignToRoomDone(needAssign: Boolean) {
        Logger2.debug(TAG, ",onClickAssignToRoomDone needAssign=$needAssign")
        if (needAssign) {
            Logger2.debug(
                TAG,
                ",onClickAssignToRoomDone reAssignUserJoinIndex.isEmpty=" + _reAssignUserJoinIndex.value.isEmpty()
            )
            if (_reAssignUserJoinIndex.value.isNotEmpty()) {
                sdk.meeting().breakoutRoom().controlApi()
                    .moveUserToBo(_reAssignUserJoinIndex.value.toList(), assignTargetRoom.value.roomId)
            }
        }
        isAssigningToRoom = false
        _assignTargetRoom.value = RoomItem()
        _reAssignUserJoinIndex.value.clear()
        hasSelectedUsers = false
        _uiState.value = uiState.value.copy(cancelButtonShow = true)
    }

    /**
     * Attendee counterpart of onPreCreateRadioSelected: FIRST uses autoAssignMode with choose-room
     * off; any other choice uses mode 2 with choose-room on.
     */
    fun onPreCreateRadioChanged(selectIndex: ZmPreCreateRadioEnum) {
        val value = editingConfigs.value
        val attendeeAssignMode = when (selectIndex) {
            ZmPreCreateRadioEnum.FIRST -> autoAssignMode
            else -> 2
        }
        val attendeeCanChooseRoom = when (selectIndex) {
            ZmPreCreateRadioEnum.FIRST -> false
            else -> true
        }
        _editingConfigs.value = value.copy(
            attendeeAssignMode = attendeeAssignMode,
            attendeeCanChooseRoom = attendeeCanChooseRoom
        )
        updatePreCreateCanConfirm()
    }

    /**
     * Drops the rooms from the list and their user flows from the map; their entries in
     * roomUsersJobMap stay.
     */
    internal fun onBoRoomRemoved(roomIds: IntArray) {
        _roomsPagingData.value = roomsPagingData.value.filter { room -> room.roomId !in roomIds }
        roomUsersPagingDataMap.keys.removeAll(roomIds.toSet())
    }

    /**
     * Replaces users in the room's current page data by joinIndex; users not already shown are not
     * added, and rooms with no flow are skipped.
     */
    internal fun onBoRoomUserModified(roomId: Long, modifiedUsers: List<RoomUserItem>) {
        if (modifiedUsers.isNotEmpty()) {
            Logger2.debug(TAG, ",onBoRoomUserModified begin")
            val id = roomId.toInt()
            val pagingDataFlow = roomUsersPagingDataMap[id]
            if (pagingDataFlow != null) {
                val value = pagingDataFlow.value
                val userMap = modifiedUsers.associateBy { it.joinIndex }
                val data = value.map { user -> userMap[user.joinIndex] ?: user }
                roomUsersPagingDataMap[id]?.value = data
            }
        }
    }

    /**
     * Replaces the room's data with a static list, creating the flow if the room has none yet.
     */
    private fun refreshRoomUserPagingData(roomId: Int, newItems: List<RoomUserItem>) {
        Logger2.debug(TAG, ",refreshRoomUserPagingData newItems=$newItems")
        val pagingDataFlow = roomUsersPagingDataMap[roomId]
        if (pagingDataFlow != null) {
            pagingDataFlow.value = PagingData.from(newItems)
            return
        }
        roomUsersPagingDataMap[roomId] = MutableStateFlow(PagingData.from(newItems))
    }

    fun onNameChanged(roomId: Int, newName: String) {
        Logger2.debug(TAG, ",onNameChanged newName==$newName roomId=$roomId")
        _roomsPagingData.value = roomsPagingData.value.map { room ->
            if (room.roomId == roomId) room.copy(name = newName) else room
        }
    }

    /**
     * Asks the SDK to join the room and dismisses the page at once, without waiting for a result.
     */
    fun onClickJoinCurrentRoom(room: RoomItem) {
        Logger2.debug(TAG, ",onClickJoinCurrentRoom room=" + room.roomId)
        sdk.meeting().breakoutRoom().controlApi().joinBO(room.roomId.toLong())
        _uiState.value = uiState.value.copy(needDismiss = true)
    }

    /**
     * The move-to-room list is reloaded for this user and room before the dialog is shown.
     */
    fun onClickReAssign(roomUserItem: RoomUserItem) {
        Logger2.debug(TAG, ",oncClickReAssign roomUserItem=$roomUserItem")
        getMoveToRoomListPagingData(roomUserItem.joinIndex, roomUserItem.roomId)
        isMoveToRoomShowing = true
        _movingUser.value = roomUserItem
        _uiState.value = uiState.value.copy(cancelButtonShow = false)
        checkAndHideMorePanelView()
    }

    /**
     * The returned flow is the shared moveToRoomsPagingData, so every call shows the latest user's
     * list and cancels the previous collector.
     */
    fun getMoveToRoomListPagingData(movedUserJoinIndex: Long, currentRoomId: Int): Flow<PagingData<RoomLabel>> {
        Logger2.debug(TAG, ",getMoveToRoomListPagingData ")
        val pager = Pager(PagingConfig(pageSize)) {
            MoveToRoomPagingSource(pageSize, movedUserJoinIndex, currentRoomId)
        }
        moveToRoomsJob?.cancel()
        moveToRoomsJob = clearScope.launch {
            pager.flow.cachedIn(this).collectLatest {
                _moveToRoomsPagingData.value = it
            }
        }
        return moveToRoomsPagingData
    }

    fun onMoveToRoomSelectChanged(zmRoomLabelItem: RoomLabel) {
        val roomName = zmRoomLabelItem.name
        Logger2.debug(
            TAG,
            ",onMoveToRoomSelectChanged zmRoomLabelItem=" + roomName + " zmRoomUserItem.roomId=" +
                zmRoomLabelItem.roomId
        )
        // Tapping the selected room again clears it; picking a different room clears any main
        // session choice, so only one target can be selected.
        if (zmRoomLabelItem.roomId == reMoveToRoomId) {
            reMoveToRoomId = 0
        } else {
            reMoveToRoomId = zmRoomLabelItem.roomId
            isMainSessionSelected = false
        }
        hasSelectedRoom = reMoveToRoomId != 0 || isMainSessionSelected
        // Every label is remapped so that only the one matching reMoveToRoomId is marked; when
        // none matches, all labels end up unselected.
        _moveToRoomsPagingData.value = moveToRoomsPagingData.value.map { label ->
            if (label.roomId == reMoveToRoomId) {
                label.copy(isSelected = true)
            } else {
                label.copy(isSelected = false)
            }
        }
        Logger2.debug(
            TAG,
            ",onMoveToRoomSelectChanged reMoveToRoomId=" + reMoveToRoomId + " hasSelectedRoom=" + hasSelectedRoom
        )
    }

    private fun initNeedBuildStatus() {
        needToBeBuild = BoStatusHelper.needToBeBuild()
        isAttendeeSupported = BoFeatureHelper.isAttendeeSupported()
        Logger2.debug(TAG, ",initNeedBuildStatus needToBeBuild==$needToBeBuild")
    }

    /**
     * Runs only when the session still needs building or the pre-create panel is open.
     */
    private fun isBoAvailableCheck() {
        if (!needToBeBuild && !isPreCreateShowing) {
            return
        }
        updatePreCreateCanConfirm()
        updatePreCreateUserCount()
    }

    /**
     * The room count is read only after build and when the status is neither 0 nor 3.
     */
    private fun initBoStatusCheck() {
        if (_boStatusFlow.value != 0 && _boStatusFlow.value != 3 && !needToBeBuild) {
            onRoomCountChanged(sdk.meeting().breakoutRoom().dataApi().getBoRoomCount())
        }
    }

    /**
     * Sets the start timer only while the status is 2 and auto-close is on in the applied configs.
     */
    private fun onBoStatusChangedCheck() {
        if (boConfigs.value.isAutoCloseEnabled && createBoStatusFlow.value == 2) {
            startTime = sdk.meeting().breakoutRoom().controlApi().getBORemainTimerTime()
        }
    }

    private fun initPreCreateCheck() {
        if (_boStatusFlow.value != 0 && _boStatusFlow.value != 3 && !needToBeBuild) {
            updateUnAssignUserCount()
        }
    }

    /**
     * Closes every overlay and edit mode and resets the loaded count; the cancel button is written
     * back only when it was hidden.
     */
    private fun resetRoomState() {
        checkAndHideMorePanelView()
        checkAndResetRoomEdit()
        isOptionsShowing = false
        isPreCreateShowing = false
        isAssigningToRoom = false
        isMoveToRoomShowing = false
        isMainSessionSelected = false
        loadedRoomCount = 0
        if (!uiState.value.cancelButtonShow) {
            _uiState.value = uiState.value.copy(cancelButtonShow = true)
        }
    }

    /**
     * The progress flag is on only while the status is 1 and the build is done. When the build
     * flag changes, and the status is neither 0 nor 3, the unassigned count is read again.
     */
    internal fun refreshNeedBuildStatus() {
        val oldNeedToBeBuild = needToBeBuild
        needToBeBuild = BoStatusHelper.needToBeBuild()
        _uiState.value = uiState.value.copy(progressShow = createBoStatusFlow.value == 1 && !needToBeBuild)
        if (oldNeedToBeBuild != needToBeBuild && _boStatusFlow.value != 0 && _boStatusFlow.value != 3) {
            updateUnAssignUserCount()
        }
    }

    /**
     * Loads applied configs only while the status is 1 and the session is built; in any other case
     * the current boConfigs stay.
     */
    private fun loadBoConfigs() {
        if (_boStatusFlow.value == 1 && !needToBeBuild) {
            val configs = sdk.meeting().breakoutRoom().controlApi().getConfigs()
            if (configs != null) {
                onBoConfigsChanged(configs)
            }
        }
    }

    /**
     * Example: with attendees included, participant mode 1, attendee mode 2 and autoAssignMode 1
     * give false; without attendees only the participant mode is compared, so the result is true.
     */
    private fun updatePreCreateCanConfirm() {
        isPreCreateModeMatched = if (editingConfigs.value.includeAttendee) {
            editingConfigs.value.participantAssignMode == autoAssignMode &&
                editingConfigs.value.attendeeAssignMode == autoAssignMode
        } else {
            editingConfigs.value.participantAssignMode == autoAssignMode
        }
    }

    /**
     * When the modes do not match, preCreateUserCount keeps its last value.
     */
    private fun updatePreCreateUserCount() {
        if (isPreCreateModeMatched) {
            preCreateUserCount = sdk.meeting().breakoutRoom().dataApi()
                .getPreCreateUserCount(editingConfigs.value.includeAttendee, needToBeBuild)
            Logger2.debug(TAG, ",updatePreCreateUserCount _PreCreateUserCountFlow==$preCreateUserCount")
        }
    }

    /**
     * With no unassigned users the section is forced to false, so the user list is not loaded for
     * an empty group.
     */
    internal fun updateUnAssignUserCount() {
        val allUnsignedCount = sdk.meeting().breakoutRoom().dataApi().getUnAssignUserCount()
        Logger2.debug(TAG, ",updateUnAssignUserCount allUnsignedCount==$allUnsignedCount")
        val isFold = unassignedState.value.isFold
        _unassignedState.value = unassignedState.value.copy(
            count = allUnsignedCount,
            isFold = if (allUnsignedCount == 0L) false else isFold
        )
        updateUnassignUserList()
    }

    private fun updateUnassignUserList() {
        // Users are loaded only when isFold is true or an assignment is in progress. Each load
        // replaces the previous collector.
        if (!unassignedState.value.isFold && !isAssigningToRoom) {
            return
        }
        unassignedUsersJob?.cancel()
        unassignedUsersJob = clearScope.launch {
            unassignedUsersPager.flow.cachedIn(this).collectLatest {
                _unassignedUsersPagingData.value = it
            }
        }
    }

    /**
     * When built, the applied configs come from the SDK; otherwise the defaults are loaded and the
     * room count is reset to 1. maxRoomCount is read from boConfigs either way, even if the SDK
     * returned nothing.
     */
    private fun initBoConfigStatus() {
        if (!needToBeBuild) {
            val configs = sdk.meeting().breakoutRoom().controlApi().getConfigs()
            if (configs != null) {
                onBoConfigsChanged(configs)
            }
        } else {
            val defaultConfigs = sdk.meeting().breakoutRoom().controlApi().getDefaultConfigs()
            if (defaultConfigs != null) {
                onBoConfigsChanged(defaultConfigs)
            }
            if (isOptionsShowing) {
                _editingConfigs.value = boConfigs.value
            }
            roomCount = 1L
        }
        maxRoomCount = boConfigs.value.maxRoomCount
        Logger2.debug(TAG, ",initBoConfigStatus maxRoomCount=$maxRoomCount")
    }

    /**
     * Cancels any running room collector before collecting again, so only one collector writes
     * _roomsPagingData.
     */
    private fun initBoRoomList() {
        roomsPagerJob?.cancel()
        roomsPagerJob = clearScope.launch {
            roomsPager.flow.cachedIn(this).collectLatest {
                _roomsPagingData.value = it
            }
        }
    }

    /**
     * The status is read from the SDK directly and not through onBoStatusChanged, so no dismiss or
     * reset happens at this point.
     */
    private fun initBoStatus() {
        _boStatusFlow.value = sdk.meeting().breakoutRoom().controlApi().getBoStatus()
        val status = _boStatusFlow.value
        Logger2.debug(TAG, ",initBoStatus status==$status needToBeBuild==$needToBeBuild")
    }

    /**
     * The broadcast flag is read from the SDK only when the status is 2; in any other status the
     * last value stays.
     */
    private fun initBroadCastStatus() {
        Logger2.debug(TAG, ",initBroadCastStatus createBoStatusFlow.value=" + createBoStatusFlow.value)
        if (createBoStatusFlow.value == 2) {
            val canBroadCast = sdk.meeting().breakoutRoom().dataApi().canBroadcastMessage()
            Logger2.debug(TAG, ",initBroadCastStatus canBroadCast=$canBroadCast")
            _broadcastState.value = broadcastState.value.copy(canBroadCast = canBroadCast)
        }
    }

    private fun initCanEditWhileStart() {
        Logger2.debug(TAG, ",initCanEditWhileStart createBoStatusFlow.value=" + createBoStatusFlow.value)
        if (createBoStatusFlow.value == 2) {
            canEditWhileStart = sdk.meeting().breakoutRoom().controlApi().canEditWhileStart()
            Logger2.debug(TAG, ",initCanEditWhileStart canEditWhileStart=$canEditWhileStart")
        }
    }

    /**
     * The stop time is read only when countdown is on and the status is 3.
     */
    private fun initRoomAssign() {
        if (boConfigs.value.isCountdownEnabled && createBoStatusFlow.value == 3) {
            stopTime = sdk.meeting().breakoutRoom().controlApi().getBORemainStopTime()
        }
    }

    /**
     * Observers are removed before state is reset, so late callbacks do not write into the emptied
     * data.
     */
    override fun onClear2() {
        super.onClear2()
        Logger2.debug(TAG, ",onClear")
        sdk.eventCenter().roomDataEvents().unobserve(boDataObserver)
        sdk.eventCenter().boControlEvents().unobserve(boEventListener)
        hideBoPanel()
        resetRoomState()
        _unassignedUsersPagingData.value = PagingData.empty()
        _roomsPagingData.value = PagingData.empty()
        // Each room flow is emptied before the map is cleared, so collectors of a flow handed out
        // earlier also see empty data.
        for ((_, pagingDataFlow) in roomUsersPagingDataMap) {
            pagingDataFlow.value = PagingData.empty()
        }
        roomUsersPagingDataMap.clear()
    }

    /**
     * Order matters: the build flag and status are read before configs and checks that depend on
     * them, and observers are registered only after the initial state is loaded.
     */
    override fun onPrepare2() {
        super.onPrepare2()
        Logger2.debug(TAG, ",onPrepare")
        isWebinar = BOConfigHelper.isWebinar()
        isInBoMeeting = BoStatusHelper.isInBoMeeting()
        if (isInBoMeeting) {
            currentRoomId = sdk.meeting().breakoutRoom().dataApi().getCurrentRoomId()
        }
        initNeedBuildStatus()
        initBoStatus()
        initBoConfigStatus()
        isBoAvailableCheck()
        initBoStatusCheck()
        initPreCreateCheck()
        initBroadCastStatus()
        initCanEditWhileStart()
        initBoRoomList()
        onBoStatusChangedCheck()
        initRoomAssign()
        sdk.eventCenter().roomDataEvents().observe(boDataObserver)
        sdk.eventCenter().boControlEvents().observe(boEventListener)
        // autoAssignMode is set after the checks above, so updatePreCreateCanConfirm calls made
        // earlier in this method use the value it held before.
        autoAssignMode = BoConfigCodec.getDefaultAutoAssignMode(isWebinar)
        Logger2.debug(TAG, ", autoAssignMode==$autoAssignMode")
    }

    fun onClickAttendeeCanChooseRoom() {
        _editingConfigs.value = editingConfigs.value.copy(
            attendeeCanChooseRoom = !editingConfigs.value.attendeeCanChooseRoom
        )
    }

    fun onClickAutoMoveAttendees() {
        _editingConfigs.value = editingConfigs.value.copy(
            autoMoveAttendees = !editingConfigs.value.autoMoveAttendees
        )
    }

    fun onClickAllowReturnToMainSession() {
        _editingConfigs.value = editingConfigs.value.copy(
            allowReturnToMainSession = !editingConfigs.value.allowReturnToMainSession
        )
    }

    /**
     * Uses a fixed log tag rather than TAG; it writes the flag only when the panel is open.
     */
    fun checkAndHideMorePanelView() {
        Logger2.debug("checkAndHideMorePanelView", ",morePanelShowStatus=$morePanelShowStatus")
        if (morePanelShowStatus) {
            morePanelShowStatus = false
        }
    }

    fun onClickAutoMoveParticipants() {
        _editingConfigs.value = editingConfigs.value.copy(
            autoMoveParticipants = !editingConfigs.value.autoMoveParticipants
        )
    }

    fun checkAndResetRoomEdit() {
        _roomsPagingData.value = roomsPagingData.value.map { room -> room.copy(isEditing = false) }
    }

    /**
     * Creates one room named from the template string; the list updates when the SDK reports the
     * new room.
     */
    fun onClickAddRoom() {
        val roomName = getContext().getString(R.string.zm_txt_template_room_name_528638)
        sdk.meeting().breakoutRoom().controlApi().createBO(listOf(roomName), true)
        checkAndHideMorePanelView()
        _uiState.value = uiState.value.copy(cancelButtonShow = true)
    }

    fun onClickIncludeWR() {
        _editingConfigs.value = editingConfigs.value.copy(
            includeWaitingRoom = !editingConfigs.value.includeWaitingRoom
        )
        Logger2.debug(TAG, ",onClickIncludeWR " + editingConfigs.value.includeWaitingRoom)
    }

    fun onClickCancel() {
        Logger2.debug(TAG, "onClickCancel")
        _uiState.value = uiState.value.copy(cancelButtonShow = true)
        checkAndHideMorePanelView()
    }

    /**
     * Opening the panel hides the cancel button; both opening and closing end any room rename in
     * progress.
     */
    fun onClickMoreOption() {
        Logger2.debug(TAG, ",onClickMoreOption")
        morePanelShowStatus = !morePanelShowStatus
        if (morePanelShowStatus) {
            _uiState.value = uiState.value.copy(cancelButtonShow = false)
        }
        checkAndResetRoomEdit()
    }

    /**
     * Starts editing from a fresh copy of the applied configs, discarding any previous draft.
     */
    fun onClickOptions() {
        isOptionsShowing = true
        checkAndHideMorePanelView()
        _editingConfigs.value = boConfigs.value
        _uiState.value = uiState.value.copy(cancelButtonShow = false)
    }

    /**
     * Seeds the count field from roomCount, then loads configs and works out the match flag and
     * user count for the panel.
     */
    fun onClickShowPreCreate() {
        isPreCreateShowing = true
        _uiState.value = uiState.value.copy(cancelButtonShow = false)
        roomCountInput = roomCount.toString()
        checkAndHideMorePanelView()
        loadBoConfigs()
        isBoAvailableCheck()
    }

    fun hidePreCreatePanel() {
        isPreCreateShowing = false
        _uiState.value = uiState.value.copy(cancelButtonShow = true)
    }

    /**
     * Sends the current message and clears it; the input is toggled, which closes it when it was
     * open.
     */
    fun onClickSendBroadcast() {
        sdk.meeting().breakoutRoom().controlApi().broadcastMessage(true, broadcastState.value.broadcastMessage)
        _broadcastState.value = broadcastState.value.copy(
            isInputShowing = !broadcastState.value.isInputShowing,
            broadcastMessage = ""
        )
    }

    /**
     * Unfolding starts the unassigned user loader; folding keeps the data already loaded.
     */
    fun onClickUnAssignedFold() {
        Logger2.debug(TAG, ",onClickUnAssignedFold begin")
        val isFold = unassignedState.value.isFold
        _unassignedState.value = unassignedState.value.copy(isFold = !isFold)
        updateUnassignUserList()
        checkAndHideMorePanelView()
    }

    fun onClickCountdown() {
        _editingConfigs.value = editingConfigs.value.copy(
            isCountdownEnabled = !editingConfigs.value.isCountdownEnabled
        )
    }

    fun onClickAutoClose() {
        _editingConfigs.value = editingConfigs.value.copy(
            isAutoCloseEnabled = !editingConfigs.value.isAutoCloseEnabled
        )
    }

    fun onClickParticipantCanChooseRoom() {
        _editingConfigs.value = editingConfigs.value.copy(
            participantCanChooseRoom = !editingConfigs.value.participantCanChooseRoom
        )
    }

    /**
     * Selecting the main session clears any selected room and its label mark; deselecting leaves
     * the room choice as it is.
     */
    fun onSelectMainSession() {
        Logger2.debug(TAG, ",onSelectMainSession")
        isMainSessionSelected = !isMainSessionSelected
        if (isMainSessionSelected && reMoveToRoomId != 0) {
            val updatedPagingData = moveToRoomsPagingData.value.map { label ->
                if (label.roomId == reMoveToRoomId) label.copy(isSelected = false) else label
            }
            reMoveToRoomId = 0
            _moveToRoomsPagingData.value = updatedPagingData
        }
        hasSelectedRoom = reMoveToRoomId != 0 || isMainSessionSelected
    }

    fun onClickRoomUserLimit() {
        _editingConfigs.value = editingConfigs.value.copy(
            isRoomUserLimitEnabled = !editingConfigs.value.isRoomUserLimitEnabled
        )
    }

    fun onClickBroadcast() {
        _broadcastState.value = broadcastState.value.copy(
            isInputShowing = !broadcastState.value.isInputShowing,
            broadcastMessage = ""
        )
    }

    /**
     * The page is dismissed only when inside a breakout meeting; stop is sent in both cases.
     */
    fun onClickStopBo() {
        if (isInBoMeeting) {
            _uiState.value = uiState.value.copy(needDismiss = true)
        }
        sdk.meeting().breakoutRoom().controlApi().stop()
    }

    /**
     * Example: roomCountInput "" or "0" creates 1 room, and "12" creates 12. The fragment is
     * hidden until onBoRoomAdded shows it again.
     */
    fun onClickStartBo() {
        if (isPreCreateShowing) {
            hidePreCreatePanel()
        }
        val originalRoomName: String = getContext().getString(R.string.zm_txt_template_room_name_528638)
        val roomNumber = roomCountInput.toLongOrNull() ?: 1L
        val newRoomNumber = if (roomNumber != 0L) roomNumber else 1L
        sdk.meeting().breakoutRoom().controlApi()
            .createBoWithConfiguration(BoConfigCodec.buildCreateConfigs(newRoomNumber, originalRoomName, editingConfigs.value))
        _uiState.value = uiState.value.copy(fragmentShow = ZmBOFragmentHideEnum.HIDE)
    }

    fun onClickStartRoom() {
        sdk.meeting().breakoutRoom().controlApi().start()
    }

    /**
     * Clears the dismiss request and returns the fragment to DEFAULT; onClear2 calls it during
     * cleanup.
     */
    fun hideBoPanel() {
        _uiState.value = uiState.value.copy(needDismiss = false, fragmentShow = ZmBOFragmentHideEnum.DEFAULT)
    }

    override fun getContext(): Context {
        return appCtx
    }
}
