package us.zoom.component.blbase.blcore.ipc.platform

import us.zoom.component.blbase.blcore.IZmBusinessLine
import us.zoom.component.blbase.blcore.ipc.IPCPort
import us.zoom.component.blbase.blcore.messenger.messages.platform.IZmPTAwareMessage
import us.zoom.proguard.Logger2
import us.zoom.proguard.PTMessageReceiver

/**
 * The platform (PT) process's end of the business lines' IPC: a native IPC message from a business line goes to the
 * PT port of that line (PT2MeetingIPCPort for the meeting, PT2ZClipsIPCPort for clips), which hands it to the native
 * core. Requests to do an action have no handler in the PT process yet, so a request is reported as not handled.
 */
object ZmPTBusinessLineReceiver : PTMessageReceiver {
    private const val TAG = "ZmPTBusinessLineReceiver"

    /** The PT port for the messages of [line], null for a line without one. */
    private fun portOf(line: Int): IPCPort? = when (line) {
        IZmBusinessLine.Meeting.ordinal -> PT2MeetingIPCPort.getInstance()
        IZmBusinessLine.Clips.ordinal -> PT2ZClipsIPCPort.getInstance()
        else -> null
    }

    override fun onNativeMessage(from: Int, message: ByteArray) {
        val port = portOf(from)
        if (port == null) {
            Logger2.warning(TAG, "onNativeMessage dropped, no port for ${IZmBusinessLine.nameAt(from)}")
            return
        }
        port.onMessageReceived(message)
    }

    override fun onDoAction(from: Int, reqId: String, action: Int, param: ByteArray?): Boolean {
        Logger2.warning(TAG, "onDoAction not handled, from=${IZmBusinessLine.nameAt(from)}, " +
            "action=${IZmPTAwareMessage.entries.getOrNull(action)}, reqId=$reqId")
        return false
    }

    override fun onResponse(from: Int, reqId: String, response: ByteArray?) {
        Logger2.info(TAG, "onResponse, from=${IZmBusinessLine.nameAt(from)}, reqId=$reqId, size=${response?.size}")
    }
}
