package us.zoom.component.blbase.blcore.ipc.platform

import android.app.Service
import android.content.Intent
import android.os.IBinder
import us.zoom.component.blbase.blcore.messenger.ZmPTMessageBroadcastReceiver
import us.zoom.proguard.BusinessLineBinder

/**
 * The platform (PT) process's service the business-line processes bind (its class name is the ptServiceName a
 * business line is started with; PtConnectionManager binds it): its binder and, while it runs, the PT broadcast
 * receiver hand what the business lines send to [ZmPTBusinessLineReceiver].
 */
class ZmPTBusinessLineService : Service() {
    private val binder = BusinessLineBinder.wrap(ZmPTBusinessLineReceiver)
    private val broadcastReceiver = ZmPTMessageBroadcastReceiver(ZmPTBusinessLineReceiver)

    override fun onCreate() {
        super.onCreate()
        broadcastReceiver.registerReceiver(this)
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onDestroy() {
        broadcastReceiver.unregisterReceiver(this)
        super.onDestroy()
    }
}
