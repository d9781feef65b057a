package us.zoom.proguard

import android.os.SystemClock
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.ui.billing.BillableState
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Billable time of the calls in progress: started from now or from the call's beginning, paused and resumed from
 * the in-call screen; the screens that show it hear each change.
 */
object BillingManager {
    /** Hears the billable state of a call change. */
    interface Listener {
        fun onBillableStateUpdated(state: BillableState)
    }

    private val items = HashMap<String, BillableItem>()
    private val listeners = CopyOnWriteArrayList<Listener>()

    fun addListener(listener: Listener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    /** Tells the listeners the current call's state anew. */
    fun refresh() {
        val item = items[CmmSIPCallManager.getInstance().currentCallId] ?: return
        notifyState(item.state)
    }

    fun getBillableItem(callId: String?): BillableItem? = callId?.let { items[it] }

    /** Billable time so far in ms (the running stretch included); null for a call not billed. */
    fun getElapsedTime(callId: String?): Long? {
        val item = getBillableItem(callId) ?: return null
        val running = item.state == BillableState.START || item.state == BillableState.RESUME
        return item.billedMillis + if (running) SystemClock.elapsedRealtime() - item.runningSince else 0L
    }

    @JvmStatic
    fun startBillingFromNow(callId: String?) {
        start(callId, 0L)
    }

    /** Bills the time the call has lasted so far too. */
    @JvmStatic
    fun startBillingFromBeginning(callId: String?) {
        val manager = CmmSIPCallManager.getInstance()
        start(callId, manager.getCallElapsedSeconds(manager.getCallItem(callId)) * 1000L)
    }

    private fun start(callId: String?, billedMillis: Long) {
        if (callId.isNullOrEmpty()) {
            return
        }
        val item = items.getOrPut(callId) { BillableItem(callId) }
        item.billedMillis = billedMillis
        item.runningSince = SystemClock.elapsedRealtime()
        item.state = BillableState.START
        notifyState(item.state)
    }

    @JvmStatic
    fun pauseBilling(callId: String?) {
        val item = getBillableItem(callId) ?: return
        if (item.state != BillableState.START && item.state != BillableState.RESUME) {
            return
        }
        item.billedMillis += SystemClock.elapsedRealtime() - item.runningSince
        item.state = BillableState.PAUSE
        notifyState(item.state)
    }

    @JvmStatic
    fun resumeBilling(callId: String?) {
        val item = getBillableItem(callId) ?: return
        if (item.state != BillableState.PAUSE) {
            return
        }
        item.runningSince = SystemClock.elapsedRealtime()
        item.state = BillableState.RESUME
        notifyState(item.state)
    }

    /** Keeps the details the call is billed under (a null time leaves the billed time as it is). */
    @JvmStatic
    fun saveBillingDetails(callId: String?, billedMillis: Long?, clientCode: String?, billingNotes: String?, contactName: String?) {
        val item = getBillableItem(callId) ?: return
        billedMillis?.let {
            item.billedMillis = it
            item.runningSince = SystemClock.elapsedRealtime()
        }
        item.clientCode = clientCode
        item.billingNotes = billingNotes
        item.contactName = contactName
    }

    @JvmStatic
    fun saveContactInfo(callId: String?, contactId: String?, contactName: String?) {
        val item = getBillableItem(callId) ?: return
        item.contactId = contactId
        item.contactName = contactName
    }

    private fun notifyState(state: BillableState) {
        listeners.forEach { it.onBillableStateUpdated(state) }
    }
}
