/*
 * Publishes device connectivity as LiveData<Boolean> and drives the chat connection on each
 * change. When a network appears it flushes offline call messages and connects; when the network
 * is lost it disconnects. Changes arrive through a default-network callback registered in the
 * constructor, guarded by a process-wide flag in ChatManager. Each event first runs
 * updateNetworkStateChange, which acts only while the app is in the foreground, and then posts the
 * new state to observers.
 */
package com.norroria.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData
import com.norroria.FlyExtensions
import com.norroria.SdkLifecycleListener
import com.norroria.api.ChatConnectionManager
import com.norroria.api.ChatManager
import com.norroria.api.ErrorLogger
import com.norroria.api.FlyMessenger
import com.norroria.flycommons.LogMessage
import com.norroria.service.OfflineActionServiceHandler

class NetworkConnection(private val context: Context): LiveData<Boolean>() {
    private var connectivityManager : ConnectivityManager
    private val offlineActionServiceHandler: OfflineActionServiceHandler
        get() = offlineActionServiceHandlerDelegate.value
    /**
     * Resolved and cast on first access. Any failure there happens inside
     * updateNetworkStateChange's try block and is only logged.
     */
    private val offlineActionServiceHandlerDelegate = lazy {
        OfflineActionServiceProvider.invoke() as OfflineActionServiceHandler
    }
    var networkCallback: ConnectivityManager.NetworkCallback? = null
    private val networkReceiver: BroadcastReceiver
    init {
        connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        registerNetworkCallback()

        networkReceiver = object : BroadcastReceiver(){
            override fun onReceive(context: Context?, intent: Intent?) {
                updateNetworkStateChange(isNetworkAvailable())
                updateConnection(isNetworkAvailable())
            }

        }
    }

    /**
     * Builds the callback and also stores it in networkCallback. onAvailable reports true and
     * onLost reports false, each first to the chat connection and then to observers.
     */
    private fun connectivityManagerCallback(): ConnectivityManager.NetworkCallback {
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                updateNetworkStateChange(true)
                updateConnection(true)
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                updateNetworkStateChange(false)
                updateConnection(false)
            }
        }
        return networkCallback as ConnectivityManager.NetworkCallback
    }

    /**
     * This local shadows the field and holds the active network's capabilities. No active network
     * gives null and so false, as does a network with none of the cellular, Wi-Fi or Ethernet
     * transports.
     */
    private fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        if (connectivityManager != null) {
            if (connectivityManager.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return true
            } else if (connectivityManager.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return true
            } else if (connectivityManager.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                return true
            }
        }
        return false
    }

    private fun lollipopNetworkRequest() {
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)

        connectivityManager
            .registerNetworkCallback(request.build(), connectivityManagerCallback())
    }

    private fun registerNetworkCallback() {
        try {
            // compareAndSet flips the flag from false to true in one step, so only the instance
            // that wins it registers. A failed registration resets the flag so that a later
            // instance can try again.
            if (ChatManager.isregisterNetworkCallback.compareAndSet(false,true)) {
                connectivityManager.registerDefaultNetworkCallback(connectivityManagerCallback())
            }
        } catch (e: Exception) {
            ErrorLogger.logException("registerNetworkCallback Exception ", e, FlyExtensions.getTAG(this))
            ChatManager.isregisterNetworkCallback.set(false)
        }
    }

    private fun updateConnection(isStatus: Boolean) {
        try {
            // Uses postValue because network callbacks arrive off the main thread. Observers get
            // the value on the main thread, and of several quick posts only the last may be
            // delivered.
            postValue(isStatus)
        } catch (e: Exception) {
            ErrorLogger.logException("updateConnection() exception ", e, FlyExtensions.getTAG(this))
        }
    }

    override fun onActive() {
        super.onActive()
    }

    override fun onInactive() {
        super.onInactive()
    }

    fun updateNetworkStateChange(isConnected: Boolean){
        try {
            // In the background the change is ignored here, but the caller still posts it to
            // observers.
            if(!SdkLifecycleListener.isForeground()) return
            if (isConnected) {
                offlineActionServiceHandler.sendOfflineCallMessage()
                ChatManager.connect()
            } else {
                ChatConnectionManager.notifyReconnectingConnection()
                ChatManager.disconnect()
                FlyMessenger.isNetworkDisconnected(true)
            }
        }catch (e: Exception){
            LogMessage.e(FlyExtensions.getTAG(this), e.toString())
        }
    }
}
