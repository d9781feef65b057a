/*
 * Shows a default-style alert with the smart-recording description and start and cancel buttons,
 * hosted by the meeting alert page controller. Confirming removes this dialog from the controller
 * and then starts recording through RecordingManager; onDismiss only removes it.
 */
package us.zoom.proguard

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.videomeetings.R

/**
 * The recording menu's smart recording (ZmMeetingDialogEvent.ResumeEvent): its introduction first, then the cloud
 * recording starts.
 */
class ResumeDialog(private val controller: ZmMeetingAlertPageController) : ComposeContent() {

    @Composable
    override fun MainPage() {
        AlertDialog2(
            style = DialogStyle.Default,
            confirmText = stringResource(R.string.zm_msg_start_recording_378194),
            cancelText = stringResource(R.string.zm_btn_cancel),
            onConfirm = ::startRecording,
            onDismiss = { controller.removeDialog(this) },
            message = stringResource(R.string.zm_msg_smart_recording_desc_588772),
        )
    }

    private fun startRecording() {
        // Removal comes first, so the dialog is already off the controller even if starting the
        // recording throws.
        controller.removeDialog(this)
        RecordingManager.startRecording()
    }
}
