package us.zoom.proguard

import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import android.os.Process
import us.zoom.component.blbase.blcore.utils.runInThreadModeNonBlocked

/**
 * The binder both ends of a business-line connection expose: the meeting (or clips) service returns one from onBind
 * for the platform (PT) process, and the PT service returns one to the business lines. A transaction carries a
 * native IPC message, a request to do an action (answered with whether it was handled) or the response to a request;
 * [PID] answers the pid of the process the binder lives in. Messages go to [receiver] on the thread mode given with
 * them, as the broadcast receivers (ZmBLMessageBroadcastReceiver, ZmPTMessageBroadcastReceiver) do.
 */
class BusinessLineBinder(private val receiver: Receiver) : Binder() {

    /** What a binder hands its messages to; BLMessageReceiver and PTMessageReceiver have this shape. */
    interface Receiver {
        fun onNativeMessage(line: Int, message: ByteArray)

        fun onDoAction(line: Int, reqId: String, action: Int, param: ByteArray?): Boolean

        fun onResponse(line: Int, reqId: String, response: ByteArray?)
    }

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code == PID) {
            reply?.writeInt(Process.myPid())
            return true
        }
        if (code != NATIVE_MESSAGE && code != DO_ACTION && code != RESPONSE) {
            return super.onTransact(code, data, reply, flags)
        }
        val line = data.readInt()
        val threadMode = data.readInt()
        when (code) {
            NATIVE_MESSAGE -> {
                val message = data.createByteArray() ?: ByteArray(0)
                runInThreadModeNonBlocked(threadMode) { receiver.onNativeMessage(line, message) }
            }
            DO_ACTION -> {
                val reqId = data.readString() ?: ""
                val action = data.readInt()
                val param = data.createByteArray()
                runInThreadModeNonBlocked(threadMode) { receiver.onDoAction(line, reqId, action, param) }
            }
            else -> {
                val reqId = data.readString() ?: ""
                val response = data.createByteArray()
                runInThreadModeNonBlocked(threadMode) { receiver.onResponse(line, reqId, response) }
            }
        }
        return true
    }

    companion object {
        const val NATIVE_MESSAGE = IBinder.FIRST_CALL_TRANSACTION
        const val DO_ACTION = IBinder.FIRST_CALL_TRANSACTION + 1
        const val RESPONSE = IBinder.FIRST_CALL_TRANSACTION + 2
        const val PID = IBinder.FIRST_CALL_TRANSACTION + 3

        const val PERMISSION = "us.zoom.videomeetings.permission-group.ipc.sender"
        const val ACTION_TO_PT = "us.zoom.videomeetings.send.to.pt"
        const val ACTION_TO_BL = "us.zoom.videomeetings.send.to.bl--"

        fun wrap(receiver: BLMessageReceiver): BusinessLineBinder = BusinessLineBinder(object : Receiver {
            override fun onNativeMessage(line: Int, message: ByteArray) = receiver.onNativeMessage(line, message)
            override fun onDoAction(line: Int, reqId: String, action: Int, param: ByteArray?) =
                receiver.onDoAction(line, reqId, action, param)
            override fun onResponse(line: Int, reqId: String, response: ByteArray?) = receiver.onResponse(line, reqId, response)
        })

        fun wrap(receiver: PTMessageReceiver): BusinessLineBinder = BusinessLineBinder(object : Receiver {
            override fun onNativeMessage(line: Int, message: ByteArray) = receiver.onNativeMessage(line, message)
            override fun onDoAction(line: Int, reqId: String, action: Int, param: ByteArray?) =
                receiver.onDoAction(line, reqId, action, param)
            override fun onResponse(line: Int, reqId: String, response: ByteArray?) = receiver.onResponse(line, reqId, response)
        })

        /** The pid of the process behind [binder], or null when it can't be asked. */
        fun queryPid(binder: IBinder): Int? {
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            return try {
                if (binder.transact(PID, data, reply, 0)) reply.readInt() else null
            } catch (e: Exception) {
                Logger2.warning("BusinessLineBinder", e, "queryPid failed")
                null
            } finally {
                data.recycle()
                reply.recycle()
            }
        }

        fun transact(binder: IBinder, code: Int, line: Int, threadMode: Int, write: Parcel.() -> Unit) {
            val data = Parcel.obtain()
            try {
                data.writeInt(line)
                data.writeInt(threadMode)
                data.write()
                binder.transact(code, data, null, IBinder.FLAG_ONEWAY)
            } finally {
                data.recycle()
            }
        }

        /**
         * The broadcast form of a message: [action] is ACTION_TO_PT or ACTION_TO_BL + the line's name, [lineKey] the
         * extra the receiver reads the line from ("arg_from" at PT, "arg_to" at a business line).
         */
        fun broadcast(context: Context, action: String, lineKey: String, line: Int, type: String, threadMode: Int,
                      extras: Intent.() -> Unit) {
            val intent = Intent(action)
            intent.setPackage(context.packageName)
            intent.putExtra("arg_type", type)
            intent.putExtra(lineKey, line)
            intent.putExtra("arg_thread_mode", threadMode)
            intent.extras()
            context.sendBroadcast(intent)
        }
    }
}
