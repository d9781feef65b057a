/*
 * State is one account handle plus a map of live connections keyed by call sid. init has to run
 * first, because addIncomingCall returns without doing anything while no account is registered.
 * addIncomingCall hands the sid to the system in the extras; the system then calls back through
 * the connection service, and createConnection reads that sid to build a ringing connection and
 * store it. A connection leaves the map when it ends itself, and the whole map is cleared when the
 * service ends.
 */
package us.zoom.proguard

import android.content.ComponentName
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.telecom.Connection
import android.telecom.ConnectionRequest
import android.telecom.DisconnectCause
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import androidx.annotation.RequiresApi
import us.zoom.libtools.ZmBaseApplication
import us.zoom.zphone.server.NosSIPCallItem
import us.zoom.zphone.zpbx.CmmSIPNosManager
import us.zoom.zphone.zpbx.syscall.SipConnectionService

/**
 * Puts pushed phone calls into the system's call list (a self-managed phone account of
 * SipConnectionService): the system rings them, and answering or rejecting there answers or
 * declines the pushed call.
 */
@RequiresApi(Build.VERSION_CODES.S)
object SipConnectionManager {
    private const val TAG = "SipConnectionManager"
    private const val ACCOUNT_ID = "zoom_phone_calls"
    private const val EXTRA_SID = "sip_call_sid"

    /**
     * Set only after registerPhoneAccount has been called; a missing context or TelecomManager
     * leaves it null, so a later init tries again.
     */
    private var accountHandle: PhoneAccountHandle? = null
    /**
     * Entries go in at createConnection and come out in end, endConnectionService or
     * onServiceDestroy.
     */
    private val connections = HashMap<String, SipConnection>()

    /** Registers the phone account once. */
    fun init() {
        if (accountHandle != null) return
        val context = ZmBaseApplication.getAppContext() ?: return
        val telecom = context.getSystemService(TelecomManager::class.java) ?: return
        val handle = PhoneAccountHandle(ComponentName(context, SipConnectionService::class.java), ACCOUNT_ID)
        val label = context.applicationInfo.loadLabel(context.packageManager)
        telecom.registerPhoneAccount(
            PhoneAccount.builder(handle, label).setCapabilities(PhoneAccount.CAPABILITY_SELF_MANAGED).build()
        )
        accountHandle = handle
    }

    /** Tells the system a pushed call rings. */
    fun addIncomingCall(item: NosSIPCallItem, isNew: Boolean) {
        val handle = accountHandle ?: return
        val sid = item.sid ?: return
        // A repeated push for a sid that already has a connection is dropped unless it is marked
        // new; a new push is always passed on.
        if (!isNew && connections.containsKey(sid)) return
        val telecom = ZmBaseApplication.getAppContext()?.getSystemService(TelecomManager::class.java) ?: return
        val extras = Bundle()
        extras.putString(EXTRA_SID, sid)
        // The caller's number is wrapped in a tel: URI, which the system shows as the incoming
        // address.
        extras.putParcelable(TelecomManager.EXTRA_INCOMING_CALL_ADDRESS, Uri.fromParts(PhoneAccount.SCHEME_TEL, item.from, null))
        try {
            telecom.addNewIncomingCall(handle, extras)
        } catch (e: SecurityException) {
            Logger2.e(TAG, "addNewIncomingCall refused: %s", e.message)
        }
    }

    /** The connection the system asks for (SipConnectionService). */
    fun createConnection(request: ConnectionRequest?): Connection? {
        // A request without the sid set by addIncomingCall is turned down by returning null.
        val sid = request?.extras?.getString(EXTRA_SID) ?: return null
        val connection = SipConnection(sid)
        connection.connectionProperties = Connection.PROPERTY_SELF_MANAGED
        connection.setAddress(request.address, TelecomManager.PRESENTATION_ALLOWED)
        connection.setRinging()
        // A second request with the same sid replaces the stored connection.
        connections[sid] = connection
        return connection
    }

    /** No call is left: every connection ends and the system drops the service. */
    fun endConnectionService() {
        // Loops over a copy because end removes each connection from the map during the loop.
        for (connection in connections.values.toList()) {
            connection.end(DisconnectCause.LOCAL)
        }
        connections.clear()
    }

    fun onServiceDestroy() {
        // Only forgets the connections; unlike endConnectionService, it does not end them.
        connections.clear()
    }

    private class SipConnection(private val sid: String) : Connection() {
        override fun onAnswer() {
            // The connection is marked active before the core is asked to pick up the call.
            setActive()
            CmmSIPNosManager.getInstance().pickupInboundCall(CmmSIPNosManager.getInstance().getNosSIPCallItem(sid), 0)
        }

        override fun onReject() {
            CmmSIPNosManager.getInstance().releaseInboundCallWithDecline(CmmSIPNosManager.getInstance().getNosSIPCallItem(sid))
            // The call is declined in the core first, then the connection ends with REJECTED.
            end(DisconnectCause.REJECTED)
        }

        override fun onDisconnect() {
            end(DisconnectCause.LOCAL)
        }

        fun end(cause: Int) {
            // Removed from the map before disconnect and destroy; endConnectionService's loop runs
            // on a copy, so this removal does not disturb it.
            connections.remove(sid)
            setDisconnected(DisconnectCause(cause))
            destroy()
        }
    }
}
