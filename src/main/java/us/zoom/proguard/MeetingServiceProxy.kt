package us.zoom.proguard

import android.os.IBinder

/**
 * The platform (PT) process's handle on a business-line service (ZmMeetingService, bound by ZmMeetingCtrl): sends the
 * native IPC layer's messages over the binder the service returned from onBind (BusinessLineBinder).
 */
class MeetingServiceProxy private constructor(private val binder: IBinder) : BusinessLineMessageSender {

    /** The pid of the service's process, asked once from its binder. */
    override val pid: Int? by lazy { BusinessLineBinder.queryPid(binder) }

    override fun send(line: Int, message: ByteArray, ipcMode: Int, threadMode: Int) {
        BusinessLineBinder.transact(binder, BusinessLineBinder.NATIVE_MESSAGE, line, threadMode) {
            writeByteArray(message)
        }
    }

    object BinderProxyFactory {
        fun create(binder: IBinder): MeetingServiceProxy = MeetingServiceProxy(binder)
    }
}
