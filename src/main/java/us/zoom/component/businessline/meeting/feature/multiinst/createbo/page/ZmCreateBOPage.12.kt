package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller.ZmCreateBOPageController
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui.renderPreCreateRadioPanel
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils.ZmPreCreateRadioEnum
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.proguard.BoCreateModel
import us.zoom.proguard.BoElementHolder
import us.zoom.proguard.BoSessionState
import us.zoom.proguard.PageHost
import us.zoom.videomeetings.R

/**
 * Compose page for the pre-create step. The handlers in the companion pass each UI event to the
 * controller and hold no state of their own.
 */
class ZmCreateBOPage(
    controller: ZmCreateBOPageController,
    host: PageHost,
    parent: ZmAbsComposePage
) : ZmAbsComposePage(controller, host, parent) {

    companion object {
        private const val TAG = "ZmCreateBOPage"

        /**
         * These extensions are private to the companion, so only code in this file can call them.
         * Each one forwards a single action to the controller.
         */
        private fun ZmCreateBOPage.resetNeedPush() {
            controller.onNeedPushChanged(false)
        }

        private fun ZmCreateBOPage.onTemplateRoomNameClick() {
            controller.onClickTemplateRoomName()
        }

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

        private fun ZmCreateBOPage.writeUserState(state: MutableState<BoCreateModel>, value: BoCreateModel) {
            state.value = value
        }
    }

    private val dataSource: PageHost = host
    private val composePage: ZmAbsComposePage = parent
    /**
     * The constructor parameter is kept as a property so that the companion extensions can reach
     * the controller through it.
     */
    private val controller = controller

    /**
     * stringResource needs a composition, so this must be called from composable code.
     */
    @Composable
    private fun MBPreCreateContent(session: BoSessionState) {
        // Labels are resolved here because stringResource only works inside composition; the
        // holder receives plain strings.
        val stringAssignment = stringResource(id = R.string.zm_txt_create_meeting_bo_Assignment_958204)
        val stringAutoAssignment = stringResource(id = R.string.zm_txt_create_bo_Assignment_auto_528638)
        val stringManualAssignment = stringResource(id = R.string.zm_txt_create_bo_Assignment_manually_528638)
        val stringMixAssignment = stringResource(id = R.string.zm_txt_create_meeting_bo_Assignment_choose_958204)

        // Type 2 selects the second or third option; every other type selects the first.
        val radioIndex = when (session.assignmentType()) {
            0 -> ZmPreCreateRadioEnum.FIRST

            2 -> {
                // isManual is only read when the assignment type is 2.
                val isManual = session.isManual()
                if (isManual) ZmPreCreateRadioEnum.THIRD else ZmPreCreateRadioEnum.SECOND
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
                radioSelectedListener = { radioIndex -> onRadioSelected(radioIndex) }
            )
        )
        // Leaves a 24dp gap below the radio panel.
        Spacer(modifier = Modifier.height(24.dp))
    }
}
