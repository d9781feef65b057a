package us.zoom.component.sdk.messagesdk.sink.message

import androidx.annotation.Keep
import us.zoom.proguard.EventSource
import us.zoom.proguard.Logger2
import us.zoom.proguard.MessengerUIEvent
import us.zoom.proguard.MessengerUIObserver
import us.zoom.proguard.ObservableSink

// Forwards messenger UI callbacks to the registered observers.
@Keep
class ZmMessengerUISink : ObservableSink<MessengerUIObserver>, EventSource<MessengerUIEvent> {

    /**
     * The name matches the observer callback it forwards, so keep both in step when renaming.
     */
    fun Confirm_EditedFileDownloaded(
        sessionId: String,
        messageId: String,
        fileIndex: Long,
        result: Int
    ) {
        // Logged before dispatch, so the call is recorded whether or not any observer is
        // registered.
        Logger2.log("ZmMessengerUISink", "Confirm_EditedFileDownloaded called, sessionId=$sessionId, messageId=$messageId, fileIndex=$fileIndex, result=$result")
        // Arguments pass through unchanged; result is not interpreted here.
        dispatchToObservers { observer ->
            observer.Confirm_EditedFileDownloaded(
                sessionId,
                messageId,
                fileIndex,
                result
            )
        }
    }
}
