/*
 * Receives attendee, Q&A and connection callbacks that each carry a serialized conference-instance
 * record as a byte array, turns that record into a ConfInstInfo, logs the call and forwards it
 * with the remaining arguments to the AttendeeUIObserver instances held by a shared dispatcher.
 * The singleton's only mutable state is that dispatcher: observe and unobserve change its
 * registrations, and every event handler below reaches observers through dispatchToObservers. Each
 * handler runs the same three steps in order: decode, log, dispatch. When decoding yields null,
 * the handler returns at once, so neither the log nor any observer sees that event.
 */
package us.zoom.component.sdk.meetingsdk.sink.webinar

import androidx.annotation.Keep
import us.zoom.component.sdk.commonsdk.sink.ZmSinkDispatcher
import us.zoom.proguard.AttendeeUIObserver
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfInstInfoCodec
import us.zoom.proguard.ObservableSink
import us.zoom.proguard.Logger2 as SdkLogger

/**
 * Sink for attendee UI callbacks.
 *
 * This singleton:
 * - Decodes ConfInstInfo from byte arrays
 * - Invokes typed callbacks on the AttendeeUIObserver interface
 */
@Keep
object ZmAttendeeUISink : ObservableSink<AttendeeUIObserver> {
    /**
     * Log tag passed to SdkLogger by every handler here; it differs from the label given to the
     * dispatcher, so the two names can't be used interchangeably when searching logs.
     */
    private const val TAG = "ZmAttendeeUISink"

    /**
     * Sole store of registered observers for this sink; the constructor string "AttendeeUISink" is
     * the dispatcher's own label, separate from TAG.
     */
    private val dispatcher = ZmSinkDispatcher<AttendeeUIObserver>("AttendeeUISink")

    /**
     * Registration is delegated without extra bookkeeping, so which observers are registered is
     * known only to the dispatcher.
     */
    override fun observe(observer: AttendeeUIObserver) { dispatcher.observe(observer) }
    override fun unobserve(observer: AttendeeUIObserver) { dispatcher.unobserve(observer) }
    /**
     * Public through ObservableSink, so code outside this object can push its own blocks through
     * the same dispatcher that the event handlers use.
     */
    override fun dispatchToObservers(block: (AttendeeUIObserver) -> Unit) {
        dispatcher.dispatchToObservers(block)
    }

    /**
     * A null result is the one signal the handlers check; it makes them drop the event silently
     * instead of throwing or dispatching a partial record.
     */
    private fun decode(confInstBytes: ByteArray): ConfInstInfo? {
        return ConfInstInfoCodec.decode(confInstBytes)
    }

    // ==================== Q&A and Attendee Events ====================

    fun OnUserComposing(confInstBytes: ByteArray, questionID: String) {
        // Decoding runs before logging, so when decoding fails the event leaves no trace in the
        // log; for example, if the codec returns null for a given byte array, OnUserComposing
        // exits here.
        val confInfo = decode(confInstBytes) ?: return
        SdkLogger.log(TAG,
            "OnUserComposing called, confInstInfo=$confInfo, questionID=$questionID"
        )
        // confInfo is decoded once and captured by the lambda, so all observers reached by this
        // dispatch share the same ConfInstInfo instance rather than decoding it again.
        dispatchToObservers { it.userComposing(confInfo, questionID) }
    }

    fun OnUserEndComposing(confInstBytes: ByteArray, questionID: String) {
        val confInfo = decode(confInstBytes) ?: return
        SdkLogger.log(TAG,
            "OnUserEndComposing called, confInstInfo=$confInfo, questionID=$questionID"
        )
        dispatchToObservers { it.userEndComposing(confInfo, questionID) }
    }

    fun OnUserLivingReply(confInstBytes: ByteArray, questionID: String) {
        val confInfo = decode(confInstBytes) ?: return
        SdkLogger.log(TAG,
            "OnUserLivingReply called, confInstInfo=$confInfo, questionID=$questionID"
        )
        dispatchToObservers { it.userLivingReply(confInfo, questionID) }
    }

