package us.zoom.premeeting.ui

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.proguard.MeetingListItem
import us.zoom.proguard.ZmThemeLocal

object ZmPreMeetingListElementUI {

    @Composable
    fun ZmTransferMeetingListElementUI(
        modifier: Modifier = Modifier,
        renderer: MeetingListRenderer
    ) {
        // The initial view is the renderer's first view name, or "" when it has none. remember
        // computes this once per composition instance, so a later renderer change does not reset
        // it.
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
            renderer.getTabUI(selectedViewName)
        }
    }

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
            // The weighted spacer takes all free width, pushing the buttons to the end of the row.
            Spacer(modifier = Modifier.weight(1f))
            // Only the first button gets start padding. Later buttons are placed with no extra
            // gap.
            errorButtons.forEachIndexed { index, buttonModel ->
                Button(
                    buttonModel.onClick,
                    modifier = Modifier
                        .padding(start = if (index == 0) TransferPresenterConstants.ErrorSection.BUTTON_START_PADDING_DP.dp else 0.dp)
                        .wrapContentSize()
                        .testTag(PreMeetingListTestTags.UI.HOST_ACTION_BUTTON_UI),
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
     * viewModel must not be null, because the body dereferences it with !!.
     */
    @Composable
    fun TransferMeetingListSearchLayout(
        modifier: Modifier = Modifier,
        viewModel: MeetingListViewModel?,
        meetingSelectionListener: ((MeetingListItem) -> Unit)
    ) {
        val tag = "TransferMeetingListSearchLayout"
        var searchQuery by remember { mutableStateOf("") }

        var searchResults by remember { mutableStateOf<List<MeetingListItem>>(emptyList()) }

        var showQuickList by remember { mutableStateOf(false) }

        val context = LocalContext.current

        val focusManager = LocalFocusManager.current

        // These messages are compared with the state's statusMessage when the search is cleared.
        val meetingLoadingSuccessMessage =
            MeetingListStringResHelper.getTransferMeetingLoadingMessage(context)

        val meetingLoadingErrorMessage =
            MeetingListStringResHelper.transferMeetingLoadErrorMessage(context)

        // Collect meeting uiModel from view model's meetings StateFlow
        val meetingUiModel by viewModel!!.meetings.collectAsState()

        // The results start as an empty list until the flow first emits.
        val receivedResults by viewModel.searchResults.collectAsState(initial = emptyList())

        // This effect is keyed only on the meetings state. Each new value resets the list to cloud
        // meetings followed by webinar meetings, even while a query is typed. The effect below
        // reapplies search results only when the query or the received results change.
        LaunchedEffect(meetingUiModel) {
            val transferMeetingUiModelValue =
                (meetingUiModel as? TransferMeetingUiModel.TransferMeetingListState)

            // States other than the list state, such as loading or error, give empty lists here,
            // so searchResults becomes empty.
            val cloudMeetings = transferMeetingUiModelValue?.cloudMeetings ?: emptyList()

            val webinarMeetings = transferMeetingUiModelValue?.webinarMeetings ?: emptyList()

            // Cloud meetings come first and webinars after. For example, 3 cloud and 2 webinar
            // meetings give 5 entries, with the cloud meetings at positions 0 to 2.
            searchResults = cloudMeetings + webinarMeetings

            ZMLog.i(tag, "Transfer meet status: ${transferMeetingUiModelValue?.transferMeetingStatus}")
        }

        // This runs on every keystroke and every new result emission. It pushes the current query
        // to the view model each time, including the empty query after a clear.
        LaunchedEffect(searchQuery, receivedResults) {
            viewModel.setSearchQuery(searchQuery)
            // The quick list replaces the sectioned list only while the query is non-empty.
            showQuickList = searchQuery.isNotEmpty()
            if(searchQuery.isNotEmpty())
                searchResults = receivedResults
            else{
                // With an empty query, the list falls back to the same cloud-then-webinar
                // combination used when the meetings state changes.
                searchResults = (meetingUiModel as? TransferMeetingUiModel.TransferMeetingListState)?.cloudMeetings
                    ?.plus((meetingUiModel as? TransferMeetingUiModel.TransferMeetingListState)?.webinarMeetings ?: emptyList())
                    ?: emptyList()
            }
        }

        // Shows either the loading or an error dialog based on the API transfer meeting state
        if ((meetingUiModel as? TransferMeetingUiModel.TransferMeetingListState)?.transferMeetingStatus != null) {
            // This is reached only when the list state carries a non-null transferMeetingStatus.
            // It is composed outside the Column, so it shows alongside the list content.
            MeetingLoadingState(meetingUiModel as TransferMeetingUiModel.TransferMeetingListState, context)
        }

        Column(
            modifier = modifier
        ) {
            // Search Bar
            meetingsSearchBar(
                modifier = modifier,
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
                        // searchQuery was set to "" just above, so this requests transfer meetings
                        // with an empty query. It only does so when the status message equals the
                        // loading-success or load-error text.
                        viewModel.searchTransferMeetings(searchQuery)
                    }
                }
            )

            // A state not matched by any branch renders only the search bar.
            when (val state = meetingUiModel) {
                is TransferMeetingUiModel.TransferMeetingListState -> {
                    LazyColumn(modifier = Modifier.padding(horizontal = 8.dp)) {
                        item {
                            // Padding on an empty Spacer sets its size: 4dp on each side gives an
                            // 8dp gap at the top of the list.
                            Spacer(modifier = Modifier.padding(4.dp))
                        }

                        // The no-results text depends on the scheduled and reserved lists, not on
                        // searchResults. If a query matches nothing while those lists are
                        // non-empty, the quick list section shows neither a header nor rows.
                        if (state.userScheduledMeetings.isEmpty() && state.userReservedMeetings.isEmpty() && showQuickList) {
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

                                    // Scheduled meetings are listed under the meetings header.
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

                                    // Reserved meetings are listed under the webinars header.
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
                    NoMeetingAssignedError(state.message)
                }
                is TransferMeetingUiModel.TransferMeetingError -> {
                    Column(
                        modifier = modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center
                    ) {
                        NoMeetingAssignedError(state.errorModel.message)

                        // Buttons and their top spacer appear only when the list is non-null and
                        // has at least one entry.
                        state.errorModel.errorButtons?.takeIf { it.isNotEmpty() }?.let { buttons ->
                            Spacer(modifier = Modifier.height(TransferPresenterConstants.ErrorSection.BUTTON_TOP_SPACER_HEIGHT_DP.dp))
                            TransferErrorActionButtons(errorButtons = buttons)
                        }
                    }
                }

                is TransferMeetingUiModel.TransferMeetingLoading -> {
                    ZmTheme {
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
        // Each card adds 8dp of vertical padding around itself on top of the 8dp list spacing. The
        // visible gap between two cards is therefore 8 + 8 + 8 = 24dp. A count of zero shows an
        // empty list.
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

     @Composable
     private fun MeetingItemSkeleton() {

        // Every bar in a card reads this single alpha, so all bars pulse in step.
        val infiniteTransition = rememberInfiniteTransition(label = "skeleton")
        // The alpha runs from 0.3 to 0.7 in 500ms and then back, so one full pulse takes 1000ms.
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
                // The bar widths shrink from 95% to 85%, 80% and 70% of the row so the placeholder
                // lines look uneven.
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
                    // The padding comes before the size, so this square takes a 48dp slot (8 + 32
                    // + 8) but draws only 32dp. That leaves an 8dp gap before the second square.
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
                MoreOptionsPopup(showMoreOptions = meetingItem.showToggle(), onToggleMoreOptions = meetingItem.toggleAction())

                moreOptionsLabel(meetingItem.moreOptions())

                TransferActionButtonsSection(item = meetingItem)

            }
        }
    }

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
            // The padding comes after the size, so the 96dp box draws the icon in an 80dp-tall
            // area (96 - 16), with the gap below it.
            Image(
                painter = painterResource(id = icon),
                contentDescription = illustrationLabel,
                modifier = Modifier
                    .size(96.dp)
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = 16.dp),
                colorFilter = androidx.compose.ui.graphics.ColorFilter.tint(iconTint)
            )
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
            // Only an empty string falls back to the lone transfer button. A blank value such as "
            // " splits into one empty entry that matches no case, so no button is shown.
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
                        Spacer(modifier = Modifier.width(12.dp))
                    }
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

    @Composable
    private fun transferButton(
        item: MeetingListItem,
        onNilTransferRequestFailure: (() -> Unit)? = null,
        onIllegalArgumentFailure: (() -> Unit)? = null
    ) {
        // These flags are remembered per button instance, so each list row keeps its own dialog
        // state.
        val isConfirmationButtonClicked = remember { mutableStateOf(false) }
        val showConfirmationDialog = remember { mutableStateOf(false) }

        // While transfer mode is set, the button is disabled and clicks do nothing.
        val isTransferModeSet = transferSpecification.isTransferModeSet()
        val containerColor = if (isTransferModeSet) {
            ZmThemeLocal.current.containerColor()
        } else {
            ZmThemeLocal.current.containerColor()
        }

        if (showConfirmationDialog.value) {
            // Confirming starts the host transfer for this meeting. Only onDismiss clears the
            // dialog flag.
            ConfirmationDialog(
                onConfirm = {
                    TransferPresenterMeetingUI.transferHost(meetingId = item.meetingNo().toLong(), completionHandler = transferHostRequestSpecification.getCompletionHandler(), validationSpecification = transferHostRequestSpecification.getValidationSpecification())

                },
                onDismiss = { showConfirmationDialog.value = false }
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
                    if (validateInvocation(onNilTransferRequestFailure, onIllegalArgumentFailure)) {
                        showConfirmationDialog.value = true
                    } else {
                        showConfirmationDialog.value = false
                        onNilTransferRequestFailure?.invoke()
                        onIllegalArgumentFailure?.invoke()
                    }

                    isConfirmationButtonClicked.value = true
                } else {
                    isConfirmationButtonClicked.value = false
                }
            }
        )
    }

    /**
     * A null request invokes the nil callback and returns false. A request of type
     * V2_TRANSFER_HOST_REQUEST returns true. Any other type invokes the illegal-argument callback
     * and returns false. A null callback is skipped.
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

    @Composable
    private fun ConfirmationDialog(
        onConfirm: () -> Unit,
        onDismiss: () -> Unit,
    ) {
        // The confirmation text and the positive label are resolved through this context.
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
                    modifier = Modifier.testTag(PreMeetingListTestTags.TransferHost.TRANSFER_HOST_CONFIRM_DIALOG)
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

    @Composable
    private fun isTransferModeSet(isTransferModeSetState: State<Boolean?>): Boolean {
        return isTransferModeSetState.value == true
    }
}

/**
 * This entry point delegates unchanged to TransferMeetingListSearchLayout, so it carries the same
 * non-null requirement on viewModel.
 */
@Suppress("unused")
@Composable
fun ZmTransferMeetingListUI(
   modifier: Modifier = Modifier,
   viewModel: MeetingListViewModel?,
   meetingSelectionListener: ((MeetingListItem) -> Unit)
) = ZmPreMeetingListElementUI.TransferMeetingListSearchLayout(modifier, viewModel, meetingSelectionListener)
