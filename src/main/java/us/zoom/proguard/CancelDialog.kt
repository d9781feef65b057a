package us.zoom.proguard

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.videomeetings.R

/**
 * The recording menu's request to the host to record (ZmMeetingDialogEvent.CancelEvent): sending asks the core to
 * pass the request on, when the meeting still lets this user ask; a meeting tip tells how it went.
 */
class CancelDialog(private val controller: ZmMeetingAlertPageController) : ComposeContent() {

    @Composable
    override fun MainPage() {
        AlertDialog2(
            style = DialogStyle.Default,
            confirmText = stringResource(R.string.zm_cmc_deeplink_btn_send_request_552125),
            cancelText = stringResource(R.string.zm_btn_cancel),
            onConfirm = ::sendRequest,
            onDismiss = { controller.removeDialog(this) },
            title = stringResource(R.string.zm_msg_request_host_record_title_608902),
        )
    }

    private fun sendRequest() {
        controller.removeDialog(this)
        val context = controller.getContext()
        // 0: the request can be sent; any other reason is told instead.
        val reason = RecordingManager.getRequestRecordUnavailableReason()
        val message = if (reason != 0) {
            RecordingManager.getUnavailableReasonMessage(reason)
        } else if (ZmMeetingSDKMgr.config.confContext.getRecordMgr()
                .sendRequestHostToRecord(ZmMeetingSDKMgr.config.confContext.currentConfInstInfo)
        ) {
            context.getString(R.string.zm_msg_request_host_record_sent_608902)
        } else {
            context.getString(R.string.zm_msg_request_host_record_failed_643568)
        }
        AppContextProvider.eventBus.post(
            controller.clearScope,
            TipEvent.EventAddMeetingTip(
                MeetingTip.Important(id = MeetingTipsID.TIP_REQUEST_SMART_RECORDING_RESULT, title = message, message = null)
            )
        )
    }
}
