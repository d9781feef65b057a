package us.zoom.proguard

/**
 * Sends the native IPC layer's messages to the process of one business line (meeting, clips ...). [line] is the target
 * IZmBusinessLine ordinal, [ipcMode] an IZmBusinessLineIPCMode ordinal (AIDL or Broadcast) and [threadMode] the
 * IZmBusinessLineThreadMode the receiver runs the message on.
 */
interface BusinessLineMessageSender {
    /** The pid of the process the messages go to, null while unknown. */
    val pid: Int?

    fun send(line: Int, message: ByteArray, ipcMode: Int, threadMode: Int)

    /** Asks the process of [line] to do [action] (an IZmMeetingAwareMessage ordinal for the meeting) with [param]. */
    fun doAction(line: Int, reqId: String, action: Int, param: ByteArray?, threadMode: Int)
}
