package us.zoom.proguard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import us.zoom.component.features.transcription.business.TranscriptionSinkDispatcher

/**
 * The transcription module's parts for one run: its scope, the event dispatcher on that scope, and
 * the controllers of its pages.
 */
class TranscriptionHolder {
    val scope: CoroutineScope = MainScope()
    val sinkDispatcher = TranscriptionSinkDispatcher(scope)
    val detailController = DetailController()
    val dialogController = DialogController()
    val recordingController = RecordingController()

    /** The transcription page that follows the meeting; null while none is attached. */
    var model: TranscriptionModel? = null
}