    fun OnUserEndLiving(confInstBytes: ByteArray, questionID: String) {
        val confInfo = decode(confInstBytes) ?: return
        SdkLogger.log(TAG,
            "OnUserEndLiving called, confInstInfo=$confInfo, questionID=$questionID"
        )
        dispatchToObservers { it.userEndLiving(confInfo, questionID) }
    }

    /**
     * orderChanged is passed through as received; the sink does not reorder anything itself and
     * leaves that to observers.
     */
    fun OnUpvoteQuestion(confInstBytes: ByteArray, questionID: String, orderChanged: Boolean) {
        val confInfo = decode(confInstBytes) ?: return
        SdkLogger.log(TAG,
            "OnUpvoteQuestion called, confInstInfo=$confInfo, questionID=$questionID, orderChanged=$orderChanged"
        )
        dispatchToObservers { it.upvoteQuestion(confInfo, questionID, orderChanged) }
    }

    /**
     * Same shape as OnUpvoteQuestion, forwarding orderChanged unchanged to revokeUpvoteQuestion.
     */
    fun OnRevokeUpvoteQuestion(confInstBytes: ByteArray, questionID: String, orderChanged: Boolean) {
        val confInfo = decode(confInstBytes) ?: return
        SdkLogger.log(TAG,
            "OnRevokeUpvoteQuestion called, confInstInfo=$confInfo, questionID=$questionID, orderChanged=$orderChanged"
        )
        dispatchToObservers { it.revokeUpvoteQuestion(confInfo, questionID, orderChanged) }
    }

    fun OnQuestionMarkedAsDismissed(confInstBytes: ByteArray, questionID: String) {
        val confInfo = decode(confInstBytes) ?: return
        SdkLogger.log(TAG,
            "OnQuestionMarkedAsDismissed called, confInstInfo=$confInfo, questionID=$questionID"
        )
        dispatchToObservers { it.questionMarkedAsDismissed(confInfo, questionID) }
    }

    fun OnQuestionMarkedAsAnswered(confInstBytes: ByteArray, questionID: String) {
        val confInfo = decode(confInstBytes) ?: return
        SdkLogger.log(TAG,
            "OnQuestionMarkedAsAnswered called, confInstInfo=$confInfo, questionID=$questionID"
        )
        dispatchToObservers { it.questionMarkedAsAnswered(confInfo, questionID) }
    }

    fun OnReopenQuestion(confInstBytes: ByteArray, questionID: String) {
        val confInfo = decode(confInstBytes) ?: return
        SdkLogger.log(TAG,
            "OnReopenQuestion called, confInstInfo=$confInfo, questionID=$questionID"
        )
        dispatchToObservers { it.reopenQuestion(confInfo, questionID) }
    }

    /**
     * qaBuddyListAction is forwarded as a raw Int with no mapping or range check here, so any
     * value the caller sends reaches observers unchanged.
     */
    fun OnAttendeeUserListUpdated(confInstBytes: ByteArray, qaBuddyListAction: Int) {
        val confInfo = decode(confInstBytes) ?: return
        SdkLogger.log(TAG,
            "OnAttendeeUserListUpdated called, confInstInfo=$confInfo, qaBuddyListAction=$qaBuddyListAction"
        )
        dispatchToObservers { it.attendeeUserListUpdated(confInfo, qaBuddyListAction) }
    }

    /**
     * Carries only the decoded record, with no argument describing what changed in the list.
     */
    fun OnUserListUpdated(confInstBytes: ByteArray) {
        val confInfo = decode(confInstBytes) ?: return
        SdkLogger.log(TAG,
            "OnUserListUpdated called, confInstInfo=$confInfo"
        )
        dispatchToObservers { it.userListUpdated(confInfo) }
    }

    /**
     * Forwards to refreshQaUi; observers receive only the decoded record.
     */
    fun OnRefreshQAUI(confInstBytes: ByteArray) {
        val confInfo = decode(confInstBytes) ?: return
        SdkLogger.log(TAG,
            "OnRefreshQAUI called, confInstInfo=$confInfo"
        )
        dispatchToObservers { it.refreshQaUi(confInfo) }
    }

