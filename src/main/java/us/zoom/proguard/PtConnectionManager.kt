/*
 * Binds at most one PT service at a time. The service connection wraps the binder in a
 * PtServiceProxy, stores it and its pid in the messenger, and only then calls the caller's
 * callback. disconnect clears that state and unbinds.
 */
package us.zoom.proguard

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

/**
 * Binds a business-line process (the meeting service) to the platform (PT) process's service named by the launch
 * command: while bound, [messenger] holds the PT service proxy and the PT pid the IPC port sends to.
 */
class PtConnectionManager(private val line: Int, private val messenger: BusinessLineMessenger) {
    /**
     * Set only after bindService returned true, and cleared by disconnect; while set, connect does
     * nothing.
     */
    private var connection: ServiceConnection? = null

    fun connect(
        context: Context,
        ptServiceName: String,
        onConnected: (ComponentName, IBinder) -> Unit,
        onDisconnected: (ComponentName) -> Unit
    ) {
        // An empty service name or an existing binding makes connect a no-op, so repeated calls
        // never bind a second connection.
        if (ptServiceName.isEmpty() || connection != null) return
        val conn = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                val proxy = PtServiceProxy(context, service)
                // The messenger is filled before onConnected runs, so the callback already finds
                // the proxy and pid in place.
                messenger.ptService = proxy
                messenger.setReceiverPid(proxy.ptPid)
                onConnected(name, service)
            }

            override fun onServiceDisconnected(name: ComponentName) {
                // Losing the PT process clears the proxy and pid but keeps the connection, so
                // connect stays a no-op until disconnect.
                messenger.ptService = null
                messenger.setReceiverPid(null)
                onDisconnected(name)
            }
        }
        val intent = Intent().setClassName(context.packageName, ptServiceName)
        try {
            // When binding fails or throws, the connection stays null, so a later connect can try
            // again.
            if (context.bindService(intent, conn, Context.BIND_AUTO_CREATE)) {
                connection = conn
            } else {
                Logger2.warning(TAG, "connect: bindService failed, line=$line, service=$ptServiceName")
            }
        } catch (e: Exception) {
            Logger2.warning(TAG, e, "connect failed, line=$line")
        }
    }

    fun disconnect(context: Context) {
        val conn = connection ?: return
        // State is cleared before unbindService, so a throwing unbind still leaves the manager
        // ready to connect again.
        connection = null
        messenger.ptService = null
        messenger.setReceiverPid(null)
        try {
            context.unbindService(conn)
        } catch (e: Exception) {
            Logger2.warning(TAG, e, "disconnect failed, line=$line")
        }
    }

    private companion object {
        const val TAG = "PtConnectionManager"
    }
}
