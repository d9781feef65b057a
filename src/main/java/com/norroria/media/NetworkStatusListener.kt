package com.norroria.media

// This class handles network status updates
class NetworkStatusListener(private val mediaDownloadService: MediaDownloadService) :
    (Boolean) -> Unit {
    override fun invoke(isConnected: Boolean) {
        // networkReconnected stays true for two seconds after every status change, whether
        // connected or not.
        mediaDownloadService.networkReconnected = true
        // Clear the reconnect flag again after a short delay
        mediaDownloadService.mainHandler.postDelayed({
            mediaDownloadService.networkReconnected = false
        }, 2000)
        mediaDownloadService.handleNetworkStatusChange(isConnected)

    }
}