    fun OnReceiveQuestion(confInstBytes: ByteArray, questionID: String) {
        val confInfo = decode(confInstBytes) ?: return
        SdkLogger.log(TAG,
            "OnReceiveQuestion called, confInstInfo=$confInfo, questionID=$questionID"
        )
        dispatchToObservers { it.receiveQuestion(confInfo, questionID) }
    }

    /**
     * Only the list size is logged, not the IDs, so the log line stays short however many
     * questions are removed; three IDs appear as questionIDs.size=3. The full list is still passed
     * to observers.
     */
    fun OnUserDeleteQuestions(confInstBytes: ByteArray, operatorJID: String, questionIDs: List<String>) {
        val confInfo = decode(confInstBytes) ?: return
        SdkLogger.log(TAG,
            "OnUserDeleteQuestions called, confInstInfo=$confInfo, operatorJID=$operatorJID, questionIDs.size=${questionIDs.size}"
        )
        dispatchToObservers { it.userDeleteQuestions(confInfo, operatorJID, questionIDs) }
    }

    /**
     * Mirrors OnUserDeleteQuestions for answers: the log records only answerIDs.size, while
     * observers receive the whole list and the operatorJID.
     */
    fun OnUserDeleteAnswers(confInstBytes: ByteArray, operatorJID: String, answerIDs: List<String>) {
        val confInfo = decode(confInstBytes) ?: return
        SdkLogger.log(TAG,
            "OnUserDeleteAnswers called, confInstInfo=$confInfo, operatorJID=$operatorJID, answerIDs.size=${answerIDs.size}"
        )
        dispatchToObservers { it.userDeleteAnswers(confInfo, operatorJID, answerIDs) }
    }

    /**
     * Both senderJID and questionID are forwarded as given; neither is checked against the decoded
     * record.
     */
    fun OnAnswerSenderNameChanged(confInstBytes: ByteArray, senderJID: String, questionID: String) {
        val confInfo = decode(confInstBytes) ?: return
        SdkLogger.log(TAG,
            "OnAnswerSenderNameChanged called, confInstInfo=$confInfo, senderJID=$senderJID, questionID=$questionID"
        )
        dispatchToObservers { it.answerSenderNameChanged(confInfo, senderJID, questionID) }
    }

    /**
     * bSuccess is not inspected here; a failed add is dispatched to observers just like a
     * successful one.
     */
    fun OnAddQuestion(confInstBytes: ByteArray, questionID: String, bSuccess: Boolean) {
        val confInfo = decode(confInstBytes) ?: return
        SdkLogger.log(TAG,
            "OnAddQuestion called, confInstInfo=$confInfo, questionID=$questionID, bSuccess=$bSuccess"
        )
        dispatchToObservers { it.addQuestion(confInfo, questionID, bSuccess) }
    }

    /**
     * As with OnAddQuestion, the outcome flag goes to observers untouched, and the sink has no
     * separate failure path.
     */
    fun OnAddAnswer(confInstBytes: ByteArray, answerID: String, bSuccess: Boolean) {
        val confInfo = decode(confInstBytes) ?: return
        SdkLogger.log(TAG,
            "OnAddAnswer called, confInstInfo=$confInfo, answerID=$answerID, bSuccess=$bSuccess"
        )
        dispatchToObservers { it.addAnswer(confInfo, answerID, bSuccess) }
    }

    fun OnReceiveAnswer(confInstBytes: ByteArray, answerID: String) {
        val confInfo = decode(confInstBytes) ?: return
        SdkLogger.log(TAG,
            "OnReceiveAnswer called, confInstInfo=$confInfo, answerID=$answerID"
        )
        dispatchToObservers { it.receiveAnswer(confInfo, answerID) }
    }

    /**
     * nodeID is a Long passed through unchanged; it is only logged and forwarded, never resolved
     * here.
     */
    fun OnChattedAttendeeUpdated(confInstBytes: ByteArray, nodeID: Long) {
        val confInfo = decode(confInstBytes) ?: return
        SdkLogger.log(TAG,
            "OnChattedAttendeeUpdated called, confInstInfo=$confInfo, nodeID=$nodeID"
        )
        dispatchToObservers { it.chattedAttendeeUpdated(confInfo, nodeID) }
    }

