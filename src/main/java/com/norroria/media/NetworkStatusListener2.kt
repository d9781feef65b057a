/*
 * A (Boolean) -> Unit callback that passes each connectivity flag to handleNetworkStatusChange.
 */
package com.norroria.media

internal class NetworkStatusListener2(private val service: MediaUploadService) : (Boolean) -> Unit {
    override fun invoke(isConnected: Boolean) {
        service.handleNetworkStatusChange(isConnected)
    }
}
