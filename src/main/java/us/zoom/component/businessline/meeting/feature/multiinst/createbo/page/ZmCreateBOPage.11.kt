package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems

import us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller.ZmCreateBOPageController
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui.ZmCreateBOElementUI
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils.ZmPreCreateRadioEnum
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.proguard.ButtonIconSet
import us.zoom.proguard.BoElementHolder
import us.zoom.proguard.BoSessionInfo
import us.zoom.proguard.AvatarTextUtils
import us.zoom.proguard.BoSessionState
import us.zoom.proguard.ActionButton
import us.zoom.proguard.BoItemState
import us.zoom.proguard.ButtonTextStyle
import us.zoom.videomeetings.R

/**
 * Page for setting up breakout rooms. Selections and input are passed to the controller, and
 * displayed state is read back from the controller's flows and session state.
 */
class ZmCreateBOPage(
    private val controller: ZmCreateBOPageController,
    private val parentPage: ZmAbsComposePage
) : ZmAbsComposePage() {

    companion object

    @Composable
    private fun assignToRoomPanel() {
        // Collection pauses while the lifecycle is below STARTED. The title reads .value, so a new
        // target room recomposes it.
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
                // With weight(1f) the title fills the space after the close icon. It is centred in
                // that space and cut to one line.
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

            // The list takes the remaining height through weight(1f), which keeps the assign
            // button and spacers pinned below it.
            val roomItems = controller.roomListFlow().collectAsLazyPagingItems()

            // 小房间列表
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .animateContentSize()
                    .padding(horizontal = 24.dp),
            ) {
                // Indexing LazyPagingItems tells the pager which position was reached, so further
                // pages load as the list scrolls. An item may be null while its page is still
                // loading.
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
        // The submitted text is sent as the secondary input, not through onInputChanged.
        this.controller.onSecondaryInputChanged(input)
    }

    /**
     * With no keyboard controller this does nothing.
     */
    private fun hideKeyboard(softwareKeyboardController: SoftwareKeyboardController?, ks: KeyboardActionScope) {
        softwareKeyboardController?.hide()
    }


    @Composable
    private fun preCreateContent(modifier: Modifier = Modifier, sessionState: BoSessionState) {
        // The include radios map isIncludeAttendees() to FIRST and panelists only to SECOND.
        val includeElement = BoElementHolder(
            title = stringResource(id = R.string.zm_txt_create_bo_include_528638),
            assignedStatus = if (sessionState.isIncludeAttendees()) ZmPreCreateRadioEnum.FIRST
            else ZmPreCreateRadioEnum.SECOND,
            rad1 = stringResource(id = R.string.zm_txt_create_bo_include_attendee_528638),
            rad2 = stringResource(id = R.string.zm_txt_create_bo_panelist_only_528638),
            assignToParticipantNow = ::onIncludeRadioSelected
        )
        val assignmentElement = BoElementHolder(
            title = stringResource(id = R.string.zm_txt_create_bo_Assignment_528638),
            assignedStatus = when (sessionState.assignmentType()) {
                1 -> ZmPreCreateRadioEnum.FIRST
                // Assignment type 2 splits into two radios: THIRD when participants may choose
                // their own room, otherwise SECOND. Type 1 and any unrecognised value both show
                // FIRST.
                2 -> if (sessionState.allowParticipantsToChoose()) ZmPreCreateRadioEnum.THIRD else ZmPreCreateRadioEnum.SECOND
                else -> ZmPreCreateRadioEnum.FIRST
            },
            rad1 = stringResource(id = R.string.zm_txt_create_bo_Assignment_auto_528638),
            rad2 = stringResource(id = R.string.zm_txt_create_bo_Assignment_manually_528638),
            rad3 = stringResource(id = R.string.zm_txt_create_bo_Assignment_choose_528638),
            singleOption = true,
            assignToParticipantNow = ::onAssignmentRadioSelected
        )

        // The sections can be taller than the screen, so the column scrolls on its own state,
        // which is kept across recompositions.
        Column(modifier = modifier.verticalScroll(rememberScrollState())) {
            ZmCreateBOElementUI(includeElement)
            Spacer(modifier = Modifier.height(24.dp))
            ZmCreateBOElementUI(assignmentElement)
            Spacer(modifier = Modifier.height(24.dp))

            // The attendee assignment section appears only while attendees are included, which is
            // the FIRST choice of the include element above.
            if (sessionState.isIncludeAttendees()) {
                ZmCreateBOElementUI(
                    BoElementHolder(
                        title = stringResource(
                            id = R.string.zm_txt_create_bo_attendee_Assignment_528638
                        ),
                        assignedStatus = when (sessionState.attendeeAssignmentType()) {
                            // Only type 1 selects FIRST. Type 2 and any other value fall through
                            // to SECOND.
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
}
