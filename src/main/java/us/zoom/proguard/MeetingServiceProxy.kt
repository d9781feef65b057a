package us.zoom.proguard

import android.os.IBinder

/**
 * The platform (PT) process's handle on a business-line service (ZmMeetingService, bound by ZmMeetingCtrl): sends the
 * native IPC layer's messages and the meeting-aware actions over the binder the service returned from onBind
 * (BusinessLineBinder).
 */
class MeetingServiceProxy private constructor(private val binder: IBinder) : BusinessLineMessageSender {

    /** The pid of the service's process, asked once from its binder. */
    override val pid: Int? by lazy { BusinessLineBinder.queryPid(binder) }

    override fun send(line: Int, message: ByteArray, ipcMode: Int, threadMode: Int) {
        BusinessLineBinder.transact(binder, BusinessLineBinder.NATIVE_MESSAGE, line, threadMode) {
            writeByteArray(message)
        }
    }

    override fun doAction(line: Int, reqId: String, action: Int, param: ByteArray?, threadMode: Int) {
        BusinessLineBinder.transact(binder, BusinessLineBinder.DO_ACTION, line, threadMode) {
            writeString(reqId)
            writeInt(action)
            writeByteArray(param)
        }
    }

    object BinderProxyFactory {
        fun create(binder: IBinder): MeetingServiceProxy = MeetingServiceProxy(binder)
    }
}
