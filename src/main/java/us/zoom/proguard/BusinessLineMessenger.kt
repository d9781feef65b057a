package us.zoom.proguard

import android.content.Context

/**
 * Who this process talks to over the business-line IPC. In the platform (PT) process: the sender of each started
 * business line (ZmMeetingCtrl registers the bound meeting service) and the pid of its process. In a business-line
 * process: its own pid under its line (BusinessLineCoreService.register) and the PT process it is connected to
 * (PtConnectionManager sets [ptService] and the receiver pid).
 */
class BusinessLineMessenger {
    private val senders = HashMap<Int, BusinessLineMessageSender>()
    private val pids = HashMap<Int, Int>()

    @Volatile
    var ptService: PtServiceProxy? = null

    @Volatile
    private var receiverPid: Int? = null

    @Synchronized
    fun register(context: Context, line: Int, sender: BusinessLineMessageSender) {
        senders[line] = sender
        val pid = sender.pid
        if (pid != null && pid > 0) pids[line] = pid else pids.remove(line)
    }

    @Synchronized
    fun unregister(context: Context, line: Int) {
        senders.remove(line)
        pids.remove(line)
    }

    @Synchronized
    fun getSender(line: Int): BusinessLineMessageSender? = senders[line]

    @Synchronized
    fun getPidForLine(line: Int): Int? = pids[line]

    @Synchronized
    fun setPidForLine(line: Int, pid: Int?) {
        if (pid != null) pids[line] = pid else pids.remove(line)
    }

    /** The pid of the PT process this business line is connected to, null while not connected. */
    fun getReceiverPid(): Int? = receiverPid

    fun setReceiverPid(pid: Int?) {
        receiverPid = pid
    }
}
