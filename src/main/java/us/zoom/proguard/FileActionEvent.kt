package us.zoom.proguard

/** An action on a file of a message (actionType: the file action's code). */
class FileActionEvent(val sessionId: String?, val messageId: String?, val actionType: Int)