    /**
     * The observer method drops the "Attendee" prefix, so a search for the observer side should
     * use audioUnencryptedStatusChanged.
     */
    fun OnAttendeeAudioUnencryptedStatusChanged(confInstBytes: ByteArray, nodeID: Long, audioUnencrypted: Boolean) {
        val confInfo = decode(confInstBytes) ?: return
        SdkLogger.log(TAG,
            "OnAttendeeAudioUnencryptedStatusChanged called, confInstInfo=$confInfo, nodeID=$nodeID, audioUnencrypted=$audioUnencrypted"
        )
        dispatchToObservers { it.audioUnencryptedStatusChanged(confInfo, nodeID, audioUnencrypted) }
    }

    /**
     * Lower-hand and raise-hand are separate observer callbacks instead of one toggle, so
     * observers must implement both to track hand state.
     */
    fun OnWebinarAttendeeLowerHand(confInstBytes: ByteArray, nodeID: Long) {
        val confInfo = decode(confInstBytes) ?: return
        SdkLogger.log(TAG,
            "OnWebinarAttendeeLowerHand called, confInstInfo=$confInfo, nodeID=$nodeID"
        )
        dispatchToObservers { it.webinarAttendeeLowerHand(confInfo, nodeID) }
    }

    fun OnWebinarAttendeeRaisedHand(confInstBytes: ByteArray, nodeID: Long) {
        val confInfo = decode(confInstBytes) ?: return
        SdkLogger.log(TAG,
            "OnWebinarAttendeeRaisedHand called, confInstInfo=$confInfo, nodeID=$nodeID"
        )
        dispatchToObservers { it.webinarAttendeeRaisedHand(confInfo, nodeID) }
    }

    /**
     * bInCompanionMode is forwarded as received, so observers get both entering and leaving
     * companion mode through this one callback.
     */
    fun OnWebinarAttendeeCompanionModeChanged(confInstBytes: ByteArray, nodeID: Long, bInCompanionMode: Boolean) {
        val confInfo = decode(confInstBytes) ?: return
        SdkLogger.log(TAG,
            "OnWebinarAttendeeCompanionModeChanged called, confInstInfo=$confInfo, nodeID=$nodeID, bInCompanionMode=$bInCompanionMode"
        )
        dispatchToObservers { it.webinarAttendeeCompanionModeChanged(confInfo, nodeID, bInCompanionMode) }
    }

    /**
     * isGuest carries both directions of the change; the sink does not filter on its value.
     */
    fun OnWebinarAttendeeGuestStatusChanged(confInstBytes: ByteArray, nodeID: Long, isGuest: Boolean) {
        val confInfo = decode(confInstBytes) ?: return
        SdkLogger.log(TAG,
            "OnWebinarAttendeeGuestStatusChanged called, confInstInfo=$confInfo, nodeID=$nodeID, isGuest=$isGuest"
        )
        dispatchToObservers { it.webinarAttendeeGuestStatusChanged(confInfo, nodeID, isGuest) }
    }

    // ==================== Connection Callbacks ====================

    fun NotifyConnectResult(confInstBytes: ByteArray, bConnectSuccess: Boolean) {
        // Connection results use the same decode-log-dispatch path; a false bConnectSuccess is
        // still dispatched, and observers decide how to handle it.
        val confInfo = decode(confInstBytes) ?: return
        SdkLogger.log(TAG,
            "NotifyConnectResult called, confInstInfo=$confInfo, bConnectSuccess=$bConnectSuccess"
        )
        dispatchToObservers { it.connectResult(confInfo, bConnectSuccess) }
    }

    fun NotifyConnectStart(confInstBytes: ByteArray) {
        // connectStart carries only the decoded record; a failed decode here means observers never
        // hear that a connection began.
        val confInfo = decode(confInstBytes) ?: return
        SdkLogger.log(TAG,
            "NotifyConnectStart called, confInstInfo=$confInfo"
        )
        dispatchToObservers { it.connectStart(confInfo) }
    }

}
