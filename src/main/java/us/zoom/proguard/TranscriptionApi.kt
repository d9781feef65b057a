package us.zoom.proguard

import com.belrozo.videobox.confapp.ConfAppProtos

/** The meeting as the transcription pages ask it: why I may not ask the host to stop the transcription. */
interface TranscriptionApi {
    val meetingStatus: MeetingStatus?

    interface MeetingStatus {
        val askStopNotClickableReason: ConfAppProtos.AskStopTranscriptButtonNotClickableReason
    }
}
