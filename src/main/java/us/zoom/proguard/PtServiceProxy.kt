package us.zoom.proguard

import android.content.Context
import android.os.IBinder
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineIPCMode

/**
 * A business line's handle on the platform (PT) process: the binder PtConnectionManager got from the PT service, or
 * the PT broadcast (ZmPTMessageBroadcastReceiver) when the message asks for IZmBusinessLineIPCMode.Broadcast.
 * [line] arguments name the sending business line.
 */
class PtServiceProxy(private val context: Context, private val binder: IBinder) {

    /** The PT process's pid, asked once from its binder. */
    val ptPid: Int? by lazy { BusinessLineBinder.queryPid(binder) }

    /** A native IPC message for the PT side's port of [line]. */
    fun sendMessage(line: Int, message: ByteArray, ipcMode: Int, threadMode: Int) {
        if (ipcMode == IZmBusinessLineIPCMode.Broadcast.ordinal) {
            BusinessLineBinder.broadcast(context, BusinessLineBinder.ACTION_TO_PT, "arg_from", line,
                "type_send_native_message", threadMode) { putExtra("arg_message", message) }
        } else {
            BusinessLineBinder.transact(binder, BusinessLineBinder.NATIVE_MESSAGE, line, threadMode) {
                writeByteArray(message)
            }
        }
    }

    /** Asks PT to do [action] (an IZmPTAwareMessage ordinal) with [param]; [reqId] names the request. */
    fun sendMessage(line: Int, reqId: String, action: Int, param: ByteArray?, ipcMode: Int, threadMode: Int) {
        if (ipcMode == IZmBusinessLineIPCMode.Broadcast.ordinal) {
            BusinessLineBinder.broadcast(context, BusinessLineBinder.ACTION_TO_PT, "arg_from", line,
                "type_do_action", threadMode) {
                putExtra("arg_request_id", reqId)
                putExtra("arg_action", action)
                putExtra("arg_param", param)
            }
        } else {
            BusinessLineBinder.transact(binder, BusinessLineBinder.DO_ACTION, line, threadMode) {
                writeString(reqId)
                writeInt(action)
                writeByteArray(param)
            }
        }
    }
}
