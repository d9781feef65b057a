package us.zoom.proguard

import android.content.Context
import android.os.IBinder
import android.os.Looper
import android.os.MessageQueue
import android.os.Process
import us.zoom.component.blbase.blcore.IZmBusinessLine
import us.zoom.component.blbase.blcore.messenger.ZmBLMessageBroadcastReceiver

/**
 * The business-line core of a process: the IPC ports (PT2MeetingIPCPort, Meeting2PTIPCPort, ...) find here who to send
 * to and the pids of both ends; the business-line services (ZmMeetingService) register their receivers here.
 */
object BusinessLineManager {
    val messenger = BusinessLineMessenger()

    val coreService = BusinessLineCoreService(messenger)

    /** The platform process's controller of the meeting process (ZmMeetingCtrl sets itself when created). */
    @Volatile
    var meetingCtrl: IBusinessLineCtrl? = null

    /** The sender to the process of [line], set once that line's service is bound (PT process). */
    fun getMessageSender(line: Int): BusinessLineMessageSender? = messenger.getSender(line)

    /** The PT service a business-line process is connected to, null until PtConnectionManager connects. */
    fun getPtService(): PtServiceProxy? = messenger.ptService

    fun getProcessInfo(): ProcessInfo = ProcessInfo

    /** The conference state of this process's meeting. */
    fun getConfState(): ConfState = ConfState

    object ConfState {
        /** Whether this process is connected to a meeting. */
        fun isInConf(): Boolean = ConfMeetingUtil.isInMeeting()
    }

    private val config = BusinessLineConfig()

    /** The meeting features the embedding app offers. */
    fun getConfig(): BusinessLineConfig = config

    /** The main thread's idle handlers of the business lines (the meeting's lifecycle registers its own). */
    fun getIdleHandlers(): IdleHandlers = IdleHandlers

    object IdleHandlers {
        fun register(handler: MessageQueue.IdleHandler) = Looper.getMainLooper().queue.addIdleHandler(handler)

        fun unregister(handler: MessageQueue.IdleHandler) = Looper.getMainLooper().queue.removeIdleHandler(handler)
    }

    object ProcessInfo {
        fun getCurrentPid(): Int? = Process.myPid()

        /** The pid of the process running [line] (an IZmBusinessLine ordinal), null while unknown. */
        fun getBusinessLinePid(line: Int): Int? = messenger.getPidForLine(line)
    }
}

/**
 * The business-line side of the IPC: a business-line service registers the receiver of its line when it is created;
 * from then on the binder [bind] returns (the service's onBind) and the line's broadcast hand messages to it.
 */
class BusinessLineCoreService(private val messenger: BusinessLineMessenger) {
    private val binders = HashMap<Int, BusinessLineBinder>()
    private val broadcastReceivers = HashMap<Int, ZmBLMessageBroadcastReceiver>()

    @Synchronized
    fun register(context: Context, line: Int, receiver: BLMessageReceiver) {
        unregister(context, line)
        binders[line] = BusinessLineBinder.wrap(receiver)
        broadcastReceivers[line] = ZmBLMessageBroadcastReceiver(receiver, line).also { it.registerReceiver(context) }
        messenger.setPidForLine(line, Process.myPid())
        Logger2.info("BusinessLineCoreService", "register ${IZmBusinessLine.nameAt(line)}")
    }

    @Synchronized
    fun unregister(context: Context, line: Int) {
        binders.remove(line)
        broadcastReceivers.remove(line)?.unregisterReceiver(context)
        messenger.setPidForLine(line, null)
    }

    @Synchronized
    fun bind(line: Int): IBinder? = binders[line]

    /** The pid registered for [line], null when no service of that line runs here. */
    fun lookup(line: Int): Int? = messenger.getPidForLine(line)
}
