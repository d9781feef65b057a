/*
 * Declares the Q&A and webinar attendee callbacks. Each one names the conference instance through
 * its ConfInstInfo, and most also name a question, answer or attendee by id. Every method has an
 * empty body, so a callback can be added here without changing existing implementers, and an
 * implementer that overrides nothing ignores every event.
 */
package us.zoom.proguard

/**
 * Receives the callbacks that ZmAttendeeUISink relays from the native core; each method has an empty default, so an
 * observer overrides only the events it cares about.
 */
interface AttendeeUIObserver {
    fun userComposing(confInstInfo: ConfInstInfo, questionID: String) {}
    fun userEndComposing(confInstInfo: ConfInstInfo, questionID: String) {}
    fun userLivingReply(confInstInfo: ConfInstInfo, questionID: String) {}
    fun userEndLiving(confInstInfo: ConfInstInfo, questionID: String) {}
    /**
     * This and revokeUpvoteQuestion carry orderChanged alongside the question id.
     */
    fun upvoteQuestion(confInstInfo: ConfInstInfo, questionID: String, orderChanged: Boolean) {}
    fun revokeUpvoteQuestion(confInstInfo: ConfInstInfo, questionID: String, orderChanged: Boolean) {}
    fun questionMarkedAsDismissed(confInstInfo: ConfInstInfo, questionID: String) {}
    fun questionMarkedAsAnswered(confInstInfo: ConfInstInfo, questionID: String) {}
    fun reopenQuestion(confInstInfo: ConfInstInfo, questionID: String) {}
    fun attendeeUserListUpdated(confInstInfo: ConfInstInfo, qaBuddyListAction: Int) {}
    fun userListUpdated(confInstInfo: ConfInstInfo) {}
    fun refreshQaUi(confInstInfo: ConfInstInfo) {}
    fun receiveQuestion(confInstInfo: ConfInstInfo, questionID: String) {}
    /**
     * Ids arrive as a list, so one call covers several deleted questions together with the
     * operatorJID that deleted them; userDeleteAnswers works the same way for answers.
     */
    fun userDeleteQuestions(confInstInfo: ConfInstInfo, operatorJID: String, questionIDs: List<String>) {}
    fun userDeleteAnswers(confInstInfo: ConfInstInfo, operatorJID: String, answerIDs: List<String>) {}
    fun answerSenderNameChanged(confInstInfo: ConfInstInfo, senderJID: String, questionID: String) {}
    /**
     * The id is passed whether or not bSuccess is true; addAnswer follows the same shape.
     */
    fun addQuestion(confInstInfo: ConfInstInfo, questionID: String, bSuccess: Boolean) {}
    fun addAnswer(confInstInfo: ConfInstInfo, answerID: String, bSuccess: Boolean) {}
    fun receiveAnswer(confInstInfo: ConfInstInfo, answerID: String) {}
    fun chattedAttendeeUpdated(confInstInfo: ConfInstInfo, nodeID: Long) {}
    fun audioUnencryptedStatusChanged(confInstInfo: ConfInstInfo, nodeID: Long, audioUnencrypted: Boolean) {}
    fun webinarAttendeeLowerHand(confInstInfo: ConfInstInfo, nodeID: Long) {}
    fun webinarAttendeeRaisedHand(confInstInfo: ConfInstInfo, nodeID: Long) {}
    fun webinarAttendeeCompanionModeChanged(confInstInfo: ConfInstInfo, nodeID: Long, bInCompanionMode: Boolean) {}
    fun webinarAttendeeGuestStatusChanged(confInstInfo: ConfInstInfo, nodeID: Long, isGuest: Boolean) {}
    fun connectResult(confInstInfo: ConfInstInfo, bConnectSuccess: Boolean) {}
    fun connectStart(confInstInfo: ConfInstInfo) {}
}
