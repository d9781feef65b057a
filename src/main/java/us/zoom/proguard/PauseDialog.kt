/*
 * Shows a confirm or cancel alert through the meeting alert page controller. Cancel or dismiss
 * only removes this dialog. Confirm removes the dialog and then asks the record manager to stop
 * recording.
 */
package us.zoom.proguard

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.videomeetings.R

/** The recording menu's stop (ZmMeetingDialogEvent.PauseEvent): asks first, then stops the cloud recording. */
class PauseDialog(private val controller: ZmMeetingAlertPageController) : ComposeContent() {

    @Composable
    override fun MainPage() {
        AlertDialog2(
            style = DialogStyle.Default,
            confirmText = stringResource(R.string.zm_btn_stop_245134),
            cancelText = stringResource(R.string.zm_btn_cancel),
            onConfirm = ::stopRecording,
            onDismiss = { controller.removeDialog(this) },
            title = stringResource(R.string.zm_msg_stop_recording_378194),
        )
    }

    private fun stopRecording() {
        // The dialog is taken off the alert layer first, so it closes whatever stopRecord then
        // does.
        controller.removeDialog(this)
        ConfContext2.getInstance().getRecordMgr().stopRecord(true)
    }
}
