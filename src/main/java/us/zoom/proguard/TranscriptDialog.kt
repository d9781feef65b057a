package us.zoom.proguard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.features.transcription.ui.dialog.AskHostStopDialogFragment
import us.zoom.component.features.transcription.ui.dialog.StopTranscriptionDialogFragment
import us.zoom.component.features.transcription.ui.fragment.TranscriptionBottomSheetFragment

/**
 * The meeting's transcription (ZmMeetingDialogEvent.TranscriptEvent) in the alert layer: the transcription sheet over the
 * meeting screen ([param] when it is the sheet's state). Its stop asks the host or co-host to confirm the stop, and
 * anyone else to ask the host to stop.
 */
class TranscriptDialog(
    private val controller: ZmMeetingAlertPageController,
    private val param: Any,
) : ComposeContent() {
    @Composable
    override fun MainPage() {
        val activity = LocalContext.current as? FragmentActivity ?: return
        LaunchedEffect(this) {
            TranscriptionBottomSheetFragment.show(
                activity,
                param as? TranscriptionDetailState ?: TranscriptionDetailState.createDefault(),
                object : TranscriptionBottomSheetFragment.OnStopClickListener {
                    override fun onStopClick(isHostOrCoHost: Boolean) {
                        if (isHostOrCoHost) {
                            StopTranscriptionDialogFragment.showDialog(activity)
                        } else {
                            AskHostStopDialogFragment.showFromActivity(activity)
                        }
                    }
                },
            )
            controller.removeDialog(this@TranscriptDialog)
        }
    }
}
